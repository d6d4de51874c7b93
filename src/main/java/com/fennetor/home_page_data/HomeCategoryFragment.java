package com.fennetor.home_page_data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.fennetor.ourapp.R;

/**
 * One page of the home screen's category pager (HomeCategoryAdapter); the page holds the category
 * it was made for, while the home layers themselves are drawn by Ced_Home_page_logo.
 */
public class HomeCategoryFragment extends Fragment {
    private static final String ARG_CATEGORY = "category";

    public static HomeCategoryFragment newInstance(String category) {
        HomeCategoryFragment fragment = new HomeCategoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY, category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_category, container, false);
    }
}
