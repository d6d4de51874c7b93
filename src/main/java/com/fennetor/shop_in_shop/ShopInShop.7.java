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
import com.fennetor.filter_adapter.TypeAdapter;
import com.fennetor.filter_adapter.model.Model;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.filter_model.FilterNewModel;
import com.fennetor.ourapp.util.Util;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopInShop extends Ced_NavigationActivity implements ViewTreeObserver.OnScrollChangedListener {

    LinearLayout parentLL;
    private JSONObject filterJson = new JSONObject();
    private String levelOneId = "";
    private String levelTwoId = "";
    private String levelOneValue = "";
    private String levelTwoValue = "";
    private ArrayList<Model> levelTwoArrayList = new ArrayList<>();
    private boolean isRemoveLevelOne = false;
    private boolean isRemoveLevelTwo = false;
    private ArrayList<Model> levelOneArraylist = new ArrayList<>();
    private String typeID = "";
    boolean isSelectedType = false;
    private String typeValue = "";
    private ArrayList<Model> typeArrayList = new ArrayList<>();
    private boolean isRemoveType = false;
    private Activity mActivity;

    /**
     * Builds one collapsible filter section for the type attribute and appends it to parentLL.
     * Several codes can be selected at once here, since a click only changes the tapped row.
     */
    private void setTypeListData(FilterNewModel.Filter filter) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View viewList = inflater.inflate(R.layout.type_filter_view, null);
        AppCompatTextView typeTitleTV = viewList.findViewById(R.id.typeTitleTV);
        AppCompatImageView typeDownIV = viewList.findViewById(R.id.typeDownIV);
        RelativeLayout typeRL = viewList.findViewById(R.id.rlType);
        RecyclerView typeRV = viewList.findViewById(R.id.typeRV);

        typeTitleTV.setText(filter.getAttLabel());

        // Restores earlier selections. Every row whose filter code is in typeArrayList is marked
        // "1" and written into filterJson under the attribute code.
        if (typeArrayList != null && typeArrayList.size() > 0) {
            if (filter.getFilterData().size() > 0) {
                for (int i = 0; i < filter.getFilterData().size(); i++) {
                    for (int j = 0; j < typeArrayList.size(); j++) {
                        if (filter.getFilterData().get(i).getFilterCode().equals(typeArrayList.get(j).getId())) {
                            filter.getFilterData().get(i).setIsSelected("1");
                            // A fresh object is made for each match, so when several saved codes
                            // match, filterJson keeps only the last one for this attribute until
                            // the next click rebuilds it.
                            JSONObject object = new JSONObject();
                            try {
                                object.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
                                filterJson.put(filter.getAttCode(), object);
                                Log.e("TYPE_VALUE", "IS == " + filterJson.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            }
        }


        // The adapter is given filter.getFilterData(), so isSelected changes made through
        // adapter.getList() are also seen by the filter.getFilterData() lookups in the click
        // handler.
        TypeAdapter adapter = new TypeAdapter(this, this, filter.getFilterData());

        typeRV.setAdapter(adapter);

        // One object per section, shared by every click on this adapter. It gathers this
        // attribute's selected code-to-value pairs and is what gets stored in filterJson under
        // filter.getAttCode().
        JSONObject object = new JSONObject();
        adapter.SetOnItemClickListener((position, type) -> {
            // This local list holds the adapter rows and hides the field of the same name;
            // this.typeArrayList is the list of saved Model ids.
            ArrayList<FilterNewModel.FilterDatum> typeArrayList = adapter.getList();

            for (int i = 0; i < typeArrayList.size(); i++) {
                if (i == position) {
                    typeID = typeArrayList.get(i).getFilterCode();
                    // A null isSelected counts as unselected: the else branch selects the row just
                    // like "0" does.
                    if (typeArrayList.get(i).getIsSelected() != null) {

                        if (typeArrayList.get(i).getIsSelected().equals("1")) {
                            // Deselect: the code is dropped from the saved ids, and the whole
                            // attribute entry is dropped from filterJson. If other codes stay
                            // selected, the put below writes the entry back.
                            typeArrayList.get(i).setIsSelected("0");
                            isRemoveType = true;
                            for (int j = 0; j < this.typeArrayList.size(); j++) {
                                if (this.typeArrayList.get(j).getId().equals(typeID)) {
                                    this.typeArrayList.remove(this.typeArrayList.get(j));
                                    break;
                                }
                            }
                            object.remove(filter.getFilterData().get(i).getFilterCode());
                            filterJson.remove(filter.getAttCode());

                        } else if (typeArrayList.get(i).getIsSelected().equals("0")) {
                            typeArrayList.get(i).setIsSelected("1");
                            typeID = typeArrayList.get(i).getFilterCode();
                            this.typeArrayList.add(new Model(typeID));
                            typeValue = typeArrayList.get(i).getFilterValue();
                            isRemoveType = false;
                        }
                    } else {
                        typeArrayList.get(i).setIsSelected("1");
                        typeID = typeArrayList.get(i).getFilterCode();
                        this.typeArrayList.add(new Model(typeID));
                        typeValue = typeArrayList.get(i).getFilterValue();
                        isRemoveType = false;
                    }
                    try {
                        // Removes top-level filterJson keys named after other saved ids. Attribute
                        // entries are keyed by attribute code, so this only touches keys that
                        // match an id.
                        for (int j = 0; j < this.typeArrayList.size(); j++) {
                            if (!this.typeArrayList.get(j).getId().equals(typeID)) {
                                filterJson.remove(this.typeArrayList.get(j).getId());
                            }
                        }
                        // isRemoveType is true only after a deselect, so a deselected code is
                        // never put back into the object.
                        if (!isRemoveType) {
                            object.put(typeID, typeValue);
                        }

                        // "{}" is the serialized form of an empty JSONObject. With nothing
                        // selected, the attribute key is removed and typeID is cleared, so the
                        // section is not auto-expanded on the next build.
                        if (!object.toString().equals("{}")) {
                            filterJson.put(filter.getAttCode(), object);
                        } else {
                            filterJson.remove(filter.getAttCode());
                            typeID = "";
                        }

                        Log.e("TYPE_VALUE", "IS == >>>>>>>>>> " + filterJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else {
                    // Rows other than the tapped one keep their state. Any that are still "1" are
                    // written back into the shared object, which rebuilds the entry removed above.
                    if (typeArrayList.get(i).getIsSelected() != null) {
                        if (typeArrayList.get(i).getIsSelected().equals("1")) {
                            try {
                                object.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
                                filterJson.put(filter.getAttCode(), object);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }

            // Refreshes every row, because the loop may have changed isSelected on more than one
            // item.
            adapter.notifyDataSetChanged();
        });

        // Opens the section already expanded when a type code is selected. isSelectedType is then
        // set to match, so the next header tap collapses it.
        if (typeID != null && !typeID.isEmpty()) {
            typeRV.setVisibility(View.VISIBLE);
            typeDownIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedType = true;
        }

        // The header toggles the list. isSelectedType is one field used by all three section
        // builders, not one per section.
        typeRL.setOnClickListener(view -> {
            if (isSelectedType) {
                typeRV.setVisibility(View.GONE);
                typeDownIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedType = false;
            } else {
                typeRV.setVisibility(View.VISIBLE);
                typeDownIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedType = true;
            }
        });

        // Sections appear in parentLL in the order these builder methods are called.
        parentLL.addView(viewList);
    }

    /**
     * Builds the level-one section. Unlike the type section, tapping a row forces every other row
     * to "0", so at most one level-one code stays selected.
     */
    private void setLevalOneListData(FilterNewModel.Filter filter) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View viewList = inflater.inflate(R.layout.type_filter_view, null);
        AppCompatTextView typeTitleTV = viewList.findViewById(R.id.typeTitleTV);
        AppCompatImageView typeDownIV = viewList.findViewById(R.id.typeDownIV);
        RelativeLayout typeRL = viewList.findViewById(R.id.rlType);
        RecyclerView typeRV = viewList.findViewById(R.id.typeRV);

        typeTitleTV.setText(filter.getAttLabel());

        // Same restore step as the type section, driven by levelOneArraylist.
        if (levelOneArraylist != null && levelOneArraylist.size() > 0) {
            if (filter.getFilterData().size() > 0) {
                for (int i = 0; i < filter.getFilterData().size(); i++) {
                    for (int j = 0; j < levelOneArraylist.size(); j++) {
                        if (filter.getFilterData().get(i).getFilterCode().equals(levelOneArraylist.get(j).getId())) {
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


        // The adapter gets mActivity instead of this, so mActivity must be assigned before this
        // method runs.
        TypeAdapter adapter = new TypeAdapter(mActivity, mActivity, filter.getFilterData());

        typeRV.setAdapter(adapter);

        JSONObject object = new JSONObject();
        adapter.SetOnItemClickListener((position, type) -> {
            ArrayList<FilterNewModel.FilterDatum> typeArrayList = adapter.getList();

            for (int i = 0; i < typeArrayList.size(); i++) {
                if (i == position) {
                    // levelOneId is set before the selected state is checked, so the deselect path
                    // below can remove the key by this id.
                    levelOneId = typeArrayList.get(i).getFilterCode();
                    if (typeArrayList.get(i).getIsSelected() != null) {

                        if (typeArrayList.get(i).getIsSelected().equals("1")) {
                            typeArrayList.get(i).setIsSelected("0");
                            object.remove(filter.getFilterData().get(i).getFilterCode());
                            isRemoveLevelOne = true;
                            // Checks the serialized filterJson text for the code before removing a
                            // top-level key of that name. The contains test also matches the code
                            // anywhere inside nested values.
                            if (filterJson.toString().contains(typeArrayList.get(i).getFilterCode())) {
                                filterJson.remove(levelOneId);
                            }
                            for (int j = 0; j < levelOneArraylist.size(); j++) {
                                if (levelOneArraylist.get(j).getId().equals(typeArrayList.get(i).getFilterCode())) {
                                    levelOneArraylist.remove(levelOneArraylist.get(j));
                                    break;
                                }
                            }
                        } else if (typeArrayList.get(i).getIsSelected().equals("0")) {
                            typeArrayList.get(i).setIsSelected("1");
                            levelOneArraylist.add(new Model(typeArrayList.get(i).getFilterCode()));
                                levelOneValue = typeArrayList.get(i).getFilterValue();
                            isRemoveLevelOne = false;
                        }
                    } else {
                        typeArrayList.get(i).setIsSelected("1");
                        levelOneArraylist.add(new Model(typeArrayList.get(i).getFilterCode()));
                            levelOneValue = typeArrayList.get(i).getFilterValue();
                        isRemoveLevelOne = false;
                    }
                } else {
                    // Every row that was not tapped is cleared. This is what keeps the level to a
                    // single selection.
                    typeArrayList.get(i).setIsSelected("0");

                    // If the shared object still holds this row's code, it is removed along with
                    // the attribute entry. isRemoveLevelOne then stops the put below from running
                    // on this pass.
                    if (Util.notNullEmpty(object.toString()) && object.toString().contains(typeArrayList.get(i).getFilterCode())) {
                        object.remove(typeArrayList.get(i).getFilterCode());
                        if (filterJson.toString().contains(filter.getAttCode())) {
                            filterJson.remove(filter.getAttCode());
                        }
                        isRemoveLevelOne = true;
                    }

                    if (levelOneArraylist.size() > 0) {
                        // There is no break here, unlike the deselect loop, so the loop keeps
                        // scanning after a removal. Removing shifts later entries down one index.
                        for (int j = 0; j < levelOneArraylist.size(); j++) {
                            if (levelOneArraylist.get(j).getId().equals(typeArrayList.get(i).getFilterCode())) {
                                levelOneArraylist.remove(levelOneArraylist.get(j));
                            }
                        }

                    }

                }
                // This try block runs once for every row in the loop, not once per click. The
                // state flags set by earlier rows affect later passes.
                try {
                    for (int j = 0; j < levelOneArraylist.size(); j++) {
                        if (!levelOneArraylist.get(j).getId().equals(levelOneId)) {
                            filterJson.remove(levelOneArraylist.get(j).getId());
                        }
                    }
                    // Only adds the tapped code when nothing on this pass has marked a removal. A
                    // removal flagged for a later row can undo a put from an earlier pass, until
                    // the final pass decides.
                    if (!isRemoveLevelOne) {
                            object.put(levelOneId, levelOneValue);
                    }

                    // An empty object removes the attribute from filterJson and clears levelOneId,
                    // so the expand check below stays closed.
                    if (!object.toString().equals("{}")) {
                        filterJson.put(filter.getAttCode(), object);
                    } else {
                        filterJson.remove(filter.getAttCode());
                        levelOneId = "";
                    }
                    Log.e("LEVAL_VALUE_1", "IS == >>>>>>>>>> " + filterJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            adapter.notifyDataSetChanged();

        });

        // Expands the section when a level-one code survived the last click or a previous build.
        if (levelOneId != null && !levelOneId.isEmpty()) {
            typeRV.setVisibility(View.VISIBLE);
            typeDownIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedType = true;
        }

        typeRL.setOnClickListener(view -> {
            if (isSelectedType) {
                typeRV.setVisibility(View.GONE);
                typeDownIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedType = false;
            } else {
                typeRV.setVisibility(View.VISIBLE);
                typeDownIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedType = true;
            }
        });

        parentLL.addView(viewList);
    }

    /**
     * Builds the level-two section, with the same single-selection rules as level one but its own
     * id, value, flag and saved list.
     */
    private void setLevalTwoListData(FilterNewModel.Filter filter) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View viewList = inflater.inflate(R.layout.type_filter_view, null);
        AppCompatTextView typeTitleTV = viewList.findViewById(R.id.typeTitleTV);
        AppCompatImageView typeDownIV = viewList.findViewById(R.id.typeDownIV);
        RelativeLayout typeRL = viewList.findViewById(R.id.rlType);
        RecyclerView typeRV = viewList.findViewById(R.id.typeRV);

        typeTitleTV.setText(filter.getAttLabel());


        // Restores saved level-two codes into the row state and into filterJson before the adapter
        // is created.
        if (levelTwoArrayList != null && levelTwoArrayList.size() > 0) {
            if (filter.getFilterData().size() > 0) {
                for (int i = 0; i < filter.getFilterData().size(); i++) {
                    for (int j = 0; j < levelTwoArrayList.size(); j++) {
                        if (filter.getFilterData().get(i).getFilterCode().equals(levelTwoArrayList.get(j).getId())) {
                            filter.getFilterData().get(i).setIsSelected("1");
                            JSONObject object = new JSONObject();
                            try {
                                object.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
                                filterJson.put(filter.getAttCode(), object);
                                Log.e("leval 2_VALUE", "IS == " + filterJson.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }


        TypeAdapter adapter = new TypeAdapter(mActivity, mActivity, filter.getFilterData());

        typeRV.setAdapter(adapter);
        JSONObject object = new JSONObject();
        adapter.SetOnItemClickListener((position, type) -> {
            ArrayList<FilterNewModel.FilterDatum> typeArrayList = adapter.getList();

            for (int i = 0; i < typeArrayList.size(); i++) {
                if (i == position) {
                    // Assigned here and again in the select branches. Either way it holds the
                    // tapped row's filter code.
                    levelTwoId = typeArrayList.get(i).getFilterCode();
                    if (typeArrayList.get(i).getIsSelected() != null) {

                        if (typeArrayList.get(i).getIsSelected().equals("1")) {
                            typeArrayList.get(i).setIsSelected("0");
                            object.remove(filter.getFilterData().get(i).getFilterCode());
                            isRemoveLevelTwo = true;
                            // Same text-based contains check as level one. It removes a top-level
                            // key named after the code, not the attribute entry.
                            if (filterJson.toString().contains(typeArrayList.get(i).getFilterCode())) {
                                filterJson.remove(levelTwoId);
                            }
                            for (int j = 0; j < levelTwoArrayList.size(); j++) {
                                if (levelTwoArrayList.get(j).getId().equals(typeArrayList.get(i).getFilterCode())) {
                                    levelTwoArrayList.remove(levelTwoArrayList.get(j));
                                    break;
                                }
                            }
                        } else if (typeArrayList.get(i).getIsSelected().equals("0")) {
                            typeArrayList.get(i).setIsSelected("1");
                            levelTwoId = typeArrayList.get(i).getFilterCode();
                            levelTwoArrayList.add(new Model(levelTwoId));
                                levelTwoValue = typeArrayList.get(i).getFilterValue();
                            isRemoveLevelTwo = false;
                        }
                    } else {
                        typeArrayList.get(i).setIsSelected("1");
                        levelTwoId = typeArrayList.get(i).getFilterCode();
                        levelTwoArrayList.add(new Model(levelTwoId));
                            levelTwoValue = typeArrayList.get(i).getFilterValue();
                        isRemoveLevelTwo = false;
                    }
                } else {
                    // Clears all non-tapped rows, so level two also allows only one selected code.
                    typeArrayList.get(i).setIsSelected("0");

                    if (Util.notNullEmpty(object.toString()) && object.toString().contains(typeArrayList.get(i).getFilterCode())) {
                        object.remove(typeArrayList.get(i).getFilterCode());
                        if (filterJson.toString().contains(filter.getAttCode())) {
                            filterJson.remove(filter.getAttCode());
                        }
                        isRemoveLevelTwo = true;
                    }

                    if (levelTwoArrayList.size() > 0) {
                        // As in level one, every matching saved id is removed, without a break.
                        for (int j = 0; j < levelTwoArrayList.size(); j++) {
                            if (levelTwoArrayList.get(j).getId().equals(typeArrayList.get(i).getFilterCode())) {
                                levelTwoArrayList.remove(levelTwoArrayList.get(j));
                            }
                        }
                    }
                }

                // Runs once per row. The final pass decides whether the attribute entry stays in
                // filterJson.
                try {
                    for (int j = 0; j < levelTwoArrayList.size(); j++) {
                        if (!levelTwoArrayList.get(j).getId().equals(levelTwoId)) {
                            filterJson.remove(levelTwoArrayList.get(j).getId());
                        }
                    }
                    if (!isRemoveLevelTwo) {
                            object.put(levelTwoId, levelTwoValue);
                    }

                    // An empty object means no level-two selection remains, so the key is removed
                    // and levelTwoId reset to "".
                    if (!object.toString().equals("{}")) {
                        filterJson.put(filter.getAttCode(), object);
                    } else {
                        filterJson.remove(filter.getAttCode());
                        levelTwoId = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            adapter.notifyDataSetChanged();

        });

        // Expands level two when it has a selection. This sets the shared isSelectedType, which
        // the other sections' header taps also read.
        if (levelTwoId != null && !levelTwoId.isEmpty()) {
            typeRV.setVisibility(View.VISIBLE);
            typeDownIV.setImageResource(R.drawable.up_new_arrow);
            isSelectedType = true;
        }

        typeRL.setOnClickListener(view -> {
            if (isSelectedType) {
                typeRV.setVisibility(View.GONE);
                typeDownIV.setImageResource(R.drawable.down_new_arrow);
                isSelectedType = false;
            } else {
                typeRV.setVisibility(View.VISIBLE);
                typeDownIV.setImageResource(R.drawable.up_new_arrow);
                isSelectedType = true;
            }
        });

        parentLL.addView(viewList);
    }


}
