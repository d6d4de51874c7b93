/*
 * One page of the content tab pager. newInstance stores a 1-based tab index and an origin string
 * in the fragment's arguments. onCreate gets a PageViewModel scoped to this fragment, and
 * onCreateView asks it for a stream of HTML for that index, the origin and the session's store id.
 * Each string it emits is rendered into the page's WebView.
 */
package com.fennetor.ourapp.Ced_MageNative_CMS.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;

/**
 * A placeholder fragment containing a simple view.
 */

public class PlaceholderFragment extends Fragment {

    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final String ARG_ORIGIN_PAGE = "origin_page";
    private PageViewModel pageViewModel;
    Ced_SessionManagement_login login;

    /**
     * Static, holding the origin from the last newInstance call; each fragment reads its own
     * origin from its arguments.
     */
    static String origin_page = "";


    public static PlaceholderFragment newInstance(int index,String origin_pg) {
        // onCreateView falls back to this shared value only when the arguments lack
        // ARG_ORIGIN_PAGE.
        origin_page = origin_pg;
        PlaceholderFragment fragment = new PlaceholderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        bundle.putString(ARG_ORIGIN_PAGE, origin_pg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        login = new Ced_SessionManagement_login(getActivity());
        // The view model is scoped to this fragment, so each tab page has its own instance.
        pageViewModel = ViewModelProviders.of(this).get(PageViewModel.class);
        if (getArguments() != null) {
            getArguments().getInt(ARG_SECTION_NUMBER);
        }
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_ced__terms_n__conditions, container, false);
        final WebView webView = root.findViewById(R.id.section_label);
        // The view lifecycle owner is used so that updates stop once this fragment's view is
        // destroyed, even if the fragment itself survives.
        pageViewModel.getList(getArguments().getInt(ARG_SECTION_NUMBER),getArguments().getString(ARG_ORIGIN_PAGE, origin_page),login.getStoreId()).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Each emitted string replaces the whole page, with no base URL.
                webView.loadDataWithBaseURL(null, s,
                        "text/html", "utf-8", null);
            }
        });
        return root;
    }
}
