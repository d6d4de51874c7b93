/*
 * Maps the returnable items of an order and keeps each shopper's choices on the same objects for
 * the return screen. Gson fills name, image, price, quantity and options from the reply. The
 * fields without @SerializedName get their values from the setters, so they last only as long as
 * this object. Gson builds each OrderItems through its default constructor, so the field
 * initialisers run and selectedQty starts at 1.
 */
package com.fennetor.ourapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of the returnable items of an order (awRmaRequest/returnOrderItems).
 */
public class ReturnOrderItemModel {
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The items.
     */
    public static class Data {
        @SerializedName("order_items")
        @Expose
        private ArrayList<OrderItems> orderItems;

        public ArrayList<OrderItems> getOrderItems() {
            return orderItems;
        }

        /**
         * A returnable item. selectedQty, the chosen reason and isOtherReason are the shopper's choice.
         */
        public static class OrderItems {
            @SerializedName("name")
            @Expose
            private String name;
            @SerializedName("image")
            @Expose
            private String image;
            @SerializedName("finalprice")
            @Expose
            private String finalprice;
            /**
             * An int, unlike the string fields, so a missing key reads as 0; nothing in this class
             * ties selectedQty to it.
             */
            @SerializedName("qty")
            @Expose
            private int qty;
            @SerializedName("options")
            @Expose
            private ArrayList<Options> options;
            private int selectedQty = 1;
            private boolean itemSelected;
            private ReasonsModel reasonsModel;
            private String otherReason;
            private boolean isOtherReason;

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getFinalprice() {
                return finalprice;
            }

            public int getQty() {
                return qty;
            }

            public ArrayList<Options> getOptions() {
                return options;
            }

            public int getSelectedQty() {
                return selectedQty;
            }

            public void setItemSelected(boolean itemSelected) {
                this.itemSelected = itemSelected;
            }

            public ReasonsModel getReasonsModel() {
                return reasonsModel;
            }

            public void setReasonsModel(ReasonsModel reasonsModel) {
                this.reasonsModel = reasonsModel;
            }

            public void setOtherReason(String otherReason) {
                this.otherReason = otherReason;
            }

            public boolean isOtherReason() {
                return isOtherReason;
            }

            /**
             * Overloads the String setter: a boolean argument sets the isOtherReason flag, a
             * String sets the text, and a bare null goes to the String version because a boolean
             * can't be null.
             */
            public void setOtherReason(boolean isOtherReason) {
                this.isOtherReason = isOtherReason;
            }

            /**
             * A chosen option of the item, e.g. its size.
             */
            public static class Options {
                @SerializedName("label")
                @Expose
                private String label;
                @SerializedName("value")
                @Expose
                private String value;

                public String getLabel() {
                    return label;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
