/*
 * Serializable wrapper around one list of HomeBaseModel items, with a getter, a setter and a
 * toString that prints the list.
 */
package com.fennetor.home_page_data.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class HomeBannerMainModel implements Serializable {
    /**
     * Java serialization writes each element too, so every HomeBaseModel stored here must itself
     * be serializable; a null list serializes and prints as null.
     */
    private ArrayList<HomeBaseModel> homeBannerModelArrayList;

    public ArrayList<HomeBaseModel> getHomeBannerModelArrayList() {
        return homeBannerModelArrayList;
    }

    public void setHomeBannerModelArrayList(ArrayList<HomeBaseModel> homeBannerModelArrayList) {
        this.homeBannerModelArrayList = homeBannerModelArrayList;
    }

    @NotNull
    @Override
    public String toString() {
        return "HomeBannerMainModel{" +
                "homeBannerModelArrayList=" + homeBannerModelArrayList +
                '}';
    }
}
