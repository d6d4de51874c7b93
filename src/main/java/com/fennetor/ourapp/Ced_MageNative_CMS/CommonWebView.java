/*
 * An activity that shows a content page inside the navigation-drawer screen. onCreate inflates the
 * page layout into the parent's frame container, sets up the toolbar, WebView and a two-tab pager,
 * then either requests the page named by the "CMS_ID" intent extra or, for one fixed id, loads
 * inline HTML. getCmsPage sends a JSON POST, and its callback fills the banner image, the text
 * view and the WebView from the first element of the response's data.result array. The views and
 * sessions are assigned in onCreate before getCmsPage runs, because the callback reads them.
 */
package com.fennetor.ourapp.Ced_MageNative_CMS;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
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

public class CommonWebView extends Ced_NavigationActivity {
    WebView about_us;
    AppCompatTextView htmlTV;
    Ced_SessionManagement_login session;
    ImageView title;
    TabLayout tabsView;
    Ced_SessionManagement_login cedSessionManagement_login;
    Ced_Load_Language ced_load_language;
    DotProgressBar mProgressBar;
    String aboutUsURL = "";
    /**
     * Stays empty when the intent has no CMS_ID extra, and the page is then requested with an
     * empty cms_id.
     */
    private String cmsId = "";

    @Override
    public void onBackPressed() {
        // The toolbar's back button also calls this method, so both paths close the activity.
        super.onBackPressed();
        finish();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cedSessionManagement_login = new Ced_SessionManagement_login(getApplicationContext());
        // The layout is inflated with attachToRoot true into the parent activity's frame
        // container, so the findViewById calls below can only find its views after this step.
        ViewGroup parentViewGroup = findViewById(R.id.MageNative_frame_container);
        LayoutInflater mInflater = getLayoutInflater();
        mInflater.inflate(R.layout.activity_privacy_policy, parentViewGroup, true);
        mProgressBar = findViewById(R.id.progress_view);
        htmlTV = findViewById(R.id.htmlTV);
        about_us = findViewById(R.id.about_us);
        session = new Ced_SessionManagement_login(this);
        aboutUsURL = "https://shop.example/rest/V1/mobiconnect/cms/getpage";
        // The empty default is kept unless the extra is present.
        if (getIntent().hasExtra("CMS_ID")) {
            cmsId = getIntent().getStringExtra("CMS_ID");
        }
        // The inherited toolbar's back button and title are hidden and the newer toolbar is shown
        // with its own back button in their place.
        back_btn.setVisibility(View.GONE);
        rlToolBarNew.setVisibility(View.VISIBLE);
        txtTitle.setVisibility(View.GONE);
        back_btn_new.setVisibility(View.VISIBLE);
        back_btn_new.setImageResource(R.drawable.ic_back_gray);
        back_btn_new.setOnClickListener(view -> {
            onBackPressed();
        });
        title = findViewById(R.id.title);
        title.setVisibility(View.GONE);
        hideBottomBar();
        WebSettings webSettings = about_us.getSettings();
        // JavaScript is enabled so that scripts in the loaded page content can run; the default
        // font size is 12.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultFontSize(12);
        // The origin "privacy_policy" is not "TnC", so the adapter supplies two tabs with the
        // TAB_TITLES labels.
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager(), "privacy_policy");
        RtlViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(sectionsPagerAdapter);
        tabsView = findViewById(R.id.tabs);
        tabsView.setupWithViewPager(viewPager);
        // This runs after setupWithViewPager because the tab views it restyles exist only once the
        // tabs are built from the adapter.
        setCustomFont();
        RelativeLayout.LayoutParams rparams;
        rparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // For the "ar" locale the toolbar aligns to the parent's end and the back arrow is turned
        // 180 degrees around the Y axis so it points the other way; other locales align to the
        // start with no rotation.
        if (cedSessionManagement_login.getStoreLocale().equals("ar")) {
            rparams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            rparams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
            back_btn_new.setRotationY(180);
        } else {
            rparams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            rparams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
            back_btn_new.setRotationY(0);
        }
        // Every id other than this one is fetched from the server; this id loads the fixed HTML
        // below, and no request is sent.
        if (!cmsId.equals("terms_and_conditions_return_exchange")) {
            getCmsPage(cmsId);
        } else {
            String html = "<html>\n" +
                    "<body>\n" +
                    "<h4>Rules  for Returns / Exchanges:</h4>\n" +
                    "<p>1. A leo eget turpis vehicula in ullamcorper aptent.<p>\n" +
                    "<p>2. A dignissim maecenas et parturient rhoncus eu in tristique potenti adipiscing sapien pulvinar at.<p>\n" +
                    "<p>3. Orci vestibulum scelerisque nam natoque in himenaeos placerat.<p>\n" +
                    "<p>4. A leo eget turpis vehicula in ullamcorper aptent.<p>\n" +
                    "<p>5. A dignissim maecenas et parturient rhoncus eu in tristique potenti adipiscing sapien pulvinar at.<p>\n" +
                    "<p>6. Orci vestibulum scelerisque nam natoque in himenaeos placerat.<p>\n" +
                    "<p>7. A leo eget turpis vehicula in ullamcorper aptent.<p>\n" +
                    "<p>8. A dignissim maecenas et parturient rhoncus eu in tristique potenti adipiscing sapien pulvinar at.<p>\n" +
                    "<p>9. Orci vestibulum scelerisque nam natoque in himenaeos placerat.<p>\n" +
                    "<p>10. A leo eget turpis vehicula in ullamcorper aptent.<p>\n" +
                    "<p>11. A dignissim maecenas et parturient rhoncus eu in tristique potenti adipiscing sapien pulvinar at.<p>\n" +
                    "<p>12. Orci vestibulum scelerisque nam natoque in himenaeos placerat.<p>\n" +
                    "</body>\n" +
                    "</html>";

            about_us.loadData(html, "text/html", "UTF-8");
        }
        // The layout params are applied only after the locale branch has added its alignment
        // rules.
        rlToolBarNew.setLayoutParams(rparams);
    }

    /**
     * Walks the TabLayout's first child, which holds one view per tab, then each tab's children,
     * and sets the asset font on every TextView it finds; the typeface is created again for each
     * TextView.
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
     * Shows the progress bar, then builds the body: cms_id always, language_id set to the
     * session's store id when that is not null, and store_id for one fixed cms id. For example,
     * cms id "about" with store id "2" gives {"cms_id":"about","language_id":"2"}.
     */
    private void getCmsPage(String value) {

        if (null != mProgressBar) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        JSONObject js = new JSONObject();
        try {
            js.put("cms_id", value);
            if (session.getStoreId() != null) {
                js.put("language_id", session.getStoreId());
            }
            if (cmsId.equals("invitation-national-id-verification-term-and-condition")) {
                js.put("store_id", cedSessionManagement_login.getStoreId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The callback assumes the result is a JSONObject, hides the progress bar, and reads
            // the page from data.result.
            new Ced_ClientRequestResponseRest(result -> {
                result.toString();
                if (null != mProgressBar) {
                    mProgressBar.setVisibility(View.GONE);
                }
                JSONObject resultResponse = (JSONObject) result;
                try {
                    // getJSONArray throws JSONException when "data" or "result" is missing, so
                    // that case ends in the catch below; an empty array leaves the views
                    // unchanged.
                    if (resultResponse.getJSONObject("data").getJSONArray("result") != null && resultResponse.getJSONObject("data").getJSONArray("result").length() > 0) {
                        JSONArray jsonArray = resultResponse.getJSONObject("data").getJSONArray("result");
                        String image = jsonArray.getJSONObject(0).getString("image");
                        // A blank image string is passed to Picasso as null, so no request is made
                        // and the banner placeholder is shown.
                        Picasso.get().load(image.trim().isEmpty() ? null : image).fit().placeholder(R.drawable.bannerplaceholder)
                                .error(R.drawable.bannerplaceholder).into(title);
                        // FROM_HTML_MODE_COMPACT needs API 24 (N) or later; older versions use the
                        // one-argument fromHtml.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            htmlTV.setText(Html.fromHtml(jsonArray.getJSONObject(0).getString("content"), Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            htmlTV.setText(Html.fromHtml(jsonArray.getJSONObject(0).getString("content")));
                        }
                        // The same HTML is also rendered in the WebView with no base URL, so
                        // relative links in the content have nothing to resolve against.
                        about_us.loadDataWithBaseURL(null, jsonArray.getJSONObject(0).getString("content"), "text/html", "UTF-8", null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The progress bar is hidden again after parsing, whether or not the JSON was
                // read.
                if (null != mProgressBar) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }, CommonWebView.this, "POST", js.toString()).execute(aboutUsURL);
        } catch (Exception e) {
            // If creating or starting the request throws, the app restarts at the main activity in
            // a cleared task with a fade, and Constants.intent is broadcast locally.
            e.printStackTrace();
            Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in,
                    R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }

    @Override
    protected void onResume() {
        // The options menu is invalidated so that it is rebuilt each time the activity resumes.
        invalidateOptionsMenu();
        super.onResume();
    }
}
