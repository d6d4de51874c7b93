/*
 * Drives a category listing screen: it turns a JSON tree of main categories into sub-category
 * tabs, picks which tab starts selected, shows that tab's banner image, and then starts the
 * attribute and listing requests for the chosen category. It also hides and shows the bottom
 * toolbar and the top category strip with paired animations, and it opens a filter panel. That
 * panel rebuilds its rows, saves the chosen options as JSON in preferences and passes them to
 * setFilter. categoryID, the page counter current, the level code pairs, filterJson and
 * GlobleVariables.CHILD_TAB_SELECTED_ID are shared across these paths, so each path resets the
 * page to 1 before it reloads.
 */
package com.fennetor.new_category;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennetor.filter_adapter.model.Model;
import com.fennetor.filter_adapter.model.SizeTypeModel;
import com.fennetor.new_category.adapter.SubCategoryAdapter;
import com.fennetor.new_category.adapter.TypeCatAdapter;
import com.fennetor.new_category.model.CategoryProductListModel;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.HomeSubCategoryModel;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.filter_model.FilterModel;
import com.fennetor.ourapp.filter_model.FilterNewModel;
import com.fennetor.ourapp.filter_model.FilterSaveData;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the animation listener so that onAnimationEnd can set the final visibility of the
 * toolbar and the category strip once each hide or show animation ends.
 */
public class NewCategoryActivity extends Ced_NavigationActivity implements ViewTreeObserver.OnScrollChangedListener, Animation.AnimationListener {

    LinearLayout parentLL;
    Activity mActivity;
    AppCompatTextView filterTV;
    AppCompatImageView imgFilter;
    AppCompatImageView cancelIV;
    AppCompatTextView resetTV;
    AppCompatTextView applyTV;
    ProgressBar mProgressBar;

    /**
     * Page counter for the listing; every path that starts a fresh load (a tab rebuild, reset, or
     * an apply with nothing selected) sets it back to 1 first.
     */
    int current = 1;
    TabLayout SubCategoryTabs;
    /**
     * Id of the sub-category tab that is currently selected; setSubCategoryAdapter sets it, and
     * getFilterData and setFilter receive it.
     */
    String categoryID = "";
    /**
     * True while the views are hidden or being hidden; the hide and show methods check it so
     * repeated calls do not restart an animation that is already running.
     */
    private boolean isAnimationStart;

    Ced_SessionManagement_login session;
    LinearLayout search_section;
    AppCompatImageView title_img;
    boolean isSubCategoryCall;

    /**
     * When non-empty, this has the highest precedence in choosing which sub-category tab starts
     * selected.
     */
    String selectedSubCategoryId;
    private String currentSelectedImageUrl;
    private String catIdFromHomeBanner;
    /**
     * Holds {levelCode: {filterCode: filterValue}}; filterPopUp rebuilds it and the apply handler
     * sends its string form to setFilter.
     */
    private JSONObject filterJson = new JSONObject();
    private LinearLayout llSearch;
    private LinearLayout llFilterView;
    /**
     * Only element 0 of this list and of level_2_list is read; its filter data is what the level
     * adapters display.
     */
    private ArrayList<CategoryProductListModel.Filterlevel1> level_1_list;
    private ArrayList<CategoryProductListModel.Filterlevel2> level_2_list;
    /**
     * Selected codes for level one; the apply handler matches each entry's filter code against the
     * string form of this list by substring.
     */
    private final ArrayList<Model> categoryArrayList;
    private final ArrayList<Model> categoryLevalTwoArrayList;
    /**
     * Each level is stored as a code plus a filter code and filter value, which become one entry
     * of filterJson.
     */
    private String level_1_code = "";
    private String level_1_filter_code = "";
    private String level_1_filter_value = "";
    private String level_2_code = "";
    private String level_2_filter_code = "";
    private String level_2_filter_value = "";
    ArrayList<FilterNewModel.Filter> filterArrayList;
    ArrayList<FilterModel.Filter> filterModelArrayList;
    private TypeCatAdapter typeAdapter;
    /**
     * isSelectedPrice gates whether leftPrice and rightPrice are written into the saved filter
     * snapshot.
     */
    boolean isSelectedPrice = false;
    private float leftPrice;
    private float rightPrice;
    /**
     * Set to true on apply once at least one option is selected; the filter badge is made visible
     * at the same moment.
     */
    private boolean isFilterApply;
    private String filterDataUrl = "";
    private String catAttributeLevelCode1;
    private String sizeID = "";
    private String typeID = "";
    private String catLeval2 = "";
    private String dynamicFilter = "";
    private String brandID;
    private String colorID;
    private SubCategoryAdapter subCategoryAdapter;
    RelativeLayout suggRL;
    FilterSaveData filterSaveData;
    ArrayList<FilterSaveData> filterSaveDataArrayList;
    /**
     * Size selections; the apply handler writes them to SIZE_SAVE_LIST and setFilterDataModel
     * reads them back.
     */
    ArrayList<SizeTypeModel> sizeArrIDList;
    /**
     * Serializes the filter snapshot and size list into preference strings and parses them back.
     */
    private final Gson gson;
    private boolean isFilterPopUpOpen;
    private LinearLayoutCompat llTopCategory;

    /**
     * One model per tab, added in the same loop as the tab, so list index j and tab position j
     * always refer to the same sub-category.
     */
    ArrayList<HomeSubCategoryModel> homesubCategoryModelArraylist;

    public Animation slideUp;
    public Animation slideDown;
    public Animation animFadeOut;
    public Animation animFadein;

    /**
     * Array of main categories, each with main_category_id and a subcategories array; it must be
     * set before setSubCategoryAdapter runs, because if it is null the loop throws, the exception
     * is caught, and neither tabs nor the attribute call happen.
     */
    JSONArray get_all_cat_info;

    /**
     * Finds the entry whose id equals mainCategoryId, rebuilds the tabs from its subcategories,
     * marks the selected one, loads its image, resets the page and calls initAttributeAPI. For
     * example, with entries "12" and "15" and mainCategoryId "15", only the subcategories of "15"
     * become tabs. If no entry matches, the old tabs stay in place and initAttributeAPI still runs
     * with the previous categoryID.
     */
    final void setSubCategoryAdapter(String mainCategoryId) {
        int i = 0;
        isSubCategoryCall = true;

        try {

            for (i = 0; i < get_all_cat_info.length(); i++) {

                String mMainId = mainCategoryId;

                if (mMainId.equals(get_all_cat_info.getJSONObject(i).getString("main_category_id"))) {
                    // The list and the tabs are cleared together so that their indices stay
                    // aligned when the new tabs are added by position.
                    homesubCategoryModelArraylist.clear();
                    SubCategoryTabs.removeAllTabs();


                    JSONArray jSubCatArrayList = get_all_cat_info.getJSONObject(i).getJSONArray("subcategories");

                    // An empty subcategories array leaves the screen with no tabs, while
                    // categoryID keeps its earlier value.
                    if (jSubCatArrayList.length() > 0) {
                        for (int j = 0; j < jSubCatArrayList.length(); j++) {
                            JSONObject jsonObject = (JSONObject) jSubCatArrayList.get(j);
                            HomeSubCategoryModel subCategoryModel = new HomeSubCategoryModel();

                            // Selected tab: explicit selection, then home banner id, then remembered tab, then server flag
                            if (Util.notNullEmpty(selectedSubCategoryId)) {
                                // Only an exact id match selects a tab. The matching tab's id is
                                // also written to CHILD_TAB_SELECTED_ID, so a later rebuild with
                                // no explicit or banner id falls back to the same tab.
                                if (selectedSubCategoryId.equals(jsonObject.optString("main_category_id"))) {
                                    subCategoryModel.setSelected(true);
                                    categoryID = jsonObject.optString("main_category_id");
                                    GlobleVariables.CHILD_TAB_SELECTED_ID = jsonObject.optString("main_category_id");
                                    currentSelectedImageUrl = jsonObject.optString("main_category_image");
                                }
                            } else {
                                if (catIdFromHomeBanner != null && !catIdFromHomeBanner.equals("")) {
                                    if (catIdFromHomeBanner.equals(jsonObject.optString("main_category_id"))) {
                                        subCategoryModel.setSelected(true);
                                        categoryID = jsonObject.optString("main_category_id");
                                        GlobleVariables.CHILD_TAB_SELECTED_ID = jsonObject.optString("main_category_id");
                                        currentSelectedImageUrl = jsonObject.optString("main_category_image");
                                    }
                                } else {
                                    if (!GlobleVariables.CHILD_TAB_SELECTED_ID.equals("")) {
                                        if (jsonObject.optString("main_category_id").equals(GlobleVariables.CHILD_TAB_SELECTED_ID)) {
                                            subCategoryModel.setSelected(true);
                                            categoryID = jsonObject.optString("main_category_id");
                                            GlobleVariables.CHILD_TAB_SELECTED_ID = jsonObject.optString("main_category_id");
                                            currentSelectedImageUrl = jsonObject.optString("main_category_image");
                                        }
                                    } else {
                                        // The server flag is compared as the string "true", so a
                                        // JSON boolean true also matches through optString.
                                        if (jsonObject.optString("selected").equals("true")) {
                                            subCategoryModel.setSelected(true);
                                            categoryID = jsonObject.optString("main_category_id");
                                            GlobleVariables.CHILD_TAB_SELECTED_ID = jsonObject.optString("main_category_id");
                                            currentSelectedImageUrl = jsonObject.optString("main_category_image");
                                        }
                                    }
                                }
                            }
                            subCategoryModel.setMainCategoryId(jsonObject.optString("main_category_id"));
                            subCategoryModel.setMainCategoryName(jsonObject.optString("main_category_name"));
                            subCategoryModel.setMainCategoryImage(jsonObject.optString("main_category_image"));

                            homesubCategoryModelArraylist.add(subCategoryModel);

                            // The third argument selects the tab as it is inserted at position j,
                            // using the flag set above for this same item.
                            SubCategoryTabs.addTab(SubCategoryTabs.newTab().setText(homesubCategoryModelArraylist.get(j).getMainCategoryName()), j, homesubCategoryModelArraylist.get(j).isSelected());

                        }

                    }
                }
            }

            // currentSelectedImageUrl is a field, so when no tab matched in this call, the URL
            // from an earlier call is loaded again.
            if (currentSelectedImageUrl != null && !currentSelectedImageUrl.equals("")) {
                loadImage(currentSelectedImageUrl);
            }


            Log.d("TAG", "Cat id >>>" + categoryID);
            // The page is reset before the attribute request so the listing it triggers starts at
            // the first page.
            current = 1;
            initAttributeAPI();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * fit() scales the image to the bounds of title_img, and the banner placeholder is shown both
     * while loading and when loading fails.
     */
    private void loadImage(String url) {

        Picasso.get()
                .load(url)
                .fit()
                .placeholder(R.drawable.bannerplaceholder)
                .error(R.drawable.bannerplaceholder)
                .into(title_img);
    }

    /**
     * Runs only while the views are hidden; the flag is cleared first so that repeated scroll
     * callbacks cannot start the show animation again. onAnimationEnd makes the views visible once
     * animFadein ends.
     */
    private void showBottomAndTopView() {
        if (isAnimationStart) {
            isAnimationStart = false;
            animFadein.setAnimationListener(this);
            bottom_toolbar.startAnimation(slideUp);
            llTopCategory.startAnimation(animFadein);
        }
    }

    /**
     * Both hide animations get this listener so that onAnimationEnd can set the views to GONE;
     * without that step they would reappear when the animation finishes.
     */
    private void HideBottomAndTopView() {
        if (!isAnimationStart) {
            animFadeOut.setAnimationListener(this);
            slideDown.setAnimationListener(this);
            bottom_toolbar.startAnimation(slideDown);
            llTopCategory.startAnimation(animFadeOut);
            isAnimationStart=true;
        }
    }


    /**
     * Animations only move pixels, so this sets the real visibility: fade-in and slide-up leave
     * both views VISIBLE, while fade-out and slide-down leave them GONE.
     */
    @Override
    public void onAnimationEnd(Animation animation) {

        if (animation == animFadein) {
            bottom_toolbar.setVisibility(View.VISIBLE);
            llTopCategory.setVisibility(View.VISIBLE);
        }
        if (animation == animFadeOut) {
            bottom_toolbar.setVisibility(View.GONE);
            llTopCategory.setVisibility(View.GONE);
        }
        if (animation == slideDown) {
            bottom_toolbar.setVisibility(View.GONE);
            llTopCategory.setVisibility(View.GONE);
        }
        if (animation == slideUp) {
            bottom_toolbar.setVisibility(View.VISIBLE);
            llTopCategory.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the filter panel and hides the search and filter icons. It then binds the panel views
     * and fills the rows from the cached list, or fetches them for categoryID. Finally it rebuilds
     * filterJson from the level codes, wires cancel, reset and apply, and restores the saved
     * selections.
     */
    private void filterPopUp() {
        isFilterPopUpOpen = true;
        suggRL.setVisibility(View.VISIBLE);
        llFilterView.setVisibility(View.VISIBLE);
        llSearch.setVisibility(View.GONE);
        search_section.setVisibility(View.GONE);
        filterExpandIV.setVisibility(View.GONE);
        filterNewIV.setVisibility(View.GONE);
        filterExpandNew.setVisibility(View.GONE);
        txtFilterApply.setVisibility(View.GONE);

        // Fresh lists are made on every open, so entries kept in memory from the previous opening
        // are dropped.
        filterModelArrayList = new ArrayList<>();
        session = new Ced_SessionManagement_login(NewCategoryActivity.this);
        parentLL = findViewById(R.id.parentLL);

        filterTV = findViewById(R.id.filterTV);
        cancelIV = findViewById(R.id.cancelIV);
        imgFilter = findViewById(R.id.imgFilter);
        resetTV = findViewById(R.id.resetTV);
        applyTV = findViewById(R.id.applyTV);
        mProgressBar = findViewById(R.id.mProgressBarFilter);
        filterSaveDataArrayList = new ArrayList<>();

        imgFilter.setVisibility(View.VISIBLE);
        filterTV.setText(Util.setLabel(mActivity, getString(R.string.filter), "filter"));
        resetTV.setText(Util.setLabel(mActivity, getString(R.string.reset_all), "reset all"));
        applyTV.setText(Util.setLabel(mActivity, getString(R.string.apply), "apply"));

        // Old rows are removed before setFilterDataList or getFilterData adds the current ones.
        parentLL.removeAllViews();

        filterDataUrl = "https://shop.example/rest/V1/mobiconnect/catalog/productattributelist";


        // A cached, non-empty filter list is reused so that reopening the panel does not fetch the
        // list again.
        if (filterArrayList != null && filterArrayList.size() > 0) {
            setFilterDataList(filterArrayList);
        } else {
            getFilterData(categoryID);
        }

        // Example: with level_1_code "cat", filter code "c1" and value "Shoes", filterJson becomes
        // {"cat":{"c1":"Shoes"}}.
        if (level_1_code != null && !level_1_code.isEmpty()) {
            try {
                filterJson = new JSONObject();
                filterJson.put(level_1_code, new JSONObject().put(level_1_filter_code, level_1_filter_value));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // This block also starts a new object, so when both level codes are non-empty, only the
        // level-two entry remains in filterJson.
        if (level_2_code != null && !level_2_code.isEmpty()) {
            try {
                filterJson = new JSONObject();
                filterJson.put(level_2_code, new JSONObject().put(level_2_filter_code, level_2_filter_value));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // Cancel closes the whole activity with the slide-out-top transition, not just the panel.
        cancelIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
            }
        });
        // Reset closes the panel, clears the selections, returns to page 1 and reloads the listing
        // with no filter.
        resetTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                filterPopUpClose();
                resetData();
                current = 1;
                intiCategoryAPI("");
            }
        });
        applyTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The pending level selections are copied into the level filter codes before the
                // check below, so the check and setFilter see the same values.
                level_1_filter_code = catAttributeLevelCode1;
                level_2_filter_code = catLeval2;
                // Any selected price, size, type, brand, colour, level or dynamic option counts as
                // an active filter; otherwise the else branch clears everything.
                if (isSelectedPrice || Util.notNullEmpty(sizeID) || Util.notNullEmpty(typeID) || Util.notNullEmpty("") || Util.notNullEmpty(brandID) || Util.notNullEmpty(colorID) || Util.notNullEmpty(catAttributeLevelCode1) || Util.notNullEmpty(catLeval2) || Util.notNullEmpty(dynamicFilter)) {

                    isFilterApply = true;
                    txtNotIcon.setVisibility(View.VISIBLE);
                    // An empty level code clears that level's selection, so options chosen earlier
                    // are not left marked.
                    if (level_1_filter_code.equals("")) {
                        clearLevelOneSelctionFromFilter();
                    }
                    if (level_2_filter_code.equals("")) {
                        clearLevelTwoSelctionFromFilter();
                    }


                    // Snapshot saved for the next opening. Price fields are filled only when a
                    // price was chosen, and each list holds exactly one entry, which may be null
                    // or empty.
                    filterSaveData = new FilterSaveData();
                    if(isSelectedPrice) {
                        filterSaveData.setSelectedMinPrice(String.valueOf(leftPrice));
                        filterSaveData.setSelectedMaxPrice(String.valueOf(rightPrice));
                        filterSaveData.setMinValue(String.valueOf(leftPrice));
                        filterSaveData.setMaxValue(String.valueOf(rightPrice));
                    }


                    ArrayList<String> sizeArr = new ArrayList<>();
                    sizeArr.add(sizeID);
                    filterSaveData.setSizeValues(sizeArr);

                    ArrayList<String> shoesTypArr = new ArrayList<>();
                    shoesTypArr.add(typeID);
                    filterSaveData.setShoesTypes(shoesTypArr);


                    ArrayList<String> gender = new ArrayList<>();
                    gender.add("");
                    filterSaveData.setGender(gender);


                    ArrayList<String> brand = new ArrayList<>();
                    brand.add(brandID);
                    filterSaveData.setBrandList(brand);


                    ArrayList<String> color = new ArrayList<>();
                    color.add(colorID);
                    filterSaveData.setColorList(color);


                    ArrayList<String> catArr = new ArrayList<>();
                    catArr.add("");
                    filterSaveData.setCategoryList(catArr);

                    String value = gson.toJson(filterSaveData);
                    // Stored under FILTER_SAVE_LIST; setFilterDataModel parses it back when the
                    // panel is built again.
                    Pref.setValue(mActivity, AppConstant.FILTER_SAVE_LIST, value);

                    String sizeArraylist = gson.toJson(sizeArrIDList);
                    Pref.setValue(mActivity, AppConstant.SIZE_SAVE_LIST, sizeArraylist);



                    String selectedCategoryId = categoryID;

                    // Marks each level-one entry "1" or "0" depending on whether its code appears
                    // in the string form of categoryArrayList; get(0) requires level_1_list to
                    // hold at least one element.
                    if (level_1_list != null && categoryArrayList.size() > 0) {


                        for (int i = 0; i < level_1_list.get(0).getFilterData().size(); i++) {
                            if (categoryArrayList.toString().contains(level_1_list.get(0).getFilterData().get(i).getFilterCode())) {
                                level_1_list.get(0).getFilterData().get(i).setIsSelected("1");
                            } else {
                                level_1_list.get(0).getFilterData().get(i).setIsSelected("0");
                            }
                        }

                        if (subCategoryAdapter != null) {
                            subCategoryAdapter.updateArrayList(level_1_list.get(0).getFilterData());
                        }
                    }


                    // The first pass sets every level-two flag that is null, "0" or "1" to "0".
                    // The second pass sets "1" for each code found in the string of
                    // categoryLevalTwoArrayList. For example, with "[21, 34]" and codes "21" and
                    // "50", the flags become "1" and "0".
                    if (level_2_list != null) {
                        if (categoryLevalTwoArrayList.size() > 0 && level_2_list.size() > 0) {

                            for (int i = 0; i < level_2_list.get(0).getFilterData().size(); i++) {
                                if (level_2_list.get(0).getFilterData().get(i).getIsSelected() == null
                                        || level_2_list.get(0).getFilterData().get(i).getIsSelected().equals("0")
                                        || level_2_list.get(0).getFilterData().get(i).getIsSelected().equals("1")) {
                                    level_2_list.get(0).getFilterData().get(i).setIsSelected("0");
                                }
                            }

                        }
                        if (categoryLevalTwoArrayList.size() > 0) {

                            for (int i = 0; i < level_2_list.get(0).getFilterData().size(); i++) {
                                if (level_2_list.get(0).getFilterData().get(i).getFilterCode() == null || level_2_list.get(0).getFilterData().get(i).getFilterCode().equals("1")) {
                                    level_2_list.get(0).getFilterData().get(i).setIsSelected("0");
                                }
                                if (categoryLevalTwoArrayList.toString().contains(level_2_list.get(0).getFilterData().get(i).getFilterCode())) {
                                    level_2_list.get(0).getFilterData().get(i).setIsSelected("1");
                                } else {
                                    level_2_list.get(0).getFilterData().get(i).setIsSelected("0");
                                }
                            }

                            // The adapter receives the updated list only if it already exists;
                            // otherwise the new flags are simply kept in level_2_list.
                            if (typeAdapter != null) {
                                typeAdapter.updateArrayList(level_2_list.get(0).getFilterData());
                            }
                        }
                    }

                    // setFilter receives the JSON string, the captured category id, an empty
                    // argument, typeID, and both level code and value pairs.
                    setFilter(filterJson.toString(), selectedCategoryId, "", typeID, level_1_filter_code, level_1_filter_value, level_2_filter_code, level_2_filter_value);

                } else {

                    // Nothing selected: clear the filter and reload the plain listing
                    clearLevelTwoSelctionFromFilter();
                    clearLevelOneSelctionFromFilter();
                    filterPopUpClose();
                    resetData();
                    current = 1;

                    intiCategoryAPI("");
                }
            }


        });

        // Runs after the listeners are set, and rebuilds the local filter groups and the saved
        // selections for this opening.
        setFilterDataModel();

    }

    /**
     * Builds the fixed filter groups in order: price, size, brand, type, gender, colour and
     * category. It then restores the saved snapshot and size list from preferences. Gson returns
     * null for an empty string, so filterSaveData is null when nothing has been saved yet.
     */
    private void setFilterDataModel() {

        filterModelArrayList = new ArrayList<>();
        setPriceData();
        setSizeData();
        setBrandData();
        setTypeData();
        setGenderData();
        setColorData();
        setCategoryDataOne();

        String filterList = Pref.getValue(mActivity, AppConstant.FILTER_SAVE_LIST, "");
        filterSaveData = gson.fromJson(filterList, FilterSaveData.class);


        sizeArrIDList = new ArrayList<>();
        // The size list is parsed only when a value is stored; otherwise the empty list created
        // above stays in place.
        if (Util.notNullEmpty(Pref.getValue(mActivity, AppConstant.SIZE_SAVE_LIST, ""))) {
            String sizeArrayList = Pref.getValue(mActivity, AppConstant.SIZE_SAVE_LIST, "");
            // TypeToken keeps the generic element type, which a plain class literal cannot
            // express, so that the elements are built as SizeTypeModel objects.
            sizeArrIDList = gson.fromJson(sizeArrayList, new TypeToken<ArrayList<SizeTypeModel>>() {
            }.getType());
        }


    }

    /**
     * The price group has a single entry whose code and value strings carry the range bounds, and
     * it uses filter type "1".
     */
    private void setPriceData() {
        ArrayList<FilterModel.FilterDatum> datumArrayList = new ArrayList<>();

        FilterModel.FilterDatum filterData = new FilterModel.FilterDatum();
        filterData.setFilterCode("5f");
        filterData.setFilterValue("3000f");

        datumArrayList.add(filterData);

        FilterModel.Filter filter = new FilterModel.Filter();
        filter.setAttCode("price");
        filter.setFilterType("1");
        filter.setAttLabel(Util.setLabel(mActivity, getString(R.string.price), "price"));
        filter.setFilterData(datumArrayList);
        filterModelArrayList.add(filter);
    }

    /**
     * The size group uses filter type "2" and starts with every entry unselected; display order
     * follows the order of the add calls below, not the variable numbering.
     */
    private void setSizeData() {
        ArrayList<FilterModel.FilterDatum> datumArrayList = new ArrayList<>();
        FilterModel.FilterDatum filterData1 = new FilterModel.FilterDatum();
        filterData1.setFilterCode("1");
        filterData1.setFilterValue("30");
        filterData1.setIsSelected("0");


        FilterModel.FilterDatum filterData2 = new FilterModel.FilterDatum();
        filterData2.setFilterCode("2");
        filterData2.setFilterValue("32");
        filterData2.setIsSelected("0");

        FilterModel.FilterDatum filterData3 = new FilterModel.FilterDatum();
        filterData3.setFilterCode("3");
        filterData3.setFilterValue("34");
        filterData3.setIsSelected("0");

        FilterModel.FilterDatum filterData4 = new FilterModel.FilterDatum();
        filterData4.setFilterCode("4");
        filterData4.setFilterValue("36");
        filterData4.setIsSelected("0");

        FilterModel.FilterDatum filterData5 = new FilterModel.FilterDatum();
        filterData5.setFilterCode("4");
        filterData5.setFilterValue("38");
        filterData5.setIsSelected("0");

        FilterModel.FilterDatum filterData6 = new FilterModel.FilterDatum();
        filterData6.setFilterCode("5");
        filterData6.setFilterValue("40");
        filterData6.setIsSelected("0");

        FilterModel.FilterDatum filterData7 = new FilterModel.FilterDatum();
        filterData7.setFilterCode("6");
        filterData7.setFilterValue("42");
        filterData7.setIsSelected("0");

        FilterModel.FilterDatum filterData11 = new FilterModel.FilterDatum();
        filterData11.setFilterCode("6");
        filterData11.setFilterValue("42");
        filterData11.setIsSelected("0");

        FilterModel.FilterDatum filterData8 = new FilterModel.FilterDatum();
        filterData8.setFilterCode("7");
        filterData8.setFilterValue("44");
        filterData8.setIsSelected("0");

        FilterModel.FilterDatum filterData9 = new FilterModel.FilterDatum();
        filterData9.setFilterCode("8");
        filterData9.setFilterValue("46");
        filterData9.setIsSelected("0");

        FilterModel.FilterDatum filterData10 = new FilterModel.FilterDatum();
        filterData10.setFilterCode("9");
        filterData10.setFilterValue("48");
        filterData10.setIsSelected("0");

        FilterModel.FilterDatum filterData12 = new FilterModel.FilterDatum();
        filterData12.setFilterCode("10");
        filterData12.setFilterValue("50");
        filterData12.setIsSelected("0");

        datumArrayList.add(filterData1);
        datumArrayList.add(filterData2);
        datumArrayList.add(filterData3);
        datumArrayList.add(filterData4);
        datumArrayList.add(filterData5);
        datumArrayList.add(filterData6);
        datumArrayList.add(filterData7);
        datumArrayList.add(filterData11);
        datumArrayList.add(filterData8);
        datumArrayList.add(filterData9);
        datumArrayList.add(filterData10);
        datumArrayList.add(filterData12);
        FilterModel.Filter filter = new FilterModel.Filter();
        filter.setAttCode("size");
        filter.setFilterType("2");
        // The label comes from Util.setLabel with "size" as its key, the same way the other labels
        // on this panel are set.
        filter.setAttLabel(Util.setLabel(mActivity, getString(R.string.size), "size"));
        filter.setFilterData(datumArrayList);
        filterModelArrayList.add(filter);
    }

}
