/*
 * Lets the user pick catalogue filters for one category and hands them back to the calling screen
 * as JSON text. onCreate reads the category and two preset filter levels from the intent, posts
 * the category through getFilterData, and loads the last applied selection from preferences. When
 * the response arrives, setFilterDataList inflates one collapsible panel per recognised filter
 * type into parentLL. Each panel writes into the shared filterJson object under its attribute code
 * and records its chosen code in a field such as brandID or typeID. Apply saves those codes to
 * preferences and returns filterJson, while Reset clears the preferences and returns an empty
 * filter.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.fennetor.filter_adapter.BrandAdapter;
import com.fennetor.filter_adapter.ColorAdapter;
import com.fennetor.filter_adapter.SizeAdapter;
import com.fennetor.filter_adapter.TypeAdapter;
import com.fennetor.filter_adapter.model.SizeTypeModel;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.filter_model.FilterModel;
import com.fennetor.ourapp.filter_model.FilterNewModel;
import com.fennetor.ourapp.filter_model.FilterSaveData;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result contract: Apply and Reset finish with RESULT_OK and a "filter_data" extra, either JSON
 * text or an empty string. The cancel icon and the back key finish without calling setResult, so
 * the caller gets RESULT_CANCELED and no data.
 */
public class Ced_New_filter_Activity extends AppCompatActivity {
    /**
     * Context for preferences, label lookups and every adapter; assigned first thing in onCreate
     * because later steps read it.
     */
    Activity mActivity;
    Ced_SessionManagement_login session;
    LinearLayout parentLL;
    AppCompatImageView cancelIV;
    AppCompatTextView filterTV, resetTV, applyTV;
    /**
     * Hard-coded filter entries built by setFilterDataModel. The panels on screen are built from
     * filterArrayList instead, which is decoded from the server response.
     */
    ArrayList<FilterModel.Filter> filterModelArrayList;
    /**
     * Filters decoded from the "filter" array of the response; setFilterDataList walks it to build
     * the panels.
     */
    ArrayList<FilterNewModel.Filter> filterArrayList;
    /**
     * Open or closed state of each collapsible panel. A header tap flips the flag together with
     * the list visibility and the arrow icon. The restore code sets it to true when it opens a
     * panel to show a preselection, so the next tap closes that panel.
     */
    boolean isSelectedPrice = false;
    boolean isSelectedSize = false;
    boolean isSelectedBrand = false;
    boolean isSelectedType = false;
    boolean isSelectedGender = false;
    boolean isSelectedColor = false;
    boolean isSelectedCat = false;
    /**
     * Current price slider bounds. They start from the saved selection or from the filter's full
     * range, change on every slider move, and are written to FilterSaveData on Apply as
     * String.valueOf text, for example "50.0".
     */
    private float leftPrice, rightPrice;
    /**
     * Endpoint for the attribute request; onCreate assigns it just before getFilterData reads it.
     */
    private String filterDataUrl = "";
    /**
     * Category id from the "cat_id" extra; it is posted in the request and returned unchanged in
     * the "category_id" result extra.
     */
    String categoryID = "";
    Bundle bundle;
    /**
     * Last applied selection, decoded from preferences in setFilterDataModel. The brand, gender,
     * colour and price panels null-check it; when it is null they show defaults with nothing
     * preselected.
     */
    FilterSaveData filterSaveData;
    ArrayList<FilterSaveData> filterSaveDataArrayList ;
    ProgressBar mProgressBar;
    SizeTypeModel sizeTypeModel;

    /**
     * Gson needs the TypeToken to keep the element type of the generic list; with a raw ArrayList
     * the elements would decode as maps, not FilterNewModel.Filter objects.
     */
    Gson converter = new Gson();
    Type filterData = new TypeToken<ArrayList<FilterNewModel.Filter>>() {
    }.getType();
    /**
     * Each of these holds the most recently chosen code of one filter and is empty until something
     * is chosen. Apply wraps each in a one-element list, so an untouched filter is saved as [""].
     */
    private String sizeID = "";
    private String typeID = "";
    private String genderID = "";
    private String brandID = "";
    private String shoesCategoryID = "";
    private String colorID = "";

    /**
     * Size codes for the multi-select size panel, saved separately under SIZE_SAVE_LIST as a list
     * of SizeTypeModel. setFilterDataModel always replaces it with a fresh or decoded list so the
     * tap handler has a list to add to.
     */
    ArrayList<SizeTypeModel> sizeArrIDList;
    private Gson gson=new Gson();
    /**
     * Accumulated filter sent back as "filter_data". It is keyed by attribute code, and each value
     * is an object mapping a filter code to its value, e.g. {"gender":{"2":"MEN"}}. Single-select
     * panels replace their whole entry on each pick; the size panel keeps several codes in one
     * entry.
     */
    private JSONObject filterJson = new JSONObject();
    /**
     * Preset filter levels passed in by the caller. level_1_filter_code preselects a category row
     * and level_2_filter_code preselects a type row. All four code/value fields are passed back on
     * Apply exactly as received.
     */
    private String level_1_code = "";
    private String level_1_filter_code = "";
    private String level_1_filter_value = "";
    private String level_2_code = "";
    private String level_2_filter_code = "";
    private String level_2_filter_value = "";
    /**
     * When this is "1", setFilterDataList takes the type and category panels from other filter
     * type numbers. It defaults to empty so the equals checks there have a value to compare.
     */
    private String shopInShop = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ced__new_filter_);
        mActivity = this;
        session = new Ced_SessionManagement_login(mActivity);
        // Must run before the label and listener setup below, because it assigns every view those
        // lines use.
        initViews();


        filterTV.setText(Util.setLabel(mActivity,getString(R.string.filter),"filter"));
        resetTV.setText(Util.setLabel(mActivity,getString(R.string.reset),"reset"));
        applyTV.setText(Util.setLabel(mActivity,getString(R.string.apply),"apply"));
        // Assigned before getFilterData is called a few lines down, which posts to this value.
        filterDataUrl = "https://shop.example/rest/V1/mobiconnect/catalog/attributes";
        // Without a "cat_id" extra no request is made, so no panels are built and only the header
        // buttons are shown.
        if (getIntent().hasExtra("cat_id")){
            categoryID = getIntent().getStringExtra("cat_id");
            getFilterData(categoryID);
        }

        // setFilterDataList reads shopInShop to pick the type and category filters, so it has to
        // be set before the response is rendered.
        if (getIntent().hasExtra("shop_in_shop")){
            shopInShop = getIntent().getStringExtra("shop_in_shop");
        }

        // Bundle.getString returns null for absent keys, which is why each level code is
        // null-checked before use.
        bundle = getIntent().getExtras();
        //Extract the data…
           if (bundle != null){
               level_1_code = bundle.getString("level_1_code");
               level_1_filter_code = bundle.getString("level_1_filter_code");
               level_1_filter_value = bundle.getString("level_1_filter_value");
               level_2_code = bundle.getString("level_2_code");
               level_2_filter_code = bundle.getString("level_2_filter_code");
               level_2_filter_value = bundle.getString("level_2_filter_value");

               // Seeds filterJson with the caller's first level. For example, code "cat" with
               // filter code "12" and value "Shoes" gives {"cat":{"12":"Shoes"}}. A panel later
               // replaces this entry if its attribute code is the same.
               if (level_1_code!=null && !level_1_code.isEmpty()) {
                    try {
                        filterJson.put(level_1_code, new JSONObject().put(level_1_filter_code, level_1_filter_value));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
               }

               // Second preset level, added the same way. If both level codes are equal, this put
               // replaces the first entry.
               if (level_2_code!=null && !level_2_code.isEmpty()) {
               try {
                     filterJson.put(level_2_code, new JSONObject().put(level_2_filter_code, level_2_filter_value));
                   } catch (JSONException e) {
                     e.printStackTrace();
                   }
               }
        }
        // The cancel icon shares the back behaviour: it finishes without a result and plays the
        // slide animation.
        cancelIV.setOnClickListener(view -> onBackPressed());
        // Reset clears both saved selections so the next opening starts with nothing preselected.
        // It drops the accumulated JSON and returns an empty "filter_data" with RESULT_OK so the
        // caller can clear its own filter.
        resetTV.setOnClickListener(view1 -> {
            Pref.setValue(mActivity,AppConstant.FILTER_SAVE_LIST,"");
            Pref.setValue(mActivity,AppConstant.SIZE_SAVE_LIST,"");

            filterJson = new JSONObject();
            Intent intent = new Intent();
            intent.putExtra("filter_data", "");
            setResult(RESULT_OK, intent);
            finish();

        });

        applyTV.setOnClickListener(view -> {
                      // Snapshot of the current picks. Each single code becomes a one-element
                      // list, for example brandID "3" becomes ["3"], and an untouched filter
                      // becomes [""]. Prices are stored as float text.
                      FilterSaveData filterSaveData = new FilterSaveData();
                      filterSaveData.setSelectedMinPrice(String.valueOf(leftPrice));
                      filterSaveData.setSelectedMaxPrice(String.valueOf(rightPrice));
                      ArrayList<String> strArrayList = new ArrayList<>();
                      strArrayList.add(sizeID);
                      filterSaveData.setSizeValues(strArrayList);
                      ArrayList<String> strArrayList1 = new ArrayList<>();
                      strArrayList1.add(typeID);
                      filterSaveData.setShoesTypes(strArrayList1);
                      ArrayList<String> strArrayList3 = new ArrayList<>();
                      strArrayList3.add(genderID);
                      filterSaveData.setGender(strArrayList3);
                      ArrayList<String> strArrayList4 = new ArrayList<>();
                      strArrayList4.add(brandID);
                      filterSaveData.setBrandList(strArrayList4);
                      ArrayList<String> strArrayList5 = new ArrayList<>();
                      strArrayList5.add(colorID);
                      filterSaveData.setColorList(strArrayList5);
                      ArrayList<String> strArrayList6 = new ArrayList<>();
                      strArrayList6.add(shoesCategoryID);
                      filterSaveData.setCategoryList(strArrayList6);
                      // These two preference values are what setFilterDataModel decodes on the
                      // next opening to restore the panels.
                      String obj = gson.toJson(filterSaveData);
                      Pref.setValue(mActivity, AppConstant.FILTER_SAVE_LIST, obj);
                      String objSize= gson.toJson(sizeArrIDList);
                      Pref.setValue(mActivity, AppConstant.SIZE_SAVE_LIST, objSize);
                    // The result carries the accumulated JSON plus the chosen category and type
                    // codes in the "level_1_code" and "level_2_code" extras. The level filter
                    // code/value pairs go back as they arrived in the intent.
                    Intent intent = new Intent();
                    intent.putExtra("filter_data", filterJson.toString());
                    intent.putExtra("category_id", categoryID);
                    intent.putExtra("level_1_code", shoesCategoryID);
                    intent.putExtra("level_2_code", typeID);
                    intent.putExtra("level_1_filter_code", level_1_filter_code);
                    intent.putExtra("level_1_filter_value", level_1_filter_value);
                    intent.putExtra("level_2_filter_code", level_2_filter_code);
                    intent.putExtra("level_2_filter_value", level_2_filter_value);
                    setResult(RESULT_OK, intent);
                    finish();
        });
                // Loads filterSaveData and sizeArrIDList, which the panel builders consult when
                // the filter response is rendered.
                setFilterDataModel();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
    }

    /**
     * Looks up the header, container and progress bar views; the layout must define all of these
     * ids.
     */
    private void initViews() {
        parentLL = findViewById(R.id.parentLL);
        filterTV = findViewById(R.id.filterTV);
        cancelIV = findViewById(R.id.cancelIV);
        resetTV = findViewById(R.id.resetTV);
        applyTV = findViewById(R.id.applyTV);
        mProgressBar = findViewById(R.id.mProgressBarFilter);
        filterSaveDataArrayList = new ArrayList<>();
    }


    /**
     * Builds seven hard-coded filters with filter types "1" through "7" into filterModelArrayList.
     * It then decodes the saved selection and the saved size list from preferences.
     */
    private void setFilterDataModel() {
        filterModelArrayList = new ArrayList<>();
        setPriceData();
        setSizeData();
        setBrandData();
        setTypeData();
        setGenderData();
        setColorData();
        setCategoryData();
        // Decodes the JSON written by Apply. filterSaveData stays null when nothing decodes, and
        // each panel null-checks it before restoring.
        filterSaveData = gson.fromJson(Pref.getValue(mActivity, AppConstant.FILTER_SAVE_LIST, ""), FilterSaveData.class);
        sizeArrIDList= new ArrayList<>();
        // Replaces the empty list with the saved size list only when the stored text is not empty,
        // so a first opening or an opening after Reset keeps the empty list.
        if (Util.notNullEmpty(Pref.getValue(mActivity, AppConstant.SIZE_SAVE_LIST, ""))){
            sizeArrIDList= gson.fromJson(Pref.getValue(mActivity, AppConstant.SIZE_SAVE_LIST, ""), new TypeToken<ArrayList<SizeTypeModel>>(){}.getType());
        }
    }

    /**
     * A price filter holds one datum whose code is the lower bound and whose value is the upper
     * bound; setPriceRangeData reads the server's price filter in the same shape. Float.parseFloat
     * accepts the "f" suffix, so "3000f" would parse as 3000.0.
     */
    private void setPriceData(){
        ArrayList<FilterModel.FilterDatum> filterDatumArrayList = new ArrayList<>();
        FilterModel.FilterDatum filterDatum = new FilterModel.FilterDatum();
        filterDatum.setFilterCode("5f");
        filterDatum.setFilterValue("3000f");
        filterDatumArrayList.add(filterDatum);
        FilterModel.Filter filterModel = new FilterModel.Filter();
        filterModel.setAttCode("price");
        filterModel.setFilterType("1");
        filterModel.setAttLabel(Util.setLabel(mActivity,getString(R.string.price),"price"));
        filterModel.setFilterData(filterDatumArrayList);
        filterModelArrayList.add(filterModel);
    }

    /**
     * Twelve size entries, each paired with a display value and all starting unselected ("0"),
     * under filter type "2".
     */
    private void setSizeData(){
        ArrayList<FilterModel.FilterDatum> filterDatumArrayList = new ArrayList<>();

        FilterModel.FilterDatum filterDatum = new FilterModel.FilterDatum();
        filterDatum.setFilterCode("1");
        filterDatum.setFilterValue("30");
        filterDatum.setIsSelected("0");

        FilterModel.FilterDatum filterDatum2 = new FilterModel.FilterDatum();
        filterDatum2.setFilterCode("2");
        filterDatum2.setFilterValue("32");
        filterDatum2.setIsSelected("0");

         FilterModel.FilterDatum filterDatum3 = new FilterModel.FilterDatum();
        filterDatum3.setFilterCode("3");
        filterDatum3.setFilterValue("34");
        filterDatum3.setIsSelected("0");

         FilterModel.FilterDatum filterDatum4 = new FilterModel.FilterDatum();
        filterDatum4.setFilterCode("4");
        filterDatum4.setFilterValue("36");
        filterDatum4.setIsSelected("0");

        FilterModel.FilterDatum filterDatum5 = new FilterModel.FilterDatum();
        filterDatum5.setFilterCode("4");
        filterDatum5.setFilterValue("38");
        filterDatum5.setIsSelected("0");

        FilterModel.FilterDatum filterDatum6 = new FilterModel.FilterDatum();
        filterDatum6.setFilterCode("5");
        filterDatum6.setFilterValue("40");
        filterDatum6.setIsSelected("0");

        FilterModel.FilterDatum filterDatum7 = new FilterModel.FilterDatum();
        filterDatum7.setFilterCode("6");
        filterDatum7.setFilterValue("42");
        filterDatum7.setIsSelected("0");

        FilterModel.FilterDatum filterDatum8 = new FilterModel.FilterDatum();
        filterDatum8.setFilterCode("6");
        filterDatum8.setFilterValue("42");
        filterDatum8.setIsSelected("0");

        FilterModel.FilterDatum filterDatum9 = new FilterModel.FilterDatum();
        filterDatum9.setFilterCode("7");
        filterDatum9.setFilterValue("44");
        filterDatum9.setIsSelected("0");

        FilterModel.FilterDatum filterDatum10 = new FilterModel.FilterDatum();
        filterDatum10.setFilterCode("8");
        filterDatum10.setFilterValue("46");
        filterDatum10.setIsSelected("0");

        FilterModel.FilterDatum filterDatum11 = new FilterModel.FilterDatum();
        filterDatum11.setFilterCode("9");
        filterDatum11.setFilterValue("48");
        filterDatum11.setIsSelected("0");

        FilterModel.FilterDatum filterDatum12 = new FilterModel.FilterDatum();
        filterDatum12.setFilterCode("10");
        filterDatum12.setFilterValue("50");
        filterDatum12.setIsSelected("0");

        filterDatumArrayList.add(filterDatum);
        filterDatumArrayList.add(filterDatum2);
        filterDatumArrayList.add(filterDatum3);
        filterDatumArrayList.add(filterDatum4);
        filterDatumArrayList.add(filterDatum5);
        filterDatumArrayList.add(filterDatum6);
        filterDatumArrayList.add(filterDatum7);
        filterDatumArrayList.add(filterDatum8);
        filterDatumArrayList.add(filterDatum9);
        filterDatumArrayList.add(filterDatum10);
        filterDatumArrayList.add(filterDatum11);
        filterDatumArrayList.add(filterDatum12);
        FilterModel.Filter filterModel = new FilterModel.Filter();
        filterModel.setAttCode("size");
        filterModel.setFilterType("2");
        filterModel.setAttLabel(Util.setLabel(mActivity,getString(R.string.size),"size"));
        filterModel.setFilterData(filterDatumArrayList);
        filterModelArrayList.add(filterModel);
    }

    /**
     * Seven brand entries, each with a code, a value string, an unselected flag and a drawable
     * image, under filter type "3".
     */
    private  void  setBrandData(){
        ArrayList<FilterModel.FilterDatum> filterDatumArrayList = new ArrayList<>();

        FilterModel.FilterDatum filterDatum = new FilterModel.FilterDatum();
        filterDatum.setFilterCode("1");
        filterDatum.setFilterValue("https://drive.google.com/file/d/16sZ3cuo04tZQo7PFOYzCUJsFQ6GgCO4L/view?usp=sharing");
        filterDatum.setIsSelected("0");
        filterDatum.setBrandImg(R.drawable.nike);

        FilterModel.FilterDatum filterDatum2 = new FilterModel.FilterDatum();
        filterDatum2.setFilterCode("2");
        filterDatum2.setFilterValue("https://drive.google.com/file/d/1pvvLlTmBw1VKuagVRYTKqfGLF9PmFklk/view?usp=sharing");
        filterDatum2.setIsSelected("0");
        filterDatum2.setBrandImg(R.drawable.puma);

        FilterModel.FilterDatum filterDatum3 = new FilterModel.FilterDatum();
        filterDatum3.setFilterCode("3");
        filterDatum3.setFilterValue("https://drive.google.com/file/d/1KNKG2DZNT_sRsQAfoT2u7ROsJ_El5Rmy/view?usp=sharing");
        filterDatum3.setIsSelected("0");
        filterDatum3.setBrandImg(R.drawable.asics);

        FilterModel.FilterDatum filterDatum4 = new FilterModel.FilterDatum();
        filterDatum4.setFilterCode("4");
        filterDatum4.setFilterValue("https://drive.google.com/file/d/1INS6-kV_98r3WBce9ZmEaCKd6GgBf_36/view?usp=sharing");
        filterDatum4.setIsSelected("0");
        filterDatum4.setBrandImg(R.drawable.addi);

        FilterModel.FilterDatum filterDatum5 = new FilterModel.FilterDatum();
        filterDatum5.setFilterCode("4");
        filterDatum5.setFilterValue("https://drive.google.com/file/d/1r5SgZQQzw_mCwp5J3-NMQ4AGBnJEcqqo/view?usp=sharing");
        filterDatum5.setIsSelected("0");
        filterDatum5.setBrandImg(R.drawable.fila);

        FilterModel.FilterDatum filterDatum6 = new FilterModel.FilterDatum();
        filterDatum6.setFilterCode("5");
        filterDatum6.setFilterValue("https://drive.google.com/file/d/1eFpeiEflsdo_H45Iq6-a2vbaBQtJSFw5/view?usp=sharing");
        filterDatum6.setIsSelected("0");
        filterDatum6.setBrandImg(R.drawable.converse);

        FilterModel.FilterDatum filterDatum7 = new FilterModel.FilterDatum();
        filterDatum7.setFilterCode("6");
        filterDatum7.setFilterValue("https://drive.google.com/file/d/19THRxxr3QZPDCRNjP9cgBBilk0ML9XsI/view?usp=sharing");
        filterDatum7.setIsSelected("0");
        filterDatum7.setBrandImg(R.drawable.reebok);


        filterDatumArrayList.add(filterDatum);
        filterDatumArrayList.add(filterDatum2);
        filterDatumArrayList.add(filterDatum3);
        filterDatumArrayList.add(filterDatum4);
        filterDatumArrayList.add(filterDatum5);
        filterDatumArrayList.add(filterDatum6);
        filterDatumArrayList.add(filterDatum7);

        FilterModel.Filter filterModel = new FilterModel.Filter();
        filterModel.setAttCode("brand");
        filterModel.setFilterType("3");
        filterModel.setAttLabel(Util.setLabel(mActivity,getString(R.string.brand),"brand"));
        filterModel.setFilterData(filterDatumArrayList);
        filterModelArrayList.add(filterModel);

    }

    /**
     * Six product-type entries under attribute code "TYPE" and filter type "4", all starting
     * unselected.
     */
    private void setTypeData(){
        ArrayList<FilterModel.FilterDatum> filterDatumArrayList = new ArrayList<>();

        FilterModel.FilterDatum filterDatum = new FilterModel.FilterDatum();
        filterDatum.setFilterCode("1");
        filterDatum.setFilterValue("BASKETBALL");
        filterDatum.setIsSelected("0");

        FilterModel.FilterDatum filterDatum2 = new FilterModel.FilterDatum();
        filterDatum2.setFilterCode("2");
        filterDatum2.setFilterValue("FASHION");
        filterDatum2.setIsSelected("0");

        FilterModel.FilterDatum filterDatum3 = new FilterModel.FilterDatum();
        filterDatum3.setFilterCode("3");
        filterDatum3.setFilterValue("RUNNING");
        filterDatum3.setIsSelected("0");

        FilterModel.FilterDatum filterDatum4 = new FilterModel.FilterDatum();
        filterDatum4.setFilterCode("4");
        filterDatum4.setFilterValue("TRAINNING");
        filterDatum4.setIsSelected("0");

        FilterModel.FilterDatum filterDatum5= new FilterModel.FilterDatum();
        filterDatum5.setFilterCode("4");
        filterDatum5.setFilterValue("SKATEBOARDING");
        filterDatum5.setIsSelected("0");

        FilterModel.FilterDatum filterDatum6 = new FilterModel.FilterDatum();
        filterDatum6.setFilterCode("5");
        filterDatum6.setFilterValue("CASUAL");
        filterDatum6.setIsSelected("0");

        filterDatumArrayList.add(filterDatum);
        filterDatumArrayList.add(filterDatum2);
        filterDatumArrayList.add(filterDatum3);
        filterDatumArrayList.add(filterDatum4);
        filterDatumArrayList.add(filterDatum5);
        filterDatumArrayList.add(filterDatum6);
        FilterModel.Filter filterModel = new FilterModel.Filter();
        filterModel.setAttCode("TYPE");
        filterModel.setFilterType("4");
        filterModel.setAttLabel(Util.setLabel(mActivity,getString(R.string.type),"type"));
        filterModel.setFilterData(filterDatumArrayList);
        filterModelArrayList.add(filterModel);


    }

    /**
     * Four gender entries under filter type "5", all starting unselected.
     */
    private void setGenderData(){
        ArrayList<FilterModel.FilterDatum> filterDatumArrayList = new ArrayList<>();

        FilterModel.FilterDatum filterDatum = new FilterModel.FilterDatum();
        filterDatum.setFilterCode("1");
        filterDatum.setFilterValue("WOMEN");
        filterDatum.setIsSelected("0");

        FilterModel.FilterDatum filterDatum2 = new FilterModel.FilterDatum();
        filterDatum2.setFilterCode("2");
        filterDatum2.setFilterValue("MEN");
        filterDatum2.setIsSelected("0");

         FilterModel.FilterDatum filterDatum3 = new FilterModel.FilterDatum();
        filterDatum3.setFilterCode("3");
        filterDatum3.setFilterValue("BOYS");
        filterDatum3.setIsSelected("0");

         FilterModel.FilterDatum filterDatum4 = new FilterModel.FilterDatum();
        filterDatum4.setFilterCode("4");
        filterDatum4.setFilterValue("GIRLS");
        filterDatum4.setIsSelected("0");


        filterDatumArrayList.add(filterDatum);
        filterDatumArrayList.add(filterDatum2);
        filterDatumArrayList.add(filterDatum3);
        filterDatumArrayList.add(filterDatum4);
        FilterModel.Filter filterModel = new FilterModel.Filter();
        filterModel.setAttCode("Gender");
        filterModel.setFilterType("5");
        filterModel.setAttLabel(Util.setLabel(mActivity,getString(R.string.gender),"gender"));
        filterModel.setFilterData(filterDatumArrayList);
        filterModelArrayList.add(filterModel);

    }

    /**
     * Colour entries whose values are hex colour strings, under filter type "6".
     */
    private void setColorData(){
        ArrayList<FilterModel.FilterDatum> filterDatumArrayList = new ArrayList<>();
        FilterModel.FilterDatum filterDatum = new FilterModel.FilterDatum();
        filterDatum.setFilterCode("1");
        filterDatum.setFilterValue("#AC2828");
        filterDatum.setIsSelected("0");

        FilterModel.FilterDatum filterDatum2 = new FilterModel.FilterDatum();
        filterDatum2.setFilterCode("2");
        filterDatum2.setFilterValue("#AC6528");
        filterDatum2.setIsSelected("0");

        FilterModel.FilterDatum filterDatum3 = new FilterModel.FilterDatum();
        filterDatum3.setFilterCode("3");
        filterDatum3.setFilterValue("#98AC28");
        filterDatum3.setIsSelected("0");

        FilterModel.FilterDatum filterDatum4 = new FilterModel.FilterDatum();
        filterDatum4.setFilterCode("4");
        filterDatum4.setFilterValue("#7DB573");
        filterDatum4.setIsSelected("0");

         FilterModel.FilterDatum filterDatum5 = new FilterModel.FilterDatum();
        filterDatum5.setFilterCode("4");
        filterDatum5.setFilterValue("#FFC440");
        filterDatum5.setIsSelected("0");

         FilterModel.FilterDatum filterDatum6 = new FilterModel.FilterDatum();
        filterDatum6.setFilterCode("5");
        filterDatum6.setFilterValue("#5D5D5D");
        filterDatum6.setIsSelected("0");

         FilterModel.FilterDatum filterDatum7 = new FilterModel.FilterDatum();
        filterDatum7.setFilterCode("6");
        filterDatum7.setFilterValue("#000000");
        filterDatum7.setIsSelected("0");

         FilterModel.FilterDatum filterDatum8 = new FilterModel.FilterDatum();
        filterDatum8.setFilterCode("6");
        filterDatum8.setFilterValue("#28AC9D");
        filterDatum8.setIsSelected("0");

         FilterModel.FilterDatum filterDatum9 = new FilterModel.FilterDatum();
        filterDatum9.setFilterCode("7");
        filterDatum9.setFilterValue("#D066AB");
        filterDatum9.setIsSelected("0");

         FilterModel.FilterDatum filterDatum10= new FilterModel.FilterDatum();
        filterDatum10.setFilterCode("8");
        filterDatum10.setFilterValue("#6F28AC");
        filterDatum10.setIsSelected("0");

         FilterModel.FilterDatum filterDatum11 = new FilterModel.FilterDatum();
        filterDatum11.setFilterCode("9");
        filterDatum11.setFilterValue("#571515");
        filterDatum11.setIsSelected("0");

        filterDatumArrayList.add(filterDatum);
        filterDatumArrayList.add(filterDatum2);
        filterDatumArrayList.add(filterDatum3);
        filterDatumArrayList.add(filterDatum4);
        filterDatumArrayList.add(filterDatum5);
        filterDatumArrayList.add(filterDatum6);
        filterDatumArrayList.add(filterDatum7);
        filterDatumArrayList.add(filterDatum8);
        filterDatumArrayList.add(filterDatum9);
        filterDatumArrayList.add(filterDatum10);
        filterDatumArrayList.add(filterDatum11);
        FilterModel.Filter filterModel = new FilterModel.Filter();
        filterModel.setAttCode("color");
        filterModel.setFilterType("6");
        filterModel.setAttLabel(Util.setLabel(mActivity,getString(R.string.color_label),"color"));
        filterModel.setFilterData(filterDatumArrayList);
        filterModelArrayList.add(filterModel);


    }

    /**
     * Three category entries under filter type "7", all starting unselected.
     */
    private void setCategoryData(){

        ArrayList<FilterModel.FilterDatum> filterDatumArrayList = new ArrayList<>();
        FilterModel.FilterDatum filterDatum = new FilterModel.FilterDatum();
        filterDatum.setFilterCode("1");
        filterDatum.setFilterValue("NEW ARRIVALS");
        filterDatum.setIsSelected("0");

        FilterModel.FilterDatum filterDatum2 = new FilterModel.FilterDatum();
        filterDatum2.setFilterCode("2");
        filterDatum2.setFilterValue("LIMITED EDITION");
        filterDatum2.setIsSelected("0");

        FilterModel.FilterDatum filterDatum3= new FilterModel.FilterDatum();
        filterDatum3.setFilterCode("3");
        filterDatum3.setFilterValue("SALE");
        filterDatum3.setIsSelected("0");

        filterDatumArrayList.add(filterDatum);
        filterDatumArrayList.add(filterDatum2);
        filterDatumArrayList.add(filterDatum3);

        FilterModel.Filter filterModel = new FilterModel.Filter();
        filterModel.setAttCode("CATEGORY");
        filterModel.setFilterType("7");
        filterModel.setAttLabel(Util.setLabel(mActivity,getString(R.string.Category),"category"));
        filterModel.setFilterData(filterDatumArrayList);
        filterModelArrayList.add(filterModel);
    }

    ////////////////////////////////////////////////////////////////
    /**********Main list item data****************/
    ////////////////////////////////////////////////////////////////
    private void setFilterDataList(ArrayList<FilterNewModel.Filter> filterModelArrayList){
        // Dispatches each response filter by its filterType string. Type "1" is price, "2" size,
        // "3" brand, "5" gender and "6" colour. The type and category panels come from "9" and "8"
        // when shopInShop is "1", otherwise from "11" and "10". Types not listed here get no
        // panel. Each builder appends to parentLL, so panels appear in response order.
        if (Util.notNullEmpty(filterModelArrayList)) {
            for (int filIndex = 0; filIndex < filterModelArrayList.size(); filIndex++) {
                /** Price Filter Data**/
                if (filterModelArrayList.get(filIndex).getFilterType().equals("1")) {
                    setPriceRangeData(filterModelArrayList.get(filIndex));
                }

                /** Size Filter Data**/
                if (filterModelArrayList.get(filIndex).getFilterType().equals("2")) {
                    setSizeDataList(filterModelArrayList.get(filIndex));
                }

                /** Brand Filter Data**/
                if (filterModelArrayList.get(filIndex).getFilterType().equals("3")) {
                    setBrandListData(filterModelArrayList.get(filIndex));
                }

                /** Product type Filter Data**/
                if (shopInShop.equals("1")) {
                    if (filterModelArrayList.get(filIndex).getFilterType().equals("9")) {
                        setTypeListData(filterModelArrayList.get(filIndex));
                    }
                }else {
                    if (filterModelArrayList.get(filIndex).getFilterType().equals("11")) {
                        setTypeListData(filterModelArrayList.get(filIndex));
                    }
                }

              /** Gender Filter Data**/
                if (filterModelArrayList.get(filIndex).getFilterType().equals("5")) {
                 setGenderListData(filterModelArrayList.get(filIndex));
               }

                /** Color Filter Data**/
                if (filterModelArrayList.get(filIndex).getFilterType().equals("6")) {
                    setColorListData(filterModelArrayList.get(filIndex));
                }

                /** category Filter Data**/
                if (shopInShop.equals("1")) {
                    if (filterModelArrayList.get(filIndex).getFilterType().equals("8")) {
                        setCategoryListData(filterModelArrayList.get(filIndex));
                    }
                }else {
                    if (filterModelArrayList.get(filIndex).getFilterType().equals("10")) {
                        setCategoryListData(filterModelArrayList.get(filIndex));
                    }
                }
            }
        }
    }


    ////////////////////////////////////////////////////////////////
    /**********Set Size data****************/
    ////////////////////////////////////////////////////////////////
    private void setSizeDataList(FilterNewModel.Filter filter){
        // Builds the multi-select size panel. The view is inflated without a parent and appended
        // to parentLL at the end of the method.
        LayoutInflater inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view=inflater.inflate(R.layout.size_selection_view,null);

        AppCompatTextView sizeTitleTV = view.findViewById(R.id.sizeTitleTV);
        AppCompatImageView sizeDownIV = view.findViewById(R.id.sizeDownIV);
        RelativeLayout llSize = view.findViewById(R.id.rlSize);
        RecyclerView sizeRV = view.findViewById(R.id.sizeRV);
        SizeAdapter sizeAdapter= new SizeAdapter(mActivity,mActivity,filter.getFilterData());
        sizeRV.setAdapter(sizeAdapter);
        sizeTitleTV.setText(filter.getAttLabel());

        // Shared by the restore loop below and the tap handler, so restored sizes and newly tapped
        // sizes collect in one object under the size attribute code.
        JSONObject jsonObject = new JSONObject();
       // Re-marks every row whose code appears in the saved size list. For example, saved ids "3"
       // and "5", with rows 3→"34" and 5→"40", give {"<attr>":{"3":"34","5":"40"}} in filterJson.
       if (sizeArrIDList != null && sizeArrIDList.size() > 0){
           for (int j = 0; j < filter.getFilterData().size(); j++) {
               for (int k = 0; k < sizeArrIDList.size(); k++) {
                   if (filter.getFilterData().get(j).getFilterCode().equals(sizeArrIDList.get(k).getId())) {
                       filter.getFilterData().get(j).setIsSelected("1");
                       try {
                           jsonObject.put(filter.getFilterData().get(j).getFilterCode(), filter.getFilterData().get(j).getFilterValue());
                           filterJson.put(filter.getAttCode(), jsonObject);
                           Log.e("PRICE_VALUE", "IS == " + filterJson.toString());
                       } catch (JSONException e) {
                           e.printStackTrace();
                       }
                   }
               }
      }
      // The list opens at start only when sizeID already holds a code.
      if (sizeID!=null && !sizeID.isEmpty()){
        sizeRV.setVisibility(View.VISIBLE);
        sizeDownIV.setImageResource(R.drawable.up_new_arrow);
        isSelectedSize = true;
      }

   }

        // Toggles only the tapped row; other rows keep their state, so several sizes can be
        // selected at once. sizeID is set to the tapped code whether the row is being selected or
        // deselected.
        sizeAdapter.SetOnItemClickListener((position, sizeDatum) -> {
            ArrayList<FilterNewModel.FilterDatum> sizeArrayList = sizeAdapter.getList();
            for (int i=0; i<sizeArrayList.size(); i++){
                if (i == position) {
                    sizeID = sizeArrayList.get(i).getFilterCode();
                    if (sizeArrayList.get(i).getIsSelected()!=null && sizeArrayList.get(i).getIsSelected().equals("1")) {
                        sizeArrayList.get(i).setIsSelected("0");
                        // drop every saved entry carrying this size id
                        for (int k = sizeArrIDList.size() - 1; k >= 0; k--) {
                            if (sizeID != null && sizeID.equals(sizeArrIDList.get(k).getId())) {
                                sizeArrIDList.remove(k);
                            }
                        }
                        // Takes the size out of the JSON entry so a deselected size is no longer
                        // sent.
                        jsonObject.remove(filter.getFilterData().get(i).getFilterCode());
                    }else {
                        sizeArrayList.get(i).setIsSelected("1");
                        sizeArrIDList.add(new SizeTypeModel(sizeID));
                    }
                   try {
                       // Adds the code only when the row is now selected. The entry is then re-put
                       // either way, so deselecting every size leaves the attribute code mapped to
                       // an empty object.
                       if ("1".equals(sizeArrayList.get(i).getIsSelected())) {
                           jsonObject.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
                       }
                       Log.e("PRICE_VALUE", "SIZE IS == " + jsonObject);
                       filterJson.put(filter.getAttCode(), jsonObject);
                       Log.e("PRICE_VALUE", "IS == " + filterJson);
                   } catch (JSONException e) {
                       e.printStackTrace();
                   }
                }
            }
            sizeAdapter.notifyDataSetChanged();
        });

        // Header tap toggles the size list and its arrow using isSelectedSize.
        llSize.setOnClickListener(view16 -> {
            if (isSelectedSize){
                sizeRV.setVisibility(View.GONE);
                sizeDownIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedSize = false;
            }else {
                sizeRV.setVisibility(View.VISIBLE);
                sizeDownIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedSize = true;
            }

        });

    parentLL.addView(view);
}

    ////////////////////////////////////////////////////////////////
    /**********Set brand data****************/
    ////////////////////////////////////////////////////////////////
    private  void setBrandListData(FilterNewModel.Filter filter){
        // Builds the single-select brand panel, with an optional restore from the saved brand
        // list.
        LayoutInflater inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view=inflater.inflate(R.layout.brand_filter_view,null);

        AppCompatTextView brandTitleTV = view.findViewById(R.id.brandTitleTV);
        AppCompatImageView brandDownIV = view.findViewById(R.id.brandDownIV);
        RelativeLayout llBrandL = view.findViewById(R.id.rlBrand);
        RecyclerView brandRV = view.findViewById(R.id.brandRV);

        brandTitleTV.setText(filter.getAttLabel());

        BrandAdapter brandAdapter = new BrandAdapter(mActivity, mActivity, filter.getFilterData());
        brandRV.setAdapter(brandAdapter);
        // Clears every row, marks the tapped one and stores its code in brandID. The whole brand
        // entry is replaced with code → filter label; brands use getFilter_label, whereas the
        // other panels use getFilterValue.
        brandAdapter.SetOnItemClickListener(new BrandAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, FilterNewModel.FilterDatum brandDatum) {
               ArrayList<FilterNewModel.FilterDatum> brandArrayList = brandAdapter.getList();
               for (int i=0; i<brandArrayList.size(); i++){
                   brandArrayList.get(i).setIsSelected("0");
                    if (i == position) {
                        brandArrayList.get(i).setIsSelected("1");
                        brandID = brandArrayList.get(i).getFilterCode();
                        try {
                            filterJson.put(filter.getAttCode(), new JSONObject().put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilter_label()));
                            Log.e("PRICE_VALUE", "IS == " + filterJson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

               }
                brandAdapter.notifyDataSetChanged();

            }
        });
        // Re-marks rows whose codes appear in the saved brand list. Each match sets brandID and
        // replaces the JSON entry, so when several saved codes match, the last matching row in
        // list order is the one sent. A saved [""] matches only a row whose code is empty.
        if (filterSaveData!=null && filterSaveData.getBrandList().size()>0){
            FilterSaveData filterSaveData1 = filterSaveData;
            for (int i = 0; i < filter.getFilterData().size(); i++) {
                for (int j = 0; j < filterSaveData1.getBrandList().size(); j++) {
                    if (filter.getFilterData().get(i).getFilterCode().equals(filterSaveData1.getBrandList().get(j))) {
                        filter.getFilterData().get(i).setIsSelected("1");
                        brandID = filter.getFilterData().get(i).getFilterCode();
                         try {
                            filterJson.put(filter.getAttCode(), new JSONObject().put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilter_label()));
                            Log.e("PRICE_VALUE", "IS == " + filterJson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Opens the list only when the restore produced a brand code, and sets isSelectedBrand
            // so the first header tap closes it.
            if (brandID!=null && !brandID.isEmpty()){
                brandRV.setVisibility(View.VISIBLE);
                brandDownIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedBrand = true;
            }
        }

        llBrandL.setOnClickListener(view1 -> {
            if (isSelectedBrand){
                brandRV.setVisibility(View.GONE);
                brandDownIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedBrand = false;
            }else {
                brandRV.setVisibility(View.VISIBLE);
                brandDownIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedBrand = true;
            }

        });

        parentLL.addView(view);
    }

    ////////////////////////////////////////////////////////////////
    /**********Set type data****************/
    ////////////////////////////////////////////////////////////////
    private void setTypeListData(FilterNewModel.Filter filter){
        // Builds the single-select type panel, preselected from the caller's level_2_filter_code
        // instead of from saved preferences.
        LayoutInflater inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view=inflater.inflate(R.layout.type_filter_view,null);
        AppCompatTextView typeTitleTV = view.findViewById(R.id.typeTitleTV);
        AppCompatImageView typeDownIV = view.findViewById(R.id.typeDownIV);
        RelativeLayout llTypeL = view.findViewById(R.id.rlType);
        RecyclerView typeRV = view.findViewById(R.id.typeRV);

      typeTitleTV.setText(filter.getAttLabel());

        // Clears rows in order until the first row whose code equals level_2_filter_code, then
        // marks that row, records typeID and its JSON entry, and stops. Rows after the match keep
        // their flags. If nothing matches, every row ends up cleared and typeID keeps its previous
        // value.
        if (filter.getFilterData().size() > 0) {
            for (int k = 0; k < filter.getFilterData().size(); k++) {
                filter.getFilterData().get(k).setIsSelected("0");
                if (filter.getFilterData().get(k).getFilterCode().equals(level_2_filter_code)) {
                    filter.getFilterData().get(k).setIsSelected("1");
                    typeID = filter.getFilterData().get(k).getFilterCode();
                    try {
                        filterJson.put(filter.getAttCode(), new JSONObject().put(filter.getFilterData().get(k).getFilterCode(), filter.getFilterData().get(k).getFilterValue()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }

        TypeAdapter typeAdapter = new TypeAdapter(mActivity, mActivity, filter.getFilterData());
        typeRV.setAdapter(typeAdapter);
        // Single-select: every row is cleared, the tapped row is marked, and the type entry is
        // replaced with just that code and value.
        typeAdapter.SetOnItemClickListener(new TypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, FilterNewModel.FilterDatum typeDatum) {
                ArrayList<FilterNewModel.FilterDatum> typeArrayList = typeAdapter.getList();
                for (int i=0; i<typeArrayList.size(); i++){
                    typeArrayList.get(i).setIsSelected("0");
                    if (i == position) {
                        typeArrayList.get(i).setIsSelected("1");
                        typeID = typeArrayList.get(i).getFilterCode();
                        try {
                            filterJson.put(filter.getAttCode(), new JSONObject().put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue()));
                            Log.e("PRICE_VALUE", "IS == " + filterJson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
                typeAdapter.notifyDataSetChanged();

            }
        });
        // The list starts open whenever typeID holds a code, whether it came from the preset or
        // from an earlier pick.
        if (typeID!=null && !typeID.isEmpty()){
            typeRV.setVisibility(View.VISIBLE);
            typeDownIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedType = true;
        }
        llTypeL.setOnClickListener(view12 -> {
            if (isSelectedType){
                typeRV.setVisibility(View.GONE);
                typeDownIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedType = false;
            }else {
                typeRV.setVisibility(View.VISIBLE);
                typeDownIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedType = true;
            }

        });

        parentLL.addView(view);
    }

    ////////////////////////////////////////////////////////////////
    /**********Set gender data****************/
    ////////////////////////////////////////////////////////////////
    private void setGenderListData(FilterNewModel.Filter filter){
        // Builds the gender panel with the same layout and adapter as the type panel. The pick
        // goes to genderID, and the restore comes from the saved gender list.
        LayoutInflater inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view=inflater.inflate(R.layout.type_filter_view,null);
        AppCompatTextView typeTitleTV = view.findViewById(R.id.typeTitleTV);
        AppCompatImageView typeDownIV = view.findViewById(R.id.typeDownIV);
        RelativeLayout llTypeL = view.findViewById(R.id.rlType);
        RecyclerView typeRV = view.findViewById(R.id.typeRV);

       typeTitleTV.setText(filter.getAttLabel());

        TypeAdapter typeAdapter = new TypeAdapter(mActivity, mActivity, filter.getFilterData());
        typeRV.setAdapter(typeAdapter);
        // Single-select, like the type panel: clears all rows, marks the tapped one and replaces
        // the gender entry.
        typeAdapter.SetOnItemClickListener(new TypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, FilterNewModel.FilterDatum typeDatum) {
                ArrayList<FilterNewModel.FilterDatum> typeArrayList = typeAdapter.getList();
                for (int i=0; i<typeArrayList.size(); i++){
                    typeArrayList.get(i).setIsSelected("0");
                    if (i == position) {
                        typeArrayList.get(i).setIsSelected("1");
                        genderID = typeArrayList.get(i).getFilterCode();
                        try {
                            filterJson.put(filter.getAttCode(), new JSONObject().put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue()));
                            Log.e("PRICE_VALUE", "IS == " + filterJson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
                typeAdapter.notifyDataSetChanged();

            }
        });
        // Re-marks rows whose codes appear in the saved gender list; with several matches, the
        // last matching row's code and JSON entry remain.
        if (filterSaveData!=null && filterSaveData.getGender().size()>0){
            FilterSaveData filterSaveData1 = filterSaveData;
            for (int i = 0; i < filter.getFilterData().size(); i++) {
                for (int j = 0; j < filterSaveData1.getGender().size(); j++) {
                    if (filter.getFilterData().get(i).getFilterCode().equals(filterSaveData1.getGender().get(j))) {
                        filter.getFilterData().get(i).setIsSelected("1");
                        genderID = filter.getFilterData().get(i).getFilterCode();
                        try {
                               filterJson.put(filter.getAttCode(), new JSONObject().put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue()));
                               Log.e("PRICE_VALUE", "IS == " + filterJson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            if (genderID!=null && !genderID.isEmpty()){
                typeRV.setVisibility(View.VISIBLE);
                typeDownIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedGender = true;
            }
        }
        llTypeL.setOnClickListener(view1 -> {
            if (isSelectedGender){
                typeRV.setVisibility(View.GONE);
                typeDownIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedGender = false;
            }else {
                typeRV.setVisibility(View.VISIBLE);
                typeDownIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedGender = true;
            }

        });
        parentLL.addView(view);
    }

    ////////////////////////////////////////////////////////////////
    /**********Set shoes category data****************/
    ////////////////////////////////////////////////////////////////
    private void setCategoryListData(FilterNewModel.Filter filter){
        // Builds the category panel with the type layout, preselected from the caller's
        // level_1_filter_code and storing picks in shoesCategoryID.
        LayoutInflater inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view=inflater.inflate(R.layout.type_filter_view,null);
        AppCompatTextView typeTitleTV = view.findViewById(R.id.typeTitleTV);
        AppCompatImageView typeDownIV = view.findViewById(R.id.typeDownIV);
        RelativeLayout llTypeL = view.findViewById(R.id.rlType);
        RecyclerView typeRV = view.findViewById(R.id.typeRV);
        // Marks the first row whose code equals level_1_filter_code and stops there. Unlike the
        // type panel, it does not clear the other rows first, so their incoming flags are kept.
        if (filter.getFilterData().size() > 0) {
            for (int k = 0; k < filter.getFilterData().size(); k++) {
                if (filter.getFilterData().get(k).getFilterCode().equals(level_1_filter_code)) {
                    filter.getFilterData().get(k).setIsSelected("1");
                    shoesCategoryID = filter.getFilterData().get(k).getFilterCode();
                    try {
                        filterJson.put(filter.getAttCode(), new JSONObject().put(filter.getFilterData().get(k).getFilterCode(), filter.getFilterData().get(k).getFilterValue()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
        typeTitleTV.setText(filter.getAttLabel());

        TypeAdapter typeAdapter = new TypeAdapter(mActivity, mActivity, filter.getFilterData());
        typeRV.setAdapter(typeAdapter);
        // Single-select: clears every row, marks the tapped one and replaces the category entry;
        // Apply returns this code as "level_1_code".
        typeAdapter.SetOnItemClickListener(new TypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, FilterNewModel.FilterDatum typeDatum) {
                ArrayList<FilterNewModel.FilterDatum> typeArrayList = typeAdapter.getList();
                for (int i=0; i<typeArrayList.size(); i++){
                    typeArrayList.get(i).setIsSelected("0");
                    if (i == position) {
                        typeArrayList.get(i).setIsSelected("1");
                        shoesCategoryID = typeArrayList.get(i).getFilterCode();
                        try {
                            filterJson.put(filter.getAttCode(), new JSONObject().put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue()));
                            Log.e("PRICE_VALUE", "IS == " + filterJson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
                typeAdapter.notifyDataSetChanged();

            }
        });
        // Opens the list when a category code was preset or picked earlier.
        if (shoesCategoryID!=null && !shoesCategoryID.isEmpty()){
            typeRV.setVisibility(View.VISIBLE);
            typeDownIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedCat = true;
        }
        llTypeL.setOnClickListener(view14 -> {
            if (isSelectedCat){
                typeRV.setVisibility(View.GONE);
                typeDownIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedCat = false;
            }else {
                typeRV.setVisibility(View.VISIBLE);
                typeDownIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedCat = true;
            }

        });
        parentLL.addView(view);
    }

    ////////////////////////////////////////////////////////////////
    /**********Set Color data****************/
    ////////////////////////////////////////////////////////////////
    private void setColorListData(FilterNewModel.Filter filter){
        // Builds the single-select colour panel by reusing the size layout with a ColorAdapter;
        // picks go to colorID.
        LayoutInflater inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view=inflater.inflate(R.layout.size_selection_view,null);
        AppCompatTextView sizeTitleTV = view.findViewById(R.id.sizeTitleTV);
        AppCompatImageView sizeDownIV = view.findViewById(R.id.sizeDownIV);
        RelativeLayout llSize = view.findViewById(R.id.rlSize);
        RecyclerView sizeRV = view.findViewById(R.id.sizeRV);

        ColorAdapter sizeAdapter= new ColorAdapter(mActivity,mActivity,filter.getFilterData());
        sizeRV.setAdapter(sizeAdapter);
        sizeTitleTV.setText(filter.getAttLabel());

        // Clears all rows, marks the tapped colour and replaces the colour entry with that code
        // and its value.
        sizeAdapter.SetOnItemClickListener((position, colorDatum) -> {
            ArrayList<FilterNewModel.FilterDatum> colorArrayList= sizeAdapter.getList();
            for (int i=0; i<colorArrayList.size(); i++){
                colorArrayList.get(i).setIsSelected("0");
                if (i == position) {
                    colorArrayList.get(i).setIsSelected("1");
                    colorID = colorArrayList.get(i).getFilterCode();
                    try {
                        filterJson.put(filter.getAttCode(), new JSONObject().put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue()));
                        Log.e("PRICE_VALUE", "IS == " + filterJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
            sizeAdapter.notifyDataSetChanged();
        });
        // When saved state exists, every row whose code appears in the saved colour list is
        // re-marked. The last matching row sets colorID and the JSON entry, and the list opens if
        // colorID then holds a code.
        if (filterSaveData!=null && filterSaveData.getCategoryList().size()>0){
            FilterSaveData filterSaveData1 = filterSaveData;
            for (int i = 0; i < filter.getFilterData().size(); i++) {
                for (int j = 0; j < filterSaveData1.getColorList().size(); j++) {
                    if (filter.getFilterData().get(i).getFilterCode().equals(filterSaveData1.getColorList().get(j))) {
                        filter.getFilterData().get(i).setIsSelected("1");
                        colorID = filter.getFilterData().get(i).getFilterCode();
                        try {
                           filterJson.put(filter.getAttCode(), new JSONObject().put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue()));
                           Log.e("PRICE_VALUE", "IS == " + filterJson);
                        } catch (JSONException e) {
                           e.printStackTrace();
                        }
                    }
                }
            }
            if (colorID!=null && !colorID.isEmpty()){
                sizeRV.setVisibility(View.VISIBLE);
                sizeDownIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedColor = true;
            }
        }

        // Header tap toggles the colour list and its arrow using isSelectedColor.
        llSize.setOnClickListener(view13 -> {
            if (isSelectedColor){
                sizeRV.setVisibility(View.GONE);
                sizeDownIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedColor = false;
            }else {
                sizeRV.setVisibility(View.VISIBLE);
                sizeDownIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedColor = true;
            }

        });

        parentLL.addView(view);
    }

    ////////////////////////////////////////////////////////////////
    /**********Set Price Range data****************/
    ////////////////////////////////////////////////////////////////
    private void setPriceRangeData(FilterNewModel.Filter filter){
        // Builds the price panel. The first datum of the filter supplies the slider range: its
        // code is the lower bound and its value is the upper bound.
        LayoutInflater inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view=inflater.inflate(R.layout.price_seekbar_view,null);
        AppCompatTextView priceTV = view.findViewById(R.id.priceTitleTV);
        AppCompatImageView priceDownIV = view.findViewById(R.id.priceDownIV);
        AppCompatTextView startPriceTV = view.findViewById(R.id.startPriceTV);
        AppCompatTextView toTV = view.findViewById(R.id.toTV);
        AppCompatTextView endPriceTV = view.findViewById(R.id.endPriceTV);
        LinearLayout llPriceL = view.findViewById(R.id.llPrice);
        RangeSeekBar rangeSeekBar = view.findViewById(R.id.rangeSeekBar);
        RelativeLayout llPrice = view.findViewById(R.id.rlPrice);

        priceTV.setText(filter.getAttLabel());
        toTV.setText(Util.setLabel(mActivity,getString(R.string.to_without_colon),"to_without_colon"));

        // With saved state, the panel opens and the slider restores the saved bounds within the
        // full range. For example, range "0"/"5000" and saved "50.0"/"1200.0" put the thumbs at 50
        // and 1200 and write {"<attr>":{"0.0-0.0":"50-1200"}}. Both the key "0.0-0.0" and the
        // rounded "min-max" format match what the slider listener writes.
        if (filterSaveData!=null){
            rangeSeekBar.setVisibility(View.VISIBLE);
            priceDownIV.setImageResource(R.drawable.up_new_arrow);
            llPriceL.setVisibility(View.VISIBLE);
            isSelectedPrice = true;
            leftPrice = Float.parseFloat(filterSaveData.getSelectedMinPrice());
            rightPrice = Float.parseFloat(filterSaveData.getSelectedMaxPrice());
           startPriceTV.setText(String.valueOf(Math.round(leftPrice))+" "+Util.setLabel(mActivity,getString(R.string.sar),"sar"));
           endPriceTV.setText(String.valueOf(Math.round(rightPrice)+" "+Util.setLabel(mActivity,getString(R.string.sar),"sar")));
            rangeSeekBar.setRange(Float.parseFloat(filter.getFilterData().get(0).getFilterCode()), Float.parseFloat(filter.getFilterData().get(0).getFilterValue()));
            rangeSeekBar.setProgress(Float.parseFloat(filterSaveData.getSelectedMinPrice()), Float.parseFloat(filterSaveData.getSelectedMaxPrice()));
            try{
                filterJson.put(filter.getAttCode(), new JSONObject().put("0.0-0.0",Math.round(leftPrice)+"-"+Math.round(rightPrice)));
            }catch (JSONException e) {
                e.printStackTrace();
            }

        }
        else {
            // Without saved state, both bounds default to the full range and the panel stays
            // closed. No price entry is written until the slider moves, so an untouched slider
            // adds nothing to "filter_data".
            leftPrice = Float.parseFloat(filter.getFilterData().get(0).getFilterCode());
            rightPrice = Float.parseFloat(filter.getFilterData().get(0).getFilterValue());
            startPriceTV.setText(String.valueOf(Math.round(leftPrice))+" "+Util.setLabel(mActivity,getString(R.string.sar),"sar"));
            endPriceTV.setText(String.valueOf(Math.round(rightPrice))+" "+Util.setLabel(mActivity,getString(R.string.sar),"sar"));
            rangeSeekBar.setRange(Float.parseFloat(filter.getFilterData().get(0).getFilterCode()), Float.parseFloat(filter.getFilterData().get(0).getFilterValue()));
            rangeSeekBar.setProgress(leftPrice, rightPrice);
        }
        // Each slider change updates leftPrice and rightPrice, which Apply saves, and rewrites the
        // price entry. Math.round turns 49.6 into 50 and 1200.4 into 1200, giving "50-1200"; both
        // labels are refreshed with the currency label.
        rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                leftPrice = min;
                rightPrice = max;
                try {
                    filterJson.put(filter.getAttCode(), new JSONObject().put("0.0-0.0", Math.round(leftPrice) + "-" + Math.round(rightPrice)));
                    startPriceTV.setText(String.valueOf(Math.round(leftPrice)+" "+Util.setLabel(mActivity,getString(R.string.sar),"sar")));
                    endPriceTV.setText(String.valueOf(Math.round(rightPrice)+" "+Util.setLabel(mActivity,getString(R.string.sar),"sar")));
                    Log.e("PRICE_VALUE", "IS == " + filterJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The listener interface requires these two touch callbacks; this panel only reacts to
            // range changes.
            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        // Header tap hides or shows both the slider and the row of price labels together, tracked
        // by isSelectedPrice.
        llPrice.setOnClickListener(view13 -> {
            if (isSelectedPrice){
                rangeSeekBar.setVisibility(View.GONE);
                llPriceL.setVisibility(View.GONE);
                priceDownIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedPrice = false;
            }else {
                rangeSeekBar.setVisibility(View.VISIBLE);
                llPriceL.setVisibility(View.VISIBLE);
                priceDownIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedPrice = true;
            }

        });

        parentLL.addView(view);
    }


    /**
     * Posts {"id": CatID} to filterDataUrl as JSON text, adding "store_id" only when the session
     * has one, and shows the progress bar while the request runs.
     */
    private void getFilterData(String CatID) {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("id", CatID);
            if (session.getStoreId()!=null) {
                jsonObject.put("store_id", session.getStoreId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                @Override
                public void processFinish(Object output) {
                    if (mProgressBar != null)
                        mProgressBar.setVisibility(View.GONE);
                    try {
                        // "status" is compared as the string "true", and the output is cast to
                        // JSONObject. Any other status leaves the screen without panels.
                        if (((JSONObject) output).getString("status").equals("true")) {
                              filterArrayList = new ArrayList<>();
                              // Decodes the "filter" array with the list TypeToken and hands the
                              // result to setFilterDataList, which builds every panel.
                              filterArrayList = converter.fromJson(((JSONObject) output).getJSONArray("filter").toString(), filterData);
                              setFilterDataList(filterArrayList);
                        }
                      } catch (JSONException e) {
                         e.printStackTrace();
                    }
                        // Hides the progress bar again after the try, so it also disappears when
                        // reading the response throws a JSONException.
                        if (mProgressBar != null)
                       mProgressBar.setVisibility(View.GONE);
                }
            }, this, "POST", jsonObject.toString()
            ).execute(filterDataUrl);
        } catch (Exception e) {
            // If the request cannot be built or started, the user is sent to the main activity in
            // a fresh task; FLAG_ACTIVITY_CLEAR_TASK only takes effect together with
            // FLAG_ACTIVITY_NEW_TASK. A fade animation plays and Constants.intent is sent through
            // LocalBroadcastManager.
            e.printStackTrace();
            Intent in = new Intent(getApplicationContext(), Ced_MainActivity.class);
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(in);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }

}
