package com.fennetor.home_page_data.model;

/**
 * Width and height in pixels computed for a home layer.
 */
public class HomeLayerHeightWidth {
    private double width;
    private double height;

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }
}
