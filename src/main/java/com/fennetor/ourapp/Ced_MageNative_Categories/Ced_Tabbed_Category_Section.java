/*
 * Builds a tabbed category screen inside the navigation activity's frame container, with one tab
 * per category in the stored categories JSON, backed by a CategoryPagerAdapter that reads the same
 * stored data. The first tab shown comes from the "ID" intent extra, matched against each
 * category's main_category_id, or otherwise from the static GlobleVariables.TAB_POS. The TabLayout
 * is bound only after that position is set. A page-change listener then writes TAB_POS back and
 * sends the Constants.intentCall local broadcast. Any exception during setup skips every later
 * step and only prints the stack trace.
 */
package com.fennetor.ourapp.Ced_MageNative_Categories;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.google.android.material.tabs.TabLayout;
import com.fennetor.ourapp.Ced_MageNative_Categories.main.CategoryPagerAdapter;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;

import org.json.JSONArray;
import org.json.JSONObject;

public class Ced_Tabbed_Category_Section extends Ced_NavigationActivity {
    public static int pagerPos;
    Ced_SessionManagement_login ced_sessionManagement_login;
    Ced_SessionManagement ced_sessionManagement;
    JSONArray get_all_cat_info;
    String caturl = "";
    TextView title;
    ImageView title_img;
    String catId = "";
    RtlViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup frameLayout = findViewById(R.id.MageNative_frame_container);
        // Attaching the inflated layout to the frame container must happen first, or the
        // findViewById calls that follow for title, pager and tabs would return null.
        getLayoutInflater().inflate(R.layout.activity_tabbed_category, frameLayout, true);
        back_btn.setVisibility(View.GONE);
        // This is null when the extra is absent; the branch below treats null and "" alike.
        catId = getIntent().getStringExtra("ID");
        title = findViewById(R.id.title);
        title_img = findViewById(R.id.title_img);
        ced_sessionManagement_login = new Ced_SessionManagement_login(getApplicationContext());
        ced_sessionManagement = new Ced_SessionManagement(getApplicationContext());
        caturl = "https://app.shop.example/rest/V1/mobiconnect/catalog/subcategories";
        GlobleVariables.FIRST_TIME = "1";
        try {
            // If the stored string is not a JSON array, control jumps to the catch, so the pager
            // and tabs are never set up here, even though the adapter has its own empty fallback.
            get_all_cat_info = new JSONArray(ced_sessionManagement.getCategories());

            Log.i("tabbed", "get_all_cat get_all_cat_info= " + get_all_cat_info.toString());

            CategoryPagerAdapter _category_adapter = new CategoryPagerAdapter(this, getSupportFragmentManager());
            viewPager = findViewById(R.id.view_pager);
            // A limit of one keeps the pages on either side of the current one alive, so at most
            // three category fragments are held at a time.
            viewPager.setOffscreenPageLimit(1);
            viewPager.setAdapter(_category_adapter);
            if (catId == null || catId.equals("")) {
                // TAB_POS is static and outlives this activity, so reopening the screen without an
                // ID returns to the last tab the user selected.
                if (GlobleVariables.TAB_POS > 0) {
                    GlobleVariables.CLEAR_TAG = "1";
                    viewPager.setCurrentItem(GlobleVariables.TAB_POS);
                } else {
                    // The page-change listener is added only after this selection, and position 0
                    // is already current, so no page event fires; this branch sends the broadcast
                    // itself.
                    viewPager.setCurrentItem(0);
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intentCall);
                }
            } else {
                // The loop does not stop at a match, so with duplicate ids the last one wins: ids
                // "5","9","5" and catId "5" select position 2. With no match the pager stays at 0,
                // sends no broadcast and leaves TAB_POS unchanged.
                for (int i = 0; i < get_all_cat_info.length(); i++) {
                    JSONObject object = get_all_cat_info.getJSONObject(i);
                    // org.json getString also converts a numeric id to text, so a stored 12
                    // matches the extra "12"; a missing key throws and aborts the rest of setup.
                    String catids = "" + object.getString("main_category_id");
                    if (catId.equals(catids)) {
                        viewPager.setCurrentItem(i);
                    }
                }
            }
            TabLayout tabsLayout = findViewById(R.id.tabs);

            // The tab labels come from the adapter's getPageTitle, one per category.
            tabsLayout.setupWithViewPager(viewPager);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The position is saved so that the next creation of this screen without an ID
                    // reopens this tab.
                    GlobleVariables.TAB_POS = position;
                    // Each live tab's receiver resets its own page counter, so the newly selected
                    // tab starts from its first item.
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intentCall);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    Log.e("TAG_POS", "IS == " + state);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        invalidateOptionsMenu();
        tabBarSelection("home");
        super.onResume();
    }
}
