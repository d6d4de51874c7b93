/*
 * Runs once the login request succeeds and reads the login screen's fields throughout. It stores
 * the session and phone number and may subscribe to the push topic. It then picks one destination
 * by loginTag and ends with a local broadcast. Tags "1", "2", "3", "10", "11", "31" and "32" each
 * have their own route; a null or any other tag goes home with "call_api" set. Several routes also
 * set GlobleVariables.SELECTED_TAB for the screen that opens.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fennetor.IdVerification.IdVerification;
import com.fennetor.MyFreePoints.InvitationActivity;
import com.fennetor.MyFreePoints.MyFreePointsActivity;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Pref;

import java.util.Objects;

/**
 * Login success callback: saves the session, then routes by loginTag to the screen that asked for
 * login.
 */
class Ced_LoginSuccessResponse implements Ced_AsyncResponse {
   /**
    * The login screen whose fields supply the session data, the tag, the product id and the views
    * used here.
    */
   final Ced_Login loginActivity;

    Ced_LoginSuccessResponse(Ced_Login login) {
        loginActivity = login;
    }

    @Override
    public void processFinish(Object output) {
        // The session is written before any navigation so the target screen already sees the user
        // as logged in.
        loginActivity.session.createLoginSession(loginActivity.hash, loginActivity.username);
        if (loginActivity.mProgressBar != null) {
            loginActivity.mProgressBar.setVisibility(View.GONE);
        }
        // The number is read from the phone field as it stands when the response arrives.
        loginActivity.management.saveMobilenumber(loginActivity.old_user_phn.getText().toString());

        // Subscribes to the stored push topic only when one is set; an empty setting skips it.
        if (!loginActivity.realmManager.getSetting(AppConstant.TOPIC_NAME,"").isEmpty()) {
            loginActivity.SubscribeFcmMethod(loginActivity.realmManager.getSetting(AppConstant.TOPIC_NAME,""));
        }

        // Tag "1" returns to the wishlist, clears the task and marks that the user came from the
        // wishlist.
        if (loginActivity.loginTag != null && loginActivity.loginTag.equals("1")) {
            // Tags "1" and "2" both set CAME_FROM_WISHLIST to "1".
            Pref.setValue(loginActivity.mActivity, AppConstant.CAME_FROM_WISHLIST, "1");
            GlobleVariables.SELECTED_TAB = "2";
            Intent intent = new Intent(loginActivity.getApplicationContext(), Ced_Wishlist_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            loginActivity.startActivity(intent);
            loginActivity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            loginActivity.finish();
        }  else if (loginActivity.loginTag != null && loginActivity.loginTag.equals("2")) {
            Pref.setValue(loginActivity.mActivity, AppConstant.CAME_FROM_WISHLIST, "1");
            Intent intent = new Intent(loginActivity.getApplicationContext(), CartListingNew.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The cart screen receives login_tag "2", and gets the position and model extras below
            // only when the login intent carried them.
            intent.putExtra("login_tag", loginActivity.loginTag);

            if (loginActivity.getIntent().hasExtra("position")) {
                intent.putExtra("position", loginActivity.getIntent().getIntExtra("position", 0));
            }

            if (loginActivity.getIntent().hasExtra("model")) {
                intent.putExtra("model", loginActivity.getIntent().getSerializableExtra("model"));
            }
            loginActivity.startActivity(intent);
            GlobleVariables.SELECTED_TAB = "1";
            loginActivity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }  else if (loginActivity.loginTag != null && loginActivity.loginTag.equals("3")) {
            Intent intent = new Intent(loginActivity.getApplicationContext(), Ced_NewProductView.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The product screen gets back the product id and tag "3"; when it loads with that tag
            // and a logged-in session, it completes the pending wishlist add.
            intent.putExtra("product_id", loginActivity.productID);
            intent.putExtra("login_tag", loginActivity.loginTag);
            loginActivity.startActivity(intent);
            GlobleVariables.SELECTED_TAB = "0";
            loginActivity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }  else if (loginActivity.loginTag != null && loginActivity.loginTag.equals("10")) {

            // Tag "10" opens the free points screen on top without clearing the task, then closes
            // the login screen.
            Intent intent = new Intent(loginActivity.getApplicationContext(), MyFreePointsActivity.class);
            intent.putExtra("isFrom",AppConstant.My_FREE_POINTS);
            loginActivity.startActivity(intent);
            loginActivity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            loginActivity.finish();

        } else if (loginActivity.loginTag != null && loginActivity.loginTag.equals("11")) {

            // Tag "11" sends the user to ID verification first when that setting is "1"; otherwise
            // to invitations if enabled, else home.
            if (Objects.equals(loginActivity.realmManager.getSetting(AppConstant.IS_VERIFICATION_FOR_INVITE_ENABLE, "0"), "1")) {

                Intent intent = new Intent(loginActivity.getApplicationContext(), IdVerification.class);
                intent.putExtra("isFrom",AppConstant.My_FREE_POINTS);
                loginActivity.startActivity(intent);
                loginActivity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                loginActivity.finish();

            } else {

                // Invitations open only when their setting is "1"; a missing setting reads as "0".
                if (Objects.equals(loginActivity.realmManager.getSetting(AppConstant.IS_INVITATION_SEND_ENABLED, "0"), "1")) {

                    Intent intent = new Intent(loginActivity.getApplicationContext(), InvitationActivity.class);
                    loginActivity.startActivity(intent);
                    loginActivity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    loginActivity.finish();


                } else {
                    Intent intent = new Intent(loginActivity.getApplicationContext(), Ced_Home_page_logo.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("call_api", "1");
                    loginActivity.startActivity(intent);
                    // Clearing IS_WISH_API before home loads lets the home screen fetch the
                    // wishlist again.
                    Pref.setValue(loginActivity.mActivity, AppConstant.IS_WISH_API, "");
                    GlobleVariables.SELECTED_TAB = "0";
                    loginActivity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                }

            }

        }  else if (loginActivity.loginTag != null && loginActivity.loginTag.equals("31")) {

            // Tags "31" and "32" leave navigation to the login screen's own methods.
            loginActivity.redirectToShowOrder();
        }  else if (loginActivity.loginTag != null && loginActivity.loginTag.equals("32")) {

            loginActivity.redirectToTryHomeOrder();
        } else {

            // A null or unknown tag lands here; this is the same route tag "11" takes when both of
            // its settings are off.
            Intent intent = new Intent(loginActivity.getApplicationContext(), Ced_Home_page_logo.class);
            intent.putExtra("call_api", "1");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            loginActivity.startActivity(intent);
            Pref.setValue(loginActivity.mActivity, AppConstant.IS_WISH_API, "");
            GlobleVariables.SELECTED_TAB = "0";
            loginActivity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }

        // Broadcast goes out after navigation for every tag, so listeners learn of the login
        // whichever screen opens.
        LocalBroadcastManager.getInstance(loginActivity.getApplicationContext()).sendBroadcast(Constants.intent);
    }
}
