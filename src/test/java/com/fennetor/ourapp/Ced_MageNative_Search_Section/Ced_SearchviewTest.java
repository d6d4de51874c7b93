/*
 * Walks a home layer's product listing from the first launch: it reads the grid, changes the sort,
 * scrolls to load the next page, filters by size, and types in the search bar to get suggestions.
 * Every step that calls the server is followed by shop.waitForApp() before the grid is read again,
 * and the static names() helper turns the grid's adapter into the list of shown product names used
 * in every assertion.
 */
package com.fennetor.ourapp.Ced_MageNative_Search_Section;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.GenderSelection.model.GenderSelectionTest;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** J6 on Ced_Searchview: a home layer's listing with sort, filter and the next page on scrolling. */
@RunWith(RobolectricTestRunner.class)
public class Ced_SearchviewTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /** The product names the listing's grid shows. */
    public static List<String> names(Ced_Searchview listing) {
        // Renders each grid cell through the adapter with no view to recycle and reads the product
        // name from it, so it also covers cells scrolled out of view; a missing adapter yields an
        // empty list.
        GridView grid = listing.findViewById(R.id.gridview);
        List<String> names = new ArrayList<>();
        for (int p = 0; grid.getAdapter() != null && p < grid.getAdapter().getCount(); p++)
            names.add(((TextView) grid.getAdapter().getView(p, null, grid).findViewById(R.id.productname1)).getText().toString());
        return names;
    }

    @Test
    public void listsALayersProductsSortsFiltersAndLoadsTheNextPage() throws Exception {
        Ced_Home_page_logo home = Screens.open(shop, GenderSelectionTest.chooseOnFirstLaunch(shop, "English", "Women", "Saudi Arabia"));
        Screens.tap(home.findViewById(R.id.homeLayerRV), "New in");
        Ced_Searchview listing = Screens.open(shop, Screens.next());
        // The layer's first page holds four products in the server's default order.
        assertEquals(List.of("Lux Leggings", "Carina Sneaker", "Sportswear Hoodie", "Air Zoom Pegasus"), names(listing));

        listing.findViewById(R.id.sortLL).performClick();
        Screens.tap(listing.findViewById(R.id.sortREC), "Price: high to low");
        shop.waitForApp();
        // After sorting from high to low price, the first page again holds four products, this
        // time in the new order.
        assertEquals(List.of("Ultraboost Light", "Air Zoom Pegasus", "Sportswear Hoodie", "Carina Sneaker"), names(listing));

        GridView grid = listing.findViewById(R.id.gridview);
        // Selecting position 3, the last of the four cells, and letting the main looper run lets
        // the listing react to reaching the end and ask for the next page. The wait is for that
        // request, after which a fifth name appears at index 4.
        grid.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        shop.waitForApp();
        assertEquals("Lux Leggings", names(listing).get(4));

        listing.findViewById(R.id.sortLL).performClick();
        Screens.tap(listing.findViewById(R.id.sortREC), "Price: low to high");
        shop.waitForApp();
        // Changing the sort back to low to high replaces the grid with the first page in that
        // order, not the five rows loaded so far.
        assertEquals(List.of("Lux Leggings", "Carina Sneaker", "Sportswear Hoodie", "Air Zoom Pegasus"), names(listing));

        // Scrolls back to the top before filtering.
        grid.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        listing.findViewById(R.id.filterLL).performClick();
        listing.findViewById(R.id.rlSize).performClick();
        Screens.tap(listing.findViewById(R.id.sizeRV), "S");
        listing.findViewById(R.id.applyTV).performClick();
        shop.waitForApp();
        // With size S applied, only two of the layer's products remain.
        assertEquals(List.of("Lux Leggings", "Sportswear Hoodie"), names(listing));
    }

    /** Three letters in the listing's search bar show the server's suggestions. */
    @Test
    public void suggestsProductsFromTheThirdLetter() throws Exception {
        Ced_Home_page_logo home = Screens.open(shop, GenderSelectionTest.chooseOnFirstLaunch(shop, "English", "Women", "Saudi Arabia"));
        Screens.tap(home.findViewById(R.id.homeLayerRV), "New in");
        Ced_Searchview listing = Screens.open(shop, Screens.next());
        listing.findViewById(R.id.searchIV).performClick();
        ((TextView) listing.findViewById(R.id.MageNative_search)).setText("Lux");
        shop.waitForApp();

        RecyclerView suggestions = listing.findViewById(R.id.sugg_recycler);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        // The server suggests a single product for these three letters.
        assertEquals(1, suggestions.getAdapter().getItemCount());
    }
}
