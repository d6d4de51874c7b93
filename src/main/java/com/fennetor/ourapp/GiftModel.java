/*
 * Plain holder of one gift design's fields, all strings, written through setters and read through
 * getters. It carries no Gson annotations, so its values arrive through the setters or through
 * Gson's default field-name mapping, and each one stays null until set.
 */
package com.fennetor.ourapp;

/**
 * A gift card design offered on the gift card screen (catalog/giftcard result row).
 */
public class GiftModel {
    private String productId;
    private String productName;
    private String productImage;
    /**
     * The price is kept as a string; parse it before doing arithmetic and expect null if it was
     * never set.
     */
    private String giftPrice;
    /**
     * Like productId, these ids are separate strings that are not checked against each other, so
     * setting one leaves the others as they were.
     */
    private String parentId;
    private String attributeId;
    private String optionId;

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

    public String getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getAttributeId() {
        return attributeId;
    }

    public void setAttributeId(String attributeId) {
        this.attributeId = attributeId;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }
}
