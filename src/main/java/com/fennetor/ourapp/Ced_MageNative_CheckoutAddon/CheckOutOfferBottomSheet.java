/*
 * Bottom sheet that lists checkout offers. It inflates its layout, sets a localized title and an
 * underlined Cancel link that dismisses it, and fills a vertical RecyclerView with an
 * OfferAdapter. The adapter is built from the store locale and from the offerList of the
 * Checkout_Summary that hosts the sheet. The session object must exist before setRecycleView runs,
 * because the adapter takes its language from it. A second click handler saves a chosen gender and
 * writes its title into SettingsActivity's genderTV.
 */
package com.fennetor.ourapp.Ced_MageNative_CheckoutAddon;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fennetor.GenderSelection.GenderSelectionAdapter;
import com.fennetor.base.model.BeenGenderSelection;
import com.fennetor.ourapp.Ced_MageNative_Activity.SettingsActivity;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;

public class CheckOutOfferBottomSheet extends BottomSheetDialogFragment implements GenderSelectionAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    private AppCompatTextView txtCancel, txtOfferLbl;
    private Ced_SessionManagement_login cedSessionManagementLogin;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_gender_update_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.genderRv);
        txtOfferLbl = view.findViewById(R.id.txtOfferLbl);
        txtCancel = view.findViewById(R.id.txtCancel);

        // Must be created before setRecycleView, which reads getStoreLocale from it.
        cedSessionManagementLogin = new Ced_SessionManagement_login(requireContext());


        txtOfferLbl.setText(Util.setLabel(getContext(), getString(R.string.available_offers), LabelKey.AVAILABLE_OFFERS));

        txtCancel.setText(Util.setLabel(getContext(), getString(R.string.cancel), "cancel"));
        // ORs the underline flag into the current paint flags, so any flags already set stay on.
        txtCancel.setPaintFlags(txtCancel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtCancel.setOnClickListener(view14 -> {
            dismiss();
        });
        setRecycleView();


    }


    private void setRecycleView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // getContext() is cast to Checkout_Summary, so the sheet must be shown from that activity;
        // the adapter receives that activity's own offerList reference.
        OfferAdapter offerAdapter = new OfferAdapter(getContext(), cedSessionManagementLogin.getStoreLocale(), ((Checkout_Summary) getContext()).offerList);
        recyclerView.setAdapter(offerAdapter);
        // Offer taps reach this handler, which takes no action, so the sheet stays open until
        // Cancel is pressed.
        offerAdapter.SetOnItemClickListener(new OfferAdapter.OnItemClickListener() {
            @Override
            public void onItemClickEvent(int position, String offer) {
            }
        });
    }

    /**
     * Saves the gender id, then shows the title in the store language: locale "en" uses getTitle
     * and any other locale uses getTitle_ar. Both titles are stored in Pref before the sheet
     * closes.
     */
    @Override
    public void onItemClickEvent(int position, BeenGenderSelection genderModel) {
        Pref.setValue(requireContext(), AppConstant.SELECTED_GENDER, String.valueOf(genderModel.getId()));
        if (cedSessionManagementLogin.getStoreLocale().equals("en")) {
            ((SettingsActivity) requireActivity()).genderTV.setText(genderModel.getTitle());

        } else {
            ((SettingsActivity) requireActivity()).genderTV.setText(genderModel.getTitle_ar());

        }
        Pref.setValue(requireActivity(), AppConstant.SELECTED_GENDER_NAME, genderModel.getTitle());
        Pref.setValue(requireActivity(), AppConstant.SELECTED_GENDER_NAME_AR, genderModel.getTitle_ar());
        dismiss();

    }
}
