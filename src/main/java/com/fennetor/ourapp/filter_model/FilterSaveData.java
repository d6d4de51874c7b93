/*
 * Holds the shopper's picks as six string lists and four price strings, each null until set, so
 * saved JSON that lacked a field gives that field back as null. The setters store the caller's
 * list itself, not a copy. A list the caller keeps editing after passing it in therefore changes
 * this object before it is saved.
 */
package com.fennetor.ourapp.filter_model;

import java.util.ArrayList;

/**
 * The shopper's saved filter choices, stored as JSON in Pref (FILTER_SAVE_LIST).
 */
public class FilterSaveData {
    private ArrayList<String> brandList;
    private ArrayList<String> categoryList;
    private ArrayList<String> colorList;
    private ArrayList<String> gender;
    /**
     * Like minValue and maxValue, these two have setters only, so this class never returns them;
     * they appear only in the serialized JSON.
     */
    private ArrayList<String> shoesTypes;
    private ArrayList<String> sizeValues;
    /**
     * This pair and the selected pair below are separate strings; nothing here checks that the
     * selected prices lie between min and max, or that the strings parse as numbers.
     */
    private String minValue;
    private String maxValue;
    private String selectedMinPrice;
    private String selectedMaxPrice;

    public ArrayList<String> getBrandList() {
        return brandList;
    }

    /**
     * Stores the given reference; pass a copy if the caller keeps changing its list.
     */
    public void setBrandList(ArrayList<String> brandList) {
        this.brandList = brandList;
    }

    public ArrayList<String> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(ArrayList<String> categoryList) {
        this.categoryList = categoryList;
    }

    public ArrayList<String> getColorList() {
        return colorList;
    }

    public void setColorList(ArrayList<String> colorList) {
        this.colorList = colorList;
    }

    public ArrayList<String> getGender() {
        return gender;
    }

    public void setGender(ArrayList<String> gender) {
        this.gender = gender;
    }

    public void setShoesTypes(ArrayList<String> shoesTypes) {
        this.shoesTypes = shoesTypes;
    }

    public void setSizeValues(ArrayList<String> sizeValues) {
        this.sizeValues = sizeValues;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public String getSelectedMinPrice() {
        return selectedMinPrice;
    }

    public void setSelectedMinPrice(String selectedMinPrice) {
        this.selectedMinPrice = selectedMinPrice;
    }

    public String getSelectedMaxPrice() {
        return selectedMaxPrice;
    }

    public void setSelectedMaxPrice(String selectedMaxPrice) {
        this.selectedMaxPrice = selectedMaxPrice;
    }
}
