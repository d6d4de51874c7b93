/*
 * Shows a category screen whose header holds up to two horizontal rows of category filter chips
 * and a banner image, and reloads the product list whenever a chip is tapped. A category response
 * is parsed in setCategoryLevelArrays, which pulls the "categoryLevel1" and "categoryLevel2"
 * filter groups into level_1_list and level_2_list and then chooses the header layout. Each row's
 * adapter is built only while that level has no chosen filter code, so a reload after a tap keeps
 * the rows the user is working with. Chip taps update filterJson, the level_1_* and level_2_*
 * fields and the pop-up filter state, then reset paging to page 1 and call callNewCategoryAPI.
 * loadBannerImage picks the header picture from the tapped chip, then the child tab, then the
 * parent tab.
 */
package com.fennetor.new_category;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennetor.filter_adapter.model.Model;
import com.fennetor.new_category.adapter.SubCategoryAdapter;
import com.fennetor.new_category.adapter.TypeCatAdapter;
import com.fennetor.new_category.model.CategoryProductListModel;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.HomeCategoryModel;
import com.fennetor.ourapp.HomeSubCategoryModel;
import com.fennetor.ourapp.filter_model.FilterNewModel;
import com.fennetor.ourapp.util.Util;
import com.simmorsal.library.ConcealerNestedScrollView;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also registered as a scroll-change and animation listener, so the activity itself receives those
 * callbacks.
 */
public class NewCategoryActivity extends Ced_NavigationActivity implements ViewTreeObserver.OnScrollChangedListener, Animation.AnimationListener {
    AutoCompleteTextView MageNative_search;
   RelativeLayout suggRL;
    LinearLayout search_section;

    RecyclerView subCategoryRV, shoesTypeRV;
    private SubCategoryAdapter subCategoryAdapter;
    private TypeCatAdapter typeAdapter;
    ConcealerNestedScrollView categoryScroll;
    private Handler handler;
    private Runnable runnable;
    /**
     * Page number for the product request. Every chip tap sets it back to 1, and the filter rows
     * are rebuilt only when it is 1.
     */
    int current = 1;
    /**
     * Gson target types, so that one response object parses into a list of Filterlevel1 or
     * Filterlevel2.
     */
    private final Type level1 = new TypeToken<ArrayList<CategoryProductListModel.Filterlevel1>>() {
    }.getType();
    private final Type level2 = new TypeToken<ArrayList<CategoryProductListModel.Filterlevel2>>() {
    }.getType();
    private ArrayList<CategoryProductListModel.Filterlevel1> level_1_list;
    private ArrayList<CategoryProductListModel.Filterlevel2> level_2_list;
    private final Gson converter = new Gson();
    /**
     * Filter body built from chip taps, keyed by the attribute code with a nested {filterCode:
     * filterValue} object. Taps replace it with a fresh object when a level is cleared.
     */
    private JSONObject filterJson = new JSONObject();
    JSONObject jsonObject = null;
    /**
     * The chosen code and value for each level. An empty string means nothing is chosen at that
     * level, and setCategoryLevelArrays checks exactly that before rebuilding a row.
     */
    private String level_1_code = "";
    private String level_1_filter_code = "";
    private String level_1_filter_value = "";
    private String level_2_code = "";
    private String level_2_filter_code = "";
    private String level_2_filter_value = "";
    private int height = 0;
    boolean isLevalOneSelcted = false;
    boolean isLevalTwoSelcted = false;
    private int bannerImageHeight;
    private LinearLayout llFilterView;
    private LinearLayout llSearch;
    private AppBarLayout placeDetailsAppBar;
    AppCompatImageView title_img, title_img_One;
    private CollapsingToolbarLayout collapsingToolbar;
    private Toolbar toolbar;
    ImageView searchIV, filterIV;
    RelativeLayout clickOnBackRL;
    ArrayList<FilterNewModel.Filter> filterArrayList;
    Activity mActivity;
    /**
     * Index of the last tapped chip in each row. A level-1 tap sets level2Pos to -1 because the
     * level-2 choice no longer applies.
     */
    private int level1Pos, level2Pos;
    private int preSelPos;

    /**
     * The scroll is posted so that it runs after the pending layout pass, when the content height
     * is known. The app bar is expanded at the same time so the banner and rows come back into
     * view.
     */
    private void scrollBottomToTop() {
        categoryScroll.post(() -> categoryScroll.fullScroll(View.FOCUS_UP));
        placeDetailsAppBar.setExpanded(true);


    }


    ArrayList<HomeCategoryModel> homeCategoryModelArrayList;
    ArrayList<HomeSubCategoryModel> homesubCategoryModelArraylist;
    /**
     * Requires that both filter lists are non-null, and that the tab index is valid for whichever
     * tab list is used.
     */
    final void loadBannerImage() {
        // With no filter rows the standalone image title_img_One is the visible header, otherwise
        // the collapsing banner title_img is. Each target gets the same three-step choice of URL.
        if (level_1_list.size() == 0 && level_2_list.size() == 0) {

            // First choice is the image of the last tapped level-1 chip. An empty or null URL
            // falls through to the tab images.
            if (currentSelectedImageUrl != null && !currentSelectedImageUrl.equals("")) {
                Picasso.get().load(currentSelectedImageUrl).fit().into(title_img_One);
            } else if (homesubCategoryModelArraylist != null && homesubCategoryModelArraylist.size() > 0) {
                // Second choice is the selected child tab's image, used when a child tab list
                // exists and is not empty.
                Picasso.get().load(homesubCategoryModelArraylist.get(GlobleVariables.CHILD_TAB_SELECTION_POS).getMainCategoryImage()).fit().into(title_img_One);
            } else {
                Picasso.get().load(homeCategoryModelArrayList.get(GlobleVariables.PARENT_TAB_SELECTION_POS).getMainCategoryImage()).fit().into(title_img_One);
            }

        } else {
            // Same order as above, drawn into the collapsing banner. For example, if no chip has
            // been tapped and homesubCategoryModelArraylist is empty, the parent tab at
            // PARENT_TAB_SELECTION_POS supplies the picture.
            if (currentSelectedImageUrl != null && !currentSelectedImageUrl.equals(""))
                Picasso.get().load(currentSelectedImageUrl).fit().into(title_img);
            else if (homesubCategoryModelArraylist != null && homesubCategoryModelArraylist.size() > 0) {
                Picasso.get().load(homesubCategoryModelArraylist.get(GlobleVariables.CHILD_TAB_SELECTION_POS).getMainCategoryImage()).fit().into(title_img);
            } else
                Picasso.get().load(homeCategoryModelArrayList.get(GlobleVariables.PARENT_TAB_SELECTION_POS).getMainCategoryImage()).fit().into(title_img);
        }

    }


    /**
     * Builds the second chip row from the first level-2 group. When that list is null or empty the
     * row is left untouched.
     */
    private void setLevel2Adapter() {
        if (level_2_list != null && level_2_list.size() > 0) {
            typeAdapter = new TypeCatAdapter(mActivity, mActivity, level_2_list.get(0).getFilterData(), level_2_list.get(0).getAttCode());
            shoesTypeRV.setAdapter(typeAdapter);
            shoesTypeRV.setVisibility(View.VISIBLE);
            // Tap handler for a level-2 chip. Here level_2_code is the code the adapter passes
            // back and it hides the field of the same name, so the field is written as
            // this.level_2_code.
            typeAdapter.SetOnItemClickListener((i, datum, level_2_code) -> {
                ArrayList<CategoryProductListModel.FilterDatum> list = typeAdapter.getList();
                // Toggles only the tapped chip and clears all others. For example, with [A="1",
                // B="0"] a tap on B gives [A="0", B="1"], a second tap on B gives [A="0", B="0"],
                // and a null flag becomes "0".
                for (int j = 0; j < list.size(); j++) {
                    if (datum.getFilterCode().equals(list.get(j).getFilterCode())) {
                        if (datum.getIsSelected() != null) {
                            if (datum.getIsSelected().equals("0"))
                                list.get(j).setIsSelected("1");
                            else
                                list.get(j).setIsSelected("0");
                        } else
                            list.get(j).setIsSelected("0");


                    } else
                        list.get(j).setIsSelected("0");
                }

                if (typeAdapter != null)
                    typeAdapter.notifyDataSetChanged();

                // Tapping the chip that is already stored as the level-2 choice counts as a
                // deselect. It clears the level-2 state and filterJson.
                if (level_2_filter_code.equals(datum.getFilterCode())) {

                    filterJson = new JSONObject();
                    this.level_2_code = "";
                    catLeval2 = "";
                    level_2_filter_code = "";
                    level_2_filter_value = "";
                    isLevalTwoSelcted = false;
                    filterJson.remove(level_2_code);
                    clearLevelTwoSelction();
                    // The filter badge stays visible only while a level-1 choice remains.
                    if (Util.notNullEmpty(level_1_filter_code)) {
                        txtFilterCount.setVisibility(View.VISIBLE);

                    } else {
                        txtFilterCount.setVisibility(View.GONE);
                    }


                } else {
                    // Otherwise the chip at the tapped position is forced to selected, whatever
                    // the toggle loop above left it as.
                    for (int j = 0; j < list.size(); j++) {
                        if (j == i) {
                            level2Pos = j;
                            list.get(j).setIsSelected("1");
                            try {

                                // A filter code of "2" is not stored as a filter. Instead both
                                // rows are reset to their first chip and the level-2 choice is
                                // cleared.
                                if (list.get(j).getFilterCode().equals("2")) {

                                    filterJson = new JSONObject();

                                    // Both loops require that level_1_list and level_2_list each
                                    // hold a first group; only the inner chip lists are checked
                                    // for emptiness.
                                    if (level_2_list.get(0).getFilterData().size() > 0) {
                                        for (int k = 0; k < level_2_list.get(0).getFilterData().size(); k++) {
                                            level_2_list.get(0).getFilterData().get(k).setIsSelected("0");
                                        }
                                        level_2_list.get(0).getFilterData().get(0).setIsSelected("1");
                                        if (typeAdapter != null) {
                                            typeAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    if (level_1_list.get(0).getFilterData().size() > 0) {
                                        for (int k = 0; k < level_1_list.get(0).getFilterData().size(); k++) {
                                            level_1_list.get(0).getFilterData().get(k).setIsSelected("0");
                                        }
                                        level_1_list.get(0).getFilterData().get(0).setIsSelected("1");
                                        if (subCategoryAdapter != null) {
                                            subCategoryAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    this.level_2_code = "";
                                    level_2_filter_code = "";
                                    level_2_filter_value = "";
                                    clearLevelTwoSelction();


                                } else {
                                    // Records the choice in filterJson, for example {"<code>":
                                    // {"<filterCode>": "<filterValue>"}}, and mirrors it into the
                                    // pop-up filter fields before the pop-up selection is synced.
                                    filterJson.put(level_2_code, new JSONObject().put(list.get(j).getFilterCode(), list.get(j).getFilterValue()));
                                    isLevalTwoSelcted = true;
                                    this.level_2_code = level_2_code;
                                    level_2_filter_code = list.get(j).getFilterCode();
                                    level_2_filter_value = list.get(j).getFilterValue();
                                    catAttributeLevel2 = list.get(j).getFilterValue();
                                    catAttributeLevelCode2 = list.get(j).getFilterCode();
                                     txtFilterCount.setVisibility(View.VISIBLE);
                                    selectLevelTwoPopUpFilter();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                if (typeAdapter != null) {
                    typeAdapter.notifyDataSetChanged();
                }
                // Each tap restarts paging and refetches. Because the level-2 code is now set, the
                // reload does not rebuild this row.
                current = 1;
                callNewCategoryAPI();

            });

        }
    }

    /**
     * Builds the first chip row and switches the header to the collapsing banner layout.
     */
    private void setLevel1Adapter() {
        if (level_1_list != null && level_1_list.size() > 0) {
            subCategoryAdapter = new SubCategoryAdapter(mActivity, mActivity, level_1_list.get(0).getFilterData(), level_1_list.get(0).getAttCode());
            subCategoryRV.setAdapter(subCategoryAdapter);
            subCategoryRV.setVisibility(View.VISIBLE);
            // Scrolls back to the top only when the child tab has changed since preSelPos was
            // recorded, so a reload on the same tab keeps the scroll position.
            if (preSelPos != GlobleVariables.CHILD_TAB_SELECTION_POS) scrollBottomToTop();
            title_img.setVisibility(View.VISIBLE);
            title_img_One.setVisibility(View.GONE);
            placeDetailsAppBar.setVisibility(View.VISIBLE);
            // Tap handler for a level-1 chip. A level-1 change always invalidates the level-2
            // choice, so every branch below clears level-2 state.
            subCategoryAdapter.SetOnItemClickListener((i, datum, level_1_code) -> {
                level2Pos = -1;
                ArrayList<CategoryProductListModel.FilterDatum> list = subCategoryAdapter.getList();
                for (int j = 0; j < list.size(); j++) {
                    if (datum.getFilterCode().equals(list.get(j).getFilterCode())) {
                        if (datum.getIsSelected() != null) {
                            if (datum.getIsSelected().equals("0"))
                                list.get(j).setIsSelected("1");
                            else
                                list.get(j).setIsSelected("0");
                        } else
                            list.get(j).setIsSelected("0");


                    } else
                        list.get(j).setIsSelected("0");
                    // This refresh runs once per chip inside the loop, so a row of n chips
                    // notifies n times.
                    if (subCategoryAdapter != null)
                        subCategoryAdapter.notifyDataSetChanged();
                }
                // Tapping the chip that is already stored as the level-1 choice clears both
                // levels, the filter lists, filterJson and the badge, so the next load is
                // unfiltered.
                if (level_1_filter_code.equals(datum.getFilterCode())) {
                    level_2_code = "";
                    level_2_filter_code = "";
                    level_2_filter_value = "";
                    catLeval2 = "";
                    this.level_1_code = "";
                    level_1_filter_code = "";
                    level_1_filter_value = "";
                    isFilterApply = false;
                    isLevalOneSelcted = false;
                    isLevalTwoSelcted = false;
                    catAttributeLevelCode1 = "";
                    categoryArrayList.clear();
                    categoryLevalTwoArrayList.clear();
                    filterJson = new JSONObject();
                    filterArrayList.clear();
                    txtFilterCount.setVisibility(View.GONE);


                } else {
                    // Only the tapped position is handled. Its image becomes the banner right
                    // away, before the refetch finishes.
                    for (int j = 0; j < list.size(); j++) {
                        if (j == i) {
                            level1Pos = j;
                            list.get(j).setIsSelected("1");
                            currentSelectedImageUrl = list.get(j).getFilterImg();
                            loadBannerImage();
                            try {
                                // A filter code of "1" clears both levels and filterJson but keeps
                                // the tapped chip shown as selected, so the list reloads without a
                                // category filter.
                                if (list.get(j).getFilterCode().equals("1")) {
                                    filterJson = new JSONObject();

                                    if (level_1_list.get(0).getFilterData().size() > 0) {
                                        for (int k = 0; k < level_1_list.get(0).getFilterData().size(); k++) {
                                            level_1_list.get(0).getFilterData().get(k).setIsSelected("0");
                                        }
                                        // Unlike the level-2 reset, this keeps the tapped index i
                                        // selected rather than index 0.
                                        level_1_list.get(0).getFilterData().get(i).setIsSelected("1");
                                        if (subCategoryAdapter != null) {
                                            subCategoryAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    level_2_code = "";
                                    level_2_filter_code = "";
                                    level_2_filter_value = "";
                                    this.level_1_code = "";
                                    level_1_filter_code = "";
                                    level_1_filter_value = "";

                                } else {
                                    // The field takes the adapter's code, and the nested object is
                                    // stored under that same key in filterJson.
                                    this.level_1_code = level_1_code;
                                    level_1_filter_code = list.get(j).getFilterCode();
                                    level_1_filter_value = list.get(j).getFilterValue();
                                    catAttributeLevelCode1 = list.get(j).getFilterCode();
                                    catAttributeLevel1 = list.get(j).getFilterValue();

                                    // Any stored level-2 entry is removed first so that the new
                                    // level-1 filter is not combined with a level-2 chip from the
                                    // old category.
                                    if (filterJson.toString().contains(level_2_code)) {
                                        filterJson.remove(level_2_code);
                                    }

                                    filterJson.put(level_1_code, new JSONObject().put(list.get(j).getFilterCode(), list.get(j).getFilterValue()));

                                    isLevalOneSelcted = true;
                                    isLevalTwoSelcted = false;

                                    // Syncs the pop-up filter to the new level-1 choice, then
                                    // clears level 2 in both the row and the pop-up. isFilterApply
                                    // marks that a filter is now in force.
                                    selectLevelOnePopUpFilter();
                                    clearLevelTwoSelction();
                                    clearLevelTwoSelctionFromFilter();
                                    catLeval2 = "";
                                    level_2_code = "";
                                    level_2_filter_code = "";
                                    level_2_filter_value = "";
                                    isFilterApply = true;
                                    txtFilterCount.setVisibility(View.VISIBLE);
                                    categoryLevalTwoArrayList.clear();


                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // Resets the list request body and paging so the refetch starts from page 1 with
                // the new filter state.
                categoryListJson = new JSONObject();
                current = 1;
                callNewCategoryAPI();

            });
            // Redraws the row once after the listener is attached, so the selection flags already
            // on the data are shown.
            if (subCategoryAdapter != null) {
                subCategoryAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Filter models for the two levels. Both are cleared when a level-1 chip is deselected, and
     * the level-two list also when a new level-1 chip is chosen.
     */
    private final ArrayList<Model> categoryArrayList, categoryLevalTwoArrayList;
    private String catLeval2="",catAttributeLevel1,catAttributeLevel2,catAttributeLevelCode1,catAttributeLevelCode2;

    /**
     * Image of the last tapped level-1 chip. loadBannerImage prefers it over the tab images.
     */
    private String currentSelectedImageUrl;


    /**
     * Refreshes the bottom tab count and marks the home tab as selected before the superclass
     * resumes.
     */
    @Override
    protected void onResume() {
        this.setBottomTABCount();
        tabBarSelection("home");
        this.setBottomTABCount();
        toolimage.setPadding(35, 35, 35, 35);
        super.onResume();
    }

    /**
     * Wires the toolbar search and filter buttons and the scroll listener. Call it after the views
     * are bound, because every view here is dereferenced.
     */
    private void setSearchFilterViewData() {
        setOnSearchViewMethods();

        // Switching to search closes the filter pop-up, hides the filter and toolbar controls and
        // shows the search bar and back area. It then focuses the search field and forces the soft
        // keyboard open.
        searchIV.setOnClickListener(v -> {
            filterPopUpClose();
            llSearch.setVisibility(View.VISIBLE);
            llFilterView.setVisibility(View.GONE);
            search_section.setVisibility(View.VISIBLE);
            filterExpandIV.setVisibility(View.GONE);
            filterExpandNew.setVisibility(View.GONE);
            toolimage.setVisibility(View.GONE);
            suggRL.setVisibility(View.VISIBLE);
            searchIV.setVisibility(View.GONE);
            filterExpandIVHide.setVisibility(View.GONE);
            frameNot.setVisibility(View.GONE);
            filterIV.setVisibility(View.GONE);
            filterNewIV.setVisibility(View.GONE);
            txtFilterApply.setVisibility(View.GONE);
            clickOnBackRL.setVisibility(View.VISIBLE);
            MageNative_search.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }

        });
        // Both filter buttons open the pop-up only when filter options have been loaded. imageOne
        // opens it without that check.
        filterNewIV.setOnClickListener(v -> {
            if (filterArrayList.size()>0)
            filterPopUp();
        });
        filterExpandNew.setOnClickListener(v -> {
            if (filterArrayList.size()>0)
                filterPopUp();
        });
        imageOne.setOnClickListener(v -> filterPopUp());

        // View.setOnScrollChangeListener exists only from API 23, so older devices get no scroll
        // hook.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // On every scroll change, a new Runnable is created, removeCallbacks is called with
            // that new instance, and it is then posted 500 ms later.
            categoryScroll.setOnScrollChangeListener((View.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                runnable = () -> {
                };
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 500);
            });
        }


    }

    /**
     * Request body for the product list. A level-1 tap resets it to an empty object.
     */
    private JSONObject categoryListJson;
    private boolean isFilterApply;

    /**
     * Parses one category response. On the first page it extracts the level-1 and level-2 filter
     * groups, and on every page it then lays out the header and rows from whatever lists are
     * current.
     */
    private void setCategoryLevelArrays(Object response, String tabName) {
        try {
            if (!response.equals("NO_PRODUCTS") || !response.toString().toLowerCase().contains("null")) {
                // Filter rows are rebuilt only from page 1. Later pages keep the lists from the
                // first page.
                if (current == 1) {
                    JSONArray mainArr = new JSONArray(response.toString());
                    // The response is expected to be a JSON array whose element 1 is an array
                    // whose first object carries a "filter" array. A missing part surfaces as a
                    // null pointer here.
                    JSONObject mainObjWrap = mainArr.optJSONArray(1).optJSONObject(0);
                    // Pick the level 1 / level 2 category filters out of the response
                    JSONObject obj = null;
                    JSONObject obj2 = null;
                    try {

                        // If "filter" is absent, requireNonNull throws, the catch below swallows
                        // it, and obj and obj2 stay null, so the previous lists are kept.
                        for (int i = 0; i < Objects.requireNonNull(mainObjWrap.optJSONArray("filter")).length(); i++) {
                            JSONObject jsonObject = Objects.requireNonNull(mainObjWrap.optJSONArray("filter")).getJSONObject(i);


                            // A group is taken only while its level has no chosen code, so an
                            // active selection keeps its current row data. If a group repeats, the
                            // last match wins.
                            if (jsonObject.optString("att_code").equals("categoryLevel1")) {
                                if (level_1_filter_code.equals(""))
                                    obj = jsonObject;
                            }
                            if (jsonObject.optString("att_code").equals("categoryLevel2")) {
                                if (level_2_filter_code.equals(""))
                                    obj2 = jsonObject;

                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Wraps the single group in an array because the Gson type expects a list.
                    // Level 1 therefore ends up holding at most one group, read as get(0)
                    // elsewhere.
                    if (obj != null) {
                        JSONArray level1Array = new JSONArray();
                        level1Array.put(obj);
                        level_1_list = converter.fromJson(level1Array.toString(), level1);
                    }
                    if (obj2 != null) {
                        JSONArray level2Array = new JSONArray();
                        level2Array.put(obj2);
                        level_2_list = converter.fromJson(level2Array.toString(), level2);

                    }
                }
            }
            // Relies on both lists being non-null here. With no filter groups, the toolbar,
            // collapsing header and rows are hidden and only the standalone image shows.
            if (level_1_list.size() == 0 && level_2_list.size() == 0) {
                subCategoryRV.setVisibility(View.GONE);
                shoesTypeRV.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
                collapsingToolbar.setVisibility(View.GONE);
                title_img_One.setVisibility(View.VISIBLE);
            } else {
                title_img_One.setVisibility(View.GONE);
                // Width MATCH_PARENT and height WRAP_CONTENT, but each use below then overrides
                // the height with bannerImageHeight.
                CollapsingToolbarLayout.LayoutParams layoutParams = new CollapsingToolbarLayout.LayoutParams(
                        CollapsingToolbarLayout.LayoutParams.MATCH_PARENT,
                        CollapsingToolbarLayout.LayoutParams.WRAP_CONTENT);

                collapsingToolbar.setVisibility(View.VISIBLE);
                if (level_1_list.size() > 0) {
                    subCategoryRV.setVisibility(View.VISIBLE);
                    toolbar.setVisibility(View.VISIBLE);
                    // Pushes the banner down by height so that it sits below the level-1 row.
                    layoutParams.setMargins(0, height, 0, 0);

                    title_img.setLayoutParams(layoutParams);
                    title_img.getLayoutParams().height = bannerImageHeight;
                    // The adapter is rebuilt only when no level-1 chip is chosen, so a refetch
                    // triggered by a level-1 tap keeps the existing row and its selection.
                    if (level_1_filter_code.equals("")) {
                        setLevel1Adapter();
                    }
                } else {
                    subCategoryRV.setVisibility(View.GONE);
                    toolbar.setVisibility(View.GONE);
                    title_img.setVisibility(View.VISIBLE);
                    // With only level-2 data, the collapsing header gets SCROLL_FLAG_SCROLL alone,
                    // so it scrolls away with the content instead of snapping or staying pinned.
                    AppBarLayout.LayoutParams params =
                            (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
                    params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                    collapsingToolbar.setLayoutParams(params);
                    title_img.setLayoutParams(layoutParams);
                    title_img.getLayoutParams().height = bannerImageHeight;
                }
                if (level_2_list.size() > 0) {
                    shoesTypeRV.setVisibility(View.VISIBLE);
                    // Same rule as level 1: the row is rebuilt only while no level-2 chip is
                    // chosen.
                    if (level_2_filter_code.equals("")) {
                        setLevel2Adapter();
                    }
                } else {
                    shoesTypeRV.setVisibility(View.GONE);
                }
            }
            // Runs after the lists are final, because the lists decide which image view receives
            // the banner.
            loadBannerImage();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
