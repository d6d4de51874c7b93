/*
 * Shows a CMS "about us" page inside the navigation-drawer shell. onCreate inflates this screen's
 * layout into the parent's frame container, adjusts the shared toolbar, and picks a page id and
 * layout direction from the stored locale before calling getCmsPage. getCmsPage POSTs the page id,
 * plus the store id when one is set, to the CMS endpoint. Its response callback fills the header
 * text, banner image, an HTML text view and a WebView from the first result. If starting the
 * request throws, the user is sent back to the main activity instead.
 */
package com.fennetor.ourapp.Ced_MageNative_CMS;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.Util;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ced_About_Us extends Ced_NavigationActivity {

    WebView about_us;
    TextView head1;
    ImageView head;
    Ced_SessionManagement_login ced_sessionManagement_login;
    DotProgressBar mProgressBar;
    AppCompatTextView htmlTV;
    /**
     * CMS endpoint; onCreate assigns it before getCmsPage reads it.
     */
    String aboutURL = "";
    /**
     * Second session helper, built with the activity context; getCmsPage reads the store id from
     * this one, while the locale check uses ced_sessionManagement_login.
     */
    Ced_SessionManagement_login session;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishes explicitly after the inherited back handling, so leaving this screen ends the
        // activity.
        finish();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ced_sessionManagement_login = new Ced_SessionManagement_login(getApplicationContext());

        ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.MageNative_frame_container);
        LayoutInflater inflater = getLayoutInflater();
        // Attaches to the parent's frame container, so the findViewById lookups below only succeed
        // after this call; back_btn, rlToolBarNew, txtTitle and back_btn_new are fields of the
        // parent.
        inflater.inflate(R.layout.updated_about_us, contentFrameLayout, true);
        back_btn.setVisibility(View.GONE);
        rlToolBarNew.setVisibility(View.VISIBLE);
        txtTitle.setVisibility(View.GONE);
        back_btn_new.setVisibility(View.VISIBLE);


        head = (ImageView) findViewById(R.id.head);
        head1 = (TextView) findViewById(R.id.head1);
        htmlTV=findViewById(R.id.htmlTV);
        // Initial header label; the CMS title replaces it when a non-empty response arrives.
        head1.setText(Util.setLabel(getApplicationContext(),getString(R.string.aboutus),"about_fennetor"));


        mProgressBar = findViewById(R.id.progress_bar_home1);

        about_us = findViewById(R.id.about_us);


        aboutURL = "https://store.example/rest/V1/mobiconnect/cms/getpage";
        session = new Ced_SessionManagement_login(this);
        back_btn_new.setOnClickListener(v -> onBackPressed());
        back_btn_new.setImageResource(R.drawable.ic_back_gray);
        hideBottomBar();
        // Locale "ar" selects right-to-left layout, the Arabic page id and a back arrow mirrored
        // by a 180° Y rotation; any other locale gets left-to-right layout, the English page and
        // an unrotated arrow.
        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
            mainRL.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            getCmsPage("about-us-app-arabic");
            back_btn_new.setRotationY(180);
        } else {
            mainRL.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            getCmsPage("about-us-app-english");
            back_btn_new.setRotationY(0);
        }


        WebSettings wSettings = about_us.getSettings();
        wSettings.setJavaScriptEnabled(true);
        wSettings.setDefaultFontSize(12);

    }

    /**
     * Builds a body such as {"cms_id":"about-us-app-english","language_id":<store id>}, leaving
     * language_id out when the store id is null. The progress bar is shown here and hidden first
     * thing in the callback.
     */
    private void getCmsPage(String cms_id) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cms_id", cms_id);
            if (session.getStoreId() != null) {
                jsonObject.put("language_id", session.getStoreId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try{

            new Ced_ClientRequestResponseRest(data -> {

                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                // Null responses and ones whose string form is "", "{}" or "[]" skip every update,
                // so the views keep what onCreate set.
                if (data != null && !data.toString().equals("") && !data.toString().equals("{}") && !data.toString().equals("[]")) {
                    try {

                        JSONArray jsonArray = ((JSONObject) data).getJSONObject("data").getJSONArray("result");

                        // Only the first entry of data.result is used. A missing data or result
                        // key throws JSONException, which is caught below, leaving the views
                        // unchanged.
                        if (((JSONObject) data).getJSONObject("data").getJSONArray("result").length() > 0) {

                            JSONArray main = ((JSONObject) data).getJSONObject("data").getJSONArray("result");
                            head1.setText(main.getJSONObject(0).getString("title"));
                            String image = main.getJSONObject(0).getString("image");
                            // A blank image string becomes null so Picasso shows the placeholder
                            // rather than failing on an empty path; fit() scales the image to the
                            // ImageView's size.
                            Picasso.get().load(image.trim().isEmpty() ? null : image)
                                    .fit()
                                    .placeholder(R.drawable.bannerplaceholder)
                                    .error(R.drawable.bannerplaceholder)
                                    .into(head);

                            // API 24 and above take the flags overload with compact mode; older
                            // devices use the one-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                htmlTV.setText(Html.fromHtml(main.getJSONObject(0).getString("content"),Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                htmlTV.setText(Html.fromHtml(main.getJSONObject(0).getString("content")));
                            }


                            // The same HTML also goes to the WebView; with a null base URL,
                            // relative links in the content resolve against about:blank.
                            about_us.loadDataWithBaseURL(null, main.getJSONObject(0).getString("content"), "text/html", "UTF-8", null);


                        }

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }


            }, Ced_About_Us.this, "POST", jsonObject.toString()).execute(aboutURL);
        }catch (Exception e){
            // Reached only if constructing or executing the request throws. The user is returned
            // to Ced_MainActivity with CLEAR_TOP and NEW_TASK, a fade transition, and
            // Constants.intent broadcast locally.
            e.printStackTrace();
            Intent i = new Intent(getApplicationContext(), Ced_MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }

    @Override
    protected void onResume() {
        // Rebuilds the options menu each time the screen comes back to the foreground.
        invalidateOptionsMenu();
        super.onResume();
    }
}
