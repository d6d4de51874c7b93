/*
 * Exercises the product page reached from the women's category listing: its prices, sizes, cart,
 * notify-me popup, size chart, image zoom and wishlist heart. The static helpers openProduct,
 * wishAsSara and wishlistOfSara are reused by other test classes, so their behaviour is shared
 * state for those tests. Each test drives the screens with clicks, waits for the app's server
 * calls with shop.waitForApp, then checks the server's recorded state and the views. Intents are
 * followed with Screens.next and turned into activities with Screens.open.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import static com.fennetor.ourapp.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fennetor.ourapp.R;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

/** J10: the product page, opened from a category listing: its cart, notify-me, size chart and zoom. */
@RunWith(RobolectricTestRunner.class)
public class Ced_NewProductViewTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /** Opens the women's category listing (70) and taps the product's cell. */
    static Ced_NewProductView openProduct(ShopServerRule shop, String name) throws Exception {
        // Category id "70" is the women's listing, which holds the products these tests open by
        // name.
        Ced_New_Product_Listing listing = Screens.open(shop, new Intent(RuntimeEnvironment.getApplication(), Ced_New_Product_Listing.class).putExtra("ID", "70"));
        GridView grid = listing.findViewById(R.id.gridview);
        // Rows are maps from the grid's adapter, and the product_name key is matched against the
        // requested name.
        List<HashMap<String, String>> rows = ((MageNative_GridViewAdapter) grid.getAdapter()).getList();
        for (int p = 0; p < rows.size(); p++)
            if (rows.get(p).get("product_name").equals(name)) grid.performItemClick(grid.getAdapter().getView(p, null, grid), p, p);
        // If no row matched, nothing was started and this call fails, so the name must exist in
        // the listing's first page.
        return Screens.open(shop, Screens.next());
    }

    /** A guest taps the heart of Ultraboost Light, signs in as Sara and is brought back. */
    static Ced_NewProductView wishAsSara(ShopServerRule shop) throws Exception {
        // Tapping the heart without a signed-in customer leads to sign-in instead of adding to the
        // wishlist.
        openProduct(shop, "Ultraboost Light").findViewById(R.id.wishlistIV).performClick();
        Intent login = Screens.next();
        // The sign-in intent carries login_tag "3", which the test checks before completing the
        // sign-in.
        assertEquals("3", login.getStringExtra("login_tag"));
        Ced_Login signIn = Screens.open(shop, login);
        ((EditText) signIn.findViewById(R.id.MageNative_user_name)).setText("sara@example.com");
        ((EditText) signIn.findViewById(R.id.MageNative_usr_password)).setText("secret123");
        signIn.findViewById(R.id.MageNative_Login).performClick();
        // The sign-in request must finish before the screen it starts can be read from the intent
        // queue.
        shop.waitForApp();
        // Returns the product page that sign-in brings back to, so callers check the wishlist
        // count on it.
        return Screens.open(shop, Screens.next());
    }

    static JsonArray wishlistOfSara(ShopServerRule shop) {
        // The server keeps wishlists in one object keyed by customer id, so the customer's id is
        // looked up by email first.
        return shop.state().obj("wishlists").getAsJsonArray(shop.state().find("customers", "email", "sara@example.com").get("id").getAsString());
    }

    @Test
    public void showsTheProductAndAddsTheChosenSizeToTheCart() throws Exception {
        Ced_NewProductView screen = openProduct(shop, "Air Zoom Pegasus");
        View page = screen.getWindow().getDecorView();
        assertEquals("Air Zoom Pegasus", text(page, R.id.productNameTV));
        // Special and regular prices are shown separately, each as the number followed by the
        // currency code.
        assertEquals("449SAR", text(page, R.id.specialPriceTV));
        assertEquals("549SAR", text(page, R.id.regularPriceTV));
        assertEquals("Light running shoe with a responsive foam sole.", text(page, R.id.descriptionTV));
        // The product offers four sizes in the size list.
        assertEquals(4, ((RecyclerView) screen.findViewById(R.id.sizeRV)).getAdapter().getItemCount());

        // Screens.tap clicks the row of the list whose text matches, selecting a size before
        // adding to the cart.
        Screens.tap(screen.findViewById(R.id.sizeRV), "38");
        screen.findViewById(R.id.addToCartTV).performClick();
        shop.waitForApp();

        // The first cart's first line should hold product id "1" with the chosen size "38".
        JsonObject line = shop.state().list("carts").get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("1", line.get("product_id").getAsString());
        assertEquals("38", line.get("size").getAsString());
        // The cart badge on the page rises to "1" after the server accepts the line.
        assertEquals("1", screen.cartCount.getText().toString());
    }

    @Test
    public void addingWithoutASizeIsRefused() throws Exception {
        Ced_NewProductView screen = openProduct(shop, "Air Zoom Pegasus");

        screen.findViewById(R.id.addToCartTV).performClick();
        shop.waitForApp();

        // Without a chosen size the app shows a toast and makes no cart request, so the server has
        // no cart.
        assertEquals("Please select a size", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shop.state().list("carts").size());
    }

    /** A sold-out size takes one notify-me request per email, product and size, through the full-width popup; a repeat is told so. */
    @Test
    public void notifyMeForASoldOutSize() throws Exception {
        Ced_NewProductView screen = openProduct(shop, "Air Zoom Pegasus");
        Screens.tap(screen.findViewById(R.id.sizeRV), "39");
        // Size "39" is the third row, index 2, and shows "0 left", so adding it leads to the
        // notify-me popup instead of the cart.
        assertEquals("0 left", text(((RecyclerView) screen.findViewById(R.id.sizeRV)).getChildAt(2), R.id.txtQTY));

        // The same request is sent twice: the first is accepted with a thank-you and the second is
        // answered as already made.
        for (int i = 0; i < 2; i++) {
            screen.findViewById(R.id.addToCartTV).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The popup's window is set to the full width of the screen.
            assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);
            assertEquals("Email*", ((EditText) dialog.findViewById(R.id.edtemail)).getHint().toString());
            ((EditText) dialog.findViewById(R.id.edtemail)).setText("runner@example.com");
            ((EditText) dialog.findViewById(R.id.edtContactNo)).setText("512345678");
            dialog.findViewById(R.id.txtSubmit).performClick();
            shop.waitForApp();
            // The toast for the first pass contains "Thank you" and for the second "already".
            assertTrue(ShadowToast.getTextOfLatestToast().contains(i == 0 ? "Thank you" : "already"));
        }

        JsonArray requests = shop.state().list("notify_requests");
        // Only one request is stored despite two submissions, keyed by email, product and size.
        assertEquals(1, requests.size());
        assertEquals("39", requests.get(0).getAsJsonObject().get("child_product_id").getAsString());
        assertEquals("1", requests.get(0).getAsJsonObject().get("product_id").getAsString());
    }

    @Test
    public void opensTheBrandsSizeChart() throws Exception {
        Ced_NewProductView screen = openProduct(shop, "Air Zoom Pegasus");

        screen.findViewById(R.id.sizeChartTV).performClick();
        Intent started = Screens.next();
        // The chart is chosen by the product's brand, passed in the brand_name extra and shown as
        // the chart's toolbar title.
        assertEquals("Nike", started.getStringExtra("brand_name"));
        Ced_size_chart_Activity chart = Screens.open(shop, started);

        RecyclerView sections = chart.findViewById(R.id.RecSizeCategory);
        assertEquals("Nike", text(chart.getWindow().getDecorView(), R.id.txtToolbar));
        // Only one section is listed for this product, titled "Women sizes".
        assertEquals(1, sections.getAdapter().getItemCount());
        assertEquals("Women sizes", text(sections.getChildAt(0), R.id.catNameTV));
    }

    /** A kids' product's size chart shows only the kids' sizes, with the chart's picture. */
    @Test
    public void aKidsProductsSizeChartShowsTheKidsSizes() throws Exception {
        // Product "12" is opened directly by id, with no listing in between.
        Ced_NewProductView screen = Screens.open(shop, new Intent(RuntimeEnvironment.getApplication(), Ced_NewProductView.class).putExtra("product_id", "12"));

        screen.findViewById(R.id.sizeChartTV).performClick();
        Intent started = Screens.next();
        // A kids' product passes its chart picture in the kidsImage extra, and the chart shows it
        // in the section row.
        assertEquals("https://files.example/media/sizechart/puma-kids.png", started.getStringExtra("kidsImage"));
        RecyclerView sections = Screens.<Ced_size_chart_Activity>open(shop, started).findViewById(R.id.RecSizeCategory);
        assertEquals(1, sections.getAdapter().getItemCount());
        assertEquals("Kids sizes", text(sections.getChildAt(0), R.id.catNameTV));
        assertEquals(View.VISIBLE, sections.getChildAt(0).findViewById(R.id.kidsImageIV).getVisibility());
    }

    @Test
    public void zoomsAnImage() throws Exception {
        Ced_NewProductView screen = openProduct(shop, "Air Zoom Pegasus");

        ViewPager pager = screen.findViewById(R.id.imageViewPager);
        // The first page of the image pager holds the first product image, and tapping it starts
        // the full-image screen.
        pager.getChildAt(0).findViewById(R.id.MageNative_image).performClick();
        Intent started = Screens.next();
        // The full_image extra carries the tapped image's URL.
        assertEquals("https://files.example/media/product/1-1.png", started.getStringExtra("full_image"));
        FullImageView zoom = Screens.open(shop, started);
        assertEquals(View.VISIBLE, zoom.findViewById(R.id.fullIMG).getVisibility());
    }

    /** The heart needs a customer: a guest signs in first and the product is then wished. */
    @Test
    public void theHeartAddsTheProductToTheWishlistAfterSigningIn() throws Exception {
        Ced_NewProductView screen = wishAsSara(shop);

        // The wishlist on the server now holds product id "2" alone.
        assertEquals("[\"2\"]", wishlistOfSara(shop).toString());
        // The page's wishlist badge rises to "1" after signing in and wishing.
        assertEquals("1", screen.WishListCount.getText().toString());
    }
}
