/*
 * Holds the colour strings the server sends for each free-points kind: earned, pending, used,
 * expired and invite, one per key such as "earned_color". Gson fills the private fields directly;
 * the getters and setters only read and write them. Nothing here checks their format, and a key
 * missing from the reply leaves its field null.
 */
package com.fennetor.base.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreePointColorModel {
    @SerializedName("earned_color")
    @Expose
    private String earned_color;
    @SerializedName("pending_color")
    @Expose
    private String pending_color;
    @SerializedName("used_color")
    @Expose
    private String used_color;
    @SerializedName("expired_color")
    @Expose
    private String expired_color;
    @SerializedName("invite_color")
    @Expose
    private String invite_color;

    public String getEarned_color() {
        return earned_color;
    }

    public void setEarned_color(String earned_color) {
        this.earned_color = earned_color;
    }

    public String getPending_color() {
        return pending_color;
    }

    public void setPending_color(String pending_color) {
        this.pending_color = pending_color;
    }

    public String getUsed_color() {
        return used_color;
    }

    public void setUsed_color(String used_color) {
        this.used_color = used_color;
    }

    public String getExpired_color() {
        return expired_color;
    }

    public void setExpired_color(String expired_color) {
        this.expired_color = expired_color;
    }

    public String getInvite_color() {
        return invite_color;
    }

    public void setInvite_color(String invite_color) {
        this.invite_color = invite_color;
    }

}
