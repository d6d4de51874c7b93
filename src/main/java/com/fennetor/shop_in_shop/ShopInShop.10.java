package com.fennetor.shop_in_shop;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.fennetor.filter_adapter.model.Model;
import com.fennetor.new_category.adapter.SubCategoryAdapter;
import com.fennetor.new_category.adapter.TypeCatAdapter;
import com.fennetor.new_category.model.CategoryProductListModel;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.SortAdapter;
import com.fennetor.ourapp.filter_model.FilterNewModel;
import com.fennetor.ourapp.filter_model.SortModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Pref;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopInShop extends Ced_NavigationActivity implements ViewTreeObserver.OnScrollChangedListener {
    ArrayList<FilterNewModel.Filter> filterArrayList;
    private JSONObject categoryListJson;
    private int current = 1;
    private JSONObject filterJson = new JSONObject();
    private String level_1_filter_code = "";
    private String level_2_filter_code = "";
    private ArrayList<CategoryProductListModel.Filterlevel1> level_1_list;
    private ArrayList<CategoryProductListModel.Filterlevel2> level_2_list;
    private String catLeval2 = "";
    private final ArrayList<Model> categoryLevalTwoArrayList = new ArrayList<>();
    private ArrayList<Model> levelOneArraylist = new ArrayList<>();
    private ArrayList<Model> levelTwoArrayList = new ArrayList<>();
    private String levelTwoId = "";
    private String levelOneValue = "";
    private String levelTwoValue = "";
    private Toolbar toolbar;
    /**
     * Starts at 50 and is replaced by the toolbar's measured height once the toolbar has been laid
     * out.
     */
    private int height = 50;
    private TypeCatAdapter typeAdapter;
    private SubCategoryAdapter subCategoryAdapter;
    private int bannerImageWidth, bannerImageHeight;
    private RelativeLayout MageNative_drawer_layout;
    private RecyclerView sortREC;
    private SortAdapter sortAdapter;
    AppCompatImageView title_img;
    private View viewSortApplied, sortTouchView;
    DotProgressBar mProgressBarFilter;

    private void selectLevelOnePopUpFilter() {
        // filter type "8" holds the level-one filters
        for (int i = 0; i < filterArrayList.size(); i++) {
            if (filterArrayList.get(i).getFilterType().equals("8")) {
                for (int j = 0; j < filterArrayList.get(i).getFilterData().size(); j++) {
                    if (filterArrayList.get(i).getFilterData().get(j).getFilterCode().equals(level_1_filter_code)) {
                        // A null flag is first set to "0", then always overwritten with "1" below,
                        // so the matching entry ends up selected either way.
                        if(filterArrayList.get(i).getFilterData().get(j).getIsSelected() == null) {
                            filterArrayList.get(i).getFilterData().get(j).setIsSelected("0");
                        }
                        filterArrayList.get(i).getFilterData().get(j).setIsSelected("1");
                        levelOneValue = (filterArrayList.get(i).getFilterData().get(j).getFilterCode());

                        // A new Model is appended each time this runs, so calling the method twice
                        // with the same code leaves duplicate entries for that code.
                        levelOneArraylist.add(new Model(levelOneValue));

                    } else {
                        filterArrayList.get(i).getFilterData().get(j).setIsSelected("0");

                        if (filterArrayList.size() > 0) {
                            // Drops the level-one entry whose id matches this unselected code, so
                            // levelOneArraylist keeps only codes still selected; at most one match
                            // is removed per pass.
                            for (int b = 0; b < levelOneArraylist.size(); b++) {
                                if (levelOneArraylist.get(b).getId().equals(filterArrayList.get(i).getFilterData().get(j).getFilterCode())) {
                                    levelOneArraylist.remove(levelOneArraylist.get(b));
                                    break;
                                }
                            }
                        }
                    }
                }
            }

        }

    }

    private void selectLevelTwoPopUpFilter() {
        // filter type "9" holds the level-two filters
        for (int i = 0; i < filterArrayList.size(); i++) {
            if (filterArrayList.get(i).getFilterType().equals("9")) {
                for (int j = 0; j < filterArrayList.get(i).getFilterData().size(); j++) {
                    if (!filterArrayList.get(i).getFilterData().get(j).getFilterCode().equals(level_2_filter_code)) {
                        filterArrayList.get(i).getFilterData().get(j).setIsSelected("0");
                        // Removes at most one entry per unselected code; the break stops the loop
                        // before the index shift from remove() could skip an element.
                        for (int b = 0; b < categoryLevalTwoArrayList.size(); b++) {
                            if (categoryLevalTwoArrayList.get(b).getId().equals(filterArrayList.get(i).getFilterData().get(j).getFilterCode())) {
                                categoryLevalTwoArrayList.remove(categoryLevalTwoArrayList.get(b));
                                break;
                            }
                        }
                    } else {
                        if(filterArrayList.get(i).getFilterData().get(j).getIsSelected() == null){
                            filterArrayList.get(i).getFilterData().get(j).setIsSelected("0");
                        }
                        filterArrayList.get(i).getFilterData().get(j).setIsSelected("1");
                        levelTwoId = filterArrayList.get(i).getFilterData().get(j).getFilterCode();
                        // levelTwoArrayList only ever grows here; unlike categoryLevalTwoArrayList
                        // it is not pruned when a code is deselected.
                        levelTwoArrayList.add(new Model(levelTwoId));
                        catLeval2 = filterArrayList.get(i).getFilterData().get(j).getFilterCode();
                        // categoryLevalTwoArrayList mirrors the current level-two selection:
                        // matching codes are added here and unselected codes are removed in the
                        // branch above.
                        categoryLevalTwoArrayList.add(new Model(catLeval2));

                    }


                }

            }

        }

    }

    /**
     * Resets every level-two entry (filter type "9") to unselected and blanks levelTwoValue; the
     * lists of selected models are left as they are.
     */
    private void clearLevelTwoSelction() {
        levelTwoValue = "";

        for (int i = 0; i < filterArrayList.size(); i++) {
            if (filterArrayList.get(i).getFilterType().equals("9")) {
                for (int j = 0; j < filterArrayList.get(i).getFilterData().size(); j++) {
                    filterArrayList.get(i).getFilterData().get(j).setIsSelected("0");
                }

            }

        }
    }

    /**
     * Only the first level-one group is reset; every flag becomes "0" whether it was null or set,
     * and the adapter is refreshed to redraw the chips.
     */
    private void clearLevelOneSelctionFromFilter() {
        if (level_1_list != null && level_1_list.size() > 0) {
            for (int i = 0; i < level_1_list.get(0).getFilterData().size(); i++) {
                if (level_1_list.get(0).getFilterData().get(i).getIsSelected() != null) {
                    level_1_list.get(0).getFilterData().get(i).setIsSelected("0");
                } else {
                    level_1_list.get(0).getFilterData().get(i).setIsSelected("0");
                }
            }

            if (subCategoryAdapter != null) {
                subCategoryAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Resets the first level-two group, pushes its data back to the type adapter and empties
     * categoryLevalTwoArrayList, so that list holds no selection afterwards.
     */
    private void clearLevelTwoSelctionFromFilter() {
        if (level_2_list != null && level_2_list.size() > 0) {
            for (int i = 0; i < level_2_list.get(0).getFilterData().size(); i++) {
                if (level_2_list.get(0).getFilterData().get(i).getIsSelected() != null) {
                    level_2_list.get(0).getFilterData().get(i).setIsSelected("0");
                } else {
                    level_2_list.get(0).getFilterData().get(i).setIsSelected("0");
                }
                Log.d("TAG","is slected : "+level_2_list.get(0).getFilterData().get(i).getIsSelected());
            }
            if (typeAdapter != null) {
                typeAdapter.updateArrayList(level_2_list.get(0).getFilterData());
            }
            categoryLevalTwoArrayList.clear();
        }
    }

    private void getHeightWidth() {
        AppCompatImageView imageView = findViewById(R.id.title_img);

        ViewTreeObserver observer = imageView.getViewTreeObserver();
        // Measured sizes are only known after layout; each listener removes itself on its first
        // call so it reads the size once and does not fire on later layouts.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                bannerImageWidth = imageView.getMeasuredWidth();
                bannerImageHeight = imageView.getMeasuredHeight();
                Log.d("TAG", "bannerImageHeight >> " + bannerImageHeight);
            }
        });

        ViewTreeObserver observer2 = toolbar.getViewTreeObserver();
        observer2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                height = toolbar.getMeasuredHeight();
                Log.d("TAG", "height 1 >>>>>" + height);
            }
        });
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Must run after super.onBackPressed() so that the fade animation replaces the default
        // transition for the finishing activity.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }


    @Override
    protected void onDestroy() {
        // Clears the price-filter flag so the next screen that reads it does not see this screen's
        // selection.
        MageNative_drawer_layout.setFitsSystemWindows(false);
        Pref.setValue(this, AppConstant.IS_PRICE_FILTER_SELECTED, "");
        super.onDestroy();


    }

    private ArrayList<SortModel> sortArrayList = new ArrayList<>();
    private String sortType = "1";

    /**
     * The adapter is created only once and reused; the click listener is reattached on every call.
     */
    private void setSortData() {
        sortREC.setLayoutManager(new LinearLayoutManager(this));

        if (sortAdapter == null) {
            sortAdapter = new SortAdapter(this, sortArrayList);
        }
        // Position 0 hides the "sort applied" marker; any other position shows it.
        sortAdapter.SetOnItemClickListener(position -> {
            if (position == 0) {
                viewSortApplied.setVisibility(View.GONE);

            } else {
                viewSortApplied.setVisibility(View.VISIBLE);
            }
            // Simulates a tap on the sort touch view before the new request is sent.
            sortTouchView.performClick();
            sortType = sortArrayList.get(position).getId();
            // Paging restarts at page 1 because a new sort order makes earlier pages invalid.
            current = 1;
            // sort_type is removed and then put again, so the request always carries only the
            // latest choice; put() throws JSONException, hence the try block.
            categoryListJson.remove("sort_type");
            try {
                categoryListJson.put("sort_type", sortType);
                categoryListJson.put("app_version", "4.8.0");
                categoryListJson.put("request_platform", "android");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (mProgressBarFilter != null) {
                mProgressBarFilter.setVisibility(View.VISIBLE);
            }
            // The request is sent even if put() failed above, using whatever categoryListJson held
            // before.
            callCategoryListAPI(categoryListJson, current, filterJson.toString());

        });
        sortREC.setAdapter(sortAdapter);

    }



}
