/*
 * Robolectric tests of the two brand screens, run against the fake shop held by ShopServerRule.
 * Every flow first picks the first-launch settings through GenderSelectionTest. It then either
 * taps a home layer to reach BrandActivity or starts BrandScreenActivity directly with category
 * and brand extras. The helpers act as a user would: openLayer and names scroll a RecyclerView one
 * row at a time and idle the main looper so each row's holder exists, while sortBy and
 * filterBySize open a panel, tap an option and wait for the app's server calls to end. Two tests
 * build BrandAdapter by hand to check its offer badge and its change signals.
 */
package com.fennetor.brandScreen;

import static com.fennetor.ourapp.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.GenderSelection.model.GenderSelectionTest;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;
import com.fennetor.ourapp.util.AppConstant;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J8: a home brand layer opens the brand's page; the older brand page opens when started. */
@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest {
    /**
     * One rule instance per test, so each test starts from the shop's own fixture data, which the
     * assertions below read or change.
     */
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /** Taps the first picture of the home layer with this title. */
    public static void openLayer(RecyclerView layers, String title) {
        // Layers are searched in adapter order and the first one whose title matches wins, so a
        // second layer with the same title is never tapped.
        for (int p = 0; p < layers.getAdapter().getItemCount(); p++) {
            layers.scrollToPosition(p);
            // Scrolling only asks for a layout; idling the main looper runs it, so the holder for
            // p exists before it is looked up below.
            shadowOf(Looper.getMainLooper()).idle();
            TextView t = layers.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.txtLayerTitle);
            if (t != null && title.equals(t.getText().toString())) {
                RecyclerView items = layers.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.brandRV);
                // The click goes to the brandLL of the first item in that layer's own brandRV, not
                // to the layer row itself.
                items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.brandLL).performClick();
                return;
            }
        }
        // Reached only when no layer title matched, so the test fails with the missing title
        // instead of a null pointer.
        throw new AssertionError("no layer " + title);
    }

    /** The product names a product grid shows. */
    public static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int p = 0; p < grid.getAdapter().getItemCount(); p++) {
            grid.scrollToPosition(p);
            // As in openLayer, each row is scrolled to and laid out before it is read, so rows
            // beyond the first screen are named as well.
            shadowOf(Looper.getMainLooper()).idle();
            names.add(((TextView) grid.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.productname1)).getText().toString());
        }
        return names;
    }

    @Test
    public void showsTheBrandAndItsProductsWithSortAndFilter() throws Exception {
        Ced_Home_page_logo home = Screens.open(shop, GenderSelectionTest.chooseOnFirstLaunch(shop, "English", "Women", "Saudi Arabia"));
        openLayer(home.findViewById(R.id.homeLayerRV), "Nike");
        // Screens.next() gives the intent that the layer tap started, and opening it yields the
        // brand page.
        BrandActivity brand = Screens.open(shop, Screens.next());
        assertEquals("Nike", text(brand, R.id.txtHeaderTitle));
        assertEquals("Running and training gear", text(brand, R.id.tvBrandShortDescription));
        // The long description is checked only after this tap, which is what makes it shown.
        brand.findViewById(R.id.brandDescriptionTVMore).performClick();
        assertTrue(brand.findViewById(R.id.tvBrandLongDescription).isShown());
        assertEquals("Shoes and clothing for every sport.", text(brand, R.id.tvBrandLongDescription));
        RecyclerView grid = brand.findViewById(R.id.productGridRv);
        assertEquals(List.of("Sportswear Hoodie", "Air Zoom Pegasus"), names(grid));

        // Example: the grid starts as Hoodie then Pegasus, and sorting by price high to low
        // reverses it.
        sortBy(brand, "Price: high to low");
        assertEquals(List.of("Air Zoom Pegasus", "Sportswear Hoodie"), names(grid));

        // The size filter applies on top of the sort just chosen, so only the Hoodie stays.
        filterBySize(brand, "S");
        assertEquals(List.of("Sportswear Hoodie"), names(grid));
        Screens.tap(grid, "Sportswear Hoodie");
        // Tapping a grid row starts the product screen with the product's id, "4" for the Hoodie
        // in the fixture.
        assertEquals("4", Screens.next().getStringExtra("product_id"));
    }

    /** Three letters in the brand page's search bar show the server's suggestions. */
    @Test
    public void suggestsProductsFromTheThirdLetter() throws Exception {
        Ced_Home_page_logo home = Screens.open(shop, GenderSelectionTest.chooseOnFirstLaunch(shop, "English", "Women", "Saudi Arabia"));
        openLayer(home.findViewById(R.id.homeLayerRV), "Nike");
        BrandActivity brand = Screens.open(shop, Screens.next());
        brand.findViewById(R.id.searchIV).performClick();
        ((TextView) brand.findViewById(R.id.MageNative_search)).setText("Lux");
        // Setting the text triggers the suggestion request; waitForApp lets that reply arrive
        // before the list is read.
        shop.waitForApp();
        RecyclerView suggestions = brand.findViewById(R.id.sugg_recycler);
        assertTrue(suggestions.isShown());
        // "Lux" is exactly three letters, the fewest the test name says start suggestions, and the
        // fixture matches one product.
        assertEquals(1, suggestions.getAdapter().getItemCount());
    }

    @Test
    public void theBrandGridAdapterBadgesEveryRowOfALongList() throws Exception {
        Ced_Home_page_logo home = Screens.open(shop, GenderSelectionTest.chooseOnFirstLaunch(shop, "English", "Women", "Saudi Arabia"));
        // Twelve products, each with offer "25", so every row has a badge to render.
        BrandAdapter adapter = new BrandAdapter(home, offers(12), "1", "en");
        BrandAdapter.ViewHolder row = adapter.createViewHolder(new FrameLayout(home), 0);
        // Binding position 11, the last of twelve, shows that the badge is set on rows deep in the
        // list, not only on the first ones.
        adapter.bindViewHolder(row, 11);
        // An offer of "25" is shown as "25 % OFF".
        assertEquals("25 % OFF", ((TextView) row.itemView.findViewById(R.id.offertext)).getText().toString());
    }

    @Test
    public void theBrandGridAdapterSignalsWhereAppendedRowsGo() throws Exception {
        Ced_Home_page_logo home = Screens.open(shop, GenderSelectionTest.chooseOnFirstLaunch(shop, "English", "Women", "Saudi Arabia"));
        BrandAdapter adapter = new BrandAdapter(home, new ArrayList<>(), "1", "en");
        List<String> signals = new ArrayList<>();
        // The observer records only full changes and range insertions, in the order the adapter
        // reports them.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                signals.add("all changed");
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                signals.add(count + " inserted at " + start);
            }
        });
        adapter.updateArrayList(offers(2));
        adapter.updateArrayList(offers(10));
        // Filling the empty adapter with 2 products reports a full change, while adding 10 more
        // reports exactly 10 inserted at position 2, after the existing rows.
        assertEquals(List.of("all changed", "10 inserted at 2"), signals);
    }

    /** Opens the filter panel, picks that size and applies it. */
    private void filterBySize(Activity screen, String size) throws Exception {
        screen.findViewById(R.id.filterLL).performClick();
        // Advances the main looper 100 ms so the panel's delayed work has run before its rows are
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        screen.findViewById(R.id.rlSize).performClick();
        Screens.tap(screen.findViewById(R.id.sizeRV), size);
        screen.findViewById(R.id.applyTV).performClick();
        // Applying the filter sends a request; waiting makes the grid hold the filtered reply
        // before callers read it.
        shop.waitForApp();
    }

    /** Opens the sort panel and picks that sort. */
    private void sortBy(Activity screen, String sort) throws Exception {
        screen.findViewById(R.id.sortLL).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Screens.tap(screen.findViewById(R.id.sortREC), sort);
        shop.waitForApp();
    }

    /**
     * Products with only an offer set; other fields stay at whatever BrandListModel.Product
     * defaults to.
     */
    private static ArrayList<BrandListModel.Product> offers(int count) {
        ArrayList<BrandListModel.Product> products = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            BrandListModel.Product product = new BrandListModel.Product();
            product.setOffer("25");
            products.add(product);
        }
        return products;
    }

    /** Chooses the first-launch settings, then starts the older brand screen on brand 2 in that category. */
    private BrandScreenActivity openOlderBrandScreen(String categoryId) throws Exception {
        Screens.open(shop, GenderSelectionTest.chooseOnFirstLaunch(shop, "English", "Women", "Saudi Arabia"));
        // The older screen is started by an explicit intent with both extras, while brand "2"
        // stays fixed and only the category varies.
        return Screens.open(shop, new Intent(RuntimeEnvironment.getApplication(), BrandScreenActivity.class)
                .putExtra(AppConstant.CATEGORY_ID, categoryId).putExtra(AppConstant.BRAND_ID, "2"));
    }

    @Test
    public void theOlderBrandScreenOpensWhenStarted() throws Exception {
        BrandScreenActivity brand = openOlderBrandScreen("70");
        assertEquals("Performance and originals", text(brand, R.id.tvBrandShortDescription));
        // Only requires that some products arrived, not which ones.
        assertTrue(((RecyclerView) brand.findViewById(R.id.productGridRv)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void theOlderBrandScreenListsOnlyItsCategory() throws Exception {
        BrandScreenActivity brand = openOlderBrandScreen("77");
        // Category "77" narrows the brand's products to these two, in this order.
        assertEquals(List.of("Star Runner 4", "Smash Sneaker"), names(brand.findViewById(R.id.productGridRv)));
    }

    @Test
    public void theOlderBrandScreenSortsWithinTheAppliedFilter() throws Exception {
        BrandScreenActivity brand = openOlderBrandScreen("70");
        filterBySize(brand, "S");
        assertEquals(List.of("Lux Leggings", "Sportswear Hoodie"), names(brand.findViewById(R.id.productGridRv)));

        // The sort keeps the size filter applied just before, so the same two products come back
        // with their order reversed.
        sortBy(brand, "Price: high to low");
        assertEquals(List.of("Sportswear Hoodie", "Lux Leggings"), names(brand.findViewById(R.id.productGridRv)));
    }

    @Test
    public void theOlderBrandScreenKeepsItsTypeFilterWhenAppliedAgain() throws Exception {
        BrandScreenActivity brand = openOlderBrandScreen("70");
        brand.findViewById(R.id.filterLL).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewGroup sections = brand.findViewById(R.id.parentLL);
        // If no section is titled Type, type stays null and the click below fails the test with a
        // NullPointerException.
        View type = null; // the last section titled Type: the product types come after the sub-categories
        for (int i = 0; i < sections.getChildCount(); i++)
            if (sections.getChildAt(i).findViewById(R.id.typeTitleTV) != null && "Type".equals(text(sections.getChildAt(i), R.id.typeTitleTV)))
                type = sections.getChildAt(i);
        type.findViewById(R.id.rlType).performClick();
        Screens.tap(type.findViewById(R.id.typeRV), "Jackets");
        brand.findViewById(R.id.applyTV).performClick();
        shop.waitForApp();
        assertEquals(List.of("Sportswear Hoodie"), names(brand.findViewById(R.id.productGridRv)));

        // Reopening the panel and applying with no change must keep the Jackets type, so the list
        // is still only the Hoodie.
        brand.findViewById(R.id.filterLL).performClick();
        brand.findViewById(R.id.applyTV).performClick();
        shop.waitForApp();
        assertEquals(List.of("Sportswear Hoodie"), names(brand.findViewById(R.id.productGridRv)));
    }

    @Test
    public void theOlderBrandScreenLoadsTheNextPageAtTheBottom() throws Exception {
        // A page size of 20 plus 16 copies of product 1 with new ids 100 to 115 give the category
        // more products than one page holds.
        shop.state().obj("settings").addProperty("product_list_page_size", "20");
        for (int i = 0; i < 16; i++) {
            JsonObject copy = shop.state().find("products", "id", "1").deepCopy();
            copy.addProperty("id", String.valueOf(100 + i));
            shop.state().list("products").add(copy);
        }
        BrandScreenActivity brand = openOlderBrandScreen("70");
        NestedScrollView scroll = brand.findViewById(R.id.nestedScrollView);
        // Scrolling to the full height of the scroll view's only child reaches the bottom, which
        // triggers the next-page request.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
        shop.waitForApp();
        // 21 rows is more than one page of 20 holds, so the assertion passes only if a further
        // page was fetched and appended.
        assertEquals(21, ((RecyclerView) brand.findViewById(R.id.productGridRv)).getAdapter().getItemCount());
    }

    @Test
    public void theOlderBrandScreenHidesTheGridWhenTheFilterFindsNothing() throws Exception {
        BrandScreenActivity brand = openOlderBrandScreen("70");
        brand.findViewById(R.id.filterLL).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        brand.findViewById(R.id.rlSize).performClick();
        Screens.tap(brand.findViewById(R.id.sizeRV), "S");
        // Size S combined with the second brand matches no product in the fixture, which brings
        // the empty state.
        brand.findViewById(R.id.rlBrand).performClick();
        RecyclerView brands = brand.findViewById(R.id.brandRV);
        shadowOf(Looper.getMainLooper()).idle();
        brands.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlBrand).performClick(); // Adidas
        brand.findViewById(R.id.applyTV).performClick();
        shop.waitForApp();
        // The empty result shows the no-product text and hides the grid, rather than leaving an
        // empty grid visible.
        assertTrue(brand.findViewById(R.id.noProductFoundTV).isShown());
        assertFalse(brand.findViewById(R.id.productGridRv).isShown());
    }
}
