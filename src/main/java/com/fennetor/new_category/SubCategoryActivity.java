/*
 * Shows one level of a category tree: the tapped subcategory arrives serialized in the launching
 * intent, its children fill a vertical list, and a tap on a child either opens another instance of
 * this same screen one level deeper or leaves for the screen its layer option selects. onCreate
 * must run getIntentData before initView, since initView reads the subcategory's name and child
 * list. For layer option 7, onItemClickEvent first builds a tag filter into tagParentJson, which
 * reDirectView then reads when it starts the search view, so the two calls share that field and
 * their order matters. The session's store locale picks the back icon and the store code sent to
 * analytics.
 */
package com.fennetor.new_category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.base.model.GetAllCategoryBase;
import com.fennetor.brandScreen.BrandActivity;
import com.fennetor.new_category.adapter.NewSubCategoryAdapter;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NewProductView;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.Ced_MageNative_Activity.FreeCartListActivity;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.Ced_Searchview;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.Ced_gift_card.Ced_gift_card;
import com.fennetor.ourapp.HomeBannerModel;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Util;
import com.fennetor.shop_in_shop.ShopInShop;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts its layout inside the navigation activity's frame container and serves as both the back
 * button's click listener and the adapter's item listener.
 */
public class SubCategoryActivity extends Ced_NavigationActivity implements View.OnClickListener, NewSubCategoryAdapter.OnItemClickListener {
    private NewSubCategoryAdapter newSubCategoryAdapter;
    /**
     * The node this screen displays; its children become the list rows and its main category name
     * becomes the header title.
     */
    private GetAllCategoryBase.Subcategory subcategory;
    Ced_SessionManagement_login ced_sessionManagement_login;
    /**
     * Parsed id/value pairs from the last tag string, rebuilt from scratch on every call to
     * getTagFilterString.
     */
    private static ArrayList<HomeBannerModel.TagModel> tagModelArrayList;
    /**
     * tagParentJson wraps tagValueJson under the key "tag"; it stays null until a layer option 7
     * item is tapped, and reDirectView adds the filter extra only when it is non-null.
     */
    private static JSONObject tagParentJson, tagValueJson;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tagModelArrayList = new ArrayList<>();
        // The subcategory layout is inflated into the parent activity's frame container and
        // attached at once, so the findViewById calls in initView can locate its views.
        ViewGroup viewGroup = findViewById(R.id.MageNative_frame_container);
        getLayoutInflater().inflate(R.layout.layout_subcategory_view, viewGroup, true);
        ced_sessionManagement_login = new Ced_SessionManagement_login(getApplicationContext());
        // initView needs the subcategory, so this runs first; the launching intent must carry a
        // Subcategory under the "model" key.
        getIntentData();
        initView();
        // Hides the parent's mainRL and shows its bottom toolbar, which exist only after the
        // inherited setup in super.onCreate has run.
        mainRL.setVisibility(View.GONE);
        bottom_toolbar.setVisibility(View.VISIBLE);
    }

    private void getIntentData() {
        subcategory = (GetAllCategoryBase.Subcategory) getIntent().getSerializableExtra("model");
    }

    private void initView() {

        AppCompatTextView txtHeaderTitle = findViewById(R.id.txtHeaderTitle);
        AppCompatImageView imageBackBtn = findViewById(R.id.imageBackBtn);

        txtHeaderTitle.setText(subcategory.getMainCategoryName());

        RecyclerView subCategoryRV = findViewById(R.id.subCategoryRV);
        subCategoryRV.setLayoutManager(new LinearLayoutManager(
                this,
                RecyclerView.VERTICAL,
                false
        ));
        // The adapter receives the store locale and the child list; row taps come back through
        // onItemClickEvent once the listener below is set.
        newSubCategoryAdapter = new NewSubCategoryAdapter(
                SubCategoryActivity.this,
                ced_sessionManagement_login.getStoreLocale(),
                subcategory.getSubcategories());
        subCategoryRV.setAdapter(newSubCategoryAdapter);
        newSubCategoryAdapter.SetOnItemClickListener(this);
        imageBackBtn.setOnClickListener(this);
        // Any locale other than "en" gets the round right-to-left back icon.
        if (ced_sessionManagement_login.getStoreLocale().equals("en")) {
            imageBackBtn.setImageResource(R.drawable.icon_back_white);
        } else {
            imageBackBtn.setImageResource(R.drawable.icon_back_white_round_rtl);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.imageBackBtn) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // The fade transition is applied after finishing, so leaving matches the fade used
        // whenever this screen opens another one.
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    /**
     * Handles a row tap in three steps: build the tag filter for option 7, log a category view,
     * then navigate.
     */
    @Override
    public void onItemClickEvent(int position, GetAllCategoryBase.Subcategory subcategory) {
        onItemClickEvent(this, subcategory);
    }

    /**
     * The row tap itself, shared with the tabs of NewDynamicCategory (ChildCategoryViewFragment),
     * whose rows are the first level of the same tree.
     */
    public static void onItemClickEvent(Activity activity, GetAllCategoryBase.Subcategory subcategory) {
        Ced_SessionManagement_login ced_sessionManagement_login = new Ced_SessionManagement_login(activity);
        if (subcategory != null) {
            // The tag filter is built before navigation so reDirectView finds it in tagParentJson;
            // for this option the redirect id holds the tag string that gets parsed.
            if (subcategory.getLayerOption() != null) {
                if (subcategory.getLayerOption().equals("7")) {
                    getTagFilterString(subcategory.getRedirectId());
                }
            }
        }
        // A missing customer id is sent to analytics as an empty string.
        String customer_id_str = "";
        if (ced_sessionManagement_login.getCustomerid() != null) {
            customer_id_str = ced_sessionManagement_login.getCustomerid();
        }
        // Only "ar" maps to "ar"; every other locale is reported as "en".
        String storeId = "en";
        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
            storeId = "ar";
        }
        MyApplicationClass.callAnalyticsCategoryView(
                subcategory.getMainCategoryId(),
                customer_id_str,
                "4.8.0",
                storeId
        );
        // A child with further children reopens this same activity with that child as the new
        // model, stacking one instance per level, so back walks up the tree one level at a time.
        if (subcategory.getHasChild()) {
            Intent intent = new Intent(activity, SubCategoryActivity.class);
            intent.putExtra("model", subcategory);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        } else {
            reDirectView(activity, subcategory, tagParentJson);
        }
    }

    /**
     * Leaf navigation keyed on the layer option string. In most branches the target id prefers the
     * redirect id and falls back to the main category id when the redirect id is null or empty. A
     * null layer option goes to the search view as a dynamic category; values matched by no
     * branch, including 3 and 9, start nothing.
     * A leaf on a tab of NewDynamicCategory (ChildCategoryViewFragment) is routed here too.
     */
    public static void reDirectView(Activity activity, GetAllCategoryBase.Subcategory SubcategoryObj, JSONObject tagParentJson) {
        //layerOption 2 is product, 6 is shop in shop
        if (SubcategoryObj.getLayerOption() != null) {
            if (SubcategoryObj.getLayerOption().equals("2")) {
                Intent i = new Intent(activity, Ced_NewProductView.class);
                if (Util.notNullEmpty(SubcategoryObj.getRedirectId()))
                    i.putExtra(AppConstant.PRODUCT_ID, SubcategoryObj.getRedirectId());
                else
                    i.putExtra(AppConstant.PRODUCT_ID, SubcategoryObj.getMainCategoryId());
                activity.startActivity(i);
                activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            } else if (SubcategoryObj.getLayerOption().equals("6")) {
                Intent i = new Intent(activity, ShopInShop.class);
                if (Util.notNullEmpty(SubcategoryObj.getRedirectId()))
                    i.putExtra(AppConstant.CATEGORY_ID, SubcategoryObj.getRedirectId());
                else
                    i.putExtra(AppConstant.CATEGORY_ID, SubcategoryObj.getMainCategoryId());

                // The layer name falls back to the localized shop-in-shop label when the category
                // name is null or empty.
                if (Util.notNullEmpty(SubcategoryObj.getMainCategoryName()))
                    i.putExtra(AppConstant.LAYER_NAME, SubcategoryObj.getMainCategoryName());
                else
                    i.putExtra(AppConstant.LAYER_NAME, Util.setLabel(activity, activity.getResources().getString(R.string.shop_in_shop), LabelKey.SHOP_IN_SHOP_TITLE));
                activity.startActivity(i);

                activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

            } else if (SubcategoryObj.getLayerOption().equals("4")) {

                Intent mageInt = new Intent(activity, Ced_gift_card.class);
                // The gift card id is the raw redirect id, with no fallback to the main category
                // id.
                mageInt.putExtra(AppConstant.GIFT_CARD_ID, SubcategoryObj.getRedirectId());
                activity.startActivity(mageInt);
                activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            } else if (SubcategoryObj.getLayerOption().equals("7")) {
                // Option 7 sends the globally selected category id rather than this item's id,
                // together with the tag filter built in onItemClickEvent; CLEAR_TOP clears
                // activities above an existing search view in the back stack.
                Intent mageNativeIntent_ = new Intent(activity, Ced_Searchview.class);
                mageNativeIntent_.putExtra("isFrom", AppConstant.IS_CATEGORY_BANNER);
                mageNativeIntent_.putExtra(AppConstant.LAYER_NAME, SubcategoryObj.getMainCategoryName());
                mageNativeIntent_.putExtra(AppConstant.CATEGORY_ID, MyApplicationClass.SELECTED_CATEGORY_ID);
                if (tagParentJson != null) {
                    mageNativeIntent_.putExtra("tag_filter", tagParentJson.toString());
                }
                mageNativeIntent_.putExtra(AppConstant.IS_FROM, AppConstant.IS_DYNAMIC_CATEGORY);
                mageNativeIntent_.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(mageNativeIntent_);
                activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            } else if (SubcategoryObj.getLayerOption().equals("11")) {
                // Option 11 and option 0 send the same extras; only option 11 adds CLEAR_TOP.
                Intent mageNativeIntent = new Intent(activity, Ced_Searchview.class);
                mageNativeIntent.putExtra(AppConstant.LAYER_NAME, SubcategoryObj.getMainCategoryName());
                if (Util.notNullEmpty(SubcategoryObj.getRedirectId()))
                    mageNativeIntent.putExtra(AppConstant.CATEGORY_ID, SubcategoryObj.getRedirectId());

                else
                    mageNativeIntent.putExtra(AppConstant.CATEGORY_ID, SubcategoryObj.getMainCategoryId());
                mageNativeIntent.putExtra(AppConstant.IS_FROM, AppConstant.IS_DYNAMIC_CATEGORY);
                mageNativeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(mageNativeIntent);
                activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            } else if (SubcategoryObj.getLayerOption().equals("0")) {
                Intent mageNativeIntent = new Intent(activity, Ced_Searchview.class);
                mageNativeIntent.putExtra(AppConstant.LAYER_NAME, SubcategoryObj.getMainCategoryName());
                if (Util.notNullEmpty(SubcategoryObj.getRedirectId()))
                    mageNativeIntent.putExtra(AppConstant.CATEGORY_ID, SubcategoryObj.getRedirectId());
                else
                    mageNativeIntent.putExtra(AppConstant.CATEGORY_ID, SubcategoryObj.getMainCategoryId());

                mageNativeIntent.putExtra(AppConstant.IS_FROM, AppConstant.IS_DYNAMIC_CATEGORY);
                activity.startActivity(mageNativeIntent);
                activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            } else if (SubcategoryObj.getLayerOption().equals("12")) {
                // These static values are set before the start call, so they already hold their
                // new values when the free cart list screen opens.
                GlobleVariables.SELECTED_TAB="2";
                Ced_Home_page_logo.isHomePage = "0";
                activity.startActivity(new Intent(activity, FreeCartListActivity.class));
                activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            } else if (SubcategoryObj.getLayerOption().equals("3") || SubcategoryObj.getLayerOption().equals("9")) {

            } else if (SubcategoryObj.getLayerOption().equals("14")) {
                // The brand option also passes the category's brand value under BRAND_ID alongside
                // the category id and name.
                Intent mageNativeIntent_ = new Intent(activity.getApplicationContext(), BrandActivity.class);
                if (Util.notNullEmpty(SubcategoryObj.getRedirectId()))
                    mageNativeIntent_.putExtra(AppConstant.CATEGORY_ID, SubcategoryObj.getRedirectId());
                else
                    mageNativeIntent_.putExtra(AppConstant.CATEGORY_ID, SubcategoryObj.getMainCategoryId());
                mageNativeIntent_.putExtra(AppConstant.BRAND_ID, SubcategoryObj.getCategoryBrand());
                mageNativeIntent_.putExtra(AppConstant.LAYER_NAME, SubcategoryObj.getMainCategoryName());
                activity.startActivity(mageNativeIntent_);
                activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }
        } else {
            // With no layer option this follows the same search view path as option 0.
            Intent i = new Intent(activity, Ced_Searchview.class);
            i.putExtra(AppConstant.IS_FROM, AppConstant.IS_DYNAMIC_CATEGORY);
            i.putExtra(AppConstant.LAYER_NAME, SubcategoryObj.getMainCategoryName());
            if (Util.notNullEmpty(SubcategoryObj.getRedirectId()))
                i.putExtra(AppConstant.CATEGORY_ID, SubcategoryObj.getRedirectId());

            else
                i.putExtra(AppConstant.CATEGORY_ID, SubcategoryObj.getMainCategoryId());
            activity.startActivity(i);
            activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

        }
    }

    /**
     * Parses a comma-separated list of id/value pairs into {"tag":{id:value,...}} stored in
     * tagParentJson; the return value carries nothing. Example: "12/red,15/blue" gives
     * {"tag":{"12":"red","15":"blue"}}. Each item needs a "/" followed by a value, or reading
     * element 1 throws; a repeated id keeps its last value because put replaces the earlier one.
     */
    public static String getTagFilterString(String categItemTags) {
        // A fresh list on each call, so tags from an earlier tap never carry over.
        tagModelArrayList = new ArrayList<>();
        String tags[] = categItemTags.split(",");
        for (String tagItemCommaString : tags) {
            String tagItemCommaStringArr[] = tagItemCommaString.split("/");
            tagModelArrayList.add(new HomeBannerModel.TagModel(tagItemCommaStringArr[0], tagItemCommaStringArr[1]));
        }
        // Both objects are recreated, so a previous filter is replaced rather than merged.
        tagParentJson = new JSONObject();
        tagValueJson = new JSONObject();
        for (int i = 0; i < tagModelArrayList.size(); i++) {
            try {
                tagValueJson.put(tagModelArrayList.get(i).getTagId(), tagModelArrayList.get(i).getTagValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            tagParentJson.put("tag", tagValueJson);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
