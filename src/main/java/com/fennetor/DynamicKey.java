/*
 * Gson fills the three string fields from a message object's title, body and image keys, and each
 * getter returns null when its key is absent.
 */
package com.fennetor;

import com.google.gson.annotations.SerializedName;

/**
 * One push message of the notification service's "messages" list.
 */
public class DynamicKey {
    @SerializedName("title")
    private String title;
    @SerializedName("body")
    private String body;
    @SerializedName("image")
    private String image;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getImage() {
        return image;
    }
}
