/*
 * Acts as the launch screen and decides where the app goes next. onCreate leaves for a
 * no-connection screen when offline, raises a stored launch counter, clears cached home JSON and
 * settles the store locale. It then forwards intents marked as coming from a dynamic link straight
 * to Ced_Home_page_logo. show() routes once, guarded by the static MyApplicationClass.homecalled
 * flag, to a product, a listing, a web link or the home flow. redirectToHome calls show() only
 * when getDeepLink has not found a Firebase dynamic link, because in that case the link is handed
 * to DynamicDeepLink instead.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.fennetor.GenderSelection.model.GenderSelection;
import com.fennetor.RedirectInterface;
import com.fennetor.base.BaseActivity;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.Ced_MageNative_Addons.Ced_Addons;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ConnectionDetector;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_Session_PushNotification;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.dynamicLink.DynamicDeepLink;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.RealmManager;

import java.util.Objects;

import org.json.JSONObject;

public class Ced_MainActivity extends BaseActivity implements RedirectInterface {
    private static final String TAG = "Ced_MainActivity";
    /**
     * Static so the resolved dynamic-link URL stays readable after this activity finishes, which
     * happens right after it is stored.
     */
    public static String deepLink = "";
    Ced_Addons Ced_Addons;
    Ced_ConnectionDetector cedConnectionDetector;
    Ced_Load_Language cedLoad_language;
    Ced_SessionManagement cedSessionManagement;
    Ced_SessionManagement_login cedSessionManagement_login;
    Ced_Session_PushNotification ced_session_pushNotification;
    Ced_FunctionalityList cedFunctionalityList;
    JSONObject getcartcountdata;
    ImageView imageView;
    PendingDynamicLinkData pendingDynamicLinkDataNew;
    String extensionurl = "", cmsurl = "", product_id = "", ID = "", link = "", validitycheck = "";
    public Bundle extras = null;
    /**
     * Becomes true only in getDeepLink's success callback when link data is present, and
     * redirectToHome then skips normal routing.
     */
    private boolean isDeepLinkCall;
    private DynamicDeepLink dynamicDeepLink;
    private AppCompatTextView currentVersionTV;
    private RealmManager realmManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the splash layout is shown without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.magenative_activity_main);
        // Reset on each creation so the next show() call routes; show() sets it back to true, so
        // later calls do nothing until it is reset again.
        MyApplicationClass.homecalled = false;
        cedConnectionDetector = new Ced_ConnectionDetector(this);
        // Without a connection this launch goes no further: the no-connection screen's button
        // starts the splash again.
        if (!cedConnectionDetector.isConnectingToInternet()) {
            startActivity(new Intent(getApplicationContext(), Ced_NoInternetconnection.class));
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            finish();
            return;
        }
        extras = getIntent().getExtras();
        imageView = findViewById(R.id.ivSplash);

        realmManager = RealmManager.getInstance();

        // The launch counter is stored as a string: an absent or "0" value becomes "1", otherwise
        // it is parsed and raised by one, so "3" becomes "4". A stored value that is not numeric
        // would make parseInt throw here.
        if (Objects.equals(Pref.getValue(this, AppConstant.NO_OFF_COUNT_TO_LAUNCH, String.valueOf(0)), "0")) {
            Pref.setValue(getApplicationContext(), AppConstant.NO_OFF_COUNT_TO_LAUNCH, "1");
        } else {
            int count = Integer.parseInt(Objects.requireNonNull(Pref.getValue(getApplicationContext(), AppConstant.NO_OFF_COUNT_TO_LAUNCH, String.valueOf(0)))) + 1;
            Pref.setValue(getApplicationContext(), AppConstant.NO_OFF_COUNT_TO_LAUNCH, String.valueOf(count));

        }

        cedSessionManagement = new Ced_SessionManagement(this);
        cedSessionManagement_login = new Ced_SessionManagement_login(this);
        cedLoad_language = new Ced_Load_Language();
        currentVersionTV = findViewById(R.id.currentVersionTV);
        currentVersionTV.setText("4.8.0");

        // Empties the cached home-page JSON so this launch does not reuse home data saved by an
        // earlier run.
        Pref.setValue(getApplicationContext(), AppConstant.HOME_DATA_JSON, "");


        // While the first-launch flag is unset, the locale is forced to "ar" and store id "2" is
        // saved, then the flag is set so this branch runs only once.
        if (Objects.equals(Pref.getValue(this, AppConstant.IS_APP_LAUNCH_FIRST_TIME, ""), "")) {
            cedLoad_language.setLanguagetoLoad("ar", this);
            cedSessionManagement_login.saveStorelocale("ar");
            Pref.setValue(getApplicationContext(), AppConstant.IS_APP_LAUNCH_FIRST_TIME, "1");
            cedSessionManagement_login.saveStoreId("2");
        } else {
            // On later launches the locale comes from the saved store locale first, then from
            // SELECTED_LANGUAGE (copied into the store locale), and finally falls back to "ar".
            if (cedSessionManagement_login.getStoreLocale() != null && !cedSessionManagement_login.getStoreLocale().equals("")) {
                cedLoad_language.setLanguagetoLoad(cedSessionManagement_login.getStoreLocale(), this);
            } else if (!Objects.equals(Pref.getValue(this, AppConstant.SELECTED_LANGUAGE, ""), "")) {
                cedSessionManagement_login.saveStorelocale(Pref.getValue(this, AppConstant.SELECTED_LANGUAGE, "ar"));
                cedLoad_language.setLanguagetoLoad(cedSessionManagement_login.getStoreLocale(), this);
            } else {

                cedLoad_language.setLanguagetoLoad("ar", this);
                cedSessionManagement_login.saveStorelocale("ar");

            }
        }
        // Mirrors the chosen store locale into SELECTED_LANGUAGE so both preferences agree on the
        // next launch.
        Pref.setValue(this, AppConstant.SELECTED_LANGUAGE, cedSessionManagement_login.getStoreLocale());

        // A dynamic-link launch skips splash routing and opens Ced_Home_page_logo directly. It
        // passes on the deep-link type and any non-empty category, sub-category and filter values,
        // and passes the label even when it is empty.
        if (getIntent().hasExtra("isFromDynamicLink") && getIntent().getStringExtra("isFromDynamicLink").equals("true")) {
            Intent intent = new Intent(this, Ced_Home_page_logo.class);
            intent.putExtra(AppConstant.DEEP_LINK_TYPE, getIntent().getStringExtra(AppConstant.DEEP_LINK_TYPE));
            if (getIntent().hasExtra(AppConstant.SELECTION_CATEGORY_ID) && !getIntent().getStringExtra(AppConstant.SELECTION_CATEGORY_ID).equals("")) {
                intent.putExtra(AppConstant.SELECTION_CATEGORY_ID, getIntent().getStringExtra(AppConstant.SELECTION_CATEGORY_ID));
            }
            if (getIntent().hasExtra(AppConstant.SELECTION_SUB_CATEGORY_ID) && !getIntent().getStringExtra(AppConstant.SELECTION_SUB_CATEGORY_ID).equals("")) {
                intent.putExtra(AppConstant.SELECTION_SUB_CATEGORY_ID, getIntent().getStringExtra(AppConstant.SELECTION_SUB_CATEGORY_ID));
            }
            if (getIntent().hasExtra(AppConstant.FILTER_STRING) && !getIntent().getStringExtra(AppConstant.FILTER_STRING).equals("")) {
                intent.putExtra(AppConstant.FILTER_STRING, getIntent().getStringExtra(AppConstant.FILTER_STRING));
            }

            if (getIntent().hasExtra(AppConstant.LABEL_STRING)) {
                intent.putExtra(AppConstant.LABEL_STRING, getIntent().getStringExtra(AppConstant.LABEL_STRING));
            }

            // Clearing the task means Back from the home screen cannot return to this splash.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Picks the next screen by priority: a non-empty product_id opens Ced_NewProductView,
     * otherwise a non-empty ID opens Ced_New_Product_Listing, otherwise a non-empty link opens
     * Ced_Weblink, otherwise the home flow runs; every branch finishes this activity.
     */
    public void show() {
        if (!MyApplicationClass.homecalled) {
            MyApplicationClass.homecalled = true;
            if (product_id.isEmpty()) {
                if (ID.isEmpty()) {
                    if (link.isEmpty()) {

                        try {
                            GlobleVariables.SELECTED_TAB = "0";
                            AppConstant.isAppLaunchSubCategorySelected = true;
                            final Intent intent;
                            // Re-fetched in case show() runs without onCreate having set it, for
                            // example after the offline early return.
                            if (realmManager == null) {
                                realmManager = RealmManager.getInstance();
                            }

                            // Gender selection opens when country selection is enabled ("1") but
                            // no countries are stored, or when no gender has been saved (default
                            // "0"); otherwise the home screen opens directly.
                            if (Objects.equals(realmManager.getSetting(AppConstant.IS_COUNTRY_SELECTION_ALLOW, "0"), "1") && realmManager.getCountryArrayList().isEmpty()) {
                                intent = new Intent(Ced_MainActivity.this, GenderSelection.class);
                            } else if (Pref.getValue(getApplicationContext(), AppConstant.SELECTED_GENDER, "0").equals("0")) {
                                intent = new Intent(Ced_MainActivity.this, GenderSelection.class);
                            } else {
                                intent = new Intent(Ced_MainActivity.this, Ced_Home_page_logo.class);
                            }

                            intent.putExtra("call_api", "1");
                            startActivity(intent);
                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                            finish();

                        } catch (Exception e) {
                            // Any failure in the home flow is only printed, so this activity stays
                            // open and homecalled remains true, which blocks another routing
                            // attempt.
                            e.printStackTrace();
                        }

                    } else {
                        Intent mainIntent = new Intent(Ced_MainActivity.this, Ced_Weblink.class);
                        mainIntent.putExtra("link", link);
                        startActivity(mainIntent);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        finish();
                    }
                } else {
                    Intent mainIntent = new Intent(Ced_MainActivity.this, Ced_New_Product_Listing.class);
                    mainIntent.putExtra("ID", ID);
                    startActivity(mainIntent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    finish();
                }

            } else {

                Intent mainIntent = new Intent(Ced_MainActivity.this, Ced_NewProductView.class);
                mainIntent.putExtra("product_id", product_id);
                startActivity(mainIntent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                finish();

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void redirectToHome() {
        // Once a dynamic link has been found, routing belongs to DynamicDeepLink, so the default
        // navigation is suppressed.
        if (!isDeepLinkCall) {
            show();
        }
    }

    /**
     * Resolves a Firebase dynamic link from the launching intent asynchronously; the
     * activity-scoped listeners only fire while this activity is active.
     */
    public void getDeepLink() {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Null data means the intent carried no dynamic link, leaving
                        // isDeepLinkCall false so redirectToHome still routes normally.
                        if (pendingDynamicLinkData != null) {
                            isDeepLinkCall = true;
                            AppConstant.isApplaunchFromDeepLink = true;
                            pendingDynamicLinkDataNew = pendingDynamicLinkData;
                            deepLink = pendingDynamicLinkData.getLink().toString();

                            // Hands the link URL to DynamicDeepLink, passing this activity both as
                            // context and as the RedirectInterface, and then closes the splash.
                            dynamicDeepLink = new DynamicDeepLink(Ced_MainActivity.this, Ced_MainActivity.this, deepLink, "", "",
                                    "", false);
                            finish();
                        }
                    }
                })
                .addOnFailureListener(this, e -> Log.w("getDynamic:onFailure", e));
    }
}
