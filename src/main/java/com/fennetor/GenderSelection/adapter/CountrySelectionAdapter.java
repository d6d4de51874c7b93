package com.fennetor.GenderSelection.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.fennetor.country_selection.adapter.CountryListAdapter;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.realmDataBase.CountryDBModel;

import java.util.ArrayList;

/**
 * CountryListAdapter's rows in a horizontal list. The name follows the session locale at bind
 * time ("en" English, else Arabic), so a language change shows after notifyDataSetChanged. The
 * check mark is on the country set by setCountryID, or, before any tap, where CountryListAdapter
 * puts it.
 */
public class CountrySelectionAdapter extends CountryListAdapter {
    private final ArrayList<CountryDBModel> countryArrayList;
    private final Context context;
    private final Ced_SessionManagement_login cedSessionManagementLogin;
    /**
     * True on the first-launch chooser, whose rows sit over the background image: light text.
     */
    private final boolean isOnImage;
    private String countryID;

    public CountrySelectionAdapter(Context context, ArrayList<CountryDBModel> countryArrayList, boolean isOnImage) {
        super(context, new Ced_SessionManagement_login(context).getStoreLocale(), countryArrayList);
        this.context = context;
        this.countryArrayList = countryArrayList;
        this.isOnImage = isOnImage;
        cedSessionManagementLogin = new Ced_SessionManagement_login(context);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CountryDBModel country = countryArrayList.get(position);
        AppCompatTextView textCountryName = holder.itemView.findViewById(R.id.textCountryName);
        textCountryName.setText("en".equals(cedSessionManagementLogin.getStoreLocale()) ? country.getLabel() : country.getLabelAr());
        textCountryName.setTextColor(ContextCompat.getColor(context, isOnImage ? R.color.white : R.color.black));
        if (countryID != null) {
            holder.itemView.findViewById(R.id.imgSelected).setVisibility(countryID.equals(country.getCountryCode()) ? View.VISIBLE : View.GONE);
        }
    }

    public void setCountryID(String countryID) {
        this.countryID = countryID;
    }
}
