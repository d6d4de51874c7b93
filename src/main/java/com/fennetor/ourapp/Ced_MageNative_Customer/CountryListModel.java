package com.fennetor.ourapp.Ced_MageNative_Customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of the cities of a country (module/getstorewisecity/{country}/store/{store}).
 */
public class CountryListModel {
    @SerializedName("city")
    @Expose
    private ArrayList<Country> city;

    public ArrayList<Country> getCity() {
        return city;
    }
}
