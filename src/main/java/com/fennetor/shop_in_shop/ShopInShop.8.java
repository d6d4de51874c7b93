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
 * Filter screen that builds the filter selections into filterJson, keyed by each filter's
 * attribute code, with each section's chosen codes and values held in a nested object.
 */
public class ShopInShop extends Ced_NavigationActivity implements ViewTreeObserver.OnScrollChangedListener {
    private  Activity mActivity;
    LinearLayout parentLL;
    private JSONObject filterJson = new JSONObject();
    private String level_1_filter_code = "";
    private String typeID = "";
    private String genderID = "";
    private String shoesCategoryID = "";
    private String colorID = "";
    private String catLeval2 = "";
    private String catLeval2Value = "";
    private String colorValue = "";
    private final ArrayList<Model> categoryLevalTwoArrayList = new ArrayList<>();
    boolean isRemoveCat2 = false;


    boolean isSelectedType = false;
    boolean isSelectedGender = false;
    boolean isSelectedColor = false;
    boolean isSelectedCat = false;
    private String genderValue = "";
    private ArrayList<Model>  genderList = new ArrayList<>();
    private ArrayList<Model>  colorArrayList = new ArrayList<>();

    private boolean isRemoveColor = false;
    private boolean isRemoveGender = false;

    /**
     * Adds the gender section, where several values can be selected at once; genderList keeps the
     * chosen codes so the selection can be restored when the section is built again.
     */
    private void setGenderListData(FilterNewModel.Filter filter) {
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.type_filter_view, null);

        AppCompatTextView sizetitle_tv = (AppCompatTextView) view.findViewById(R.id.typeTitleTV);
        AppCompatImageView mDownIV = (AppCompatImageView) view.findViewById(R.id.typeDownIV);
        RelativeLayout rlType =  (RelativeLayout) view.findViewById(R.id.rlType);
        RecyclerView sizeRV = (RecyclerView) view.findViewById(R.id.typeRV);
        sizetitle_tv.setText(filter.getAttLabel());
        TypeAdapter typeAdapter = new TypeAdapter(ShopInShop.this,ShopInShop.this, filter.getFilterData());
        sizeRV.setAdapter(typeAdapter);
        // Holds the gender codes chosen in this section, as filter code to filter value. The click
        // listener reuses this one object, so choices build up across taps until they are toggled
        // off.
        JSONObject objectgender = new JSONObject();

        // Toggles the tapped gender and mirrors the selection into filterJson
        typeAdapter.SetOnItemClickListener((position, item) -> {
            // Only the tapped row changes here; the other rows keep their state, which is what
            // allows several genders to be selected.
            ArrayList<FilterNewModel.FilterDatum> typeArrayList = typeAdapter.getList();
            for (int i = 0; i < typeArrayList.size(); i++) {
                if (i == position) {
                    genderID = typeArrayList.get(i).getFilterCode();
                    // A null selection flag counts as unselected, so the first tap on a fresh row
                    // selects it.
                    if (typeArrayList.get(i).getIsSelected() != null) {
                        if (typeArrayList.get(i).getIsSelected().equals("1")) {
                            typeArrayList.get(i).setIsSelected("0");
                            objectgender.remove(genderID);
                            // This flag stops the put below from adding back the code that was
                            // just removed.
                            isRemoveGender = true;
                            for (int k = 0; k < genderList.size(); k++) {
                                if (genderList.get(k).getId().equals(genderID)) {
                                    genderList.remove(genderList.get(k));
                                    break;
                                }

                            }

                        } else if (typeArrayList.get(i).getIsSelected().equals("0")) {
                            typeArrayList.get(i).setIsSelected("1");
                            genderID = typeArrayList.get(i).getFilterCode();
                            genderList.add(new Model(genderID));
                            genderValue = typeArrayList.get(i).getFilterValue();
                            isRemoveGender = false;
                        }
                    } else {
                        typeArrayList.get(i).setIsSelected("1");
                        genderID = typeArrayList.get(i).getFilterCode();
                        genderValue = typeArrayList.get(i).getFilterValue();
                        genderList.add(new Model(genderID));
                        isRemoveGender = false;
                    }

                    // Any top-level filterJson key named after another selected gender code is
                    // removed; the current one is kept.
                    try {
                        for (int k = 0; k < genderList.size(); k++) {
                            if (!genderList.get(k).getId().equals(genderID)) {
                                filterJson.remove(genderList.get(k).getId());
                            }

                        }
                        if (!isRemoveGender) {
                            objectgender.put(genderID, genderValue);
                        }
                        // An empty section object serializes as "{}". In that case the attribute
                        // key is dropped and genderID is cleared, so a rebuilt section starts
                        // collapsed.
                        if (!objectgender.toString().equals("{}")) {
                            filterJson.put(filter.getAttCode(), objectgender);
                        } else {
                            filterJson.remove(filter.getAttCode());
                            genderID = "";
                        }

                        Log.e("Gender_VALUE", "IS == >>" + filterJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            // The adapter list was changed in place, so the rows must be redrawn to show the new
            // flags.
            typeAdapter.notifyDataSetChanged();
        });
        // Restores the earlier gender choices after the section is rebuilt. Each match replaces
        // the attribute entry with a new object holding one entry, so with two matches only the
        // later one stays in filterJson.
        if (genderList != null && genderList.size()>0) {
            if (filter.getFilterData().size() > 0) {
                for (int i = 0; i < filter.getFilterData().size(); i++) {
                    for (int k = 0; k < genderList.size(); k++) {
                        if (filter.getFilterData().get(i).getFilterCode().equals(genderList.get(k).getId())) {
                            filter.getFilterData().get(i).setIsSelected("1");
                            JSONObject object = new JSONObject();
                            try {
                                object.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
                                filterJson.put(filter.getAttCode(), object);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }

                }
            }
        }
        // The section opens expanded when a gender is already chosen. isSelectedGender tracks
        // whether the list is expanded, not what is selected.
        if (genderID!=null && !genderID.isEmpty()) {
            sizeRV.setVisibility(View.VISIBLE);
            mDownIV.setImageResource(R.drawable.up_new_arrow);

            isSelectedGender = true;
        }

        // The header toggles the list between shown and hidden and swaps the arrow to match.
        rlType.setOnClickListener(v -> {

            if (isSelectedGender) {
                sizeRV.setVisibility(View.GONE);
                mDownIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedGender = false;
            } else {
                sizeRV.setVisibility(View.VISIBLE);
                mDownIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedGender = true;
            }
        });

        parentLL.addView(view);
    }

    /**
     * Adds the first-level category section. It is single-select, and the category the screen was
     * opened with is preselected.
     */
    private void setCategoryListData(FilterNewModel.Filter filter) {
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.type_filter_view, null);
        AppCompatTextView typeTitleTV = (AppCompatTextView) view.findViewById(R.id.typeTitleTV);
        AppCompatImageView mDownIV = (AppCompatImageView) view.findViewById(R.id.typeDownIV);
        RelativeLayout rlType =  (RelativeLayout) view.findViewById(R.id.rlType);
        RecyclerView typeRV = (RecyclerView) view.findViewById(R.id.typeRV);
        // Preselects the first-level category this screen was opened with
        if (filter.getFilterData().size() > 0) {
            for (int i = 0; i < filter.getFilterData().size(); i++) {
                // Only the entry that matches level_1_filter_code is marked. The break stops at
                // the first match, so duplicate codes mark only one row.
                if (filter.getFilterData().get(i).getFilterCode().equals(level_1_filter_code)) {
                    filter.getFilterData().get(i).setIsSelected("1");
                    shoesCategoryID = filter.getFilterData().get(i).getFilterCode();
                    try {
                        JSONObject objectsubtype = new JSONObject();
                        objectsubtype.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
                        // The attribute entry is replaced, not merged, so it always holds exactly
                        // one category.
                        filterJson.put(filter.getAttCode(), objectsubtype);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                }
            }
        }

        typeTitleTV.setText(filter.getAttLabel());
        TypeAdapter typeAdapter = new TypeAdapter(mActivity,mActivity, filter.getFilterData());
        typeRV.setAdapter(typeAdapter);

        typeAdapter.SetOnItemClickListener(new TypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, FilterNewModel.FilterDatum item) {

                // Every row is cleared before the tapped one is set, so exactly one category stays
                // selected. Tapping the selected row again keeps it selected.
                ArrayList<FilterNewModel.FilterDatum> typeArrayList = typeAdapter.getList();
                for (int i = 0; i < typeArrayList.size(); i++) {
                    typeArrayList.get(i).setIsSelected("0");
                    if (i == position) {
                        typeArrayList.get(i).setIsSelected("1");
                        shoesCategoryID = typeArrayList.get(i).getFilterCode();
                        try {
                            JSONObject object = new JSONObject();
                            object.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
                            // Replaces the whole attribute entry, which drops the category chosen
                            // before.
                            filterJson.put(filter.getAttCode(), object);
                            Log.e("PRICE_VALUE", "IS == " + filterJson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                }

                typeAdapter.notifyDataSetChanged();
            }
        });
        // The list opens expanded only when a category was preselected or has been chosen.
        if (shoesCategoryID!=null && !shoesCategoryID.isEmpty()) {
            typeRV.setVisibility(View.VISIBLE);
            mDownIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedCat = true;
        }
        rlType.setOnClickListener(v -> {

            if (isSelectedCat) {
                typeRV.setVisibility(View.GONE);
                mDownIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedCat = false;
            } else {
                typeRV.setVisibility(View.VISIBLE);
                mDownIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedCat = true;
            }
        });

        parentLL.addView(view);
    }

    /**
     * Adds the second-level category section. Tapping a row toggles it and clears every other row,
     * so at most one value is kept. categoryLevalTwoArrayList is used to restore the choice when
     * the section is rebuilt.
     */
    private void setCategoryLevalTwoListData(FilterNewModel.Filter filter, String subtitle) {
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.type_filter_view, null);
        AppCompatTextView typeTitleTV = (AppCompatTextView) view.findViewById(R.id.typeTitleTV);
        AppCompatImageView mDownIV = (AppCompatImageView) view.findViewById(R.id.typeDownIV);
        RelativeLayout rlType =  (RelativeLayout) view.findViewById(R.id.rlType);
        RecyclerView typeRV = (RecyclerView) view.findViewById(R.id.typeRV);
        typeTitleTV.setText(filter.getAttLabel());
        // Each match replaces the attribute entry with an object holding one entry, so only the
        // last match is kept.
        if (categoryLevalTwoArrayList!=null && categoryLevalTwoArrayList.size()>0) {
            if (filter.getFilterData().size() > 0) {
                for (int i = 0; i < filter.getFilterData().size(); i++) {
                    for (int k = 0; k < categoryLevalTwoArrayList.size(); k++) {
                        if (filter.getFilterData().get(i).getFilterCode().equals(categoryLevalTwoArrayList.get(k).getId())) {
                            filter.getFilterData().get(i).setIsSelected("1");
                            JSONObject object = new JSONObject();
                            try {
                                object.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
                                filterJson.put(filter.getAttCode(), object);
                                Log.e("CAT 2_VALUE", "IS == " + filterJson.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }

                }
            }
        }

        // The section object is shared by all clicks in this section. Codes are added and removed
        // here before it is written back under the attribute key.
        JSONObject object = new JSONObject();

        TypeAdapter typeAdapter = new TypeAdapter(mActivity,mActivity, filter.getFilterData());
        typeRV.setAdapter(typeAdapter);

        typeAdapter.SetOnItemClickListener((position, item) -> {
            ArrayList<FilterNewModel.FilterDatum> typeArrayList = typeAdapter.getList();
            for (int i = 0; i < typeArrayList.size(); i++) {
                if (i == position) {
                    catLeval2 = typeArrayList.get(i).getFilterCode();
                    if (typeArrayList.get(i).getIsSelected() != null) {
                        if (typeArrayList.get(i).getIsSelected().equals("1")) {
                            typeArrayList.get(i).setIsSelected("0");
                            object.remove(filter.getFilterData().get(i).getFilterCode());
                            isRemoveCat2 = true;
                            // This tests the serialized text of filterJson, not its keys, so the
                            // code is found anywhere in the JSON, including inside the nested
                            // objects.
                            if (filterJson.toString().contains(typeArrayList.get(i).getFilterCode())) {
                                filterJson.remove(catLeval2);
                            }


                            for (int k = 0; k < categoryLevalTwoArrayList.size(); k++) {
                                if (categoryLevalTwoArrayList.get(k).getId().equals(typeArrayList.get(i).getFilterCode())) {
                                    categoryLevalTwoArrayList.remove(categoryLevalTwoArrayList.get(k));
                                    break;
                                }

                            }
                        } else if (typeArrayList.get(i).getIsSelected().equals("0")) {
                            typeArrayList.get(i).setIsSelected("1");
                            catLeval2 = typeArrayList.get(i).getFilterCode();
                            categoryLevalTwoArrayList.add(new Model(catLeval2));
                            catLeval2Value = typeArrayList.get(i).getFilterValue();
                            isRemoveCat2 = false;
                        }
                    } else {
                        typeArrayList.get(i).setIsSelected("1");
                        catLeval2 = typeArrayList.get(i).getFilterCode();
                        categoryLevalTwoArrayList.add(new Model(catLeval2));
                        catLeval2Value = typeArrayList.get(i).getFilterValue();
                        isRemoveCat2 = false;
                    }
                } else {
                    // Only one second-level category stays selected at a time
                    typeArrayList.get(i).setIsSelected("0");
                    // The match is a substring test on the serialized object. When another row's
                    // code is present, the whole attribute entry is dropped; the check after the
                    // loop puts it back if the object is still not empty.
                    if (Util.notNullEmpty(object.toString()))
                        if (object.toString().contains(typeArrayList.get(i).getFilterCode())) {
                            object.remove(typeArrayList.get(i).getFilterCode());

                            if (filterJson.toString().contains(filter.getAttCode())) {
                                filterJson.remove(filter.getAttCode());
                            }
                            // Keeps the last-tapped code from being added again when a row other
                            // than the tapped one is cleared after it in the loop.
                            isRemoveCat2 = true;
                        }

                    if (categoryLevalTwoArrayList.size() > 0) {
                        for (int k = 0; k < categoryLevalTwoArrayList.size(); k++) {
                            if (categoryLevalTwoArrayList.get(k).getId().equals(typeArrayList.get(i).getFilterCode())) {
                                categoryLevalTwoArrayList.remove(categoryLevalTwoArrayList.get(k));
                            }

                        }
                    }
                }

                // This block runs for every row, not only the tapped one, so filterJson is rebuilt
                // once per row in the list.
                try {

                    for (int k = 0; k < categoryLevalTwoArrayList.size(); k++) {
                        if (!categoryLevalTwoArrayList.get(k).getId().equals(catLeval2)) {
                            filterJson.remove(categoryLevalTwoArrayList.get(k).getId());
                        }

                    }
                    if (!isRemoveCat2) {
                        object.put(catLeval2, catLeval2Value);
                    }
                    // An empty object means nothing is selected. The attribute key and catLeval2
                    // are then cleared, so the section starts collapsed the next time it is built.
                    if (!object.toString().equals("{}")) {
                        filterJson.put(filter.getAttCode(), object);
                    } else {
                        filterJson.remove(filter.getAttCode());
                        catLeval2 = "";
                    }
                    Log.e("TYPE_VALUE", "IS == >>>>>>>>>> " + filterJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            typeAdapter.notifyDataSetChanged();
        });
        // The section opens expanded only while a second-level value is still selected.
        if (Util.notNullEmpty(catLeval2)) {
            typeRV.setVisibility(View.VISIBLE);
            mDownIV.setImageResource(R.drawable.up_new_arrow);

            isSelectedType = true;
        }

        rlType.setOnClickListener(v -> {

            if (isSelectedType) {
                typeRV.setVisibility(View.GONE);
                mDownIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedType = false;
            } else {
                typeRV.setVisibility(View.VISIBLE);
                mDownIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedType = true;
            }
        });

        parentLL.addView(view);
    }

    /**
     * Adds the color section, which uses the size-selection layout with a color adapter. Like
     * gender, it allows several values at once, and colorArrayList keeps the choices.
     */
    private void setColorListData(FilterNewModel.Filter filter) {
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.size_selection_view, null);

        AppCompatTextView sizetitle_tv = (AppCompatTextView) view.findViewById(R.id.sizeTitleTV);
        AppCompatImageView mDownIV = (AppCompatImageView) view.findViewById(R.id.sizeDownIV);
        RelativeLayout rlSize =  (RelativeLayout) view.findViewById(R.id.rlSize);
        RecyclerView sizeRV = (RecyclerView) view.findViewById(R.id.sizeRV);
        ColorAdapter colorAdapter = new ColorAdapter(mActivity,mActivity,filter.getFilterData());
        sizeRV.setAdapter(colorAdapter);
        sizetitle_tv.setText(filter.getAttLabel());
        // Shared map of the selected color codes to their values for this section. It is written
        // under the attribute key while it is not empty.
        JSONObject object = new JSONObject();

        colorAdapter.SetOnItemClickListener((position, item) -> {
            ArrayList<FilterNewModel.FilterDatum> typeArrayList = colorAdapter.getList();
            for (int i = 0; i < typeArrayList.size(); i++) {
                if (i == position) {
                    colorID = typeArrayList.get(i).getFilterCode();
                    if (typeArrayList.get(i).getIsSelected() != null) {
                        if (typeArrayList.get(i).getIsSelected().equals("1")) {
                            typeArrayList.get(i).setIsSelected("0");
                            // Removes the code from the section map only. The top-level attribute
                            // entry is refreshed below.
                            object.remove(colorID);

                            isRemoveColor = true;
                            for (int k = 0; k < colorArrayList.size(); k++) {
                                if (colorArrayList.get(k).getId().equals(colorID)) {
                                    colorArrayList.remove(colorArrayList.get(k));
                                    break;
                                }

                            }


                        } else if (typeArrayList.get(i).getIsSelected().equals("0")) {
                            typeArrayList.get(i).setIsSelected("1");
                            colorID = typeArrayList.get(i).getFilterCode();
                            colorArrayList.add(new Model(colorID));
                            colorValue = typeArrayList.get(i).getFilterValue();
                            isRemoveColor = false;
                        }
                    } else {
                        typeArrayList.get(i).setIsSelected("1");
                        colorID = typeArrayList.get(i).getFilterCode();
                        colorArrayList.add(new Model(colorID));
                        colorValue = typeArrayList.get(i).getFilterValue();
                        isRemoveColor = false;
                    }

                    try {
                        // Any top-level filterJson key named after another selected color is
                        // removed; the current one is kept.
                        for (int k = 0; k < colorArrayList.size(); k++) {
                            if (!colorArrayList.get(k).getId().equals(colorID)) {
                                filterJson.remove(colorArrayList.get(k).getId());
                            }

                        }
                        if (!isRemoveColor) {
                            object.put(colorID, colorValue);
                        }
                        // "{}" is the text of an empty JSONObject. When it is empty, the color
                        // attribute is removed and colorID is reset, so the section is not
                        // expanded on rebuild.
                        if (!object.toString().equals("{}")) {
                            filterJson.put(filter.getAttCode(), object);
                        } else {
                            filterJson.remove(filter.getAttCode());
                            colorID = "";
                        }
                        Log.e("TYPE_VALUE", "IS == >>>>>>>>>> " + filterJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }

            colorAdapter.notifyDataSetChanged();
        });
        // Rebuilding restores the flags from colorArrayList, but each match replaces the attribute
        // entry with a single value, so only the last match stays in filterJson.
        if (colorArrayList != null && colorArrayList.size()>0) {
            if (filter.getFilterData().size() > 0) {
                for (int i = 0; i < filter.getFilterData().size(); i++) {
                    for (int k = 0; k < colorArrayList.size(); k++) {
                        if (filter.getFilterData().get(i).getFilterCode().equals(colorArrayList.get(k).getId())) {
                            filter.getFilterData().get(i).setIsSelected("1");
                            JSONObject object1 = new JSONObject();
                            try {
                                object1.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
                                filterJson.put(filter.getAttCode(), object1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }

                }
            }
        }

        // isSelectedColor tracks whether the list is expanded. It starts true only when a color is
        // already selected.
        if (colorID!=null && !colorID.isEmpty()) {
            sizeRV.setVisibility(View.VISIBLE);
            mDownIV.setImageResource(R.drawable.up_new_arrow);

            isSelectedColor = true;
        }

        rlSize.setOnClickListener(v -> {

            if (isSelectedColor) {
                sizeRV.setVisibility(View.GONE);
                mDownIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedColor = false;
            } else {
                sizeRV.setVisibility(View.VISIBLE);
                mDownIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedColor = true;
            }
        });

        parentLL.addView(view);
    }
}
