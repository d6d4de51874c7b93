/*
 * Receives the registration request's result for a Ced_Register activity. It stores the raw
 * response text on the activity, then branches on the extension add-on flag. With the flag on, the
 * activity's register() handles the response. With it off, a toast is shown, Ced_NoModule replaces
 * the task, and Constants.intent is broadcast locally.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.Util;

class Ced_RegisterResponse implements Ced_AsyncResponse {
    final  Ced_Register activity;

    Ced_RegisterResponse(Ced_Register register) {
        this.activity = register;
    }

    public void processFinish(Object output) {
        // Stored before branching so register() can read it. A null output throws a
        // NullPointerException here.
        this.activity.jstring = output.toString();
        if (Ced_FunctionalityList.getExtensionAddon()) {
            this.activity.register();
        } else {
            Toast.makeText(this.activity.getApplicationContext(), Util.setLabel(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.url_not_found), "please_try_after_sometime"), Toast.LENGTH_LONG).show();
            Intent login = new Intent(this.activity.getApplicationContext(), Ced_NoModule.class);
            // CLEAR_TASK combined with NEW_TASK removes the registration screen from the back
            // stack, so back cannot return to it.
            login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.startActivity(login);
            this.activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            // Sent after starting Ced_NoModule. Only receivers registered with
            // LocalBroadcastManager in this process get it.
            LocalBroadcastManager.getInstance(this.activity.getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }
}
