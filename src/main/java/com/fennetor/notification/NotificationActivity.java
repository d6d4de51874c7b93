/*
 * Shows a notification screen. onCreate builds the two session helpers, reads the notification URL
 * resource, binds the views and then fills the list. setData parses the JSON string held in the
 * static Util.response into ResponseNotification and hands its messages to NotificationAdapter.
 * The "no data" label text is set when that string is null, when the parse yields null, or when
 * the message list is empty. callNotificationList is a separate path for a logged-in user: it
 * POSTs the customer id to the notification URL and switches between the list and the label
 * depending on the "result" array, which it parses into NotificationModel.Result objects.
 */
package com.fennetor.notification;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennetor.ResponseNotification;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends AppCompatActivity {

    RecyclerView notificationRV;
    AppCompatImageView backIV;
    AppCompatTextView notificationTV;
    Activity mActivity;
    Ced_SessionManagement_login login;
    Ced_SessionManagement management;
    NotificationAdapter notificationAdapter;
    AppCompatTextView txtNoDataFoundNoti;
    String notificationURL = "";
    ProgressBar mProgressBar;
    private JSONArray jsonArray;
    /**
     * A TypeToken keeps the element type List<NotificationModel.Result> at runtime, which a plain
     * List.class would lose to erasure, so Gson can build typed Result objects in
     * callNotificationList.
     */
    private Type type = new TypeToken<List<NotificationModel.Result>>() {
    }.getType();
    Gson converter = new Gson();

    ArrayList<NotificationModel.Result> notificationModelArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        login = new Ced_SessionManagement_login(this);
        management = new Ced_SessionManagement(this);
        notificationURL = getResources().getString(R.string.notification_url);
        mActivity = this;
        // The views must be bound before setData runs, because setData writes to notificationTV,
        // notificationRV and txtNoDataFoundNoti.
        setFindViewID();
        setData();
    }


    private void setData() {
        setLabels();
        // Util here is com.fennetor.ourapp.Util, read through its class name, so response is
        // static state shared with other code. The label helper used below is the different class
        // com.fennetor.ourapp.util.Util.
        if (Util.response != null) {
            // Gson returns null for an empty string or the JSON literal null, and the else branch
            // below covers that case.
            ResponseNotification notificationModel = new Gson().fromJson(Util.response, ResponseNotification.class);
            if (notificationModel != null) {
                notificationAdapter = new NotificationAdapter(mActivity, mActivity, notificationModel.getMessages());
                notificationRV.setAdapter(notificationAdapter);
            } else {
                txtNoDataFoundNoti.setText(com.fennetor.ourapp.util.Util.setLabel(mActivity,getString(R.string.no_data_found), "no_data_found"));
            }
            // This runs after the adapter is attached, so a response with an empty message list
            // still gets an adapter with zero rows, and the label also shows the no-data text.
            if (notificationModel != null && notificationModel.getMessages().size() == 0){
                txtNoDataFoundNoti.setText(com.fennetor.ourapp.util.Util.setLabel(mActivity,getString(R.string.no_data_found), "no_data_found"));
            }

        } else
        {
            txtNoDataFoundNoti.setText(com.fennetor.ourapp.util.Util.setLabel(mActivity,getString(R.string.no_data_found), "no_data_found"));

        }

    }

    private void setLabels() {
        notificationTV.setText(com.fennetor.ourapp.util.Util.setLabel(mActivity, getString(R.string.notfication), "notification"));
    }

    private void setFindViewID() {
        notificationTV = (AppCompatTextView)findViewById(R.id.notificationTV);
        backIV = (AppCompatImageView)findViewById(R.id.backIV);
        txtNoDataFoundNoti = findViewById(R.id.txtNoDataFoundNoti);
        mProgressBar = findViewById(R.id.mProgressBar);
        notificationRV = (RecyclerView)findViewById(R.id.notificationRV);
        // When the locale string contains "ar", the back arrow is turned 180 degrees. Any other
        // locale resets it to 0, so rotation from an earlier state does not carry over.
        if (GlobleVariables.getCurrentDefaultLocaleStr(getApplicationContext()).contains("ar")) {
            backIV.setRotation(180);
        } else {
            backIV.setRotation(0);
        }
        // A tap on the back arrow behaves the same as the system back action.
        backIV.setOnClickListener(view -> {
            onBackPressed();
        });
    }


    public void callNotificationList() {
        if (login.isLoggedIn()) {
            // The list is replaced before the request, so a result from an earlier call does not
            // survive into this one.
            notificationModelArrayList = new ArrayList<>();
            JSONObject params = new JSONObject();
            try {
                // If adding the id fails, the error is only printed and the request is still sent
                // with whatever params already holds.
                params.put("customer_id", login.getCustomerid());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                Ced_ClientRequestResponseRest notificationListTask = new Ced_ClientRequestResponseRest(response -> {
                    if (response != null) {
                        try {
                            // The field is reset first, so a response without entries does not
                            // leave an earlier array in place.
                            jsonArray = new JSONArray();
                            // getJSONArray throws JSONException when "result" is absent or is not
                            // an array; that goes to the catch and leaves the visibility of the
                            // list and label unchanged. A 3-entry array is parsed and shown. An
                            // empty array fails the length test and also changes nothing.
                            if (((JSONObject) response).getJSONArray("result") != null && ((JSONObject) response).getJSONArray("result").length() > 0) {
                                jsonArray = ((JSONObject) response).getJSONArray("result");
                                // For a List type, Gson builds an ArrayList, which is why the
                                // result can be assigned to the ArrayList field.
                                notificationModelArrayList = converter.fromJson(jsonArray.toString(), type);
                                if (notificationModelArrayList.size() > 0) {
                                    notificationRV.setVisibility(View.VISIBLE);
                                    txtNoDataFoundNoti.setVisibility(View.GONE);
                                } else {
                                    notificationRV.setVisibility(View.GONE);
                                    txtNoDataFoundNoti.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A null response hides the list and shows the no-data label.
                        notificationRV.setVisibility(View.GONE);
                        txtNoDataFoundNoti.setVisibility(View.VISIBLE);
                    }

                    // Placed after the try/catch, so the progress bar is hidden on every callback
                    // path, including a failed parse.
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }, this, "POST", params.toString());
                // The HTTP method and the JSON body were given to the constructor, and only the
                // URL is passed here.
                notificationListTask.execute(notificationURL);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



}
