package com.fennetor.brandScreen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the brand details response (checkout/brandDetails). brand is null when the
 * brand is unknown, and the screen then shows only its product list.
 */
public class BrandInfoModel {
    @SerializedName("brand")
    @Expose
    public Brand brand;

    public Brand getBrand() {
        return brand;
    }

    /**
     * The brand's details.
     */
    public static class Brand {
        @SerializedName("brand_id")
        @Expose
        private String brandId;
        @SerializedName("brand_name")
        @Expose
        private String brandName;
        @SerializedName("brand_image")
        @Expose
        private String brandImage;
        @SerializedName("short_description")
        @Expose
        private String shortDescription;
        @SerializedName("brand_description")
        @Expose
        private String brandDescription;

        public String getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getBrandImage() {
            return brandImage;
        }

        public String getShortDescription() {
            return shortDescription;
        }

        public String getBrandDescription() {
            return brandDescription;
        }
    }
}
