/*
 * Builds the add-or-edit address form inside the navigation activity's frame container and fills
 * its country, city and neighbourhood choices through three chained lookups. The country list
 * arrives through the view model, the city list is fetched for the chosen country, and the
 * neighbourhood list is fetched for the chosen city. Each pick is stored in shared fields
 * (countryId, cityId, neighbourhoodId, City, neighbour_name), which setAddressButtonEnable,
 * validation and saveAddress all read. With an edit_data extra the form is pre-filled from a
 * UserAddressModel, and its stored city and neighbourhood are matched by label; without it,
 * profile data is fetched to pre-fill the names and phone. Saving posts one JSON body, and on
 * success the launch extras decide whether the screen just closes or opens the address list.
 */
package com.fennetor.ourapp.Ced_MageNative_Customer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.fennetor.base.model.Model;
import com.fennetor.country_selection.model.BeanCountryModel;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NoModule;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_CheckoutAddon.AddressListActivity;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.CityAdapter;
import com.fennetor.ourapp.CityAdapterEn;
import com.fennetor.ourapp.CountryAdapter;
import com.fennetor.ourapp.NeighbourhoodAdapter;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.Validator;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.model.BeanArabicCity;
import com.fennetor.ourapp.model.BeanArabicNeighbour;
import com.fennetor.ourapp.model.NighberhoodModel;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.viewmodel.AddAddressViewModel;
import com.fennetor.viewmodel.BaseViewModelFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ced_AddAddress extends Ced_NavigationActivity {

    /**
     * Set to this in onCreate and used as the context for toasts, label lookups and the dialog
     * adapters.
     */
    Activity mActivity;
    ArrayList<BeanArabicCity> beanArabicCityArrayList;
    /**
     * City labels in server order, appended by addArabicCity from cities; they back spn_city when
     * StoreId contains "2".
     */
    ArrayList<String> beanStringArCity;
    /**
     * Neighbourhood labels, index-aligned with neighbours, so a picked label's index gives its id.
     * Null until the first neighbourhood response, which is why the neighbourhood card shows a
     * "select city" toast until then.
     */
    ArrayList<String> beanStringValue;
    /**
     * Value and label pairs built alongside beanStringValue in each neighbourhood response.
     */
    ArrayList<BeanArabicNeighbour> beanArabicNeighbourArrayList;
    TextView txtCity;
    TextView txtNeighbourHood;
    /**
     * Endpoints assigned in onCreate; the city, neighbourhood and required-field ones are prefixes
     * that get path segments appended before each request.
     */
    String SAVE_ADDRESS = "";
    String getCountryCityURL = "";
    /**
     * Label of the picked neighbourhood. An empty value makes validation reject the form, and
     * saveAddress sends it as neighbour_name.
     */
    String neighbour_name = "";
    String neighbour_name_url = "";
    /**
     * Label of the picked city. An empty value makes validation reject the form, and in edit mode
     * addArabicCity compares each city label against it to find the stored city.
     */
    String City = "";
    EditText edt_name, MageNative_LastName;
    ImageView name_correct, lastname_correct, error, lastname_error;
    DotProgressBar mProgressBar;
    LinearLayout card_country, card_city, card_lastname, card_name, neighborhood_card, postalCodeLL;
    TextView txt_add_button;
    TextInputLayout MageNative_FirstName_layout, MageNative_LastName_layout;
    /**
     * One JSON body reused for every save; each save overwrites the same keys before posting.
     */
    JSONObject hashMap;
    LinearLayout card_number;
    private EditText edt_mobile_number;
    private MaterialRippleLayout MageNative_ripple_effect;
    Button MageNative_txt_add_button;
    ImageView imgToolbarBack;
    Ced_FunctionalityList cedFunctionalityList;
    TextView toolbarTitle;
    String requiredfieldurl = "";
    /**
     * Login session that supplies the customer id, hash key, email and store id for requests.
     */
    Ced_SessionManagement_login session; // user saved data
    Ced_SessionManagement ced_sessionManagement;
    TextView head;
    TextView txtCountry;
    TextView countryCodeTV;
    ArrayList<NighberhoodModel.Neighbour> neighbours;
    private NeighbourhoodAdapter neighbourhoodAdapter;
    private CountryAdapter countryAdapter;
    private CityAdapter cityAdapter;
    private CityAdapterEn cityAdapterEn;
    /**
     * cityId, neighbourhoodId and countryId count as unset when they are null or empty;
     * setAddressButtonEnable treats any unset one as an incomplete form.
     */
    private String cityId;
    private String neighbourhoodId;
    private String countryId;

    private Spinner spn_country, spn_city, spn_neighborhood;
    /**
     * Raw text of the most recent save response.
     */
    String result;
    private AppCompatTextView defaultAddress;
    private AppCompatCheckedTextView setAsDefaultCT;
    private LinearLayout llSetAsDefault;
    private EditText edtPostalCode;
    private AppCompatImageView imgSelectedDefaultAdd;
    /**
     * Country data for the phone rules: it starts as ViewUtils' current country and is replaced
     * when the user picks a country. Its code drives the leading-5 rule in the phone watcher.
     */
    private BeanCountryModel.Country country;
    ArrayList<String> beanStringArCityTemp = new ArrayList<>();
    /**
     * Set once mode-1 matching in addArabicCity has found the stored city and requested its
     * neighbourhoods; nothing shown clears it.
     */
    private boolean cityCalled;
    /**
     * Rebuilt from the first emitted BeanCountryModel on every country list emission.
     */
    ArrayList<BeanCountryModel.Country> countries = new ArrayList<>();
    /**
     * Working city list handed to the city dialogs. It is refilled from citiesTemp before each
     * filter and after each pick, so it keeps holding every city of the current country.
     */
    ArrayList<Country> cities = new ArrayList<>();
    /**
     * Full copy of the last city response, used to restore cities after searching.
     */
    ArrayList<Country> citiesTemp = new ArrayList<>();
    /**
     * Only set in edit mode. getNeighbourhood checks it for null, so it stays null for a new
     * address.
     */
    private UserAddressModel userAddressModel;
    private AddAddressViewModel addAddressViewModel;
    /**
     * Empty for a new address; edit mode copies the stored address_id. The save request sends it,
     * and a non-empty value selects the "edited" success toast.
     */
    String addressID = "";


    /**
     * The three launch flags below are compared with the string "true" after a successful save to
     * choose where the screen goes next.
     */
    private String from_checkout = "";
    private String add_address = "";
    private String is_first_add_address_from_checkout = "";

    /**
     * Store identifier from the launch extras. It is appended to the city request path, and a
     * value containing "2" selects Arabic labels for the city spinner and the neighbourhoods.
     */
    private String StoreId = "";
    private String oldCheckOutResponse = "";
    private String isFrom = "";
    private String isTryFree = "";
    /**
     * Passed on unchanged to AddressListActivity after a save.
     */
    private boolean isFromAccount = false;

    /**
     * Exact phone length that validation demands, and the maximum length set on the phone field.
     * The default 9 holds until country data supplies its limit.
     */
    private int defaultPhoneLimit = 9;
    /**
     * Mirrors the default-address check box so each tap on its row flips it.
     */
    private boolean isSelect = false;

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The frame container, toolbar views and back button used below come from the base
        // activity, so its onCreate runs first.
        super.onCreate(savedInstanceState);
        session = new Ced_SessionManagement_login(Ced_AddAddress.this);
        ced_sessionManagement = new Ced_SessionManagement(Ced_AddAddress.this);
        // The same view model instance is observed in handleApi and asked for countries in
        // getCountryList.
        addAddressViewModel = new BaseViewModelFactory().create(AddAddressViewModel.class);
        SAVE_ADDRESS = "https://shop.example/rest/V1/mobiconnect/customer/saveaddressbycountry";
        getCountryCityURL = "https://shop.example/rest/V1/mobiconnect/module/getstorewisecity/";
        neighbour_name_url = "https://shop.example/rest/V1/mobiconnect/module/getneighbours/";
        requiredfieldurl = "https://shop.example/rest/V1/mobiconnect/customer/getRequiredFields/";
        hashMap = new JSONObject();
        ViewGroup contentFrameLayout = findViewById(R.id.MageNative_frame_container);
        LayoutInflater inflater = getLayoutInflater();
        // attachToRoot is true, so the form becomes a child of the base frame container and its
        // views can be found with this activity's findViewById.
        inflater.inflate(R.layout.updated_magenative_add_customer_address_page, contentFrameLayout, true);
        hideBottomBar();

        // Each optional extra below keeps its field's default ("" or false) when the extra is
        // absent. Some use hasExtra and others a null check, which gives the same result for
        // string extras.
        if (getIntent().hasExtra("StoreId")) {
            StoreId = getIntent().getStringExtra("StoreId");
        }
        if (getIntent().getStringExtra("oldCheckOutResponse") != null) {
            oldCheckOutResponse = getIntent().getStringExtra("oldCheckOutResponse");
        }
        if (getIntent().hasExtra("key_is_try_true")) {
            isTryFree = getIntent().getStringExtra("key_is_try_true");
        }
        if (getIntent().getStringExtra("isFrom") != null) {
            isFrom = getIntent().getStringExtra("isFrom");
        }
        if (getIntent().hasExtra("isFromAccount")) {
            isFromAccount = getIntent().getBooleanExtra("isFromAccount", false);
        }
        if (getIntent().hasExtra("add_new_address")) {
            add_address = getIntent().getStringExtra("add_new_address");
        }
        if (getIntent().hasExtra("is_first_add_address_from_checkout")) {
            is_first_add_address_from_checkout = getIntent().getStringExtra("is_first_add_address_from_checkout");
        }

        mActivity = this;
        // initView appends session.getCustomerid() to requiredfieldurl, so the session and the
        // base URL must both be set before it runs.
        initView();
        country = ViewUtils.getCurrentCountryData(this);
        // Arabic locales flip the back arrow 180 degrees so it points the other way for
        // right-to-left text.
        if (GlobleVariables.getCurrentDefaultLocaleStr(getApplicationContext()).contains("ar")) {
            imgToolbarBack.setRotation(180);
        } else {
            imgToolbarBack.setRotation(0);
        }
        // Checking the row re-runs the enable logic, while unchecking only clears the mark.
        llSetAsDefault.setOnClickListener(view -> {
            if (!isSelect) {
                setAsDefaultCT.setChecked(true);
                isSelect = true;
                setAddressButtonEnable();
            } else {
                setAsDefaultCT.setChecked(false);
                isSelect = false;
            }
        });
        imgToolbarBack.setOnClickListener(view -> onBackPressed());
        rlToolBarNew.setVisibility(View.GONE);
        rlToolBarNew.setVisibility(View.GONE);
        mainRL.setVisibility(View.GONE);
        txtNeighbourHood = findViewById(R.id.txtNeighbourHood);
        card_number = findViewById(R.id.card_number);
        MageNative_txt_add_button = findViewById(R.id.MageNative_txt_add_button);
        txtCity = findViewById(R.id.txtCity);
        back_btn.setVisibility(View.VISIBLE);
        cedFunctionalityList = new Ced_FunctionalityList(getApplicationContext());

        // This read has no hasExtra guard, so the field is null when the extra is absent;
        // saveAddress null-checks it before comparing.
        from_checkout = getIntent().getStringExtra("from_checkout");
        // Overwrites the value read from add_new_address with the add_address extra, or with null
        // when that extra is absent.
        add_address = getIntent().getStringExtra("add_address");

        // Registers the country observer before getCountryList, at the end of onCreate, asks for
        // the data it handles.
        handleApi();
        // The phone limit comes as a string and is parsed here. For example "9" gives 9, and text
        // that is not a number makes parseInt throw NumberFormatException.
        defaultPhoneLimit = Integer.parseInt(ViewUtils.getCurrentCountryData(this).getPhoneNumberLimit());
        // Both name fields start empty on a new address, so their error icons are shown until
        // input arrives.
        if (edt_name.getText().toString().length() == 0) {
            error.setVisibility(View.VISIBLE);
        }
        if (MageNative_LastName.getText().toString().length() == 0) {
            lastname_error.setVisibility(View.VISIBLE);
        }

        // The watcher is attached inside the click listener, so the first-name checks start only
        // after the field is first clicked, and every further click attaches one more watcher.
        edt_name.setOnClickListener(view -> edt_name.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable p1) {
            }

            public void beforeTextChanged(CharSequence seq, int start,
                                          int count, int after) {
            }

            @SuppressLint("UseCompatLoadingForDrawables")
            public void onTextChanged(CharSequence seq, int start, int before,
                                      int count) {
                // An empty name gets the red icon, red border and error hint style.
                if (edt_name.getText().toString().isEmpty()) {
                    error.setVisibility(View.VISIBLE);
                    name_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                    name_correct.setColorFilter(getResources().getColor(R.color.red));
                    card_name.setBackground(getResources().getDrawable(R.drawable.text_error_background));
                    error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                    MageNative_FirstName_layout.setHintTextAppearance(R.style.HintText_error);

                } else {
                    // The regex matches any string holding a digit anywhere; for example "Ali2"
                    // gets the error styling and "Ali" gets the correct styling.
                    if (edt_name.getText().toString().matches(".*\\d+.*")) {//it means it has at least one digit
                        error.setVisibility(View.VISIBLE);
                        name_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background_error));
                        name_correct.setColorFilter(getResources().getColor(R.color.red));
                        MageNative_FirstName_layout.setHintTextAppearance(R.style.HintText_error);
                        card_name.setBackground(getResources().getDrawable(R.drawable.text_error_background));
                        error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                    } else {
                        name_correct.setBackground(getResources().getDrawable(R.drawable.img_view_background));
                        name_correct.setColorFilter(getResources().getColor(R.color.btn_color));
                        card_name.setBackground(getResources().getDrawable(R.drawable.text_view_background));
                        MageNative_FirstName_layout.setHintTextAppearance(R.style.HintText);
                        error.setImageDrawable(getResources().getDrawable(R.drawable.correct));
                    }
                }
                // Each keystroke re-evaluates whether the save button looks ready.
                setAddressButtonEnable();
            }
        }));

        // Like the name fields, the postal-code watcher is attached only once the field is
        // clicked. It changes only the border and does not touch the save button.
        edtPostalCode.setOnClickListener(view -> {
            edtPostalCode.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable p1) {
                }

                public void beforeTextChanged(CharSequence seq, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence seq, int start, int before,
                                          int count) {
                    if (!edtPostalCode.getText().toString().isEmpty()) {
                        postalCodeLL.setBackground(getResources().getDrawable(R.drawable.text_view_background));

                    } else {
                        postalCodeLL.setBackground(getResources().getDrawable(R.drawable.text_error_background));

                    }
                }
            });
        });

        // The phone watcher is attached at once, unlike the name watchers, so pre-filled phone
        // text also passes through it.
        edt_mobile_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("myTag", "ON TEXT CHANGE VALUE IS == " + charSequence.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For Saudi Arabia any non-empty text not starting with 5 is wiped. Typing "0"
                // first clears the field, and the setText call re-enters this watcher with empty
                // text, which passes.
                if (country.getCountryCode().equalsIgnoreCase("SA") && editable.toString().length() > 0 && !editable.toString().startsWith("5")) {
                    edt_mobile_number.setText("");
                }
                // Border reflects whether the trimmed number is empty.
                if (edt_mobile_number.getText().toString().trim().length() == 0) {
                    card_number.setBackgroundResource(R.drawable.black_editext_border);
                } else {
                    card_number.setBackgroundResource(R.drawable.selected_border);

                }
                setAddressButtonEnable();
            }
        });
        // Last-name checks mirror the first-name ones and, likewise, start only after a click.
        MageNative_LastName.setOnClickListener(view -> {
            MageNative_LastName.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable p1) {
                }

                public void beforeTextChanged(CharSequence seq, int start,
                                              int count, int after) {
                }

                @SuppressLint("UseCompatLoadingForDrawables")
                public void onTextChanged(CharSequence seq, int start, int before,
                                          int count) {
                    if (MageNative_LastName.getText().toString().isEmpty()) {
                        lastname_error.setVisibility(View.VISIBLE);
                        lastname_correct.setBackground(getResources()
                                .getDrawable(R.drawable.img_view_background_error));
                        lastname_correct.setColorFilter(getResources().getColor(R.color.red));
                        card_lastname.setBackground(getResources()
                                .getDrawable(R.drawable.text_error_background));
                        lastname_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                        MageNative_LastName_layout.setHintTextAppearance(R.style.HintText_error);
                    } else {
                        // Same digit rule as the first name: "Lee1" is flagged and "Lee" is
                        // accepted.
                        if (MageNative_LastName.getText().toString()
                                .matches(".*\\d+.*")) {//it means it has at least one digit
                            lastname_error.setVisibility(View.VISIBLE);
                            lastname_correct.setBackground(getResources()
                                    .getDrawable(R.drawable.img_view_background_error));
                            lastname_correct.setColorFilter(getResources().getColor(R.color.red));
                            MageNative_LastName_layout.setHintTextAppearance(R.style.HintText_error);
                            card_lastname.setBackground(getResources()
                                    .getDrawable(R.drawable.text_error_background));
                            lastname_error.setImageDrawable(getResources().getDrawable(R.drawable.error));

                        } else {
                            lastname_correct.setBackground(getResources()
                                    .getDrawable(R.drawable.img_view_background));
                            lastname_correct.setColorFilter(getResources().getColor(R.color.btn_color));
                            card_lastname.setBackground(getResources()
                                    .getDrawable(R.drawable.text_view_background));
                            MageNative_LastName_layout.setHintTextAppearance(R.style.HintText);
                            lastname_error.setImageDrawable(getResources().getDrawable(R.drawable.correct));
                        }
                    }
                    setAddressButtonEnable();
                }
            });

        });
        // Placeholder texts are written before the edit pre-fill, and handleApi later overwrites
        // the country, city and neighbourhood texts once the country list arrives.
        setLabels();
        // Edit mode: the Serializable UserAddressModel from the intent replaces the freshly
        // created one and supplies every pre-filled value.
        if (getIntent().hasExtra("edit_data")) {
            userAddressModel = new UserAddressModel();
            userAddressModel = (UserAddressModel) getIntent().getSerializableExtra("edit_data");

            // Edit mode copies the stored neighbourhood and city labels. addArabicCity and
            // getNeighbourhood later match against them to recover the ids.
            if (userAddressModel.neighbour_name != null) {
                neighbour_name = userAddressModel.neighbour_name;
            }
            City = userAddressModel.city;
            addressID = userAddressModel.address_id;
            edt_name.setText(userAddressModel.firstname);
            MageNative_LastName.setText(userAddressModel.lastname);
            edt_mobile_number.setText(userAddressModel.phone);
            // "1" marks a default address; any other value or null leaves the box unchecked.
            if (userAddressModel.isDefaultAddress != null && userAddressModel.isDefaultAddress.equals("1")) {
                setAsDefaultCT.setChecked(true);
            }
            if (userAddressModel.postal_code != null) {
                edtPostalCode.setText(userAddressModel.postal_code);
            }
            toolbarTitle.setText(Util.setLabel(mActivity, getString(R.string.edit_address), "edit_address"));
            MageNative_txt_add_button.setText(Util.setLabel(getApplicationContext(), getString(R.string.edit_address), "edit_address"));
        } else {
            // Only a new address fetches the profile, to pre-fill names and the mobile number.
            getRequireProfileData();

            toolbarTitle.setText(Util.setLabel(mActivity, getString(R.string.addnewaddress), "add_new_address"));
            MageNative_txt_add_button.setText(Util.setLabel(getApplicationContext(), getString(R.string.addnewaddress), "add_new_address"));
        }
        // setFilters replaces any filters already on the name fields.
        edt_name.setFilters(new InputFilter[]{ViewUtils.getEditTextFilterNo()});
        MageNative_LastName.setFilters(new InputFilter[]{ViewUtils.getEditTextFilterNo()});
        // Requests the country list; its result is handled by the observer registered in
        // handleApi.
        getCountryList();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void handleApi() {
        // Only the first element of the emitted list is read; an empty list leaves no countries.
        // The list is rebuilt on every emission.
        addAddressViewModel.countryListLiveData.observe(this, beanCountryModels -> {
            countries = new ArrayList<>();
            if (!beanCountryModels.isEmpty()) countries.addAll(beanCountryModels.get(0).getCountry());
            // Edit mode looks for the country whose code equals the stored country_id. If none
            // matches, nothing is pre-filled from the stored address and no cities are requested.
            if (getIntent().hasExtra("edit_data")) {
                for (int i = 0; i < countries.size(); i++) {
                    if (countries.get(i).getCountryCode().equals(userAddressModel.country_id)) {
                        txtCity.setText(City);
                        card_city.setBackground(getResources().getDrawable(R.drawable.selected_border));
                        // The stored city and neighbourhood ids are taken directly, so the form is
                        // complete even before the city and neighbourhood lists load.
                        cityId = userAddressModel.city_id;
                        txtNeighbourHood.setText(neighbour_name);
                        neighborhood_card.setBackground(getResources().getDrawable(R.drawable.selected_border));
                        neighbourhoodId = userAddressModel.neighbourhood_id;
                        countryCodeTV.setText("+" + userAddressModel.phoneCode);
                        // The limit comes from the matched country rather than the current store
                        // country. The length filter is set before the phone is re-set, because
                        // InputFilters also apply to setText and a longer stored number is cut to
                        // the limit.
                        defaultPhoneLimit = Integer.parseInt(countries.get(i).getPhoneNumberLimit());
                        edt_mobile_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(defaultPhoneLimit)});
                        edt_mobile_number.setText(userAddressModel.phone);
                        MageNative_txt_add_button.setEnabled(true);
                        MageNative_txt_add_button.setClickable(true);
                        MageNative_txt_add_button.setBackground(getDrawable(R.drawable.view_grey_back));
                        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
                            txtCountry.setText(countries.get(i).getLabelAr());
                        } else {
                            // Joining substring(0, 1) with substring(1) gives back the whole
                            // label; an empty label would make substring(0, 1) throw.
                            txtCountry.setText(String.format("%s%s", countries.get(i).getLabel().substring(0, 1), countries.get(i).getLabel().substring(1)));
                        }
                        card_country.setBackground(getResources().getDrawable(R.drawable.selected_border));
                        countryId = countries.get(i).getCountryCode();
                        spn_country.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, countries));
                        if (userAddressModel.isDefaultAddress != null && userAddressModel.isDefaultAddress.equals("1")) {
                            setAsDefaultCT.setChecked(true);
                        }
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.VISIBLE);
                        }
                        // Mode "1" makes addArabicCity find the stored City among the fetched
                        // cities and request that city's neighbourhoods.
                        getCity(countries.get(i).getCountryCode(), "1");
                        break;
                    }
                }
            } else {
                // New address: selects the store's current country, shows its dial code and
                // applies its phone limit.
                for (int i = 0; i < countries.size(); i++) {
                    if (countries.get(i).getCountryCode().equals(ViewUtils.getCurrentCountryData(this).getCountryCode())) {
                        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
                            txtCountry.setText(countries.get(i).getLabelAr());
                        } else {
                            txtCountry.setText(String.format("%s%s", countries.get(i).getLabel().substring(0, 1), countries.get(i).getLabel().substring(1)));
                        }
                        card_country.setBackground(getResources().getDrawable(R.drawable.selected_border));
                        countryId = countries.get(i).getCountryCode();
                        countryCodeTV.setText("+" + ViewUtils.getCountryDialCode(this));
                        defaultPhoneLimit = Integer.parseInt(countries.get(i).getPhoneNumberLimit());
                        // addressID is filled only from edit_data, so in this branch it stays
                        // empty and mode "0" is used, which loads cities without matching one.
                        if (Util.notNullEmpty(addressID)) {
                            getCity(countries.get(i).getCountryCode(), "1");
                        } else {
                            getCity(countries.get(i).getCountryCode(), "0");
                        }
                        spn_country.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, countries));
                        edt_mobile_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(defaultPhoneLimit)});
                        // Pre-fills the phone from the session when it holds a mobile number; the
                        // length filter set just above cuts it to the country's limit.
                        if (Util.notNullEmpty(ced_sessionManagement.getMobile()))
                            edt_mobile_number.setText(ced_sessionManagement.getMobile());
                        // The same local broadcast is sent at the end of each network callback in
                        // this class.
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                        break;
                    }
                }
            }
        });
    }

    private void setLabels() {
        head.setText(Util.setLabel(getApplicationContext(), getString(R.string.address), "address"));
        txt_add_button.setText(Util.setLabel(getApplicationContext(), getString(R.string.add_a_new_address), "add_a_new_address"));
        MageNative_FirstName_layout.setHint(Util.setLabel(getApplicationContext(), getString(R.string.name), "name"));
        MageNative_LastName.setHint(Util.setLabel(getApplicationContext(), getString(R.string.lastname), "lastname"));
        txtCountry.setText(Util.setLabel(getApplicationContext(), getString(R.string.country_star), "country_star"));
        txtCity.setText(Util.setLabel(getApplicationContext(), getString(R.string.city_star), "city_star"));
        txtNeighbourHood.setText(Util.setLabel(getApplicationContext(), getString(R.string.Neighbour), "neighborhood_star"));
        edt_name.setHint(Util.setLabel(getApplicationContext(), getString(R.string.FirstName), "firstname_star"));
        edtPostalCode.setHint(Util.setLabel(this, getResources().getString(R.string.Postal_code), "postal_code"));

        // The button's enabled state is not the final gate: each click runs validation, and the
        // request is sent only if it passes.
        MageNative_txt_add_button.setOnClickListener(view -> {
            if (validation()) {
                saveAddress();
            }

        });
    }


    private void initView() {
        edt_name = (EditText) findViewById(R.id.edt_name);
        card_lastname = findViewById(R.id.card_lastname);
        card_name = findViewById(R.id.card_name);
        postalCodeLL = findViewById(R.id.postalCodeLL);
        lastname_correct = (ImageView) findViewById(R.id.lastname_correct);
        MageNative_FirstName_layout = (TextInputLayout) findViewById(R.id.MageNative_FirstName_layout);
        MageNative_LastName_layout = (TextInputLayout) findViewById(R.id.MageNative_LastName_layout);
        mProgressBar = (DotProgressBar) findViewById(R.id.progress);
        lastname_error = (ImageView) findViewById(R.id.lastname_error);
        error = (ImageView) findViewById(R.id.error);
        MageNative_LastName = (EditText) findViewById(R.id.MageNative_LastName);
        edt_mobile_number = findViewById(R.id.edt_mobile_number);
        countryCodeTV = findViewById(R.id.countryCodeTV);
        name_correct = (ImageView) findViewById(R.id.name_correct);
        spn_country = (Spinner) findViewById(R.id.spn_country);
        spn_city = (Spinner) findViewById(R.id.spn_city);
        MageNative_ripple_effect = (MaterialRippleLayout) findViewById(R.id.MageNative_ripple_effect);
        spn_neighborhood = (Spinner) findViewById(R.id.spn_neighborhood);
        head = findViewById(R.id.head);
        defaultAddress = findViewById(R.id.defaultAddress);
        txt_add_button = findViewById(R.id.txt_add_button);
        card_country = findViewById(R.id.card_country);
        card_city = findViewById(R.id.card_city);
        neighborhood_card = findViewById(R.id.neighborhood_card);
        txtCountry = findViewById(R.id.txtCountry);
        setAsDefaultCT = findViewById(R.id.setAsDefaultCT);
        llSetAsDefault = findViewById(R.id.llSetAsDefault);
        edtPostalCode = findViewById(R.id.edtPostalCode);
        imgToolbarBack = findViewById(R.id.img_back_button);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        // Appends the customer id so the required-fields request targets the logged-in customer.
        requiredfieldurl = requiredfieldurl + session.getCustomerid();
        setClickEvents();
        // Arabic stores right-align the name fields and other stores left-align them.
        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
            edt_name.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            edt_name.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            MageNative_LastName.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            MageNative_LastName.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            edt_name.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            edt_name.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            MageNative_LastName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            MageNative_LastName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        }
        // LabelKey supplies the lookup key for the default-address caption.
        defaultAddress.setText(Util.setLabel(this, getResources().getString(R.string.set_as_default_address), LabelKey.SET_AS_DEFAULT_ADDRESS));
    }


    private void getRequireProfileData() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {

            @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
            @Override
            public void processFinish(Object s) throws JSONException {
                // A null response only hides the progress dots; no fields are filled and no
                // broadcast is sent.
                if (s == null) {
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    return;
                }

                String result = s.toString();

                JSONObject json = new JSONObject(result);

                // getString throws JSONException when "success" is absent, and processFinish
                // passes it on to its caller.
                String success = json.getString("success");
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                if (success.equals("true")) {
                    edt_name.setText(json.getString("firstname"));

                    MageNative_LastName.setText(json.getString("lastname"));

                    // An empty last name from the profile disables the ripple wrapper, and an
                    // empty first name disables the save button.
                    if (MageNative_LastName.getText().toString().isEmpty()) {

                        MageNative_ripple_effect.setEnabled(false);
                        MageNative_ripple_effect.setClickable(false);

                    }
                    if (edt_name.getText().toString().isEmpty()) {

                        MageNative_txt_add_button.setEnabled(false);
                        MageNative_txt_add_button.setClickable(false);
                    }

                    // optJSONArray returns null when "data" is missing or not an array, which
                    // skips the phone pre-fill.
                    JSONArray jsonArray = json.optJSONArray("data");

                    if (jsonArray != null) {

                        if (jsonArray.toString().equals("[]") || jsonArray.length() <= 0) {
                        } else {

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                // Only entries holding both mobile_numbers and value are read;
                                // when several match, the last one written to the phone field
                                // wins.
                                if (jsonObject.has("mobile_numbers") && jsonObject.has("value")) {


                                    // A stored number that starts with the dial code has the code
                                    // cut off. For example, with code "966" the value
                                    // "966512345678" becomes "512345678", and any other value is
                                    // shown unchanged.
                                    if (jsonObject.getString("value").startsWith(ViewUtils.getCountryDialCode(Ced_AddAddress.this))) {

                                        if (jsonObject.getString("value") != null && !jsonObject.getString("value").equals("")) {

                                            edt_mobile_number.setText(jsonObject.getString("value").substring(ViewUtils.getCountryDialCode(Ced_AddAddress.this).length()));
                                        }
                                    } else {
                                        if (jsonObject.getString("value") != null && !jsonObject.getString("value").equals("")) {

                                            edt_mobile_number.setText(jsonObject.getString("value"));
                                        }

                                    }
                                }
                            }

                            // Any non-empty data array enables the save button, whether or not a
                            // phone number was found.
                            MageNative_txt_add_button.setEnabled(true);
                            MageNative_txt_add_button.setClickable(true);
                            MageNative_txt_add_button.setBackground(getResources().getDrawable(R.drawable.view_grey_back));
                        }
                    }
                }
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            }


        }, Ced_AddAddress.this).execute(requiredfieldurl);

    }

    private void setClickEvents() {
        // The neighbourhood list exists only after a city has been picked and its neighbourhoods
        // have loaded. Before that, a tap shows a toast instead of the dialog.
        neighborhood_card.setOnClickListener(view -> {
                    if (beanStringValue != null && beanStringValue.size() > 0) {
                        showNeighbourHoodDialog(beanStringValue);
                    } else {

                        Toast.makeText(this, Util.setLabel(mActivity, getResources().getString(R.string.please_select_city), "please_select_city"), Toast.LENGTH_SHORT).show();
                    }

                }
        );

        card_city.setOnClickListener(view -> {
            // Both branches refill cities from citiesTemp when the sizes differ, so the dialog
            // opens with the full city list. Arabic locales get the locale-aware CityAdapter
            // dialog and other locales the English one.
            if (ced_sessionManagement_login.getStoreLocale().contains("ar")) {
                if (citiesTemp.size() != cities.size()) {
                    cities.clear();
                    cities.addAll(citiesTemp);
                }
                showCityDialog(cities);
            } else {
                if (citiesTemp.size() != cities.size()) {
                    cities.clear();
                    cities.addAll(citiesTemp);
                }
                showCityDialogEn(cities);
            }
        });

    }

    /**
     * Checks run in form order: first name, last name, phone, country, city and neighbourhood,
     * each trimmed or null-checked. Only when all six are present does the button get the black
     * ready background; the first missing one routes to disableButton.
     */
    final void setAddressButtonEnable() {
        if (edt_name.getText().toString().trim().length() > 0) {
            if (MageNative_LastName.getText().toString().trim().length() > 0) {
                if (edt_mobile_number.getText().toString().trim().length() > 0) {
                    if (countryId != null && !countryId.equals("")) {
                            if (cityId != null && !cityId.equals("")) {
                                if (neighbourhoodId != null && !neighbourhoodId.equals("")) {
                                    MageNative_txt_add_button.setEnabled(true);
                                    MageNative_txt_add_button.setClickable(true);
                                    MageNative_txt_add_button.setBackground(ContextCompat.getDrawable(this, R.drawable.black_popup_back));
                                } else {
                                    disableButton();
                                }
                            } else {
                                disableButton();
                            }
                    } else {
                        disableButton();                    }
                } else {
                    disableButton();
                }
            } else {
                disableButton();
            }
        } else {
            disableButton();
        }
    }
    /**
     * Switches the save button to the grey background; validation on click remains the final
     * check.
     */
    private void disableButton(){
        MageNative_txt_add_button.setEnabled(true);
        MageNative_txt_add_button.setClickable(true);
        MageNative_txt_add_button.setBackground(getDrawable(R.drawable.view_grey_back));

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void getCountryList() {
        // Country lookup is scoped to the login session's store id, and the result reaches the
        // handleApi observer.
        Model model = new Model();
        model.setStore_id(ced_sessionManagement_login.getStoreId());
        addAddressViewModel.callGetCountryListApi(model);
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    private void getCity(String countryCode, String mode) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        Log.d("TAG", "store id :" + StoreId);
        new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
            @Override
            public void processFinish(Object s) throws JSONException {
                // Progress is hidden before the null check, so a failed call still clears the
                // dots.
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                if (s == null) {
                    return;
                }
                // Without the extension add-on the app shows a not-found toast and restarts on
                // Ced_NoModule, with the task cleared.
                if (cedFunctionalityList.getExtensionAddon()) {
                    beanArabicCityArrayList = new ArrayList<>();
                    beanStringArCity = new ArrayList<>();
                    String result = s.toString();
                    JSONObject json = new JSONObject(result);
                    String success = json.getString("success");

                    if (success.equalsIgnoreCase("true")) {
                        Gson gson = new Gson();

                        // Gson maps the whole response onto CountryListModel, and its getCity list
                        // becomes the new city source.
                        CountryListModel gsonObject = gson.fromJson(result, CountryListModel.class);


                        // cities is replaced with a new list, and citiesTemp is refilled in place
                        // as the full backup.
                        cities = new ArrayList<>();

                        if (gsonObject.getCity() != null) {
                            cities.addAll(gsonObject.getCity());
                            citiesTemp.clear();
                            citiesTemp.addAll(cities);
                            // Runs after cities and citiesTemp are filled because it reads cities
                            // to build labels and, in mode "1", to find the stored city.
                            addArabicCity(mode);

                            // A StoreId containing "2" (for example "2" or "12") gets a plain
                            // spinner adapter over the city labels.
                            if (StoreId.contains("2")) {
                                spn_city.setAdapter(new ArrayAdapter<>(Ced_AddAddress.this, android.R.layout.simple_list_item_1, beanStringArCity));

                                spn_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });
                            }

                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.url_not_found), Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(getApplicationContext(), Ced_NoModule.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                }
                // The broadcast is sent whatever the outcome, except when the response was null.
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            }


        }, Ced_AddAddress.this).execute(getCountryCityURL + countryCode + "/store/" + StoreId);
    }

    @SuppressLint("InflateParams")
    private void addArabicCity(String mode) {
        // Labels are appended to the list getCity just recreated, so they match the order of
        // cities.
        for (int i = 0; i < cities.size(); i++) {
            beanStringArCity.add(cities.get(i).getLabel());
        }

        beanStringArCityTemp.clear();
        beanStringArCityTemp.addAll(beanStringArCity);
        try {
            // Edit mode looks up the city whose label equals City exactly and requests its
            // neighbourhoods; only the first match is used.
            if (mode.equals("1")) {
                if (Util.notNullEmpty(cities)) {
                    for (int i = 0; i < cities.size(); i++) {

                        if (cities.get(i).getLabel().equals(City)) {
                            getNeighbourhood(cities.get(i).getValue());
                            cityCalled = true;
                            break;
                        }
                    }
                }
                if (Util.notNullEmpty(cities) && !cityCalled) {
                    for (int i = 0; i < cities.size(); i++) {
                        if (cities.get(i).getLabel().equals(City)) {
                            getNeighbourhood(cities.get(i).getValue());
                            Log.e("MY_TAG_NEIGHBOUR", "NEIGHBOUR DATA == " + cities.get(i).getValue());
                            break;
                        }
                    }
                }
            }

            // Hides progress here too, since neighbourhood loading brings up its own indicator.
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the neighbourhoods for one city id and rebuilds neighbours, beanStringValue and
     * beanArabicNeighbourArrayList together, so their indexes line up.
     */
    private void getNeighbourhood(String city_id) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void processFinish(Object s) throws JSONException {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                // A null response skips all parsing and the broadcast, so the previous
                // neighbourhood lists stay in place.
                if (s != null) {
                    String result = s.toString();
                    beanArabicNeighbourArrayList = new ArrayList<>();
                    JSONObject json = new JSONObject(result);
                    String success = json.getString("success");
                    if (success.equalsIgnoreCase("true")) {


                        Gson gson = new Gson();
                        NighberhoodModel gsonObject = gson.fromJson(result, NighberhoodModel.class);

                        neighbours = new ArrayList<>();
                        neighbours.clear();

                        // A response whose neighbours list is null makes addAll throw a
                        // NullPointerException.
                        neighbours.addAll(gsonObject.getNeighbours());


                        beanStringValue = new ArrayList<>();
                        // A StoreId containing "2" uses Arabic labels; otherwise the plain labels
                        // are shown and matched.
                        if (StoreId.contains("2")) {
                            for (int j = 0; j < neighbours.size(); j++) {
                                beanArabicNeighbourArrayList.add(new BeanArabicNeighbour(neighbours.get(j).getValue(), neighbours.get(j).getArabicLabel()));
                                beanStringValue.add(neighbours.get(j).getArabicLabel());

                                // In edit mode, a label equal to the stored neighbour_name
                                // recovers its id. With duplicate labels the last match wins.
                                if (userAddressModel != null) {
                                    if (userAddressModel.neighbour_name != null && !userAddressModel.neighbour_name.equals("") && userAddressModel.neighbour_name.equals(neighbours.get(j).getArabicLabel())) {
                                        neighbourhoodId = neighbours.get(j).getValue();
                                    }
                                }
                            }
                        } else {
                            for (int j = 0; j < neighbours.size(); j++) {
                                beanArabicNeighbourArrayList.add(new BeanArabicNeighbour(neighbours.get(j).getValue(), neighbours.get(j).getLabel()));
                                beanStringValue.add(neighbours.get(j).getLabel());
                                if (userAddressModel != null) {
                                    if (userAddressModel.neighbour_name != null && !userAddressModel.neighbour_name.equals("") && userAddressModel.neighbour_name.equals(neighbours.get(j).getLabel())) {
                                        neighbourhoodId = neighbours.get(j).getValue();
                                    }
                                }
                            }
                        }

                        spn_neighborhood.setAdapter(new ArrayAdapter<>(Ced_AddAddress.this, android.R.layout.simple_list_item_1, beanStringValue));

                        spn_neighborhood.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                        // The neighbourhood id may have just been recovered, so the button state
                        // is checked again.
                        setAddressButtonEnable();
                    }
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                }
            }
        }, Ced_AddAddress.this).execute(neighbour_name_url + city_id);

    }

    /**
     * Finishes explicitly after onBackPressed.
     */
    public void backClick(View view) {
        onBackPressed();
        finish();
    }

    /**
     * Checks stop at the first failure, which focuses its field where there is one and shows a
     * toast. The order is first name, last name, phone present, phone length, city label,
     * neighbourhood label, then postal code.
     */
    private boolean validation() {
        if (Validator.isEmptyStr(edt_name.getText().toString().trim())) {
            edt_name.requestFocus();
            Toast.makeText(mActivity, getString(R.string.please_enter_first_name), Toast.LENGTH_SHORT).show();
            return false;
        } else if (Validator.isEmptyStr(MageNative_LastName.getText().toString().trim())) {
            MageNative_LastName.requestFocus();
            Toast.makeText(mActivity, getString(R.string.please_enter_last_name), Toast.LENGTH_SHORT).show();
            return false;
        } else if (Validator.isEmptyStr(edt_mobile_number.getText().toString())) {
            edt_mobile_number.requestFocus();
            Toast.makeText(mActivity, getString(R.string.please_enter_mobile_number), Toast.LENGTH_SHORT).show();
            return false;
        } else if (edt_mobile_number.getText().toString().length() != defaultPhoneLimit) {
            edt_mobile_number.requestFocus();
            Toast.makeText(mActivity, getString(R.string.please_enter_valid_mobile_number), Toast.LENGTH_SHORT).show();
            return false;
        } else if (City.equals("")) {
            Toast.makeText(this, Util.setLabel(mActivity, getResources().getString(R.string.please_select_city), "please_select_city"), Toast.LENGTH_SHORT).show();
            return false;
        } else if (neighbour_name.equals("")) {
            Toast.makeText(this, Util.setLabel(mActivity, getResources().getString(R.string.please_select_neighbour), "please_select_neighbour"), Toast.LENGTH_SHORT).show();
           return false;
        } else {
            // Postal code is optional; when given, its trimmed length must be 5 to 10, so "1234"
            // fails and "12345" passes.
            if (!edtPostalCode.getText().toString().trim().equals("")) {
                if (edtPostalCode.getText().toString().trim().length() >= 5 && edtPostalCode.getText().toString().trim().length() <= 10) {
                    return true;
                } else {
                    edtPostalCode.requestFocus();
                    Toast.makeText(this, Util.setLabel(mActivity, getResources().getString(R.string.please_enter_postal_code), "please_enter_postal_code"), Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                return true;
            }
        }
    }

    private void saveAddress() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        try {
            // Email comes from the session's user details map under the key "Email".
            hashMap.put("email", session.getUserDetails().get("Email"));
            hashMap.put("firstname", edt_name.getText().toString().trim());
            hashMap.put("lastname", MageNative_LastName.getText().toString().trim());
            hashMap.put("street", "testing");
            hashMap.put("neighbour_name", neighbour_name);
            hashMap.put("city", City);
            hashMap.put("country_id", "SA");
            hashMap.put("telephone", edt_mobile_number.getText().toString());
            hashMap.put("hashkey", session.getHahkey());
            hashMap.put("customer_id", session.getCustomerid());
            // The check box state becomes "1" or "0".
            if (setAsDefaultCT.isChecked()) {
                hashMap.put("is_default", "1");
            } else {
                hashMap.put("is_default", "0");
            }
            hashMap.put("address_id", addressID);
            hashMap.put("city_id", cityId);
            hashMap.put("neighbour_id", neighbourhoodId);
            // JSONObject.put replaces an existing key, so country_id is sent as countryId.
            hashMap.put("country_id", countryId);
            hashMap.put("postcode",edtPostalCode.getText().toString().trim());
            // store_id is written only when the session has one. Because hashMap is reused, a
            // value from an earlier save stays otherwise.
            if (session.getStoreId() != null) {
                hashMap.put("store_id", session.getStoreId());
            }
            Ced_ClientRequestResponseRest http = new Ced_ClientRequestResponseRest(s -> {
                // A null response only hides progress; there is no toast and no broadcast.
                if (s == null) {
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    return;
                }
                result = s.toString();
                JSONObject json;
                try {
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    json = new JSONObject(result);
                    // Success is read from data.customer[0].status; a different shape throws
                    // JSONException, which the catch below handles.
                    JSONArray array = json.getJSONObject("data").getJSONArray("customer");
                    if (array.getJSONObject(0).getString("status").equals("success")) {

                        // Without the add-on a successful save still leads to the not-found
                        // screen, as in getCity.
                        if (cedFunctionalityList.getExtensionAddon()) {

                            if (Util.notNullEmpty(addressID)) {
                                Toast.makeText(this, Util.setLabel(mActivity, getString(R.string.address_edited_successfully), "address_edited_successfully"), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(this, Util.setLabel(mActivity, getString(R.string.address_added_successfully), "address_added_successfully"), Toast.LENGTH_SHORT).show();
                            }

                            // Navigation after saving follows this precedence: first address from
                            // checkout, add_address, from_checkout, the BillingShippingAddress
                            // source, and finally a fresh address list.
                            if (is_first_add_address_from_checkout != null && is_first_add_address_from_checkout.equals("true")) {
                                // Sets a flag on the application class before closing, so the
                                // caller can refresh the cart.
                                MyApplicationClass.viewCartApiCall = true;
                                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                finish();
                            } else if (add_address != null && add_address.equals("true")) {
                                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                finish();
                            } else if (from_checkout != null && from_checkout.equals("true")) {

                                Intent intent = new Intent(Ced_AddAddress.this, AddressListActivity.class);
                                // skipshipping is a field not declared in this class; it is
                                // forwarded unchanged.
                                intent.putExtra("ishavingdownloadableonly", skipshipping);
                                intent.putExtra("oldCheckOutResponse", oldCheckOutResponse);
                                intent.putExtra("isFromAccount", isFromAccount);
                                intent.putExtra("key_is_try_true", isTryFree);
                                startActivity(intent);

                                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                finish();
                            } else if (isFrom != null && isFrom.equals("BillingShippingAddress")) {
                                finish();
                            } else {
                                // The fallback clears the task and opens the address list with
                                // call_tag "1".
                                Intent intent = new Intent(Ced_AddAddress.this, AddressListActivity.class);
                                intent.putExtra("call_tag", "1");
                                intent.putExtra("oldCheckOutResponse", oldCheckOutResponse);
                                intent.putExtra("isFromAccount", isFromAccount);
                                intent.putExtra("key_is_try_true", isTryFree);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                finish();
                            }

                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.url_not_found), Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getApplicationContext(), Ced_NoModule.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        }

                    } else {
                        // A non-success status shows the server's message text and keeps the form
                        // open.
                        Toast.makeText(Ced_AddAddress.this, array.getJSONObject(0).get("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                } catch (JSONException e) {
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                    e.printStackTrace();
                }


            }, Ced_AddAddress.this, "POST", hashMap.toString());
            http.execute(SAVE_ADDRESS);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Country picker dialog. Picking a country resets the city, neighbourhood and phone, applies
     * the new dial code and length limit, and reloads cities in mode "0".
     */
    public void showCountryDialog(ArrayList<BeanCountryModel.Country> countries) {
        final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_country_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getDecorView().startAnimation(AnimationUtils.loadAnimation(Ced_AddAddress.this, R.anim.push_up_in));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        AutoCompleteTextView MageNative_search = dialog.findViewById(R.id.MageNative_search);
        ImageView cancel = dialog.findViewById(R.id.cancel);
        RecyclerView rvCountries = dialog.findViewById(R.id.rvList);
        LinearLayout search_section = dialog.findViewById(R.id.search_section);

        txtTitle.setText(Util.setLabel(this, getString(R.string.select_your_country), "select_your_country"));
        MageNative_search.setHint(Util.setLabel(this, getString(R.string.search_country), "search_country"));
        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
            MageNative_search.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            MageNative_search.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        // The adapter gets the locale and the current country code, and the search box filters its
        // list through filter.
        countryAdapter = new CountryAdapter(mActivity, mActivity, countries, ced_sessionManagement_login.getStoreLocale(), country.getCountryCode());
        rvCountries.setAdapter(countryAdapter);
        countryAdapter.SetOnItemClickListener((position, countryModel) -> {

            if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
                txtCountry.setText(countryModel.getLabelAr());
            } else {

                txtCountry.setText(String.format("%s%s", countryModel.getLabel().substring(0, 1), countryModel.getLabel().substring(1)));
            }
            // country is replaced so the phone watcher's Saudi rule follows the picked country.
            country = countryModel;
            countryId = countryModel.getCountryCode();
            card_country.setBackground(getResources().getDrawable(R.drawable.selected_border));
            card_city.setBackground(getResources().getDrawable(R.drawable.black_editext_border));
            neighborhood_card.setBackground(getResources().getDrawable(R.drawable.black_editext_border));
            txtCity.setText(Util.setLabel(getApplicationContext(), getString(R.string.city), "city_star"));
            txtNeighbourHood.setText(Util.setLabel(getApplicationContext(), getString(R.string.Neighbour), "neighborhood"));
            countryCodeTV.setText("+" + countryModel.getPhoneCode());
            // Clearing beanStringValue makes the neighbourhood card refuse to open until new
            // neighbourhoods load.
            beanStringValue = new ArrayList<>();
            beanArabicCityArrayList = new ArrayList<>();
            City = "";
            neighbour_name = "";
            // The limit is read from the passed list by the adapter's position.
            defaultPhoneLimit = Integer.parseInt(countries.get(position).getPhoneNumberLimit());
            edt_mobile_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(defaultPhoneLimit)});
            // Clearing the phone also passes through the phone watcher, which resets the border.
            edt_mobile_number.setText("");

            getCity(countryModel.getCountryCode(), "0");
            setAddressButtonEnable();
            dialog.dismiss();
        });
        MageNative_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (MageNative_search.getText().toString().length() < 1) {
                    cancel.setVisibility(View.GONE);
                } else {
                    cancel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-filters the full countries field, so deleting characters widens the
                // results again.
                filter(s.toString());
            }
        });

        cancel.setOnClickListener(view -> {
            MageNative_search.setText("");
            cancel.setVisibility(View.GONE);
            // toggleSoftInput flips the keyboard, showing it if hidden and hiding it if shown.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        });
    }

    /**
     * Case-insensitive substring match on the Arabic or plain label, depending on the store
     * locale. An empty query matches every country.
     */
    private void filter(String s) {
        ArrayList<BeanCountryModel.Country> filterCountries = new ArrayList<>();
        for (BeanCountryModel.Country country : countries) {
            if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
                if (country.getLabelAr().toLowerCase().contains(s.toLowerCase()) || country.getLabelAr().toUpperCase().contains(s.toUpperCase())) {
                    Log.e("myTag", "Name  == " + country);
                    filterCountries.add(country);
                }
            } else {
                if (country.getLabel().toLowerCase().contains(s.toLowerCase()) || country.getLabel().toUpperCase().contains(s.toUpperCase())) {
                    Log.e("myTag", "Name  == " + country);
                    filterCountries.add(country);
                }
            }
        }
        countryAdapter.filterList(filterCountries);
    }

    /**
     * City picker for Arabic locales. A pick stores the label and id, resets the neighbourhood,
     * and requests neighbourhoods for the new city.
     */
    public void showCityDialog(ArrayList<Country> arrayCity) {
        final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_country_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        (dialog.getWindow().getDecorView()).startAnimation(AnimationUtils.loadAnimation(Ced_AddAddress.this, R.anim.push_up_in));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        AutoCompleteTextView MageNative_search = dialog.findViewById(R.id.MageNative_search);
        ImageView cancel = dialog.findViewById(R.id.cancel);
        RecyclerView rvCountries = dialog.findViewById(R.id.rvList);
        LinearLayout search_section = dialog.findViewById(R.id.search_section);

        txtTitle.setText(Util.setLabel(this, getString(R.string.select_city), "select_city"));
        MageNative_search.setHint(Util.setLabel(this, getString(R.string.search), "search_ar"));
        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
            MageNative_search.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            MageNative_search.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }

        cityAdapter = new CityAdapter(mActivity, mActivity, ced_sessionManagement_login.getStoreLocale(), arrayCity);

        rvCountries.setAdapter(cityAdapter);
        cityAdapter.SetOnItemClickListener((position, value) -> {

            txtCity.setText(value.getLabel());
            txtNeighbourHood.setText(Util.setLabel(getApplicationContext(), getString(R.string.Neighbour), "neighborhood"));
            neighborhood_card.setBackground(getResources().getDrawable(R.drawable.black_editext_border));
            // The old neighbourhood choice is cleared so validation demands a new one for this
            // city.
            neighbour_name = "";

            beanStringValue = new ArrayList<>();
            City = value.getLabel();
            cityId = value.getValue();
            getNeighbourhood(cityId);

            card_city.setBackground(getResources().getDrawable(R.drawable.selected_border));

            // cities is restored from citiesTemp so the next dialog opens unfiltered.
            cities.clear();
            cities.addAll(citiesTemp);
            setAddressButtonEnable();
            dialog.dismiss();
        });
        MageNative_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (MageNative_search.getText().toString().length() < 1) {
                    cancel.setVisibility(View.GONE);
                } else {
                    cancel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // cities is restored before each filter, so every query runs against the full
                // list.
                cities.clear();
                cities.addAll(citiesTemp);
                filterCity(s.toString());
            }
        });

        cancel.setOnClickListener(view -> {
            MageNative_search.setText("");
            cancel.setVisibility(View.GONE);
            cities.clear();
            cities.addAll(citiesTemp);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        });
    }

    /**
     * City picker for other locales. Same flow as showCityDialog, but it uses CityAdapterEn, whose
     * constructor takes no locale, and it requests neighbourhoods after the dialog is dismissed.
     */
    public void showCityDialogEn(ArrayList<Country> arrayCity) {
        final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_country_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((ViewGroup) dialog.getWindow().getDecorView()).startAnimation(AnimationUtils.loadAnimation(Ced_AddAddress.this, R.anim.push_up_in));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        AutoCompleteTextView MageNative_search = dialog.findViewById(R.id.MageNative_search);
        ImageView cancel = dialog.findViewById(R.id.cancel);
        RecyclerView rvCountries = dialog.findViewById(R.id.rvList);
        LinearLayout search_section = dialog.findViewById(R.id.search_section);

        txtTitle.setText(Util.setLabel(this, getString(R.string.select_city), "select_city"));
        MageNative_search.setHint(Util.setLabel(this, getString(R.string.search), "search"));

        cityAdapterEn = new CityAdapterEn(mActivity, mActivity, arrayCity);

        rvCountries.setAdapter(cityAdapterEn);
        cityAdapterEn.SetOnItemClickListener((position, value) -> {

            txtCity.setText(value.getLabel());
            City = value.getLabel();
            cityId = value.getValue();
            card_city.setBackground(getResources().getDrawable(R.drawable.selected_border));
            txtNeighbourHood.setText(Util.setLabel(getApplicationContext(), getString(R.string.Neighbour), "neighborhood"));
            // beanStringValue is emptied so the neighbourhood dialog waits for the new city's
            // list.
            beanStringValue = new ArrayList<>();
            neighborhood_card.setBackground(getResources().getDrawable(R.drawable.black_editext_border));
            setAddressButtonEnable();
            cities.clear();
            cities.addAll(citiesTemp);
            dialog.dismiss();

            getNeighbourhood(value.getValue());
        });
        MageNative_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (MageNative_search.getText().toString().length() < 1) {
                    cancel.setVisibility(View.GONE);
                } else {
                    cancel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                cities.clear();
                cities.addAll(citiesTemp);
                filterCityEn(s.toString());

            }
        });

        cancel.setOnClickListener(view -> {
            MageNative_search.setText("");
            cancel.setVisibility(View.GONE);
            cities.clear();
            cities.addAll(citiesTemp);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        });
    }

    /**
     * Keeps the cities whose label contains the query, case-insensitively, and hands the result to
     * the adapter; cities itself is left unchanged.
     */
    private void filterCity(String s) {
        ArrayList<Country> cityArrayList = new ArrayList<>();
        for (Country city : cities) {

            if (city.getLabel().toLowerCase().contains(s.toLowerCase()) || city.getLabel().toUpperCase().contains(s.toUpperCase())) {
                cityArrayList.add(city);
            }
        }
        cityAdapter.filterList(cityArrayList);
    }

    /**
     * Same match as filterCity, applied to the English city adapter.
     */
    private void filterCityEn(String s) {
        ArrayList<Country> cityArrayList = new ArrayList<>();
        for (Country city : cities) {

            if (city.getLabel().toLowerCase().contains(s.toLowerCase()) || city.getLabel().toUpperCase().contains(s.toUpperCase())) {
                cityArrayList.add(city);
            }
        }
        cityAdapterEn.filterList(cityArrayList);
    }

    /**
     * Neighbourhood picker over the label list. Picking one stores its label and looks up its id
     * in neighbours through the label's position.
     */
    public void showNeighbourHoodDialog(ArrayList<String> neighbourhoodArray) {
        final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_country_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((ViewGroup) dialog.getWindow().getDecorView()).startAnimation(AnimationUtils.loadAnimation(Ced_AddAddress.this, R.anim.push_up_in));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        AutoCompleteTextView MageNative_search = dialog.findViewById(R.id.MageNative_search);
        ImageView cancel = dialog.findViewById(R.id.cancel);
        RecyclerView rvCountries = dialog.findViewById(R.id.rvList);
        LinearLayout search_section = dialog.findViewById(R.id.search_section);
        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
            MageNative_search.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            MageNative_search.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }

        txtTitle.setText(Util.setLabel(this, getString(R.string.select_neighborhood), "select_neighborhood"));

        // The hint key depends on StoreId being exactly "ar", not on the store locale.
        if (StoreId.equals("ar")) {
            MageNative_search.setHint(Util.setLabel(this, getString(R.string.search), "search_ar"));
        } else {
            MageNative_search.setHint(Util.setLabel(this, getString(R.string.search), "search"));
        }

        neighbourhoodAdapter = new NeighbourhoodAdapter(mActivity, mActivity, ced_sessionManagement_login.getStoreLocale(),
                neighbourhoodArray);

        rvCountries.setAdapter(neighbourhoodAdapter);
        neighbourhoodAdapter.SetOnItemClickListener((position, value) -> {
            txtNeighbourHood.setText(value);
            neighbour_name = value;
            // The label's index in the full label list indexes neighbours, the list loaded by the
            // last getNeighbourhood response.
            neighbourhoodId = neighbours.get(beanStringValue.indexOf(value)).getValue();
            neighborhood_card.setBackground(getResources().getDrawable(R.drawable.selected_border));
            // The button is enabled before the re-check, and its background is then forced to the
            // ready drawable after setAddressButtonEnable has run.
            MageNative_txt_add_button.setEnabled(true);
            MageNative_txt_add_button.setClickable(true);
            setAddressButtonEnable();
            MageNative_txt_add_button.setBackground(getDrawable(R.drawable.black_popup_back));
            dialog.dismiss();
        });

        MageNative_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (MageNative_search.getText().toString().length() < 1) {
                    cancel.setVisibility(View.GONE);
                } else {
                    cancel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filterNeighbour(s.toString());
            }
        });

        cancel.setOnClickListener(view -> {
            MageNative_search.setText("");
            cancel.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        });
    }

    /**
     * Filters labels from the full beanStringValue, case-insensitively. The picked label is mapped
     * back with indexOf on the full list, so picks from a filtered list still find the right id;
     * with duplicate labels the first one's id is used.
     */
    private void filterNeighbour(String s) {
        ArrayList<String> cityArrayList = new ArrayList<>();
        for (String country : beanStringValue) {

            if (country.toLowerCase().contains(s.toLowerCase()) || country.toUpperCase().contains(s.toUpperCase())) {
                Log.e("myTag", "Name  == " + country);
                cityArrayList.add(country);
            }
        }
        neighbourhoodAdapter.filterList(cityArrayList);
    }

    @Override
    protected void onResume() {
        // Marks the options menu for rebuilding whenever the screen resumes.
        invalidateOptionsMenu();
        super.onResume();
    }
}
