package com.fennetor.new_category.model;

/**
 * A search suggestion row; callers fill and read the fields directly.
 */
public class SearchModel {
    public long product_id;
    public String product_name;
    public String product_image;

    public String getProduct_name() {
        return product_name;
    }
}
