/*
 * Robolectric tests of CartListingNew, the cart screen of customer 7. cartOf seeds a cart in the
 * fake server's state, and openCart reaches the screen through first launch, a session written
 * directly and a product page's bottom bar. Each test acts on a row, fetched by row so that its
 * holder exists, or on the sheet or dialog returned by ShadowDialog.getLatestDialog. It then waits
 * for the app and asserts both the shown amounts and the stored cart object, which the server
 * edits in place. setUp registers Picasso's provider and resets the static selected tab before
 * every test.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import static com.fennetor.ourapp.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.GenderSelection.model.GenderSelectionTest;
import com.fennetor.ourapp.Ced_MageNative_CheckoutAddon.AddressListActivity;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J11: the cart ("my box") of customer 7. */
@RunWith(RobolectricTestRunner.class)
public class CartListingNewTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Before
    public void setUp() {
        // PicassoProvider normally supplies Picasso's context at app start; under Robolectric it
        // has to be set up by hand before any screen loads images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // SELECTED_TAB is a static field, so it is reset to keep a tab chosen in an earlier test
        // from carrying over.
        GlobleVariables.SELECTED_TAB = "0";
    }

    /**
     * The launcher's first start (its choices load the shop's settings), customer 7 logged in, a
     * product page as a listing row opens it, and its bottom bar's "my box" tab.
     */
    static CartListingNew openCart(ShopServerRule shop) throws Exception {
        // The returned Intent is not needed; only the side effects of the choices matter here,
        // such as the shop's settings being loaded.
        GenderSelectionTest.chooseOnFirstLaunch(shop, "English", "Women", "Saudi Arabia");
        // Writes the login session directly instead of signing in; id "7" matches the customer_id
        // that cartOf gives the cart.
        Ced_SessionManagement_login session = new Ced_SessionManagement_login(RuntimeEnvironment.getApplication());
        session.createLoginSession("hash-7", "buyer7@example.com");
        session.saveCustomerId("7");
        // Product 12's page is used only for its bottom bar, which has the cart link.
        Activity page = Screens.open(shop, new Intent(RuntimeEnvironment.getApplication(), Ced_NewProductView.class).putExtra("product_id", "12"));
        page.findViewById(R.id.search_bottom_link).performClick();
        Intent cart = Screens.next();
        // Confirms the link targets CartListingNew before the Intent is opened.
        assertEquals(CartListingNew.class.getName(), cart.getComponent().getClassName());
        return Screens.open(shop, cart);
    }

    /** Puts customer 7's cart (lines "product:size:qty") on the server, as adding them leaves it. */
    static JsonObject cartOf(ShopServerRule shop, String... lines) {
        JsonArray items = new JsonArray();
        for (String l : lines) {
            // Each line is split into product, size and quantity; a line with fewer than three
            // parts throws ArrayIndexOutOfBoundsException.
            String[] f = l.split(":");
            // item_id counts up from 1 by position, and qty is left unquoted so it is stored as a
            // number: "1:38:2" becomes item "1", product "1", size "38", qty 2.
            items.add(JsonParser.parseString("{\"item_id\":\"" + (items.size() + 1) + "\",\"product_id\":\"" + f[0] + "\",\"size\":\"" + f[1] + "\",\"qty\":" + f[2] + "}"));
        }
        JsonObject cart = JsonParser.parseString("{\"id\":\"1\",\"customer_id\":\"7\",\"is_try\":\"false\"}").getAsJsonObject();
        cart.add("items", items);
        // The same object that goes into the server's carts list is returned, so tests can see the
        // server's edits to it.
        shop.state().list("carts").add(cart);
        return cart;
    }

    static View row(Activity screen, int p) {
        RecyclerView list = screen.findViewById(R.id.cart_items);
        // Scrolling first binds the row's holder; for a row off screen the lookup would otherwise
        // return null.
        list.scrollToPosition(p);
        return list.findViewHolderForAdapterPosition(p).itemView;
    }

    private JsonObject line(JsonObject cart, int i) {
        return cart.getAsJsonArray("items").get(i).getAsJsonObject();
    }

    @Test
    public void showsTheLinesAndTheTotalsTheServerComputes() throws Exception {
        cartOf(shop, "1:38:2", "4:M:1");
        CartListingNew cart = openCart(shop);

        assertTrue(cart.findViewById(R.id.txtTitle).isShown());
        assertEquals("My bag", text(cart, R.id.txtTitle));
        assertEquals(2, ((RecyclerView) cart.findViewById(R.id.cart_items)).getAdapter().getItemCount());
        assertEquals("Air Zoom Pegasus", text(row(cart, 0), R.id.product_name));
        assertEquals("Size: 38", text(row(cart, 0), R.id.product_size));
        assertEquals("Qty 2", text(row(cart, 0), R.id.product_qty));
        // 898 is two pairs of product 1 at 449 each.
        assertEquals("SAR 898", text(row(cart, 0), R.id.specialPriceTV));
        assertEquals("Sportswear Hoodie", text(row(cart, 1), R.id.product_name));
        // The subtotal is 898 plus 279 for the hoodie, 1177; shipping shows as free, and the total
        // puts the amount before the currency.
        assertEquals("SAR 1177", text(cart.getWindow().getDecorView(), R.id.subtotal));
        assertEquals("Free", text(cart.getWindow().getDecorView(), R.id.shippingAmnt));
        assertEquals("1177 SAR", text(cart.getWindow().getDecorView(), R.id.orderTotalAmnt));
    }

    @Test
    public void changesALinesQuantityAndSize() throws Exception {
        JsonObject stored = cartOf(shop, "1:38:2", "4:M:1");
        CartListingNew cart = openCart(shop);

        row(cart, 0).findViewById(R.id.quantityLL).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        Screens.tap(sheet.findViewById(R.id.quantityRV), "1");
        sheet.findViewById(R.id.doneTV).performClick();
        shop.waitForApp();
        assertEquals(1, line(stored, 0).get("qty").getAsInt());
        assertEquals("728 SAR", text(cart.getWindow().getDecorView(), R.id.orderTotalAmnt));

        row(cart, 0).findViewById(R.id.sizeLL).performClick();
        sheet = ShadowDialog.getLatestDialog();
        // The size is picked from the sheet's list by its label; after the server reply, both the
        // stored line and the row show 40.
        Screens.tap(sheet.findViewById(R.id.sizeRV), "40");
        sheet.findViewById(R.id.doneTV).performClick();
        shop.waitForApp();
        assertEquals("40", line(stored, 0).get("size").getAsString());
        assertEquals("Size: 40", text(row(cart, 0), R.id.product_size));
    }

    /** A size picked on one line is not carried into the next line's size sheet. */
    @Test
    public void aSizePickedOnOneLineIsNotUsedForTheNext() throws Exception {
        // Two lines for different products, so a size picked on the first line could wrongly carry
        // over to the second line's sheet.
        JsonObject stored = cartOf(shop, "1:38:1", "3:36:1");
        CartListingNew cart = openCart(shop);

        row(cart, 0).findViewById(R.id.sizeLL).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        Screens.tap(sheet.findViewById(R.id.sizeRV), "40");
        sheet.findViewById(R.id.doneTV).performClick();
        shop.waitForApp();
        assertEquals("40", line(stored, 0).get("size").getAsString());

        row(cart, 1).findViewById(R.id.sizeLL).performClick();
        // Done is pressed without picking a size, so the second line must keep its own 36 and not
        // take the 40 just used.
        ShadowDialog.getLatestDialog().findViewById(R.id.doneTV).performClick();
        shop.waitForApp();
        assertEquals("36", line(stored, 1).get("size").getAsString());
        assertEquals("Size: 36", text(row(cart, 1), R.id.product_size));
    }

    @Test
    public void removesALine() throws Exception {
        JsonObject stored = cartOf(shop, "1:38:2", "4:M:1");
        CartListingNew cart = openCart(shop);

        // The trash icon only opens a confirmation dialog; the line goes only after txtRemove is
        // pressed. What remains is the 898 line.
        row(cart, 1).findViewById(R.id.imgDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtRemove).performClick();
        shop.waitForApp();

        assertEquals(1, stored.getAsJsonArray("items").size());
        assertEquals(1, ((RecyclerView) cart.findViewById(R.id.cart_items)).getAdapter().getItemCount());
        assertEquals("898 SAR", text(cart.getWindow().getDecorView(), R.id.orderTotalAmnt));
    }

    @Test
    public void aCouponLowersTheTotalUntilItIsRemoved() throws Exception {
        JsonObject stored = cartOf(shop, "1:38:2", "4:M:1");
        CartListingNew cart = openCart(shop);

        ((TextView) cart.findViewById(R.id.edtApplyCouponCode)).setText("RUN10");
        // The coupon is sent to the server, which records the code on the cart.
        cart.findViewById(R.id.TVApply).performClick();
        shop.waitForApp();
        assertEquals("RUN10", stored.get("coupon").getAsString());
        // 1059.30 is 1177 less 117.70.
        assertEquals("1059.30 SAR", text(cart.getWindow().getDecorView(), R.id.orderTotalAmnt));
        assertEquals("RUN10", text(cart.getWindow().getDecorView(), R.id.txtCouponValue));

        // Cancelling removes the coupon key from the stored cart and brings the total back to
        // 1177.
        cart.findViewById(R.id.txtCancelCoupon).performClick();
        shop.waitForApp();
        assertFalse(stored.has("coupon"));
        assertEquals("1177 SAR", text(cart.getWindow().getDecorView(), R.id.orderTotalAmnt));
    }

    @Test
    public void aWrongOrEmptyCouponIsRefused() throws Exception {
        JsonObject stored = cartOf(shop, "1:38:2");
        CartListingNew cart = openCart(shop);

        // With the field empty the error shows without waiting for the app, so this check is made
        // on the screen itself.
        cart.findViewById(R.id.TVApply).performClick();
        assertEquals("Please enter a coupon", text(cart.getWindow().getDecorView(), R.id.tvError));

        ((TextView) cart.findViewById(R.id.edtApplyCouponCode)).setText("NOPE");
        cart.findViewById(R.id.TVApply).performClick();
        shop.waitForApp();
        // An unknown code reaches the server, whose refusal message is shown, and the cart gets no
        // coupon key.
        assertEquals("The coupon code \"NOPE\" is not valid.", text(cart.getWindow().getDecorView(), R.id.tvError));
        assertFalse(stored.has("coupon"));
    }

    /** Store credit and points applied at checkout come off when the customer is back in the cart. */
    @Test
    public void storeCreditAndFreePointsComeOffInTheCart() throws Exception {
        JsonObject stored = cartOf(shop, "1:38:2");
        // The cart is stored as if credit and points had been applied at checkout, and the
        // customer has balances of 100 and 500.
        stored.addProperty("storecredit_applied", "true");
        stored.addProperty("points_applied", "true");
        shop.state().obj("store_credits").addProperty("7", 100);
        shop.state().obj("free_points").addProperty("7", 500);
        CartListingNew cart = openCart(shop);

        // Opening the cart must switch both flags back to "false", so the total shows no
        // deduction: 898 for two pairs.
        assertEquals("false", stored.get("storecredit_applied").getAsString());
        assertEquals("false", stored.get("points_applied").getAsString());
        assertEquals("898 SAR", text(cart.getWindow().getDecorView(), R.id.orderTotalAmnt));
    }

    @Test
    public void editsAGiftCardLine() throws Exception {
        JsonObject stored = cartOf(shop, "1:38:1");
        // A gift card line with a child product, an empty size and recipient details, added after
        // the regular line so it sits at row 1.
        stored.getAsJsonArray("items").add(JsonParser.parseString("{\"item_id\":\"2\",\"product_id\":\"90\",\"child_product_id\":\"91\",\"size\":\"\",\"qty\":1,"
                + "\"price\":100,\"title\":\"Gift card\",\"gift\":{\"name\":\"Sara\",\"phone\":\"511111111\",\"message\":\"Happy birthday\"}}"));
        CartListingNew cart = openCart(shop);
        assertEquals("Sara", text(row(cart, 1), R.id.TVName));

        row(cart, 1).findViewById(R.id.imgEdit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edtName)).setText("Nora");
        ((TextView) dialog.findViewById(R.id.edtContactNo)).setText("522222222");
        ((TextView) dialog.findViewById(R.id.edtYourMsg)).setText("Enjoy");
        dialog.findViewById(R.id.txtSubmit).performClick();
        shop.waitForApp();

        // The gift object is compared as serialized JSON, so the key order name, phone, message is
        // part of what is checked.
        assertEquals("{\"name\":\"Nora\",\"phone\":\"522222222\",\"message\":\"Enjoy\"}", line(stored, 1).get("gift").toString());
        assertEquals("Nora", text(row(cart, 1), R.id.TVName));
    }

    @Test
    public void aRecommendedProductOpensAndGoesIntoTheCart() throws Exception {
        JsonObject stored = cartOf(shop, "1:38:1");
        CartListingNew cart = openCart(shop);

        // The first block in the layers list is the "You may also like" block, which holds its own
        // product list.
        RecyclerView layers = cart.findViewById(R.id.ProductsLayerRV);
        assertEquals("You may also like", text(layers.getChildAt(0), R.id.txtSimilar));
        Screens.tap(layers.getChildAt(0).findViewById(R.id.similarProductRV), "Ultraboost Light");
        Ced_NewProductView product = Screens.open(shop, Screens.next());
        Screens.tap(product.findViewById(R.id.sizeRV), "37");
        product.findViewById(R.id.addToCartTV).performClick();
        shop.waitForApp();

        // Adding the product from its page appends a second line to customer 7's stored cart, for
        // product 2.
        assertEquals("2", line(stored, 1).get("product_id").getAsString());
    }

    @Test
    public void theHeartPutsALineInTheWishlist() throws Exception {
        cartOf(shop, "1:38:1");
        CartListingNew cart = openCart(shop);

        row(cart, 0).findViewById(R.id.imgHeart).performClick();
        shop.waitForApp();

        // The wishlist is stored per customer id as an array of product-id strings.
        assertEquals("[\"1\"]", shop.state().obj("wishlists").get("7").toString());
    }

    @Test
    public void anEmptyCartShowsItsEmptyStateAndRecommendations() throws Exception {
        // No cart is seeded, so customer 7 has no cart on the server.
        CartListingNew cart = openCart(shop);

        assertEquals(View.VISIBLE, cart.findViewById(R.id.llMainEmptyView).getVisibility());
        assertEquals("Your box looks empty", text(cart.getWindow().getDecorView(), R.id.textHeaderOne));
        // The expected count is the number of products with a non-empty labels array; each product
        // in the state must have a labels array or this loop throws.
        int offered = 0;
        for (JsonElement p : shop.state().list("products"))
            if (p.getAsJsonObject().getAsJsonArray("labels").size() > 0) offered++;
        assertEquals(offered, ((RecyclerView) cart.findViewById(R.id.recommendedProductRV_empty_view)).getAdapter().getItemCount());
    }

    /** The older cart screen (nothing starts it): a signed-in customer's Checkout goes on to the address list. */
    @Test
    public void theOlderCartsCheckoutOpensTheAddressList() throws Exception {
        cartOf(shop, "1:38:1");
        openCart(shop);
        // The older screen is started directly, after openCart has made the first-launch choices
        // and written the session.
        Ced_CartListing cart = Screens.open(shop, new Intent(RuntimeEnvironment.getApplication(), Ced_CartListing.class));

        cart.findViewById(R.id.checkout_button).performClick();
        shop.waitForApp();

        // For a signed-in customer, Checkout leads to the address list.
        assertEquals(AddressListActivity.class.getName(), Screens.next().getComponent().getClassName());
    }
}
