/*
 * Shows a list of countries and stores the user's pick, either during first-run setup or when it
 * is changed from settings. On create, the list is filled from the Realm cache through
 * RealmManager, and the network call runs only when that cache is empty. The LiveData observer
 * then rebuilds the shared list, writes it back to Realm and refreshes CountryListAdapter. A tap
 * goes through onItemClickEvent to callRedirection. From setup, the pick is saved and the next
 * onboarding screen opens. From settings, a confirmation dialog comes first, then the app restarts
 * at Ced_MainActivity.
 */
package com.fennetor.country_selection;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.GenderSelection.model.GenderSelection;
import com.fennetor.base.model.Model;
import com.fennetor.country_selection.adapter.CountryListAdapter;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.RealmManager;
import com.fennetor.ourapp.util.Util;
import com.fennetor.realmDataBase.CountryDBModel;
import com.fennetor.viewmodel.BaseViewModelFactory;
import com.fennetor.viewmodel.CountrySelectionViewModel;

import java.util.ArrayList;

public class CountrySelection extends AppCompatActivity implements CountryListAdapter.OnItemClickListener {
    /**
     * Built through BaseViewModelFactory rather than a ViewModelProvider.
     */
    private CountrySelectionViewModel countrySelectionViewModel;
    private RealmManager realmManager;
    private Ced_SessionManagement_login cedSessionManagementLogin;
    private AppCompatImageView imageBackBtn;
    private AppCompatTextView txtHeaderTitle;

    private CountryListAdapter countryListAdapter;
    /**
     * Read once from the launching intent and defaults to false; it picks the setup flow or the
     * settings flow for every tap.
     */
    private boolean fromSettings;
    /**
     * This same instance is handed to CountryListAdapter, so it is always cleared and refilled in
     * place, never reassigned, to keep the adapter's view of it current.
     */
    private ArrayList<CountryDBModel> countryDBModelArrayList=new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_country_selection);

        // The adapter must exist before the observer is registered, because the observer calls
        // notifyDataSetChanged on it.
        init();
        HandleApi();
        // A non-empty Realm cache skips the request, so the list is fetched at most once until the
        // cache is emptied.
        if(realmManager.getCountryArrayList().size()==0)
            getAllCountryList();
    }

    private void init() {
        countrySelectionViewModel = new BaseViewModelFactory().create(CountrySelectionViewModel.class);
        cedSessionManagementLogin = new Ced_SessionManagement_login(getApplicationContext());
        realmManager=RealmManager.getInstance();

        fromSettings=getIntent().getBooleanExtra("fromSettings",false);

        imageBackBtn=findViewById(R.id.imageBackBtn);
        txtHeaderTitle=findViewById(R.id.txtHeaderTitle);

        // Only the "en" locale gets the plain back icon; every other locale gets the RTL variant.
        if (cedSessionManagementLogin.getStoreLocale().equals("en"))
            imageBackBtn.setImageResource(R.drawable.icon_back_white);
        else
            imageBackBtn.setImageResource(R.drawable.icon_back_white_round_rtl);

        txtHeaderTitle.setText(Util.setLabel(CountrySelection.this, getResources().getString(R.string.select_country), "select_country"));

        RecyclerView countryRv = findViewById(R.id.countryRv);

        countryDBModelArrayList.clear();
        countryDBModelArrayList.addAll(realmManager.getCountryArrayList());
        countryListAdapter = new CountryListAdapter(this, cedSessionManagementLogin.getStoreLocale(),
                countryDBModelArrayList);
        countryRv.setAdapter(countryListAdapter);
        countryListAdapter.SetOnItemClickListener(this);

        imageBackBtn.setOnClickListener(v -> onBackPressed());

    }


    /**
     * The result is not returned here; it arrives later through countryListLiveData and the
     * observer set up in HandleApi.
     */
    public void getAllCountryList(){
        Model model=new Model();
        model.setStore_id(cedSessionManagementLogin.getStoreId());
        countrySelectionViewModel.callGetCountryListApi(model);
    }


    private void HandleApi() {
        countrySelectionViewModel.countryListLiveData.observe(this, beanCountryModelList -> {
            // Only the first element's country list is used, and only when it is non-empty;
            // otherwise the cached list stays on screen unchanged.
            if (beanCountryModelList!=null && beanCountryModelList.size()>0 && beanCountryModelList.get(0).getCountry()!=null && beanCountryModelList.get(0).getCountry().size()>0){
                countryDBModelArrayList.clear();
                // Each API entry is copied field by field into a new CountryDBModel, so the list
                // that is stored and displayed holds only CountryDBModel objects.
                for(int i=0;i<beanCountryModelList.get(0).getCountry().size();i++){
                    CountryDBModel countryDBModel=new CountryDBModel();
                    countryDBModel.setLabel(beanCountryModelList.get(0).getCountry().get(i).getLabel());
                    countryDBModel.setLabelAr(beanCountryModelList.get(0).getCountry().get(i).getLabelAr());
                    countryDBModel.setValue(beanCountryModelList.get(0).getCountry().get(i).getValue());
                    countryDBModel.setPhoneCode(beanCountryModelList.get(0).getCountry().get(i).getPhoneCode());
                    countryDBModel.setCurrencyCodeEn(beanCountryModelList.get(0).getCountry().get(i).getCurrencyCodeEn());
                    countryDBModel.setCurrencyCodeAr(beanCountryModelList.get(0).getCountry().get(i).getCurrencyCodeAr());
                    countryDBModel.setCountryCode(beanCountryModelList.get(0).getCountry().get(i).getCountryCode());
                    countryDBModel.setPhoneNumberLimit(beanCountryModelList.get(0).getCountry().get(i).getPhoneNumberLimit());
                    countryDBModel.setCountryFlagImage(beanCountryModelList.get(0).getCountry().get(i).getCountryFlagImage());
                    countryDBModel.setExtrafeeMinimumOrderAmount(beanCountryModelList.get(0).getCountry().get(i).getExtrafeeMinimumOrderAmount());
                    countryDBModel.setCODDisableAfterTotal(beanCountryModelList.get(0).getCountry().get(i).getCODDisableAfterTotal());
                    countryDBModel.setSelected(beanCountryModelList.get(0).getCountry().get(i).isSelected());

                    countryDBModelArrayList.add(countryDBModel);
                }

                // Storing before refreshing means the next onCreate finds a non-empty cache and
                // makes no request.
                realmManager.storeCountryData(countryDBModelArrayList);
                countryListAdapter.notifyDataSetChanged();
            }

        });

    }

    @Override
    public void onItemClickEvent(int position, CountryDBModel countryDBModel) {
        if (!fromSettings){
            // Marks exactly one entry of the app-wide list by matching country codes and clears
            // all the others. For example, with codes A, B, C and B clicked, the flags become
            // false, true, false.
            for (int i = 0; i<MyApplicationClass.beanCountryModelArrayList.size(); i++)
                MyApplicationClass.beanCountryModelArrayList.get(i).setSelected(countryDBModel.getCountryCode().equals(MyApplicationClass.beanCountryModelArrayList.get(i).getCountryCode()));

            countryListAdapter.notifyDataSetChanged();

            // update country in realm
            saveCountry(countryDBModel);
        }else     // for setting screen
            callRedirection(countryDBModel);

    }

    /**
     * Realm is updated first, then the calling thread waits 500 ms before redirecting. If the wait
     * is interrupted, the stack trace is printed and no redirection happens.
     */
    private void saveCountry(CountryDBModel countryDBModel) {
        realmManager.updateCountryArrayList(countryDBModel);

        try {
            Thread.sleep(500);
            callRedirection(countryDBModel);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void callRedirection(CountryDBModel countryDBModel) {
        if (fromSettings){
            showConfirmationDialog(countryDBModel);
        }else {
            Intent intent;
            // "0" is also the default returned when no gender has been stored, so first-time users
            // are sent to GenderSelection.
            if (Pref.getValue(getApplicationContext(), AppConstant.SELECTED_GENDER, "0").equals("0")) {
                intent = new Intent(CountrySelection.this, GenderSelection.class);
            } else {
                intent = new Intent(CountrySelection.this, Ced_Home_page_logo.class);
                // Only the home-page route gets the extra "call_api" set to "1".
                intent.putExtra("call_api", "1");
            }
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            // finish() removes this screen, so back from the next screen does not return here.
            finish();
        }
    }

    /**
     * Nothing is saved until the positive button is pressed. The message template has its "XYZ"
     * placeholder replaced by the country label and its "ABC" placeholder by the currency code, in
     * Arabic only for the "ar" locale and in English otherwise.
     */
    private void showConfirmationDialog(CountryDBModel countryDBModel) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CountrySelection.this);
        // Setting Dialog Title
        alertDialogBuilder.setTitle(Util.setLabel(CountrySelection.this, getString(R.string.change_country), LabelKey.CHANGE_COUNTRY));

        // Setting Dialog Message
        if (cedSessionManagementLogin.getStoreLocale().equals("ar"))
            alertDialogBuilder.setMessage(Util.setLabel(CountrySelection.this, getString(R.string.change_country_alert_description), LabelKey.CHANGE_COUNTRY_ALERT_DESCRIPTION).replace("XYZ",countryDBModel.getLabelAr()).replace("ABC",countryDBModel.getCurrencyCodeAr()));
        else
            alertDialogBuilder.setMessage(Util.setLabel(CountrySelection.this, getString(R.string.change_country_alert_description), LabelKey.CHANGE_COUNTRY_ALERT_DESCRIPTION).replace("XYZ",countryDBModel.getLabel()).replace("ABC",countryDBModel.getCurrencyCodeEn()));
        alertDialogBuilder.setCancelable(true);

        alertDialogBuilder.setPositiveButton(Util.setLabel(CountrySelection.this, getString(R.string.ok), "ok"), (dialog, which) -> {
            dialog.cancel();
            for (int i = 0; i<MyApplicationClass.beanCountryModelArrayList.size(); i++)
                MyApplicationClass.beanCountryModelArrayList.get(i).setSelected(countryDBModel.getCountryCode().equals(MyApplicationClass.beanCountryModelArrayList.get(i).getCountryCode()));
            // The loop above only touches MyApplicationClass.beanCountryModelArrayList, so the
            // clicked object is flagged directly as well.
            countryDBModel.setSelected(true);
            countryListAdapter.notifyDataSetChanged();
            realmManager.updateCountryArrayList(countryDBModel);

            try {
                Thread.sleep(500);
                // Empties the app-wide category cache before the restart.
                if (MyApplicationClass.getAllCategoryBases != null) {
                    MyApplicationClass.getAllCategoryBases.clear();
                }
                Intent intent=new Intent(getApplicationContext(),Ced_MainActivity.class);
                // NEW_TASK together with CLEAR_TASK drops the whole back stack, including this
                // screen and the settings screen, so Ced_MainActivity becomes the only activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });

        // Cancel only closes the dialog; neither the selection nor Realm is changed.
        alertDialogBuilder.setNegativeButton(Util.setLabel(CountrySelection.this, getString(R.string.cancel), "cancel"), (dialog, which) -> dialog.cancel());

        alertDialogBuilder.create().show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The header back button also goes through here, so both ways out use the same fade
        // transition.
        overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
    }
}
