/*
 * Maps a city's neighbourhood list into Neighbour entries, each with an id in value, a label and
 * an arabicLabel, all strings filled by Gson key.
 */
package com.fennetor.ourapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of the neighbourhoods of a city (module/getneighbours/{cityId}).
 */
public class NighberhoodModel {
    /**
     * Null when the key is missing; getNeighbours returns this list itself.
     */
    @SerializedName("neighbours")
    @Expose
    private ArrayList<Neighbour> neighbours;

    public ArrayList<Neighbour> getNeighbours() {
        return neighbours;
    }

    /**
     * A neighbourhood: value is its id.
     */
    public static class Neighbour {
        @SerializedName("value")
        @Expose
        private String value;
        @SerializedName("label")
        @Expose
        private String label;
        /**
         * A separate key from label; a caller choosing by language must handle either one being
         * null.
         */
        @SerializedName("arabic_label")
        @Expose
        private String arabicLabel;

        public String getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }

        public String getArabicLabel() {
            return arabicLabel;
        }
    }
}
