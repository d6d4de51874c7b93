/*
 * Groups four Gson types nested as static classes, so each can be built without an outer instance:
 * Product for each listed item, Filter with its FilterDatum options, and SortType for the sort
 * choices. The outer class has no fields of its own. Every value arrives as a string, prices and
 * flags included, so callers parse it or compare it as text.
 */
package com.fennetor.brandScreen;

import com.fennetor.ourapp.filter_model.FilterNewModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of a brand product listing (catalog/productwithattribute and
 * productwithoutattribute). The screens fill its nested types from the listing JSON.
 */
public class BrandListModel {

    /**
     * One product of a brand listing; keys as the listing JSON spells them.
     */
    public static class Product {
        @SerializedName("product_id")
        @Expose
        private String productId;
        @SerializedName("product_name")
        @Expose
        private String productName;
        @SerializedName("product_image")
        @Expose
        private String productImage;
        @SerializedName("brands_name")
        @Expose
        private String brandsName;
        /**
         * Gson matches keys case-sensitively, so this camelCase key and the capitalised Inwishlist
         * below must keep their exact spelling to be filled.
         */
        @SerializedName("brandsId")
        @Expose
        private String brandsId;
        /**
         * The raw product type string from the listing, kept unparsed.
         */
        @SerializedName("type")
        @Expose
        private String type;
        /**
         * Both prices stay strings as sent and nothing here parses them, so the caller must
         * convert a value such as "12.50" before doing any arithmetic on it.
         */
        @SerializedName("special_price")
        @Expose
        private String specialPrice;
        @SerializedName("regular_price")
        @Expose
        private String regularPrice;
        @SerializedName("Inwishlist")
        @Expose
        private String inwishlist;
        @SerializedName("wishlist_item_id")
        @Expose
        private String wishlistItemId;
        /**
         * Kept as a string flag rather than a boolean, so any check on it must compare text.
         */
        @SerializedName("isTryFreeEligible")
        @Expose
        private String isTryFreeEligible;
        @SerializedName("tag")
        @Expose
        private String tag;
        @SerializedName("offer")
        @Expose
        private String offer;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductImage() {
            return productImage;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        public String getBrandsName() {
            return brandsName;
        }

        public void setBrandsName(String brandsName) {
            this.brandsName = brandsName;
        }

        public String getBrandsId() {
            return brandsId;
        }

        public void setBrandsId(String brandsId) {
            this.brandsId = brandsId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSpecialPrice() {
            return specialPrice;
        }

        public void setSpecialPrice(String specialPrice) {
            this.specialPrice = specialPrice;
        }

        public String getRegularPrice() {
            return regularPrice;
        }

        public void setRegularPrice(String regularPrice) {
            this.regularPrice = regularPrice;
        }

        public void setInwishlist(String inwishlist) {
            this.inwishlist = inwishlist;
        }

        public void setWishlistItemId(String wishlistItemId) {
            this.wishlistItemId = wishlistItemId;
        }

        public String getIsTryFreeEligible() {
            return isTryFreeEligible;
        }

        public void setIsTryFreeEligible(String isTryFreeEligible) {
            this.isTryFreeEligible = isTryFreeEligible;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getOffer() {
            return offer;
        }

        public void setOffer(String offer) {
            this.offer = offer;
        }
    }

    /**
     * One filter attribute with its options; filterType tells the kind (see FilterNewModel).
     */
    public static class Filter {
        @SerializedName("att_code")
        @Expose
        private String attCode;
        @SerializedName("att_label")
        @Expose
        private String attLabel;
        /**
         * Nothing checks this value, so an unknown type string passes through unchanged.
         */
        @SerializedName("filter_type")
        @Expose
        private String filterType;
        /**
         * Gson builds each element as a BrandListModel.FilterDatum because that subclass is the
         * declared type argument, and this is what gives callers getFilterImg.
         */
        @SerializedName("filter_data")
        @Expose
        private ArrayList<FilterDatum> filterData;

        public String getAttCode() {
            return attCode;
        }

        public void setAttCode(String attCode) {
            this.attCode = attCode;
        }

        public String getAttLabel() {
            return attLabel;
        }

        public void setAttLabel(String attLabel) {
            this.attLabel = attLabel;
        }

        public String getFilterType() {
            return filterType;
        }

        public void setFilterType(String filterType) {
            this.filterType = filterType;
        }

        /**
         * Null when the filter JSON has no filter_data key, so callers must check before
         * iterating.
         */
        public ArrayList<FilterDatum> getFilterData() {
            return filterData;
        }

        /**
         * Stores the given list reference, so later changes to that list show through
         * getFilterData.
         */
        public void setFilterData(ArrayList<FilterDatum> filterData) {
            this.filterData = filterData;
        }
    }

    /**
     * One option of a filter: the listing's option (FilterNewModel), its image under the name the
     * brand screens call.
     */
    public static class FilterDatum extends FilterNewModel.FilterDatum {
        /**
         * Delegates to the inherited getter, so the value comes from whatever key FilterNewModel
         * maps to the image.
         */
        public String getFilterImg() {
            return getFilter_img();
        }
    }

    /**
     * A sort option: id is sent back as sort_type.
     */
    public static class SortType {
        @SerializedName("id")
        @Expose
        private String id;
        /**
         * Either label is null when its key is absent from the JSON.
         */
        @SerializedName("label_en")
        @Expose
        private String labelEn;
        @SerializedName("label_ar")
        @Expose
        private String labelAr;

        public String getId() {
            return id;
        }

        public String getLabelEn() {
            return labelEn;
        }

        public String getLabelAr() {
            return labelAr;
        }
    }
}
