package com.fennetor.ourapp.returnExchange.Model;

import java.io.Serializable;

/**
 * An image picked for a return item.
 */
public class REImageModel implements Serializable {
    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
