/*
 * Bottom sheet that lists every store from MyApplicationClass.storeDataArrayList and hands the
 * tapped store to SettingsActivity.saveLanguage before closing. The adapter also receives the
 * current store id from the session. The host activity must be SettingsActivity for the click
 * handler's cast to succeed.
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
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_Activity.SettingsActivity;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.LanguageSelectionAdapter;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.model.LanguageListModel;

import java.util.ArrayList;

public class LanguageSelectionFragment extends BottomSheetDialogFragment implements LanguageSelectionAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    private Ced_SessionManagement_login cedSessionManagementLogin;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_language_update_view, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.languageRv);
        cedSessionManagementLogin = new Ced_SessionManagement_login(requireContext());

        setRecycleView();
    }

    private void setRecycleView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        ArrayList<LanguageListModel.StoreData> storeData = new ArrayList<>();
        // Copies the shared list into a new ArrayList for the adapter; the StoreData objects
        // inside are the same instances.
        storeData.addAll(MyApplicationClass.storeDataArrayList);
        LanguageSelectionAdapter obj = new LanguageSelectionAdapter(getContext(), cedSessionManagementLogin.getStoreId(), storeData);
        recyclerView.setAdapter(obj);
        obj.SetOnItemClickListener(this);
    }

    @Override
    public void onItemClickEvent(int pos, LanguageListModel.StoreData data) {
        ((SettingsActivity)getActivity()).saveLanguage(data);
        // Called only after saveLanguage returns, so the host has already handled the choice when
        // the sheet closes.
        dismiss();
    }
}
