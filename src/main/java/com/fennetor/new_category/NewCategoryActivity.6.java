/*
 * Builds the filter sections of a category screen and records what the user picks. The setXData
 * methods each build one hard-coded group of unselected entries and append it, with its label and
 * type code, to filterModelArrayList. setFilterDataList sends each server filter to a builder
 * chosen by its filter type string, then hides the progress bar. setSizeDataList inflates a
 * collapsible size section into parentLL and keeps the selected sizes in sizeArrIDList, sizeID and
 * filterJson, so those fields outlive any one section. mActivity, parentLL and
 * filterModelArrayList are used without null checks, so they must be assigned before any builder
 * runs.
 */
package com.fennetor.new_category;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fennetor.filter_adapter.SizeAdapter;
import com.fennetor.filter_adapter.model.SizeTypeModel;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.filter_model.FilterModel;
import com.fennetor.ourapp.filter_model.FilterNewModel;
import com.fennetor.ourapp.util.Util;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class NewCategoryActivity extends Ced_NavigationActivity implements ViewTreeObserver.OnScrollChangedListener, Animation.AnimationListener {

    /**
     * Context handed to Util.setLabel and to SizeAdapter; every builder reads it, so it must be
     * set before they run.
     */
    Activity mActivity;
    /**
     * Hidden once setFilterDataList has routed every filter; it is null-checked, so a screen
     * without one still works.
     */
    ProgressBar mProgressBar;
    /**
     * Container that receives each inflated size section, one child per setSizeDataList call.
     */
    LinearLayout parentLL;
    /**
     * Chosen filter values keyed by attribute code, each holding an object that maps filter code
     * to filter value, e.g. attribute "S" with sizes "40" and "42" picked gives
     * {"S":{"40":v40,"42":v42}}.
     */
    private JSONObject filterJson = new JSONObject();
    /**
     * The hard-coded builders append to this list in call order and never create it, so it must be
     * non-null before the first one runs.
     */
    ArrayList<FilterModel.Filter> filterModelArrayList;
    /**
     * Whether the size list is expanded; the header click flips it, and a non-empty sizeID forces
     * it true when the section is built.
     */
    boolean isSelectedSize = false;
    /**
     * Filter code of the last tapped size, set even when that tap deselects; empty means no size
     * is chosen, and it is reset to "" when the last size is removed.
     */
    private String sizeID = "";
    /**
     * Ids of the selected sizes, used to re-mark rows when the size section is rebuilt; the tap
     * handler adds and removes ids without a null check, so it must exist before a size is tapped.
     */
    ArrayList<SizeTypeModel> sizeArrIDList;
    /**
     * Set by the tap handler so its JSON step knows whether the tap removed a size or added one.
     */
    private boolean isRemoveSize;


    /**
     * Builds seven brand entries, each with a code, a logo address as its value, the unselected
     * flag "0" and a drawable, and appends them as one section of filter type "3".
     */
    private void setBrandData() {

        ArrayList<FilterModel.FilterDatum> brandList = new ArrayList<>();

        FilterModel.FilterDatum filterDatum1 = new FilterModel.FilterDatum();
        filterDatum1.setFilterCode("1");
        filterDatum1.setFilterValue("https://files.example/brand/logo-1");
        filterDatum1.setIsSelected("0");
        filterDatum1.setBrandImg(R.drawable.nike);

        FilterModel.FilterDatum filterDatum2 = new FilterModel.FilterDatum();
        filterDatum2.setFilterCode("2");
        filterDatum2.setFilterValue("https://files.example/brand/logo-2");
        filterDatum2.setIsSelected("0");
        filterDatum2.setBrandImg(R.drawable.puma);

        FilterModel.FilterDatum filterDatum3 = new FilterModel.FilterDatum();
        filterDatum3.setFilterCode("3");
        filterDatum3.setFilterValue("https://files.example/brand/logo-3");
        filterDatum3.setIsSelected("0");
        filterDatum3.setBrandImg(R.drawable.asics);

        FilterModel.FilterDatum filterDatum4 = new FilterModel.FilterDatum();
        filterDatum4.setFilterCode("4");
        filterDatum4.setFilterValue("https://files.example/brand/logo-4");
        filterDatum4.setIsSelected("0");
        filterDatum4.setBrandImg(R.drawable.addi);


        FilterModel.FilterDatum filterDatum5 = new FilterModel.FilterDatum();
        filterDatum5.setFilterCode("4");
        filterDatum5.setFilterValue("https://files.example/brand/logo-5");
        filterDatum5.setIsSelected("0");
        filterDatum5.setBrandImg(R.drawable.fila);


        FilterModel.FilterDatum filterDatum6 = new FilterModel.FilterDatum();
        filterDatum6.setFilterCode("5");
        filterDatum6.setFilterValue("https://files.example/brand/logo-6");
        filterDatum6.setIsSelected("0");
        filterDatum6.setBrandImg(R.drawable.converse);


        FilterModel.FilterDatum filterDatum7 = new FilterModel.FilterDatum();
        filterDatum7.setFilterCode("6");
        filterDatum7.setFilterValue("https://files.example/brand/logo-7");
        filterDatum7.setIsSelected("0");
        filterDatum7.setBrandImg(R.drawable.reebok);


        // Insertion order here is the order the entries take in the section's filter data.
        brandList.add(filterDatum1);
        brandList.add(filterDatum2);
        brandList.add(filterDatum3);
        brandList.add(filterDatum4);
        brandList.add(filterDatum5);
        brandList.add(filterDatum6);
        brandList.add(filterDatum7);


        FilterModel.Filter brandModel = new FilterModel.Filter();
        brandModel.setAttCode("brand");
        brandModel.setFilterType("3");
        // The label comes from Util.setLabel, given the brand string resource and the key "brand".
        brandModel.setAttLabel(Util.setLabel(mActivity, getString(R.string.brand), "brand"));
        brandModel.setFilterData(brandList);

        filterModelArrayList.add(brandModel);

    }

    /**
     * Builds six sport-type entries whose values are upper-case display text, and appends them as
     * attribute "TYPE" with filter type "4".
     */
    private void setTypeData() {
        ArrayList<FilterModel.FilterDatum> brandList = new ArrayList<>();

        FilterModel.FilterDatum filterDatum = new FilterModel.FilterDatum();
        filterDatum.setFilterCode("1");
        filterDatum.setFilterValue("BASKETBALL");
        filterDatum.setIsSelected("0");

        FilterModel.FilterDatum filterDatum1 = new FilterModel.FilterDatum();
        filterDatum1.setFilterCode("2");
        filterDatum1.setFilterValue("FASHION");
        filterDatum1.setIsSelected("0");

        FilterModel.FilterDatum filterDatum2 = new FilterModel.FilterDatum();
        filterDatum2.setFilterCode("3");
        filterDatum2.setFilterValue("RUNNING");
        filterDatum2.setIsSelected("0");

        FilterModel.FilterDatum filterDatum3 = new FilterModel.FilterDatum();
        filterDatum3.setFilterCode("4");
        filterDatum3.setFilterValue("TRAINNING");
        filterDatum3.setIsSelected("0");


        FilterModel.FilterDatum filterDatum4 = new FilterModel.FilterDatum();
        filterDatum4.setFilterCode("4");
        filterDatum4.setFilterValue("SKATEBOARDING");
        filterDatum4.setIsSelected("0");

        FilterModel.FilterDatum filterDatum5 = new FilterModel.FilterDatum();
        filterDatum5.setFilterCode("5");
        filterDatum5.setFilterValue("CASUAL");
        filterDatum5.setIsSelected("0");


        brandList.add(filterDatum);
        brandList.add(filterDatum1);
        brandList.add(filterDatum2);
        brandList.add(filterDatum3);
        brandList.add(filterDatum4);
        brandList.add(filterDatum5);


        FilterModel.Filter brandModel = new FilterModel.Filter();
        brandModel.setAttCode("TYPE");
        brandModel.setFilterType("4");
        brandModel.setAttLabel(Util.setLabel(mActivity, getString(R.string.type), "type"));
        brandModel.setFilterData(brandList);
        filterModelArrayList.add(brandModel);
    }


    /**
     * Builds four gender entries and appends them as attribute "Gender" with filter type "5";
     * every entry starts unselected.
     */
    private void setGenderData() {
        ArrayList<FilterModel.FilterDatum> brandList = new ArrayList<>();

        FilterModel.FilterDatum filterDatum = new FilterModel.FilterDatum();
        filterDatum.setFilterCode("1");
        filterDatum.setFilterValue("WOMEN");
        filterDatum.setIsSelected("0");

        FilterModel.FilterDatum filterDatum1 = new FilterModel.FilterDatum();
        filterDatum1.setFilterCode("2");
        filterDatum1.setFilterValue("MEN");
        filterDatum1.setIsSelected("0");

        FilterModel.FilterDatum filterDatum2 = new FilterModel.FilterDatum();
        filterDatum2.setFilterCode("3");
        filterDatum2.setFilterValue("BOYS");
        filterDatum2.setIsSelected("0");

        FilterModel.FilterDatum filterDatum3 = new FilterModel.FilterDatum();
        filterDatum3.setFilterCode("4");
        filterDatum3.setFilterValue("GIRLS");
        filterDatum3.setIsSelected("0");

        brandList.add(filterDatum);
        brandList.add(filterDatum1);
        brandList.add(filterDatum2);
        brandList.add(filterDatum3);

        FilterModel.Filter brandModel = new FilterModel.Filter();
        brandModel.setAttCode("Gender");
        brandModel.setFilterType("5");
        brandModel.setAttLabel(Util.setLabel(mActivity, getString(R.string.gender), "gender"));
        brandModel.setFilterData(brandList);
        filterModelArrayList.add(brandModel);
    }

    /**
     * Builds eleven colour entries whose values are hex colour strings, and appends them as
     * attribute "color" with filter type "6".
     */
    private void setColorData() {
        ArrayList<FilterModel.FilterDatum> brandList = new ArrayList<>();

        FilterModel.FilterDatum filterDatum = new FilterModel.FilterDatum();
        filterDatum.setFilterCode("1");
        filterDatum.setFilterValue("#AC2828");
        filterDatum.setIsSelected("0");

        FilterModel.FilterDatum filterDatum1 = new FilterModel.FilterDatum();
        filterDatum1.setFilterCode("2");
        filterDatum1.setFilterValue("#AC6528");
        filterDatum1.setIsSelected("0");

        FilterModel.FilterDatum filterDatum2 = new FilterModel.FilterDatum();
        filterDatum2.setFilterCode("3");
        filterDatum2.setFilterValue("#98AC28");
        filterDatum2.setIsSelected("0");

        FilterModel.FilterDatum filterDatum3 = new FilterModel.FilterDatum();
        filterDatum3.setFilterCode("4");
        filterDatum3.setFilterValue("#7DB573");
        filterDatum3.setIsSelected("0");


        FilterModel.FilterDatum filterDatum4 = new FilterModel.FilterDatum();
        filterDatum4.setFilterCode("4");
        filterDatum4.setFilterValue("#FFC440");
        filterDatum4.setIsSelected("0");

        FilterModel.FilterDatum filterDatum5 = new FilterModel.FilterDatum();
        filterDatum5.setFilterCode("5");
        filterDatum5.setFilterValue("#5D5D5D");
        filterDatum5.setIsSelected("0");


        FilterModel.FilterDatum filterDatum6 = new FilterModel.FilterDatum();
        filterDatum6.setFilterCode("6");
        filterDatum6.setFilterValue("#000000");
        filterDatum6.setIsSelected("0");


        FilterModel.FilterDatum filterDatum7 = new FilterModel.FilterDatum();
        filterDatum7.setFilterCode("6");
        filterDatum7.setFilterValue("#28AC9D");
        filterDatum7.setIsSelected("0");


        FilterModel.FilterDatum filterDatum8 = new FilterModel.FilterDatum();
        filterDatum8.setFilterCode("7");
        filterDatum8.setFilterValue("#D066AB");
        filterDatum8.setIsSelected("0");


        FilterModel.FilterDatum filterDatum9 = new FilterModel.FilterDatum();
        filterDatum9.setFilterCode("8");
        filterDatum9.setFilterValue("#6F28AC");
        filterDatum9.setIsSelected("0");


        FilterModel.FilterDatum filterDatum10 = new FilterModel.FilterDatum();
        filterDatum10.setFilterCode("9");
        filterDatum10.setFilterValue("#571515");
        filterDatum10.setIsSelected("0");


        brandList.add(filterDatum);
        brandList.add(filterDatum1);
        brandList.add(filterDatum2);
        brandList.add(filterDatum3);
        brandList.add(filterDatum4);
        brandList.add(filterDatum5);
        brandList.add(filterDatum6);
        brandList.add(filterDatum7);
        brandList.add(filterDatum8);
        brandList.add(filterDatum9);
        brandList.add(filterDatum10);

        FilterModel.Filter brandModel = new FilterModel.Filter();
        brandModel.setAttCode("color");
        brandModel.setFilterType("6");
        brandModel.setAttLabel(Util.setLabel(mActivity, getString(R.string.color_label), "color"));
        brandModel.setFilterData(brandList);
        filterModelArrayList.add(brandModel);
    }


    /**
     * Builds three category entries and appends them with filter type "7"; setFilterDataList has
     * no "7" branch, so a server filter of that type goes to setDynamicFilter instead.
     */
    private void setCategoryDataOne() {

        ArrayList<FilterModel.FilterDatum> brandList = new ArrayList<>();

        FilterModel.FilterDatum filterDatum = new FilterModel.FilterDatum();
        filterDatum.setFilterCode("1");
        filterDatum.setFilterValue("NEW ARRIVALS");
        filterDatum.setIsSelected("0");

        FilterModel.FilterDatum filterDatum1 = new FilterModel.FilterDatum();
        filterDatum1.setFilterCode("2");
        filterDatum1.setFilterValue("LIMITED EDITION");
        filterDatum1.setIsSelected("0");

        FilterModel.FilterDatum filterDatum2 = new FilterModel.FilterDatum();
        filterDatum2.setFilterCode("3");
        filterDatum2.setFilterValue("SALE");
        filterDatum2.setIsSelected("0");


        brandList.add(filterDatum);
        brandList.add(filterDatum1);
        brandList.add(filterDatum2);

        FilterModel.Filter brandModel = new FilterModel.Filter();
        brandModel.setAttCode("CATEGORY");
        brandModel.setFilterType("7");
        brandModel.setAttLabel(Util.setLabel(mActivity, getString(R.string.Category), "category"));
        brandModel.setFilterData(brandList);

        filterModelArrayList.add(brandModel);

    }



    // Routes each server filter to the section builder for its filter type
    private void setFilterDataList(ArrayList<FilterNewModel.Filter> rawArr) {

        // When this check fails, no section is built, but the progress bar below is still hidden.
        if (Util.notNullEmpty(rawArr)) {

            for (int i = 0; i < rawArr.size(); i++) {
                // Each branch calls equals on getFilterType, so a filter with a null type throws a
                // NullPointerException here; types "5", "7", "8" and "9", or any other value, go
                // to setDynamicFilter, e.g. "11" goes to the second-level category builder with
                // "11" passed along.
                if (rawArr.get(i).getFilterType().equals("1")) {
                    setPriceRangeData(rawArr.get(i));

                } else if (rawArr.get(i).getFilterType().equals("2")) {
                    setSizeDataList(rawArr.get(i));

                } else if (rawArr.get(i).getFilterType().equals("3")) {
                    setBrandListData(rawArr.get(i));

                } else if (rawArr.get(i).getFilterType().equals("4")) {
                    setTypeListData(rawArr.get(i), "4");

                } else if (rawArr.get(i).getFilterType().equals("6")) {
                    setColorListData(rawArr.get(i));

                } else if (rawArr.get(i).getFilterType().equals("10")) {
                    setCategoryListData(rawArr.get(i));

                } else if (rawArr.get(i).getFilterType().equals("11")) {
                    setCategoryLevalTwoListData(rawArr.get(i), "11");

                } else {
                    setDynamicFilter(rawArr.get(i));
                }


            }
        }

        // Runs after the loop, including for a null or empty list, so the spinner never stays up
        // after routing.
        if (null != mProgressBar)
            mProgressBar.setVisibility(View.GONE);


    }


    /**
     * Inflates one size section, restores earlier selections from sizeArrIDList, opens the section
     * if a size was chosen before, wires tap and header listeners, then appends the view to
     * parentLL.
     */
    private void setSizeDataList(FilterNewModel.Filter model) {

        // The view is inflated with no parent and attached only at the end through
        // parentLL.addView.
        LayoutInflater inflanter = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        View convertView = inflanter.inflate(R.layout.size_selection_view, null);
        AppCompatTextView sizeTitleTV = (AppCompatTextView) convertView.findViewById(R.id.sizeTitleTV);
        AppCompatImageView sizeDownIV = (AppCompatImageView) convertView.findViewById(R.id.sizeDownIV);
        RelativeLayout rlSize = convertView.findViewById(R.id.rlSize);
        RecyclerView sizeRV = convertView.findViewById(R.id.sizeRV);
        // The tap handler reads rows from sizeAdapter.getList() but indexes model.getFilterData()
        // with the same position, so both lists must stay in the same order.
        SizeAdapter sizeAdapter = new SizeAdapter(mActivity, mActivity, model.getFilterData());
        sizeRV.setAdapter(sizeAdapter);

        sizeTitleTV.setText(model.getAttLabel());


        // Mark sizes chosen earlier as selected and put them back into the filter
        if (sizeArrIDList != null && sizeArrIDList.size() > 0) {
            // Compares every row with every saved id; for rows "38", "40", "42" and saved ids "40"
            // and "42", rows 1 and 2 get flag "1" and filterJson[attCode] becomes
            // {"40":v40,"42":v42}.
            JSONObject jsonObject = new JSONObject();
            for (int i = 0; i < model.getFilterData().size(); i++) {
                for (int z = 0; z < sizeArrIDList.size(); z++) {
                    if (model.getFilterData().get(i).getFilterCode().equals(sizeArrIDList.get(z).getId())) {
                        model.getFilterData().get(i).setIsSelected("1");
                        try {
                            jsonObject.put(model.getFilterData().get(i).getFilterCode(), model.getFilterData().get(i).getFilterValue());
                            // The same object is put again for each match, so after the loop the
                            // attribute holds every restored size.
                            filterJson.put(model.getAttCode(), jsonObject);
                            Log.e("PRICE_VALUE", "IS == " + filterJson.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // A non-empty sizeID means a size was tapped earlier, so the section opens expanded with
        // the up arrow.
        if (sizeID != null && !sizeID.isEmpty()) {
            sizeRV.setVisibility(View.VISIBLE);
            sizeDownIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedSize = true;
        }

        // Shared by every tap in this section and captured by the listener; it starts empty, so
        // restored sizes enter it only when a later tap re-puts them through the other-rows
        // branch.
        JSONObject jsonObject = new JSONObject();

        // Walks the whole list on each tap: the tapped row is toggled, and every other selected
        // row is put into jsonObject again, so jsonObject ends up holding all rows flagged "1".
        sizeAdapter.SetOnItemClickListener((position, model1) -> {
            ArrayList<FilterNewModel.FilterDatum> sizeArrList = sizeAdapter.getList();


            for (int i = 0; i < sizeArrList.size(); i++) {
                if (i == position) {
                    // Recorded before the toggle, so sizeID holds the tapped code whether the tap
                    // selects or deselects.
                    sizeID = sizeArrList.get(position).getFilterCode();

                    // A row flagged "1" is being deselected: clear its flag, drop its id from
                    // sizeArrIDList, and remove its code from jsonObject.
                    if (sizeArrList.get(i).getIsSelected() != null && sizeArrList.get(i).getIsSelected().equals("1")) {
                        sizeArrList.get(i).setIsSelected("0");

                        // Removes every saved id equal to the tapped code.
                        for (int j = 0; j < sizeArrIDList.size(); j++) {
                            if (sizeArrIDList.get(j).getId().equals(sizeID)) {
                                sizeArrIDList.remove(sizeArrIDList.get(j));
                            }
                        }

                        jsonObject.remove(model.getFilterData().get(i).getFilterCode());
                        isRemoveSize = true;
                    } else {
                        // An unselected row is being picked: flag it and record its id so a
                        // rebuilt section can restore it.
                        sizeArrList.get(i).setIsSelected("1");
                        sizeArrIDList.add(new SizeTypeModel(sizeID));
                        isRemoveSize = false;

                    }


                    try {
                        // The add path stores the tapped code and value and writes jsonObject
                        // under the attribute code.
                        if (!isRemoveSize) {
                            jsonObject.put(model.getFilterData().get(i).getFilterCode(), model.getFilterData().get(i).getFilterValue());
                            Log.e("PRICE_VALUE", "SIZE IS == " + jsonObject);
                            filterJson.put(model.getAttCode(), jsonObject);
                        } else {
                            // Drop the size filter once no size is left selected
                            if (jsonObject.toString().equals("{}")) {
                                // An empty JSONObject prints as "{}", so the attribute leaves
                                // filterJson and sizeID is cleared only when jsonObject holds no
                                // code at that moment; selected rows later in the loop can put the
                                // attribute back.
                                filterJson.remove(model.getAttCode());
                                sizeID = "";
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // Rows other than the tapped one are re-put only if already selected, which
                    // keeps filterJson in step with the flags.
                    if (sizeArrList.get(i).getIsSelected() != null && sizeArrList.get(i).getIsSelected().equals("1")) {

                        try {
                            jsonObject.put(model.getFilterData().get(i).getFilterCode(), model.getFilterData().get(i).getFilterValue());
                            filterJson.put(model.getAttCode(), jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
                // Logs the whole filterJson once for each row in the list.
                Log.e("PRICE_VALUE", "IS == " + filterJson);

            }
            // Redraws the list so the changed flags show in the rows.
            sizeAdapter.notifyDataSetChanged();
        });

        // Header click flips between the collapsed state (list gone, down arrow) and the expanded
        // state (list shown, up arrow), with isSelectedSize tracking which one is current.
        rlSize.setOnClickListener(v -> {
            if (isSelectedSize) {
                sizeRV.setVisibility(View.GONE);
                sizeDownIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedSize = false;
            } else {
                sizeRV.setVisibility(View.VISIBLE);
                sizeDownIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedSize = true;
            }
        });

        // Each call appends a new section, so calling this twice shows two size sections, both
        // sharing sizeID and sizeArrIDList.
        parentLL.addView(convertView);

    }

}
