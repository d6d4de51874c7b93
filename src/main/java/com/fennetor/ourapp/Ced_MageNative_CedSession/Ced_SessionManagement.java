/*
 * Stores app session values such as cart ids, the applied coupon, name and gender, the payment
 * choice, and cached category, address and cart JSON in one private SharedPreferences file named
 * "data". The constructor opens the file once and keeps one Editor that every setter reuses. Each
 * setter puts one value and then writes it, while each getter reads straight from the preferences
 * and supplies its own fallback when the key is absent. Other code can reach the same entries
 * through getPref() and the public key constants.
 */
package com.fennetor.ourapp.Ced_MageNative_CedSession;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class Ced_SessionManagement {
    /**
     * Every key below lives in this one file, so clearAllData wipes all of them together.
     */
    private static final String PREF_NAME = "data";
    /**
     * Public key names let other code read the same entries through getPref(); the regular cart id
     * and the try-it-free cart id are two separate entries, saved, read and cleared independently.
     */
    public static final String KEY_CART_ID = "CARTID";
    public static final String KEY_TRY_IT_FREE_CART_ID = "Try_it_free_cart_id";
    public static final String KEY_COUPAN = "key_coupan";
    public static final String KEY_APP_VERSION = "key_app_version";
    public static final String KEY_FULL_NAME = "fullName";
    public static final String Key_Name = "Name";
    public static final String Key_Email = "Email";
    public static final String Key_LastName = "lastname";
    Context con;
    /**
     * 0 is Context.MODE_PRIVATE, so only this app can open the file.
     */
    int Private_Mode = 0;
    private String couponCode, appVersion;
    SharedPreferences pref;
    /**
     * One editor is shared by all setters, so an edit left uncommitted by one call is written by
     * the next commit from any method.
     */
    SharedPreferences.Editor editor;

    /**
     * The editor is taken here and kept for later writes, which is why the lint warning about an
     * uncommitted edit is suppressed.
     */
    @SuppressLint("CommitPrefEdits")
    public Ced_SessionManagement(Context con) {
        this.con = con;
        pref = con.getSharedPreferences(PREF_NAME, Private_Mode);
        editor = pref.edit();
    }

    public void savecartid(String key) {
        editor.putString(KEY_CART_ID, key);
        // commit writes synchronously, so the new cart id is stored before this method returns.
        editor.commit();
    }

    public void saveTryItCartId(String key) {
        editor.putString(KEY_TRY_IT_FREE_CART_ID, key);
        editor.commit();
    }

    public void savegender(String key) {
        editor.putString("gender", key);
        editor.commit();
    }

    public void savename(String key) {
        editor.putString("name", key);
        editor.commit();
    }

    public void saveFullName(String key) {
        editor.putString(KEY_FULL_NAME, key);
        editor.commit();
    }

    public void savelastname(String key) {
        // The literal "lastname" is the same key as Key_LastName, so both names address one entry.
        editor.putString("lastname", key);
        editor.commit();
    }

    public void saveStockStatus(Boolean status) {
        editor.putBoolean("stock_status", status);
        editor.commit();
    }

    /**
     * Returns true when no status was ever saved, so stock counts as available by default.
     */
    public Boolean getStockStatus() {
        return pref.getBoolean("stock_status", true);
    }

    public SharedPreferences getPref() {
        return pref;
    }

    public void illustration(String key) {
        editor.putString("illustration", key);
        editor.commit();
    }

    public void cartpreview(String key) {
        editor.putString("cartpreview", key);
        editor.commit();
    }

    public void enableshaker(boolean key) {
        editor.putBoolean("enable", key);
        editor.commit();
    }

    public void saveaddressjson(String key) {
        editor.putString("addressjson", key);
        editor.commit();
    }

    public String getaddressjson() {
        // Returns an empty string rather than null when no address JSON has been saved.
        return pref.getString("addressjson", "");
    }

    public void savepaymentMethod(String key) {
        editor.putString("payment_method", key);
        editor.commit();
    }

    public void saveAppliedCoupan(String key) {
        editor.putString(KEY_COUPAN, key);
        editor.commit();
    }

    public void saveAppVersion(String key) {
        editor.putString(KEY_APP_VERSION, key);
        editor.commit();
    }

    public String getKeyAppVersion() {
        return pref.getString(KEY_APP_VERSION, appVersion);
    }

    /**
     * Removing the key makes getAppliedCoupan fall back to the couponCode field.
     */
    public void clearCoupanCode() {
        editor.remove(KEY_COUPAN).commit();
    }

    public String getAppliedCoupan() {
        return pref.getString(KEY_COUPAN, couponCode);
    }


    public String getpaymentMethod() {
        // Returns null when nothing was saved, unlike getname and getgender, which fall back to
        // "guest".
        return pref.getString("payment_method", null);
    }

    public void savepaymentMethodCode(String key) {
        editor.putString("paymentcode", key);
        editor.commit();
    }

    public String getpaymentMethodCode() {
        return pref.getString("paymentcode", null);
    }

    public String getcategorytheme() {
        return pref.getString("theme", "1");
    }

    public String getdrawertheme() {
        return pref.getString("drawertheme", "white");
    }

    public String getcartpreview() {
        return pref.getString("cartpreview", "first");
    }

    public String getillustration() {
        return pref.getString("illustration", "old");
    }

    public String getname() {
        return pref.getString("name", "guest");
    }

    public String getlastname() {
        return pref.getString("lastname", "");
    }

    public String getFullName() {
        return pref.getString(KEY_FULL_NAME, "");
    }

    public String getgender() {
        return pref.getString("gender", "guest");
    }

    /**
     * Returns commit's result, true when the removal was written; afterwards getCartId reports "0"
     * again.
     */
    public boolean clearcartId() {
        return editor.remove(KEY_CART_ID).commit();
    }

    public boolean clearTryItFreeCartId() {
        return editor.remove(KEY_TRY_IT_FREE_CART_ID).commit();
    }

    /**
     * "0" stands for no cart: on first launch or after clearcartId this returns "0", not null.
     */
    public String getCartId() {
        return pref.getString(KEY_CART_ID, "0");
    }

    public String getTryItFreeCartId() {
        return pref.getString(KEY_TRY_IT_FREE_CART_ID, "0");
    }

    /**
     * Only name and gender are removed, each with its own commit; cart ids, the coupon and all
     * other keys stay.
     */
    @SuppressLint("CommitPrefEdits")
    public void clear_data() {
        editor.remove("name").commit();
        editor.remove("gender").commit();

    }

    public String getvalidity() {
        return pref.getString("valid", null);
    }

    public void savevalidity(String value) {
        editor.putString("valid", value);
        editor.commit();
    }

    public void savecategories(String key) {
        editor.putString("subcategories", key);
        editor.commit();
    }

    public void saveAdminCat(String key) {
        editor.putString("saveAdminCat", key);
        editor.commit();
    }

    public String getCategories() {
        return pref.getString("subcategories", null);
    }

    public String getAdminCategories() {
        return pref.getString("saveAdminCat", null);
    }

    public void cartmaskid(String key) {
        editor.putString("mask_id", key);
        editor.commit();
    }

    public String getcartmaskid() {
        return pref.getString("mask_id", null);
    }

    public void currency(String key) {
        editor.putString("currency", key);
        editor.commit();
    }

    public String getcurrency() {
        return pref.getString("currency", null);
    }

    public void saveMobilenumber(String key) {
        editor.putString("mobile_num", key);
        editor.commit();
    }

    public String getMobile() {
        return pref.getString("mobile_num", "");
    }

    public void saveCartData(String data) {
        editor.putString("cartdata", data);
        // Unlike the other setters, apply queues the disk write in the background and returns at
        // once; getCartData still sees the new value immediately.
        editor.apply();
    }

    public String getCartData() {
        return pref.getString("cartdata", null);
    }

    public void savecouponcodedata(String data) {
        editor.putString("couponcodedata", data);
        editor.commit();
    }

    public String getcouponcodedata() {
        return pref.getString("couponcodedata", null);
    }

    public void saveis_discount(String data) {
        editor.putString("is_discount", data);
        editor.commit();
    }

    public String getis_discount() {
        return pref.getString("is_discount", null);

    }

    public void save_search_key(String data) {
        editor.putString("search_key", data);
        editor.commit();
    }

    public String get_search_key() {
        return pref.getString("search_key", null);
    }

    /**
     * clear() marks every key in the file for removal and commit applies it, so each getter then
     * returns its default, for example getCartId gives "0" and getname gives "guest".
     */
    public void clearAllData() {
        editor.clear();
        editor.commit();
    }
}
