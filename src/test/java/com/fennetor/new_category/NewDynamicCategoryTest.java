/*
 * Robolectric tests that walk from home's bottom bar into the category screen and down to a
 * product listing, a brand page or a filtered listing, all against the fake shop server held by
 * ShopServerRule. Each test starts with openCategoriesTab, which makes the first-launch choices,
 * opens home, taps its category link, opens NewDynamicCategory and clicks the named tab. tabList
 * then pulls the child-category RecyclerView out of the pager's current page. Tests tap rows by
 * their label and either inspect the Intent that was started (Screens.next) or open it with
 * Screens.open to check the screen it lands on. The static MyApplicationClass.selectedCategory
 * outlives a test, so it is cleared before each launch.
 */
package com.fennetor.new_category;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.GenderSelection.model.GenderSelectionTest;
import com.fennetor.brandScreen.BrandActivity;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.Ced_Searchview;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.Ced_SearchviewTest;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;
import com.fennetor.ourapp.util.AppConstant;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** J5: from home's bottom bar, the category tabs, a sub-category, then its product listing. */
@RunWith(RobolectricTestRunner.class)
public class NewDynamicCategoryTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void browsesFromTheTabsThroughASubCategoryToItsProducts() throws Exception {
        NewDynamicCategory categories = openCategoriesTab("Women", "Men");
        Screens.tap(tabList(categories), "Shoes");
        // Opening the Intent that the Shoes tap queued gives the sub-category screen, whose own
        // list holds the Running row.
        SubCategoryActivity shoes = Screens.open(shop, Screens.next());
        Screens.tap(shoes.findViewById(R.id.subCategoryRV), "Running");

        Intent listing = Screens.next();
        // The listing is the search screen, asked for category 7111 and marked as coming from the
        // dynamic category flow.
        assertEquals(Ced_Searchview.class.getName(), listing.getComponent().getClassName());
        assertEquals("7111", listing.getStringExtra(AppConstant.CATEGORY_ID));
        assertEquals(AppConstant.IS_DYNAMIC_CATEGORY, listing.getStringExtra(AppConstant.IS_FROM));
    }

    /** A sub-category without children goes straight to its listing. */
    @Test
    public void aLeafSubCategoryOpensItsListing() throws Exception {
        // Clothing has no children, so a single tap must start the listing with no sub-category
        // screen in between.
        NewDynamicCategory categories = openCategoriesTab("Women", "Women");
        Screens.tap(tabList(categories), "Clothing");

        Intent listing = Screens.next();
        assertEquals(Ced_Searchview.class.getName(), listing.getComponent().getClassName());
        assertEquals("702", listing.getStringExtra(AppConstant.CATEGORY_ID));
    }

    /** A leaf goes where its layer option says, as in SubCategoryActivity: Kids > Puma is a brand's page. */
    @Test
    public void aBrandLeafOpensTheBrandsPage() throws Exception {
        // Puma sits under the Kids tab; the expected extras carry brand 3 and its category 77.
        Screens.tap(tabList(openCategoriesTab("Women", "Kids")), "Puma");

        Intent brand = Screens.next();
        assertEquals(BrandActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("3", brand.getStringExtra(AppConstant.BRAND_ID));
        assertEquals("77", brand.getStringExtra(AppConstant.CATEGORY_ID));
    }

    /** A layer-7 leaf (Kids > Sale, tags "sale/Sale") lists only its tab's tagged products, though launched as Kids the tab opens untapped. */
    @Test
    public void aTagLeafListsOnlyTheTaggedProducts() throws Exception {
        Screens.tap(tabList(openCategoriesTab("Kids", "Kids")), "Sale");

        // The listing is opened rather than only inspected, so the products shown reflect the tag
        // filter the server applies for category 77.
        Ced_Searchview listing = Screens.open(shop, Screens.next());
        assertEquals("77", listing.getIntent().getStringExtra(AppConstant.CATEGORY_ID));
        assertEquals(List.of("Star Runner 4"), Ced_SearchviewTest.names(listing));
    }

    /** A row whose ratio has a width part above one ("2:1") spans the screen's width, not twice it. */
    @Test
    public void aWideRatioRowSpansTheScreen() throws Exception {
        // The ratio is written into the server's category_layout before any screen opens, so the
        // layout the app loads already carries "2:1".
        shop.state().obj("category_layout").addProperty("layer_ratio", "2:1");
        RecyclerView rows = tabList(openCategoriesTab("Women", "Women"));

        View row = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llMainView);
        int screen = rows.getResources().getDisplayMetrics().widthPixels;
        // The width is capped at the screen width and the height follows the ratio: on a
        // 1080-pixel screen, 2:1 gives 1080 by 540.
        assertEquals(screen, row.getLayoutParams().width);
        assertEquals(screen / 2, row.getLayoutParams().height);
    }

    private NewDynamicCategory openCategoriesTab(String launchedAs, String tab) throws Exception {
        MyApplicationClass.selectedCategory = ""; // a fresh launch: no tab chosen by an earlier test
        // chooseOnFirstLaunch returns the Intent for home, and launchedAs is the gender picked on
        // first launch; that choice can differ from the tab clicked later.
        Activity home = Screens.open(shop, GenderSelectionTest.chooseOnFirstLaunch(shop, "English", launchedAs, "Saudi Arabia"));
        home.findViewById(R.id.home_bottom_link).performClick();
        NewDynamicCategory categories = Screens.open(shop, Screens.next());
        TabLayout tabs = categories.findViewById(R.id.categoryTab);
        // Tabs are matched by their visible text; if no tab matches, nothing is clicked and the
        // pager stays on its current page.
        for (int t = 0; t < tabs.getTabCount(); t++) if (tab.equals(tabs.getTabAt(t).getText().toString())) tabs.getTabAt(t).view.performClick();
        // Waits for the tab's loading to finish so the list read by tabList is already filled.
        shop.waitForApp();
        return categories;
    }

    private static RecyclerView tabList(NewDynamicCategory categories) {
        // The cast assumes the pager uses a FragmentPagerAdapter.
        FragmentPagerAdapter pages = (FragmentPagerAdapter) categories.viewpager.getAdapter();
        // requireView throws if the current page's fragment has no view yet.
        return pages.getItem(categories.viewpager.getCurrentItem()).requireView().findViewById(R.id.childCategoryRV);
    }
}
