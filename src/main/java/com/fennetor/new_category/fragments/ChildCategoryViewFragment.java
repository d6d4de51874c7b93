package com.fennetor.new_category.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.base.model.GetAllCategoryBase;
import com.fennetor.new_category.SubCategoryActivity;
import com.fennetor.new_category.adapter.CategoryMainAdapter;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;

import java.util.ArrayList;

/**
 * One tab of NewDynamicCategory: the "model" category's subcategories as banner rows. A tap goes
 * through SubCategoryActivity's own row tap: a row with children opens SubCategoryActivity one
 * level down; a leaf goes where its layer option says (a listing, a tag filtered listing, a
 * product, a brand, ...).
 */
public class ChildCategoryViewFragment extends Fragment implements CategoryMainAdapter.OnItemClickListener {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_child_category_view, container, false);
        RecyclerView childCategoryRV = root.findViewById(R.id.childCategoryRV);
        childCategoryRV.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        GetAllCategoryBase.Category category = (GetAllCategoryBase.Category) requireArguments().getSerializable("model");
        ArrayList<GetAllCategoryBase.Subcategory> subcategories = category.getSubcategories() != null ? category.getSubcategories() : new ArrayList<>();
        CategoryMainAdapter adapter = new CategoryMainAdapter(getActivity(), getActivity(),
                new Ced_SessionManagement_login(requireContext()).getStoreLocale(), subcategories);
        adapter.SetOnItemClickListener(this);
        childCategoryRV.setAdapter(adapter);
        return root;
    }

    @Override
    public void onItemClickEvent(int position, GetAllCategoryBase.Subcategory subcategory) {
        // This tab ("id") counts as the selected category, as onTabSelected does, since the tab
        // opened first never passes through it.
        MyApplicationClass.SELECTED_CATEGORY_ID = requireArguments().getString("id");
        SubCategoryActivity.onItemClickEvent(requireActivity(), subcategory);
    }
}
