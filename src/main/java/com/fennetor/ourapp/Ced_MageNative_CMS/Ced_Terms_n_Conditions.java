/*
 * Shows either the app's or the gift card's terms and conditions in English or Arabic inside the
 * navigation activity's frame. onCreate picks the pair of CMS ids from the "send_tag" intent
 * extra, sets up the toolbar and tabbed pager, then calls getCmsPage with the id for the stored
 * locale. getCmsPage posts a JSON body asynchronously. Its Ced_AsyncResponse callback fills the
 * banner image, the HTML TextView and the WebView from the first result. If starting the request
 * throws, the user is sent to the main activity on a fresh task.
 */
package com.fennetor.ourapp.Ced_MageNative_CMS;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.material.tabs.TabLayout;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.ourapp.Ced_MageNative_CMS.ui.main.SectionsPagerAdapter;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ced_Terms_n_Conditions extends Ced_NavigationActivity {
    WebView about_us;
    Ced_SessionManagement_login cedSessionManagement_login;
    String aboutUsURL="";
    DotProgressBar mProgressBar;
    Ced_SessionManagement_login session;
    AppCompatTextView htmlTV;
    ImageView title;
    private View view1;
    String intentTag="";
    /**
     * Start empty and are always set in onCreate before getCmsPage reads them.
     */
    private String cmsId = "", cmsIdAr = "";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cedSessionManagement_login = new Ced_SessionManagement_login(getApplicationContext());

        ViewGroup group = (ViewGroup) findViewById(R.id.MageNative_frame_container);
        // The layout is attached to the inherited frame container, so view1 and the other lookups
        // below resolve only after this inflate.
        getLayoutInflater().inflate(R.layout.activity_ced__terms_n__conditions, group, true);
        view1=findViewById(R.id.view1);
        view1.setVisibility(View.GONE);
        hideBottomBar();
        mProgressBar = findViewById(R.id.progress);
        htmlTV = findViewById(R.id.htmlTV);
        about_us = findViewById(R.id.about_us);
        session = new Ced_SessionManagement_login(this);
        aboutUsURL = "https://shop.example/rest/V1/mobiconnect/cms/getpage";

        // "send_tag" equal to "1" selects the app terms; any other value selects the gift card
        // terms. With no extra, the app terms are used as well.
        if (getIntent().hasExtra("send_tag")) {/* App Terms and Condition */
            if (getIntent().getStringExtra("send_tag").equals("1")) {
                cmsId = "terms-and-condition-app-english";
                cmsIdAr = "terms-and-condition-app-arabic";
            }else {  /* Gift card Terms and Condition */
                cmsIdAr = "terms-and-condition-for-giftcard-arabic";
                cmsId = "terms-and-condition-for-giftcard-english";
            }
        } else {
            cmsId = "terms-and-condition-app-english";
            cmsIdAr = "terms-and-condition-app-arabic";
        }

        // back_btn, rlToolBarNew, txtTitle and back_btn_new are inherited from
        // Ced_NavigationActivity; the new toolbar with its back arrow replaces the default title
        // bar.
        back_btn.setVisibility(View.GONE);
        rlToolBarNew.setVisibility(View.VISIBLE);
        txtTitle.setVisibility(View.GONE);
        back_btn_new.setVisibility(View.VISIBLE);
        back_btn_new.setImageResource(R.drawable.ic_back_gray);
        // The toolbar arrow goes through onBackPressed, which finishes the activity after the
        // inherited back handling.
        back_btn_new.setOnClickListener(v -> onBackPressed());

        title = findViewById(R.id.title);

        WebSettings webSettings = about_us.getSettings();
        // JavaScript is enabled for the WebView that shows the CMS HTML.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultFontSize(12);

        // The adapter receives the key "TnC"; the tabs below are created from its pages.
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager(), "TnC");
        RtlViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(sectionsPagerAdapter);
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Locale "ar" requests the Arabic id, anchors the toolbar to the end and mirrors the arrow
        // horizontally. Otherwise the English id is requested, with start alignment and no
        // mirroring.
        if (cedSessionManagement_login.getStoreLocale().equals("ar")) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);

            back_btn_new.setRotation(360);
            getCmsPage(cmsIdAr);
            back_btn_new.setRotationY(180);
        } else {
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);

            back_btn_new.setRotation(0);
            getCmsPage(cmsId);
            back_btn_new.setRotationY(0);
        }

        // The params are set only after the branch has added its alignment rules.
        rlToolBarNew.setLayoutParams(params);
    }
    @Override
    protected void onResume() {
        // Invalidating before super.onResume makes the options menu rebuild each time the screen
        // resumes.
        invalidateOptionsMenu();
        super.onResume();
    }
    /**
     * Sends {"cms_id": id, "language_id": store id}, omitting language_id when the session returns
     * null. The progress bar shows until the callback runs.
     */
    private void getCmsPage(String cmd_id) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("cms_id", cmd_id);
            if (session.getStoreId() != null) {
                obj.put("language_id", session.getStoreId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                @Override
                public void processFinish(Object output) {
                    output.toString();

                    // Hiding progress loader
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    try {
                        // A missing "data" or "result" key throws JSONException, which is caught
                        // below, so no view changes. An empty array also skips rendering.
                        if (((JSONObject) output).getJSONObject("data").getJSONArray("result") != null && ((JSONObject) output).getJSONObject("data").getJSONArray("result").length() > 0) {
                            JSONArray jsonArray= ((JSONObject) output).getJSONObject("data").getJSONArray("result");
                            // Only the first entry is used. An image string that is empty after
                            // trimming becomes null, so Picasso shows bannerplaceholder instead of
                            // loading.
                            String image = jsonArray.getJSONObject(0).getString("image");
                            Picasso.get()
                                    .load(image.trim().isEmpty() ? null : image)
                                    .fit()
                                    .placeholder(R.drawable.bannerplaceholder)
                                    .error(R.drawable.bannerplaceholder)
                                    .into(title);

                            // From API 24, fromHtml takes the compact mode flag; earlier versions
                            // use the one-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                htmlTV.setText(Html.fromHtml(jsonArray.getJSONObject(0).getString("content"), Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                htmlTV.setText(Html.fromHtml(jsonArray.getJSONObject(0).getString("content")));
                            }

                            // The WebView gets the same content as the TextView, loaded as UTF-8
                            // HTML with a null base URL.
                            about_us.loadDataWithBaseURL(null, jsonArray.getJSONObject(0).getString("content"), "text/html", "UTF-8", null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            }, this, "POST", obj.toString())
                    .execute(aboutUsURL);

        } catch (Exception e) {
            // redirect to main page
            e.printStackTrace();
            // Runs only if building or starting the request throws synchronously. The CLEAR_TASK
            // and NEW_TASK flags replace the whole back stack with the main activity, and
            // Constants.intent is then broadcast locally.
            Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }

    }
}
