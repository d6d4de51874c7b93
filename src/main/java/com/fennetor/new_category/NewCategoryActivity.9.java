/*
 * Builds and manages the filter panel of a category product listing. It inflates a price range
 * slider into parentLL, keeps level-one and level-two category selections in step with the fetched
 * filter list, and clears all filter state on reset. Filter choices are collected in filterJson,
 * in several ID strings and in Model lists. The price panel's open state is also stored in Pref
 * under IS_PRICE_FILTER_SELECTED, so it carries over when the panel is rebuilt; onDestroy and
 * resetData clear it. setFilter stores the chosen level codes, then closes the popup and reloads
 * the category with current set to 1.
 */
package com.fennetor.new_category;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.fennetor.filter_adapter.model.Model;
import com.fennetor.filter_adapter.model.SizeTypeModel;
import com.fennetor.new_category.adapter.SubCategoryAdapter;
import com.fennetor.new_category.adapter.TypeCatAdapter;
import com.fennetor.new_category.model.CategoryProductListModel;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.filter_model.FilterNewModel;
import com.fennetor.ourapp.filter_model.FilterSaveData;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class NewCategoryActivity extends Ced_NavigationActivity implements ViewTreeObserver.OnScrollChangedListener, Animation.AnimationListener {

    /**
     * Collects the chosen filter values, keyed by attribute code. The price entry maps the fixed
     * key "0.0-0.0" to a rounded "min-max" string, for example {"<attCode>":{"0.0-0.0":"10-250"}}.
     * resetData replaces it with a new empty object.
     */
    private JSONObject filterJson = new JSONObject();
    /**
     * Currently selected price bounds. setPriceRangeData and the slider listener both write them.
     */
    private float leftPrice, rightPrice;
    LinearLayout parentLL;

    /**
     * resetData sets both to -1.
     */
    private int level1Pos, level2Pos;

    /**
     * Toolbar height measured in getHeightWidth; it stays 0 until the first layout pass completes.
     */
    private int height = 0;
    /**
     * Measured size of the title_img banner, captured once in getHeightWidth.
     */
    private int bannerImageWidth;
    private int bannerImageHeight;
    /**
     * Two writers share this flag. The slider listener sets it true when either thumb is away from
     * the full bounds. The price header click flips it along with the panel visibility.
     */
    boolean isSelectedPrice = false;
    boolean isLevalOneSelcted = false;
    boolean isLevalTwoSelcted = false;
    private boolean isFilterApply;

    /**
     * setFilter resets this to 1 before reloading the category.
     */
    int current = 1;

    AppCompatImageView title_img;

    FilterSaveData filterSaveData;

    /**
     * Endpoint that getFilterData posts to; it is empty by default.
     */
    private String filterDataUrl = "";

    /**
     * Selected filter IDs; resetData clears each of them to an empty string.
     */
    private String sizeID = "";
    private String typeID = "";
    private String catLeval2 = "";
    private String dynamicFilter = "";
    private String brandID;
    private String colorID;
    private String typeSection;

    /**
     * These are final, so resetArrayList clears them in place rather than reassigning them.
     */
    private final ArrayList<Model> typeArrayList;
    private final ArrayList<Model> colorArrayList;
    private final ArrayList<Model> brandArrayList;
    private final ArrayList<Model> categoryArrayList;
    private final ArrayList<Model> categoryLevalTwoArrayList;
    private final ArrayList<Model> dynamicFilterArray;

    private Toolbar toolbar;


    /**
     * Inflates the price view, works out the slider bounds and current selection, wires the
     * listeners and appends the view to parentLL. When a saved filter is applied (filterSaveData
     * is non-null and isFilterApply is true), it uses the saved min/max unless either is empty or
     * "0.0", and it seeds filterJson. Otherwise it uses the full bounds from the first filter data
     * entry. Without a saved filter, the slider covers and selects the full range, and filterJson
     * is untouched until the user moves a thumb.
     */
    private void setPriceRangeData(FilterNewModel.Filter filter) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // The view is inflated with no parent, so its layout params come from parentLL when it is
        // added at the end of this method.
        View priceView = inflater.inflate(R.layout.price_seekbar_view, null);
        AppCompatTextView priceTitleTV = priceView.findViewById(R.id.priceTitleTV);
        AppCompatImageView priceDownIv = priceView.findViewById(R.id.priceDownIV);
        AppCompatTextView startPriceTV = priceView.findViewById(R.id.startPriceTV);
        AppCompatTextView toTV = priceView.findViewById(R.id.toTV);
        AppCompatTextView endPriceTV = priceView.findViewById(R.id.endPriceTV);
        RelativeLayout llPrice = priceView.findViewById(R.id.llPrice);
        RangeSeekBar priceRangeSeekBar = priceView.findViewById(R.id.rangeSeekBar);
        RelativeLayout rlPrice = priceView.findViewById(R.id.rlPrice);

        priceTitleTV.setText(filter.getAttLabel());

        toTV.setText(Util.setLabel(mActivity, getString(R.string.to_without_colon), "to_without_colon"));

        if (filterSaveData != null && isFilterApply) {

            // The value is "true" only after the user has moved the slider; any other value,
            // including an empty one, keeps the panel collapsed.
            String isApply = Pref.getValue(mActivity, AppConstant.IS_PRICE_FILTER_SELECTED, "");

            if (Util.notNullEmpty(isApply) && isApply.equals("true")) {
                priceRangeSeekBar.setVisibility(View.VISIBLE);
                priceDownIv.setImageResource(R.drawable.up_new_arrow);
                llPrice.setVisibility(View.VISIBLE);
            } else {
                priceRangeSeekBar.setVisibility(View.GONE);
                llPrice.setVisibility(View.GONE);
                priceDownIv.setImageResource(R.drawable.down_new_arrow);

            }

            // Here "0.0" counts as unset, so a saved 0.0 bound falls back to the server bounds.
            if (Util.notNullEmpty(filterSaveData.getSelectedMinPrice()) && Util.notNullEmpty(filterSaveData.getSelectedMaxPrice()) && !filterSaveData.getSelectedMinPrice().equals("0.0") && !filterSaveData.getSelectedMaxPrice().equals("0.0")) {

                leftPrice = Float.parseFloat(filterSaveData.getSelectedMinPrice());
                rightPrice = Float.parseFloat(filterSaveData.getSelectedMaxPrice());

            } else {

                leftPrice = Float.parseFloat(filter.getFilterData().get(0).getMinPrice());
                rightPrice = Float.parseFloat(filter.getFilterData().get(0).getMaxPrice());

            }

            // Equal bounds are widened by one so the displayed range is never empty. For example,
            // 50 and 50 become 50 to 51, and the labels read "50" and "51".
            if (leftPrice == rightPrice) {
                rightPrice += 1;
            }

            // Labels show the rounded value followed by the localized currency label; Math.round
            // on a float gives an int, so 49.6 is shown as 50.
            startPriceTV.setText(Math.round(leftPrice) + " " + Util.setLabel(mActivity, getString(R.string.sar), "sar"));
            endPriceTV.setText(Math.round(rightPrice) + " " + Util.setLabel(mActivity, getString(R.string.sar), "sar"));


            // The slider range always spans the server's full bounds, while the progress is the
            // saved or default selection. When min equals max, the range becomes min to max+1 and
            // the progress is left unset.
            float min = Float.parseFloat(filter.getFilterData().get(0).getMinPrice());
            float max = Float.parseFloat(filter.getFilterData().get(0).getMaxPrice());

            if (min == max) {
                priceRangeSeekBar.setRange(min, max + 1);
            } else {
                priceRangeSeekBar.setRange(min, max);
                priceRangeSeekBar.setProgress(leftPrice, rightPrice);
            }

            try {
                Log.d("TAG", "Code :" + filter.getAttCode());
                // Seeds filterJson with the restored selection, so an applied price filter is
                // still present even if the user never touches the slider.
                filterJson.put(filter.getAttCode(), new JSONObject().put("0.0-0.0", Math.round(leftPrice) + "-" + Math.round(rightPrice)));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {

            leftPrice = Float.parseFloat(filter.getFilterData().get(0).getMinPrice());
            rightPrice = Float.parseFloat(filter.getFilterData().get(0).getMaxPrice());

            if (leftPrice == rightPrice) {
                rightPrice += 1;
            }

            startPriceTV.setText(Math.round(leftPrice) + " " + Util.setLabel(mActivity, getString(R.string.sar), "sar"));
            endPriceTV.setText(Math.round(rightPrice) + " " + Util.setLabel(mActivity, getString(R.string.sar), "sar"));

            priceRangeSeekBar.setRange(leftPrice, rightPrice);
            priceRangeSeekBar.setProgress(leftPrice, rightPrice);

        }

        // Each move replaces the price entry in filterJson and refreshes both labels.
        priceRangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

                // Exact float comparison: the selection counts as custom if either thumb differs
                // from the full bounds. With bounds 0 to 500, thumbs at 0 and 400 set the flag to
                // true.
                if (Float.parseFloat(filter.getFilterData().get(0).getMinPrice()) == leftValue && Float.parseFloat(filter.getFilterData().get(0).getMaxPrice()) == rightValue) {
                    isSelectedPrice = false;
                } else {
                    isSelectedPrice = true;
                }

                leftPrice = leftValue;
                rightPrice = rightValue;

                try {
                    filterJson.put(filter.getAttCode(), new JSONObject().put("0.0-0.0", Math.round(leftPrice) + "-" + Math.round(rightPrice)));
                    startPriceTV.setText(Math.round(leftPrice) + " " + Util.setLabel(mActivity, getString(R.string.sar), "sar"));
                    endPriceTV.setText(Math.round(rightPrice) + " " + Util.setLabel(mActivity, getString(R.string.sar), "sar"));

                    // Stored whenever the range changes, even when it is moved back to the full
                    // bounds. The panel therefore opens expanded the next time setPriceRangeData
                    // restores an applied filter.
                    Pref.setValue(mActivity, AppConstant.IS_PRICE_FILTER_SELECTED, "true");

                    Log.e("PRICE_VALUE", "IS == " + String.valueOf(filterJson));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean b) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean b) {
            }

        });


        // The header toggles the slider and its labels together and swaps the arrow icon to match.
        rlPrice.setOnClickListener(v -> {

            if (isSelectedPrice) {
                priceRangeSeekBar.setVisibility(View.GONE);
                llPrice.setVisibility(View.GONE);
                priceDownIv.setImageResource(R.drawable.down_new_arrow);
                isSelectedPrice = false;
            } else {
                priceRangeSeekBar.setVisibility(View.VISIBLE);
                llPrice.setVisibility(View.VISIBLE);
                priceDownIv.setImageResource(R.drawable.up_new_arrow);
                isSelectedPrice = true;
            }

        });


        // The view is appended after any views already in parentLL, so the order of calls decides
        // where the price section appears.
        parentLL.addView(priceView);

    }

    Activity mActivity;
    ArrayList<SizeTypeModel> sizeArrIDList;
    private SubCategoryAdapter subCategoryAdapter;
    private TypeCatAdapter typeAdapter;
    ArrayList<FilterNewModel.Filter> filterArrayList;
    private ArrayList<CategoryProductListModel.Filterlevel1> level_1_list;
    private ArrayList<CategoryProductListModel.Filterlevel2> level_2_list;

    /**
     * Builds a JSON body with the id, store id, app version and platform, then POSTs it to
     * filterDataUrl through Ced_ClientRequestResponseRest. When the reply's status is "true", the
     * callback passes the current filterArrayList to setFilterDataList.
     */
    private void getFilterData(String id) {

        JSONObject param = new JSONObject();

        // A failed put is only logged; the request is still sent with whatever fields were added.
        try {
            param.put("id", id);
            param.put("store_id", ced_sessionManagement_login.getStoreId());
            param.put("app_version", "4.8.0");
            param.put("request_platform", "android");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            new Ced_ClientRequestResponseRest(obj -> {

                try {
                    // getString throws JSONException when there is no status key; that is caught
                    // and logged, and nothing else happens.
                    if (((JSONObject) obj).getString("status").equals("true")) {

                        setFilterDataList(filterArrayList);


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }, this, "POST", param.toString()).execute(filterDataUrl);

        } catch (Exception e) {
            e.printStackTrace();

            // If starting the request throws, the user goes to Ced_MainActivity. CLEAR_TASK
            // together with NEW_TASK removes the existing back stack, a fade transition is
            // applied, and Constants.intent is broadcast locally.
            Intent home = new Intent(getApplicationContext(), Ced_MainActivity.class);
            home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(home);
            overridePendingTransition(com.fennetor.ourapp.R.anim.anim_fade_in, com.fennetor.ourapp.R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }

    }


    /**
     * setFilter sets this and resetData clears it.
     */
    private boolean isFromFilter;


    private String level_1_code = "", level_1_filter_code = "", level_1_filter_value = "", level_2_code = "", level_2_filter_code = "", level_2_filter_value = "";


    /**
     * The label parameters are stored in level_1_code and level_2_code, while the code and value
     * parameters go into the *_filter_code and *_filter_value fields. All fields are assigned
     * before the popup is closed and intiCategoryAPI(pid) runs, and current is reset to 1 first.
     */
    private void setFilter(String pid, String cat_type, String level_1_lable, String level_2_lable, String level_1_code, String level_1_value, String level_2_code, String level_2_value) {

        this.level_1_code = level_1_lable;
        this.level_2_code = level_2_lable;

        this.level_1_filter_code = level_1_code;
        this.level_1_filter_value = level_1_value;

        this.level_2_filter_code = level_2_code;
        this.level_2_filter_value = level_2_value;

        isFromFilter = true;

        filterPopUpClose();
        current = 1;
        intiCategoryAPI(pid);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag here means the next instance does not see "true" and starts with the
        // price panel collapsed.
        Pref.setValue(mActivity, AppConstant.IS_PRICE_FILTER_SELECTED, "");

    }

    private String catValue, catAttributeLevelCode1, catAttributeLevel1, catAttributeLevelCode2, catAttributeLevel2;

    /**
     * Returns every filter selection to empty. It clears the ID strings, flags and lists, blanks
     * the three filter Pref keys, replaces filterJson and hides txtNotIcon. It also sets level1Pos
     * and level2Pos to -1.
     */
    final void resetData() {

        level1Pos = -1;
        level2Pos = -1;
        level_1_code = "";
        level_2_code = "";
        isLevalOneSelcted = false;
        isLevalTwoSelcted = false;
        typeSection = "";

        catAttributeLevel1 = "";
        catAttributeLevel2 = "";

        level_1_filter_code = "";
        level_2_filter_code = "";

        catAttributeLevelCode1 = "";
        catAttributeLevelCode2 = "";

        sizeID = "";
        typeID = "";
        brandID = "";
        colorID = "";
        catLeval2 = "";
        dynamicFilter = "";

        isFromFilter = false;
        isFilterApply = false;

        resetArrayList();

        Pref.setValue(mActivity, AppConstant.FILTER_SAVE_LIST, "");
        Pref.setValue(mActivity, AppConstant.SIZE_SAVE_LIST, "");
        Pref.setValue(mActivity, AppConstant.IS_PRICE_FILTER_SELECTED, "");

        filterJson = new JSONObject();

        txtNotIcon.setVisibility(View.GONE);

    }

    /**
     * Clears every selection list in place. level_1_list, level_2_list and sizeArrIDList must be
     * non-null before this runs.
     */
    private void resetArrayList() {
        level_1_list.clear();
        level_2_list.clear();
        categoryArrayList.clear();
        colorArrayList.clear();
        typeArrayList.clear();
        sizeArrIDList.clear();
        brandArrayList.clear();
        categoryLevalTwoArrayList.clear();
        dynamicFilterArray.clear();
    }


    /**
     * Scans filter groups of type "10". The entry whose code equals level_1_filter_code is marked
     * "1" and its code is added to categoryArrayList. Every other entry is marked "0", and list
     * items with its code are removed. The null check just before the "1" assignment is always
     * overwritten.
     */
    private void selectLevelOnePopUpFilter() {

        for (int pos = 0; pos < filterArrayList.size(); pos++) {

            if (filterArrayList.get(pos).getFilterType().equals("10")) {

                for (int pos_one = 0; pos_one < filterArrayList.get(pos).getFilterData().size(); pos_one++) {

                    if (filterArrayList.get(pos).getFilterData().get(pos_one).getFilterCode().equals(level_1_filter_code)) {
                        if (filterArrayList.get(pos).getFilterData().get(pos_one).getIsSelected() == null) {
                            filterArrayList.get(pos).getFilterData().get(pos_one).setIsSelected("0");
                        }

                        filterArrayList.get(pos).getFilterData().get(pos_one).setIsSelected("1");

                        // catValue ends up holding the last matching code.
                        catValue = filterArrayList.get(pos).getFilterData().get(pos_one).getFilterCode();

                        categoryArrayList.add(new Model(catValue));


                    } else {
                        filterArrayList.get(pos).getFilterData().get(pos_one).setIsSelected("0");


                        if (categoryArrayList.size() > 0) {
                            for (int pos_two = 0; pos_two < categoryArrayList.size(); pos_two++) {

                                if (categoryArrayList.get(pos_two).getId().equals(filterArrayList.get(pos).getFilterData().get(pos_one).getFilterCode())) {
                                    categoryArrayList.remove(categoryArrayList.get(pos_two));
                                }

                            }
                        }

                    }

                }

            }

        }

    }

    /**
     * Mirrors selectLevelOnePopUpFilter for groups of type "11", matching level_2_filter_code and
     * updating catLeval2 and categoryLevalTwoArrayList. Removal stops after the first matching
     * list item for each unselected entry.
     */
    private void selectLevelTwoPopUpFilter() {

        for (int pos = 0; pos < filterArrayList.size(); pos++) {

            if (filterArrayList.get(pos).getFilterType().equals("11")) {

                for (int pos_one = 0; pos_one < filterArrayList.get(pos).getFilterData().size(); pos_one++) {

                    if (filterArrayList.get(pos).getFilterData().get(pos_one).getFilterCode().equals(level_2_filter_code)) {

                        if (filterArrayList.get(pos).getFilterData().get(pos_one).getIsSelected() == null) {
                            filterArrayList.get(pos).getFilterData().get(pos_one).setIsSelected("0");
                        }

                        filterArrayList.get(pos).getFilterData().get(pos_one).setIsSelected("1");

                        catLeval2 = filterArrayList.get(pos).getFilterData().get(pos_one).getFilterCode();

                        categoryLevalTwoArrayList.add(new Model(catLeval2));

                    } else {

                        filterArrayList.get(pos).getFilterData().get(pos_one).setIsSelected("0");

                        for (int pos_three = 0; pos_three < categoryLevalTwoArrayList.size(); pos_three++) {

                            if (categoryLevalTwoArrayList.get(pos_three).getId().equals(filterArrayList.get(pos).getFilterData().get(pos_one).getFilterCode())) {
                                categoryLevalTwoArrayList.remove(categoryLevalTwoArrayList.get(pos_three));
                                break;
                            }

                        }
                    }

                }

            }


        }

    }

    /**
     * Marks every entry in groups of type "11" as "0", clears catLeval2 and the level-two list,
     * and refreshes typeAdapter if it exists.
     */
    private void clearLevelTwoSelction() {

        catLeval2 = "";

        for (int pos = 0; pos < filterArrayList.size(); pos++) {

            if (filterArrayList.get(pos).getFilterType().equals("11")) {
                for (int pos_two = 0; pos_two < filterArrayList.get(pos).getFilterData().size(); pos_two++) {
                    if (filterArrayList.get(pos).getFilterData().get(pos_two).getIsSelected() == null) {
                        filterArrayList.get(pos).getFilterData().get(pos_two).setIsSelected("0");
                    }
                    filterArrayList.get(pos).getFilterData().get(pos_two).setIsSelected("0");
                }
            }

        }

        if (typeAdapter != null) {
            typeAdapter.notifyDataSetChanged();
        }
        categoryLevalTwoArrayList.clear();

    }


    /**
     * Only the first element of level_1_list is touched. Both branches set "0", so every entry
     * ends unselected whether or not it was null before, and then subCategoryAdapter is notified.
     */
    private void clearLevelOneSelctionFromFilter() {

        if (level_1_list != null && level_1_list.size() > 0) {

            for (int pos_one = 0; pos_one < level_1_list.get(0).getFilterData().size(); pos_one++) {

                if (level_1_list.get(0).getFilterData().get(pos_one).getIsSelected() != null) {
                    level_1_list.get(0).getFilterData().get(pos_one).setIsSelected("0");
                } else {
                    level_1_list.get(0).getFilterData().get(pos_one).setIsSelected("0");
                }
            }

            if (subCategoryAdapter != null) {
                subCategoryAdapter.notifyDataSetChanged();
            }

        }

    }

    /**
     * Like the level-one reset, but the data is pushed to typeAdapter through updateArrayList
     * rather than notifyDataSetChanged. categoryLevalTwoArrayList is cleared only when
     * level_2_list is non-empty.
     */
    private void clearLevelTwoSelctionFromFilter() {

        if (level_2_list != null && level_2_list.size() > 0) {

            for (int pos_one = 0; pos_one < level_2_list.get(0).getFilterData().size(); pos_one++) {

                if (level_2_list.get(0).getFilterData().get(pos_one).getIsSelected() != null) {
                    level_2_list.get(0).getFilterData().get(pos_one).setIsSelected("0");
                } else {
                    level_2_list.get(0).getFilterData().get(pos_one).setIsSelected("0");
                }

                Log.d("TAG", "is slected : " + level_2_list.get(0).getFilterData().get(pos_one).getIsSelected());

            }

            if (typeAdapter != null) {
                typeAdapter.updateArrayList(level_2_list.get(0).getFilterData());
            }
            categoryLevalTwoArrayList.clear();
        }

    }


    /**
     * Registers one-shot global layout listeners, so sizes are read after measurement rather than
     * at call time, when they would still be 0. Until the callbacks fire, the fields keep their
     * previous values.
     */
    private void getHeightWidth() {

        AppCompatImageView layout = findViewById(R.id.title_img);

        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so later layout passes do not overwrite the
                // captured size.
                layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                bannerImageWidth = layout.getMeasuredWidth();
                bannerImageHeight = layout.getMeasuredHeight();

            }
        });

        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                height = toolbar.getMeasuredHeight();

                Log.d("TAG", "height 1 >>>>>" + height);

            }
        });

    }

    /**
     * AnimationListener requires these callbacks; both are empty.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
