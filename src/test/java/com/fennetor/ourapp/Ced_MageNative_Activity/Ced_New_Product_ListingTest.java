/*
 * Tests the category listing's sort, filters, reset, next-page loading and empty result against
 * the shop server. The listing starts a sort dialog and a filter screen; chosen options make the
 * listing start a new copy of itself, which the tests open and read. Filter results are passed
 * back by calling onActivityResult by hand with the filter screen's result, after which the
 * started intents are drained to find the relaunched listing. The names helper reads product names
 * in grid order, so order checks follow the adapter's list.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import static com.fennetor.ourapp.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.filter_adapter.BrandAdapter;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** J6 on the category listing: sort, filter, clear, next page, empty result. Women (70) has 5 products, 4 a page. */
@RunWith(RobolectricTestRunner.class)
public class Ced_New_Product_ListingTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Before
    public void images() {
        // Registers Picasso's content provider before each test so the listing's image loading can
        // start.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void sortsByPriceAndLoadsTheNextPageOnScroll() throws Exception {
        Ced_New_Product_Listing listing = open("70");
        // The sort bar opens a dialog whose list holds one row per sort field and direction.
        listing.findViewById(R.id.MageNative_sortsection).performClick();
        ListView sorts = ShadowDialog.getLatestDialog().findViewById(R.id.MageNative_sortlistview);
        for (int p = 0; p < sorts.getCount(); p++) {
            View row = sorts.getAdapter().getView(p, null, sorts);
            // Only the row with label "price:Price" and direction "desc" is clicked, so products
            // are listed from most to least expensive.
            if (text(row, R.id.MageNative_SortLabel).equals("price:Price") && text(row, R.id.MageNative_sortDirection).equals("desc"))
                sorts.performItemClick(row, p, p);
        }
        // Choosing a sort starts the listing again, and that new listing is the one read below.
        listing = Screens.open(shop, Screens.next());
        assertEquals(List.of("Ultraboost Light", "Air Zoom Pegasus", "Sportswear Hoodie", "Carina Sneaker"), names(listing));

        GridView grid = listing.findViewById(R.id.gridview);
        // Selecting the fourth and last product of the page reaches the list's end, which makes
        // the listing ask for the next page.
        grid.setSelection(3);
        shop.waitForApp();
        // With four products a page, the fifth product is appended after the first four, and the
        // sort order is kept.
        assertEquals(List.of("Ultraboost Light", "Air Zoom Pegasus", "Sportswear Hoodie", "Carina Sneaker", "Lux Leggings"), names(listing));
    }

    @Test
    public void filtersBySizeAndBrandThenClears() throws Exception {
        Ced_New_Product_Listing listing = open("70");
        Activity filter = filterScreen(listing);
        // Opens the size section of the filter screen so its size list is shown before a size is
        // tapped.
        filter.findViewById(R.id.rlSize).performClick();
        Screens.tap(filter.findViewById(R.id.sizeRV), "38");
        Ced_New_Product_Listing relisted = apply(listing, filter, R.id.applyTV);
        // Compared as a set since only membership is checked: three products have size "38".
        assertEquals(Set.of("Air Zoom Pegasus", "Ultraboost Light", "Carina Sneaker"), new HashSet<>(names(relisted)));

        filter = filterScreen(relisted);
        tapBrand(filter, "Nike");
        relisted = apply(relisted, filter, R.id.applyTV);
        assertEquals(List.of("Air Zoom Pegasus"), names(relisted));

        // Reset clears the chosen filters, so the relaunched listing is back to the first page of
        // four.
        relisted = apply(relisted, filterScreen(relisted), R.id.resetTV);
        assertEquals(4, names(relisted).size());
    }

    @Test
    public void aDeselectedSizeIsNotSent() throws Exception {
        Ced_New_Product_Listing listing = open("70");
        Activity filter = filterScreen(listing);
        filter.findViewById(R.id.rlSize).performClick();
        Screens.tap(filter.findViewById(R.id.sizeRV), "38");
        // The second tap on "38" deselects it, so only "36" is sent and a single product matches.
        Screens.tap(filter.findViewById(R.id.sizeRV), "38");
        Screens.tap(filter.findViewById(R.id.sizeRV), "36");
        Ced_New_Product_Listing relisted = apply(listing, filter, R.id.applyTV);
        assertEquals(List.of("Carina Sneaker"), names(relisted));
    }

    @Test
    public void noMatchShowsTheEmptyState() throws Exception {
        Ced_New_Product_Listing listing = open("70");
        Activity filter = filterScreen(listing);
        filter.findViewById(R.id.rlSize).performClick();
        Screens.tap(filter.findViewById(R.id.sizeRV), "36");
        tapBrand(filter, "Nike");
        Ced_New_Product_Listing relisted = apply(listing, filter, R.id.applyTV);

        TextView conti = relisted.findViewById(R.id.conti);
        // Size "36" together with the brand matches nothing, so the empty state with its conti
        // button is shown.
        assertTrue(conti.isShown());
        conti.performClick();
        // The empty state's button closes the listing.
        assertTrue(relisted.isFinishing());
    }

    private Ced_New_Product_Listing open(String categoryId) throws Exception {
        return Screens.open(shop, new Intent(RuntimeEnvironment.getApplication(), Ced_New_Product_Listing.class).putExtra("ID", categoryId));
    }

    /** Taps the listing's filter bar and opens the filter screen it starts. */
    private Activity filterScreen(Activity listing) throws Exception {
        listing.findViewById(R.id.MageNative_filtersection).performClick();
        // The filter screen is started for a result, so it is taken from the listing's queue of
        // results rather than the app's queue.
        Intent started = shadowOf(listing).peekNextStartedActivityForResult().intent;
        return Screens.open(shop, started);
    }

    /** Taps apply or reset on the filter screen, hands its result to the listing and opens the listing it restarts. */
    private Ced_New_Product_Listing apply(Ced_New_Product_Listing listing, Activity filter, int button) throws Exception {
        filter.findViewById(button).performClick();
        // Both apply and reset close the filter screen, and the result it set is what the listing
        // receives.
        assertTrue(filter.isFinishing());
        // Robolectric does not deliver results between activities here, so the listing gets the
        // filter's request code, result code and data by a direct call.
        listing.onActivityResult(shadowOf(listing).getNextStartedActivityForResult().requestCode, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        Intent relaunch = null;
        // Every started intent is drained, and the last one naming the listing class is kept as
        // the relaunch.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (i.getComponent().getClassName().equals(Ced_New_Product_Listing.class.getName())) relaunch = i;
        return Screens.open(shop, relaunch);
    }

    private static void tapBrand(Activity filter, String name) {
        filter.findViewById(R.id.rlBrand).performClick();
        RecyclerView brands = filter.findViewById(R.id.brandRV);
        List<?> list = ((BrandAdapter) brands.getAdapter()).getList();
        for (int p = 0; p < list.size(); p++) {
            if (((com.fennetor.ourapp.filter_model.FilterNewModel.FilterDatum) list.get(p)).getFilter_label().equals(name)) {
                // The row is scrolled into view and the main looper run until idle, so the view
                // holder for that position is bound before it is clicked.
                brands.scrollToPosition(p);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                brands.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.rlBrand).performClick();
            }
        }
    }

    private static List<String> names(Activity listing) {
        List<String> names = new ArrayList<>();
        // The grid's adapter list holds one map per product, in display order.
        for (HashMap<String, String> row : ((MageNative_GridViewAdapter) ((GridView) listing.findViewById(R.id.gridview)).getAdapter()).getList())
            names.add(row.get("product_name"));
        return names;
    }

}
