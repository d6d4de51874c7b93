package com.fennetor.ourapp.Ced_MageNative_SharedPrefrence;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * The signed-in customer and the chosen store, kept in the private SharedPreferences file
 * "login". A log-in stores the customer's hash key and e-mail; the store id and locale outlive a
 * log-out.
 */
public class Ced_SessionManagement_login {
    private static final String PREF_NAME = "login";
    private static final String IS_LOGIN = "IsLoggedIn";
    // getUserDetails keys: "Password" holds the hash key the server gave at log-in.
    public static final String KEY_EMAIL = "Email";
    public static final String KEY_PASSWORD = "Password";
    public static final String KEY_CUSTOMER_ID = "customer_id";
    public static final String KEY_MOBILE = "mobile_number";
    public static final String KEY_CUSTOMER_GROUP_ID = "customergroup_id";
    public static final String KEY_STORE_ID = "store_id";
    public static final String KEY_STORE_LOCALE = "store_locale";
    public static final String KEY_RETURN_DETAIL = "return_detail";
    public static final String KEY_STORE_CREDIT = "store_credit_set";
    public static final String KEY_MY_FREE_POINTS = "my_free_points";
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    @SuppressLint("CommitPrefEdits")
    public Ced_SessionManagement_login(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    public void createLoginSession(String hash, String email) {
        editor.putBoolean(IS_LOGIN, true);
        editor.putString(KEY_PASSWORD, hash);
        editor.putString(KEY_EMAIL, email);
        editor.commit();
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }

    /**
     * Forgets the customer; the store id and locale stay. The customer id is cleared separately
     * with ClearCustomerId.
     */
    public void logoutUser() {
        editor.remove(IS_LOGIN);
        editor.remove(KEY_PASSWORD);
        editor.remove(KEY_EMAIL);
        editor.remove(KEY_MOBILE);
        editor.remove(KEY_CUSTOMER_GROUP_ID);
        editor.remove(KEY_STORE_CREDIT);
        editor.remove(KEY_MY_FREE_POINTS);
        editor.remove(KEY_RETURN_DETAIL);
        editor.commit();
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        user.put(KEY_EMAIL, pref.getString(KEY_EMAIL, null));
        user.put(KEY_PASSWORD, pref.getString(KEY_PASSWORD, null));
        return user;
    }

    public String getHahkey() {
        return pref.getString(KEY_PASSWORD, null);
    }

    public void saveCustomerId(String customerId) {
        editor.putString(KEY_CUSTOMER_ID, customerId);
        editor.commit();
    }

    public String getCustomerid() {
        return pref.getString(KEY_CUSTOMER_ID, null);
    }

    public void ClearCustomerId() {
        editor.remove(KEY_CUSTOMER_ID);
        editor.commit();
    }

    public void saveEmail(String email) {
        editor.putString(KEY_EMAIL, email);
        editor.commit();
    }

    public String getCustomerEmail() {
        return pref.getString(KEY_EMAIL, null);
    }

    public void saveMobileNumber(String mobileNumber) {
        editor.putString(KEY_MOBILE, mobileNumber);
        editor.commit();
    }

    public void set_customergroup_id(String customerGroupId) {
        editor.putString(KEY_CUSTOMER_GROUP_ID, customerGroupId);
        editor.commit();
    }

    public void saveStoreId(String storeId) {
        editor.putString(KEY_STORE_ID, storeId);
        editor.commit();
    }

    // null until a store is chosen; callers fall back to a store by locale
    public String getStoreId() {
        return pref.getString(KEY_STORE_ID, null);
    }

    public void saveStorelocale(String locale) {
        editor.putString(KEY_STORE_LOCALE, locale);
        editor.commit();
    }

    // "" until a language is chosen, so callers may compare it directly
    public String getStoreLocale() {
        return pref.getString(KEY_STORE_LOCALE, "");
    }

    public void set_return_detail(String returnDetail) {
        editor.putString(KEY_RETURN_DETAIL, returnDetail);
        editor.commit();
    }

    public String get_return_detail() {
        return pref.getString(KEY_RETURN_DETAIL, "[]");
    }

    public void storeCreditIsSet(boolean isSet) {
        editor.putBoolean(KEY_STORE_CREDIT, isSet);
        editor.commit();
    }

    public String getMyFreePoints() {
        return pref.getString(KEY_MY_FREE_POINTS, "");
    }
}
