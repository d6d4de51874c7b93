package com.fennetor.shop_in_shop;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fennetor.filter_adapter.BrandAdapter;
import com.fennetor.filter_adapter.SizeAdapter;
import com.fennetor.filter_adapter.model.Model;
import com.fennetor.filter_adapter.model.SizeTypeModel;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.filter_model.FilterModel;
import com.fennetor.ourapp.filter_model.FilterNewModel;
import com.fennetor.ourapp.util.Util;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Filter screen activity that builds one collapsible section per filter group into parentLL.
 * Selections accumulate in filterJson as attribute code -> { option code : option value }.
 * Selection flags on the data items are the strings "1" (selected) and "0" (not selected); null is
 * treated as not selected.
 */
public class ShopInShop extends Ced_NavigationActivity implements ViewTreeObserver.OnScrollChangedListener {
    LinearLayout parentLL;
    private Activity mActivity;
    private JSONObject filterJson = new JSONObject();

    private String sizeID = "";
    private String typeID = "";
    private String brandID = "";
    private String brandValue = "";
    ArrayList<SizeTypeModel> sizeArrIDList = new ArrayList<>();

    boolean isSelectedSize = false;

    boolean isSelectedBrand = false;
    private ArrayList<Model> brandArrayList = new ArrayList<>();
    private boolean isRemoveBrand = false;
    private boolean isRemoveSize = false;
    ArrayList<FilterModel.Filter> filterModelArrayList;

    /**
     * Appends a fixed TYPE group to filterModelArrayList, with every option starting unselected.
     * filterModelArrayList must already be assigned before this runs, since this method only adds
     * to it.
     */
    private void setTypeData() {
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

        FilterModel.FilterDatum filterDatum5 = new FilterModel.FilterDatum();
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


        // The label comes from Util.setLabel, using the "type" key with the R.string.type
        // resource. The filter type "4" matches the branch in setFilterDataList that routes type
        // "4" to setTypeListData.
        FilterModel.Filter filter = new FilterModel.Filter();
        filter.setAttCode("TYPE");

        filter.setFilterType("4");
        filter.setAttLabel(Util.setLabel(mActivity, getString(R.string.type), "type"));
        filter.setFilterData(filterDatumArrayList);
        this.filterModelArrayList.add(filter);
    }

    /**
     * Appends a fixed Gender group with filter type "5", the value that setFilterDataList routes
     * to setGenderListData.
     */
    private void setGenderData() {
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


        FilterModel.Filter filter = new FilterModel.Filter();
        filter.setAttCode("Gender");
        filter.setFilterType("5");
        filter.setAttLabel(Util.setLabel(mActivity, getString(R.string.gender), "gender"));
        filter.setFilterData(filterDatumArrayList);
        this.filterModelArrayList.add(filter);

    }

    /**
     * Appends a fixed color group with filter type "6". Each option's value is a "#RRGGBB" hex
     * string rather than a display name.
     */
    private void setColorData() {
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

        FilterModel.FilterDatum filterDatum10 = new FilterModel.FilterDatum();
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


        FilterModel.Filter filter = new FilterModel.Filter();
        filter.setAttCode("color");

        filter.setFilterType("6");
        filter.setAttLabel(Util.setLabel(mActivity, getString(R.string.color_label), "color"));
        filter.setFilterData(filterDatumArrayList);
        this.filterModelArrayList.add(filter);
    }

    /**
     * Appends a fixed CATEGORY group with filter type "7". All three options start unselected.
     */
    private void setCategoryDataOne() {
        ArrayList<FilterModel.FilterDatum> filterDatumArrayList = new ArrayList<>();
        FilterModel.FilterDatum filterDatum = new FilterModel.FilterDatum();
        filterDatum.setFilterCode("1");
        filterDatum.setFilterValue("NEW ARRIVALS");
        filterDatum.setIsSelected("0");

        FilterModel.FilterDatum filterDatum2 = new FilterModel.FilterDatum();
        filterDatum2.setFilterCode("2");
        filterDatum2.setFilterValue("LIMITED EDITION");
        filterDatum2.setIsSelected("0");

        FilterModel.FilterDatum filterDatum3 = new FilterModel.FilterDatum();
        filterDatum3.setFilterCode("3");
        filterDatum3.setFilterValue("SALE");
        filterDatum3.setIsSelected("0");

        filterDatumArrayList.add(filterDatum);
        filterDatumArrayList.add(filterDatum2);
        filterDatumArrayList.add(filterDatum3);


        FilterModel.Filter filter = new FilterModel.Filter();
        filter.setAttCode("CATEGORY");
        filter.setFilterType("7");
        filter.setAttLabel(Util.setLabel(mActivity, getString(R.string.Category), "category"));
        filter.setFilterData(filterDatumArrayList);
        this.filterModelArrayList.add(filter);

    }

    /**
     * Builds one view per server filter group, choosing the builder by getFilterType(). A null or
     * empty list adds nothing. A group whose getFilterType() returns null would throw on equals.
     */
    private void setFilterDataList(ArrayList<FilterNewModel.Filter> dataArrayList) {

        if (Util.notNullEmpty(dataArrayList)) {
            for (int i = 0; i < dataArrayList.size(); i++) {
              if (dataArrayList.get(i).getFilterType().equals("1")){
                  setPriceRangeData(dataArrayList.get(i));
              }else if (dataArrayList.get(i).getFilterType().equals("2")){
                  setSizeDataList(dataArrayList.get(i));
              }  else if (dataArrayList.get(i).getFilterType().equals("3")) {
                  setBrandListData(dataArrayList.get(i));
              }else if (dataArrayList.get(i).getFilterType().equals("4")){
                Log.d("TAG","i >>"+i);
                setTypeListData(dataArrayList.get(i));
              }else if (dataArrayList.get(i).getFilterType().equals("8")){
                  Log.d("TAG","i >>"+i);
                  setLevalOneListData(dataArrayList.get(i));
              }else if (dataArrayList.get(i).getFilterType().equals("9")){
                  Log.d("TAG","i >>"+i);
                  setLevalTwoListData(dataArrayList.get(i));
              }else  if (dataArrayList.get(i).getFilterType().equals("5")){
                  setGenderListData(dataArrayList.get(i));
              } else if (dataArrayList.get(i).getFilterType().equals("6")){
                  setColorListData(dataArrayList.get(i));
              }if (dataArrayList.get(i).getFilterType().equals("10")){
                    setCategoryListData(dataArrayList.get(i));
                }
                else if (dataArrayList.get(i).getFilterType().equals("11")){
                    setCategoryLevalTwoListData(dataArrayList.get(i),dataArrayList.get(i).getFilterType());
                }
                else {
                    setDynamicFilter(dataArrayList.get(i));
                }
        }

      }
    }

    /**
     * Adds the size section for this group. The selection comes back from sizeArrIDList and
     * sizeID, so those must hold the earlier state before this is called.
     */
    private void setSizeDataList(FilterNewModel.Filter dynamicData) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate the custom layout/view
        View internationalView = inflater.inflate(R.layout.size_selection_view, null);

        final AppCompatTextView sizeTitleTV = internationalView.findViewById(R.id.sizeTitleTV);
        final AppCompatImageView downIV = internationalView.findViewById(R.id.sizeDownIV);
        final RelativeLayout rlSize = internationalView.findViewById(R.id.rlSize);

        final RecyclerView sizeRV = internationalView.findViewById(R.id.sizeRV);
        final SizeAdapter sizeAdapter = new SizeAdapter(mActivity, mActivity,dynamicData.getFilterData());
        sizeRV.setAdapter(sizeAdapter);
        sizeTitleTV.setText(dynamicData.getAttLabel());


        // Restores earlier size picks. Each option whose code is in sizeArrIDList is flagged "1"
        // so the adapter draws it checked. Its code -> value pair is also written under this
        // group's attribute code in filterJson. For example, if sizeArrIDList holds "3" and option
        // "3" has the value "42", the result is filterJson[attCode] = {"3":"42"}.
        if (sizeArrIDList!=null && sizeArrIDList.size() > 0) {
            JSONObject sizeJSON = new JSONObject();
            for (int i = 0; i < dynamicData.getFilterData().size(); i++) {
                for (int j = 0; j < sizeArrIDList.size(); j++) {
                    if (dynamicData.getFilterData().get(i).getFilterCode().equals(sizeArrIDList.get(j).getId())) {
                        dynamicData.getFilterData().get(i).setIsSelected("1");
                        try {
                            sizeJSON.put(dynamicData.getFilterData().get(i).getFilterCode(), dynamicData.getFilterData().get(i).getFilterValue());
                            filterJson.put(dynamicData.getAttCode(), sizeJSON);
                            Log.e("PRICE_VALUE", "IS == " + filterJson.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // The list opens expanded when a size was picked before, so the restored selection is
        // visible. isSelectedSize is kept in step with this so the first header tap collapses the
        // list.
        if (sizeID != null && !sizeID.isEmpty()) {
            sizeRV.setVisibility(View.VISIBLE);
            downIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedSize = true;
        }
        // This object is captured by the click listener and lives as long as the section.
        // filterJson holds a reference to this same object, so later puts and removes here show up
        // in filterJson without another put.
        JSONObject sizeJSON = new JSONObject();
        sizeAdapter.SetOnItemClickListener((position, item) -> {
            // The adapter's list is walked in full on every click. The clicked row is toggled, and
            // every other row flagged "1" is written into sizeJSON again, so the JSON matches the
            // flags after each tap.
            ArrayList<FilterNewModel.FilterDatum> sizeModelArrayList = sizeAdapter.getList();

            for (int i = 0; i < sizeModelArrayList.size(); i++) {
                if (i == position) {
                    // sizeID always ends up holding the code of the last clicked row, whether that
                    // tap selected it or deselected it.
                    sizeID = sizeModelArrayList.get(i).getFilterCode();
                    if (sizeModelArrayList.get(i).getIsSelected() != null) {
                        if (sizeModelArrayList.get(i).getIsSelected().equals("1")) {
                            sizeModelArrayList.get(i).setIsSelected("0");
                            // Drops every entry in sizeArrIDList whose id matches the deselected
                            // code, so a later restore in this method won't mark that row again.
                            for (int j = 0; j < sizeArrIDList.size(); j++) {
                                if (sizeArrIDList.get(j).getId().equals(sizeID)) {
                                    sizeArrIDList.remove(sizeArrIDList.get(j));
                                }
                            }
                            sizeJSON.remove(dynamicData.getFilterData().get(i).getFilterCode());
                            isRemoveSize = true;

                        } else {
                            sizeModelArrayList.get(i).setIsSelected("1");
                            sizeArrIDList.add(new SizeTypeModel(sizeID));
                            isRemoveSize = false;
                        }
                    } else {
                        sizeModelArrayList.get(i).setIsSelected("1");
                        sizeArrIDList.add(new SizeTypeModel(sizeID));
                        isRemoveSize = false;
                    }
                    try {

                        // When a size is added, its pair is put and filterJson is pointed at
                        // sizeJSON. After a removal nothing more is needed unless sizeJSON is now
                        // empty, because filterJson already shares the object.
                        if (!isRemoveSize){
                            sizeJSON.put(dynamicData.getFilterData().get(i).getFilterCode(), dynamicData.getFilterData().get(i).getFilterValue());
                            Log.e("PRICE_VALUE", "SIZE IS == " + sizeJSON);
                            filterJson.put(dynamicData.getAttCode(), sizeJSON);
                        }
                        else if (sizeJSON.toString().equals("{}")) {
                            filterJson.remove(dynamicData.getAttCode());
                            sizeID = "";
                        }
                        Log.e("PRICE_VALUE", "IS == " + filterJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (sizeModelArrayList.get(i).getIsSelected() != null) {
                    if (sizeModelArrayList.get(i).getIsSelected().equals("1")) {
                        try {
                            sizeJSON.put(dynamicData.getFilterData().get(i).getFilterCode(), dynamicData.getFilterData().get(i).getFilterValue());
                            filterJson.put(dynamicData.getAttCode(), sizeJSON);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            //setting data on list
            sizeAdapter.notifyDataSetChanged();
        });

        // The header toggles the list between shown and hidden. isSelectedSize tracks the current
        // state and picks the arrow icon.
        rlSize.setOnClickListener(v -> {
            if (isSelectedSize) {
                sizeRV.setVisibility(View.GONE);
                downIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedSize = false;
            } else {
                sizeRV.setVisibility(View.VISIBLE);
                downIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedSize = true;
            }

        });

        // Sections appear in parentLL in the order their builders are called.
        parentLL.addView(internationalView);
    }

    /**
     * Adds the brand section for this group. Picks persist in brandArrayList, brandID and
     * brandValue across rebuilds of the section.
     */
    private void setBrandListData(FilterNewModel.Filter dynamicData) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate the custom layout/view
        View brandView = inflater.inflate(R.layout.brand_filter_view, null);
        final AppCompatTextView brandTitleTV = brandView.findViewById(R.id.brandTitleTV);
        final AppCompatImageView downIV = brandView.findViewById(R.id.brandDownIV);
        final RelativeLayout rlBrand = brandView.findViewById(R.id.rlBrand);

        final RecyclerView brandRV = brandView.findViewById(R.id.brandRV);
        brandTitleTV.setText(dynamicData.getAttLabel());

        final BrandAdapter typeAdapter = new BrandAdapter(mActivity, mActivity, dynamicData.getFilterData());
        brandRV.setAdapter(typeAdapter);

        // The same sharing applies as for sizeJSON. This object is captured by the listener, and
        // filterJson keeps a reference to it under the attribute code.
        JSONObject typeJSON = new JSONObject();
        typeAdapter.SetOnItemClickListener((position, item) -> {
            ArrayList<FilterNewModel.FilterDatum> typeModelArrayList = typeAdapter.getList();

            for (int i = 0; i < typeModelArrayList.size(); i++) {
                if (i == position) {
                    // brandID is set to the clicked row's code before the toggle runs, so the
                    // remove and put below act on that row.
                    brandID = typeModelArrayList.get(i).getFilterCode();
                    if (typeModelArrayList.get(i).getIsSelected() != null) {
                        if (typeModelArrayList.get(i).getIsSelected().equals("1")) {
                            typeModelArrayList.get(i).setIsSelected("0");
                            isRemoveBrand = true;
                            typeJSON.remove(brandID);
                            // Only the first brandArrayList entry with this id is removed. The
                            // loop stops there so indices don't shift while it is still iterating.
                            for (int j =0;j<brandArrayList.size();j++){
                                if (brandArrayList.get(j).getId().equals(brandID)){
                                    brandArrayList.remove(brandArrayList.get(j));
                                    break;
                                }
                            }
                        } else if (typeModelArrayList.get(i).getIsSelected().equals("0")) {
                            typeModelArrayList.get(i).setIsSelected("1");
                            brandID = typeModelArrayList.get(i).getFilterCode();
                            brandArrayList.add(new Model(brandID));
                            brandValue = typeModelArrayList.get(i).getFilterValue();
                            isRemoveBrand = false;
                        }
                    } else {
                        typeModelArrayList.get(i).setIsSelected("1");
                        brandID = typeModelArrayList.get(i).getFilterCode();
                        brandArrayList.add(new Model(brandID));
                        brandValue = typeModelArrayList.get(i).getFilterValue();
                        isRemoveBrand = false;
                    }
                    try {
                        // Removes any top-level filterJson keys equal to the ids of other selected
                        // brands. The current brandID is kept.
                        for (int j =0; j<brandArrayList.size();j++){
                            if (!brandArrayList.get(j).getId().equals(brandID)){
                                filterJson.remove(brandArrayList.get(j).getId());
                            }
                        }
                        // After a deselect, brandValue may still hold an older value. That is why
                        // the put happens only on a select.
                        if (!isRemoveBrand) {
                            typeJSON.put(brandID, brandValue);
                        }
                        // A non-empty selection, for example {"12":"X"}, is stored under the
                        // attribute code. When nothing is left, the attribute is removed from
                        // filterJson and brandID is reset to "". That reset keeps the section
                        // collapsed the next time it is built.
                        if (!typeJSON.toString().equals("{}")) {
                            filterJson.put(dynamicData.getAttCode(), typeJSON);

                        } else{
                            filterJson.remove(dynamicData.getAttCode());
                            brandID = "";
                        }
                        Log.e("TYPE_VALUE", "IS == >>>>>>>>>> " + filterJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (typeModelArrayList.get(i).getIsSelected() != null) {
                    if (typeModelArrayList.get(i).getIsSelected().equals("1")) {
                        try {
                            typeJSON.put(dynamicData.getFilterData().get(i).getFilterCode(), dynamicData.getFilterData().get(i).getFilterValue());
                            filterJson.put(dynamicData.getAttCode(), typeJSON);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Redraws every row, because the flags may have changed for the clicked row.
            typeAdapter.notifyDataSetChanged();
        });

        //restoring earlier brand selection
        if ( brandArrayList != null && brandArrayList.size() > 0 &&
                dynamicData.getFilterData().size() > 0) {

            for (int i = 0; i < dynamicData.getFilterData().size(); i++) {
                for (int j = 0; j < brandArrayList.size(); j++) {
                    if (dynamicData.getFilterData().get(i).getFilterCode().equals(brandArrayList.get(j).getId())) {
                        dynamicData.getFilterData().get(i).setIsSelected("1");

                        // Each match puts a fresh single-key object under the attribute code,
                        // replacing whatever that key held before. This object is separate from
                        // the typeJSON captured by the listener.
                        JSONObject typeJSONObject = new JSONObject();
                        try {
                            typeJSONObject.put(dynamicData.getFilterData().get(i).getFilterCode(), dynamicData.getFilterData().get(i).getFilterValue());
                            filterJson.put(dynamicData.getAttCode(), typeJSONObject);
                            Log.e("TYPE_VALUE", "IS == " + filterJson.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }

        // The list opens expanded when a brand is still recorded in brandID. isSelectedBrand is
        // set to match, so the header's first tap collapses the list.
        if (brandID != null && !brandID.isEmpty()) {
            brandRV.setVisibility(View.VISIBLE);
            downIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedBrand = true;
        }

        // The header toggles visibility of the brand list and its arrow icon, using
        // isSelectedBrand as the current state.
        rlBrand.setOnClickListener(v -> {
            if (isSelectedBrand) {
                brandRV.setVisibility(View.GONE);
                downIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedBrand = false;
            } else {
                brandRV.setVisibility(View.VISIBLE);
                downIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedBrand = true;
            }

        });
        parentLL.addView(brandView);
    }

}
