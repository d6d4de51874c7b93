/*
 * Plain data holder for a size chart, nested three deep: a category with its names and a selection
 * flag, the brands under it, and each brand's rows of sizes. Nothing here computes or validates;
 * values are only set and read through getters and setters. Lists are stored and returned by
 * reference, so changes made through a getter's result change this object.
 */
package com.fennetor.size_chart;

import java.util.ArrayList;

public class SizeChartViewModel {

    /**
     * cat_name and cat_female_name are separate labels for the same category; cat_female_name's
     * accessors sit at the end of the class.
     */
    String cat_id;
    String cat_name;
    String cat_female_name;
    /**
     * Read with getIsSelected rather than the usual isSelected form; false until set.
     */
    boolean isSelected;
    /**
     * Null until setBrandModelArrayList is called; getBrandModelArrayList returns this same list,
     * not a copy.
     */
    ArrayList<BrandModel> brandModelArrayList;

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * One brand under the category, carrying brand_id, two name fields (brand_name and
     * brand_name_ar), an image URL, the category name repeated, and its size rows.
     */
    public static class BrandModel {
        String brand_id;
        String brand_name;
        String brand_name_ar;
        /**
         * Stored and returned by reference like the category's list; null until set.
         */
        ArrayList<BrandData> brandDataArrayList;
        String catName;
        String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getCatName() {
            return catName;
        }

        public void setCatName(String catName) {
            this.catName = catName;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getBrand_name_ar() {
            return brand_name_ar;
        }

        public void setBrand_name_ar(String brand_name_ar) {
            this.brand_name_ar = brand_name_ar;
        }

        public ArrayList<BrandData> getBrandDataArrayList() {
            return brandDataArrayList;
        }

        public void setBrandDataArrayList(ArrayList<BrandData> brandDataArrayList) {
            this.brandDataArrayList = brandDataArrayList;
        }
    }

    /**
     * One row of the chart: cm_tag sits alongside nine size fields, covering men, women and kids
     * in EU, US and UK systems, all kept as strings with no conversion between them.
     */
    public static class BrandData {
        String cm_tag;
        String men_eu;
        String women_eu;
        String kid_eu;
        String men_us;
        String women_us;
        String kid_us;
        String men_uk;
        String women_uk;
        String kid_uk;

        public String getCm_tag() {
            return cm_tag;
        }

        public void setCm_tag(String cm_tag) {
            this.cm_tag = cm_tag;
        }

        public String getMen_eu() {
            return men_eu;
        }

        public void setMen_eu(String men_eu) {
            this.men_eu = men_eu;
        }

        public String getWomen_eu() {
            return women_eu;
        }

        public void setWomen_eu(String women_eu) {
            this.women_eu = women_eu;
        }

        public String getKid_eu() {
            return kid_eu;
        }

        public void setKid_eu(String kid_eu) {
            this.kid_eu = kid_eu;
        }

        public String getMen_us() {
            return men_us;
        }

        public void setMen_us(String men_us) {
            this.men_us = men_us;
        }

        public String getWomen_us() {
            return women_us;
        }

        public void setWomen_us(String women_us) {
            this.women_us = women_us;
        }

        public String getKid_us() {
            return kid_us;
        }

        public void setKid_us(String kid_us) {
            this.kid_us = kid_us;
        }

        public String getMen_uk() {
            return men_uk;
        }

        public void setMen_uk(String men_uk) {
            this.men_uk = men_uk;
        }

        public String getWomen_uk() {
            return women_uk;
        }

        public void setWomen_uk(String women_uk) {
            this.women_uk = women_uk;
        }

        public String getKid_uk() {
            return kid_uk;
        }

        public void setKid_uk(String kid_uk) {
            this.kid_uk = kid_uk;
        }
    }

    public ArrayList<BrandModel> getBrandModelArrayList() {
        return brandModelArrayList;
    }

    public void setBrandModelArrayList(ArrayList<BrandModel> brandModelArrayList) {
        this.brandModelArrayList = brandModelArrayList;
    }

    public String getCat_female_name() {
        return cat_female_name;
    }

    public void setCat_female_name(String cat_female_name) {
        this.cat_female_name = cat_female_name;
    }
}
