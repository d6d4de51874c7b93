/*
 * Lets the user pick a store language, a country and a gender on one screen, then apply the
 * choice. onCreate reads the session store id and the country in effect, and initView wires the
 * views and labels. initView also starts the language-list request and, when needed, the
 * country-list request. handleApi observes the view model's LiveData to build the language and
 * country lists and to react to the set-store reply. Tapping a language, country or gender writes
 * session, Pref or Realm data at once. Apply and back both go through backFunctionality, which may
 * show a confirmation dialog or call the set-store API; on success that call restarts
 * Ced_MainActivity in a fresh task.
 */
package com.fennetor.country_language;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.fennetor.GenderSelection.GenderAdapter;
import com.fennetor.GenderSelection.adapter.CountrySelectionAdapter;
import com.fennetor.GenderSelection.adapter.LanguageAdapter;
import com.fennetor.base.model.BeenGenderSelection;
import com.fennetor.base.model.Model;
import com.fennetor.country_selection.model.BeanCountryModel;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_Load_Language;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_Activity.SettingsActivity;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.model.LanguageListModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.RealmManager;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.realmDataBase.CountryDBModel;
import com.fennetor.viewmodel.BaseViewModelFactory;
import com.fennetor.viewmodel.SettingsViewModel;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public class CountryAndLanguageActivity extends SettingsActivity{

    private SettingsViewModel settingsViewModel;
    /**
     * Store id read from the session in onCreate; backFunctionality compares storeId against it to
     * decide whether the language was changed.
     */
    private String preSelectedStoreId = "";
    /**
     * Store id of the language tapped last; it stays empty until a tap, and backFunctionality
     * treats empty the same as unchanged.
     */
    private String storeId = "";
    /**
     * Language part of the locale code from a successful set-store reply, e.g. "en_US" gives "en".
     */
    private String languageCode = "";
    private RecyclerView recycleViewLanguage, recyclerViewCountry,recyclerViewGender;
    private LanguageAdapter languageAdapter;
    private CountrySelectionAdapter countrySelectionAdapter;
    private GenderAdapter genderAdapter;
    /**
     * StoreData tapped last; it is null until a language tap, and it is what saveLanguage sends
     * and the set-store observer reads.
     */
    private LanguageListModel.StoreData storeData;
    /**
     * Country tapped last in the country list; when non-null, apply and back show the confirmation
     * dialog instead of closing directly.
     */
    private CountryDBModel country;
    private Ced_SessionManagement_login cedSessionManagementLogin;
    private RealmManager realmManager;
    private AppCompatTextView txtLanguage;
    private AppCompatTextView txtChooseShoppingLBL;
    private AppCompatTextView txt_choose_country;
    private LinearLayoutCompat llCountryView;
    private Ced_Load_Language cedLoad_language;
    private DotProgressBar mProgressBar;
    private LinearLayoutCompat llMain,llToolBar;
    private AppCompatImageView imageBackBtn;
    private RelativeLayout relActionBar;
    private AppCompatTextView txtHeaderTitle,applyButton;
    /**
     * Country in effect when the screen opened; setCountryAdapter marks the matching Realm row
     * before showing the list.
     */
    BeanCountryModel.Country oldSelectedCountry;

    /**
     * Width of llMain measured after the first layout pass and handed to LanguageAdapter; it is
     * still 0 if the language reply arrives before layout.
     */
    private int width = 0;

    /**
     * Screen-owned copies of the first four gender entries; the click handler flips their selected
     * flags in place.
     */
    private ArrayList<BeenGenderSelection> genderSelectionArrayList = new ArrayList<>();

    /**
     * The order matters: session, Realm and view model must exist before initView, because
     * initView reads them and registers the LiveData observers through handleApi.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_country_and_language);
        cedSessionManagementLogin = new Ced_SessionManagement_login(getApplicationContext());
        cedLoad_language = new Ced_Load_Language();
        realmManager = RealmManager.getInstance();
        settingsViewModel = new BaseViewModelFactory().create(SettingsViewModel.class);
        // Captured before any tap can change the Realm selection, so it keeps the country that was
        // in effect on entry.
        oldSelectedCountry = ViewUtils.getCurrentCountryData(CountryAndLanguageActivity.this);
        preSelectedStoreId = cedSessionManagementLogin.getStoreId();
        initView();
        getLinearLayoutWidth();
    }

    /**
     * Binds views, applies labels, starts the language request and builds the gender list. The
     * country section is shown only when the Realm setting is "1"; a missing setting defaults to
     * "0" and hides it. Cached country rows are shown at once; otherwise they are fetched and
     * shown when the reply arrives.
     */
    private void initView() {
        recycleViewLanguage = findViewById(R.id.recycleViewLanguage);
        recyclerViewGender = findViewById(R.id.recyclerViewGender);
        recyclerViewCountry = findViewById(R.id.recyclerViewCountry);
        llCountryView = findViewById(R.id.llCountryView);
        txtLanguage = findViewById(R.id.txtLanguage);
        txtChooseShoppingLBL = findViewById(R.id.txtChooseShoppingLBL);
        txt_choose_country = findViewById(R.id.txt_choose_country);
        mProgressBar = findViewById(R.id.progress);
        llMain = findViewById(R.id.llMain);
        imageBackBtn = findViewById(R.id.imageBackBtn);
        relActionBar = findViewById(R.id.relActionBar);
        txtHeaderTitle = findViewById(R.id.txtHeaderTitle);
        applyButton = findViewById(R.id.applyButton);
        llToolBar = findViewById(R.id.llToolBar);
        setLabel();
        callGetLanguageListApi();
        setGenderAdapter();
        if (Objects.equals(realmManager.getSetting(AppConstant.IS_COUNTRY_SELECTION_ALLOW, "0"), "1")) {
            if (realmManager.getCountryArrayList().size() > 0) {
               setCountryAdapter();
            } else {
                getAllCountryList();
            }
            llCountryView.setVisibility(View.VISIBLE);
        }else {
            llCountryView.setVisibility(View.GONE);
        }
        // Observers are registered after the requests start; an observer only receives values once
        // this activity is at least started, so no reply is handled before the screen is visible.
        handleApi();
        imageBackBtn.setOnClickListener(view -> { onBackPressed(); });
        // The back icon goes through onBackPressed, which also calls backFunctionality, so both
        // buttons follow the same confirm-or-save logic.
        applyButton.setOnClickListener(view -> { backFunctionality(); });
    }

    /**
     * Builds a horizontal gender list from new BeenGenderSelection objects filled from the Realm
     * entries, so toggling selection here changes only these copies.
     */
    private void setGenderAdapter() {
        recyclerViewGender.setLayoutManager(new LinearLayoutManager(CountryAndLanguageActivity.this, RecyclerView.HORIZONTAL, false));
        genderSelectionArrayList.clear();
        // Only the first four gender entries are shown
        for(int x =0 ; x < realmManager.getGenderSelectionArray().size() ; x++){
            if(x < 4) {
                BeenGenderSelection beenGenderSelection = new BeenGenderSelection();
                beenGenderSelection.setId(realmManager.getGenderSelectionArray().get(x).getId());
                beenGenderSelection.setTitle(realmManager.getGenderSelectionArray().get(x).getTitle());
                beenGenderSelection.setTitle_ar(realmManager.getGenderSelectionArray().get(x).getTitle_ar());
                beenGenderSelection.setSelected(realmManager.getGenderSelectionArray().get(x).isSelected());
                genderSelectionArrayList.add(beenGenderSelection);
            }
        }
        genderAdapter = new GenderAdapter(CountryAndLanguageActivity.this,cedSessionManagementLogin.getStoreLocale(), genderSelectionArrayList,false);
        recyclerViewGender.setAdapter(genderAdapter);
        // Single selection: each entry's flag becomes whether its id equals the tapped id. The id,
        // title and Arabic title are written to Pref right away, not on apply.
        genderAdapter.SetOnItemClickListener((position, obj) -> {
            for (int y = 0; y < genderSelectionArrayList.size(); y++) {
                genderSelectionArrayList.get(y).setSelected(genderSelectionArrayList.get(y).getId().equals(obj.getId()));
            }
            genderAdapter.notifyDataSetChanged();
            Pref.setValue(getApplicationContext(), AppConstant.SELECTED_GENDER, String.valueOf(obj.getId()));
            Pref.setValue(getApplicationContext(), AppConstant.SELECTED_GENDER_NAME, String.valueOf(obj.getTitle()));
            Pref.setValue(getApplicationContext(), AppConstant.SELECTED_GENDER_NAME_AR, String.valueOf(obj.getTitle_ar()));
        });
    }

    /**
     * Each label comes from Util.setLabel with a string resource as default and a label key.
     * Locale "ar" turns the toolbar and main layout RTL with the mirrored back icon; any other
     * locale uses LTR. Also rerun on configuration changes.
     */
    private void setLabel() {
        txtHeaderTitle.setText(Util.setLabel(this, getResources().getString(R.string.language_and_country), LabelKey.LANGAUGE_AND_COUNTRY));
        txtLanguage.setText(Util.setLabel(this, getResources().getString(R.string.language), LabelKey.LANGUAGE));
        txtChooseShoppingLBL.setText(Util.setLabel(this, getResources().getString(R.string.choose_shopping_for), LabelKey.CHOOSE_SHOPPING_FOR));
        txt_choose_country.setText(Util.setLabel(this, getResources().getString(R.string.choose_country), LabelKey.CHOOSE_COUNTRY));
        applyButton.setText(Util.setLabel(this, getResources().getString(R.string.apply),"apply"));
        if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
            llToolBar.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            imageBackBtn.setImageResource(R.drawable.icon_back_white_round_rtl);
            llMain.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            llToolBar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            imageBackBtn.setImageResource(R.drawable.icon_back_white);
            llMain.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * Shows the progress bar, which the languageListLiveData observer hides when the reply
     * arrives.
     */
    private void callGetLanguageListApi() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        settingsViewModel.callLanguageListApi();
    }

    /**
     * Requests countries for the session's store id; version and platform fields are added only
     * when MyApplicationClass.isVersionAndPlatformPass is set. The reply is handled by the
     * getAllCountryList observer in handleApi.
     */
    public void getAllCountryList() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        Model model =new Model();
        model.setStore_id(cedSessionManagementLogin.getStoreId());
        if(MyApplicationClass.isVersionAndPlatformPass ){
            model.setAppVersion("4.8.0");
            model.setRequestPlatform("android");
        }
        settingsViewModel.getAllCountryList(model);
    }

    /**
     * Registers three observers: the language list, the country list and the set-store reply, each
     * driving the matching part of the screen.
     */
    private void handleApi() {
        settingsViewModel.languageListLiveData.observe(this, languageListArray -> {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            // Only the first element's store data is used. The shared static list is cleared and
            // refilled, so anything else reading MyApplicationClass.storeDataArrayList sees the
            // new contents.
            if (languageListArray != null && !languageListArray.isEmpty() && languageListArray.get(0) != null) {
                MyApplicationClass.storeDataArrayList.clear();
                MyApplicationClass.storeDataArrayList.addAll(languageListArray.get(0).getStoreData());
                // Marks the store matching the session id as selected; other entries keep the flag
                // they came with.
                for (int x = 0; x < MyApplicationClass.storeDataArrayList.size(); x++) {
                    if (MyApplicationClass.storeDataArrayList.get(x).getStoreId().equals(cedSessionManagementLogin.getStoreId())) {
                        MyApplicationClass.storeDataArrayList.get(x).setSelected(true);
                    }
                }
                recycleViewLanguage.setLayoutManager(new LinearLayoutManager(CountryAndLanguageActivity.this, RecyclerView.HORIZONTAL, false));
                languageAdapter = new LanguageAdapter(CountryAndLanguageActivity.this, CountryAndLanguageActivity.this, width, cedSessionManagementLogin.getStoreLocale(), MyApplicationClass.storeDataArrayList, false);
                recycleViewLanguage.setAdapter(languageAdapter);
                // On tap, the tapped store is selected by store id and the language switches at
                // once. Store id "2" saves "2" and "ar" in the session; any other id saves "1" and
                // "en". For example, tapping store "3" stores "1"/"en" in the session while the
                // storeId field keeps "3".
                languageAdapter.SetOnItemClickListener((position, obj) -> {
                    storeData = obj;
                    storeId = obj.getStoreId();
                    for (int x = 0; x < MyApplicationClass.storeDataArrayList.size(); x++) {
                        LanguageListModel.StoreData item = MyApplicationClass.storeDataArrayList.get(x);
                        item.setSelected(MyApplicationClass.storeDataArrayList.get(x).getStoreId().equals(obj.getStoreId()));
                        MyApplicationClass.storeDataArrayList.set(x, item);
                    }
                    languageAdapter.notifyDataSetChanged();
                    if (storeId.equals("2")) {
                        cedLoad_language.setLanguagetoLoad("ar", getApplicationContext());
                        cedSessionManagementLogin.saveStoreId("2");
                        cedSessionManagementLogin.saveStorelocale("ar");
                    } else {
                        cedLoad_language.setLanguagetoLoad("en", getApplicationContext());
                        cedSessionManagementLogin.saveStoreId("1");
                        cedSessionManagementLogin.saveStorelocale("en");
                    }
                    // The saved locale is copied into Pref, then setLayoutInEnglish reapplies
                    // direction and labels without leaving the screen.
                    Pref.setValue(CountryAndLanguageActivity.this, AppConstant.SELECTED_LANGUAGE, cedSessionManagementLogin.getStoreLocale());
                    setLayoutInEnglish();
                });
            }
        });

        // Copies each returned country into a CountryDBModel, stores the whole list in Realm, then
        // rebuilds the country list from Realm. A null reply or an empty first country list hides
        // the country section.
        settingsViewModel.getAllCountryList.observe(this, countryListData -> {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            if (countryListData != null && !countryListData.isEmpty() && countryListData.get(0).getCountry() != null && countryListData.get(0).getCountry().size() > 0) {
                ArrayList<CountryDBModel> countryDBModelArrayList = new ArrayList<>();
                for (int x = 0; x < countryListData.get(0).getCountry().size(); x++) {
                    CountryDBModel countryDBModel = new CountryDBModel();
                    countryDBModel.setLabel(countryListData.get(0).getCountry().get(x).getLabel());
                    countryDBModel.setLabelAr(countryListData.get(0).getCountry().get(x).getLabelAr());
                    countryDBModel.setValue(countryListData.get(0).getCountry().get(x).getValue());
                    countryDBModel.setPhoneCode(countryListData.get(0).getCountry().get(x).getPhoneCode());
                    countryDBModel.setCurrencyCodeEn(countryListData.get(0).getCountry().get(x).getCurrencyCodeEn());
                    countryDBModel.setCurrencyCodeAr(countryListData.get(0).getCountry().get(x).getCurrencyCodeAr());
                    countryDBModel.setCountryCode(countryListData.get(0).getCountry().get(x).getCountryCode());
                    countryDBModel.setPhoneNumberLimit(countryListData.get(0).getCountry().get(x).getPhoneNumberLimit());
                    countryDBModel.setCountryFlagImage(countryListData.get(0).getCountry().get(x).getCountryFlagImage());
                    countryDBModel.setExtrafeeMinimumOrderAmount(countryListData.get(0).getCountry().get(x).getExtrafeeMinimumOrderAmount());
                    countryDBModel.setCODDisableAfterTotal(countryListData.get(0).getCountry().get(x).getCODDisableAfterTotal());
                    countryDBModel.setSelected(countryListData.get(0).getCountry().get(x).isSelected());
                    countryDBModelArrayList.add(countryDBModel);
                }
                realmManager.storeCountryData(countryDBModelArrayList);
                setCountryAdapter();
            }else{
                llCountryView.setVisibility(View.GONE);
            }
        });

        settingsViewModel.setStoreLiveData.observe(this, setStoreModels -> {
            // A failed reply is reported through callErrorEvent with the server message, tapped
            // store id, screen name and endpoint path, but only when a language was tapped.
            if ( Util.notNullEmpty(setStoreModels)
                    && !setStoreModels.get(0).getSuccess() ) {
                if (storeData != null){
                    com.fennetor.ourapp.Util.callErrorEvent(CountryAndLanguageActivity.this, setStoreModels.get(0).getMessage(),
                            storeData.getStoreId(),
                            CountryAndLanguageActivity.class.getSimpleName(),
                            "rest/V1/mobiconnectstore/setstore");
                }
            }
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            // On success, the session store id and locale, the app locale and the loaded language
            // are all set. Cached server time and category prefs plus the shared menu and category
            // lists are cleared, and the language-change flag is raised. Ced_MainActivity then
            // starts with CLEAR_TASK and NEW_TASK, which discards every existing activity in the
            // task.
            if (setStoreModels != null && !setStoreModels.isEmpty() && setStoreModels.get(0) != null) {
                if (setStoreModels.get(0).getSuccess()) {
                    cedSessionManagementLogin.saveStoreId(storeData.getStoreId());
                    // Splits on "_" and keeps the first part; a code without an underscore is used
                    // whole.
                    languageCode = setStoreModels.get(0).getLocaleCode().split("_")[0];
                    ViewUtils.setLocale(CountryAndLanguageActivity.this, languageCode);
                    cedSessionManagementLogin.saveStorelocale(languageCode);
                    cedLoad_language.setLanguagetoLoad(languageCode, getApplicationContext());
                    Pref.setValue(CountryAndLanguageActivity.this, AppConstant.PREF_SERVER_TIME, "");
                    Pref.setValue(CountryAndLanguageActivity.this, AppConstant.CATEGORY_DATA, "");
                    MyApplicationClass.getMenuListing.clear();
                    AppConstant.isAppLanguageChange = true;
                    MyApplicationClass.getAllCategoryBases.clear();
                    Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                }
            }
        });
    }

    /**
     * Direction follows the tapped storeId: "2" is RTL, anything else LTR. The country and gender
     * adapters are refreshed, gender with the session locale, and all labels are read again.
     */
    private void setLayoutInEnglish() {
        if(storeId.equals("2")){
            llToolBar.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            imageBackBtn.setImageResource(R.drawable.icon_back_white_round_rtl);
            llMain.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            llCountryView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }else{
            llToolBar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            imageBackBtn.setImageResource(R.drawable.icon_back_white);
            llMain.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            llCountryView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        if(countrySelectionAdapter != null)
            countrySelectionAdapter.notifyDataSetChanged();
        if(genderAdapter != null)
            genderAdapter.updateGender(cedSessionManagementLogin.getStoreLocale());
        txtHeaderTitle.setText(Util.setLabel(this, getResources().getString(R.string.language_and_country), LabelKey.LANGAUGE_AND_COUNTRY));
        txtLanguage.setText(Util.setLabel(this, getResources().getString(R.string.language), LabelKey.LANGUAGE));
        txtChooseShoppingLBL.setText(Util.setLabel(this, getResources().getString(R.string.choose_shopping_for), LabelKey.CHOOSE_SHOPPING_FOR));
        txt_choose_country.setText(Util.setLabel(this, getResources().getString(R.string.choose_country), LabelKey.CHOOSE_COUNTRY));
        applyButton.setText(Util.setLabel(this, getResources().getString(R.string.apply),"apply"));
    }

    /**
     * Builds the country list from Realm. The first pass calls updateCountryArrayListFromID for
     * the row matching the entry country. Realm is then read a second time, so the adapter gets
     * rows that reflect that update.
     */
    private void setCountryAdapter() {

        ArrayList<CountryDBModel> countryArrayList = new ArrayList<>(realmManager.getCountryArrayList());
        for(int i=0;i<countryArrayList.size();i++){
            // oldSelectedCountry is dereferenced without a check, so onCreate must have set it
            // before this runs.
            if(oldSelectedCountry.getCountryCode().equals(countryArrayList.get(i).getCountryCode())){
                realmManager.updateCountryArrayListFromID(countryArrayList.get(i).getCountryCode());
                break;
            }
        }
        ArrayList<CountryDBModel> countryArrayList1 = new ArrayList<>(realmManager.getCountryArrayList());
        recyclerViewCountry.setLayoutManager(new LinearLayoutManager(CountryAndLanguageActivity.this, RecyclerView.HORIZONTAL, false));
        countrySelectionAdapter = new CountrySelectionAdapter(CountryAndLanguageActivity.this, countryArrayList1,false);
        recyclerViewCountry.setAdapter(countrySelectionAdapter);
        llCountryView.setVisibility(View.VISIBLE);
        // On tap, remembers the country, writes its COD and extra-fee values to Pref, updates the
        // Realm selection and the adapter's selected code. Confirmation only happens later, in
        // backFunctionality.
        countrySelectionAdapter.SetOnItemClickListener((position, obj) -> {
            country = obj;
            Pref.setValue(CountryAndLanguageActivity.this, AppConstant.COD_DISABLE_AFTER_TOTAL, country.getCODDisableAfterTotal());
            Pref.setValue(CountryAndLanguageActivity.this, AppConstant.EXTRAFEE_MINIMUM_ORDER_AMOUNT, country.getExtrafeeMinimumOrderAmount());
            realmManager.updateCountryArrayListFromID(country.getCountryCode());
            countrySelectionAdapter.setCountryID(country.getCountryCode());
            countrySelectionAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Reapplies labels and layout direction when the activity handles a configuration change
     * itself instead of being recreated.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setLabel();
    }

    /**
     * The message template's "XYZ" becomes the country name and "ABC" its currency code, using the
     * Arabic fields when the locale is "ar". For example, "Switch to XYZ (ABC)?" becomes "Switch
     * to <label> (<currency>)?".
     */
    private void showConfirmationDialog(CountryDBModel country) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(CountryAndLanguageActivity.this);
        alertDialog.setTitle(Util.setLabel(CountryAndLanguageActivity.this, getString(R.string.change_country), LabelKey.CHANGE_COUNTRY));
        if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
            alertDialog.setMessage(
                    Util.setLabel(
                                CountryAndLanguageActivity.this, getString(R.string.change_country_alert_description),
                                LabelKey.CHANGE_COUNTRY_ALERT_DESCRIPTION)
                            .replace("XYZ", country.getLabelAr())
                            .replace("ABC", country.getCurrencyCodeAr())
            );
        } else {
            alertDialog.setMessage(
                    Util.setLabel(
                                    CountryAndLanguageActivity.this, getString(R.string.change_country_alert_description),
                                    LabelKey.CHANGE_COUNTRY_ALERT_DESCRIPTION)
                            .replace("XYZ", country.getLabel())
                            .replace("ABC", country.getCurrencyCodeEn())
            );
        }
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton(Util.setLabel(CountryAndLanguageActivity.this, getString(R.string.ok), "ok"), (dialog, which) -> {
            Log.v("aayaa", "positive click hoa");

            // Drop cached home page banners so they reload for the new country
            SharedPreferences spref = getSharedPreferences("eLive", MODE_PRIVATE);
            SharedPreferences.Editor editor = spref.edit();
            // Iterates a snapshot of all keys and queues removals on the editor; commit writes
            // synchronously, before the finish or restart that follows.
            Map<String,?> keys = spref.getAll();

            for(String key : keys.keySet()) {
                Log.v("aayaa", key);
                if (key.startsWith("home_page_banner")) {
                    Log.v("andar aayaa", key);
                    editor.remove(key);
                }
            }
            editor.commit();

            // A country with a label sets the Realm selection and its two fees in Pref; a null
            // label writes "0" to both fee prefs.
            if(country.getLabel() != null){
                realmManager.updateCountryArrayListFromID(this.country.getCountryCode());
                Pref.setValue(getApplicationContext(), AppConstant.EXTRAFEE_MINIMUM_ORDER_AMOUNT, country.getExtrafeeMinimumOrderAmount());
                Pref.setValue(getApplicationContext(), AppConstant.COD_DISABLE_AFTER_TOTAL, country.getCODDisableAfterTotal());
            }else {
                Pref.setValue(getApplicationContext(), AppConstant.EXTRAFEE_MINIMUM_ORDER_AMOUNT, "0");
                Pref.setValue(getApplicationContext(), AppConstant.COD_DISABLE_AFTER_TOTAL, "0");
            }
            countrySelectionAdapter.setCountryID(this.country.getCountryCode());
            dialog.dismiss();
            // If a language was also tapped, the set-store request continues and its reply
            // restarts the app; otherwise the screen just closes.
            if (storeData != null) {
                saveLanguage(storeData);
            } else {
                finish();
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }
        });
        // Cancel closes the screen without undoing what the tap already wrote to Realm and Pref.
        alertDialog.setNegativeButton(Util.setLabel(CountryAndLanguageActivity.this, getString(R.string.cancel), "cancel"), (dialog, which) -> {
            Log.v("aayaa", "negative click hoa");
            dialog.cancel();
            finish();overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * The listener removes itself on its first call, so the width is measured once, after the
     * first layout pass.
     */
    private void getLinearLayoutWidth(){
        llMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                llMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                width = llMain.getWidth();
            }
        });
    }

    /**
     * Shows progress and sends the set-store request for the given store; the reply is handled in
     * the setStoreLiveData observer. The argument must be non-null.
     */
    public void saveLanguage(LanguageListModel.StoreData storeData) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        settingsViewModel.callSetStoreApi(storeData.getStoreId());
    }

    /**
     * If the language is unchanged (no tap, or same id as on entry), a tapped country opens the
     * dialog, otherwise the screen closes. If the language changed, a tapped country opens the
     * dialog, which then saves the language; otherwise it is saved directly. E.g. storeId "2",
     * entry "1", no country tap gives saveLanguage.
     */
    private void backFunctionality() {
        if (storeId.equals("") || storeId.equals(preSelectedStoreId)) {
            if (country != null) {
                showConfirmationDialog(country);
            } else {
                super.onBackPressed();
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }
        } else {
            if (country != null) {
                showConfirmationDialog(country);
            } else {
                saveLanguage(storeData);
            }
        }
    }

    /**
     * The system back button follows the same path as apply, so leaving always goes through the
     * confirm-or-save decision.
     */
    @Override
    public void onBackPressed() {
        backFunctionality();
    }
}
