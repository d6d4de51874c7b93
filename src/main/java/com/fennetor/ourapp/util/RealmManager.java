/*
 * Persists and reads local app data in one Realm file: translated labels, key/value settings,
 * gender options, free-point colours and countries. getInstance must run first, since it opens the
 * Realm that every method reads through. Writes go into asynchronous transactions and return
 * before committing, so a read made right after may still see old data. Reads query synchronously
 * and return either live RealmResults or a caller-supplied default.
 */
package com.fennetor.ourapp.util;

import com.fennetor.base.model.LabelModel;
import com.fennetor.realmDataBase.BeenGenderDBModel;
import com.fennetor.realmDataBase.CountryDBModel;
import com.fennetor.realmDataBase.FreePointColorDBModel;
import com.fennetor.realmDataBase.LabelDBModel;
import com.fennetor.realmDataBase.SettingsDBModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class RealmManager {
    private static Realm realm;
    private static RealmManager realmManager;

    public static RealmManager getInstance() {
        if (realmManager == null) {
            // The first call opens "fennetor.realm" at schema version 74; later calls return the
            // cached manager and its Realm.
            realm = Realm.getInstance(new RealmConfiguration.Builder().name("fennetor.realm").schemaVersion(74).build());
            realmManager = new RealmManager();
        }
        return realmManager;
    }

    /**
     * Copies key, en and ar into new LabelDBModel rows; key is the primary key, so a stored label
     * with the same key is overwritten, not duplicated.
     */
    public void storeLabelInDb(ArrayList<LabelModel.Result> arrayList) {
        ArrayList<LabelDBModel> dbArrayList = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            LabelDBModel labelDBModel = new LabelDBModel();
            labelDBModel.key = arrayList.get(i).key;
            labelDBModel.en = arrayList.get(i).en;
            labelDBModel.ar = arrayList.get(i).ar;
            dbArrayList.add(labelDBModel);
        }


        // The lambda's realm shadows the static field, so the write uses the background Realm that
        // the transaction supplies.
        realm.executeTransactionAsync(realm -> {

            realm.copyToRealmOrUpdate(dbArrayList);

        });
    }


    /**
     * Returns the en text only when language equals "en" exactly, and ar for any other value, e.g.
     * "fr" gives ar. labelDefault is used only when no row has the key; a found row whose chosen
     * column is null yields null.
     */
    public String getLabel(String key, String language, String labelDefault) {

        String[] nameKey = new String[1];
        nameKey[0] = "";
        RealmResults<LabelDBModel> labelDBModels = realm.where(LabelDBModel.class).equalTo("key", key).findAll();
        if (labelDBModels != null && labelDBModels.size() > 0) {

            if (language.equals("en"))
                nameKey[0] = labelDBModels.get(0).realmGet$en();
            else
                nameKey[0] = labelDBModels.get(0).realmGet$ar();

        } else {
            nameKey[0] = labelDefault;
        }

        return nameKey[0];
    }


    /**
     * Keys are primary keys, so HashMap order does not matter: matching settings are replaced, and
     * stored settings absent from the map are kept.
     */
    public void storeSettingsInDb(HashMap<String, String> settings) {
        ArrayList<SettingsDBModel> dbArrayList = new ArrayList<>();
        for (Map.Entry<String, String> entry : settings.entrySet()) {
            SettingsDBModel settingsDBModel = new SettingsDBModel();
            settingsDBModel.key = entry.getKey();
            settingsDBModel.value = entry.getValue();
            dbArrayList.add(settingsDBModel);

        }

        realm.executeTransactionAsync(realm -> {

            realm.copyToRealmOrUpdate(dbArrayList);

        });
    }


    /**
     * Falls back to defaultValue when no row has the key, the first row is null, or its value is
     * null; a stored ("currency","AED") returns "AED".
     */
    public String getSetting(String key, String defaultValue) {

        RealmResults<SettingsDBModel> settingsDBModels = realm.where(SettingsDBModel.class).equalTo("key", key).findAll();

        if (settingsDBModels == null || settingsDBModels.isEmpty()) {
            return defaultValue;
        } else {
            if (settingsDBModels.get(0) == null)
                return defaultValue;
            else {
                if (Objects.requireNonNull(settingsDBModels.get(0)).realmGet$value() != null)
                    return Objects.requireNonNull(settingsDBModels.get(0)).realmGet$value();
            }
            return defaultValue;
        }
    }

    /**
     * A getSetting made immediately after may return the previous value until the background write
     * commits.
     */
    public void setSetting(String key, String settingVal) {

        SettingsDBModel settingsDBModel = new SettingsDBModel();
        settingsDBModel.key = key;
        settingsDBModel.value = settingVal;
        realm.executeTransactionAsync(realm -> realm.copyToRealmOrUpdate(settingsDBModel));
    }


    public void storeGenderSelection(ArrayList<BeenGenderDBModel> alGender) {

        realm.executeTransactionAsync(realm -> {
            realm.copyToRealmOrUpdate(alGender);
        });
    }

    public RealmResults<BeenGenderDBModel> getGenderSelectionArray() {
        RealmResults<BeenGenderDBModel> objRealmResults = realm.where(BeenGenderDBModel.class).findAll();
        return objRealmResults;
    }

    public void storeFreePointsColorCode(ArrayList<FreePointColorDBModel> arrayList) {

        realm.executeTransactionAsync(realm -> {
            realm.copyToRealmOrUpdate(arrayList);
        });
    }

    public RealmResults<FreePointColorDBModel> getFreePointsColorCodeArray() {
        RealmResults<FreePointColorDBModel> objRealmResults = realm.where(FreePointColorDBModel.class).findAll();
        return objRealmResults;
    }

    public void storeCountryData(ArrayList<CountryDBModel> arrayList) {

        realm.executeTransactionAsync(realm -> {
            realm.copyToRealmOrUpdate(arrayList);
        });
    }


    /**
     * findAll yields empty results, not null, when nothing is stored; the same holds for the other
     * list getters.
     */
    public RealmResults<CountryDBModel> getCountryArrayList() {
        RealmResults<CountryDBModel> objRealmResults = realm.where(CountryDBModel.class).findAll();
        return objRealmResults;
    }

    /**
     * Since countryCode is unique and the update methods set at most one match, this holds zero or
     * one row once they commit.
     */
    public RealmResults<CountryDBModel> getSelectedCountry() {
        RealmResults<CountryDBModel> objRealmResults = realm.where(CountryDBModel.class).equalTo("isSelected", true).findAll();
        return objRealmResults;
    }

    /**
     * Sets isSelected on each row to whether its countryCode equals objCountry's; null clears
     * every row. With rows AE and SA and objCountry SA, AE becomes false and SA true.
     */
    public void updateCountryArrayList(CountryDBModel objCountry) {
        final String countryCode = objCountry != null ? objCountry.getCountryCode() : null;

        realm.executeTransactionAsync(realm -> {
            RealmResults<CountryDBModel> realmResults = realm.where(CountryDBModel.class).findAll();
            for (int i = 0; i < realmResults.size(); i++) {
                if (objCountry != null) {
                    realmResults.get(i).setSelected(realmResults.get(i).getCountryCode().equals(countryCode));
                } else {
                    realmResults.get(i).setSelected(false);
                }
            }
            realm.insertOrUpdate(realmResults);
        });
    }

    /**
     * Same rule as updateCountryArrayList, matching countryId against each countryCode; null
     * clears all selections.
     */
    public void updateCountryArrayListFromID(String countryId) {

        realm.executeTransactionAsync(realm -> {
            RealmResults<CountryDBModel> realmResults = realm.where(CountryDBModel.class).findAll();
            for (int i = 0; i < realmResults.size(); i++) {
                if (countryId != null) {
                    realmResults.get(i).setSelected(realmResults.get(i).getCountryCode().equals(countryId));
                } else {
                    realmResults.get(i).setSelected(false);
                }
            }
            realm.insertOrUpdate(realmResults);
        });
    }


}
