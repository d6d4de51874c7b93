package com.fennetor.shop_in_shop;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennetor.filter_adapter.model.Model;
import com.fennetor.filter_adapter.model.SizeTypeModel;
import com.fennetor.new_category.adapter.SubCategoryAdapter;
import com.fennetor.new_category.adapter.TypeCatAdapter;
import com.fennetor.new_category.model.CategoryProductListModel;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.filter_model.FilterModel;
import com.fennetor.ourapp.filter_model.FilterNewModel;
import com.fennetor.ourapp.filter_model.FilterSaveData;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopInShop extends Ced_NavigationActivity implements ViewTreeObserver.OnScrollChangedListener {

    private String dynamicFilter = "";
    ArrayList<FilterModel.Filter> filterModelArrayList;
    ArrayList<FilterNewModel.Filter> filterArrayList;
    FilterSaveData filterSaveData;
    ArrayList<FilterSaveData> filterSaveDataArrayList;

    //Filter
    AppCompatTextView resetTV, applyTV, filterTV;
    LinearLayout parentLL;
    AppCompatImageView cancelIV, imgFilter;
    ProgressBar mProgressBar;

    //search Filter View
    private LinearLayout llFilterView, llSearch;
    private boolean isFilterApply;
    private View viewFilterApplied;
    LinearLayout search_section;
    RelativeLayout suggRL;
    TabLayout tabs;

    private Activity mActivity;
    private float leftPrice;
    private float rightPrice;
    private ArrayList<CategoryProductListModel.Filterlevel1> level_1_list;
    private ArrayList<CategoryProductListModel.Filterlevel2> level_2_list;
    private SubCategoryAdapter subCategoryAdapter;
    private TypeCatAdapter typeAdapter;
    private String categoryID = "";
    private int current = 1;
    private JSONObject filterJson = new JSONObject();
    private String level_1_code = "";
    private String level_1_filter_code = "";
    private String level_1_filter_value = "";
    private String level_2_code = "";
    private String level_2_filter_code = "";
    private String level_2_filter_value = "";
    private boolean isFilterPopUpOpen = false;

    private String filterDataUrl = "";
    private String sizeID = "";
    private String typeID = "";
    private String genderID = "";
    private String brandID = "";
    private String shoesCategoryID = "";
    private String colorID = "";
    private String catLeval2 = "";
    private Gson gson = new Gson();
    Ced_SessionManagement_login session;
    ArrayList<SizeTypeModel> sizeArrIDList = new ArrayList<>();
    private final ArrayList<Model> categoryLevalTwoArrayList = new ArrayList<>();
    private ArrayList<Model> levelOneArraylist = new ArrayList<>();
    private ArrayList<Model> levelTwoArrayList = new ArrayList<>();
    private String levelOneId = "";
    private String levelTwoId = "";


    // Bold font for the selected tab's text, regular font for the others
    private void setTypeFace() {
        // This assumes the tab strip is the first child of the TabLayout and that each tab is a
        // ViewGroup holding its TextView.
        ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    AssetManager am = getAssets();
                    Typeface tf = Typeface.createFromAsset(am, "fonts/Cairo-Regular.ttf");
                    Typeface typeface = Typeface.createFromAsset(am, "fonts/Cairo-Bold.ttf");
                    // Only the tab at the selected position gets the bold face. Every other text
                    // child gets the regular face.
                    if (j == tabs.getSelectedTabPosition()) {
                        ((TextView) tabViewChild).setTypeface(typeface);
                    } else {
                        ((TextView) tabViewChild).setTypeface(tf);
                    }
                }
            }
        }
    }

    /*********************************************************** Filter Popup ************************************************************/

    boolean isSelectedPrice = false;


    private void filterPopUp() {
        // The flag is set before any view changes so other handlers can tell the popup is showing.
        isFilterPopUpOpen = true;
        suggRL.setVisibility(View.VISIBLE);
        llFilterView.setVisibility(View.VISIBLE);
        llSearch.setVisibility(View.GONE);
        search_section.setVisibility(View.GONE);
        filterExpandIV.setVisibility(View.GONE);
        filterNewIV.setVisibility(View.GONE);
        filterExpandNew.setVisibility(View.GONE);
        filterModelArrayList = new ArrayList<>();

        // The views are looked up again on every open, so the listeners below are rebound each
        // time and replace the earlier ones.
        session = new Ced_SessionManagement_login(this);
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

        // The old rows are removed first so that reopening the popup does not stack a second copy
        // of the filter views.
        parentLL.removeAllViews();

        filterDataUrl = "https://store.example/rest/V1/mobiconnect/catalog/productattributelist";
        // A list that was already loaded is reused. Otherwise the filter data is fetched for the
        // current categoryID.
        if (filterArrayList != null && filterArrayList.size() > 0) {
            setFilterDataList(filterArrayList);
        } else {
            getFilterData(categoryID);
        }

        if (level_1_code != null && !level_1_code.isEmpty()) {
            try {
                filterJson = new JSONObject();
                filterJson.put(level_1_code, new JSONObject().put(level_1_filter_code, level_1_filter_value));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A fresh object is built here as well, so when both level codes are set, filterJson keeps
        // only the level-two pair and the level-one pair is dropped.
        if (level_2_code != null && !level_2_code.isEmpty()) {
            try {
                filterJson = new JSONObject();
                filterJson.put(level_2_code, new JSONObject().put(level_2_filter_code, level_2_filter_value));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //cancel filter
        cancelIV.setOnClickListener(view -> {
            // Cancel finishes the whole activity instead of only hiding the popup, and plays the
            // slide-out-to-top animation.
            finish();
            overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
        });

        //reset all
        resetTV.setOnClickListener(v -> {
            // Reset also goes back to page 1, because the results start over with no filter.
            resetFilterData();
            // current is the page counter. Starting again from 1 avoids appending results to pages
            // loaded under the old filter.
            current = 1;
            intiCategoryAPI("");
        });

        applyTV.setOnClickListener(v -> {
            // catLeval2 is copied in before the checks below, so the empty test on
            // level_2_filter_code sees the current level-two choice and not a stale one.
            level_2_filter_code = catLeval2;
            // Apply counts as a real filter only if at least one choice is set. With nothing
            // chosen, the else branch closes the popup, clears the state and reloads the first
            // page unfiltered.
            if (isSelectedPrice || Util.notNullEmpty(sizeID) || Util.notNullEmpty(typeID) || Util.notNullEmpty(genderID) ||
                    Util.notNullEmpty(brandID) || Util.notNullEmpty(colorID) || Util.notNullEmpty(levelOneId) || Util.notNullEmpty(dynamicFilter) || Util.notNullEmpty(levelTwoId) || Util.notNullEmpty(catLeval2)) {
                // An empty filter code means that level has no selection, so its marks are cleared
                // before the state is saved.
                if (level_1_filter_code.equals("")) clearLevelOneSelctionFromFilter();
                if (level_2_filter_code.equals("")) clearLevelTwoSelctionFromFilter();

                isFilterApply = true;
                viewFilterApplied.setVisibility(View.VISIBLE);
                filterSaveData = new FilterSaveData();

                if (isSelectedPrice) {
                    filterSaveData.setSelectedMinPrice(String.valueOf(leftPrice));
                    filterSaveData.setSelectedMaxPrice(String.valueOf(rightPrice));
                }

                // Each saved list holds exactly one entry, the current ID. When that choice was
                // never made, the entry is the field's initial empty string.
                ArrayList<String> sizeArrID = new ArrayList<>();
                sizeArrID.add(sizeID);
                filterSaveData.setSizeValues(sizeArrID);

                ArrayList<String> typeArrID = new ArrayList<>();
                typeArrID.add(typeID);
                filterSaveData.setShoesTypes(typeArrID);

                ArrayList<String> genderArrID = new ArrayList<>();
                genderArrID.add(genderID);
                filterSaveData.setGender(genderArrID);

                ArrayList<String> brandArrID = new ArrayList<>();
                brandArrID.add(brandID);
                filterSaveData.setBrandList(brandArrID);

                ArrayList<String> colorArrID = new ArrayList<>();
                colorArrID.add(colorID);
                filterSaveData.setColorList(colorArrID);

                ArrayList<String> categoryArrID = new ArrayList<>();
                categoryArrID.add(shoesCategoryID);
                filterSaveData.setCategoryList(categoryArrID);


                // The snapshot is stored in preferences so that setFilterDataModel can restore it
                // the next time the popup opens.
                String json = gson.toJson(filterSaveData);
                Pref.setValue(mActivity, AppConstant.FILTER_SAVE_LIST, json);


                String size = gson.toJson(sizeArrIDList);
                Pref.setValue(mActivity, AppConstant.SIZE_SAVE_LIST, size);

                // Only the first entry of level_1_list is read. An empty list would make get(0)
                // throw.
                if (level_1_list != null) {
                    if (levelOneArraylist.size() > 0) {
                        for (int i = 0; i < level_1_list.get(0).getFilterData().size(); i++) {
                            // The match is a substring test on the whole list's toString(). A code
                            // contained in another code's text also matches; for example, "1" is
                            // found inside "10".
                            if (levelOneArraylist.toString().contains(level_1_list.get(0).getFilterData().get(i).getFilterCode())) {
                                level_1_list.get(0).getFilterData().get(i).setIsSelected("1");
                            } else {
                                level_1_list.get(0).getFilterData().get(i).setIsSelected("0");
                            }
                        }
                    }
                    if (subCategoryAdapter != null) {
                        subCategoryAdapter.updateArrayList(level_1_list.get(0).getFilterData());
                    }
                }
                if (level_2_list != null) {
                    if (categoryLevalTwoArrayList.size() > 0 && levelTwoArrayList.size() > 0) {
                        // The reset and the re-marking both run only when
                        // categoryLevalTwoArrayList and levelTwoArrayList are both non-empty.
                        // Otherwise the existing flags are left as they are.
                        for (int i = 0; i < level_2_list.get(0).getFilterData().size(); i++) {
                            // Items that are null, "0" or "1" all end up "0". This clears every
                            // selection before the list is marked again below.
                            if (level_2_list.get(0).getFilterData().get(i).getIsSelected() == null || level_2_list.get(0).getFilterData().get(i).getIsSelected().equals("0") || level_2_list.get(0).getFilterData().get(i).getIsSelected().equals("1")) {
                                level_2_list.get(0).getFilterData().get(i).setIsSelected("0");
                            }
                        }
                    }

                    if (categoryLevalTwoArrayList.size() > 0 && levelTwoArrayList.size() > 0) {
                        for (int i = 0; i < level_2_list.get(0).getFilterData().size(); i++) {
                            // Whatever this sets is overwritten by the if/else that follows, which
                            // alone decides the final flag.
                            if (level_2_list.get(0).getFilterData().get(i).getFilterCode() == null || level_2_list.get(0).getFilterData().get(i).getFilterCode().equals("1")) {
                                level_2_list.get(0).getFilterData().get(i).setIsSelected("0");
                            }
                            // Selection follows a substring test against
                            // categoryLevalTwoArrayList.toString(), just as for level one.
                            if (categoryLevalTwoArrayList.toString().contains(level_2_list.get(0).getFilterData().get(i).getFilterCode())) {
                                level_2_list.get(0).getFilterData().get(i).setIsSelected("1");
                            } else {
                                level_2_list.get(0).getFilterData().get(i).setIsSelected("0");
                            }
                        }
                    }


                    // The adapter gets the same list object that was just updated in place, so it
                    // shows the new flags.
                    if (typeAdapter != null) {
                        typeAdapter.updateArrayList(level_2_list.get(0).getFilterData());
                    }
                }

                // The filter is sent as a JSON string together with the separate level codes and
                // values, so both forms have to agree.
                setFilter(filterJson.toString(), categoryID, shoesCategoryID, typeID, level_1_filter_code, level_1_filter_value, level_2_filter_code, level_2_filter_value);
            } else {
                filterPopUpClose();
                resetFilterData();
                current = 1;
                intiCategoryAPI("");
            }
        });

        setFilterDataModel();
    }

    private void setFilterDataModel() {
        // The list is rebuilt from scratch on every open. The order of the calls below sets the
        // order of the filter sections.
        filterModelArrayList = new ArrayList<>();
        setPriceData();
        setSizeData();
        setBrandData();
        setTypeData();
        setGenderData();
        setColorData();
        setCategoryDataOne();
        // The saved snapshot replaces the object built on the last apply. It reflects whatever the
        // preferences last held.
        filterSaveData = gson.fromJson(Pref.getValue(mActivity, AppConstant.FILTER_SAVE_LIST, ""), FilterSaveData.class);
        sizeArrIDList = new ArrayList<>();
        // The stored string is parsed only when it is present. Otherwise sizeArrIDList stays the
        // empty list created just above.
        if (Util.notNullEmpty(Pref.getValue(mActivity, AppConstant.SIZE_SAVE_LIST, ""))) {
            sizeArrIDList = gson.fromJson(Pref.getValue(mActivity, AppConstant.SIZE_SAVE_LIST, ""), new TypeToken<ArrayList<SizeTypeModel>>() {
            }.getType());
        }
    }


    private void setPriceData() {

        ArrayList<FilterModel.FilterDatum> filterDatumArrayList = new ArrayList<>();
        FilterModel.FilterDatum filterDatumModel = new FilterModel.FilterDatum();
        // The price section carries a single datum. Its code and value are kept as the literal
        // strings "5f" and "3000f".
        filterDatumModel.setFilterCode("5f");
        filterDatumModel.setFilterValue("3000f");
        filterDatumArrayList.add(filterDatumModel);

        FilterModel.Filter filter = new FilterModel.Filter();
        filter.setAttCode("price");
        // filterType tells the sections apart: "1" is price, "2" is size and "3" is brand, as set
        // in these builders.
        filter.setFilterType("1");
        filter.setAttLabel(Util.setLabel(mActivity, getString(R.string.price), "price"));
        filter.setFilterData(filterDatumArrayList);
        filterModelArrayList.add(filter);

    }

    private void setSizeData() {

        ArrayList<FilterModel.FilterDatum> filterDatumArrayList = new ArrayList<>();

        FilterModel.FilterDatum filterDatumModel = new FilterModel.FilterDatum();
        // Every size entry starts unselected ("0"). The codes and labels are fixed here, not
        // loaded from the server.
        filterDatumModel.setFilterCode("1");
        filterDatumModel.setFilterValue("30");
        filterDatumModel.setIsSelected("0");

        FilterModel.FilterDatum filterDatumModel1 = new FilterModel.FilterDatum();
        filterDatumModel1.setFilterCode("2");
        filterDatumModel1.setFilterValue("32");
        filterDatumModel1.setIsSelected("0");

        FilterModel.FilterDatum filterDatumModel2 = new FilterModel.FilterDatum();
        filterDatumModel2.setFilterCode("3");
        filterDatumModel2.setFilterValue("34");
        filterDatumModel2.setIsSelected("0");

        FilterModel.FilterDatum filterDatumModel3 = new FilterModel.FilterDatum();
        filterDatumModel3.setFilterCode("4");
        filterDatumModel3.setFilterValue("36");
        filterDatumModel3.setIsSelected("0");

        FilterModel.FilterDatum filterDatumModel4 = new FilterModel.FilterDatum();
        filterDatumModel4.setFilterCode("4");
        filterDatumModel4.setFilterValue("38");
        filterDatumModel4.setIsSelected("0");

        FilterModel.FilterDatum filterDatumModel5 = new FilterModel.FilterDatum();
        filterDatumModel5.setFilterCode("5");
        filterDatumModel5.setFilterValue("40");
        filterDatumModel5.setIsSelected("0");

        FilterModel.FilterDatum filterDatumModel6 = new FilterModel.FilterDatum();
        filterDatumModel6.setFilterCode("6");
        filterDatumModel6.setFilterValue("42");
        filterDatumModel6.setIsSelected("0");

        FilterModel.FilterDatum filterDatumModel7 = new FilterModel.FilterDatum();
        filterDatumModel7.setFilterCode("6");
        filterDatumModel7.setFilterValue("42");
        filterDatumModel7.setIsSelected("0");

        FilterModel.FilterDatum filterDatumModel8 = new FilterModel.FilterDatum();
        filterDatumModel8.setFilterCode("7");
        filterDatumModel8.setFilterValue("44");
        filterDatumModel8.setIsSelected("0");

        FilterModel.FilterDatum filterDatumModel9 = new FilterModel.FilterDatum();
        filterDatumModel9.setFilterCode("8");
        filterDatumModel9.setFilterValue("46");
        filterDatumModel9.setIsSelected("0");

        FilterModel.FilterDatum filterDatumModel10 = new FilterModel.FilterDatum();
        filterDatumModel10.setFilterCode("9");
        filterDatumModel10.setFilterValue("48");
        filterDatumModel10.setIsSelected("0");

        FilterModel.FilterDatum filterDatumModel11 = new FilterModel.FilterDatum();
        filterDatumModel11.setFilterCode("10");
        filterDatumModel11.setFilterValue("50");
        filterDatumModel11.setIsSelected("0");

        // The order of these add calls is the order in which the sizes are listed.
        filterDatumArrayList.add(filterDatumModel);
        filterDatumArrayList.add(filterDatumModel1);
        filterDatumArrayList.add(filterDatumModel2);
        filterDatumArrayList.add(filterDatumModel3);
        filterDatumArrayList.add(filterDatumModel4);
        filterDatumArrayList.add(filterDatumModel5);
        filterDatumArrayList.add(filterDatumModel6);
        filterDatumArrayList.add(filterDatumModel7);
        filterDatumArrayList.add(filterDatumModel8);
        filterDatumArrayList.add(filterDatumModel9);
        filterDatumArrayList.add(filterDatumModel10);
        filterDatumArrayList.add(filterDatumModel11);


        FilterModel.Filter filter = new FilterModel.Filter();
        filter.setAttCode("size");
        filter.setFilterType("2");
        filter.setAttLabel(Util.setLabel(mActivity, getString(R.string.size), "size"));
        filter.setFilterData(filterDatumArrayList);
        filterModelArrayList.add(filter);

    }

    private void setBrandData() {

        ArrayList<FilterModel.FilterDatum> filterDatumArrayList = new ArrayList<>();

        FilterModel.FilterDatum filterDatumModel = new FilterModel.FilterDatum();
        filterDatumModel.setFilterCode("1");
        filterDatumModel.setFilterValue("https://drive.google.com/file/d/16sZ3cuo04tZQo7PFOYzCUJsFQ6GgCO4L/view?usp=sharing");
        filterDatumModel.setIsSelected("0");
        // Each brand row carries both a value string and a local drawable, so the logo can be
        // shown from resources.
        filterDatumModel.setBrandImg(R.drawable.nike);

        FilterModel.FilterDatum filterDatumModel1 = new FilterModel.FilterDatum();
        filterDatumModel1.setFilterCode("2");
        filterDatumModel1.setFilterValue("https://drive.google.com/file/d/1pvvLlTmBw1VKuagVRYTKqfGLF9PmFklk/view?usp=sharing");
        filterDatumModel1.setIsSelected("0");
        filterDatumModel1.setBrandImg(R.drawable.puma);

        FilterModel.FilterDatum filterDatumModel2 = new FilterModel.FilterDatum();
        filterDatumModel2.setFilterCode("3");
        filterDatumModel2.setFilterValue("https://drive.google.com/file/d/1KNKG2DZNT_sRsQAfoT2u7ROsJ_El5Rmy/view?usp=sharing");
        filterDatumModel2.setIsSelected("0");
        filterDatumModel2.setBrandImg(R.drawable.asics);

        FilterModel.FilterDatum filterDatumModel3 = new FilterModel.FilterDatum();
        filterDatumModel3.setFilterCode("4");
        filterDatumModel3.setFilterValue("https://drive.google.com/file/d/1INS6-kV_98r3WBce9ZmEaCKd6GgBf_36/view?usp=sharing");
        filterDatumModel3.setIsSelected("0");
        filterDatumModel3.setBrandImg(R.drawable.addi);

        FilterModel.FilterDatum filterDatumModel4 = new FilterModel.FilterDatum();
        filterDatumModel4.setFilterCode("4");
        filterDatumModel4.setFilterValue("https://drive.google.com/file/d/1r5SgZQQzw_mCwp5J3-NMQ4AGBnJEcqqo/view?usp=sharing");
        filterDatumModel4.setIsSelected("0");
        filterDatumModel4.setBrandImg(R.drawable.fila);

        FilterModel.FilterDatum filterDatumModel5 = new FilterModel.FilterDatum();
        filterDatumModel5.setFilterCode("5");
        filterDatumModel5.setFilterValue("https://drive.google.com/file/d/1eFpeiEflsdo_H45Iq6-a2vbaBQtJSFw5/view?usp=sharing");
        filterDatumModel5.setIsSelected("0");
        filterDatumModel5.setBrandImg(R.drawable.converse);

        FilterModel.FilterDatum filterDatumModel6 = new FilterModel.FilterDatum();
        filterDatumModel6.setFilterCode("6");
        filterDatumModel6.setFilterValue("https://drive.google.com/file/d/19THRxxr3QZPDCRNjP9cgBBilk0ML9XsI/view?usp=sharing");
        filterDatumModel6.setIsSelected("0");
        filterDatumModel6.setBrandImg(R.drawable.reebok);


        // The brands are listed in the order they are added here.
        filterDatumArrayList.add(filterDatumModel);
        filterDatumArrayList.add(filterDatumModel1);
        filterDatumArrayList.add(filterDatumModel2);
        filterDatumArrayList.add(filterDatumModel3);
        filterDatumArrayList.add(filterDatumModel4);
        filterDatumArrayList.add(filterDatumModel5);
        filterDatumArrayList.add(filterDatumModel6);

        FilterModel.Filter filter = new FilterModel.Filter();
        filter.setAttCode("brand");
        filter.setFilterType("3");
        filter.setAttLabel(Util.setLabel(mActivity, getString(R.string.brand), "brand"));
        filter.setFilterData(filterDatumArrayList);
        filterModelArrayList.add(filter);

    }


}
