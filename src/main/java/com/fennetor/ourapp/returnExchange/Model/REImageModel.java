package com.fennetor.ourapp.returnExchange.Model;

/**
 * An image picked for a return item.
 */
public class REImageModel {
    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
