/*
 * Holds app-wide static settings and key names, plus a helper that turns cart items into a
 * comma-separated id list. enable_Log gates the debug log in Ced_Pay_Fort.
 */
package com.fennetor.ourapp.payfortintegration;

import com.fennetor.ourapp.Ced_MageNative_Activity.Cart_Product_Model;

import java.util.List;

public class Global_Variables {
    public static boolean enable_Log = true;
    public static String  KEY_ITEM = "data";
    public static String KEY_SUB_ITEM = "products";
    public static String KEY_SUB_ITEM2 = "filter";
    public static String KEY_SUB_ITEM3 = "sort";

    public static String KEY_ID = "product_id";
    public static String KEY_NAME = "product_name";
    public static String KEY_Price = "regular_price";
    public static String KEY_Price_special = "special_price";
    public static String KEY_Image = "product_image";
    public static String KEY_Review = "review";


    public static String PAYMENT_METHOD = "payment_method";

    public static String CURRENCY_VALUE = "SAR";

    /**
     * Skips items with a null item id. For example, ids 5, null and 9 give "5,9,", and the
     * trailing comma is dropped to leave "5,9". An empty list or all-null ids give an empty
     * string.
     */
    public static String getCommonSeperatedMsgID(List<Cart_Product_Model> list) {
        StringBuffer msgIds = new StringBuffer();
        for (Cart_Product_Model token : list) {
            if (token.getItem_id() != null) {

                msgIds.append(token.getItem_id());
                msgIds.append(",");
            }
        }
        int lastComma = msgIds.lastIndexOf(",");
        if (lastComma >= 0)
            msgIds.deleteCharAt(lastComma);

        return msgIds.toString();
    }
}
