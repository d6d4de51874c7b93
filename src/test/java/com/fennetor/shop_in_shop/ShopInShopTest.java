/*
 * Opens the shoe shop from a home layer and checks its product grid, reading the names in grid
 * order through BrandActivityTest.names. It covers sorting by price, filtering by size and by
 * type, and reapplying an unchanged filter. One test queues a blocking AsyncTask first, so the
 * filter is opened before the listing can load; it then releases the task and checks the sizes
 * offered.
 */
package com.fennetor.shop_in_shop;

import static org.junit.Assert.assertEquals;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.GenderSelection.model.GenderSelectionTest;
import com.fennetor.brandScreen.BrandActivityTest;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/** J9: a home layer opens a shop in shop: its category's own listing with sort and filter. */
@RunWith(RobolectricTestRunner.class)
public class ShopInShopTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void listsTheShopsProductsWithSortAndFilter() throws Exception {
        ShopInShop shoes = openShoeShop();
        RecyclerView grid = shoes.findViewById(R.id.categoryRV);
        // This is the grid's first order for the shop, with three products.
        assertEquals(List.of("Carina Sneaker", "Air Zoom Pegasus", "Ultraboost Light"), BrandActivityTest.names(grid));

        shoes.findViewById(R.id.sortLL).performClick();
        Screens.tap(shoes.findViewById(R.id.sortREC), "Price: high to low");
        shop.waitForApp();
        // "Price: high to low" reverses that order.
        assertEquals(List.of("Ultraboost Light", "Air Zoom Pegasus", "Carina Sneaker"), BrandActivityTest.names(grid));

        shoes.findViewById(R.id.filterLL).performClick();
        shoes.findViewById(R.id.rlSize).performClick();
        Screens.tap(shoes.findViewById(R.id.sizeRV), "36");
        shoes.findViewById(R.id.applyTV).performClick();
        shop.waitForApp();
        // Size 36 leaves only Carina Sneaker, and tapping it starts a product page with product_id
        // 3.
        assertEquals(List.of("Carina Sneaker"), BrandActivityTest.names(grid));
        Screens.tap(grid, "Carina Sneaker");
        assertEquals("3", Screens.next().getStringExtra("product_id"));
    }

    @Test
    public void keepsTheTypeFilterWhenAppliedAgain() throws Exception {
        ShopInShop shoes = openShoeShop();
        RecyclerView grid = shoes.findViewById(R.id.categoryRV);

        shoes.findViewById(R.id.filterLL).performClick();
        // The Type controls are looked up inside the section titled "Type" that section() finds.
        View type = section(shoes.findViewById(R.id.parentLL), "Type");
        type.findViewById(R.id.rlType).performClick();
        Screens.tap(type.findViewById(R.id.typeRV), "Sneakers");
        shoes.findViewById(R.id.applyTV).performClick();
        shop.waitForApp();
        assertEquals(List.of("Carina Sneaker"), BrandActivityTest.names(grid));

        // Reopening the filter and applying it unchanged keeps the Sneakers choice, so the grid
        // still shows only Carina Sneaker.
        shoes.findViewById(R.id.filterLL).performClick();
        shoes.findViewById(R.id.applyTV).performClick();
        shop.waitForApp();
        assertEquals(List.of("Carina Sneaker"), BrandActivityTest.names(grid));
    }

    /** The filter opened before the list has loaded (the network is slow) offers the shop's own sizes. */
    @Test
    public void aFilterOpenedBeforeTheListOffersTheShopsSizes() throws Exception {
        Ced_Home_page_logo home = Screens.open(shop, GenderSelectionTest.chooseOnFirstLaunch(shop, "English", "Women", "Saudi Arabia"));
        BrandActivityTest.openLayer(home.findViewById(R.id.homeLayerRV), "The shoe shop");
        // ShopServerRule runs AsyncTasks one after another on a single thread, so this task holds
        // the queue. Any AsyncTask the screen starts waits behind it until slow is counted down.
        CountDownLatch slow = new CountDownLatch(1);
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... none) {
                try {
                    slow.await();
                } catch (InterruptedException e) {
                    // An interrupt fails the test instead of letting the queue move on early.
                    throw new AssertionError(e);
                }
                return null;
            }
        }.execute();
        // The screen is built directly, because Screens.open calls waitForApp, which sees the
        // blocked task as busy and fails after 30 s.
        ShopInShop shoes = Robolectric.buildActivity(ShopInShop.class, Screens.next()).setup().get();

        shoes.findViewById(R.id.filterLL).performClick();
        // Released only after the filter has opened. waitForApp then lets the queued work finish
        // before the size section is read.
        slow.countDown();
        shop.waitForApp();
        shoes.findViewById(R.id.rlSize).performClick();

        // 36 to 40: the sizes of the shoe shop's three products.
        assertEquals(5, ((RecyclerView) shoes.findViewById(R.id.sizeRV)).getAdapter().getItemCount());
    }

    private ShopInShop openShoeShop() throws Exception {
        Ced_Home_page_logo home = Screens.open(shop, GenderSelectionTest.chooseOnFirstLaunch(shop, "English", "Women", "Saudi Arabia"));
        BrandActivityTest.openLayer(home.findViewById(R.id.homeLayerRV), "The shoe shop");
        return Screens.open(shop, Screens.next());
    }

    /** The filter section whose title is title. */
    private static View section(ViewGroup sections, String title) {
        // Checks each direct child of the filter layout and skips any child without a typeTitleTV.
        // Returns the first child whose title equals title.
        for (int i = 0; i < sections.getChildCount(); i++) {
            View v = sections.getChildAt(i);
            if (v.findViewById(R.id.typeTitleTV) != null && title.equals(Screens.text(v, R.id.typeTitleTV))) return v;
        }
        throw new AssertionError("no section " + title);
    }
}
