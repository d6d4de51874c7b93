/*
 * Robolectric tests of NewCategoryActivity, opened with an "ID" extra or deep-link extras after a
 * first launch. startWithCategoryTree copies the category tree that the launch saved in
 * preferences into Ced_SessionManagement, where the screen reads it. The main test walks through
 * size and colour filtering, the empty state, reset and toolbar search; others check next-page
 * insertion and the filter panel of an empty linked listing. names reads the adapter's list
 * directly, while tapOption finds the colour section by its header text and taps the matching
 * option.
 */
package com.fennetor.new_category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.GenderSelection.model.GenderSelectionTest;
import com.fennetor.new_category.adapter.CategoryListAdapter;
import com.fennetor.new_category.model.CategoryProductListModel;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.filter_model.FilterNewModel;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Pref;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * J6 on the category screen nothing starts (opened with its "ID" extra): the filter panel's
 * size and colour, its empty result and reset, then the toolbar search. The category tree it
 * reads is the one the start loaded, saved where BaseActivity.getcategories would save it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewCategoryActivityTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Before
    public void images() {
        // Registers Picasso's content provider so Picasso has a context when the screens load
        // images under Robolectric.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void filtersBySizeAndColourShowsTheEmptyStateResetsAndSearches() throws Exception {
        NewCategoryActivity shoes = open("701");
        // Category "701" starts with three products, in this order.
        assertEquals(List.of("Air Zoom Pegasus", "Ultraboost Light", "Carina Sneaker"), names(shoes));

        // This toolbar icon opens the filter panel.
        shoes.findViewById(R.id.notificationToolbarIV1).performClick();
        shoes.findViewById(R.id.rlSize).performClick();
        // Size "36" leaves only the Carina Sneaker.
        Screens.tap(shoes.findViewById(R.id.sizeRV), "36");
        shoes.findViewById(R.id.applyTV).performClick();
        shop.waitForApp();
        assertEquals(List.of("Carina Sneaker"), names(shoes));

        shoes.findViewById(R.id.notificationToolbarIV1).performClick();
        // Pink is added on top of size 36, and no product matches both.
        tapOption(shoes, "Pink");
        shoes.findViewById(R.id.applyTV).performClick();
        shop.waitForApp();
        assertTrue(shoes.findViewById(R.id.noProductFoundTV).isShown());
        assertFalse(shoes.findViewById(R.id.categoryRV).isShown());

        shoes.findViewById(R.id.notificationToolbarIV1).performClick();
        // Reset drops every filter, so the full three products come back.
        shoes.findViewById(R.id.resetTV).performClick();
        shop.waitForApp();
        assertEquals(3, names(shoes).size());

        Screens.tapShown(shoes, R.id.searchIV);
        EditText query = shoes.findViewById(R.id.MageNative_search);
        assertTrue(query.isShown());
        // Typing alone fetches suggestions; the search icon then opens results with the typed text
        // as the "ID" extra.
        query.setText("Sneaker");
        shop.waitForApp();
        assertTrue(shoes.findViewById(R.id.sugg_recycler).isShown());
        shoes.findViewById(R.id.search_icon).performClick();
        assertEquals("Sneaker", Screens.next().getStringExtra("ID"));

        // Opening then cancelling search must leave the filter icon usable, and tapping it shows
        // the filter view.
        Screens.tapShown(shoes, R.id.searchIV);
        Screens.tapShown(shoes, R.id.cancel);
        Screens.tapShown(shoes, R.id.notificationToolbarIV1);
        assertTrue(shoes.findViewById(R.id.llFilterView).isShown());
    }

    /** Scrolled to its end, the grid loads the next page and tells its list of each new row. */
    @Test
    public void theNextPageInsertsEachOfItsProducts() throws Exception {
        // A page size of 2 makes category "70" span several pages, so scrolling can fetch another.
        shop.state().obj("settings").addProperty("product_list_page_size", "2");
        NewCategoryActivity women = open("70");
        List<String> inserted = new ArrayList<>();
        ((RecyclerView) women.findViewById(R.id.categoryRV)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start + "+" + count);
            }
        });

        women.findViewById(R.id.categoryScroll).scrollTo(0, women.findViewById(R.id.categoryRV).getBottom());
        // Called directly after the scroll so the activity's end-of-list check runs now instead of
        // depending on a scroll callback.
        women.onScrollChanged();
        shop.waitForApp();

        assertEquals(4, names(women).size());
        // The first page filled positions 0 and 1, so the second page is reported as 2 rows
        // inserted at 2, one insertion for the page.
        assertEquals(List.of("2+2"), inserted);
    }

    /** A link to a filtered listing that finds nothing: the filter panel still offers the category's filters. */
    @Test
    public void theFilterPanelOfAnEmptyLinkedListingOffersTheFilters() throws Exception {
        // Deep-link extras: a category link to "701" with a size filter "99" that matches no
        // product.
        NewCategoryActivity shoes = open(new Intent().putExtra(AppConstant.DEEP_LINK_TYPE, "category")
                .putExtra(AppConstant.SELECTION_CATEGORY_ID, "701").putExtra(AppConstant.FILTER_STRING, "{\"size\":{\"99\":\"99\"}}"));
        assertTrue(shoes.findViewById(R.id.noProductFoundTV).isShown());

        shoes.findViewById(R.id.notificationToolbarIV1).performClick();
        // Opening the panel may fetch the category's filters, so the test waits before looking for
        // the Size section.
        shop.waitForApp();

        ArrayList<View> sizes = new ArrayList<>();
        shoes.findViewById(R.id.parentLL).findViewsWithText(sizes, "Size", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(sizes.isEmpty());
    }

    private NewCategoryActivity open(String categoryId) throws Exception {
        return open(new Intent().putExtra("ID", categoryId));
    }

    private NewCategoryActivity open(Intent extras) throws Exception {
        Context app = startWithCategoryTree(shop);
        // The caller's extras are kept and only the target class is set, so both overloads share
        // the same first-launch setup.
        return Screens.open(shop, extras.setClass(app, NewCategoryActivity.class));
    }

    /** The first launch, then the category tree it loaded saved where Ced_SessionManagement.savecategories keeps it. */
    public static Context startWithCategoryTree(ShopServerRule shop) throws Exception {
        GenderSelectionTest.chooseOnFirstLaunch(shop, "English", "Women", "Saudi Arabia");
        Context app = RuntimeEnvironment.getApplication();
        // The saved value is a JSON array whose first element holds the tree at data.categories.
        JSONArray tree = new JSONArray(Pref.getValue(app, AppConstant.CATEGORY_DATA, "")).getJSONObject(0).getJSONObject("data").getJSONArray("categories");
        new Ced_SessionManagement(app).savecategories(tree.toString());
        return app;
    }

    /** Opens the colour section (the second size-style section) and taps the option with that label. */
    private static void tapOption(NewCategoryActivity screen, String label) throws Exception {
        ArrayList<View> headers = new ArrayList<>();
        screen.findViewById(R.id.parentLL).findViewsWithText(headers, "Colour", View.FIND_VIEWS_WITH_TEXT);
        // The header text sits two levels below its section view, which holds both the toggle and
        // the option list.
        View section = (View) headers.get(0).getParent().getParent();
        section.findViewById(R.id.rlSize).performClick();
        RecyclerView options = section.findViewById(R.id.sizeRV);
        @SuppressWarnings("unchecked")
        List<FilterNewModel.FilterDatum> list = (List<FilterNewModel.FilterDatum>) options.getAdapter().getClass().getMethod("getList").invoke(options.getAdapter());
        for (int p = 0; p < list.size(); p++) {
            // Every option with that label is tapped, not only the first, since the loop never
            // breaks.
            if (!label.equals(list.get(p).getFilter_label())) continue;
            options.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idle();
            options.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.rlColor).performClick();
        }
    }

    private static List<String> names(NewCategoryActivity screen) {
        List<String> names = new ArrayList<>();
        RecyclerView list = screen.findViewById(R.id.categoryRV);
        // Reads the adapter's backing list, so no scrolling is needed and rows off screen are
        // counted too.
        for (CategoryProductListModel.Product p : ((CategoryListAdapter) list.getAdapter()).getList()) names.add(p.getProductName());
        return names;
    }
}
