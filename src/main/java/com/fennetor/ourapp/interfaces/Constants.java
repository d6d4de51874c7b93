/*
 * App-wide constants: broadcast action strings, one shared Intent per action built when the class
 * loads, payment type codes as strings, and a deep-link query key. Each static Intent is a single
 * mutable object, so extras put on it before one broadcast stay on it for the next unless removed.
 */
package com.fennetor.ourapp.interfaces;

import android.content.Intent;

import com.fennetor.ourapp.Ced_MageNative_Orders.OrderItemModel;

import java.util.ArrayList;

public class Constants {

    /**
     * Shared mutable static list, null until some code assigns it.
     */
    public static ArrayList<OrderItemModel> public_orderList;

    public final static String REDIRECT_RETURN_URL = "http://shop.example/cs/rtn";
    public final static String INTENT_FILTER = "fennetor";
    public final static String TAB_FILTER = "tab_filter";
    public final static String CALL_API = "call_api";
    public final static String CALL_CANCEL_PAYMENT = "call_cancel_payment";
    public static final String SMS_RECEIVED = "SMS_RECEIVED";
    public final static String SCROLL_VIEW = "scroll_view";
    public final static String STOP_PROGRESS = "stop_progress";
    public final static String REMOVE_COUPON = "remove_coupon";
    public final static String SAVED_ORDER_ID = "saved_order_id";
    public static Intent intent = new Intent(INTENT_FILTER);
    public static Intent intentTab = new Intent(TAB_FILTER);
    public static Intent intentCall = new Intent(CALL_API);
    public static Intent intentCancelPayment = new Intent(CALL_CANCEL_PAYMENT);
    public static Intent smsReceived = new Intent(SMS_RECEIVED);
    public static Intent scrollCall = new Intent(SCROLL_VIEW);
    public static Intent stopProgress =new Intent(STOP_PROGRESS);
    public static Intent removeCoupan =new Intent(REMOVE_COUPON);
    /**
     * Built with TAB_FILTER, the same action as intentTab, so a receiver filtering on that action
     * gets broadcasts of both.
     */
    public static Intent intentCallAPIAFTERCLICK = new Intent(TAB_FILTER);

    /**
     * Codes are held and compared as strings, one per payment option.
     */
    public interface PAYMENT_TYPE {
        String PAYFORT = "1";
        String CASH = "2";
        String CREDIT = "3";

        String CHECKOUT = "4";

        String STC = "5";

        String TAMARA = "6";
        String TAMARA_INSTALLMENTS = "7";
    }

    public interface DEEP_LINK_TYPE_KEY {
        String SEARCH_TYPE = "q";
    }
}
