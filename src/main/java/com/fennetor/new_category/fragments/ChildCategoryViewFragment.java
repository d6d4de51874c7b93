package com.fennetor.new_category.fragments;

import android.content.Intent;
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
import com.fennetor.ourapp.Ced_MageNative_Search_Section.Ced_Searchview;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Util;

import java.util.ArrayList;

/**
 * One tab of NewDynamicCategory: the "model" category's subcategories as banner rows. A row with
 * children opens SubCategoryActivity one level down; a leaf opens its product listing.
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
        Intent intent;
        if (Boolean.TRUE.equals(subcategory.getHasChild())) {
            intent = new Intent(getActivity(), SubCategoryActivity.class);
            intent.putExtra("model", subcategory);
        } else {
            intent = new Intent(getActivity(), Ced_Searchview.class);
            intent.putExtra(AppConstant.IS_FROM, AppConstant.IS_DYNAMIC_CATEGORY);
            intent.putExtra(AppConstant.LAYER_NAME, subcategory.getMainCategoryName());
            intent.putExtra(AppConstant.CATEGORY_ID, Util.notNullEmpty(subcategory.getRedirectId())
                    ? subcategory.getRedirectId() : subcategory.getMainCategoryId());
        }
        startActivity(intent);
        requireActivity().overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }
}
