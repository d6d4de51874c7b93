/*
 * Shows the FAQ CMS page inside the navigation-drawer shell and holds helpers for an
 * accordion-style FAQ list. onCreate inflates the layout, sets up the shared toolbar for the store
 * locale, and calls setupWebView. setupWebView configures the WebView and then calls getCmsPage,
 * which POSTs the fixed id "faqs" with the store id. The response fills the banner image, an HTML
 * text view and the WebView from the first result. The static expand and collapse animate a view's
 * height between zero and its measured height, and oldFAQView with clicks_method wires 21
 * header/answer pairs to them, all sharing the single open flag.
 */
package com.fennetor.ourapp.Ced_MageNative_CMS;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.ourapp.Ced_MageNative_FontSetting.Ced_FontSetting;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ced_FAQ extends Ced_NavigationActivity {
    Ced_SessionManagement_login ced_sessionManagement;
    DotProgressBar mProgressBar;
    private ImageView imageView;
    private AppCompatTextView htmlTV;
    /**
     * One toggle state shared by every header that clicks_method wires, not one per item, so a
     * click acts on the last click anywhere. Example: clicking header 1 expands its answer and
     * sets open true. Clicking header 2 next then runs collapse on its answer, shows the down
     * arrow and sets open false.
     */
    private boolean open = false;
    private WebView faqWebView;
    /**
     * CMS endpoint; onCreate assigns it before getCmsPage reads it.
     */
    String aboutUsURL = "";
    /**
     * Sent as cms_id for every locale; the language is carried only by language_id.
     */
    private final String cmsId="faqs";

    /**
     * Reads the current measured height and shrinks it linearly to zero, hiding the view on the
     * last frame. Duration in milliseconds is height in pixels divided by screen density, about 1
     * ms per dp. For example, 300 px at density 2.0 gives 150 ms. A view that has never been
     * measured has height 0, giving a zero-length animation.
     */
    public static void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();

        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the final frame the view is set GONE rather than left at height 0. Its layout
                // height keeps the last value from the else branch until expand overwrites it.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    // Example: initialHeight 300 at interpolatedTime 0.25 gives 300 − 75 = 225 px.
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                // Tells the animation framework that the view's bounds change on every frame, so
                // layout is redone as the height shrinks.
                return true;
            }
        };

        anim.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(anim);
    }

    /**
     * Measures the view to find its full height, shows it at 1 px, grows it linearly, and on the
     * last frame sets WRAP_CONTENT so it can still resize with its content afterwards. Duration
     * follows the same rule as collapse: 400 px at density 2.0 gives 200 ms.
     */
    public static void expand(final View v) {
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();

        // Starting at 1 px, rather than whatever height the view last had, keeps it from appearing
        // at full size before the animation begins.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Example: targetHeight 400 at interpolatedTime 0.5 gives 200 px; at 1 the fixed
                // height is replaced by WRAP_CONTENT.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.MageNative_frame_container);
        LayoutInflater inflater = getLayoutInflater();
        // Attaches to the parent's frame container, so the lookups below only find these views
        // after this call.
        inflater.inflate(R.layout.activity_ced__faq, contentFrameLayout, true);
        // Supplies both the locale used for the toolbar direction and the store id sent with the
        // request.
        ced_sessionManagement = new Ced_SessionManagement_login(this);
        aboutUsURL="https://store.example/rest/V1/mobiconnect/cms/getpage";

        mProgressBar = findViewById(R.id.progress_bar_home1);
        faqWebView = findViewById(R.id.faqWebView);
        imageView = findViewById(R.id.imageView);
        htmlTV=findViewById(R.id.htmlTV);
        back_btn.setVisibility(View.GONE);
        rlToolBarNew.setVisibility(View.VISIBLE);
        txtTitle.setVisibility(View.GONE);
        back_btn_new.setVisibility(View.VISIBLE);


        back_btn_new.setImageResource(R.drawable.ic_back_gray);
        back_btn_new.setOnClickListener(v -> onBackPressed());
        hideBottomBar();

        // The toolbar row is centred vertically in its parent. It is pinned to the end edge for
        // the "ar" locale and to the start edge otherwise.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        if (ced_sessionManagement.getStoreLocale().equals("ar")) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
            back_btn_new.setRotationY(180);

        } else {
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
            back_btn_new.setRotationY(0);

        }
        rlToolBarNew.setLayoutParams(params);

        // Called last, because it starts the request whose callback writes to mProgressBar,
        // imageView, htmlTV and faqWebView, all of which are looked up above.
        setupWebView();


    }

    /**
     * Settings are applied before getCmsPage so the HTML the callback loads renders with
     * JavaScript enabled and a default font size of 12.
     */
    private void setupWebView() {
        WebSettings wSettings = faqWebView.getSettings();
        wSettings.setJavaScriptEnabled(true);
        wSettings.setDefaultFontSize(12);
        getCmsPage();
    }

    /**
     * Builds {"cms_id":"faqs","language_id":<store id>}, leaving language_id out when the store id
     * is null, and shows the progress bar until the callback runs.
     */
    private void getCmsPage() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cms_id", cmsId);
            if (ced_sessionManagement.getStoreId() != null) {
                jsonObject.put("language_id", ced_sessionManagement.getStoreId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The response callback hides the progress bar first and then reads data.result. A
            // JSONException from a missing key or a non-object entry is caught below, which hides
            // the bar again and leaves the views at their layout defaults.
            new Ced_ClientRequestResponseRest(data -> {
                String data1=data.toString();
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                try {
                    if ((((JSONObject) data).getJSONObject("data").getJSONArray("result") != null)&&(((JSONObject) data).getJSONObject("data").getJSONArray("result").length() > 0)) {

                        JSONArray main = ((JSONObject) data).getJSONObject("data").getJSONArray("result");

                        // A blank image string becomes null so Picasso shows the placeholder
                        // instead of failing on an empty path; the same drawable is used on load
                        // error.
                        String image = main.getJSONObject(0).getString("image");
                        Picasso.get().load(image.trim().isEmpty() ? null : image)
                                .fit()
                                .placeholder(R.drawable.bannerplaceholder)
                                .error(R.drawable.bannerplaceholder)
                                .into(imageView);
                        // API 24 and above take the flags overload with compact mode; older
                        // devices use the one-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            htmlTV.setText(Html.fromHtml(main.getJSONObject(0).getString("content"),Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            htmlTV.setText(Html.fromHtml(main.getJSONObject(0).getString("content")));
                        }


                        // The same HTML also goes to the WebView, with a null base URL.
                        faqWebView.loadDataWithBaseURL(null, main.getJSONObject(0).getString("content"), "text/html", "UTF-8", null);

                    }
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            }, this, "POST", jsonObject.toString()).execute(aboutUsURL);

        } catch (Exception e) {
            // Reached only if constructing or executing the request throws. The progress bar is
            // hidden, Ced_MainActivity is started with CLEAR_TOP and NEW_TASK and a fade
            // transition, and Constants.intent is broadcast locally.
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }

            e.printStackTrace();
            Intent i = new Intent(getApplicationContext(), Ced_MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }

    /**
     * Sets up an accordion of fixed FAQ items. It finds twelve cards and 21 header/arrow/answer
     * triples by id, collapses each answer and wires its header through clicks_method. It then
     * applies fonts and, for store id "2", hides most cards. Every id listed must exist in the
     * inflated layout for these calls to work.
     */
    private void oldFAQView() {

        final CardView first_query = findViewById(R.id.card10);
        final CardView sec_query = findViewById(R.id.card11);
        final CardView third_query = findViewById(R.id.card12);
        final CardView fourth_query = findViewById(R.id.card13);
        final CardView fifth_query = findViewById(R.id.card14);
        final CardView sixth_query = findViewById(R.id.card15);
        final CardView sevent_query = findViewById(R.id.card16);
        final CardView eight_query = findViewById(R.id.card17);
        final CardView nineth_query = findViewById(R.id.card18);
        final CardView tanth_query = findViewById(R.id.card19);
        final CardView elevent_query = findViewById(R.id.card20);
        final CardView tweleve_query = findViewById(R.id.card21);

        final RelativeLayout faq_head1 = findViewById(R.id.faq_head1);
        final ImageView MageNative_drop = findViewById(R.id.MageNative_drop);
        final TextView faq_a_1 = findViewById(R.id.faq_a_1);
        // Each answer is collapsed before its header is wired, so the list starts with answers
        // hidden, which matches the initial open == false.
        collapse(faq_a_1);
        clicks_method(faq_head1, faq_a_1, MageNative_drop);

        final RelativeLayout faq_head2 = findViewById(R.id.faq_head2);
        final ImageView MageNative_drop2 = findViewById(R.id.MageNative_drop2);
        final TextView faq_a_2 = findViewById(R.id.faq_a_2);
        collapse(faq_a_2);
        clicks_method(faq_head2, faq_a_2, MageNative_drop2);

        final RelativeLayout faq_head_31 = findViewById(R.id.faq_head_3);
        final ImageView MageNative_drop3 = findViewById(R.id.MageNative_drop3);
        final TextView faq_a_3 = findViewById(R.id.faq_a_3);
        collapse(faq_a_3);
        clicks_method(faq_head_31, faq_a_3, MageNative_drop3);

        final RelativeLayout faq_head_4 = findViewById(R.id.faq_head_4);
        final ImageView MageNative_drop4 = findViewById(R.id.MageNative_drop4);
        final TextView faq_a_4 = findViewById(R.id.faq_a_4);
        collapse(faq_a_4);
        clicks_method(faq_head_4, faq_a_4, MageNative_drop4);

        final RelativeLayout faq_head_5 = findViewById(R.id.faq_head_5);
        final ImageView MageNative_drop5 = findViewById(R.id.MageNative_drop5);
        final TextView faq_a_5 = findViewById(R.id.faq_a_5);
        collapse(faq_a_5);
        clicks_method(faq_head_5, faq_a_5, MageNative_drop5);

        final RelativeLayout faq_head_6 = findViewById(R.id.faq_head_6);
        final ImageView MageNative_drop6 = findViewById(R.id.MageNative_drop6);
        final TextView faq_a_6 = findViewById(R.id.faq_a_6);
        collapse(faq_a_6);
        clicks_method(faq_head_6, faq_a_6, MageNative_drop6);

        final RelativeLayout faq_head_7 = findViewById(R.id.faq_head_7);
        final ImageView MageNative_drop7 = findViewById(R.id.MageNative_drop7);
        final TextView faq_a_7 = findViewById(R.id.faq_a_7);
        collapse(faq_a_7);
        clicks_method(faq_head_7, faq_a_7, MageNative_drop7);

        final RelativeLayout faq_head_8 = findViewById(R.id.faq_head_8);
        final ImageView MageNative_drop8 = findViewById(R.id.MageNative_drop8);
        final TextView faq_a_8 = findViewById(R.id.faq_a_8);
        collapse(faq_a_8);
        clicks_method(faq_head_8, faq_a_8, MageNative_drop8);

        final RelativeLayout faq_head_9 = findViewById(R.id.faq_head_9);
        final ImageView MageNative_drop9 = findViewById(R.id.MageNative_drop9);
        final TextView faq_a_9 = findViewById(R.id.faq_a_9);
        collapse(faq_a_9);
        clicks_method(faq_head_9, faq_a_9, MageNative_drop9);

        final RelativeLayout faq_head_10 = findViewById(R.id.faq_head_10);
        final ImageView MageNative_drop10 = findViewById(R.id.MageNative_drop10);
        final TextView faq_a_10 = findViewById(R.id.faq_a_10);
        collapse(faq_a_10);
        clicks_method(faq_head_10, faq_a_10, MageNative_drop10);

        final RelativeLayout faq_head_11 = findViewById(R.id.faq_head_11);
        final ImageView MageNative_drop11 = findViewById(R.id.MageNative_drop11);
        final TextView faq_a_11 = findViewById(R.id.faq_a_11);
        collapse(faq_a_11);
        clicks_method(faq_head_11, faq_a_11, MageNative_drop11);

        final RelativeLayout faq_head_12 = findViewById(R.id.faq_head_12);
        final ImageView MageNative_drop12 = findViewById(R.id.MageNative_drop12);
        final TextView faq_a_12 = findViewById(R.id.faq_a_12);
        collapse(faq_a_12);
        clicks_method(faq_head_12, faq_a_12, MageNative_drop12);

        final RelativeLayout faq_head_13 = findViewById(R.id.faq_head_13);
        final ImageView MageNative_drop13 = findViewById(R.id.MageNative_drop13);
        final TextView faq_a_13 = findViewById(R.id.faq_a_13);
        collapse(faq_a_13);
        clicks_method(faq_head_13, faq_a_13, MageNative_drop13);

        final RelativeLayout faq_head_14 = findViewById(R.id.faq_head_14);
        final ImageView MageNative_drop14 = findViewById(R.id.MageNative_drop14);
        final TextView faq_a_14 = findViewById(R.id.faq_a_14);
        collapse(faq_a_14);
        clicks_method(faq_head_14, faq_a_14, MageNative_drop14);

        final RelativeLayout faq_head_15 = findViewById(R.id.faq_head_15);
        final ImageView MageNative_drop15 = findViewById(R.id.MageNative_drop15);
        final TextView faq_a_15 = findViewById(R.id.faq_a_15);
        collapse(faq_a_15);
        clicks_method(faq_head_15, faq_a_15, MageNative_drop15);

        final RelativeLayout faq_head_16 = findViewById(R.id.faq_head_16);
        final ImageView MageNative_drop16 = findViewById(R.id.MageNative_drop16);
        final TextView faq_a_16 = findViewById(R.id.faq_a_16);
        collapse(faq_a_16);
        clicks_method(faq_head_16, faq_a_16, MageNative_drop16);

        final RelativeLayout faq_head_17 = findViewById(R.id.faq_head_17);
        final ImageView MageNative_drop17 = findViewById(R.id.MageNative_drop17);
        final TextView faq_a_17 = findViewById(R.id.faq_a_17);
        collapse(faq_a_17);
        clicks_method(faq_head_17, faq_a_17, MageNative_drop17);

        final RelativeLayout faq_head_18 = findViewById(R.id.faq_head_18);
        final ImageView MageNative_drop18 = findViewById(R.id.MageNative_drop18);
        final TextView faq_a_18 = findViewById(R.id.faq_a_18);
        collapse(faq_a_18);
        clicks_method(faq_head_18, faq_a_18, MageNative_drop18);

        final RelativeLayout faq_head_19 = findViewById(R.id.faq_head_19);
        final ImageView MageNative_drop19 = findViewById(R.id.MageNative_drop19);
        final TextView faq_a_19 = findViewById(R.id.faq_a_19);
        collapse(faq_a_19);
        clicks_method(faq_head_19, faq_a_19, MageNative_drop19);

        final RelativeLayout faq_head_20 = findViewById(R.id.faq_head_20);
        final ImageView MageNative_drop20 = findViewById(R.id.MageNative_drop20);
        final TextView faq_a_20 = findViewById(R.id.faq_a_20);
        collapse(faq_a_20);
        clicks_method(faq_head_20, faq_a_20, MageNative_drop20);

        final RelativeLayout faq_head_21 = findViewById(R.id.faq_head_21);
        final ImageView MageNative_drop21 = findViewById(R.id.MageNative_drop21);
        final TextView faq_a_21 = findViewById(R.id.faq_a_21);
        collapse(faq_a_21);
        clicks_method(faq_head_21, faq_a_21, MageNative_drop21);

        // Fonts are applied by asset file name through Ced_FontSetting, one call per answer text
        // view.
        Ced_FontSetting fontSetting = new Ced_FontSetting();
        fontSetting.setFontforTextviews(faq_a_1, "Cairo-Bold.ttf", this);
        fontSetting.setFontforTextviews(faq_a_1, "Cairo-Regular.ttf", this);
        fontSetting.setFontforTextviews(faq_a_2, "Cairo-Regular.ttf", this);
        fontSetting.setFontforTextviews(faq_a_3, "Cairo-Regular.ttf", this);
        fontSetting.setFontforTextviews(faq_a_4, "Cairo-Regular.ttf", this);
        fontSetting.setFontforTextviews(faq_a_5, "Cairo-Regular.ttf", this);
        fontSetting.setFontforTextviews(faq_a_6, "Cairo-Regular.ttf", this);
        fontSetting.setFontforTextviews(faq_a_7, "Cairo-Regular.ttf", this);
        fontSetting.setFontforTextviews(faq_a_8, "Cairo-Regular.ttf", this);
        fontSetting.setFontforTextviews(faq_a_9, "Cairo-Regular.ttf", this);
        fontSetting.setFontforTextviews(faq_a_10, "Cairo-Regular.ttf", this);
        fontSetting.setFontforTextviews(faq_a_11, "Cairo-Regular.ttf", this);
        fontSetting.setFontforTextviews(faq_a_12, "Cairo-Regular.ttf", this);
        fontSetting.setFontforTextviews(faq_a_13, "Cairo-Regular.ttf", this);
        fontSetting.setFontforTextviews(faq_a_14, "Cairo-Regular.ttf", this);
        fontSetting.setFontforTextviews(faq_a_15, "Cairo-Regular.ttf", this);
        fontSetting.setFontforTextviews(faq_a_16, "Cairo-Regular.ttf", this);
        fontSetting.setFontforTextviews(faq_a_17, "Cairo-Regular.ttf", this);
        fontSetting.setFontforTextviews(faq_a_18, "Cairo-Regular.ttf", this);
        fontSetting.setFontforTextviews(faq_a_19, "Cairo-Regular.ttf", this);
        fontSetting.setFontforTextviews(faq_a_20, "Cairo-Regular.ttf", this);
        fontSetting.setFontforTextviews(faq_a_21, "Cairo-Regular.ttf", this);

        // For store id "2" the first eleven cards (card10 to card20) are hidden and card21 stays
        // visible; any other id leaves all twelve shown.
        if (ced_sessionManagement.getStoreId().equals("2")) {
            first_query.setVisibility(View.GONE);
            sec_query.setVisibility(View.GONE);
            third_query.setVisibility(View.GONE);
            fourth_query.setVisibility(View.GONE);
            fifth_query.setVisibility(View.GONE);
            sixth_query.setVisibility(View.GONE);
            sevent_query.setVisibility(View.GONE);
            eight_query.setVisibility(View.GONE);
            nineth_query.setVisibility(View.GONE);
            tanth_query.setVisibility(View.GONE);
            elevent_query.setVisibility(View.GONE);

        }

    }

    /**
     * Puts a click listener on the header that reads and flips the shared open flag. When open is
     * true it shows the down arrow and collapses this answer; otherwise it shows the up arrow and
     * expands it. Because the flag is not per header, the action depends on the previous click on
     * any wired header.
     */
    private void clicks_method(RelativeLayout layout, final TextView drop_text, final ImageView drop_img) {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (open) {
                    drop_img.setImageDrawable(getResources().getDrawable(R.drawable.downarrow));
                    collapse(drop_text);
                    open = false;
                } else {
                    drop_img.setImageDrawable(getResources().getDrawable(R.drawable.uparrow));
                    expand(drop_text);
                    open = true;
                }
            }
        });

    }

    @Override
    protected void onResume() {
        // Rebuilds the options menu each time the screen comes back to the foreground.
        invalidateOptionsMenu();
        super.onResume();
    }
}
