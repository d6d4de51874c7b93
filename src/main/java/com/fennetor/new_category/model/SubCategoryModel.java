/*
 * Holds a sub-category title and a selection marker kept as a String, with plain accessors and no
 * Gson annotations.
 */
package com.fennetor.new_category.model;

public class SubCategoryModel {
    String subCatTitle;
    String isSelected;

    public String getSubCatTitle() {
        return subCatTitle;
    }

    public void setSubCatTitle(String subCatTitle) {
        this.subCatTitle = subCatTitle;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }
}
