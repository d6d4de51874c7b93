package com.fennetor.shop_in_shop;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennetor.filter_adapter.model.Model;
import com.fennetor.new_category.adapter.SubCategoryAdapter;
import com.fennetor.new_category.adapter.TypeCatAdapter;
import com.fennetor.new_category.model.CategoryProductListModel.FilterDatum;
import com.fennetor.new_category.model.CategoryProductListModel.Filterlevel1;
import com.fennetor.new_category.model.CategoryProductListModel.Filterlevel2;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.HomeBannerModel.TagModel;
import com.fennetor.ourapp.HomeSubCategoryModel;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.filter_model.FilterNewModel;
import com.fennetor.search.NewSearchActivity;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopInShop extends Ced_NavigationActivity implements ViewTreeObserver.OnScrollChangedListener {

    private Toolbar toolbar;

    private Activity mActivity;
    private SubCategoryAdapter subCategoryAdapter;
    private TypeCatAdapter typeAdapter;
    ArrayList<TagModel> tagModelArrayList;

    AutoCompleteTextView MageNative_search;
    private JSONObject categoryListJson;
    RelativeLayout clickOnBackRL;
    ArrayList<FilterNewModel.Filter> filterArrayList;
    private LinearLayout llFilterView;
    private LinearLayout llSearch;
    RecyclerView shoesTypeRV;
    RecyclerView subCategoryRV;
    RelativeLayout suggRL;
    AppCompatImageView title_img;
    AppCompatImageView title_img_One;

    private int current = 1;
    private ArrayList<Filterlevel1> level_1_list;
    private ArrayList<Filterlevel2> level_2_list;
    private CollapsingToolbarLayout collapsingToolbar;

    private Type level1 = new TypeToken<ArrayList<Filterlevel1>>() {
    }.getType(), level2 = new TypeToken<ArrayList<Filterlevel2>>() {
    }.getType();
    private Gson converter = new Gson();

    ImageView filterIV;

    private JSONObject filterJson = new JSONObject();


    private String level_1_code = "", level_1_filter_code = "", level_1_filter_value = "", level_2_code = "", level_2_filter_code = "", level_2_filter_value = "";
    private int level1Pos = 0, level2Pos = 0;


    boolean isLevalOneSelcted = false, isLevalTwoSelcted = false;


    ImageView searchIV;


    private ArrayList<Model> levelOneArraylist = new ArrayList<>(), levelTwoArrayList = new ArrayList<>();
    private String levelOneId = "", levelTwoId = "";

    private String selectedImageURL = "", filterString = "";
    private ArrayList<HomeSubCategoryModel> homesubCategoryModelArraylist;

    private void setCategoryLevelArrays(Object responseObject, String requestName) {
        JSONObject level_1_obj = null, level_2_obj = null;
        try {
            // Either clause alone lets the body run; with both together any response except the
            // literal "NO_PRODUCTS" containing "null" still passes.
            if (!responseObject.equals("NO_PRODUCTS") || !responseObject.toString().toLowerCase().contains("null")) {
                if (current == 1) {
                    // Expects a top-level JSON array whose second element is an array; its first
                    // object holds the "filter" list. A shorter or differently shaped response
                    // makes optJSONArray or optJSONObject return null and this line throws.
                    JSONObject json = new JSONArray(responseObject.toString()).optJSONArray(1).optJSONObject(0);
                    try {
                        // A missing "filter" array makes requireNonNull throw; the catch below
                        // absorbs it, so both level objects stay null.
                        for (int j = 0; j < Objects.requireNonNull(json.optJSONArray("filter")).length(); j++) {
                            JSONObject jsonObject = Objects.requireNonNull(json.optJSONArray("filter")).getJSONObject(j);
                            if (jsonObject.optString("att_code").equals("level1")) {
                                // A level object is only taken while no level-1 code is chosen, so
                                // once a level-1 filter is active the previously parsed strip is
                                // kept.
                                if (level_1_code.equals("")) {
                                    // With several "level1" entries the last one wins, because
                                    // each later match overwrites this variable.
                                    level_1_obj = jsonObject;
                                }
                            } else if (jsonObject.optString("att_code").equals("level2")) {
                                if (level_2_code.equals("")) {
                                    level_2_obj = jsonObject;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    JSONArray level1ArrayList, level2ArrayList;
                    if (level_1_obj != null) {
                        level1ArrayList = new JSONArray();
                        // Gson is given a one-element array, so level_1_list always holds at most
                        // one entry and the rest of the class reads only index 0.
                        level1ArrayList.put(level_1_obj);
                        level_1_list = converter.fromJson(level1ArrayList.toString(), level1);
                    }
                    if (level_2_obj != null) {
                        level2ArrayList = new JSONArray();
                        level2ArrayList.put(level_2_obj);
                        level_2_list = converter.fromJson(level2ArrayList.toString(), level2);
                    }
                }
            }
            // Both lists must already be set here. If the response was skipped above on the first
            // load, this dereferences null, which the JSONException catch does not cover.
            if (level_1_list.size() == 0 && level_2_list.size() == 0) {
                subCategoryRV.setVisibility(View.GONE);
                shoesTypeRV.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
                collapsingToolbar.setVisibility(View.GONE);
            } else {
                CollapsingToolbarLayout.LayoutParams params = new CollapsingToolbarLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // Pushes the banner 50dp down so it sits below the toolbar holding the level-1
                // strip.
                params.setMargins(0, dpToPx(50), 0, 0);
                collapsingToolbar.setVisibility(View.VISIBLE);
                if (level_1_list.size() > 0) {
                    subCategoryRV.setVisibility(View.VISIBLE);
                    toolbar.setVisibility(View.VISIBLE);
                    title_img.setLayoutParams(params);
                    // The adapter is only rebuilt while no level-1 filter is chosen, so the strip
                    // keeps its selection across later page loads.
                    if (level_1_filter_code.equals(""))
                        setLevel1Adapter();
                } else {
                    subCategoryRV.setVisibility(View.GONE);
                    toolbar.setVisibility(View.GONE);
                    // Without a level-1 strip the toolbar is hidden, so the collapsing area is set
                    // to scroll away with the content instead of pinning.
                    AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
                    layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                    collapsingToolbar.setLayoutParams(layoutParams);
                    title_img.setLayoutParams(params);
                }
                if (level_2_list.size() > 0) {
                    shoesTypeRV.setVisibility(View.VISIBLE);
                    if (level_2_filter_code.equals("")) {

                        setLevel2Adapter();
                    }
                } else {
                    shoesTypeRV.setVisibility(View.GONE);
                }
            }
            loadBannerImage();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadBannerImage() {
        // The two layouts use separate image views: title_img_One for the bare banner and
        // title_img inside the collapsing toolbar. Only one is visible at a time, and both are
        // 200dp high.
        if (level_1_list.size() == 0 && level_2_list.size() == 0) {
            title_img_One.setVisibility(View.VISIBLE);
            title_img.setVisibility(View.GONE);
            title_img_One.getLayoutParams().height = dpToPx(200);

            // The string "false" is treated as no image, since a server value of false can arrive
            // as that literal text.
            if (selectedImageURL != null && !selectedImageURL.equals("") && !selectedImageURL.equals("false")) {
                Picasso.get().load(selectedImageURL).fit()
                        .placeholder(R.drawable.bannerplaceholder)
                        .error(R.drawable.bannerplaceholder)
                        .into(title_img_One);
            }
        } else {
            title_img_One.setVisibility(View.GONE);
            title_img.setVisibility(View.VISIBLE);
            title_img.getLayoutParams().height = dpToPx(200);

            // Fall back to the image of the selected child tab's main category
            if (selectedImageURL == null || selectedImageURL.equals("") || !selectedImageURL.equals("false")) {
                if (homesubCategoryModelArraylist != null && homesubCategoryModelArraylist.size() > 0) {
                    // CHILD_TAB_SELECTION_POS must be a valid index into this list; nothing here
                    // checks the bound.
                    HomeSubCategoryModel datum = homesubCategoryModelArraylist.get(GlobleVariables.CHILD_TAB_SELECTION_POS);
                    selectedImageURL = datum.getMainCategoryImage();
                }
            }

            if (selectedImageURL != null && !selectedImageURL.equals("")) {
                Picasso.get().load(selectedImageURL).fit()
                        .placeholder(R.drawable.bannerplaceholder)
                        .error(R.drawable.bannerplaceholder)
                        .into(title_img);
            }
        }
    }

    private void setLevel1Adapter() {
        if (level_1_list != null && level_1_list.size() > 0) {
            // Only the first level-1 group is shown; its att_code is handed back as level_one_code
            // on each click.
            subCategoryAdapter = new SubCategoryAdapter(mActivity, mActivity, level_1_list.get(0).getFilterData(), level_1_list.get(0).getAttCode());
            subCategoryRV.setAdapter(subCategoryAdapter);
            subCategoryRV.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);

            subCategoryAdapter.SetOnItemClickListener((view, datum, level_one_code) -> {
                ArrayList<FilterDatum> list = subCategoryAdapter.getList();
                for (int j = 0; j < list.size(); j++) {
                    // Toggles the tapped item and clears all others, so at most one item stays
                    // selected. A null flag counts as unselected and is written as "0".
                    if (datum.getFilterCode().equals(list.get(j).getFilterCode())) {
                        if (datum.getIsSelected() != null) {
                            if (datum.getIsSelected().equals("0")) {
                                list.get(j).setIsSelected("1");
                            } else {
                                list.get(j).setIsSelected("0");
                            }
                        } else {
                            list.get(j).setIsSelected("0");
                        }
                    } else {
                        list.get(j).setIsSelected("0");
                    }
                    if (subCategoryAdapter != null)
                        subCategoryAdapter.notifyDataSetChanged();
                }
                // Tapping the already selected item clears every level filter
                if (level_1_filter_code.equals(datum.getFilterCode())) {
                    level_2_code = "";
                    levelTwoId = "";
                    level_2_filter_code = "";
                    level_2_filter_value = "";
                    level_1_code = "";
                    level_1_filter_code = "";
                    level_1_filter_value = "";
                    levelOneId = "";
                    levelTwoId = "";
                    catLeval2 = "";
                    isLevalOneSelcted = false;
                    isLevalTwoSelcted = false;
                    levelOneArraylist.clear();
                    levelTwoArrayList.clear();
                    categoryLevalTwoArrayList.clear();
                    filterJson = new JSONObject();
                    filterArrayList.clear();

                } else {
                    for (int j = 0; j < list.size(); j++) {
                        // view is the adapter position of the tapped row; it is compared against
                        // list indices.
                        if (j == (view)) {
                            level1Pos = j;
                            list.get(j).setIsSelected("1");
                            // The banner switches to the tapped item's image before the reload. A
                            // null or missing image falls back to the placeholder.
                            Glide.with(mActivity)
                                    .asBitmap()
                                    .load(list.get(j).getFilterImg())
                                    .placeholder(R.drawable.bannerplaceholder)
                                    .error(R.drawable.bannerplaceholder)
                                    .into(title_img);

                            try {
                                // A filter code of "1" is treated as the group's "all" entry. It
                                // wipes the filter JSON and forces the first item, index 0, back
                                // to selected.
                                if (list.get(j).getFilterCode().equals("1")) {
                                    filterJson = new JSONObject();
                                    if (level_1_list.get(0).getFilterData().size() > 0) {
                                        for (int i = 0; i < level_1_list.get(0).getFilterData().size(); i++) {
                                            level_1_list.get(0).getFilterData().get(i).setIsSelected("0");
                                        }
                                        level_1_list.get(0).getFilterData().get(0).setIsSelected("1");
                                        level1Pos = 0;
                                        if (subCategoryAdapter != null)
                                            subCategoryAdapter.notifyDataSetChanged();
                                    }
                                    level_2_code = "";
                                    level_2_filter_code = "";
                                    level_2_filter_value = "";
                                    level_1_code = "";
                                    level_1_filter_code = "";
                                    level_1_filter_value = "";
                                } else {
                                    // Stores the choice as {level_one_code: {filter_code:
                                    // filter_value}}. For example, a tapped item with code "12"
                                    // and value "Boots" under att_code "level1" gives
                                    // {"level1":{"12":"Boots"}}.
                                    filterJson.put(level_one_code, new JSONObject()
                                            .put(list.get(j).getFilterCode(), list.get(j).getFilterValue()));
                                    isLevalOneSelcted = true;
                                    level_1_code = level_one_code;
                                    level_1_filter_code = list.get(j).getFilterCode();
                                    level_1_filter_value = list.get(j).getFilterValue();
                                    levelOneId = list.get(j).getFilterCode();
                                    // A new level-1 choice invalidates the level-2 choice, so
                                    // every level-2 field is cleared and the list is refreshed
                                    // with nothing selected.
                                    isLevalTwoSelcted = false;
                                    level_2_code = "";
                                    levelTwoId = "";
                                    level_2_filter_code = "";
                                    level_2_filter_value = "";
                                    catLeval2 = "";
                                    levelTwoArrayList.clear();
                                    categoryLevalTwoArrayList.clear();

                                    selectLevelOnePopUpFilter();
                                    clearLevelTwoSelction();
                                    clearLevelTwoSelctionFromFilter();
                                    if (level_2_list != null && level_2_list.size() > 0)
                                        if (level_2_list.get(0).getFilterData().size() > 0) {
                                            for (int i = 0; i < level_2_list.get(0).getFilterData().size(); i++) {
                                                // The null check is redundant with the following
                                                // line, which sets "0" unconditionally.
                                                if (level_2_list.get(0).getFilterData().get(i).getIsSelected() == null)
                                                    level_2_list.get(0).getFilterData().get(i).setIsSelected("0");

                                                level_2_list.get(0).getFilterData().get(i).setIsSelected("0");
                                            }
                                            if (typeAdapter != null) {
                                                typeAdapter.notifyDataSetChanged();
                                            }
                                        }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                if (subCategoryAdapter != null)
                    subCategoryAdapter.notifyDataSetChanged();
                // Every click restarts paging at page 1 with an empty result set before the
                // request.
                categoryListJson = new JSONObject();
                current = 1;
                callNewCategoryAPI();
            });


        } else {
            toolbar.setVisibility(View.GONE);
        }
    }

    private void setLevel2Adapter() {
        // Assumes level_2_list is non-null with at least one entry; callers only reach here when
        // its size is greater than 0.
        typeAdapter = new TypeCatAdapter(mActivity, mActivity, level_2_list.get(0).getFilterData(), level_2_list.get(0).getAttCode());
        shoesTypeRV.setAdapter(typeAdapter);
        typeAdapter.SetOnItemClickListener((view, datum, level_two_code) -> {
            ArrayList<FilterDatum> list = typeAdapter.getList();
            for (int j = 0; j < list.size(); j++) {
                if (datum.getFilterCode().equals(list.get(j).getFilterCode())) {
                    if (datum.getIsSelected() != null) {
                        if (datum.getIsSelected().equals("0")) {
                            // Unlike level 1, this toggles the datum object itself. The result
                            // matches the list entry only when the adapter hands out the same
                            // instance.
                            datum.setIsSelected("1");
                        } else {
                            datum.setIsSelected("0");
                        }
                    } else {
                        list.get(j).setIsSelected("0");
                    }
                } else {
                    list.get(j).setIsSelected("0");
                }
                if (typeAdapter != null)
                    typeAdapter.notifyDataSetChanged();
            }
            // Tapping the active level-2 item removes just its key from filterJson, so the level-1
            // filter stays applied.
            if (level_2_filter_code.equals(datum.getFilterCode())) {
                level_2_code = "";
                level_2_filter_code = "";
                level_2_filter_value = "";
                levelTwoId = "";
                isLevalTwoSelcted = false;
                filterJson.remove(level_two_code);
            } else {

                for (int j = 0; j < list.size(); j++) {
                    if (j == (view)) {
                        level2Pos = j;
                        list.get(j).setIsSelected("1");
                        try {
                            // A level-2 code of "2" acts as "all". It clears filterJson entirely
                            // and resets both strips to their first item. It dereferences
                            // level_1_list, which must be non-null at that point.
                            if (list.get(j).getFilterCode().equals("2")) {
                                filterJson = new JSONObject();
                                if (level_2_list.get(0).getFilterData().size() > 0) {
                                    for (int i = 0; i < level_2_list.get(0).getFilterData().size(); i++) {
                                        level_2_list.get(0).getFilterData().get(i).setIsSelected("0");
                                    }
                                    level_2_list.get(0).getFilterData().get(0).setIsSelected("1");
                                    level2Pos = 0;
                                    if (typeAdapter != null) {
                                        typeAdapter.notifyDataSetChanged();
                                    }
                                }
                                if (level_1_list.get(0).getFilterData().size() > 0) {
                                    for (int i = 0; i < level_1_list.get(0).getFilterData().size(); i++) {
                                        level_1_list.get(0).getFilterData().get(i).setIsSelected("0");
                                    }
                                    level_1_list.get(0).getFilterData().get(0).setIsSelected("1");
                                    level1Pos = 0;
                                    if (subCategoryAdapter != null)
                                        subCategoryAdapter.notifyDataSetChanged();
                                }
                                level_2_code = "";
                                level_2_filter_code = "";
                                level_2_filter_value = "";
                            } else {
                                // Stored the same way as level 1, under the level-2 att_code, so
                                // both levels can coexist in one JSON object.
                                filterJson.put(level_two_code, new JSONObject().put(list.get(j).getFilterCode(), list.get(j).getFilterValue()));
                                isLevalTwoSelcted = true;
                                level_2_code = level_two_code;
                                level_2_filter_code = list.get(j).getFilterCode();
                                level_2_filter_value = list.get(j).getFilterValue();
                                levelTwoId = list.get(j).getFilterCode();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            current = 1;
            callNewCategoryAPI();
            this.typeAdapter.notifyDataSetChanged();

            selectLevelTwoPopUpFilter();
        });

    }
    private void callNewCategoryAPI() {
        // getStringExtra returns null when the extra is serializable but not a String, and then
        // isEmpty throws. The extra is read through getSerializableExtra immediately afterwards.
        if (getIntent().hasExtra("tag_filter") && !getIntent().getStringExtra("tag_filter").isEmpty()) {
            tagModelArrayList = (ArrayList<TagModel>) getIntent().getSerializableExtra("tag_filter");
            JSONObject tagJson = new JSONObject();
            if (tagModelArrayList.size() > 0) {
                for (int i = 0; i < tagModelArrayList.size(); i++) {
                    try {
                        // Tag ids become keys, so a duplicate id keeps only its last value.
                        tagJson.put(tagModelArrayList.get(i).getTagId(), tagModelArrayList.get(i).getTagValue());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The tags go in as a JSON string, not a nested object, and are re-added on
                    // every call, overwriting the previous "tag" entry.
                    filterJson.put("tag", tagJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
        // A non-empty filterString takes priority and the level selections in filterJson are
        // ignored for the request.
        if (filterString != null && !filterString.equals("")) {
            intiCategoryAPI(filterString);
        } else {
            intiCategoryAPI(filterJson.toString());
        }
    }
    private final ArrayList<Model> categoryLevalTwoArrayList = new ArrayList<>();
    private String catLeval2 = "";
    LinearLayout search_section;
    AppCompatImageView imgSearch;

    JSONObject jsonObject = null;

    @Override
    protected void onResume() {
        // The bottom bar is marked on "home" on every resume, before the super call.
        tabBarSelection("home");
        toolimage.setPadding(35,35,35,35);
        super.onResume();
    }

    private void setSearchFilterViewData() {
        setOnSearchViewMethods();
        searchIV.setOnClickListener(view -> {
            filterPopUpClose();
            llSearch.setVisibility(View.GONE);
            llFilterView.setVisibility(View.GONE);
            search_section.setVisibility(View.GONE);
            filterExpandIV.setVisibility(View.GONE);
            filterNewIV.setVisibility(View.GONE);
            filterExpandNew.setVisibility(View.GONE);
            toolimage.setVisibility(View.GONE);

            suggRL.setVisibility(View.VISIBLE);
            searchIV.setVisibility(View.GONE);
            filterIV.setVisibility(View.GONE);
            clickOnBackRL.setVisibility(View.VISIBLE);
            MageNative_search.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // SHOW_FORCED keeps the keyboard open after the search field takes focus. A null
                // manager simply skips this.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        });
        imageOne.setOnClickListener(view -> filterPopUp()
        );
        // The toolbar search icon opens the separate search screen, while searchIV switches this
        // screen into inline search mode.
        imgSearch.setOnClickListener(view -> startActivity(new Intent(this, NewSearchActivity.class)));
    }

}
