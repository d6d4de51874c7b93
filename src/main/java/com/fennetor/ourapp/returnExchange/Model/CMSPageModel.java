package com.fennetor.ourapp.returnExchange.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of a CMS page (cms/getpage): {"data": {"result": [{"content"}]}}.
 */
public class CMSPageModel {
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The page rows.
     */
    public static class Data {
        @SerializedName("result")
        @Expose
        public ArrayList<Result> result;

        /**
         * A page; content is HTML.
         */
        public static class Result {
            @SerializedName("content")
            @Expose
            public String content;
        }
    }
}
