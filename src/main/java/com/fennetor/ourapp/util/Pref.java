/*
 * Persists app settings in one private SharedPreferences file and resolves translated labels and
 * currency codes. Every accessor first calls openPref to load the file into the static
 * sharedPreferences field and then uses it, and most set the field back to null afterwards, so no
 * code may use the field without opening it first. Permission never-ask-again flags and plain
 * string, boolean, int and long values follow this path, and most writes commit synchronously.
 * getLabelValue reads text from Realm, while updateLabels merges server labels into three JSON
 * maps kept in the file.
 */
package com.fennetor.ourapp.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.realmDataBase.CountryDBModel;

import io.realm.RealmResults;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class Pref {

    /**
     * Name of the SharedPreferences file that every method here opens.
     */
    public static final String PREF_FILE = "eLive";

    /**
     * Created when the class loads; getLabelValue uses it to read the selected country.
     */
    private static final RealmManager realmManager = RealmManager.getInstance();

    private static final String Pref_Key_NeverAskAgainForContact = "NeverAskAgainForContact";
    private static final String Pref_Key_NeverAskAgainForFineLocation = "NeverAskAgainForFineLocation";
    private static final String Pref_Key_NeverAskAgainForCamera = "NeverAskAgainForCamera";
    private static final String Pref_Key_NeverAskAgainForStorage = "NeverAskAgainForStorage";
    /**
     * Only usable between an openPref call and the null assignment that most methods make
     * afterwards.
     */
    @Nullable
    private static SharedPreferences sharedPreferences = null;


    /**
     * Opened in private mode, so only this app can read the file.
     */
    public static void openPref(@NonNull Context cont) {
        sharedPreferences = cont.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Removes every key in the file, including the permission flags and the stored label maps, and
     * leaves the field open.
     */
    public static void clearAllData(Context context) {
        openPref(context);
        sharedPreferences.edit().clear().commit();

    }

    /**
     * Writes the key that isNeverAskAgainForContact reads back.
     */
    public static void setNeverAskAgainForContact(Context mContext, boolean flag) {
        openPref(mContext);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(Pref_Key_NeverAskAgainForContact, flag);
        editor.commit();
        sharedPreferences = null;
    }

    /**
     * Returns defaultVal when the key has never been stored.
     */
    @Nullable
    public static String getValue(@NonNull Context context, String key, String defaultVal) {
        openPref(context);
        String value = sharedPreferences.getString(key, defaultVal);
        sharedPreferences = null;
        return value;
    }

    /**
     * The result comes only from the stored key and is false until a value has been set.
     */
    public static boolean isNeverAskAgainForContact(Context mContext, boolean flag) {
        openPref(mContext);
        boolean neverAskAgain = sharedPreferences.getBoolean(Pref_Key_NeverAskAgainForContact, false);
        sharedPreferences = null;
        return neverAskAgain;
    }

    /**
     * SharedPreferences throws ClassCastException if the key holds a value that is not a boolean.
     */
    @Nullable
    public static boolean getValue(@NonNull Context context, String key, boolean defaultVal) {
        openPref(context);
        boolean value = sharedPreferences.getBoolean(key, defaultVal);
        sharedPreferences = null;
        return value;
    }


    @Nullable
    public static long getLongValue(@NonNull Context context, String key, long defaultVal) {
        openPref(context);
        long value = sharedPreferences.getLong(key, defaultVal);
        sharedPreferences = null;
        return value;
    }


    /**
     * commit finishes the disk write before returning, so a getValue call right after this sees
     * the new value.
     */
    public static void setValue(@NonNull Context context, String key, String val) {
        openPref(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, val);
        editor.commit();
        sharedPreferences = null;
    }

    public static void setValue(@NonNull Context context, String key, int val) {
        openPref(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, val);
        editor.commit();
        sharedPreferences = null;
    }


    public static void setValue(@NonNull Context context, String key, long val) {
        openPref(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, val);
        editor.commit();
        sharedPreferences = null;
    }


    /**
     * apply returns before the disk write completes, and this method leaves the field open.
     */
    public static void clearValue(Context context, String key) {
        openPref(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * The value is put through apply and then committed on the same editor. The file is reopened
     * here, so callers such as updateLabels need not open it first.
     */
    public static void setLabelValue(@NonNull Context context, String key, String Value) {
        openPref(context);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, Value).apply();
        editor.commit();
        sharedPreferences = null;
    }

    /**
     * The type "sar" yields the currency code of the first selected country. Any other type is
     * looked up as a label in Realm for the store locale, with defaultVal passed through as the
     * fallback.
     */
    @Nullable
    public static String getLabelValue(@NonNull Context context, String key, String defaultVal, String type) {
        String value = defaultVal;
        Ced_SessionManagement_login usersession_ar = new Ced_SessionManagement_login(context);
        String local = usersession_ar.getStoreLocale();


        if (type.equals("sar")) {
            RealmResults<CountryDBModel> selectedCountryDBModelList = realmManager.getSelectedCountry();
            if (Util.notNullEmpty(selectedCountryDBModelList)) {

                // Any locale other than "en" gets the Arabic code; for example, locale "ar" with a
                // selected country returns getCurrencyCodeAr of its first entry.
                value = !local.equals("en") ? selectedCountryDBModelList.get(0).getCurrencyCodeAr() : selectedCountryDBModelList.get(0).getCurrencyCodeEn();

            } else {
                // Without a selected country this falls back to fixed strings: "SAR" for English
                // and the literal non-English form otherwise.
                value = !local.equals("en") ? "\u0631.\u0633" : "SAR";

            }
        } else {
            RealmManager realmManager = RealmManager.getInstance();
            value = realmManager.getLabel(type, local, defaultVal);
        }


        return value;
    }

    /**
     * Merges labels into three maps keyed by label key: English, Arabic, and a second Arabic map
     * that gets the same values. A null or empty list writes nothing.
     */
    @Nullable
    public static void updateLabels(@NonNull Context context, ArrayList<Label.Result> localArrayList) {
        try {
            if (localArrayList != null && localArrayList.size() > 0) {

                openPref(context);
                Gson gson = new Gson();
                // An empty stored string makes Gson return null, so each such map starts out empty
                // below.
                String json_en = sharedPreferences.getString(AppConstant.PREF_LABELS_ENGLISH, "");
                String json_ar = sharedPreferences.getString(AppConstant.PREF_LABELS_ARABIC, "");
                String json_ar_new = sharedPreferences.getString(AppConstant.PREF_LABELS_ARABIC_NEW, "");

                Type type = new TypeToken<HashMap<String, String>>() {
                }.getType();
                //convert json to object of type hashMap so that we can modify it
                HashMap<String, String> transStringEN = gson.fromJson(json_en, type);
                HashMap<String, String> transStringAR = gson.fromJson(json_ar, type);
                HashMap<String, String> transStringAR_NEW = gson.fromJson(json_ar_new, type);
                if (transStringEN == null) transStringEN = new HashMap<>();
                if (transStringAR == null) transStringAR = new HashMap<>();
                if (transStringAR_NEW == null) transStringAR_NEW = new HashMap<>();

                //------------------------------------------------------------------------------------------//
                // modifying hash map with new labels
                for (int i = 0; i < localArrayList.size(); i++) {
                    transStringEN.put(localArrayList.get(i).getKey(), localArrayList.get(i).getEn());
                    transStringAR.put(localArrayList.get(i).getKey(), localArrayList.get(i).getAr());

                    transStringAR_NEW.put(localArrayList.get(i).getKey(), localArrayList.get(i).getAr());

                }
                //------------------------------------------------------------------------------------------//
                //converting hash map to json to store the modified hash map string in preferences
                String json_string_en = gson.toJson(transStringEN);
                String json_string_ar = gson.toJson(transStringAR);
                String json_string_ar_new = gson.toJson(transStringAR_NEW);


                // Each setLabelValue reopens the file and then nulls sharedPreferences, so all the
                // reads above must finish before the first write.
                setLabelValue(context, AppConstant.PREF_LABELS_ENGLISH, json_string_en);
                setLabelValue(context, AppConstant.PREF_LABELS_ARABIC, json_string_ar);
                setLabelValue(context, AppConstant.PREF_LABELS_ARABIC_NEW, json_string_ar_new);
                //------------------------------------------------------------------------------------------//
                sharedPreferences = null;

            }


        } catch (Exception e) {
            // Any exception from parsing or writing is printed and not rethrown, and maps written
            // before the failure stay stored.
            e.printStackTrace();
        }


    }


    /**
     * Stored under its own key, which isNeverAskAgainForFineLocation reads back with a default of
     * false.
     */
    public static void setNeverAskAgainForFineLocation(Context mContext, boolean flag) {
        openPref(mContext);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(Pref_Key_NeverAskAgainForFineLocation, flag);
        editor.commit();
        sharedPreferences = null;
    }

    public static boolean isNeverAskAgainForFineLocation(Context mContext, boolean flag) {
        openPref(mContext);
        boolean neverAskAgain = sharedPreferences.getBoolean(Pref_Key_NeverAskAgainForFineLocation, false);
        sharedPreferences = null;
        return neverAskAgain;
    }


    /**
     * The camera and storage flags follow the same open, write, commit and null steps, each under
     * its own key.
     */
    public static void setNeverAskAgainForCamera(Context mContext, boolean flag) {
        openPref(mContext);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(Pref_Key_NeverAskAgainForCamera, flag);
        editor.commit();
        sharedPreferences = null;
    }

    public static void setNeverAskAgainForStorage(Context mContext, boolean flag) {
        openPref(mContext);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(Pref_Key_NeverAskAgainForStorage, flag);
        editor.commit();
        sharedPreferences = null;
    }

    /**
     * Returns false until setNeverAskAgainForStorage has stored a value.
     */
    public static boolean isNeverAskAgainForStorage(Context mContext, boolean flag) {
        openPref(mContext);
        boolean neverAskAgain = sharedPreferences.getBoolean(Pref_Key_NeverAskAgainForStorage, false);
        sharedPreferences = null;
        return neverAskAgain;
    }

    public static boolean isNeverAskAgainForCamera(Context mContext, boolean flag) {
        openPref(mContext);
        boolean neverAskAgain = sharedPreferences.getBoolean(Pref_Key_NeverAskAgainForCamera, false);
        sharedPreferences = null;
        return neverAskAgain;
    }


}
