/*
 * Handles the reply to the number save that follows a verified OTP, with the same outcomes as
 * ChangeNumberActivity.callSaveProfile. It holds the activity that started the request and reads
 * that activity's package-private fields: the session objects, hash key, username, customer id,
 * group id and phone field. It must therefore stay in the activity's package, and those fields
 * must be filled before the reply arrives.
 */
package com.fennetor.ourapp.Ced_megaNative_Change_number;

import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.Ced_MageNative_Customer.Ced_User_Profile;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.Util;

import org.json.JSONObject;

class SaveMobileResponse implements Ced_AsyncResponse {

    /**
     * Serves as the Context for toasts and navigation and as the source of every saved value.
     */
    final ChangeNumberActivity activity;

    SaveMobileResponse(ChangeNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void processFinish(Object output) {
        // A failed request (null or an empty object) or a refused number keeps the screen.
        if (!(output instanceof JSONObject) || !"success".equals(((JSONObject) output).optString("status"))) {
            Toast.makeText(activity, Util.setLabel(activity.getApplicationContext(), activity.getString(R.string.something_went_wrong), "something_went_wrong"), Toast.LENGTH_SHORT).show();
            return;
        }
        // With a "title" extra, the save completes a pending login: the session is built from the
        // activity's intent values, and the home screen replaces the whole task.
        if (activity.getIntent().hasExtra("title")) {
            activity.session.createLoginSession(activity.hashkey, activity.username);
            activity.session.saveCustomerId(activity.cst_id);
            activity.session.saveEmail(activity.username);
            activity.session.set_customergroup_id(activity.customergroup_id);
            activity.management.saveMobilenumber(activity.MageNative_new_phn_num.getText().toString());
            Intent intent = new Intent(activity.getApplicationContext(), Ced_Home_page_logo.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("call_api", "1");
            activity.startActivity(intent);
            GlobleVariables.SELECTED_TAB = "0";
            activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

        } else {
            // Otherwise the profile screen replaces the task, and Constants.intent is broadcast
            // locally.
            Intent home = new Intent(activity.getApplicationContext(),
                    Ced_User_Profile.class);

            home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(home);

            activity.overridePendingTransition(R.anim.anim_fade_in,
                    R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }
}
