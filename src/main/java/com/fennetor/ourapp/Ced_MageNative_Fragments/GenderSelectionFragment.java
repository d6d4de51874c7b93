/*
 * Bottom sheet that lists up to four gender options from the shared
 * MyApplicationClass.genderSelectionArrayList and reports the chosen one back to SettingsActivity.
 * The session locale, read in onViewCreated, is given to the adapter and also picks the English or
 * Arabic title when an item is clicked. A click stores the gender id and both titles in Pref,
 * updates the host's genderTV and dismisses the sheet.
 */
package com.fennetor.ourapp.Ced_MageNative_Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fennetor.GenderSelection.GenderSelectionAdapter;
import com.fennetor.base.model.BeenGenderSelection;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_Activity.SettingsActivity;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Pref;

import java.util.ArrayList;

public class GenderSelectionFragment extends BottomSheetDialogFragment implements GenderSelectionAdapter.OnItemClickListener {
    private RecyclerView recyclerView;
    private Ced_SessionManagement_login cedSessionManagementLogin;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set in onCreate, before the dialog is built, so the custom bottom sheet theme takes
        // effect.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_gender_update_view, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.genderRv);
        // Must be set before setRecycleView and before any click, since both read the store locale
        // from it.
        cedSessionManagementLogin = new Ced_SessionManagement_login(requireContext());

        setRecycleView();
    }

    private void setRecycleView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        ArrayList<BeenGenderSelection> beenGenderSelections = new ArrayList<>();
        // Only indexes 0 to 3 are copied: a list of six entries gives four rows, a list of two
        // gives two, and an empty list shows nothing.
        for (int i = 0; i < MyApplicationClass.genderSelectionArrayList.size(); i++) {
            if (i < 4) {
                beenGenderSelections.add(MyApplicationClass.genderSelectionArrayList.get(i));
            }
        }
        GenderSelectionAdapter obj = new GenderSelectionAdapter(getContext(), cedSessionManagementLogin.getStoreLocale(), beenGenderSelections);
        recyclerView.setAdapter(obj);
        obj.SetOnItemClickListener(this);
    }

    @Override
    public void onItemClickEvent(int pos, BeenGenderSelection genderSelection) {
        Pref.setValue(requireContext(), AppConstant.SELECTED_GENDER, String.valueOf(genderSelection.getId()));
        // Any locale other than exactly "en" shows the Arabic title; the host must be
        // SettingsActivity or the cast throws ClassCastException.
        if(cedSessionManagementLogin.getStoreLocale().equals("en")){
            ((SettingsActivity)requireActivity()).genderTV.setText(genderSelection.getTitle());
        } else {
            ((SettingsActivity)requireActivity()).genderTV.setText(genderSelection.getTitle_ar());
        }

        // Both titles are stored whatever the locale, so the chosen gender can later be shown in
        // either language.
        Pref.setValue(requireActivity(), AppConstant.SELECTED_GENDER_NAME,genderSelection.getTitle());
        Pref.setValue(requireActivity(), AppConstant.SELECTED_GENDER_NAME_AR,genderSelection.getTitle_ar());
        dismiss();
    }
}
