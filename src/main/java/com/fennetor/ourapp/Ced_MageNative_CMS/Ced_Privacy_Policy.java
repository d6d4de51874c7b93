/*
 * Shows the app's privacy policy inside the navigation activity's frame, in English or Arabic
 * depending on the stored locale. onCreate inflates the layout, sets up the toolbar back arrow,
 * the tabbed pager and the tab fonts, then calls getCmsPage once with the CMS id for that locale.
 * getCmsPage posts a JSON body asynchronously. Its callback fills the banner image, the HTML
 * TextView and the WebView from the first result. If starting the request throws, the activity
 * sends the user to the main activity on a fresh task.
 */
package com.fennetor.ourapp.Ced_MageNative_CMS;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.material.tabs.TabLayout;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_Load_Language;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.ourapp.Ced_MageNative_CMS.ui.main.SectionsPagerAdapter;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ced_Privacy_Policy extends Ced_NavigationActivity {
    WebView about_us;
    Ced_SessionManagement_login cedSessionManagement_login;
    String aboutUsURL="";
    DotProgressBar mProgressBar;
    Ced_SessionManagement_login session;
    Ced_Load_Language ced_load_language;
    AppCompatTextView htmlTV;
    ImageView title;

    /**
     * CMS page ids sent as "cms_id"; onCreate picks cmsIdAr when the store locale is "ar" and
     * cmsId otherwise.
     */
    private String cmsId = "privacy-policy-app-english", cmsIdAr = "privacy-policy-app-arabic";

    TabLayout tabsView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cedSessionManagement_login = new Ced_SessionManagement_login(getApplicationContext());

        // The layout is attached to the parent's frame container (attachToRoot true), so the
        // findViewById calls below only find its views after this inflate.
        ViewGroup group = (ViewGroup) findViewById(R.id.MageNative_frame_container);
        getLayoutInflater().inflate(R.layout.activity_privacy_policy, group, true);
        hideBottomBar();
        mProgressBar = findViewById(R.id.progress);
        htmlTV = findViewById(R.id.htmlTV);
        about_us = findViewById(R.id.about_us);
        session = new Ced_SessionManagement_login(Ced_Privacy_Policy.this);
        aboutUsURL = "https://shop.example/rest/V1/mobiconnect/cms/getpage";

        // back_btn, rlToolBarNew, txtTitle and back_btn_new come from Ced_NavigationActivity; the
        // default back button and title are hidden in favour of the new toolbar.
        back_btn.setVisibility(View.GONE);
        rlToolBarNew.setVisibility(View.VISIBLE);
        txtTitle.setVisibility(View.GONE);
        back_btn_new.setVisibility(View.VISIBLE);
        back_btn_new.setImageResource(R.drawable.ic_back_gray);
        // Tapping the toolbar arrow runs the same path as the system back key.
        back_btn_new.setOnClickListener(v -> onBackPressed());

        title = findViewById(R.id.title);

        WebSettings webSettings = about_us.getSettings();
        // JavaScript is enabled for the WebView that renders the HTML returned by the CMS.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultFontSize(12);

        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager(), "privacy_policy");
        RtlViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(sectionsPagerAdapter);
        tabsView = findViewById(R.id.tabs);
        // setupWithViewPager builds one tab per adapter page, so setCustomFont must run after this
        // line, or it finds no tab views to restyle.
        tabsView.setupWithViewPager(viewPager);

        setCustomFont();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // For "ar", the toolbar is anchored to the parent's end and the back arrow is mirrored
        // with rotationY 180. Any other locale anchors it to the start with no mirroring and
        // requests the English page.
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

        // The params are applied only after the locale branch has added its alignment rules.
        rlToolBarNew.setLayoutParams(params);
    }

    /**
     * Walks the TabLayout's first child, which holds the tab views, then each tab's direct
     * children, and gives every TextView the Cairo font from assets. A fresh Typeface is created
     * per TextView; with no tabs, both loops do nothing.
     */
    public void setCustomFont() {
        ViewGroup vg = (ViewGroup) tabsView.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Cairo-Regular.ttf"));
                }
            }
        }
    }

    /**
     * Builds the body {"cms_id": id, "language_id": store id}, leaving out language_id when the
     * session has no store id. The progress bar is shown here and hidden in the callback.
     */
    private void getCmsPage(String cmd_id) {
        // Showing progress loader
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
            // The callback runs after the request finishes and receives the response as an Object,
            // which is cast to JSONObject.
            new Ced_ClientRequestResponseRest(output -> {
                        output.toString();

                        // Hiding progress loader
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        try {
                            // A missing "data" or "result" key makes getJSONObject or getJSONArray
                            // throw JSONException, which is caught below, so nothing is rendered.
                            // An empty result array also leaves the views unchanged.
                            if (((JSONObject) output).getJSONObject("data").getJSONArray("result") != null && ((JSONObject) output).getJSONObject("data").getJSONArray("result").length() > 0) {
                                JSONArray jsonArray = ((JSONObject) output).getJSONObject("data").getJSONArray("result");
                                // Only the first result entry is used. A blank image, such as "  "
                                // (which trims to ""), is passed as null, so Picasso shows the
                                // placeholder without starting a load.
                                String image = jsonArray.getJSONObject(0).getString("image");
                                Picasso.get()
                                        .load(image.trim().isEmpty() ? null : image)
                                        .fit()
                                        .placeholder(R.drawable.bannerplaceholder)
                                        .error(R.drawable.bannerplaceholder)
                                        .into(title);

                                // API 24 and later use the two-argument fromHtml with compact
                                // mode; older devices fall back to the one-argument overload.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    htmlTV.setText(Html.fromHtml(jsonArray.getJSONObject(0).getString("content"), Html.FROM_HTML_MODE_COMPACT));
                                } else {
                                    htmlTV.setText(Html.fromHtml(jsonArray.getJSONObject(0).getString("content")));
                                }

                                // The same content string is also rendered by the WebView as UTF-8
                                // HTML with no base URL, so relative links in it have nothing to
                                // resolve against.
                                about_us.loadDataWithBaseURL(null, jsonArray.getJSONObject(0).getString("content"), "text/html", "UTF-8", null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }, this, "POST", obj.toString())
                    .execute(aboutUsURL);

        } catch (Exception e) {
            // redirect to main page
            e.printStackTrace();
            // Reached only when building or starting the request throws, not when the callback
            // fails later. CLEAR_TASK together with NEW_TASK drops the back stack before the main
            // activity opens, and then Constants.intent is broadcast locally.
            Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }

    }

    @Override
    protected void onResume() {
        // The options menu is invalidated on every resume so it is rebuilt when the user returns
        // to this screen.
        invalidateOptionsMenu();
        super.onResume();
    }
}
