/*
 * Builds three kinds of collapsible filter sections (a category-level-two list, a generic
 * attribute list and a color list) and appends each to parentLL. Each section inflates a header,
 * an arrow and a RecyclerView, then binds the model's FilterDatum entries to an adapter. Clicks
 * flip each entry's isSelected string between "1" and "0" and rebuild that attribute's entry in
 * the shared filterJson, keyed by attribute code and holding filterCode to filterValue pairs. The
 * Model lists keep chosen ids across rebuilds, so a section built again pre-marks those entries.
 * mActivity and parentLL must be assigned before any builder runs.
 */
package com.fennetor.new_category;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fennetor.filter_adapter.ColorAdapter;
import com.fennetor.filter_adapter.TypeAdapter;
import com.fennetor.filter_adapter.model.Model;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.filter_model.FilterNewModel;
import com.fennetor.ourapp.util.Util;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All three builders write into the same filterJson and Model lists, so a section built later sees
 * selections made in earlier sections.
 */
public class NewCategoryActivity extends Ced_NavigationActivity implements ViewTreeObserver.OnScrollChangedListener, Animation.AnimationListener {
    /**
     * Passed twice to TypeAdapter by the category and dynamic builders; a null value here reaches
     * the adapter unchanged.
     */
    Activity mActivity;

    /**
     * Shape is {attCode: {filterCode: filterValue, ...}}; for example, picking code "12" with
     * value "Shoes" under attribute "cat" gives {"cat":{"12":"Shoes"}}.
     */
    private JSONObject filterJson = new JSONObject();

    /**
     * Every builder ends with parentLL.addView, so sections appear in the order the builders are
     * called, and a null parentLL fails there with a NullPointerException.
     */
    LinearLayout parentLL;
    /**
     * isSelectedType is shared by both type_filter_view sections, so expanding or collapsing
     * either header changes the flag the other header reads on its next click.
     */
    boolean isSelectedType = false, isSelectedColor = false;
    /**
     * Only read in the shown code: its value becomes the id of the Model added to
     * dynamicFilterArray and colorArrayList.
     */
    private String typeID = "";
    /**
     * Holds the last clicked category code; an empty value means nothing is selected, and the
     * builder uses it to decide whether the list starts expanded.
     */
    private String catLeval2 = "";
    private String dynamicFilter = "";
    private String catLeval2Value = "";
    private String dynamicFilterValue = "";
    /**
     * Starts as null rather than "", which is why the color builder checks both null and empty.
     */
    private String colorID;
    private String colorValue;
    /**
     * These lists persist across rebuilds and are compared with filter codes to decide which
     * entries to pre-mark as selected.
     */
    private final ArrayList<Model> colorArrayList;
    private final ArrayList<Model> categoryLevalTwoArrayList;
    private final ArrayList<Model> dynamicFilterArray;

    /**
     * Set to true when the last click deselected an entry; while true, the current code and value
     * are not written back into the section's JSON.
     */
    private boolean isRemoveCat2, isDynamicFilter, isRemoveColor;

    /**
     * The click handler keeps at most one entry selected: the clicked row toggles and every other
     * row is forced to "0".
     */
    private void setCategoryLevalTwoListData(FilterNewModel.Filter categoryFilterObjNew, String idNew) {
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.type_filter_view, null);
        AppCompatTextView typeTitleTV = view.findViewById(R.id.typeTitleTV);
        AppCompatImageView downIV = view.findViewById(R.id.typeDownIV);
        RelativeLayout relativeLayout = view.findViewById(R.id.rlType);
        RecyclerView typeRV = view.findViewById(R.id.typeRV);

        typeTitleTV.setText(categoryFilterObjNew.getAttLabel());

        // Mark previously chosen entries as selected and restore them in the filter JSON
        if (categoryLevalTwoArrayList != null && categoryLevalTwoArrayList.size() > 0) {
            // Nested loops compare each datum with each remembered id, so the cost grows with both
            // list sizes.
            if (categoryFilterObjNew.getFilterData().size() > 0) {
                for (int i = 0; i < categoryFilterObjNew.getFilterData().size(); i++) {
                    for (int j = 0; j < categoryLevalTwoArrayList.size(); j++) {
                        if (categoryFilterObjNew.getFilterData().get(i).getFilterCode().equals(categoryLevalTwoArrayList.get(j).getId())) {
                            categoryFilterObjNew.getFilterData().get(i).setIsSelected("1");

                            // A fresh object is created per match, so the attribute's entry in
                            // filterJson is replaced each time and ends up holding only the last
                            // matching code.
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put(categoryFilterObjNew.getFilterData().get(i).getFilterCode(),
                                        categoryFilterObjNew.getFilterData().get(i).getFilterValue());
                                filterJson.put(categoryFilterObjNew.getAttCode(), jsonObject);
                                Log.e("CAT 2_VALUE", "IS == " + filterJson.toString());

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }
        }

        // Captured by the click lambda and kept for the life of the listener; it starts empty even
        // when the restore step above put entries into filterJson.
        JSONObject jsonObjectCat2 = new JSONObject();
        TypeAdapter typeAdapter = new TypeAdapter(mActivity, mActivity, categoryFilterObjNew.getFilterData());
        typeRV.setAdapter(typeAdapter);

        // The try block below sits inside the loop and runs once per index, not once per click.
        // For example, with A at index 0 selected and a click on B at index 1: index 0 clears A,
        // empties jsonObjectCat2 and drops the attribute. Index 1 then selects B and puts {"B":
        // value} back under the attribute code.
        typeAdapter.SetOnItemClickListener((position, oModel) -> {
            ArrayList<FilterNewModel.FilterDatum> arrayList = typeAdapter.getList();
            for (int i = 0; i < arrayList.size(); i++) {
                if (i == position) {
                    // Assigned before branching so the deselect path can use it as the key removed
                    // from filterJson.
                    catLeval2 = arrayList.get(i).getFilterCode();
                    if (arrayList.get(i).getIsSelected() != null) {
                        if (arrayList.get(i).getIsSelected().equals("1")) {
                            arrayList.get(i).setIsSelected("0");

                            jsonObjectCat2.remove(categoryFilterObjNew.getFilterData().get(i).getFilterCode());
                            isRemoveCat2 = true;

                            // The check matches against the JSON text, and the removal targets a
                            // top-level key equal to the code, not the attribute's nested entry.
                            if (filterJson.toString().contains(arrayList.get(i).getFilterCode())) {
                                filterJson.remove(catLeval2);
                            }

                            // Removes the first remembered id equal to this code, and the break
                            // stops the loop right after the list shifts.
                            for (int j = 0; j < categoryLevalTwoArrayList.size(); j++) {
                                if (categoryLevalTwoArrayList.get(j).getId().equals(arrayList.get(i).getFilterCode())) {
                                    categoryLevalTwoArrayList.remove(categoryLevalTwoArrayList.get(j));
                                    break;
                                }
                            }
                        } else if (arrayList.get(i).getIsSelected().equals("0")) {

                            arrayList.get(i).setIsSelected("1");
                            catLeval2 = arrayList.get(i).getFilterCode();
                            categoryLevalTwoArrayList.add(new Model(catLeval2));
                            catLeval2Value = arrayList.get(i).getFilterValue();

                            isRemoveCat2 = false;
                        }
                    } else {
                        arrayList.get(i).setIsSelected("1");
                        catLeval2 = arrayList.get(i).getFilterCode();
                        categoryLevalTwoArrayList.add(new Model(catLeval2));
                        catLeval2Value = arrayList.get(i).getFilterValue();

                        isRemoveCat2 = false;
                    }

                } else {
                    // Every other row is cleared. If its code was in this section's JSON, the
                    // whole attribute is dropped from filterJson, and the steps below add it back
                    // when something is still selected.
                    arrayList.get(i).setIsSelected("0");
                    if (Util.notNullEmpty(jsonObjectCat2.toString()) && jsonObjectCat2.toString().contains(arrayList.get(i).getFilterCode())) {
                        jsonObjectCat2.remove(arrayList.get(i).getFilterCode());

                        if (filterJson.toString().contains(categoryFilterObjNew.getAttCode())) {
                            filterJson.remove(categoryFilterObjNew.getAttCode());
                        }
                        isRemoveCat2 = true;
                    }

                    // Remembered ids for non-clicked rows are forgotten as well, so a rebuild
                    // restores only the row that is currently clicked.
                    if (categoryLevalTwoArrayList.size() > 0) {
                        for (int j = 0; j < categoryLevalTwoArrayList.size(); j++) {
                            if (categoryLevalTwoArrayList.get(j).getId().equals(arrayList.get(i).getFilterCode())) {
                                categoryLevalTwoArrayList.remove(categoryLevalTwoArrayList.get(j));
                            }
                        }
                    }

                }

                try {
                    for (int j = 0; j < categoryLevalTwoArrayList.size(); j++) {
                        if (!categoryLevalTwoArrayList.get(j).getId().equals(catLeval2)) {
                            filterJson.remove(categoryLevalTwoArrayList.get(j).getId());
                        }
                    }

                    // The put is skipped after a deselect, so toggling the only selected row off
                    // leaves jsonObjectCat2 empty.
                    if (!isRemoveCat2) {
                        jsonObjectCat2.put(catLeval2, catLeval2Value);
                    }

                    // "{}" is the text of an empty JSONObject. In that case the attribute key is
                    // removed and catLeval2 is reset, so a later rebuild starts collapsed.
                    if (!jsonObjectCat2.toString().equals("{}")) {
                        filterJson.put(categoryFilterObjNew.getAttCode(), jsonObjectCat2);
                    } else {
                        filterJson.remove(categoryFilterObjNew.getAttCode());
                        catLeval2 = "";
                    }

                    Log.e("TYPE_VALUE", "IS == >>>>>>>>>> " + filterJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // One refresh after the loop redraws every row, because many isSelected flags may have
            // changed in a single click.
            typeAdapter.notifyDataSetChanged();

        });

        // catLeval2 is a field that outlives this view, so a section rebuilt after a selection
        // opens expanded.
        if (Util.notNullEmpty(catLeval2)) {
            typeRV.setVisibility(View.VISIBLE);
            downIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedType = true;
        }

        // The header click flips the list between GONE and VISIBLE and swaps the arrow to match
        // the shared flag.
        relativeLayout.setOnClickListener(v -> {
            if (isSelectedType) {
                typeRV.setVisibility(View.GONE);
                downIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedType = false;

            } else {
                typeRV.setVisibility(View.VISIBLE);
                downIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedType = true;
            }
        });
        parentLL.addView(view);

    }

    /**
     * Unlike the category list, clicking one row here leaves the other rows' flags alone, so
     * several rows can be selected at once. Rows still marked "1" are written back into the
     * attribute's JSON on every click.
     */
    private void setDynamicFilter(FilterNewModel.Filter dynamicFilterObj) {
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.type_filter_view, null);
        AppCompatTextView typeTitleTV = view.findViewById(R.id.typeTitleTV);
        AppCompatImageView downIV = view.findViewById(R.id.typeDownIV);
        RelativeLayout relativeLayout = view.findViewById(R.id.rlType);
        RecyclerView typeRV = view.findViewById(R.id.typeRV);

        typeTitleTV.setText(dynamicFilterObj.getAttLabel());

        // Mark previously chosen entries as selected and restore them in the filter JSON
        if (dynamicFilterArray.size() > 0) {
            if (dynamicFilterObj.getFilterData().size() > 0) {
                for (int i = 0; i < dynamicFilterObj.getFilterData().size(); i++) {
                    for (int j = 0; j < dynamicFilterArray.size(); j++) {
                        if (dynamicFilterObj.getFilterData().get(i).getFilterCode().equals(dynamicFilterArray.get(j).getId())) {
                            dynamicFilterObj.getFilterData().get(i).setIsSelected("1");

                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put(dynamicFilterObj.getFilterData().get(i).getFilterCode(),
                                        dynamicFilterObj.getFilterData().get(i).getFilterValue());
                                filterJson.put(dynamicFilterObj.getAttCode(), jsonObject);
                                Log.e("CAT 2_VALUE", "IS == " + filterJson.toString());

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }
        }

        // Shared by all clicks on this section; it collects the code and value pairs of every row
        // currently selected.
        JSONObject jsonObject = new JSONObject();
        TypeAdapter typeAdapter = new TypeAdapter(mActivity, mActivity, dynamicFilterObj.getFilterData());
        typeRV.setAdapter(typeAdapter);

        // Rows before and after the clicked position go through the else branch, which writes back
        // any row still marked "1".
        typeAdapter.SetOnItemClickListener((position, oModel) -> {

            ArrayList<FilterNewModel.FilterDatum> arrayList = typeAdapter.getList();

            for (int i = 0; i < arrayList.size(); i++) {
                if (i == position) {
                    dynamicFilter = arrayList.get(i).getFilterCode();
                    if (arrayList.get(i).getIsSelected() != null) {
                        if (arrayList.get(i).getIsSelected().equals("1")) {
                            arrayList.get(i).setIsSelected("0");

                            isDynamicFilter = true;

                            for (int j = 0; j < dynamicFilterArray.size(); j++) {
                                if (dynamicFilterArray.get(j).getId().equals(dynamicFilter)) {
                                    dynamicFilterArray.remove(dynamicFilterArray.get(j));
                                    break;
                                }
                            }
                            // The attribute key is dropped from filterJson here. The try block
                            // below puts it back when other selections keep jsonObject non-empty.
                            jsonObject.remove(dynamicFilterObj.getFilterData().get(i).getFilterCode());
                            filterJson.remove(dynamicFilterObj.getAttCode());

                        } else if (arrayList.get(i).getIsSelected().equals("0")) {

                            arrayList.get(i).setIsSelected("1");
                            dynamicFilter = arrayList.get(i).getFilterCode();
                            // The Model added here uses typeID as its id, not the clicked code,
                            // and the removal loop above compares ids with that code.
                            dynamicFilterArray.add(new Model(typeID));
                            dynamicFilterValue = arrayList.get(i).getFilterValue();

                            isDynamicFilter = false;
                        }
                    } else {
                        arrayList.get(i).setIsSelected("1");
                        dynamicFilter = arrayList.get(i).getFilterCode();
                        dynamicFilterArray.add(new Model(typeID));
                        dynamicFilterValue = arrayList.get(i).getFilterValue();
                        isDynamicFilter = false;
                    }

                    try {
                        // Removes from jsonObject any key equal to a remembered id that differs
                        // from the current code.
                        for (int j = 0; j < dynamicFilterArray.size(); j++) {
                            if (!dynamicFilterArray.get(j).getId().equals(dynamicFilter)) {
                                jsonObject.remove(dynamicFilterArray.get(j).getId());
                            }
                        }

                        if (!isDynamicFilter) {
                            jsonObject.put(dynamicFilter, dynamicFilterValue);
                        }

                        // When jsonObject ends up empty, the attribute is removed and
                        // dynamicFilter is reset, so a later rebuild starts collapsed.
                        if (!jsonObject.toString().equals("{}")) {
                            filterJson.put(dynamicFilterObj.getAttCode(), jsonObject);
                        } else {
                            filterJson.remove(dynamicFilterObj.getAttCode());
                            dynamicFilter = "";
                        }

                        Log.e("TYPE_VALUE", "IS == >>>>>>>>>> " + filterJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A null isSelected counts as unselected here, so such rows are never written
                    // back.
                    if (arrayList.get(i).getIsSelected() != null && arrayList.get(i).getIsSelected().equals("1")) {
                        try {
                            jsonObject.put(dynamicFilterObj.getFilterData().get(i).getFilterCode(), dynamicFilterObj.getFilterData().get(i).getFilterValue());
                            filterJson.put(dynamicFilterObj.getAttCode(), jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            typeAdapter.notifyDataSetChanged();

        });
        // Reads the same isSelectedType flag as the category section, so building this section
        // expanded also sets the flag that section's header uses.
        if (Util.notNullEmpty(dynamicFilter)) {
            typeRV.setVisibility(View.VISIBLE);
            downIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedType = true;
        }

        relativeLayout.setOnClickListener(v -> {
            if (isSelectedType) {
                typeRV.setVisibility(View.GONE);
                downIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedType = false;

            } else {
                typeRV.setVisibility(View.VISIBLE);
                downIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedType = true;
            }
        });
        parentLL.addView(view);

    }

    /**
     * Only the clicked row is touched, so colors allow several selections. The section's JSON
     * accumulates one pair per selected color until each one is clicked off.
     */
    private void setColorListData(FilterNewModel.Filter colorFilter) {
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.size_selection_view, null);
        AppCompatTextView sizeTitleTV = view.findViewById(R.id.sizeTitleTV);
        AppCompatImageView downIV = view.findViewById(R.id.sizeDownIV);
        RelativeLayout relativeLayout = view.findViewById(R.id.rlSize);
        RecyclerView sizeRV = view.findViewById(R.id.sizeRV);

        // Takes the activity itself as both context arguments, unlike the type sections, which
        // pass mActivity.
        ColorAdapter colorAdapter = new ColorAdapter(this, this, colorFilter.getFilterData());
        sizeRV.setAdapter(colorAdapter);
        sizeTitleTV.setText(colorFilter.getAttLabel());

        // Captured by the click lambda; it holds code and value pairs for every selected color
        // across clicks.
        JSONObject jsonObject = new JSONObject();

        colorAdapter.SetOnItemClickListener((position, oModel) -> {

            ArrayList<FilterNewModel.FilterDatum> arrayList = colorAdapter.getList();

            for (int i = 0; i < arrayList.size(); i++) {
                if (i == position) {
                    colorID = arrayList.get(i).getFilterCode();
                    if (arrayList.get(i).getIsSelected() != null) {
                        if (arrayList.get(i).getIsSelected().equals("1")) {
                            arrayList.get(i).setIsSelected("0");

                            // Deselecting removes only this color's pair; other selected colors
                            // stay in jsonObject.
                            jsonObject.remove(colorID);
                            isRemoveColor = true;

                            for (int j = 0; j < colorArrayList.size(); j++) {
                                if (colorArrayList.get(j).getId().equals(colorID)) {
                                    colorArrayList.remove(colorArrayList.get(j));
                                    break;
                                }
                            }
                        } else if (arrayList.get(i).getIsSelected().equals("0")) {

                            arrayList.get(i).setIsSelected("1");
                            colorID = arrayList.get(i).getFilterCode();
                            colorArrayList.add(new Model(typeID));
                            colorValue = arrayList.get(i).getFilterValue();

                            isRemoveColor = false;
                        }
                    } else {
                        arrayList.get(i).setIsSelected("1");
                        colorID = arrayList.get(i).getFilterCode();
                        colorArrayList.add(new Model(typeID));
                        colorValue = arrayList.get(i).getFilterValue();
                        isRemoveColor = false;
                    }

                    try {
                        // Removes top-level keys of filterJson that equal remembered ids other
                        // than the current color code; the attribute's nested entry is not touched
                        // here.
                        for (int j = 0; j < colorArrayList.size(); j++) {
                            if (!colorArrayList.get(j).getId().equals(colorID)) {
                                filterJson.remove(colorArrayList.get(j).getId());
                            }
                        }

                        if (!isRemoveColor) {
                            jsonObject.put(colorID, colorValue);
                        }

                        // With no colors left, the attribute is removed and colorID is reset to
                        // "", which the expansion check below treats as nothing selected.
                        if (!jsonObject.toString().equals("{}")) {
                            filterJson.put(colorFilter.getAttCode(), jsonObject);
                        } else {
                            filterJson.remove(colorFilter.getAttCode());
                            colorID = "";
                        }

                        Log.e("TYPE_VALUE", "IS == >>>>>>>>>> " + filterJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // One refresh after the loop redraws the clicked row's new state.
            colorAdapter.notifyDataSetChanged();

        });

        // Mark previously chosen colors as selected and restore them in the filter JSON
        if (colorArrayList != null && colorArrayList.size() > 0) {
            if (colorFilter.getFilterData().size() > 0) {
                for (int i = 0; i < colorFilter.getFilterData().size(); i++) {
                    for (int j = 0; j < colorArrayList.size(); j++) {
                        if (colorFilter.getFilterData().get(i).getFilterCode().equals(colorArrayList.get(j).getId())) {
                            colorFilter.getFilterData().get(i).setIsSelected("1");

                            // Each match replaces the color attribute's entry, so after the loop
                            // filterJson holds only the last remembered color that matches.
                            JSONObject jsonObject1 = new JSONObject();
                            try {
                                jsonObject1.put(colorFilter.getFilterData().get(i).getFilterCode(),
                                        colorFilter.getFilterData().get(i).getFilterValue());
                                filterJson.put(colorFilter.getAttCode(), jsonObject1);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        // colorID is null until the first click, so the null check keeps a freshly built section
        // collapsed.
        if (colorID != null && !colorID.isEmpty()) {
            sizeRV.setVisibility(View.VISIBLE);
            downIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedColor = true;
        }

        // Uses its own isSelectedColor flag, so toggling the color header never affects the type
        // sections.
        relativeLayout.setOnClickListener(v -> {
            if (isSelectedColor) {
                sizeRV.setVisibility(View.GONE);
                downIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedColor = false;

            } else {
                sizeRV.setVisibility(View.VISIBLE);
                downIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedColor = true;
            }
        });

        // The color section goes after any sections already in parentLL, so its position depends
        // on when this builder is called.
        parentLL.addView(view);

    }

}
