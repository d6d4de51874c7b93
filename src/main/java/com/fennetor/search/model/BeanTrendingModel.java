/*
 * Gson fills keywords from the response's "keywords" array and turns each element into a Keyword,
 * whose title comes from "title". There are no setters, so deserialization is the only source of
 * values, and absent keys leave null.
 */
package com.fennetor.search.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of the trending searches (checkout/searchterm).
 */
public class BeanTrendingModel {
    @SerializedName("keywords")
    @Expose
    private ArrayList<Keyword> keywords;

    public ArrayList<Keyword> getKeywords() {
        return keywords;
    }

    /**
     * A trending search term.
     */
    public static class Keyword {
        @SerializedName("title")
        @Expose
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
