package com.fennetor.ourapp.Ced_MageNative_Recycler;

/**
 * One product tile of the home page's featured grid: name, image, id, prices, offer text and tag,
 * plus the brand set after construction. Saved with the home data as JSON.
 */
public class Ced_Data_Model {
    private String title;
    private String image;
    private String id;
    private String special_price;
    private String regular_price;
    private String offer;
    private String tag;
    private String brand_name;

    public Ced_Data_Model(String title, String image, String id, String special_price,
                          String regular_price, String offer, String tag) {
        this.title = title;
        this.image = image;
        this.id = id;
        this.special_price = special_price;
        this.regular_price = regular_price;
        this.offer = offer;
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getId() {
        return id;
    }

    public String getSpecial_price() {
        return special_price;
    }

    public String getRegular_price() {
        return regular_price;
    }

    public String getOffer() {
        return offer;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }
}
