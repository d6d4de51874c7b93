/*
 * Shows the top-level categories as tabs over a pager, one ChildCategoryViewFragment per category,
 * inside the navigation activity's frame. onCreate inflates the layout and reads the category_id
 * extra, then initView wires the search views and calls setTabView. setTabView parses the JSON
 * stored under CATEGORY_DATA into the shared MyApplicationClass.getAllCategoryBases list and
 * builds tabs and pages from its first entry. The starting tab comes from selectedCategory or the
 * SELECTED_GENDER preference when the SHOW_SUBCATEGORY_HOME setting is "1", and otherwise from
 * category_id, SELECTED_CATEGORY or a category's selected flag. Tab choices write
 * SELECTED_CATEGORY, SELECTED_CATEGORY_ID and selectedCategory back into MyApplicationClass, where
 * the next setTabView reads them, and missing data hides the pager and tabs behind a no-data text.
 */
package com.fennetor.new_category;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.fennetor.base.model.GetAllCategoryBase;
import com.fennetor.new_category.fragments.ChildCategoryViewFragment;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.CustomViewPager;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.search.NewSearchActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Also its own tab listener. It is registered only after the first page is selected, so the
 * starting selection does not run onTabSelected.
 */
public class NewDynamicCategory extends Ced_NavigationActivity implements TabLayout.BaseOnTabSelectedListener {

    private TextView txtNoDataFound;
    private AppCompatTextView txtSearch;
    private LinearLayout llSearchMainView, search_section;
    private TabLayout categoryTab;
    public CustomViewPager viewpager;
    private ViewPagerAdapter adapter;

    private String selectedTabId = "";
    /**
     * Holds the category_id extra, which is null when the intent carries none; setTabView checks
     * for both null and empty.
     */
    private String categoryId = "";

    /**
     * Captures the generic list type so Gson builds an ArrayList of GetAllCategoryBase objects
     * rather than raw maps.
     */
    private final Type getCategoryData = new TypeToken<ArrayList<GetAllCategoryBase>>() {
    }.getType();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setLayoutDirection(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.black));
        }
        View parent = findViewById(R.id.MageNative_frame_container);
        ViewGroup vg = (ViewGroup) parent;

        // Inflating with attachToRoot true places the layout inside the navigation frame, so the
        // findViewById calls in initView can reach its views.
        getLayoutInflater().inflate(R.layout.layout_new_dynamic_category, vg, true);

        // Must come before initView, because setTabView, called from it, reads categoryId.
        getIntentData();
        initView();

        setNotificationSearchAndFilterIconLayout();


    }

    private void getIntentData() {
        categoryId = getIntent().getStringExtra("category_id");
    }


    private void initView() {
        rlToolBar.setVisibility(View.GONE);
        categoryTab = (TabLayout) findViewById(R.id.categoryTab);
        viewpager = (CustomViewPager) findViewById(R.id.viewpager);
        llSearchMainView = findViewById(R.id.llSearchMainView);
        search_section = findViewById(R.id.search_section);

        txtNoDataFound = findViewById(R.id.txtNoDataFound);
        txtSearch = findViewById(R.id.txtSearch);
        viewpager.setPagingEnabled(false);

        llNotificationView.setVisibility(View.VISIBLE);
        imgSearch.setVisibility(View.VISIBLE);

        txtNoDataFound.setText(Util.setLabel(this,getString(R.string.no_data_found), "no_data_found"));
        txtSearch.setHint(Util.setLabel(this,getString(R.string.search_for_product_brands_more), LabelKey.SEARCH_FOR_PRODUCT_BRANDS_MORE));

        // The search bar container, its section and its hint text each open NewSearchActivity with
        // no extras.
        llSearchMainView.setOnClickListener(view -> {
            Intent searchIntent = new Intent(NewDynamicCategory.this, NewSearchActivity.class);
            startActivity(searchIntent);
        });
        search_section.setOnClickListener(view -> {
            Intent searchIntent = new Intent(NewDynamicCategory.this, NewSearchActivity.class);
            startActivity(searchIntent);
        });
        txtSearch.setOnClickListener(view -> {
            Intent searchIntent = new Intent(NewDynamicCategory.this, NewSearchActivity.class);
            startActivity(searchIntent);
        });

        // Overrides the earlier VISIBLE, so imgSearch ends hidden and search is reached through
        // the bar views.
        imgSearch.setVisibility(View.GONE);
        setTabView();
    }

    private void setTabView() {
        try {
            // An absent preference gives an empty string, for which Gson returns null; that leads
            // to the no-data view below.
            String categoryData = Pref.getValue(NewDynamicCategory.this, AppConstant.CATEGORY_DATA, "");

            Gson gson = new Gson();
            if (MyApplicationClass.getAllCategoryBases != null) {
                // Clearing empties the old list object itself, so any other holder of that
                // reference sees it empty before the field is replaced by the new parse.
                MyApplicationClass.getAllCategoryBases.clear();
            }
            MyApplicationClass.getAllCategoryBases = gson.fromJson(categoryData, getCategoryData);
            if (MyApplicationClass.getAllCategoryBases != null) {
                Log.d("TAG", "setTabView: >>> " + MyApplicationClass.getAllCategoryBases.size());
            }
            // Stays 0, the first tab, when no rule in the loop picks another.
            int index = 0;
            // Each call starts from no tabs and a fresh adapter, so repeated calls do not stack
            // pages.
            categoryTab.removeAllTabs();
            adapter = new ViewPagerAdapter(NewDynamicCategory.this.getSupportFragmentManager());
            if (MyApplicationClass.getAllCategoryBases != null && MyApplicationClass.getAllCategoryBases.size() > 0) {
                // Only the first GetAllCategoryBase is used; a null getData() throws and lands in
                // the catch at the end.
                if (MyApplicationClass.getAllCategoryBases.get(0).getData().getCategories() != null && MyApplicationClass.getAllCategoryBases.get(0).getData().getCategories().size() > 0) {
                    /*Set tabs to the tabLayout*/
                    if (MyApplicationClass.getAllCategoryBases.get(0).getData().getCategories().size() > 0) {
                        for (int i = 0; i < MyApplicationClass.getAllCategoryBases.get(0).getData().getCategories().size(); i++) {
                            categoryTab.setTabIndicatorFullWidth(true);
                            categoryTab.addTab(categoryTab.newTab().setText(MyApplicationClass.getAllCategoryBases.get(0).getData().getCategories().get(i).getMainCategoryName()), i, MyApplicationClass.getAllCategoryBases.get(0).getData().getCategories().get(i).getSelected());


                            // When this setting is "1", the starting tab follows the mapped id
                            // rather than categoryId or SELECTED_CATEGORY. Each later match
                            // overwrites index, so the last matching category wins.
                            if (realmManager.getSetting(AppConstant.SHOW_SUBCATEGORY_HOME, "0").equals("1")) {
                                // Example: with categories 70, 71 and 77 and selectedCategory "2",
                                // only 71 maps to "2", so index becomes 1. An id outside the
                                // switch maps to an empty string, which a non-empty
                                // selectedCategory never equals.
                                if (!MyApplicationClass.selectedCategory.isEmpty()) {
                                    // map the category id to its gender id
                                    String genderId = "";
                                    switch (MyApplicationClass.getAllCategoryBases.get(0).getData().getCategories().get(i).getMainCategoryId()) {
                                        case "71":
                                            genderId = "2";
                                            break;
                                        case "70":
                                            genderId = "1";
                                            break;
                                        case "77":
                                            genderId = "3";
                                            break;
                                        default:
                                            genderId = "";
                                            break;
                                    }

                                    if (MyApplicationClass.selectedCategory.equalsIgnoreCase(genderId)) {
                                        index = i;
                                    }
                                } else {
                                    // With no selectedCategory set, the SELECTED_GENDER preference
                                    // is compared instead; the isEmpty check stops unmapped ids
                                    // from matching an empty preference.
                                    String selectedGender = Pref.getValue(NewDynamicCategory.this, AppConstant.SELECTED_GENDER, "");
                                    String genderId = "";
                                    switch (MyApplicationClass.getAllCategoryBases.get(0).getData().getCategories().get(i).getMainCategoryId()) {
                                        case "71":
                                            genderId = "2";
                                            break;
                                        case "70":
                                            genderId = "1";
                                            break;
                                        case "77":
                                            genderId = "3";
                                            break;
                                        default:
                                            genderId = "";
                                            break;
                                    }

                                    if (!genderId.isEmpty() && genderId.equalsIgnoreCase(selectedGender)) {
                                        index = i;
                                    }
                                }

                            } else {

                                // A non-empty categoryId decides alone, and if no id equals it
                                // index stays 0. Otherwise a SELECTED_CATEGORY other than -1 is
                                // used, as selectPage left it on the previous build. Otherwise the
                                // last category flagged selected is used.
                                if (categoryId != null && !categoryId.equals("")) {
                                    if (MyApplicationClass.getAllCategoryBases.get(0).getData().getCategories().get(i).getMainCategoryId().equals(categoryId)) {
                                        index = i;
                                    }
                                } else if (MyApplicationClass.SELECTED_CATEGORY != -1) {
                                    // Taken as a position without checking it against the number
                                    // of categories.
                                    index = MyApplicationClass.SELECTED_CATEGORY;
                                } else if (MyApplicationClass.getAllCategoryBases.get(0).getData().getCategories().get(i).getSelected()) {
                                    index = i;
                                }
                            }
                            // This only reads the selected flag from the data, so the last
                            // category flagged selected sets SELECTED_CATEGORY_ID, whichever tab
                            // is opened; a row tap on a tab sets that tab's own.
                            if (MyApplicationClass.getAllCategoryBases.get(0).getData().getCategories().get(i).getSelected()) {
                                MyApplicationClass.SELECTED_CATEGORY_ID = MyApplicationClass.getAllCategoryBases.get(0).getData().getCategories().get(i).getMainCategoryId();
                            }
                            // One fragment per category, in tab order; the position travels as a
                            // string alongside the id and the model.
                            ChildCategoryViewFragment mainFragment = new ChildCategoryViewFragment();
                            Bundle args = new Bundle();
                            args.putString("position", String.valueOf(i));
                            args.putString("id", MyApplicationClass.getAllCategoryBases.get(0).getData().getCategories().get(i).getMainCategoryId());
                            // The category type implements Serializable, so the model goes into
                            // the Bundle as it is.
                            args.putSerializable("model", MyApplicationClass.getAllCategoryBases.get(0).getData().getCategories().get(i));
                            mainFragment.setArguments(args);
                            // The title given here is what the tab shows once setupWithViewPager
                            // runs below.
                            adapter.addFragment(mainFragment, MyApplicationClass.getAllCategoryBases.get(0).getData().getCategories().get(i).getMainCategoryName());
                        }


                        viewpager.setAdapter(adapter);
                        // Keeps one page on each side of the current one alive in the pager.
                        viewpager.setOffscreenPageLimit(1);
                        // setupWithViewPager removes all tabs and recreates them from the
                        // adapter's page titles, so the tabs added in the loop are replaced here.
                        categoryTab.setupWithViewPager(viewpager);
                        // Runs before this activity is added as a listener, so
                        // SELECTED_CATEGORY_ID and selectedCategory are not updated for the
                        // starting tab.
                        selectPage(index);
                        txtNoDataFound.setVisibility(View.GONE);
                        categoryTab.addOnTabSelectedListener(this);

                    } else {
                        viewpager.setVisibility(View.GONE);
                        categoryTab.setVisibility(View.GONE);
                        txtNoDataFound.setVisibility(View.VISIBLE);

                    }
                } else {
                    viewpager.setVisibility(View.GONE);
                    categoryTab.setVisibility(View.GONE);
                    txtNoDataFound.setVisibility(View.VISIBLE);

                }
            } else {
                viewpager.setVisibility(View.GONE);
                categoryTab.setVisibility(View.GONE);
                txtNoDataFound.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void selectPage(int pageIndex) {
        // Written first, so a later setTabView restores this position when no categoryId is given
        // and the setting is not "1".
        MyApplicationClass.SELECTED_CATEGORY = pageIndex;
        // Moves the tab strip and indicator at once; the pager then switches to the same page and
        // fonts follow the new selection.
        categoryTab.setScrollPosition(pageIndex, 0f, true);
        viewpager.setCurrentItem(pageIndex);
        setSubCategoryTypeFace();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, not only after onCreate, so the bottom bar count,
        // its home selection and the logo are reapplied each time.
        setBottomTABCount();
        tabBarSelection("home");
        mainLogo.setImageDrawable(getResources().getDrawable(R.drawable.app_logo_gray));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Records the position and, through the loop, the id of the tab at that position, so the
        // shared values follow the tab the user chose.
        MyApplicationClass.SELECTED_CATEGORY = tab.getPosition();
        // Reads the shared list directly, so it must still hold the categories the tabs were built
        // from; it is not null-checked here.
        for (int i = 0; i < MyApplicationClass.getAllCategoryBases.get(0).getData().getCategories().size(); i++) {
            if (i == tab.getPosition()) {
                MyApplicationClass.SELECTED_CATEGORY_ID = MyApplicationClass.getAllCategoryBases.get(0).getData().getCategories().get(i).getMainCategoryId();
                // The reverse of the mapping in setTabView: tab id 77 stores "3", so a later build
                // with the setting on "1" picks that tab again. An id outside the switch stores an
                // empty string, and the next build then falls back to the SELECTED_GENDER
                // preference.
                switch (MyApplicationClass.SELECTED_CATEGORY_ID) {
                    case "71":
                        MyApplicationClass.selectedCategory = "2";
                        break;
                    case "70":
                        MyApplicationClass.selectedCategory = "1";
                        break;
                    case "77":
                        MyApplicationClass.selectedCategory = "3";
                        break;
                    default:
                        MyApplicationClass.selectedCategory = "";
                        break;
                }
            }
        }

        // Called here and from selectPage, so the bold tab follows both user and programmatic
        // selection.
        setSubCategoryTypeFace();
    }

    private void setSubCategoryTypeFace() {
        // Category Set Font Family
        ViewGroup vg = (ViewGroup) categoryTab.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                // Only TextView children get a font: bold for the selected tab, regular for the
                // others. Both typefaces are loaded from assets again for every TextView met.
                if (tabViewChild instanceof TextView) {
                    AssetManager am = getAssets();
                    Typeface face = Typeface.createFromAsset(am, "fonts/Cairo-Regular.ttf");
                    Typeface bold = Typeface.createFromAsset(am, "fonts/Cairo-Bold.ttf");
                    if (j == categoryTab.getSelectedTabPosition()) {
                        ((TextView) tabViewChild).setTypeface(bold);
                    } else {
                        ((TextView) tabViewChild).setTypeface(face);
                    }
                }
            }
        }
    }


    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }


    /*
     * Custom adapter for ViewPager
     * */


    static class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Fragments and titles sit in parallel lists that addFragment keeps in step, so index i
         * gives both the page and its tab title.
         */
        private final ArrayList<Fragment> mList = new ArrayList<>();
        private final ArrayList<String> mTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @NotNull
        @Override
        public Fragment getItem(int position) {
            // Fragments are created up front in setTabView and returned by position, so getItem
            // never builds a new one.
            return mList.get(position);
        }

        @Override
        public int getCount() {

            return mList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            // Call order sets page order; each fragment must be added before the adapter is set on
            // the pager.
            mList.add(fragment);
            mTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }
    }
}
