/*
 * Holds the Gson-mapped response for an order view in the return and exchange flow. A top-level
 * data object wraps a status string and a list of orders. Each order lists its ordered items, and
 * each item carries its selected options, available options and size choices. Every mapped field
 * reads the key named in its @SerializedName, and amounts, dates and most flags stay as the raw
 * strings the server sends. OrderedItem also has private, unmapped fields that hold the user's
 * in-app choices for that item. Every nested type except OptionsSelected is a non-static inner
 * class, so building one by hand needs an existing REProductModel.
 */
package com.fennetor.ourapp.returnExchange.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Root of the response; every nested type also implements Serializable, which Java serialization
 * needs for each object it reaches while writing the tree.
 */
public class REProductModel implements Serializable {

    /**
     * The only key at the root; when the JSON has no data key this stays null, so check getData()
     * for null before reaching the orders.
     */
    @SerializedName("data")
    @Expose
    public Data data;

    public Data getData() {
        return data;
    }

    /**
     * Replaces the whole payload reference; nothing from the previous Data is merged in.
     */
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Envelope under the data key: a status text beside the list of orders. As an inner class,
     * each instance keeps a hidden reference to the REProductModel that created it, and Java
     * serialization writes that enclosing object along with it.
     */
    public class Data implements Serializable {

        /**
         * Starts null and stays null when the key is missing, while an empty JSON array gives an
         * empty list, so check for null before calling size() or iterating.
         */
        @SerializedName("orderview")
        @Expose
        public ArrayList<Orderview> orderview = null;
        /**
         * Response-level status, separate from each Orderview's own status field.
         */
        @SerializedName("status")
        @Expose
        public String status;

        /**
         * Returns the stored list itself, not a copy, so adding or removing through it changes
         * this model.
         */
        public ArrayList<Orderview> getOrderview() {
            return orderview;
        }

        /**
         * Replaces the list reference; passing null makes later reads of getOrderview() return
         * null.
         */
        public void setOrderview(ArrayList<Orderview> orderview) {
            this.orderview = orderview;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }

    /**
     * One order as shown for return or exchange, covering address, payment, totals, tracking,
     * trial and return state, plus its items. Amounts such as grandtotal, subtotal, discount,
     * shipping and taxAmount are strings as received, so any sum or comparison must parse them
     * first and handle null when a key is absent.
     */
    public class Orderview implements Serializable {

        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("orderlabel")
        @Expose
        public String orderlabel;
        @SerializedName("trial_order_message")
        @Expose
        public String trialOrderMessage;
        /**
         * Dates here, like currentDateTime and expiryTrialPeriodDatetime, stay as unparsed strings
         * in whatever format the server sends.
         */
        @SerializedName("orderdate")
        @Expose
        public String orderdate;
        @SerializedName("grandtotal")
        @Expose
        public String grandtotal;
        @SerializedName("street")
        @Expose
        public String street;
        @SerializedName("neighbour_name")
        @Expose
        public String neighbourName;
        @SerializedName("pincode")
        @Expose
        public String pincode;
        @SerializedName("city")
        @Expose
        public String city;
        @SerializedName("country")
        @Expose
        public String country;
        @SerializedName("state")
        @Expose
        public String state;
        @SerializedName("method_code")
        @Expose
        public String methodCode;
        @SerializedName("method_title")
        @Expose
        public String methodTitle;
        @SerializedName("name_on_card")
        @Expose
        public String nameOnCard;
        @SerializedName("number")
        @Expose
        public String number;
        @SerializedName("credit_card_type")
        @Expose
        public String creditCardType;
        @SerializedName("credit_card_number")
        @Expose
        public String creditCardNumber;
        @SerializedName("payment_logo")
        @Expose
        public String paymentLogo;
        /**
         * Integer flags, like this one and isShowButtonKeepReturnInExpiry, isShowExtendButton and
         * isReturnEnableForCountry, are null when their key is missing; comparing with == 1 or
         * assigning to an int then unboxes null and throws NullPointerException.
         */
        @SerializedName("is_show_track")
        @Expose
        public Integer isShowTrack;
        /**
         * Held as text whether or not isShowTrack is set; nothing in this class links the two
         * fields.
         */
        @SerializedName("tracking_url")
        @Expose
        public String trackingUrl;
        @SerializedName("tracking_id")
        @Expose
        public String trackingId;
        @SerializedName("discount")
        @Expose
        public String discount;
        @SerializedName("shipping")
        @Expose
        public String shipping;
        @SerializedName("subtotal")
        @Expose
        public String subtotal;
        @SerializedName("tax_amount")
        @Expose
        public String taxAmount;
        @SerializedName("used_reward_points")
        @Expose
        public String usedRewardPoints;
        /**
         * Unlike the Integer flags, this one and isKeepreturnDone, isOrderComplete, tryFree and
         * returned are strings, so compare them as text with equals, not numerically.
         */
        @SerializedName("isTryFreeEligible")
        @Expose
        public String isTryFreeEligible;
        /**
         * Also an Integer, so the same null check applies before unboxing.
         */
        @SerializedName("return_time_elapsed")
        @Expose
        public Integer returnTimeElapsed;
        @SerializedName("is_keepreturn_done")
        @Expose
        public String isKeepreturnDone;
        @SerializedName("is_order_complete")
        @Expose
        public String isOrderComplete;
        @SerializedName("is_show_button_keep_return_in_expiry")
        @Expose
        public Integer isShowButtonKeepReturnInExpiry;
        @SerializedName("is_show_extend_button")
        @Expose
        public Integer isShowExtendButton;
        @SerializedName("mobile")
        @Expose
        public String mobile;
        @SerializedName("is_return_enable_for_country")
        @Expose
        public Integer isReturnEnableForCountry;
        /**
         * Each order has three separate status strings (status, order_status and rma_status), and
         * each is filled only from its own key.
         */
        @SerializedName("rma_status")
        @Expose
        public String rmaStatus;
        @SerializedName("expiry_trial_period_datetime")
        @Expose
        public String expiryTrialPeriodDatetime;
        @SerializedName("order_status")
        @Expose
        public String orderStatus;
        @SerializedName("shipment_number")
        @Expose
        public String shipmentNumber;
        /**
         * Null when ordered_items is absent and empty when it is [], so both cases need handling
         * before items are listed.
         */
        @SerializedName("ordered_items")
        @Expose
        public ArrayList<OrderedItem> orderedItems = null;
        @SerializedName("try_free")
        @Expose
        public String tryFree;
        @SerializedName("ship_to")
        @Expose
        public String shipTo;
        @SerializedName("current_date_time")
        @Expose
        public String currentDateTime;
        @SerializedName("returned")
        @Expose
        public String returned;


        /**
         * The accessors mirror the public fields one to one, so reading a getter or the field
         * gives the same value. They add no parsing, defaults or null handling.
         */
        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getMethodCode() {
            return methodCode;
        }

        public void setMethodCode(String methodCode) {
            this.methodCode = methodCode;
        }

        public String getGrandtotal() {
            return grandtotal;
        }

        public void setGrandtotal(String grandtotal) {
            this.grandtotal = grandtotal;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getOrderdate() {
            return orderdate;
        }

        public void setOrderdate(String orderdate) {
            this.orderdate = orderdate;
        }

        public String getNameOnCard() {
            return nameOnCard;
        }

        public void setNameOnCard(String nameOnCard) {
            this.nameOnCard = nameOnCard;
        }

        public String getTrialOrderMessage() {
            return trialOrderMessage;
        }

        public void setTrialOrderMessage(String trialOrderMessage) {
            this.trialOrderMessage = trialOrderMessage;
        }

        /**
         * Returns the stored list, not a copy, so selections made on its items stay attached to
         * this order.
         */
        public ArrayList<OrderedItem> getOrderedItems() {
            return orderedItems;
        }

        public void setOrderedItems(ArrayList<OrderedItem> orderedItems) {
            this.orderedItems = orderedItems;
        }

        public String getShipmentNumber() {
            return shipmentNumber;
        }

        public void setShipmentNumber(String shipmentNumber) {
            this.shipmentNumber = shipmentNumber;
        }

        public String getReturned() {
            return returned;
        }

        public void setReturned(String returned) {
            this.returned = returned;
        }

        /**
         * Returns the boxed value, which may be null.
         */
        public Integer getIsShowExtendButton() {
            return isShowExtendButton;
        }

        public void setIsShowExtendButton(Integer isShowExtendButton) {
            this.isShowExtendButton = isShowExtendButton;
        }

        public String getNeighbourName() {
            return neighbourName;
        }

        public void setNeighbourName(String neighbourName) {
            this.neighbourName = neighbourName;
        }

        public String getSubtotal() {
            return subtotal;
        }

        public void setSubtotal(String subtotal) {
            this.subtotal = subtotal;
        }

        public String getUsedRewardPoints() {
            return usedRewardPoints;
        }

        public void setUsedRewardPoints(String usedRewardPoints) {
            this.usedRewardPoints = usedRewardPoints;
        }

        public String getShipping() {
            return shipping;
        }

        public void setShipping(String shipping) {
            this.shipping = shipping;
        }

        public String getTrackingId() {
            return trackingId;
        }

        public void setTrackingId(String trackingId) {
            this.trackingId = trackingId;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public String getIsTryFreeEligible() {
            return isTryFreeEligible;
        }

        public void setIsTryFreeEligible(String isTryFreeEligible) {
            this.isTryFreeEligible = isTryFreeEligible;
        }

        public String getIsKeepreturnDone() {
            return isKeepreturnDone;
        }

        public void setIsKeepreturnDone(String isKeepreturnDone) {
            this.isKeepreturnDone = isKeepreturnDone;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public Integer getIsReturnEnableForCountry() {
            return isReturnEnableForCountry;
        }

        public void setIsReturnEnableForCountry(Integer isReturnEnableForCountry) {
            this.isReturnEnableForCountry = isReturnEnableForCountry;
        }

        public String getTrackingUrl() {
            return trackingUrl;
        }

        public void setTrackingUrl(String trackingUrl) {
            this.trackingUrl = trackingUrl;
        }

        public String getTaxAmount() {
            return taxAmount;
        }

        public void setTaxAmount(String taxAmount) {
            this.taxAmount = taxAmount;
        }

        public String getIsOrderComplete() {
            return isOrderComplete;
        }

        public void setIsOrderComplete(String isOrderComplete) {
            this.isOrderComplete = isOrderComplete;
        }

        public String getOrderlabel() {
            return orderlabel;
        }

        public void setOrderlabel(String orderlabel) {
            this.orderlabel = orderlabel;
        }

        /**
         * May return null; unbox only after a null check.
         */
        public Integer getReturnTimeElapsed() {
            return returnTimeElapsed;
        }

        public void setReturnTimeElapsed(Integer returnTimeElapsed) {
            this.returnTimeElapsed = returnTimeElapsed;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getMethodTitle() {
            return methodTitle;
        }

        public void setMethodTitle(String methodTitle) {
            this.methodTitle = methodTitle;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public Integer getIsShowTrack() {
            return isShowTrack;
        }

        public void setIsShowTrack(Integer isShowTrack) {
            this.isShowTrack = isShowTrack;
        }

        public String getCreditCardNumber() {
            return creditCardNumber;
        }

        public void setCreditCardNumber(String creditCardNumber) {
            this.creditCardNumber = creditCardNumber;
        }

        public Integer getIsShowButtonKeepReturnInExpiry() {
            return isShowButtonKeepReturnInExpiry;
        }

        public void setIsShowButtonKeepReturnInExpiry(Integer isShowButtonKeepReturnInExpiry) {
            this.isShowButtonKeepReturnInExpiry = isShowButtonKeepReturnInExpiry;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getPincode() {
            return pincode;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }

        public String getTryFree() {
            return tryFree;
        }

        public void setTryFree(String tryFree) {
            this.tryFree = tryFree;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCurrentDateTime() {
            return currentDateTime;
        }

        public void setCurrentDateTime(String currentDateTime) {
            this.currentDateTime = currentDateTime;
        }

        public String getShipTo() {
            return shipTo;
        }

        public void setShipTo(String shipTo) {
            this.shipTo = shipTo;
        }

        public String getExpiryTrialPeriodDatetime() {
            return expiryTrialPeriodDatetime;
        }

        public void setExpiryTrialPeriodDatetime(String expiryTrialPeriodDatetime) {
            this.expiryTrialPeriodDatetime = expiryTrialPeriodDatetime;
        }

        public String getRmaStatus() {
            return rmaStatus;
        }

        public void setRmaStatus(String rmaStatus) {
            this.rmaStatus = rmaStatus;
        }

        public String getCreditCardType() {
            return creditCardType;
        }

        public void setCreditCardType(String creditCardType) {
            this.creditCardType = creditCardType;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getPaymentLogo() {
            return paymentLogo;
        }

        public void setPaymentLogo(String paymentLogo) {
            this.paymentLogo = paymentLogo;
        }

    }


    /**
     * One product line in an order. The annotated fields come from JSON, and the private fields
     * below hold what the user picks for this item in the return or exchange form. Those choices
     * live only on this instance, so parsing the response again yields new items without them.
     */
    public class OrderedItem implements Serializable {

        @SerializedName("product_id")
        @Expose
        public String productId;
        @SerializedName("product_name")
        @Expose
        public String productName;
        @SerializedName("product_type")
        @Expose
        public String productType;
        /**
         * Ordered quantity as a string, separate from the int selectedQty below; comparing the two
         * means parsing this value first.
         */
        @SerializedName("product_qty")
        @Expose
        public String productQty;
        @SerializedName("product_image")
        @Expose
        public String productImage;
        @SerializedName("product_price")
        @Expose
        public String productPrice;
        @SerializedName("rowsubtotal")
        @Expose
        public String rowsubtotal;
        @SerializedName("regular_price")
        @Expose
        public String regularPrice;
        @SerializedName("regular_price_without_currency")
        @Expose
        public String regularPriceWithoutCurrency;
        @SerializedName("special_price")
        @Expose
        public String specialPrice;
        @SerializedName("special_price_without_currency")
        @Expose
        public String specialPriceWithoutCurrency;
        @SerializedName("item_id")
        @Expose
        public String itemId;
        @SerializedName("child_product_id")
        @Expose
        public String childProductId;
        /**
         * Return and exchange permissions are set per item and typed String, so they are checked
         * as text.
         */
        @SerializedName("is_enable_return_exchange_in_expiry")
        @Expose
        public String isEnableReturnExchangeInExpiry;
        @SerializedName("is_enable_return")
        @Expose
        public String isEnableReturn;
        @SerializedName("is_enable_exchange")
        @Expose
        public String isEnableExchange;
        /**
         * Three option lists with different element types. OptionsSelected and OptionsSize share
         * the label, value, option_value and option_id keys, OptionsSize adds max_qty, and Option
         * carries price, title and value. Each list stays null when its key is missing.
         */
        @SerializedName("options_selected")
        @Expose
        public ArrayList<OptionsSelected> optionsSelected = null;
        @SerializedName("option")
        @Expose
        public ArrayList<Option> option = null;
        @SerializedName("options_size")
        @Expose
        public ArrayList<OptionsSize> optionsSize = null;

        private boolean isItemSelected;
        private boolean isOtherReason;
        /**
         * Starts at 1 when the object is built through its constructor, so an untouched item
         * counts one unit; nothing here bounds it against productQty or maxQty.
         */
        private int selectedQty = 1;
        /**
         * Starts at 0; each int value means whatever the code that sets it assigns.
         */
        private int selectedBtn = 0;
        private String otherReason;
        /**
         * The chosen reason, null until one is set; it holds that reason's id, label and
         * image-upload settings as strings.
         */
        private ReturnExchangeReasonModel reasonModel;
        /**
         * Created empty for each instance, so the getter returns a usable list before any image is
         * added. setUploadImageList replaces this reference and can set it to null.
         */
        private ArrayList<REImageModel> UploadImageList = new ArrayList<>();

        public boolean isItemSelected() {
            return isItemSelected;
        }

        public void setItemSelected(boolean itemSelected) {
            isItemSelected = itemSelected;
        }

        public ReturnExchangeReasonModel getReasonModel() {
            return reasonModel;
        }

        public void setReasonModel(ReturnExchangeReasonModel reasonModel) {
            this.reasonModel = reasonModel;
        }

        public String getOtherReason() {
            return otherReason;
        }

        /**
         * Two overloads share the name setOtherReason: the String one stores the typed text and
         * the boolean one sets the isOtherReason flag. Java picks between them by argument type,
         * and a null literal goes to the String one.
         */
        public void setOtherReason(String otherReason) {
            this.otherReason = otherReason;
        }

        public boolean isOtherReason() {
            return isOtherReason;
        }

        /**
         * Changes only the flag; text stored through the String overload is left as it was.
         */
        public void setOtherReason(boolean otherReason) {
            isOtherReason = otherReason;
        }

        public int getSelectedQty() {
            return selectedQty;
        }

        /**
         * Stores any int, including zero or a negative value, with no bound applied.
         */
        public void setSelectedQty(int selectedQty) {
            this.selectedQty = selectedQty;
        }

        public int getSelectedBtn() {
            return selectedBtn;
        }

        public void setSelectedBtn(int selectedBtn) {
            this.selectedBtn = selectedBtn;
        }

        /**
         * Returns the live list, so adding images through it updates this item directly.
         */
        public ArrayList<REImageModel> getUploadImageList() {
            return UploadImageList;
        }

        public void setUploadImageList(ArrayList<REImageModel> uploadImageList) {
            UploadImageList = uploadImageList;
        }

        public ArrayList<OptionsSelected> getOptionsSelected() {
            return optionsSelected;
        }

        public void setOptionsSelected(ArrayList<OptionsSelected> optionsSelected) {
            this.optionsSelected = optionsSelected;
        }

        public ArrayList<OptionsSize> getOptionsSize() {
            return optionsSize;
        }

        public void setOptionsSize(ArrayList<OptionsSize> optionsSize) {
            this.optionsSize = optionsSize;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getRegularPrice() {
            return regularPrice;
        }

        public void setRegularPrice(String regularPrice) {
            this.regularPrice = regularPrice;
        }

        public String getSpecialPriceWithoutCurrency() {
            return specialPriceWithoutCurrency;
        }

        public void setSpecialPriceWithoutCurrency(String specialPriceWithoutCurrency) {
            this.specialPriceWithoutCurrency = specialPriceWithoutCurrency;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public String getRegularPriceWithoutCurrency() {
            return regularPriceWithoutCurrency;
        }

        public void setRegularPriceWithoutCurrency(String regularPriceWithoutCurrency) {
            this.regularPriceWithoutCurrency = regularPriceWithoutCurrency;
        }

        public String getProductImage() {
            return productImage;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        public String getProductQty() {
            return productQty;
        }

        public void setProductQty(String productQty) {
            this.productQty = productQty;
        }

        public String getRowsubtotal() {
            return rowsubtotal;
        }

        public void setRowsubtotal(String rowsubtotal) {
            this.rowsubtotal = rowsubtotal;
        }

        public String getChildProductId() {
            return childProductId;
        }

        public void setChildProductId(String childProductId) {
            this.childProductId = childProductId;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getSpecialPrice() {
            return specialPrice;
        }

        public void setSpecialPrice(String specialPrice) {
            this.specialPrice = specialPrice;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public String getIsEnableReturnExchangeInExpiry() {
            return isEnableReturnExchangeInExpiry;
        }

        public void setIsEnableReturnExchangeInExpiry(String isEnableReturnExchangeInExpiry) {
            this.isEnableReturnExchangeInExpiry = isEnableReturnExchangeInExpiry;
        }

        public String getIsEnableReturn() {
            return isEnableReturn;
        }

        public void setIsEnableReturn(String isEnableReturn) {
            this.isEnableReturn = isEnableReturn;
        }

        public String getIsEnableExchange() {
            return isEnableExchange;
        }

        public void setIsEnableExchange(String isEnableExchange) {
            this.isEnableExchange = isEnableExchange;
        }

        public ArrayList<Option> getOption() {
            return option;
        }

        public void setOption(ArrayList<Option> option) {
            this.option = option;
        }

    }

    /**
     * The only static nested type, so new REProductModel.OptionsSelected() works without an
     * enclosing model and is serialized without one. It holds label, value, option_value and
     * option_id for one entry of options_selected.
     */
    public static class OptionsSelected implements Serializable {

        @SerializedName("label")
        @Expose
        public String label;
        @SerializedName("value")
        @Expose
        public String value;
        @SerializedName("option_value")
        @Expose
        public String optionValue;
        @SerializedName("option_id")
        @Expose
        public String optionId;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getOptionValue() {
            return optionValue;
        }

        public void setOptionValue(String optionValue) {
            this.optionValue = optionValue;
        }

        public String getOptionId() {
            return optionId;
        }

        public void setOptionId(String optionId) {
            this.optionId = optionId;
        }

    }

    /**
     * An inner class, so creating one outside JSON parsing needs an REProductModel instance, as in
     * model.new Option(). The price arrives as text.
     */
    public class Option implements Serializable {

        @SerializedName("option_price")
        @Expose
        public String optionPrice;
        @SerializedName("option_title")
        @Expose
        public String optionTitle;
        @SerializedName("option_value")
        @Expose
        public String optionValue;

        public String getOptionPrice() {
            return optionPrice;
        }

        public void setOptionPrice(String optionPrice) {
            this.optionPrice = optionPrice;
        }

        public String getOptionTitle() {
            return optionTitle;
        }

        public void setOptionTitle(String optionTitle) {
            this.optionTitle = optionTitle;
        }

        public String getOptionValue() {
            return optionValue;
        }

        public void setOptionValue(String optionValue) {
            this.optionValue = optionValue;
        }

    }

    /**
     * Uses the same four keys as OptionsSelected plus max_qty, but is non-static, so creating one
     * by hand needs an enclosing REProductModel.
     */
    public class OptionsSize implements Serializable {

        @SerializedName("label")
        @Expose
        public String label;
        @SerializedName("value")
        @Expose
        public String value;
        @SerializedName("option_value")
        @Expose
        public String optionValue;
        @SerializedName("option_id")
        @Expose
        public String optionId;
        /**
         * A string; parse it before comparing with an int such as selectedQty, and expect null
         * when the key is absent.
         */
        @SerializedName("max_qty")
        @Expose
        public String maxQty;

        public String getMaxQty() {
            return maxQty;
        }

        public void setMaxQty(String maxQty) {
            this.maxQty = maxQty;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getOptionId() {
            return optionId;
        }

        public void setOptionId(String optionId) {
            this.optionId = optionId;
        }

        public String getOptionValue() {
            return optionValue;
        }

        public void setOptionValue(String optionValue) {
            this.optionValue = optionValue;
        }

    }


}
