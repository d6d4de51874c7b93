package com.fennetor.ourapp.Ced_MageNative_Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.fennetor.ourapp.model.LanguageListModel;

/**
 * Host of the gender and language bottom sheets: genderTV shows the gender picked there and
 * saveLanguage switches the store to the picked language. CountryAndLanguageActivity is the
 * settings screen that implements it.
 */
public abstract class SettingsActivity extends AppCompatActivity {
    public AppCompatTextView genderTV;

    public abstract void saveLanguage(LanguageListModel.StoreData storeData);
}
