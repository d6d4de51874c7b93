/*
 * Read-only holder. Its fields are set only by deserialization and exposed by plain getters, and
 * every value, prices and flags included, is kept as a String.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

/**
 * A product card of the old home page, read from its product JSON (Gson fills the fields by their
 * JSON key names).
 */
public class Ced_data_model_homepage {
    /**
     * No field has a default, so a key missing from the JSON leaves its getter returning null.
     */
    private String product_id;
    private String product_name;
    private String product_image;
    private String regular_price;
    private String special_price;
    private String offer;
    private String review;
    private String type;
    /**
     * The capital letter matches the "Inwishlist" key, and renaming the field would break that
     * mapping.
     */
    private String Inwishlist;
    private String wishlist_item_id;

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_image() {
        return product_image;
    }

    public String getRegular_price() {
        return regular_price;
    }

    public String getSpecial_price() {
        return special_price;
    }

    public String getOffer() {
        return offer;
    }

    public String getReview() {
        return review;
    }

    public String getType() {
        return type;
    }

    public String getInwishlist() {
        return Inwishlist;
    }

    public String getWishlist_item_id() {
        return wishlist_item_id;
    }
}
