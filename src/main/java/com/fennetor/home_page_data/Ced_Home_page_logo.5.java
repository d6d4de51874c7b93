/*
 * Routes notification deep links to the matching screen, picks the selected main category out of
 * cached category JSON, decides whether home-page layer data can come from the local cache or must
 * be requested again, and turns each returned layer into views by its type.
 * redirectToIntentFromNotification falls back to HomeCategoryLayerDataNew for any deep link it
 * does not recognise. getHomeLayerData checks the Pref entry, the reload-time setting and the
 * stored response time, then either renders cached data through setHomePageLayerData or asks for
 * fresh data through callToHomeBanner. Fresh data arrives through viewHomeLayerLiveData, and
 * setHomeLayerDataOne dispatches each layer to a builder such as setCounterView, which appends its
 * view to parentLL. The code reads and writes static state in MyApplicationClass, GlobleVariables
 * and Ced_New_home_page, so navigation choices made here change which tab and category other
 * screens see.
 */
package com.fennetor.home_page_data;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.lifecycle.MutableLiveData;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.fennetor.base.model.GetAllCategoryBase;
import com.fennetor.home_page_data.model.HomeBaseModel;
import com.fennetor.home_page_data.model.HomeLayerDataParamModel;
import com.fennetor.network.ApiClient;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.Ced_MageNative_Activity.CartListingNew;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_AccountDashboard;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_Login;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NewProductView;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_New_home_page;
import com.fennetor.ourapp.Ced_MageNative_Activity.FreeCartListActivity;
import com.fennetor.ourapp.Ced_MageNative_Activity.FullImageView;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_Activity.ScrollViewListener;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.Ced_Searchview;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.Ced_gift_card.Ced_gift_card;
import com.fennetor.ourapp.model.requestModel.BaseRequestModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.shop_in_shop.ShopInShop;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

public class Ced_Home_page_logo extends Ced_NavigationActivity implements ScrollViewListener {
    /**
     * Context used for Util.setLabel lookups in the search, product and counter paths, so it must
     * be assigned before those paths run.
     */
    Activity mActivity;
    /**
     * Used only by the IMAGE deep link, which rewrites it in place before passing it on.
     */
    private String imageLink;

    HomeLayerDataParamModel model;
    Ced_SessionManagement_login login;
    LinearLayout parentLL;
    /**
     * Main category id chosen by HomeCategoryLayerDataNew and sent as "Category_ID" by the search
     * deep link; it stays unchanged when no cached category is marked selected.
     */
    String categoryID = "";
    /**
     * Guava TypeToken captures the generic list type, so Gson builds ArrayList<GetAllCategoryBase>
     * rather than a list of untyped maps.
     */
    private final Type getCategoryData = new TypeToken<ArrayList<GetAllCategoryBase>>(){}.getType();
    /**
     * Filter JSON forwarded unchanged as an extra by the product, shop, search, tag and category
     * deep links.
     */
    private String filterString;


    /**
     * Chooses a target screen by comparing DEEPLINK with AppConstant values, so DEEPLINK must be
     * non-null. Most branches forward the deep link type and Id as extras so the target screen can
     * continue the navigation. Cart, order, account and try-order links need a session. Without
     * one they open Ced_Login with the same extras instead, and this activity stays open. Branches
     * that switch to a bottom tab also set GlobleVariables.SELECTED_TAB and
     * Ced_New_home_page.isHomePage, then finish this activity.
     */
    private void redirectToIntentFromNotification(String DEEPLINK, String Id) {
        if (DEEPLINK.equals(AppConstant.PRODUCT_DETAIL) || DEEPLINK.equals(AppConstant.PRODUCT_DETAIL_VIEW_ID)) {
            Intent intent = new Intent(Ced_Home_page_logo.this, Ced_NewProductView.class);
            intent.putExtra(AppConstant.DEEP_LINK_TYPE, DEEPLINK);
            intent.putExtra(AppConstant.SELECTION_CATEGORY_ID, Id);
            intent.putExtra(AppConstant.FILTER_STRING, filterString);
            startActivity(intent);
        } else if (DEEPLINK.equals(AppConstant.GIFT_CARD) || DEEPLINK.equals(AppConstant.GIFT_CARD_WITH_SELECTION)) {
            Intent intent = new Intent(Ced_Home_page_logo.this, Ced_gift_card.class);
            intent.putExtra(AppConstant.DEEP_LINK_TYPE, DEEPLINK);
            intent.putExtra(AppConstant.SELECTION_CATEGORY_ID, Id);
            startActivity(intent);
        } else if (DEEPLINK.equals(AppConstant.SHOP_DEEP_LINK)) {
            Intent intent = new Intent(Ced_Home_page_logo.this, ShopInShop.class);
            intent.putExtra(AppConstant.DEEP_LINK_TYPE, DEEPLINK);
            intent.putExtra(AppConstant.SELECTION_CATEGORY_ID, Id);
            intent.putExtra(AppConstant.LAYER_NAME, Util.setLabel(this, getResources().getString(R.string.shop_in_shop), LabelKey.SHOP_IN_SHOP_TITLE));
            intent.putExtra("shop_json_filter", filterString);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        } else if (DEEPLINK.equals(AppConstant.IMAGE)) {
            Intent intent = new Intent(Ced_Home_page_logo.this, FullImageView.class);
            // The check matches "r/image" but the replacement removes "/r/image"; for example
            // "a/r/image/b.jpg" becomes "a/b.jpg", while text with no slash before "r/image"
            // passes through unchanged.
            if (imageLink.contains("r/image")) {
                imageLink = imageLink.replace("/r/image", "");
            }
            intent.putExtra(AppConstant.DEEP_LINK_TYPE, DEEPLINK);
            intent.putExtra("full_image", imageLink);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        } else if (DEEPLINK.equals(AppConstant.CART)) {
            // Signed-in users are sent to the cart with tab "1" selected; this screen is finished,
            // so Back does not return here.
            if (login.isLoggedIn()) {
                select_Search();
                startActivity(new Intent(Ced_Home_page_logo.this, CartListingNew.class));
                Ced_New_home_page.isHomePage = "0";
                GlobleVariables.SELECTED_TAB = "1";
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                finish();
            } else {
                Intent intent = new Intent(getApplicationContext(), Ced_Login.class);
                intent.putExtra(AppConstant.DEEP_LINK_TYPE, DEEPLINK);
                intent.putExtra(AppConstant.SELECTION_CATEGORY_ID, Id);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }
        } else if (DEEPLINK.equals(AppConstant.ORDER_LISTING) || DEEPLINK.equals(AppConstant.ORDER_DETAIL) || DEEPLINK.equals(AppConstant.SECURITY) || DEEPLINK.equals(AppConstant.GIFT_CARD_REDMEE) || DEEPLINK.equals(AppConstant.TRACK_ORDER) || DEEPLINK.equals(AppConstant.ACCOUNT) || DEEPLINK.equals(AppConstant.WISH_LIST)) {
            if (login.isLoggedIn()) {
                select_Account();
                GlobleVariables.SELECTED_TAB = "3";
                Intent intent = new Intent(Ced_Home_page_logo.this, Ced_AccountDashboard.class);
                intent.putExtra(AppConstant.DEEP_LINK_TYPE, DEEPLINK);
                intent.putExtra(AppConstant.SELECTION_CATEGORY_ID, Id);
                startActivity(intent);
                Ced_New_home_page.isHomePage = "0";
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                finish();
            } else {
                Intent intent = new Intent(getApplicationContext(), Ced_Login.class);
                intent.putExtra(AppConstant.DEEP_LINK_TYPE, DEEPLINK);
                intent.putExtra(AppConstant.SELECTION_CATEGORY_ID, Id);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }
        } else if (DEEPLINK.equals(AppConstant.SEARCH) || DEEPLINK.equals(AppConstant.TAG_DEEP_LINK)) {
            Intent intent = new Intent(getApplicationContext(), Ced_Searchview.class);
            // A tag link shows a localised "product listing" label as both ID and title, while a
            // plain search link shows the raw Id as its search text.
            if (DEEPLINK.equals(AppConstant.TAG_DEEP_LINK)) {
                intent.putExtra("ID", Util.setLabel(mActivity, mActivity.getString(R.string.product_listing), "deeplink_tag_label"));
                intent.putExtra(AppConstant.LAYER_NAME, Util.setLabel(mActivity, mActivity.getString(R.string.product_listing), "deeplink_tag_label"));
            } else {
                intent.putExtra("ID", Id);
                intent.putExtra(AppConstant.LAYER_NAME, Id);
            }
            intent.putExtra("Category_ID", categoryID);
            if (DEEPLINK.equals(AppConstant.TAG_DEEP_LINK)) {
                intent.putExtra("tag_filter", filterString);
                intent.putExtra("isFrom", "ProductListing");
            } else {
                if (DEEPLINK.equals(AppConstant.SEARCH)) {
                    intent.putExtra("isFrom", "");
                    intent.putExtra("multi_filter", filterString);
                } else {
                    intent.putExtra("multi_filter", filterString);
                    intent.putExtra("isFrom", "search");
                }
            }
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing Ced_Searchview in the back stack rather
            // than stacking another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        } else if (DEEPLINK.equals(AppConstant.PRODUCT) || DEEPLINK.equals(AppConstant.PRODUCT_LIST)) {
            Intent intent = new Intent(getApplicationContext(), Ced_Searchview.class);
            // Category banners reuse the search screen. The category travels in "Category_ID",
            // "category_id" is left blank, and the title comes from the "deeplink_Category_label"
            // label.
            intent.putExtra("ID", Util.setLabel(mActivity, mActivity.getString(R.string.product_layer_deepLink), "deeplink_Category_label"));
            intent.putExtra(AppConstant.LAYER_NAME, Util.setLabel(mActivity, mActivity.getString(R.string.product_layer_deepLink), "deeplink_Category_label"));
            intent.putExtra("category_id", "");
            intent.putExtra("Category_ID", Id);
            intent.putExtra("isFrom", AppConstant.IS_CATEGORY_BANNER);
            intent.putExtra("multi_filter", filterString);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (DEEPLINK.equals(AppConstant.ACCOUNT_TRY_ORDER)) {
            if (login.isLoggedIn()) {
                select_Account();
                GlobleVariables.SELECTED_TAB = "3";
                Intent intent = new Intent(Ced_Home_page_logo.this, Ced_AccountDashboard.class);
                intent.putExtra(AppConstant.DEEP_LINK_TYPE, DEEPLINK);
                intent.putExtra(AppConstant.SELECTION_CATEGORY_ID, Id);
                startActivity(intent);
                Ced_New_home_page.isHomePage = "0";
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                finish();
            } else {
                Intent intent = new Intent(getApplicationContext(), Ced_Login.class);
                intent.putExtra(AppConstant.DEEP_LINK_TYPE, DEEPLINK);
                intent.putExtra(AppConstant.SELECTION_CATEGORY_ID, Id);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }
        } else if (DEEPLINK.equals(AppConstant.TRY_CART)) {
            GlobleVariables.SELECTED_TAB = "2";
            Ced_New_home_page.isHomePage = "0";
            show_sub_cat = "1";
            Intent intent = new Intent(Ced_Home_page_logo.this, FreeCartListActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            finish();
        } else {
            // Any unmatched link type does not navigate; it only refreshes the selected category
            // from the cache.
            Log.v("checkingggg", "HomeCategoryLayerData call andar 1212  ");
            HomeCategoryLayerDataNew();
        }
    }

    /**
     * Rebuilds the shared category list from JSON stored under CATEGORY_DATA. The old list is
     * cleared first, so any other holder of that list object sees it empty. With no stored value,
     * Gson gets an empty string and returns null, and the size checks skip the scan.
     */
    public void HomeCategoryLayerDataNew() {
        String json = Pref.getValue(Ced_Home_page_logo.this, AppConstant.CATEGORY_DATA, "");
        Gson gson = new Gson();
        if (MyApplicationClass.getAllCategoryBases != null) {
            MyApplicationClass.getAllCategoryBases.clear();
        }
        MyApplicationClass.getAllCategoryBases = gson.fromJson(json, getCategoryData);
        if (MyApplicationClass.getAllCategoryBases != null && MyApplicationClass.getAllCategoryBases.size() > 0  && (MyApplicationClass.getAllCategoryBases.get(0).getData().getCategories() != null && MyApplicationClass.getAllCategoryBases.get(0).getData().getCategories().size() > 0)) {
            if (MyApplicationClass.getAllCategoryBases != null && MyApplicationClass.getAllCategoryBases.get(0).getData().getCategories() != null && MyApplicationClass.getAllCategoryBases.get(0).getData().getCategories().size() > 0) {
                // Only the first GetAllCategoryBase is scanned, and the first category whose
                // getSelected() is true wins. Its main category id is written both to categoryID
                // and to MyApplicationClass.SELECTED_CATEGORY_ID.
                for (int i = 0; i < MyApplicationClass.getAllCategoryBases.get(0).getData().getCategories().size(); i++) {
                    if (MyApplicationClass.getAllCategoryBases.get(0).getData().getCategories().get(i).getSelected()) {
                        categoryID = MyApplicationClass.getAllCategoryBases.get(0).getData().getCategories().get(i).getMainCategoryId();
                        MyApplicationClass.SELECTED_CATEGORY_ID = MyApplicationClass.getAllCategoryBases.get(0).getData().getCategories().get(i).getMainCategoryId();
                        break;
                    }
                }
            }
        }
    }

    /*********************************** Api Calling and Caching Code for Home Screen Layer Data*****************************************/

    private String storeId = "";

    /**
     * Decides between cached and fresh layer data for one category. The Pref key is
     * HOME_PAGE_BANNER_DATA followed by the category id, so an empty categId looks up the bare
     * constant.
     */
    private void getHomeLayerData(String categId) {
        String id = AppConstant.HOME_PAGE_BANNER_DATA + categId;
        if (!Objects.equals(Pref.getValue(mActivity,id, ""), "")) {
            Log.e("Selected_Page","1323"+id);
            // If the reload-time setting has changed since
            // MyApplicationClass.layer_Optimize_reload_seconds was recorded, the cache is treated
            // as outdated and fresh data is requested.
            if (Util.notNullEmpty(realmManager.getSetting(AppConstant.HOME_PAGE_BANNER_RELOAD_TIME,"0")) && !MyApplicationClass.layer_Optimize_reload_seconds.equals(realmManager.getSetting(AppConstant.HOME_PAGE_BANNER_RELOAD_TIME,"0"))) {
                callToHomeBanner(categId);
            } else {
                HomeBaseModel getExistingData = getBannerModel(storeId,categId);
                if (getExistingData.getStoreResponseTime() != null) {
                    try {
                        // The reload limit comes from a string setting that defaults to "50". A
                        // value that is not numeric makes Integer.parseInt throw
                        // NumberFormatException, which this catch block does not handle.
                        String mTime = realmManager.getSetting(AppConstant.HOME_PAGE_BANNER_RELOAD_TIME, "50");
                        if (mTime != null && !mTime.equals("")) {
                            int autoFetchTime = Integer.parseInt(mTime);
                            // Example: with mTime "50", a date difference of 60 exceeds the limit,
                            // so the stored JSON is removed and a fresh request is sent. A
                            // difference of 30 falls through to the next check.
                            if (ViewUtils.givenTwoDatesDifferenceOne(getExistingData.getStoreResponseTime(), new Date()) > autoFetchTime) {
                                Log.e("Selected_Page","1336");
                                removeOldJSonFRomPref(storeId,categId);
                                callToHomeBanner(categId);
                            } else if (!getExistingData.getReloadCategoryTime().equals(mTime)) {
                                Log.e("Selected_Page","1341"+getExistingData.getReloadCategoryTime()+" "+mTime);
                                removeOldJSonFRomPref(storeId,categId);
                                callToHomeBanner(categId);
                            } else {
                                setHomePageLayerData(storeId,categId);
                            }

                        } else {
                            callToHomeBanner(categId);
                            Log.e("Selected_Page","1349"+id);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("Selected_Page","1355"+id);
                    doApiCallOrNot(storeId,categId);
                }
            }
        } else {
            Log.e("Selected_Page","1360"+id);
            doApiCallOrNot(storeId,categId);
        }
    }

    /**
     * Used when no response time is known: renders whatever checkHomeBannerDataISAvailable reports
     * as stored, and otherwise requests fresh data.
     */
    private void doApiCallOrNot(String storeId, String catId) {
        Log.e("Selected_Page","1357");
        if (checkHomeBannerDataISAvailable(storeId, catId)) {
            Log.e("Selected_Page","1361");
            setHomePageLayerData(storeId, catId);
        } else {
            Log.e("Selected_Page","1365");
            Log.v("lolo","1323");
            callToHomeBanner(catId);
        }
    }


    public MutableLiveData<ArrayList<HomeBaseModel>> viewHomeLayerLiveData;


    /**
     * Builds the request from the session store id, device country code and saved gender (default
     * "1"). An empty catId falls back to the LAYER_OPTIMIZATION_CATEGORY_ID setting.
     */
    private void callToHomeBanner(String catId) {
        Log.v("Selected page","home ke andar");
        model = new HomeLayerDataParamModel();
        if (catId.isEmpty()) {
            model.setCategoryId(realmManager.getSetting(AppConstant.LAYER_OPTIMIZATION_CATEGORY_ID, ""));
        } else {
            model.setCategoryId(catId);
        }
        model.setStoreId(ced_sessionManagement_login.getStoreId());
        model.setCountryId(ViewUtils.getCountryCode(Ced_Home_page_logo.this));
        model.setGenderId(Pref.getValue(getApplicationContext(), AppConstant.SELECTED_GENDER, "1"));
        // Platform and app version are added to the request only when
        // MyApplicationClass.isVersionAndPlatformPass is set.
        if (MyApplicationClass.isVersionAndPlatformPass) {
            model.setRequestPlatform("android");
            model.setAppVersion("4.8.0");
        }
        BaseRequestModel requestModel = new BaseRequestModel();
        requestModel.setParameters(model);
        // The call does not return data here; ApiClient delivers the result into
        // viewHomeLayerLiveData, so rendering happens in whatever observes that field.
        ApiClient.callApi(ApiClient.getClient().getHomeLayerData(requestModel), viewHomeLayerLiveData);
    }

    /**
     * Dispatches each layer by its layerType string, in response order. Layers with a null type,
     * or a type outside "1" to "5", are skipped without error.
     */
    private void setHomeLayerDataOne(ArrayList<HomeBaseModel.Result> response) {
        for (int i = 0; i < response.size(); i++) {
            if (response.get(i).getLayerType() != null) {
                if (response.get(i).getLayerType().equals("1")) {
                    // A type "1" layer with two or more items goes to setBannerView, and one with
                    // zero or one item goes to setRecommandView. Both also get the layer's
                    // position i.
                    if (response.get(i).getLayerData().size() > 1) {
                        setBannerView(response.get(i), i);
                    } else {
                        setRecommandView(response.get(i), i);
                    }
                }
                if (response.get(i).getLayerType().equals("2")) {
                    setTextView(response.get(i));
                }
                if (response.get(i).getLayerType().equals("3")) {
                    // Type "3" layers with no items are dropped, so no empty brand view is built.
                    if (response.get(i).getLayerData().size() > 0) {
                        setBrandView(response.get(i));
                    }
                }

                if (response.get(i).getLayerType().equals("4")) {
                    setCounterView(response.get(i));
                }
                if (response.get(i).getLayerType().equals("5")) {
                    setProductHorizontalListView(response.get(i));
                }
            }
        }
    }

    /**
     * Builds one countdown layer. It labels the day, hour, minute and second units through
     * Util.setLabel, applies the layer's spacing, then passes the digit views and their containers
     * to setTimer before adding the row to parentLL.
     */
    private void setCounterView(HomeBaseModel.Result modelResult) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent discards the root's XML layout params, which is why spacing
        // is applied to timerLL instead.
        View view = inflater.inflate(R.layout.row_count_down_layer, null);

        LinearLayout timerLL = (LinearLayout) view.findViewById(R.id.timerLL);
        TextView timeReamingTV = (TextView) view.findViewById(R.id.timeReamingTV);
        TextView txtDay = (TextView) view.findViewById(R.id.txtDay);
        TextView txtHours = (TextView) view.findViewById(R.id.txtHours);
        TextView txtMin = (TextView) view.findViewById(R.id.txtMin);
        TextView txtSec = (TextView) view.findViewById(R.id.txtSec);

        TextView dayTitleTV = (TextView) view.findViewById(R.id.dayTitleTV);
        TextView HoursTitleTV = (TextView) view.findViewById(R.id.HoursTitleTV);
        TextView MinTitleTV = (TextView) view.findViewById(R.id.MinTitleTV);
        TextView SecTitleTV = (TextView) view.findViewById(R.id.SecTitleTV);

        RelativeLayout rlDay = (RelativeLayout) view.findViewById(R.id.rlDay);
        RelativeLayout rlHours = (RelativeLayout) view.findViewById(R.id.rlHours);
        RelativeLayout rlMin = (RelativeLayout) view.findViewById(R.id.rlMin);
        RelativeLayout rlSec = (RelativeLayout) view.findViewById(R.id.rlSec);

        dayTitleTV.setText(Util.setLabel(mActivity, mActivity.getString(R.string.timer_days), "timer_days"));
        HoursTitleTV.setText(Util.setLabel(mActivity, mActivity.getString(R.string.timer_hours), "timer_hours"));
        MinTitleTV.setText(Util.setLabel(mActivity, mActivity.getString(R.string.timer_minutes), "timer_minutes"));
        SecTitleTV.setText(Util.setLabel(mActivity, mActivity.getString(R.string.timer_seconds), "timer_seconds"));
        timeReamingTV.setText(Util.setLabel(mActivity, mActivity.getString(R.string.time_remaining), "time_remaining"));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Top and bottom spacing come from the layer as strings, read as pixels. For example "12"
        // and "" give a 12 px top margin and 0 px bottom margin. Null or empty values mean 0, and
        // non-numeric values make Integer.parseInt throw.
        layoutParams.setMargins(0, (modelResult.getLayerTopSpace() != null && !modelResult.getLayerTopSpace().equals("")) ? Integer.parseInt(modelResult.getLayerTopSpace()) : 0, 0, (modelResult.getLayerBottomSpace() != null && !modelResult.getLayerBottomSpace().equals("")) ? Integer.parseInt(modelResult.getLayerBottomSpace()) : 0);

        timerLL.setLayoutParams(layoutParams);
        setTimer(modelResult, txtDay, txtHours, txtMin, txtSec, rlDay, rlHours, rlMin, rlSec, timerLL);
        parentLL.addView(view);
    }

}
