/*
 * Maps a try-at-home order reply as a Data wrapper with status and message and a list of Orderview
 * entries. Each Orderview carries the order's dates, flags, tracking details and a list of
 * OrderedItems, which in turn hold Option entries. Gson fills the annotated fields. The item's
 * return status, reason and reason text have no annotation and are set through the setters, so the
 * same objects carry both the reply and the shopper's choices. A missing key leaves a string or
 * list null and an int 0.
 */
package com.fennetor.ourapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of a try-at-home order (customer/orderview with is_try); keys as in the order
 * view (see REProductModel).
 */
public class TryAtHomeOrderDetailModel {
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * status and message of the reply and the order.
     */
    public static class Data {
        /**
         * Reply-level status and message, separate from the order's own order_status further down.
         */
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * The order comes as an array, so it is read by index, for example getOrderview().get(0).
         * An empty array makes that throw, and a missing key leaves the list null.
         */
        @SerializedName("orderview")
        @Expose
        private ArrayList<Orderview> orderview;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public ArrayList<Orderview> getOrderview() {
            return orderview;
        }

        /**
         * The order. The is_* flags are 1 or 0.
         */
        public static class Orderview {
            @SerializedName("number")
            @Expose
            private String number;
            @SerializedName("orderlabel")
            @Expose
            private String orderlabel;
            @SerializedName("orderdate")
            @Expose
            private String orderdate;
            @SerializedName("order_status")
            @Expose
            private String orderStatus;
            @SerializedName("trial_order_message")
            @Expose
            private String trialOrderMessage;
            /**
             * Both timestamps come from the reply, so the time left in the trial can be worked out
             * from the server's values without the device clock. They are kept as strings in
             * whatever format the server sends.
             */
            @SerializedName("current_date_time")
            @Expose
            private String currentDateTime;
            @SerializedName("expiry_trial_period_datetime")
            @Expose
            private String expiryTrialPeriodDatetime;
            /**
             * is_cancel is a string, as is the keep-return-in-expiry flag below, so a missing key
             * gives null. A test like "1".equals(getIsCancel()) copes with that, where
             * getIsCancel().equals("1") would throw.
             */
            @SerializedName("is_cancel")
            @Expose
            private String isCancel;
            /**
             * This flag and the three after it are ints, so a missing key reads as 0, the same as
             * an explicit 0.
             */
            @SerializedName("is_keepreturn_done")
            @Expose
            private int isKeepreturnDone;
            @SerializedName("is_order_complete")
            @Expose
            private int isOrderComplete;
            @SerializedName("is_show_extend_button")
            @Expose
            private int isShowExtendButton;
            @SerializedName("is_show_track")
            @Expose
            private int isShowTrack;
            @SerializedName("is_show_button_keep_return_in_expiry")
            @Expose
            private String is_show_button_keep_return_in_expiry;
            /**
             * Shipment number, tracking id and tracking URL stay null when the reply omits them.
             */
            @SerializedName("shipment_number")
            @Expose
            private String shipmentNumber;
            @SerializedName("tracking_id")
            @Expose
            private String trackingId;
            @SerializedName("tracking_url")
            @Expose
            private String trackingUrl;
            /**
             * Items of the order; null when the key is absent, so check for null before iterating.
             */
            @SerializedName("ordered_items")
            @Expose
            private ArrayList<OrderedItems> orderedItems;

            public String getNumber() {
                return number;
            }

            public String getOrderlabel() {
                return orderlabel;
            }

            public String getOrderdate() {
                return orderdate;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public String getTrialOrderMessage() {
                return trialOrderMessage;
            }

            public String getCurrentDateTime() {
                return currentDateTime;
            }

            public String getExpiryTrialPeriodDatetime() {
                return expiryTrialPeriodDatetime;
            }

            public String getIsCancel() {
                return isCancel;
            }

            public int getIsKeepreturnDone() {
                return isKeepreturnDone;
            }

            public int getIsOrderComplete() {
                return isOrderComplete;
            }

            public int getIsShowExtendButton() {
                return isShowExtendButton;
            }

            public int getIsShowTrack() {
                return isShowTrack;
            }

            public String getIs_show_button_keep_return_in_expiry() {
                return is_show_button_keep_return_in_expiry;
            }

            public String getShipmentNumber() {
                return shipmentNumber;
            }

            public String getTrackingId() {
                return trackingId;
            }

            public String getTrackingUrl() {
                return trackingUrl;
            }

            public ArrayList<OrderedItems> getOrderedItems() {
                return orderedItems;
            }

            /**
             * One item of the order. itemReturnStatus, the chosen reason and the reason text are the
             * shopper's keep ("2") or return ("1") choice on the screen; "0" until chosen.
             */
            public static class OrderedItems {
                /**
                 * product_id, child_product_id and item_id are three separate keys, each null when
                 * absent.
                 */
                @SerializedName("product_id")
                @Expose
                private String productId;
                @SerializedName("child_product_id")
                @Expose
                private String childProductId;
                @SerializedName("item_id")
                @Expose
                private String itemId;
                @SerializedName("product_name")
                @Expose
                private String productName;
                @SerializedName("product_image")
                @Expose
                private String productImage;
                /**
                 * Prices and quantity are text as sent, so sums need parsing first; product_price
                 * is a separate key from regular_price and special_price.
                 */
                @SerializedName("product_price")
                @Expose
                private String productPrice;
                @SerializedName("product_qty")
                @Expose
                private String productQty;
                @SerializedName("regular_price")
                @Expose
                private String regularPrice;
                @SerializedName("special_price")
                @Expose
                private String specialPrice;
                /**
                 * Options of the item; an empty array gives an empty list, and a missing key
                 * leaves it null.
                 */
                @SerializedName("option")
                @Expose
                private ArrayList<Option> option;
                /**
                 * Gson builds each item through the default constructor, so this initialiser runs
                 * and a freshly parsed item reports "0". A Gson set to
                 * excludeFieldsWithoutExposeAnnotation also skips this field and the next three
                 * when reading and writing.
                 */
                private String itemReturnStatus = "0";
                /**
                 * Holds the picked ReasonsModel by reference; it stays null until setReasonsModel
                 * is called.
                 */
                private ReasonsModel reasonsModel;
                private String otherReason;
                private boolean isOtherReason;

                public String getProductId() {
                    return productId;
                }

                public String getChildProductId() {
                    return childProductId;
                }

                public String getItemId() {
                    return itemId;
                }

                public String getProductName() {
                    return productName;
                }

                public String getProductImage() {
                    return productImage;
                }

                public String getProductPrice() {
                    return productPrice;
                }

                public String getProductQty() {
                    return productQty;
                }

                public String getRegularPrice() {
                    return regularPrice;
                }

                public String getSpecialPrice() {
                    return specialPrice;
                }

                public ArrayList<Option> getOption() {
                    return option;
                }

                public String getItemReturnStatus() {
                    return itemReturnStatus;
                }

                public void setItemReturnStatus(String itemReturnStatus) {
                    this.itemReturnStatus = itemReturnStatus;
                }

                public ReasonsModel getReasonsModel() {
                    return reasonsModel;
                }

                public void setReasonsModel(ReasonsModel reasonsModel) {
                    this.reasonsModel = reasonsModel;
                }

                public String getOtherReason() {
                    return otherReason;
                }

                public void setOtherReason(String otherReason) {
                    this.otherReason = otherReason;
                }

                public boolean isOtherReason() {
                    return isOtherReason;
                }

                /**
                 * Overloads setOtherReason(String): a boolean argument sets the flag, a String
                 * sets the text, and a literal null binds to the String version.
                 */
                public void setOtherReason(boolean isOtherReason) {
                    this.isOtherReason = isOtherReason;
                }

                /**
                 * A chosen option of the item, e.g. its size.
                 */
                public static class Option {
                    /**
                     * Title, value and price of one option, all strings and null when absent.
                     * optionPrice is text, so adding it to the item price needs parsing.
                     */
                    @SerializedName("option_price")
                    @Expose
                    private String optionPrice;
                    @SerializedName("option_title")
                    @Expose
                    private String optionTitle;
                    @SerializedName("option_value")
                    @Expose
                    private String optionValue;

                    public String getOptionPrice() {
                        return optionPrice;
                    }

                    public String getOptionTitle() {
                        return optionTitle;
                    }

                    public String getOptionValue() {
                        return optionValue;
                    }
                }
            }
        }
    }
}
