/*
 * Builds a product filter screen from filter definitions held in GlobleVariables and passes the
 * chosen filters on to either the category screen or the search results screen. onCreate inflates
 * the layout and calls setfilterData, which maps attribute codes to labels and then calls
 * createViews once per filter entry; each call adds one collapsible section to filter_data. Click
 * handlers in those sections write into the shared filterData JSON object (section key to an
 * object of option tag to label) and into beanFilterSaveDataTest. The sizeSelected and
 * brandSelected markers let the size section and the generic option sections block each other. The
 * apply and clear buttons pick their target by whether the launching intent has a from_category
 * extra, send the Constants.intentTab broadcast and finish.
 */
package com.fennetor.ourapp.Ced_MageNative_Search_Section;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.innovattic.rangeseekbar.RangeSeekBar;
import com.fennetor.ourapp.Ced_MageNative_Categories.Ced_Tabbed_Category_Section;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.model.BeanFilterSaveData;
import com.fennetor.ourapp.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Filter screen shown inside the navigation activity's frame container. All selection state lives
 * in this instance until apply or clear copies it, or resets it, in GlobleVariables.
 */
public class Ced_Search_Filter extends Ced_NavigationActivity {

    private LinearLayout filter_data;
    private TextView btn_clear_filter;
    private Button btn_filter;
    /**
     * Id of a gender radio button. It is recorded only when that button is checked while
     * filterData is still empty, so a later gender choice made after other filters does not update
     * it.
     */
    private int radioID;

    /**
     * Maps each attribute code to its display label. setfilterData fills it from
     * GlobleVariables.filter before any section is built. A section whose key has no entry shows
     * the raw key as its title.
     */
    private HashMap<String, String> filterLabels = new HashMap<>();

    /**
     * Holds the selections by section key, e.g. {"size":{"12":"M"},"price":{"0.0-0.0":"1-500"}}.
     * Its string form is what apply sends as multi_filter. Text tests on it such as equals("{}")
     * mean no section key is stored yet, while contains("{}") is also true once any stored section
     * object has been emptied.
     */
    private JSONObject filterData = new JSONObject();

    private String selectedtext = "";
    private boolean isSet = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so that the frame container looked up next can be found. The
        // filter layout is then inflated into that container and attached at once.
        super.onCreate(savedInstanceState);
        ViewGroup frameLayout = (ViewGroup) findViewById(R.id.MageNative_frame_container);
        getLayoutInflater().inflate(R.layout.updated_magenative_search_filter, frameLayout, true);

        hideBottomBar();

        //storing view through id
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        btn_clear_filter = findViewById(R.id.btn_clear_filter);
        btn_filter = findViewById(R.id.btn_filter);
        filter_data = findViewById(R.id.filter_data);
        // The list must exist before setfilterData runs, because the section click handlers add to
        // it and apply copies it into the global list.
        beanFilterSaveDataTest = new ArrayList<>();
        Log.e("filter_data", "IS == " + GlobleVariables.store_filter_data);
        // The stored filter string is parsed only to log it. Any failure while parsing, including
        // a null or malformed value, is caught by the Throwable handler, and nothing from it is
        // used to preselect options.
        try {
            JSONObject jsonObject = new JSONObject(GlobleVariables.store_filter_data);
            Log.e("filter_data", jsonObject.toString());
        } catch (Throwable tx) {
            Log.e("filter_data", "Could not parse malformed JSON: \"" + GlobleVariables.store_filter_data + "\"");
        }
        // Builds every filter section before the buttons get their listeners. The sections need
        // only filterData and filterLabels, which already exist as field initializers.
        setfilterData();


        // Clearing never reads filterData. It only resets the shared globals or reopens the search
        // list, depending on which screen launched this one.
        btn_clear_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the presence of from_category matters; its value is never read. Coming from
                // a category, this path empties the saved filter globals, keeps the ID extra in
                // GlobleVariables.id, sets CLEAR_TAG to "1" and broadcasts Constants.intentTab. It
                // then returns by finishing, without starting a new activity.
                if (getIntent().hasExtra("from_category")) {
                    GlobleVariables.multi_filter = "";
                    GlobleVariables.CLEAR_TAG = "1";
                    GlobleVariables.beanFilterSaveDataArrayList = new ArrayList<>();
                    GlobleVariables.id = getIntent().getStringExtra("ID");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intentTab);
                    finish();

                } else {
                    filter_data = null;
                    // Coming from search, this path reopens Ced_Searchview with the current search
                    // text, "from" set to "search" and no multi_filter extra.
                    final Intent intent = new Intent(getApplicationContext(), Ced_Searchview.class);
                    // Ced_Search clears its static field when destroyed, so without that screen
                    // an empty search text is sent.
                    if (Ced_Search.search != null){
                        intent.putExtra("ID", Ced_Search.search.getText().toString());
                    }else {
                        intent.putExtra("ID", "");
                    }

                    intent.putExtra("from", "search");

                    // FLAG_ACTIVITY_CLEAR_TOP makes an existing Ced_Searchview in the task receive
                    // this intent and closes the activities above it, so no second copy is
                    // stacked.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intentTab);
                    finish();
                }

            }
        });

        //on click of Apply Filter Button
        btn_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("Acme", "onClickfilterData: "+filterData);
                // Coming from a category, the selection is written to globals (multi_filter,
                // store_filter_data, the saved entry list and id) and is also sent as the
                // multi_filter extra to Ced_Tabbed_Category_Section.
                if (getIntent().hasExtra("from_category")) {

                    GlobleVariables.multi_filter = filterData.toString();
                    if (GlobleVariables.beanFilterSaveDataArrayList != null){
                        GlobleVariables.beanFilterSaveDataArrayList = new ArrayList<>();
                    }
                    // Copies the saved entries gathered by the sections. The gender, price, size,
                    // type and generic sections add to that list; the brand and color sections
                    // never do, so their choices travel only inside filterData.
                    GlobleVariables.beanFilterSaveDataArrayList.addAll(beanFilterSaveDataTest);
                    GlobleVariables.store_filter_data = filterData.toString();

                    GlobleVariables.id = getIntent().getStringExtra("ID");
                    Intent i = new Intent(getApplicationContext(), Ced_Tabbed_Category_Section.class);
                    i.putExtra("ID", getIntent().getStringExtra("ID"));
                    i.putExtra("multi_filter", filterData.toString());
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    GlobleVariables.CLEAR_TAG = "1";
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intentTab);
                    startActivity(i);
                    finish();
                } else {
                    // Coming from search, only the intent carries the filter. The ID extra given
                    // by the launcher is forwarded unchanged, whereas clear reads the search box
                    // text instead.
                    Intent i = new Intent(getApplicationContext(), Ced_Searchview.class);
                    i.putExtra("ID", getIntent().getStringExtra("ID"));
                    i.putExtra("multi_filter", filterData.toString());
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    GlobleVariables.CLEAR_TAG = "1";
                    startActivity(i);
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intentTab);
                    finish();
                }
            }
        });

        //calling function of set labels from json into views
        setLabels();
    }


    // set labels of views from json
    private void setLabels() {

        btn_clear_filter.setText(Util.setLabel(getApplicationContext(), getString(R.string.clearall), "clear_all"));
        btn_filter.setText(Util.setLabel(getApplicationContext(), getString(R.string.applyfilter), "apply_filter"));

    }

    /*check and accordingly set filter_label values*/
    private void setfilterData() {
        Log.i("Acme", "setfilterData:filter_label "+GlobleVariables.filter_label);
        Log.i("Acme", "setfilterData:filter "+GlobleVariables.filter);
        //preparing filtersjson to useable format
        if (GlobleVariables.filter != null && GlobleVariables.filter.length() > 0)
            for (int i = 0; i < GlobleVariables.filter.length(); i++) {
                try {
                    filterLabels.put(GlobleVariables.filter.getJSONObject(i).getString("att_code"), GlobleVariables.filter.getJSONObject(i).getString("att_label"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        if (GlobleVariables.filter_label != null && GlobleVariables.filter_label.length() > 0)
            for (int j = 0; j < GlobleVariables.filter_label.length(); j++)
                try {
                    createViews(GlobleVariables.filter_label.getJSONObject(j));
                } catch (JSONException e) {
                    e.printStackTrace();

                }

    }


    String keyNameSelected = "";
    /**
     * Set to "size" while a size option is chosen, and cleared once the size object is empty. The
     * generic sections refuse new taps while it is "size" and filterData is not empty.
     */
    String sizeSelected = "";
    /**
     * Set to "manufacturer" by any tap that passes the generic section's check. The size section
     * refuses taps while it holds that value and filterData is not empty.
     */
    String brandSelected = "";

    String priceSelected = "";

    /**
     * The last saved entries for gender and price. The next choice uses them to remove exactly
     * that entry from beanFilterSaveDataTest before adding its own, which keeps one entry of each
     * kind.
     */
    private BeanFilterSaveData genderSaved;
    private BeanFilterSaveData priceSaved;


    /**
     * Reads the first key of filterobj as the section key and its array as the option values, then
     * builds a section for that key. gender, price, size, all_brands, color and type each have
     * their own layout and rules, and any other key gets a multi-select chip list. Option strings
     * are split on "#": part 0 is the tag and the last part is the shown text, while brand and
     * color values carry an image address at index 1 and a label at index 2. Sections are appended
     * in filter_label order.
     */
    private void createViews(final JSONObject filterobj) throws JSONException {

        // Only the first name is used, so filterobj should hold a single key whose value is a JSON
        // array. Otherwise getJSONArray throws a JSONException and setfilterData skips the entry.
        final String keyName = filterobj.names().getString(0);
        JSONArray valueobj = filterobj.getJSONArray(keyName);
        View currentView;

        //creating views for filter options
        //gender filter option
        if (keyName.equals("gender")) {
            currentView = LayoutInflater.from(Ced_Search_Filter.this).inflate(R.layout.updated_filter_radio_layout, null);
            //title of gender
            final TextView title = currentView.findViewById(R.id.option_title);
            final ImageView img_plus = currentView.findViewById(R.id.img_plus);
            final HorizontalScrollView option_values_section = currentView.findViewById(R.id.option_values_section);

            title.setText(filterLabels.containsKey(keyName) ? filterLabels.get(keyName) : keyName);

            // Tapping the title toggles the option row and swaps the plus and minus icons. Every
            // section has this toggle, and price toggles its own set of views.
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (option_values_section.getVisibility() == View.VISIBLE) {
                        option_values_section.setVisibility(View.GONE);
                        img_plus.setImageDrawable(getResources().getDrawable(R.drawable.plus));
                    } else {
                        option_values_section.setVisibility(View.VISIBLE);
                        img_plus.setImageDrawable(getResources().getDrawable(R.drawable.minus));
                    }
                }
            });

            // A RadioGroup keeps at most one gender checked, which matches filterData holding a
            // single gender object at a time.
            final RadioGroup rg = new RadioGroup(this);
            rg.setOrientation(LinearLayout.HORIZONTAL);
            //RadioButton genratiing
            int id = Resources.getSystem().getIdentifier("btn_check_holo_light", "drawable", "android");

            for (int l = 0; l < valueobj.length(); l++) {
                // Example: "2#Women" gives tag "2" and text "Women". A value with no "#" uses the
                // whole string as both tag and text.
                String values[] = valueobj.getString(l).split("#");
                final RadioButton rdbtn = new RadioButton(this);
                rdbtn.setButtonDrawable(id);
                // The RadioGroup tracks its checked button by view id, so each button gets a
                // distinct generated id. Without it, checking one button would not uncheck the
                // previous one.
                rdbtn.setId(View.generateViewId());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    rdbtn.setButtonTintList(ContextCompat.getColorStateList(this, R.color.textcolor2));
                }
                rdbtn.setText(values[values.length - 1]);
                rdbtn.setTextColor(getResources().getColor(R.color.white));
                rdbtn.setTag(values[0]);
                rg.addView(rdbtn);


                rdbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // As in the other sections, keyNameSelected is first set to this section's
                        // name only when nothing has been stored anywhere yet.
                        if (filterData.toString().equals("{}"))
                        keyNameSelected = "gender";



                        Log.e("ID_TAG", "IS == " + rdbtn.getId());

                        //setting data into filterData jsonObject
                        try {
                            // Tapping an already checked radio button leaves it checked, so the
                            // same gender entry is simply replaced with an identical one.
                            if (rdbtn.isChecked()) {
                                try {
                                    if (filterData.toString().equals("{}"))
                                        radioID = rdbtn.getId();


                                    // Each check replaces the previous gender entry, so the saved
                                    // list matches filterData, which keeps only the last one.
                                    beanFilterSaveDataTest.remove(genderSaved);
                                    genderSaved = new BeanFilterSaveData(keyName, rdbtn.getTag().toString(), 0, 0);
                                    beanFilterSaveDataTest.add(genderSaved);
                                    // Example: tag "2" with text "Women" stores
                                    // {"gender":{"2":"Women"}}. This overwrites any earlier gender
                                    // object, so filterData never holds two genders.
                                    filterData.put(keyName, new JSONObject().put(rdbtn.getTag().toString(), rdbtn.getText().toString()));
                                    Log.e("ID_TAG", "IS == " + rdbtn.getId());

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
            // The group is added to the scroll section only after all of its buttons exist.
            option_values_section.addView(rg);
            //price filter option
        } else if (keyName.equals("price")) {

            // The price section holds two range bars. The title toggle always hides the crystal
            // bar, so the RangeSeekBar listener below is the one that normally writes the price.
            currentView = LayoutInflater.from(Ced_Search_Filter.this).inflate(R.layout.updated_filter_rangebar_layout, null);
            //title of price
            final TextView title = currentView.findViewById(R.id.option_title);
            title.setText(filterLabels.containsKey(keyName) ? filterLabels.get(keyName) : keyName);

            final CrystalRangeSeekbar rangeSeekbar = currentView.findViewById(R.id.range_seekbar);
               final RangeSeekBar rangeSeekBarNew = currentView.findViewById(R.id.rangeSeekBarNew);
            final RelativeLayout rlSeekbar = currentView.findViewById(R.id.rlSeekbar);
            final TextView range_values = currentView.findViewById(R.id.range_values);
            rangeSeekBarNew.setTrackSelectedThickness(10);
            rangeSeekBarNew.setSeekBarChangeListener(new RangeSeekBar.SeekBarChangeListener() {
                @Override
                public void onValueChanged(int minThumbValue, int maxThumbValue) {
                    // contains("{}") is true both when nothing is stored and when any section
                    // object has been emptied by deselecting.
                    if (filterData.toString().contains("{}")) {
                        keyNameSelected = "price";
                    }

                    // A minimum of 0 is shown and sent as 1, which matches the floor of 1 set
                    // below when the lowest price is "0".
                    if (minThumbValue == 0) {
                        range_values.setText("1" + " SAR" + " - " + maxThumbValue + " SAR");
                    } else {
                        range_values.setText(minThumbValue + " SAR" + " - " + maxThumbValue + " SAR");
                    }
                    try {
                        keyNameSelected = keyName;
                        priceSelected = keyName;
                        //only the latest price range is kept in the saved filter list
                        if (beanFilterSaveDataTest != null && beanFilterSaveDataTest.size() > 0) {
                            beanFilterSaveDataTest.remove(priceSaved);
                        }
                        priceSaved = new BeanFilterSaveData(keyName, "", minThumbValue, maxThumbValue);
                        beanFilterSaveDataTest.add(priceSaved);

                        // Example: thumbs at 0 and 500 store {"price":{"0.0-0.0":"1-500"}}, and
                        // thumbs at 20 and 500 store "20-500". The inner key "0.0-0.0" never
                        // changes, so each thumb move overwrites the same pair.
                        if (minThumbValue == 0) {
                            filterData.put(keyName, new JSONObject().put("0.0-0.0", "1" + "-" + maxThumbValue));
                        } else {
                            filterData.put(keyName, new JSONObject().put("0.0-0.0", minThumbValue + "-" + maxThumbValue));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onStartedSeeking() {

                }

                @Override
                public void onStoppedSeeking() {

                }
            });

            final ImageView img_plus = currentView.findViewById(R.id.img_plus);

            // The bounds come from the two array values, minimum first and maximum second. Only
            // the exact string "0" becomes a floor of 1; any other value, "0.0" included, is used
            // as given.
            if (valueobj.getString(0).equals("0")) {
                rangeSeekbar.setMinValue(1);
                rangeSeekBarNew.setMinRange(1);

            } else {
                rangeSeekbar.setMinValue(Float.valueOf(valueobj.getString(0)));

                // The integer bar drops the fraction rather than rounding, so "49.99" sets 49. A
                // value with nothing before the point, or a non-number, makes parseInt throw
                // NumberFormatException, which is not among the exceptions setfilterData catches.
                if (valueobj.getString(0).toString().contains(".")){
                    rangeSeekBarNew.setMinRange(Integer.parseInt(valueobj.getString(0).split("\\.")[0]));
                }else {
                    rangeSeekBarNew.setMinRange(Integer.parseInt(valueobj.getString(0)));
                }
            }

            // Float.valueOf keeps the exact decimal for the crystal bar, so a maximum of "499.5"
            // sets 499.5 there while the other bar gets 499.
            rangeSeekbar.setMaxValue(Float.valueOf(valueobj.getString(1)));

            if (valueobj.getString(1).toString().contains(".")){
                rangeSeekBarNew.setMax(Integer.parseInt(valueobj.getString(1).split("\\.")[0]));
            }else {
                rangeSeekBarNew.setMax(Integer.parseInt(valueobj.getString(1)));
            }



            // The label shows the full range at first. Nothing is written to filterData until a
            // thumb moves, so an untouched price section adds no filter.
            range_values.setText(Integer.toString(rangeSeekBarNew.getMinRange()) + " SAR - " + Integer.toString(rangeSeekBarNew.getMax()) + " SAR");

            if (filterData.toString().equals("{}"))
            keyNameSelected = "price";

            // Both branches hide the crystal bar. Only rlSeekbar and the range label switch
            // between shown and hidden.
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (rlSeekbar.getVisibility() == View.VISIBLE) {
                        rangeSeekbar.setVisibility(View.GONE);
                        rlSeekbar.setVisibility(View.GONE);
                        range_values.setVisibility(View.GONE);

                        img_plus.setImageDrawable(getResources().getDrawable(R.drawable.plus));
                    } else {
                        rangeSeekbar.setVisibility(View.GONE);
                        rlSeekbar.setVisibility(View.VISIBLE);
                        range_values.setVisibility(View.VISIBLE);

                        img_plus.setImageDrawable(getResources().getDrawable(R.drawable.minus));
                    }
                }
            });

            rangeSeekbar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
                @Override
                public void valueChanged(Number minValue, Number maxValue) {

                }
            });

            // Fires when a crystal bar thumb is released. Unlike the listener above, it stores
            // float text, so 0 and 500 give "0.0-500.0", and a 0 minimum is shown as 0 rather than
            // raised to 1.
            rangeSeekbar.setOnRangeSeekbarFinalValueListener(new OnRangeSeekbarFinalValueListener() {
                @Override
                public void finalValue(Number minValue, Number maxValue) {
                    if (filterData.toString().contains("{}")) {
                        keyNameSelected = "price";
                    }

                    if (minValue.intValue() == 0) {
                        range_values.setText("0" + " SAR" + " - " + maxValue + " SAR");
                    } else {
                        range_values.setText(minValue + " SAR" + " - " + maxValue + " SAR");
                    }
                    try {
                        keyNameSelected = keyName;
                        priceSelected = keyName;
                        //only the latest price range is kept in the saved filter list
                        if (beanFilterSaveDataTest != null && beanFilterSaveDataTest.size()  > 0) {
                            beanFilterSaveDataTest = new ArrayList<BeanFilterSaveData>();
                        }
                        beanFilterSaveDataTest.add(new BeanFilterSaveData(keyName, "", minValue.floatValue(), maxValue.floatValue()));

                        filterData.put(keyName, new JSONObject().put("0.0-0.0", minValue.floatValue() + "-" + maxValue.floatValue()));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });


            //size filter option
        } else if (keyName.equals("size")) {
            //creating views for size
            JSONObject optionsobj = new JSONObject();
            currentView = LayoutInflater.from(Ced_Search_Filter.this).inflate(R.layout.updated_filter_options_layout, null);
            //title of size
            final TextView title = currentView.findViewById(R.id.option_title);
            final ImageView img_plus = currentView.findViewById(R.id.img_plus);
            title.setText(filterLabels.containsKey(keyName) ? filterLabels.get(keyName) : keyName);
            final HorizontalScrollView option_values_section = currentView.findViewById(R.id.option_values_section);
            // Unlike the other chip sections, this branch writes the field option_values rather
            // than a local variable. Only this branch reads that field.
            option_values = currentView.findViewById(R.id.option_values);

            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (option_values_section.getVisibility() == View.VISIBLE) {
                        option_values_section.setVisibility(View.GONE);
                        img_plus.setImageDrawable(getResources().getDrawable(R.drawable.plus));
                    } else {
                        option_values_section.setVisibility(View.VISIBLE);
                        img_plus.setImageDrawable(getResources().getDrawable(R.drawable.minus));
                    }
                }
            });

            for (int l = 0; l < valueobj.length(); l++) {
                String values[] = valueobj.getString(l).split("#");
                final TextView txtSize = new TextView(this);
                txtSize.setBackgroundResource(R.drawable.updated_yellow_back_border);
                txtSize.setId(View.generateViewId());
                txtSize.setGravity(Gravity.CENTER);
                txtSize.setText(values[values.length - 1]);
                txtSize.setTag(values[0]);
                txtSize.setTextColor(getResources().getColor(R.color.white));
                txtSize.setPadding(1, 10, 10, 10);
                txtSize.setWidth(80);
                txtSize.setHeight(80);


                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                params.setMargins(10, 10, 10, 10);
                txtSize.setLayoutParams(params);

                txtSize.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (filterData.toString().contains("{}"))
                            keyNameSelected = "size";

                    // A tap is refused with a toast when anything is stored and a generic
                    // section's choice is still active (brandSelected is "manufacturer"). This
                    // makes the size section and the generic sections exclude each other.
                    if ( !filterData.toString().equals("{}") && brandSelected.equals("manufacturer")  )
                    Toast.makeText(Ced_Search_Filter.this, getString(R.string.only_one_filter_allowed), Toast.LENGTH_SHORT).show();
                    else {


                        keyNameSelected = keyName;
                        sizeSelected = "size";

                        // This is the deselect path: the tapped tag is already in this section's
                        // object, so the chip is returned to its unselected style.
                        if (optionsobj.has(txtSize.getTag().toString())) {
                            optionsobj.remove(txtSize.getTag().toString());
                            filterData.remove(txtSize.getTag().toString());

                            try {
                                // getString turns the size object into text, which is "{}" once
                                // the object is empty; that clears sizeSelected and lets the
                                // generic sections be chosen again. If "size" is no longer stored,
                                // a JSONException is printed and sizeSelected stays "size".
                                if (filterData.getString("size").contains("{}"))
                                sizeSelected = "";
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            txtSize.setBackgroundResource(R.drawable.updated_yellow_back_border);
                            txtSize.setTextColor(getResources().getColor(R.color.white));
                        } else {
                        // Only one size can be chosen. A second size tapped while one is selected
                        // only shows the toast, and the first chip must be tapped again to clear
                        // it.
                        if (!optionsobj.toString().equals("{}"))
                            Toast.makeText(Ced_Search_Filter.this, getString(R.string.only_one_filter_allowed), Toast.LENGTH_SHORT).show();
                        else {
                            try {
                                beanFilterSaveDataTest.add(new BeanFilterSaveData(keyName, txtSize.getTag().toString(), 0, 0));


                                optionsobj.put(txtSize.getTag().toString(), txtSize.getText().toString());
                                // filterData holds optionsobj itself, so later removals from
                                // optionsobj also change the stored size object. This is why an
                                // emptied section still appears as "size":{}.
                                filterData.put(keyName, optionsobj);

                                txtSize.setBackgroundResource(R.drawable.updated_selected_size_filter);
                                txtSize.setTextColor(getResources().getColor(R.color.btn_color));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    }
                    }
                });
                option_values.addView(txtSize);


            }
            //brand filter option
        } else if (keyName.equals("all_brands")) {

            //creating views for all brands
            JSONObject optionsobj = new JSONObject();
            // Brand tiles can be selected in any number. Each selection is stored under all_brands
            // as tag to label.
            currentView = LayoutInflater.from(Ced_Search_Filter.this).inflate(R.layout.updated_brand_options_layout, null);
            //title of brand
            final TextView title = currentView.findViewById(R.id.option_title);
            final ImageView img_plus = currentView.findViewById(R.id.img_plus);

            title.setText(filterLabels.containsKey(keyName) ? filterLabels.get(keyName) : keyName);
            final HorizontalScrollView option_values_section = currentView.findViewById(R.id.option_values_section);
            final LinearLayout option_values = currentView.findViewById(R.id.option_values);

            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (option_values_section.getVisibility() == View.VISIBLE) {
                        option_values_section.setVisibility(View.GONE);
                        img_plus.setImageDrawable(getResources().getDrawable(R.drawable.plus));
                    } else {
                        option_values_section.setVisibility(View.VISIBLE);
                        img_plus.setImageDrawable(getResources().getDrawable(R.drawable.minus));
                    }
                }
            });


            for (int k = 0; k < valueobj.length(); k++) {

                final String[] values = valueobj.getString(k).split("#");
                final View clonedview = LayoutInflater.from(Ced_Search_Filter.this).inflate(R.layout.updated_brand_image, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                params.setMargins(10, 10, 10, 10);
                final ImageView brandimage = clonedview.findViewById(R.id.brandimage);

                // values[1] is the image address Glide loads into the tile, and values[2] is the
                // label stored when the tile is selected. Each brand value therefore needs at
                // least three "#" parts before it is tapped.
                Glide.with(this).asBitmap().load(values[1]).dontTransform().into(brandimage);

                brandimage.setTag(values[0]);
                brandimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (filterData.toString().contains("{}"))
                            keyNameSelected = "all_brands";

                        // Brand taps are blocked only while a size is chosen. Unlike size, they
                        // never set a marker of their own that would block other sections.
                        if ( !filterData.toString().equals("{}") && sizeSelected.equals("size")  )
                            Toast.makeText(Ced_Search_Filter.this, getString(R.string.only_one_filter_allowed), Toast.LENGTH_SHORT).show();
                        else {

                            keyNameSelected = keyName;
                            // Tapping a tile that is already selected removes its tag from the
                            // brand object and restores the plain border. Otherwise the tag is
                            // added and the selected background is shown.
                            if (optionsobj.has(brandimage.getTag().toString())) {
                                optionsobj.remove(brandimage.getTag().toString());
                                filterData.remove(brandimage.getTag().toString());
                                clonedview.setBackgroundResource(R.drawable.brand_border);

                            } else {

                                try {
                                    optionsobj.put(brandimage.getTag().toString(), values[2]);
                                    filterData.put(keyName, optionsobj);
                                    clonedview.setBackgroundResource(R.drawable.updated_selected_size_filter);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                        }
                    }
                });

                clonedview.setLayoutParams(params);
                option_values.addView(clonedview);
            }


            //color filter option
        } else if (keyName.equals("color")) {

            // Colors use the same toggle and multi-select rules as brands but with their own tile
            // layout. There is no cross-section block, so colors combine with any other choice.
            JSONObject optionsobj = new JSONObject();
            currentView = LayoutInflater.from(Ced_Search_Filter.this).inflate(R.layout.updated_brand_options_layout, null);
            //title of color
            final TextView title = currentView.findViewById(R.id.option_title);
            final ImageView img_plus = currentView.findViewById(R.id.img_plus);

            title.setText(filterLabels.containsKey(keyName) ? filterLabels.get(keyName) : keyName);
            final HorizontalScrollView option_values_section = currentView.findViewById(R.id.option_values_section);
            final LinearLayout option_values = currentView.findViewById(R.id.option_values);

            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (option_values_section.getVisibility() == View.VISIBLE) {
                        option_values_section.setVisibility(View.GONE);
                        img_plus.setImageDrawable(getResources().getDrawable(R.drawable.plus));
                    } else {
                        option_values_section.setVisibility(View.VISIBLE);
                        img_plus.setImageDrawable(getResources().getDrawable(R.drawable.minus));
                    }
                }
            });

            for (int m = 0; m < valueobj.length(); m++) {

                final String[] values = valueobj.getString(m).split("#");
                final View clonedview = LayoutInflater.from(Ced_Search_Filter.this).inflate(R.layout.updated_color_image, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                params.setMargins(10, 10, 10, 10);

                final ImageView brandimage = clonedview.findViewById(R.id.brandimage);

                Glide.with(this).asBitmap().load(values[1]).dontTransform().into(brandimage);

                brandimage.setTag(values[0]);

                brandimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (filterData.toString().contains("{}"))
                            keyNameSelected = "color";

                        keyNameSelected = keyName;
                        if (optionsobj.has(brandimage.getTag().toString())) {
                            optionsobj.remove(brandimage.getTag().toString());
                            filterData.remove(brandimage.getTag().toString());
                            clonedview.setBackgroundResource(R.drawable.brand_border);

                        } else {

                            try {
                                optionsobj.put(brandimage.getTag().toString(), values[2]);
                                filterData.put(keyName, optionsobj);
                                clonedview.setBackgroundResource(R.drawable.updated_selected_size_filter);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });

                clonedview.setLayoutParams(params);
                option_values.addView(clonedview);
            }

            //type filter option
        } else if (keyName.equals("type")) {

            //creating views for type filter
            JSONObject optionsobj = new JSONObject();
            // Type chips allow a single choice, like size, but with no block against any other
            // section. Unlike size, deselecting a type also removes its saved entry.
            currentView = LayoutInflater.from(Ced_Search_Filter.this).inflate(R.layout.updated_filter_options_layout, null);
            //title of type
            final TextView title = currentView.findViewById(R.id.option_title);
            final ImageView img_plus = currentView.findViewById(R.id.img_plus);

            title.setText(filterLabels.containsKey(keyName) ? filterLabels.get(keyName) : keyName);
            final HorizontalScrollView option_values_section = currentView.findViewById(R.id.option_values_section);
            final LinearLayout option_values = currentView.findViewById(R.id.option_values);


            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (option_values_section.getVisibility() == View.VISIBLE) {
                        option_values_section.setVisibility(View.GONE);
                        img_plus.setImageDrawable(getResources().getDrawable(R.drawable.plus));
                    } else {
                        option_values_section.setVisibility(View.VISIBLE);
                        img_plus.setImageDrawable(getResources().getDrawable(R.drawable.minus));
                    }
                }
            });

            for (int n = 0; n < valueobj.length(); n++) {
                String values[] = valueobj.getString(n).split("#");
                final TextView txtSize = new TextView(this);
                txtSize.setBackgroundResource(R.drawable.updated_yellow_back_border);
                txtSize.setId(View.generateViewId());
                txtSize.setGravity(Gravity.CENTER);
                txtSize.setText(values[values.length - 1]);
                txtSize.setTag(values[0]);
                txtSize.setTextColor(getResources().getColor(R.color.white));
                txtSize.setPadding(25, 10, 25, 10);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                params.setMargins(10, 10, 10, 10);
                txtSize.setLayoutParams(params);
                txtSize.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (filterData.toString().contains("{}"))
                            keyNameSelected = "type";

                        keyNameSelected = keyName;

                        if (optionsobj.has(txtSize.getTag().toString())) {
                            optionsobj.remove(txtSize.getTag().toString());
                            // Saved entries are matched by value only. A tag equal to one saved by
                            // another section is removed from the list as well.
                            for (int i=0; i<beanFilterSaveDataTest.size(); i++){
                                if (beanFilterSaveDataTest.get(i).getValue().equals(txtSize.getTag().toString())) {
                                    beanFilterSaveDataTest.remove(i);
                                }
                            }

                            filterData.remove(txtSize.getTag().toString());
                            txtSize.setBackgroundResource(R.drawable.updated_yellow_back_border);
                            txtSize.setTextColor(getResources().getColor(R.color.white));

                        } else {
                            try {

                            // A second type tapped while one is stored only shows the toast. The
                            // first chip must be tapped again to clear it.
                            if (!optionsobj.toString().equals("{}"))
                                Toast.makeText(Ced_Search_Filter.this, getString(R.string.only_one_filter_allowed), Toast.LENGTH_SHORT).show();
                            else {



                                optionsobj.put(txtSize.getTag().toString(), txtSize.getText().toString());
                                filterData.put(keyName, optionsobj);
                                beanFilterSaveDataTest.add(new BeanFilterSaveData(keyName, txtSize.getTag().toString(), 0, 0));





                                txtSize.setBackgroundResource(R.drawable.updated_selected_size_filter);
                                txtSize.setTextColor(getResources().getColor(R.color.orange));
                            }





                        } catch (JSONException e) {
                            e.printStackTrace();
                            }

                        }
                    }
                });

                option_values.addView(txtSize);
            }

            //other filter option
        } else {

            // This is the fallback for any key not handled above. Its chips allow several choices
            // per section, and each section keeps its own optionsobj under its key.
            JSONObject optionsobj = new JSONObject();
            currentView = LayoutInflater.from(Ced_Search_Filter.this).inflate(R.layout.updated_filter_options_layout, null);
            //title of option
            final TextView title = currentView.findViewById(R.id.option_title);
            final ImageView img_plus = currentView.findViewById(R.id.img_plus);

            title.setText(filterLabels.containsKey(keyName) ? filterLabels.get(keyName) : keyName);
            final HorizontalScrollView option_values_section = currentView.findViewById(R.id.option_values_section);
            final LinearLayout option_values = currentView.findViewById(R.id.option_values);


            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (option_values_section.getVisibility() == View.VISIBLE) {
                        option_values_section.setVisibility(View.GONE);
                        img_plus.setImageDrawable(getResources().getDrawable(R.drawable.plus));
                    } else {
                        option_values_section.setVisibility(View.VISIBLE);
                        img_plus.setImageDrawable(getResources().getDrawable(R.drawable.minus));
                    }
                }
            });

            for (int o = 0; o < valueobj.length(); o++) {

                final String[] values = valueobj.getString(o).split("#");
                final TextView txtSize = new TextView(this);
                txtSize.setBackgroundResource(R.drawable.updated_yellow_back_border);
                txtSize.setId(View.generateViewId());
                txtSize.setGravity(Gravity.CENTER);
                txtSize.setText(values[values.length - 1]);
                txtSize.setTag(values[0]);
                txtSize.setTextColor(getResources().getColor(R.color.white));
                txtSize.setPadding(25, 10, 25, 10);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                params.setMargins(10, 10, 10, 10);
                txtSize.setLayoutParams(params);

                txtSize.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                    // When filterData is empty, this sets keyNameSelected to "manufacturer", the
                    // same value the size section checks in brandSelected.
                    if (filterData.toString().contains("{}"))
                        keyNameSelected = "manufacturer";

                    Log.e("myTag", "DATA IS == " + filterData.toString() + "\n" + sizeSelected);

                    // Generic taps are refused while a size is chosen and filterData is not empty.
                    if ( !filterData.toString().equals("{}") && !sizeSelected.isEmpty() && sizeSelected.equals("size")  )
                    Toast.makeText(Ced_Search_Filter.this, getString(R.string.only_one_filter_allowed), Toast.LENGTH_SHORT).show();
                    else {

                        keyNameSelected = keyName;
                        // brandSelected is set before the toggle, so even a deselect leaves it at
                        // "manufacturer" until the check below finds this section's object empty.
                        brandSelected = "manufacturer";


                        if (optionsobj.has(txtSize.getTag().toString())) {

                            optionsobj.remove(txtSize.getTag().toString());
                            filterData.remove(txtSize.getTag().toString());

                            try {
                                // Looks under this section's keyName; an emptied section object
                                // prints as "{}", which clears brandSelected.
                                if (filterData.getString(keyName).contains("{}"))
                                    brandSelected = "";
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            for (int i=0; i<beanFilterSaveDataTest.size(); i++){
                                if (beanFilterSaveDataTest.get(i).getValue().equals(txtSize.getTag().toString())) {
                                    beanFilterSaveDataTest.remove(i);
                                }
                            }


                            txtSize.setBackgroundResource(R.drawable.updated_yellow_back_border);
                            txtSize.setTextColor(getResources().getColor(R.color.white));

                        } else {
                            try {
                                // Any number of options can be added here. The same optionsobj
                                // stays stored under keyName, so later removals from it show up in
                                // filterData.
                                optionsobj.put(txtSize.getTag().toString(), txtSize.getText().toString());
                                filterData.put(keyName, optionsobj);

                                beanFilterSaveDataTest.add(new BeanFilterSaveData(keyName, txtSize.getTag().toString(), 0, 0));



                                txtSize.setBackgroundResource(R.drawable.updated_selected_size_filter);
                                txtSize.setTextColor(getResources().getColor(R.color.orange));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    }
                });

                option_values.addView(txtSize);
            }

        }
        // Every branch above inflates a view, and it is appended below the sections built earlier.
        if (currentView != null){
            this.filter_data.addView(currentView);
        }
    }


    /**
     * Holds the selections as saved entries. The section handlers fill it, and apply from a
     * category copies it into GlobleVariables.beanFilterSaveDataArrayList.
     */
    ArrayList<BeanFilterSaveData> beanFilterSaveDataTest;
    TextView txtSize;
    LinearLayout option_values;

    JSONObject storedJson;

    private void resetSizeView() {
    }

    /**
     * Runs on every return to the foreground, not only after onCreate. Each time, it rebuilds the
     * options menu and selects the "Filter" tab before super.onResume.
     */
    @Override
    protected void onResume()
    {
        invalidateOptionsMenu();
        tabBarSelection("Filter");
        super.onResume();
    }

}
