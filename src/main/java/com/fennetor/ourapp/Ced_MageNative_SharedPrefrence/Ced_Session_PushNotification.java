/*
 * Persists one boolean flag in a private SharedPreferences file and reads it back, returning false
 * when the flag was never saved.
 */
package com.fennetor.ourapp.Ced_MageNative_SharedPrefrence;

import android.content.Context;
import android.content.SharedPreferences;

public class Ced_Session_PushNotification {

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context con;
    // shared pref mode
    int Private_Mode = Context.MODE_PRIVATE;

    private static final String PREF_NAME = "Pushnoti_Pref";
    public static final String KEY_INSTANCE = "instance";

    // Constructor
    public Ced_Session_PushNotification(Context con) {
        this.con = con;
        pref = this.con.getSharedPreferences(PREF_NAME, Private_Mode);
        // Each instance creates one editor and reuses it for every save.
        editor = pref.edit();
    }

    /**
     * Value returned when the key is absent.
     */
    Boolean instance = false;

    public void saveUrlRun(Boolean instance) {
        editor.putBoolean(KEY_INSTANCE, instance);
        // commit writes synchronously on the calling thread, so a later getUrlRun sees the saved
        // value.
        editor.commit();
    }

    public Boolean getUrlRun() {
        Boolean Api_Result = pref.getBoolean(KEY_INSTANCE, instance);
        return Api_Result;

    }
}
