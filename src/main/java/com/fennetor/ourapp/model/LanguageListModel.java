/*
 * Maps the store list into StoreData entries, each with its id, code and name from the reply plus
 * a selected flag the screen controls.
 */
package com.fennetor.ourapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of the store list (mobiconnectstore/getlist).
 */
public class LanguageListModel {
    @SerializedName("store_data")
    @Expose
    private ArrayList<StoreData> storeData;

    public ArrayList<StoreData> getStoreData() {
        return storeData;
    }

    /**
     * A store view (language). selected is the screen's selection state.
     */
    public static class StoreData {
        @SerializedName("store_id")
        @Expose
        private String storeId;
        @SerializedName("code")
        @Expose
        private String code;
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * Not annotated like the other fields; it starts false and setSelected changes it, so the
         * selection lives on each entry and a single-choice list must clear the other entries'
         * flags itself.
         */
        private boolean selected;

        public String getStoreId() {
            return storeId;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
