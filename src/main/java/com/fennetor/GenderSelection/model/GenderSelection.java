/*
 * Runs a first-launch chooser where the user picks a store language, a shopping gender and, when
 * the server setting allows it, a country, then moves on to Ced_Home_page_logo. onCreate builds
 * the views, resets the stored gender and country, and starts the language and country requests on
 * SettingsViewModel. handleApi observes their LiveData results to fill horizontal lists. Taps on
 * each list record the choice in fields and in preferences or RealmManager. onClick checks those
 * fields in order, and reDirectToHomePage saves the gender and country before starting the home
 * screen and finishing this one.
 */
package com.fennetor.GenderSelection.model;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.fennetor.GenderSelection.GenderAdapter;
import com.fennetor.GenderSelection.adapter.CountrySelectionAdapter;
import com.fennetor.GenderSelection.adapter.LanguageAdapter;
import com.fennetor.base.model.BeenGenderSelection;
import com.fennetor.base.model.Model;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_Load_Language;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.model.LanguageListModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.RealmManager;
import com.fennetor.ourapp.util.Util;
import com.fennetor.realmDataBase.CountryDBModel;
import com.fennetor.viewmodel.BaseViewModelFactory;
import com.fennetor.viewmodel.SettingsViewModel;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Serves as its own gender click listener and Continue click listener, so GenderAdapter and
 * txtContinue call back into this instance.
 */
public class GenderSelection extends AppCompatActivity implements GenderAdapter.OnItemClickListener, View.OnClickListener {

    private AppCompatTextView txtContinue, txtChooseShoppingLBL, txt_choose_country;
    private AppCompatImageView gifImageView;
    private DotProgressBar mProgressBar;
    private RecyclerView recyclerView, recycleViewLanguage, recyclerViewCountry;
    /**
     * Holds copies of at most the first four stored gender entries; onItemClickEvent changes their
     * selected flags in place, and the adapter reads this same list.
     */
    private ArrayList<BeenGenderSelection> genderSelectionArrayList = new ArrayList<>();
    private GenderAdapter genderAdapter;
    private LanguageAdapter languageAdapter;
    private CountrySelectionAdapter countrySelectionAdapter;
    private SettingsViewModel settingsViewModel;
    private RealmManager realmManager;
    /**
     * Store id of the chosen language. It stays null until a language list with store id "2"
     * arrives or the user taps a language, and onClick refuses to continue while it is null or
     * empty.
     */
    private String selectedLanguageCode;
    /**
     * Set only by a tap in the country list; onClick requires it only when country selection is
     * allowed.
     */
    private String countryCodeId;
    /**
     * Set together with beenGenderSelection in onItemClickEvent; onClick uses it as the sign that
     * a gender was picked.
     */
    private String selectedGender;
    private Ced_SessionManagement_login cedSessionManagementLogin;
    private Ced_Load_Language cedLoad_language;
    /**
     * Country tapped last; reDirectToHomePage writes it back to Realm only if it has a label.
     */
    private CountryDBModel country;
    private LinearLayoutCompat llMain, llChooseLang, llCountryView;
    /**
     * Width of llMain in pixels, filled after the first layout pass. It stays 0 until then, and
     * that 0 is what LanguageAdapter receives if the language list arrives before layout.
     */
    private int width = 0;
    /**
     * Gender tapped last; reDirectToHomePage reads its id and both titles.
     */
    private BeenGenderSelection beenGenderSelection;

    /**
     * The view model and realmManager must exist before initView and the requests. handleApi
     * registers the observers after the requests start; LiveData hands its current value to an
     * observer when it becomes active, so a result that is already set is still handled.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_new_category_view);

        cedSessionManagementLogin = new Ced_SessionManagement_login(getApplicationContext());
        BaseViewModelFactory baseViewModelFactory = new BaseViewModelFactory();
        settingsViewModel = baseViewModelFactory.create(SettingsViewModel.class);

        cedLoad_language = new Ced_Load_Language();
        realmManager = RealmManager.getInstance();
        initView();
        // Resets the stored gender to "0" each time the screen opens, so an earlier choice does
        // not carry over until reDirectToHomePage writes the new one.
        Pref.setValue(getApplicationContext(), AppConstant.SELECTED_GENDER, "0");
        // Hands null to updateCountryArrayList before the lists load; reDirectToHomePage later
        // passes the chosen country to the same method.
        realmManager.updateCountryArrayList(null);
        callGetLanguageListApi();
        // The country list is used only when IS_COUNTRY_SELECTION_ALLOW equals "1", and a missing
        // setting defaults to "0". Countries already cached in Realm are reused instead of calling
        // the API.
        if (Objects.equals(realmManager.getSetting(AppConstant.IS_COUNTRY_SELECTION_ALLOW, "0"), "1")) {
            if (realmManager.getCountryArrayList().size() == 0) {
                getAllCountryList();
            } else {
                // Copies the Realm list into a new ArrayList because setCountryAdapter takes an
                // ArrayList.
                ArrayList<CountryDBModel> countryDBModels = new ArrayList<>(realmManager.getCountryArrayList());
                setCountryAdapter(countryDBModels);
            }
        }
        handleApi();
    }

    private void initView() {
        mProgressBar = findViewById(R.id.dotProgressBar);
        llMain = findViewById(R.id.llMain);
        llChooseLang = findViewById(R.id.llChooseLang);
        gifImageView = findViewById(R.id.gifImageView);
        recyclerView = findViewById(R.id.recyclerView);
        recycleViewLanguage = findViewById(R.id.recycleViewLanguage);
        recyclerViewCountry = findViewById(R.id.recyclerViewCountry);
        txt_choose_country = findViewById(R.id.txt_choose_country);
        txtChooseShoppingLBL = findViewById(R.id.txtChooseShoppingLBL);
        llCountryView = findViewById(R.id.llCountryView);
        txtContinue = findViewById(R.id.txtContinue);
        // Adds the underline flag to the existing paint flags with a bitwise OR, so the other
        // flags are kept.
        txtContinue.setPaintFlags(txtContinue.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtContinue.setOnClickListener(this);

        // Starts right-to-left; setLayoutInEnglish switches to left-to-right when a language whose
        // store id is not "2" is tapped.
        llMain.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        Log.d("TAG", "initView:  >> " + Util.setLabel(this, getResources().getString(R.string.continuee), LabelKey.CONTINUE_C));
        txtContinue.setText(Util.setLabel(this, getResources().getString(R.string.continuee), LabelKey.GENDER_CONTINUE));
        txt_choose_country.setText(Util.setLabel(this, getResources().getString(R.string.choose_country), LabelKey.CHOOSE_COUNTRY));
        txtChooseShoppingLBL.setText(Util.setLabel(this, getResources().getString(R.string.choose_shopping_for), LabelKey.CHOOSE_SHOPPING_FOR));

        // Registers the width listener before the lists are built, so width is filled once layout
        // completes.
        getLinearlayoutWidth();

        // setRecycleView and setData both read RealmManager, which is why realmManager is assigned
        // before initView runs.
        setRecycleView();
        setData();
    }

    /**
     * Shows the progress bar and requests countries for the stored store id. The result comes back
     * through the getAllCountryList LiveData observed in handleApi, which hides the bar again.
     */
    public void getAllCountryList() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        Model model = new Model();
        model.setStore_id(cedSessionManagementLogin.getStoreId());
        // Version and platform are added to the request only when
        // MyApplicationClass.isVersionAndPlatformPass is true.
        if (MyApplicationClass.isVersionAndPlatformPass) {
            model.setAppVersion("4.8.0");
            model.setRequestPlatform("android");
        }
        settingsViewModel.getAllCountryList(model);
    }

    /**
     * The result arrives through languageListLiveData, which is observed in handleApi.
     */
    private void callGetLanguageListApi() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        settingsViewModel.callLanguageListApi();
    }

    private void handleApi() {
        // Only the first element of the response is used. Its store data replaces the contents of
        // the shared MyApplicationClass.storeDataArrayList rather than a list owned by this
        // screen.
        settingsViewModel.languageListLiveData.observe(this, languageListArray -> {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            if (languageListArray != null && !languageListArray.isEmpty() && languageListArray.get(0) != null) {
                MyApplicationClass.storeDataArrayList.clear();
                MyApplicationClass.storeDataArrayList.addAll(languageListArray.get(0).getStoreData());
                // Preselects the entry with store id "2" and stops at the first match. If no entry
                // has that id, selectedLanguageCode stays null and Continue asks for a language.
                for (int i = 0; i < MyApplicationClass.storeDataArrayList.size(); i++) {
                    if (MyApplicationClass.storeDataArrayList.get(i).getStoreId().equals("2")) {
                        MyApplicationClass.storeDataArrayList.get(i).setSelected(true);
                        selectedLanguageCode = MyApplicationClass.storeDataArrayList.get(i).getStoreId();
                        break;
                    }
                }

                recycleViewLanguage.setLayoutManager(new LinearLayoutManager(GenderSelection.this, LinearLayoutManager.HORIZONTAL, false));
                languageAdapter = new LanguageAdapter(this, this, width, cedSessionManagementLogin.getStoreLocale(), MyApplicationClass.storeDataArrayList, true);
                recycleViewLanguage.setAdapter(languageAdapter);
                // A tap marks as selected every entry whose code equals the tapped code and clears
                // the rest. Store id "2" then maps to store "2" with locale "ar", and any other id
                // maps to store "1" with locale "en". For example, tapping store id "3" saves
                // store "1" and "en", while selectedLanguageCode keeps "3", so the layout turns
                // left-to-right.
                languageAdapter.SetOnItemClickListener((position, model) -> {
                    selectedLanguageCode = model.getStoreId();
                    for (int i = 0; i < MyApplicationClass.storeDataArrayList.size(); i++) {
                        LanguageListModel.StoreData storeData = MyApplicationClass.storeDataArrayList.get(i);
                        storeData.setSelected(MyApplicationClass.storeDataArrayList.get(i).getCode().equals(model.getCode()));
                        MyApplicationClass.storeDataArrayList.set(i, storeData);
                    }
                    languageAdapter.notifyDataSetChanged();
                    if (selectedLanguageCode.equals("2")) {
                        cedLoad_language.setLanguagetoLoad("ar", getApplicationContext());
                        cedSessionManagementLogin.saveStoreId("2");
                        cedSessionManagementLogin.saveStorelocale("ar");
                    } else {
                        cedLoad_language.setLanguagetoLoad("en", getApplicationContext());
                        cedSessionManagementLogin.saveStoreId("1");
                        cedSessionManagementLogin.saveStorelocale("en");
                    }
                    // Reads the locale back from the session, so the preference matches what was
                    // just saved.
                    Pref.setValue(GenderSelection.this, AppConstant.SELECTED_LANGUAGE, cedSessionManagementLogin.getStoreLocale());
                    setLayoutInEnglish();
                });
            }
        });

        // Only the country list in the first response element is used. If that list is null or
        // empty, the whole country section is hidden.
        settingsViewModel.getAllCountryList.observe(this, beanCountryModels -> {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            if (beanCountryModels != null && !beanCountryModels.isEmpty() && beanCountryModels.get(0).getCountry() != null && beanCountryModels.get(0).getCountry().size() > 0) {
                ArrayList<CountryDBModel> countryDBModels = new ArrayList<>();
                // Copies each field into a new CountryDBModel, so the same list can be cached in
                // Realm by storeCountryData and shown by the adapter.
                for (int i = 0; i < beanCountryModels.get(0).getCountry().size(); i++) {
                    CountryDBModel countryDBModel = new CountryDBModel();
                    countryDBModel.setLabel(beanCountryModels.get(0).getCountry().get(i).getLabel());
                    countryDBModel.setLabelAr(beanCountryModels.get(0).getCountry().get(i).getLabelAr());
                    countryDBModel.setValue(beanCountryModels.get(0).getCountry().get(i).getValue());
                    countryDBModel.setPhoneCode(beanCountryModels.get(0).getCountry().get(i).getPhoneCode());
                    countryDBModel.setCurrencyCodeEn(beanCountryModels.get(0).getCountry().get(i).getCurrencyCodeEn());
                    countryDBModel.setCurrencyCodeAr(beanCountryModels.get(0).getCountry().get(i).getCurrencyCodeAr());
                    countryDBModel.setCountryCode(beanCountryModels.get(0).getCountry().get(i).getCountryCode());
                    countryDBModel.setPhoneNumberLimit(beanCountryModels.get(0).getCountry().get(i).getPhoneNumberLimit());
                    countryDBModel.setCountryFlagImage(beanCountryModels.get(0).getCountry().get(i).getCountryFlagImage());
                    countryDBModel.setExtrafeeMinimumOrderAmount(beanCountryModels.get(0).getCountry().get(i).getExtrafeeMinimumOrderAmount());
                    countryDBModel.setCODDisableAfterTotal(beanCountryModels.get(0).getCountry().get(i).getCODDisableAfterTotal());
                    countryDBModel.setSelected(beanCountryModels.get(0).getCountry().get(i).isSelected());
                    countryDBModels.add(countryDBModel);
                }
                realmManager.storeCountryData(countryDBModels);
                setCountryAdapter(countryDBModels);
            } else {
                llCountryView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds a new horizontal adapter on each call and makes the section visible; both the cached
     * path in onCreate and the API path end here.
     */
    private void setCountryAdapter(ArrayList<CountryDBModel> countryDBModels) {
        recyclerViewCountry.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        countrySelectionAdapter = new CountrySelectionAdapter(this, countryDBModels, true);
        recyclerViewCountry.setAdapter(countrySelectionAdapter);
        llCountryView.setVisibility(View.VISIBLE);

        // A tap saves the country's extra-fee minimum and COD limit to preferences at once, marks
        // it in Realm by country code, and tells the adapter which id to highlight.
        countrySelectionAdapter.SetOnItemClickListener((position, model) -> {
            countryCodeId = model.getCountryCode();
            country = model;
            Pref.setValue(getApplicationContext(), AppConstant.EXTRAFEE_MINIMUM_ORDER_AMOUNT, country.getExtrafeeMinimumOrderAmount());
            Pref.setValue(getApplicationContext(), AppConstant.COD_DISABLE_AFTER_TOTAL, country.getCODDisableAfterTotal());
            realmManager.updateCountryArrayListFromID(countryCodeId);
            countrySelectionAdapter.setCountryID(countryCodeId);
            countrySelectionAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Driven by selectedLanguageCode, which the language click sets just before calling this; only
     * "2" gives right-to-left. Labels are fetched again through Util.setLabel after the new locale
     * is saved, and the gender adapter is passed that locale.
     */
    private void setLayoutInEnglish() {
        if (selectedLanguageCode.equals("2")) {
            llMain.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            llCountryView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            llMain.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            llCountryView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        if (countrySelectionAdapter != null) {
            countrySelectionAdapter.notifyDataSetChanged();
        }
        if (genderAdapter != null) {
            genderAdapter.updateGender(cedSessionManagementLogin.getStoreLocale());
        }
        txtContinue.setText(Util.setLabel(this, getResources().getString(R.string.continuee), "continue"));
        txt_choose_country.setText(Util.setLabel(this, getResources().getString(R.string.choose_country), LabelKey.CHOOSE_COUNTRY));
        txtChooseShoppingLBL.setText(Util.setLabel(this, getResources().getString(R.string.choose_shopping_for), LabelKey.CHOOSE_SHOPPING_FOR));

    }

    /**
     * it will load gender data
     */
    private void setRecycleView() {
        // When Realm holds no gender entries, llChooseLang, the container of the gender list, is
        // hidden and no adapter is made, so genderAdapter stays null.
        if (realmManager.getGenderSelectionArray().size() == 0) {
            llChooseLang.setVisibility(View.GONE);
        } else {
            llChooseLang.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            genderSelectionArrayList.clear();
            for (int i = 0; i < realmManager.getGenderSelectionArray().size(); i++) {
                // Only indices 0 to 3 are copied, so six stored entries give four items; the loop
                // still walks every entry.
                if (i < 4) {
                    // This local copy shadows the field of the same name; the field is set only by
                    // onItemClickEvent.
                    BeenGenderSelection beenGenderSelection = new BeenGenderSelection();
                    beenGenderSelection.setId(realmManager.getGenderSelectionArray().get(i).getId());
                    beenGenderSelection.setTitle(realmManager.getGenderSelectionArray().get(i).getTitle());
                    beenGenderSelection.setTitle_ar(realmManager.getGenderSelectionArray().get(i).getTitle_ar());
                    beenGenderSelection.setSelected(realmManager.getGenderSelectionArray().get(i).isSelected());
                    genderSelectionArrayList.add(beenGenderSelection);
                }
            }
            genderAdapter = new GenderAdapter(this, cedSessionManagementLogin.getStoreLocale(), genderSelectionArrayList, true);
            recyclerView.setAdapter(genderAdapter);
            // Clicks come back to onItemClickEvent on this activity.
            genderAdapter.SetOnItemClickListener(this);
        }
    }

    /***
     * loading gif or image
     */
    private void setData() {
        // Falls back to the gif_url string resource when no setting is stored. A URL ending in
        // "gif" loads as an animated GIF and anything else as a still image, while an empty value
        // loads nothing.
        String imageUrl = realmManager.getSetting(AppConstant.GENDER_BACKGROUND_GIF_URL, getString(R.string.gif_url));
        if (imageUrl != null && !imageUrl.equals("")) {
            if (imageUrl.endsWith("gif")) {
                Glide.with(this).asGif().load(imageUrl).into(gifImageView);
            } else {
                Glide.with(this).load(imageUrl).into(gifImageView);
            }
        }
        txtContinue.setText(Util.setLabel(this, getResources().getString(R.string.continuee), "continue"));
        txt_choose_country.setText(Util.setLabel(this, getResources().getString(R.string.choose_country), LabelKey.CHOOSE_COUNTRY));
        txtChooseShoppingLBL.setText(Util.setLabel(this, getResources().getString(R.string.choose_shopping_for), LabelKey.CHOOSE_SHOPPING_FOR));
    }

    private void reDirectToHomePage() {
        // The country is written back only if one was tapped and has a label; when country
        // selection is off, country stays null and this step is skipped.
        if (country != null && country.getLabel() != null) {
            realmManager.updateCountryArrayList(country);
            Pref.setValue(getApplicationContext(), AppConstant.EXTRAFEE_MINIMUM_ORDER_AMOUNT, country.getExtrafeeMinimumOrderAmount());
            Pref.setValue(getApplicationContext(), AppConstant.COD_DISABLE_AFTER_TOTAL, country.getCODDisableAfterTotal());
        }
        // beenGenderSelection is set here because onClick calls this only after selectedGender,
        // which is assigned together with it, is non-empty.
        Pref.setValue(getApplicationContext(), AppConstant.SELECTED_GENDER, String.valueOf(beenGenderSelection.getId()));
        Pref.setValue(getApplicationContext(), AppConstant.SELECTED_GENDER_NAME, String.valueOf(beenGenderSelection.getTitle()));
        Pref.setValue(getApplicationContext(), AppConstant.SELECTED_GENDER_NAME_AR, String.valueOf(beenGenderSelection.getTitle_ar()));

        // Passes "call_api" as "1" to the home screen; finish removes this chooser from the back
        // stack.
        Intent intent = new Intent(this, Ced_Home_page_logo.class);
        intent.putExtra("call_api", "1");
        startActivity(intent);
        // Replaces the default transition with a fade.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        finish();
    }

    /**
     * selecting gender item click
     */
    @Override
    public void onItemClickEvent(int position, BeenGenderSelection genderSelection) {
        // Selects by id, so every entry sharing the tapped id is flagged and all others are
        // cleared before the adapter redraws.
        selectedGender = genderSelection.getId();
        beenGenderSelection = genderSelection;
        for (int i = 0; i < genderSelectionArrayList.size(); i++) {
            genderSelectionArrayList.get(i).setSelected(genderSelectionArrayList.get(i).getId().equals(genderSelection.getId()));
        }
        genderAdapter.notifyDataSetChanged();
    }

    /**
     * Calling continue button
     */
    @Override
    public void onClick(View view) {
        // Checks run in order language, gender, then country, and the first missing one shows a
        // toast with its label, so each tap gives at most one message.
        if (view.getId() == R.id.txtContinue) {
            if (selectedLanguageCode != null && !selectedLanguageCode.equals("")) {
                if (selectedGender != null && !selectedGender.equals("")) {
                    // The setting is read again at tap time rather than cached from onCreate.
                    if (Objects.equals(realmManager.getSetting(AppConstant.IS_COUNTRY_SELECTION_ALLOW, "0"), "1")) {
                        if (countryCodeId != null && !countryCodeId.equals("")) {
                            reDirectToHomePage();
                        } else {
                            Toast.makeText(this, Util.setLabel(this, getResources().getString(R.string.please_select_country), LabelKey.PLEASE_SELECT_COUNTRY), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        reDirectToHomePage();
                    }
                } else {
                    Toast.makeText(this, Util.setLabel(this, getResources().getString(R.string.please_select_gender), LabelKey.PLEASE_SELECT_GENDER), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, Util.setLabel(this, getResources().getString(R.string.please_selecte_language), LabelKey.PLEASE_SELECT_LANGUAGE), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Records llMain's width once. The listener removes itself on the first global layout, so
     * later layouts do not change width.
     */
    private void getLinearlayoutWidth() {
        llMain.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @SuppressWarnings("deprecation")
                            @Override
                            public void onGlobalLayout() {
                                llMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                width = llMain.getWidth();
                            }
                        });
    }

    /**
     * Adds nothing beyond the superclass; LiveData observers bound to this activity are removed
     * through its lifecycle.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
