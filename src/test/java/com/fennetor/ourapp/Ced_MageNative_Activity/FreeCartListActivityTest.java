/*
 * Exercises the try-it-free flow in two places: the cart's button that moves its lines into a
 * separate try cart, and the cart's try-free checkout. Each test seeds the server cart with
 * `cartOf`, reading each line as product, size and quantity. It then opens the cart and clicks
 * through, calling `shop.waitForApp` after each click that reaches the server. Results are checked
 * both in the server state (the "carts" entry with `is_try` "true", or the stored cart's items)
 * and in the views and dialogs shown.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import static com.fennetor.ourapp.testing.Screens.text;
import static com.fennetor.ourapp.Ced_MageNative_Activity.CartListingNewTest.cartOf;
import static com.fennetor.ourapp.Ced_MageNative_Activity.CartListingNewTest.openCart;
import static com.fennetor.ourapp.Ced_MageNative_Activity.CartListingNewTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.Ced_MageNative_CheckoutAddon.AddressListActivity;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J20's try-it-free cart, and the try-free checks of the cart. */
@RunWith(RobolectricTestRunner.class)
public class FreeCartListActivityTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Before
    public void setUp() {
        // Creates Picasso's content provider under Robolectric before any screen is opened, since
        // the cart rows load product images through Picasso.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // `SELECTED_TAB` is a static field, so it is set again before every test rather than
        // carrying over a value left by an earlier test.
        GlobleVariables.SELECTED_TAB = "0";
    }

    /** Fills the cart with these lines and opens the free box from it. */
    private FreeCartListActivity openBox(String... lines) throws Exception {
        // Seeds the cart, clicks try-it-free, waits for the move to finish, then opens whichever
        // screen that click started. That screen is the free box, as the first test asserts.
        cartOf(shop, lines);
        openCart(shop).findViewById(R.id.tryItFreeLLBTN).performClick();
        shop.waitForApp();
        return Screens.open(shop, Screens.next());
    }

    @Test
    public void tryItFreeMovesTheCartIntoTheFreeBox() throws Exception {
        // `stored` is the server's own cart object, so the assertion later that its items are
        // empty shows the lines were moved out of it, not copied.
        JsonObject stored = cartOf(shop, "1:38:1", "4:M:1");
        CartListingNew cart = openCart(shop);

        cart.findViewById(R.id.tryItFreeLLBTN).performClick();
        shop.waitForApp();
        Intent started = Screens.next();
        assertEquals(FreeCartListActivity.class.getName(), started.getComponent().getClassName());
        FreeCartListActivity box = Screens.open(shop, started);

        // The try cart is a separate server cart, found by its `is_try` flag; it exists only once
        // try-it-free has run.
        JsonObject tryCart = shop.state().find("carts", "is_try", "true");
        assertEquals(2, tryCart.getAsJsonArray("items").size());
        assertEquals(0, stored.getAsJsonArray("items").size());
        // The free box's list shows one row per moved line: 2 lines in, 2 rows out.
        assertEquals(2, ((RecyclerView) box.findViewById(R.id.cart_items)).getAdapter().getItemCount());
        assertEquals("Sportswear Hoodie", text(row(box, 1), R.id.product_name));
        assertEquals("SAR 728", text(box.getWindow().getDecorView(), R.id.orderTotalAmnt));
    }

    /** A shop label that names only the limit (Y) and what is left (Z) shows the limit for Y. */
    @Test
    public void aLabelWithoutTheUsedAmountShowsTheLimitForY() throws Exception {
        // The label text has only the `Y*` and `Z*` markers and no `X*`. The screen must still
        // fill in the limit and the remainder without the used amount.
        JsonObject label = new JsonObject();
        label.addProperty("en", "Your limit is Y*. You can still try Z*.");
        label.addProperty("ar", "Your limit is Y*. You can still try Z*.");
        // Replaces the shop's label under that key for this test only, since each test gets a
        // fresh `ShopServerRule`.
        shop.state().obj("labels").add("you_have_used_your_x_out_of_y_you_can_purchase_more_of__z_products", label);
        FreeCartListActivity box = openBox("1:38:1");

        assertEquals("Your limit is SAR 1500. You can still try SAR 1051.", text(box, R.id.TVUsedAmount));
    }

    /** A size picked on one line of the free box is not carried into the next line's size sheet. */
    @Test
    public void aSizePickedOnOneLineIsNotUsedForTheNext() throws Exception {
        // Two lines with different sizes, "38" and "M", so a size leaking from the first line into
        // the second would be visible.
        FreeCartListActivity box = openBox("1:38:1", "9:M:1");
        JsonObject tryCart = shop.state().find("carts", "is_try", "true");

        row(box, 0).findViewById(R.id.sizeLL).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Picks size 40 for the first line and confirms it; the server's try cart then holds "40"
        // for item 0.
        Screens.tap(sheet.findViewById(R.id.sizeRV), "40");
        sheet.findViewById(R.id.doneTV).performClick();
        shop.waitForApp();
        assertEquals("40", tryCart.getAsJsonArray("items").get(0).getAsJsonObject().get("size").getAsString());

        row(box, 1).findViewById(R.id.sizeLL).performClick();
        // The second line's sheet is confirmed without picking anything. Its size must stay "M"
        // rather than take the "40" picked on the line before.
        ShadowDialog.getLatestDialog().findViewById(R.id.doneTV).performClick();
        shop.waitForApp();
        assertEquals("M", tryCart.getAsJsonArray("items").get(1).getAsJsonObject().get("size").getAsString());
    }

    /** Four pieces are more than the shop's three for a free trial. */
    @Test
    public void aCartOverTheItemLimitCannotBeTriedFree() throws Exception {
        // Quantities 2 + 2 make 4 pieces, one over the limit of three stated above.
        cartOf(shop, "1:38:2", "4:M:2");
        CartListingNew cart = openCart(shop);

        cart.findViewById(R.id.tryItFreeLLBTN).performClick();
        shop.waitForApp();

        // The refusal appears in a dialog titled "Free trial is not available".
        assertEquals("Free trial is not available", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txtTitle));
        // No try cart is created when the check fails.
        assertNull(shop.state().find("carts", "is_try", "true"));
    }

    /** The try-free checkout of the cart asks first, then removes what cannot be tried for free. */
    @Test
    public void tryCheckoutRemovesTheLinesThatCannotBeTriedFree() throws Exception {
        // This setting value is what this test and the next give the shop before using the cart's
        // `llTryFreeLL` checkout path.
        shop.state().obj("settings").addProperty("is_enable_buynow_button", "3");
        JsonObject stored = cartOf(shop, "1:38:1", "3:36:1");
        CartListingNew cart = openCart(shop);

        // Opens the try-free checkout; its continue button is then pressed twice.
        cart.findViewById(R.id.llTryFreeLL).performClick();
        shop.waitForApp();
        // The first press only shows the warning in `tvError` and leaves the cart alone.
        cart.findViewById(R.id.tvContinueBtn).performClick();
        assertEquals("Some products are not eligible for try it free", text(cart.getWindow().getDecorView(), R.id.tvError));
        // The second press goes on: the ineligible line is removed from the server cart and the
        // address screen is started.
        cart.findViewById(R.id.tvContinueBtn).performClick();
        shop.waitForApp();

        // One of the two seeded lines remains, so exactly one was dropped as not eligible.
        assertEquals(1, stored.getAsJsonArray("items").size());
        assertEquals(AddressListActivity.class.getName(), Screens.next().getComponent().getClassName());
    }

    @Test
    public void aFirstOrderUnderTheShopsMinimumCannotBeTriedFree() throws Exception {
        shop.state().obj("settings").addProperty("is_enable_buynow_button", "3");
        // The first-order minimum is set to 500 SAR for this shop.
        shop.state().obj("settings").addProperty("first_order_restriction_amount", "500");
        cartOf(shop, "1:38:1");
        CartListingNew cart = openCart(shop);

        // With one line in the cart, pressing continue is refused with the minimum in the message.
        cart.findViewById(R.id.llTryFreeLL).performClick();
        shop.waitForApp();
        cart.findViewById(R.id.tvContinueBtn).performClick();

        assertEquals("Your first order must be more than 500 SAR", text(cart.getWindow().getDecorView(), R.id.tvError));
        // No next screen was started, so checkout stopped at the error.
        assertNull(Screens.next());
    }
}
