/*
 * Builds and runs the home screen on top of the navigation activity. setBannerView turns each
 * banner layer from the home data into a sized slider with a title, a description, a page
 * indicator and an optional auto-advance timer, and appends it to parentLL. Other methods close
 * the search UI, block the screen when the stored app version is newer than the installed one,
 * remove a coupon, register the device for push messages, read an incoming dynamic link and fetch
 * featured products page by page. The session objects, parentLL and the featured-product URL and
 * body must be set before these methods run.
 */
package com.fennetor.home_page_data;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.messaging.FirebaseMessaging;
import com.fennetor.home_page_data.model.HomeBaseModel;
import com.fennetor.ourapp.BannerAdapter;
import com.fennetor.ourapp.Ced_MageNative_Activity.ScrollViewListener;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.HomeBannerModel;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.dynamicLink.DynamicDeepLink;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONObject;

/**
 * Shares one set of fields across all banner layers: newWidth, newHeight, indicator, bannerList
 * and timer are overwritten on every setBannerView call, so after several calls they describe the
 * last layer built.
 */
public class Ced_Home_page_logo extends Ced_NavigationActivity implements ScrollViewListener {

    public static String TAG = "Ced_Home_page_logo";
    /**
     * Pixel size computed for the banner section being built; they start at the full screen size
     * and are narrowed by the layer ratio.
     */
    private double newHeight, newWidth;
    /**
     * Static, so the last link read by getDeepLink stays readable from other classes and outlives
     * this activity instance; it stays empty until a link arrives.
     */
    public static String deepLink = "";
    private DynamicDeepLink dynamicDeepLink;
    PendingDynamicLinkData pendingDynamicLinkDataNew;
    AutoCompleteTextView MageNative_search;
    LinearLayout search_section, bannersection, parentLL;
    DotProgressBar mProgressBar;
    RelativeLayout suggRL, clickOnBackRL, llVersionMain;
    /**
     * Featured-product page counter; sendRequest shows the progress bar only when it is above 1
     * and resets it to 0 when a request returns null or "NO_PRODUCTS".
     */
    int current = 1;

    TabLayout indicator;

    RecyclerView sugg_recycler;
    /**
     * Holds only the timer made by the latest setBannerView call whose layer has more than one
     * banner; each such call replaces the reference.
     */
    Timer timer;
    String FEATURE_PRODUCT_URL;
    ArrayList<HomeBaseModel.LayerDatum> bannerList;
    private JSONObject featureProductHashMap;
    Ced_SessionManagement_login login;
    Ced_SessionManagement management;
    private Ced_SessionManagement cedSessionManagement;
    View view1;
    /**
     * Starts true and is set false when the forced-update overlay or the update popup is shown.
     */
    private boolean isBackClick = true;


    /**
     * Builds one banner section from a layer result and appends it to parentLL, so sections stack
     * in call order. It needs parentLL and ced_sessionManagement_login to be set, a non-null layer
     * ratio, and non-null layer data, because the list size is read later without a null check.
     */
    public void setBannerView(final HomeBaseModel.Result result, final int position) {

        if (result.getLayerData() != null && result.getLayerData().size() > 0) {


            // Runs only when the layer has at least one banner item.
            getTagFilterString(result.getLayerData());


        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.banner_slider_layout_view, null);

        final LinearLayout bannersection = view.findViewById(R.id.bannersection);
        final LinearLayout ll_decs = view.findViewById(R.id.layerDec);
        final AppCompatTextView txtLayerTitle = view.findViewById(R.id.txtLayerTitle);
        final AppCompatTextView txtLayerDescription = view.findViewById(R.id.txtLayerDescription);

        bannersection.setOrientation(LinearLayout.VERTICAL);
        // Measures the screen first, so a missing or zero ratio leaves the section at the full
        // screen width and height.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        double height = displayMetrics.heightPixels;
        double width = displayMetrics.widthPixels;
        newWidth = width;
        newHeight = height;
        // Reads the ratio as "left:right", so it must contain a colon, or indexing [1] throws.
        // With both parts numeric the height is right/left times the screen width: "2:1" on a
        // 1080-pixel screen gives newWidth 2160 and newHeight 540. A left part of 0 skips the
        // division and yields width 0.
        if (!result.getLayerRatio().equals("") && !result.getLayerRatio().equals("0")) {
            String ratio = result.getLayerRatio();
            String layerRatio = ratio.split(":")[0];
            String lray = ratio.split(":")[1];
            if (!layerRatio.contains("*") && !lray.contains("*")) {
                int divideBy = Integer.parseInt(layerRatio);
                Double arr = Double.parseDouble(lray);
                if (divideBy >= 1) {
                    divideBy = Integer.parseInt(layerRatio);
                    arr = (arr / (double) divideBy);
                }
                newWidth = (divideBy * width);
                newHeight = (arr * width);
            } else {
                // A "*" on one side keeps the screen size for that dimension: "*:0.5" on a
                // 1080-pixel screen sets only newHeight to 540 and leaves the width at 1080.
                if (layerRatio.contains("*") && !lray.contains("*")) {
                    Double arr = Double.parseDouble(lray);
                    newHeight = (arr * width);
                } else if (!layerRatio.contains("*") && lray.contains("*")) {
                    newWidth = (Integer.parseInt(layerRatio) * width);
                } else if (layerRatio.contains("*") && lray.contains("*")) {
                    // With "*" on both sides the section keeps the full screen size.
                    newWidth = displayMetrics.widthPixels;
                    newHeight = displayMetrics.heightPixels;
                }
            }


        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Top and bottom margins come from the layer spacing strings as raw pixels; a null or
        // empty value gives 0, and a non-numeric value throws NumberFormatException.
        layoutParams.setMargins(0, (result.getLayerTopSpace() != null && !result.getLayerTopSpace().equals("")) ? Integer.parseInt(result.getLayerTopSpace()) : 0, 0, (result.getLayerBottomSpace() != null && !result.getLayerBottomSpace().equals("")) ? Integer.parseInt(result.getLayerBottomSpace()) : 0);
        // Replaces the MATCH_PARENT and WRAP_CONTENT passed to the constructor with the computed
        // size, truncated to whole pixels.
        layoutParams.width = (int) newWidth;
        layoutParams.height = (int) newHeight;

        bannersection.setLayoutParams(layoutParams);


        // Picks one of four layouts: title and description, title only, description only, or the
        // text block hidden when both are missing or empty.
        if (result.getLayerData() != null) {

            if ((result.getLayer_title() != null && !result.getLayer_title().equals("")) &&
                    (result.getLayer_description() != null && !result.getLayer_description().equals(""))) {

                txtLayerTitle.setText(result.getLayer_title());
                txtLayerDescription.setText(result.getLayer_description());

                txtLayerTitle.setVisibility(View.VISIBLE);
                txtLayerDescription.setVisibility(View.VISIBLE);
                ll_decs.setVisibility(View.VISIBLE);

                // For the "ar" store locale the text is right-aligned. Each second setGravity call
                // replaces the first, so the gravity in effect is RIGHT or LEFT combined with
                // CENTER_VERTICAL.
                if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {

                    txtLayerTitle.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    txtLayerTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                    txtLayerDescription.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    txtLayerDescription.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                } else {
                    txtLayerTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    txtLayerTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                    txtLayerDescription.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    txtLayerDescription.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }


            } else if ((result.getLayer_title() != null && !result.getLayer_title().equals(""))) {
                txtLayerTitle.setText(result.getLayer_title());
                txtLayerTitle.setVisibility(View.VISIBLE);
                txtLayerDescription.setVisibility(View.GONE);

                ll_decs.setVisibility(View.VISIBLE);
                if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {

                    txtLayerTitle.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    txtLayerTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                } else {
                    txtLayerTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    txtLayerTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }


            } else if (result.getLayer_description() != null && !result.getLayer_description().equals("")) {
                txtLayerDescription.setText(result.getLayer_description());
                txtLayerTitle.setVisibility(View.GONE);
                txtLayerDescription.setVisibility(View.VISIBLE);

                ll_decs.setVisibility(View.VISIBLE);
                if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {

                    txtLayerDescription.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    txtLayerDescription.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                } else {
                    txtLayerDescription.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    txtLayerDescription.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }


            } else {
                ll_decs.setVisibility(View.GONE);
            }
        } else {
            ll_decs.setVisibility(View.GONE);
        }

        final ViewPager bannerViewPager = view.findViewById(R.id.MageNative_homepagebanner);
        indicator = view.findViewById(R.id.indicator);
        bannersection.setVisibility(View.VISIBLE);

        // bannerList points at the result's own layer list, the same list the adapter and the
        // timer task read.
        bannerList = new ArrayList<>();
        bannerList = result.getLayerData();

        // The dot indicator is shown only when there is more than one banner to page through.
        if (bannerList.size() > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }

        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
            // Rotating the indicator 180 degrees around Y mirrors its dots for the right-to-left
            // layout.
            indicator.setRotationY(180);

        } else {
            indicator.setRotationY(0);
        }
        BannerAdapter bannerAdapter = new BannerAdapter(Ced_Home_page_logo.this, bannerList, result,
                result.getLayerRatio(), position);


        bannerViewPager.setAdapter(bannerAdapter);
        // Every banner click goes to setOnClickEvents with an empty fourth argument and the whole
        // layer result, so the handler can read layer-level settings.
        bannerAdapter.SetOnItemClickListener((v, item, title, redirectUrl) -> {
            setOnClickEvents(v, item, item.getLayerOption(), redirectUrl, "", result);
        });


        // Passing true makes the tabs rebuild when the adapter's data changes.
        indicator.setupWithViewPager(bannerViewPager, true);

        // Auto-advance runs only with at least two banners; a single banner never starts a timer.
        if (bannerList.size() > 1) {
            // One-element arrays let the timer lambda update the page index and the last-advance
            // time, which it could not do with plain captured locals.
            final int[] ViewPagerPosition = {0};
            final long[] currentTimeSeconds = {0};
            final TimerTask update = new TimerTask() {

                @Override
                public void run() {
                    // Timer ticks run on a background thread, so the page change is posted to the
                    // pager's UI thread.
                    bannerViewPager.post(() -> {
                        long miliSecondDifference = 0;
                        try {
                            // The last-advance timestamp starts at 0, so the first tick measures
                            // from that zero value.
                            miliSecondDifference = ViewUtils.givenTwoDatesDifferenceInSecond(currentTimeSeconds[0], System.currentTimeMillis());

                            // With a layer timer of 5, a page turns once the measured difference
                            // reaches 4.
                            if (miliSecondDifference >= (Integer.parseInt(result.getLayerTimer()) - 1)) {
                                currentTimeSeconds[0] = System.currentTimeMillis();
                                // Both locale branches apply the same stepping rule. With 3
                                // banners the index goes 0, 1, 2 and then back to 0, because
                                // reaching size-1 resets it.
                                if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
                                    if (bannerViewPager.getCurrentItem() == bannerList.size()) {
                                        ViewPagerPosition[0] = ViewPagerPosition[0] - 1;
                                    } else if (bannerList.size() == ViewPagerPosition[0]) {
                                        ViewPagerPosition[0] = 0;
                                    } else if (bannerList.size() - 1 == ViewPagerPosition[0]) {
                                        ViewPagerPosition[0] = 0;
                                    } else {
                                        ViewPagerPosition[0] = ViewPagerPosition[0] + 1;
                                    }
                                } else {
                                    if (bannerViewPager.getCurrentItem() == bannerList.size()) {
                                        ViewPagerPosition[0] = ViewPagerPosition[0] - 1;
                                    } else if (bannerList.size() == ViewPagerPosition[0]) {
                                        ViewPagerPosition[0] = 0;
                                    } else if (bannerList.size() - 1 == ViewPagerPosition[0]) {
                                        ViewPagerPosition[0] = 0;
                                    } else {
                                        ViewPagerPosition[0] = ViewPagerPosition[0] + 1;
                                    }
                                }

                                bannerViewPager.setCurrentItem(ViewPagerPosition[0]);

                            } else {
                                // A tick that arrives before the threshold only resets the
                                // timestamp, so the wait starts over from that tick.
                                currentTimeSeconds[0] = System.currentTimeMillis();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                    });
                }
            };
            timer = new Timer();
            // Fires at once and then every layerTimer seconds: 5 gives a 5000 ms period. Timer
            // rejects a period of 0 or below with IllegalArgumentException, and a non-numeric
            // value throws NumberFormatException.
            timer.scheduleAtFixedRate(update, 0, Integer.parseInt(result.getLayerTimer()) * 1000);
        }
        parentLL.addView(view);
    }

    /**
     * Sorts the list in place by layer sort order. Pairs where either order is null or empty
     * compare as equal, and Collections.sort is stable, so such entries keep their relative order.
     * Any exception inside the comparison is rethrown wrapped in IllegalArgumentException.
     */
    private void sortArrayByOrder(ArrayList<HomeBannerModel.Result> result) {


        Collections.sort(result, (sortImgPojo1, t1) -> {
            try {
                if (Util.notNullEmpty((sortImgPojo1.getLayerSortOrder())) && Util.notNullEmpty((t1.getLayerSortOrder())))
                    return sortImgPojo1.getLayerSortOrder().compareTo(t1.getLayerSortOrder());
                else
                    return 0;
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
        });
    }

    /**
     * Closes the search mode: hides the search bar, suggestions and back overlay, clears the
     * query, hides the keyboard, and brings back the toolbar logo, the bottom toolbar and the
     * search icon. Most of these views are inherited fields that must already be bound.
     */
    private void setToDefault() {
        search_section.setVisibility(View.GONE);
        toolimage.setVisibility(View.VISIBLE);
        filterExpandIV.setVisibility(View.GONE);
        filterExpandNew.setVisibility(View.GONE);
        filterExpandIVHide.setVisibility(View.GONE);
        notificationToolbarIV.setVisibility(View.GONE);
        sugg_recycler.setVisibility(View.GONE);
        suggRL.setVisibility(View.GONE);
        clickOnBackRL.setVisibility(View.GONE);
        MageNative_search.setText("");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view attached to this window supplies a usable token for hiding the keyboard.
        imm.hideSoftInputFromWindow(clickOnBackRL.getWindowToken(), 0);
        bottom_toolbar.setVisibility(View.VISIBLE);
        searchIV.setVisibility(View.VISIBLE);
        filterIV.setVisibility(View.GONE);
    }

    /**
     * Shows the blocking update overlay only when the stored version differs from the installed
     * one, the FORCE_UPDATE setting is "1", and the installed number is lower. Versions are
     * compared as integers after removing dots: "1.2.3" gives 123 and "1.3.0" gives 130, so 123 <
     * 130 blocks the screen.
     */
    private void checkVersionUpdateView() {
        try {
            String versionName = getApplicationContext().getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;

            if (management != null && management.getKeyAppVersion() != null &&
                    !management.getKeyAppVersion().equals("")) {


                if (!versionName.equals(management.getKeyAppVersion())) {

                    if (realmManager.getSetting(AppConstant.FORCE_UPDATE, "").equals("1")) {
                        // A version with any non-digit besides dots throws NumberFormatException,
                        // and the catch below handles only NameNotFoundException.
                        int AppVersion = Integer.parseInt(versionName.replace(".", ""));
                        int KeyVersion = Integer.parseInt(management.getKeyAppVersion().replace(".", ""));

                        Log.e("VERSION_TAG", new StringBuilder()
                                .append(" INT IS == ")
                                .append(versionName.replace(".", ""))
                                .append(" === ")
                                .append(
                                        management.getKeyAppVersion().replace(".", "")).append("" + "  === ")
                                .append(AppVersion < KeyVersion).toString());


                        if (AppVersion < KeyVersion) {
                            // Marks back presses as blocked and shows the overlay.
                            isBackClick = false;
                            llVersionMain.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            // When the package info cannot be read, the same Constants.intent broadcast that
            // sendRequest sends is sent here.
            LocalBroadcastManager.getInstance(getApplicationContext())
                    .sendBroadcast(Constants.intent);
            e.printStackTrace();
        }
    }


    /**
     * Sends a coupon removal. A logged-in user is identified by customer id and hashkey, a guest
     * by cart id. The response callback only converts the result to a string. If building the JSON
     * fails, the request is still sent with the fields added so far.
     */
    @Override
    public void removeCoupon(String hashkey) {
        JSONObject parameters = new JSONObject();
        try {
            if (login.isLoggedIn()) {


                parameters.put("customer_id", login.getCustomerid());
                parameters.put("remove", "1");
                parameters.put("hashkey", login.getHahkey());
            } else {
                parameters.put("cart_id", management.getCartId());
                parameters.put("remove", "1");
            }
            // The app version and platform fields are added for guests and logged-in users alike.
            parameters.put("app_version", "4.8.0");
            parameters.put("request_platform", "android");
        } catch (Exception eq) {
            eq.printStackTrace();
        }

        new Ced_ClientRequestResponseRest(result -> result.toString(), Ced_Home_page_logo.this, "POST", parameters.toString()).execute("https://shop.example/rest/V1/mobiconnect/checkout/coupon");
    }


    /**
     * Shows a full-width, vertically centred update dialog with a transparent background and a
     * slide-up animation. Touches outside it do not close it, and isBackClick is cleared.
     */
    public void ShowVersionUpdatePopup() {

        final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_version_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getDecorView()
                .startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_up_in));
        // Copies the window's current attributes first, so only width, height and gravity change
        // and the other values are kept.
        WindowManager.LayoutParams wlmp = new WindowManager.LayoutParams();
        wlmp.copyFrom(dialog.getWindow().getAttributes());
        wlmp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlmp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlmp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        dialog.getWindow().setAttributes(wlmp);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        TextView update = dialog.findViewById(R.id.txtUpdate);
        isBackClick = false;
        update.setOnClickListener(v -> {
            dialog.dismiss();
            String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
            try {
                // Opens the store app's listing first and falls back to the web listing when no
                // activity handles the store URI.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        });
    }

    /**
     * Filled asynchronously by the token listener in callFcmSubscribeMethod.
     */
    private String fireBaseToken;

    /**
     * Starts an asynchronous token fetch whose result is only stored and logged. The subscribe
     * body is built right away and takes its token from Util.getFireBaseToken(), so it does not
     * wait for that fetch.
     */
    public void callFcmSubscribeMethod() {
        Log.e("SUBSCRIBE_MSG", "LOGIN  IS  == " + ced_sessionManagement_login.isLoggedIn());
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }
                        // Get new FCM registration token
                        fireBaseToken = task.getResult();
                        Log.d("newToken", "" + fireBaseToken+"call setToken pehle");

                    }
                });

        // The body carries customer id, token, version, platform, email, mobile, name, store id
        // and language, read from both session objects, which must be set.
        JSONObject subscribeHashMap = new JSONObject();
        try {
            subscribeHashMap.put("customerId", ced_sessionManagement_login.getCustomerid());
            subscribeHashMap.put("token", com.fennetor.ourapp.Util.getFireBaseToken());
            subscribeHashMap.put("version", "4.8.0");
            subscribeHashMap.put("deviceOs", "android");
            subscribeHashMap.put("customerEmail", ced_sessionManagement_login.getUserDetails().get("Email"));
            subscribeHashMap.put("mobileNumber", cedSessionManagement.getMobile());
            subscribeHashMap.put("customerName", cedSessionManagement.getname());
            subscribeHashMap.put("app_version", "4.8.0");
            subscribeHashMap.put("request_platform", "android");
            subscribeHashMap.put("store_id", ced_sessionManagement_login.getStoreId());
            // Any store id containing "2" gives "ar", so both "2" and "12" select Arabic.
            if (ced_sessionManagement_login.getStoreId().contains("2")) {
                subscribeHashMap.put("language", "ar");
            } else {
                subscribeHashMap.put("language", "en");
            }
            subscribeHashMap.put("customerName", cedSessionManagement.getname());

            Log.e("SUBSCRIBE_MSG", "PARMA IS  == " + subscribeHashMap.toString());

            Log.d("newToken", "baad" + fireBaseToken+"call setToken pehle");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Ced_ClientRequestResponseRest subscribeApiCall = new Ced_ClientRequestResponseRest(result -> {
                // Acts only on a non-empty result with a stored response. The imageOne badge is
                // shown when status is "true" and the messages array is non-empty, and hidden
                // otherwise. The notification flag is set after any such response.
                if (result != null && !result.equals("{}") && com.fennetor.ourapp.Util.response != null && !new JSONObject(com.fennetor.ourapp.Util.response).equals(null)) {

                    if (new JSONObject(com.fennetor.ourapp.Util.response).getString("status").contentEquals("true") && new JSONObject(com.fennetor.ourapp.Util.response).optJSONArray("messages").length() > 0) {
                        imageOne.setVisibility(View.VISIBLE);

                    } else {
                        imageOne.setVisibility(View.GONE);
                    }
                    AppConstant.iscallNotificationApi = true;
                }
            }, Ced_Home_page_logo.this, "POST", subscribeHashMap.toString());
            Log.d("newToken", "sabse" + fireBaseToken+"call setToken pehle");
            // The request is posted to the inherited subscribeFcm address.
            subscribeApiCall.execute(subscribeFcm);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a dynamic link from the launching intent. On success with data, it stores the link
     * text in the static deepLink and hands it to a new DynamicDeepLink. Listeners registered with
     * the activity are removed when the activity stops, and null data means no link was present.
     */
    public void getDeepLink() {
        //get and save deep link data
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, pendingDynamicLinkData -> {
                    if (pendingDynamicLinkData != null) {
                        pendingDynamicLinkDataNew = pendingDynamicLinkData;
                        Uri deepDeepData = pendingDynamicLinkDataNew.getLink();
                        deepLink = Objects.requireNonNull(deepDeepData).toString();
                        dynamicDeepLink = new DynamicDeepLink(getApplicationContext(), Ced_Home_page_logo.this, deepLink, "", "", "", false);
                    }
                })
                .addOnFailureListener(this, e -> Log.w("getDynamic:onFailure", e));
    }

    /**
     * Posts featureProductHashMap to FEATURE_PRODUCT_URL and passes any result other than
     * "NO_PRODUCTS" to processFeaturedProducts. Both must be set first; if the body is null, the
     * exception is caught below and only the broadcast is sent.
     */
    private void sendRequest() {
        if (current > 1) {
            if (mProgressBar != null) mProgressBar.setVisibility(View.VISIBLE);
        }
        try {
            new Ced_ClientRequestResponseRest(result -> {
                // A null result hides the progress bar, resets the counter and returns without
                // sending the broadcast.
                if (result == null) {
                    if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
                    current = 0;
                    return;
                }

                if (!result.toString().equals("NO_PRODUCTS")) {
                    processFeaturedProducts(result.toString());
                } else {
                    current = 0;
                    if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
                }

                // Sent after every non-null result, whether or not products came back.
                LocalBroadcastManager.getInstance(getApplicationContext())
                        .sendBroadcast(Constants.intent);
            }, Ced_Home_page_logo.this, "POST", featureProductHashMap.toString()).execute(FEATURE_PRODUCT_URL);
        } catch (Exception e) {
            e.printStackTrace();
            // The failure path sends the same broadcast, so listeners hear about the request even
            // when it could not be made.
            LocalBroadcastManager.getInstance(getApplicationContext())
                    .sendBroadcast(Constants.intent);

        }
    }
}
