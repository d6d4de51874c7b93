/*
 * Holds a single public image URL string, with no accessors.
 */
package com.fennetor.ourapp;

public class ImageModel {
    public String imageUrl;
}
