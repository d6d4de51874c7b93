/*
 * Tests the try-at-home order flow from the account menu: a delivered trial order is opened and
 * the customer picks keep or return for each item. Continuing sends that choice, and the kept
 * items then go through a paid checkout. Orders are built as server-state JSON through
 * `Ced_ShowOrderTest.order`, with a trial end time set relative to now. The helpers open the order
 * from the menu, read RecyclerView rows and pick return reasons from a sheet fragment. Assertions
 * read the same JSON objects the server updates, so a field such as `keep_return` or
 * `kept_order_id` appearing shows what the app sent.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import static com.fennetor.ourapp.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.Ced_MageNative_CheckoutAddon.Checkout_SummaryTest;
import com.fennetor.ourapp.Ced_MageNative_CheckoutAddon.TryItFreeCheckoutSummary;
import com.fennetor.ourapp.Ced_MageNative_Orders.Ced_ShowOrderTest;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.ced_checkout_payment.Ced_CheckoutPayment;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/** J20: try-at-home orders from the account menu: keep or return the items (then pay for the kept ones), extend the trial, contact us. */
@RunWith(RobolectricTestRunner.class)
public class TryAtHomeOrderListActivityTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /** The contact dialogs slide in on their window's root view, which Robolectric's own animation stand-in cannot run. */
    @Before
    public void realAnimations() {
        // Turns on real view animations for every test here.
        ShadowView.setUseRealViewAnimations(true);
    }

    @After
    public void shadowAnimations() {
        // The flag is static in `ShadowView`, so it is switched back after each test to leave
        // other test classes on Robolectric's default.
        ShadowView.setUseRealViewAnimations(false);
    }

    /** A delivered try order of two items whose trial ends in the given hours (negative: ended). */
    private JsonObject tryOrder(int trialHoursLeft, boolean extended) {
        // Two lines, at 449 and 699, with trial flag true; the trial end is written below in the
        // same "yyyy-MM-dd HH:mm:ss" text form the tests parse back.
        JsonObject o = Ced_ShowOrderTest.order(shop, "delivered", true, 1, "{product_id:'1', size:'38', qty:1, price:449, regular_price:549},"
                + "{product_id:'2', size:'39', qty:1, price:699, regular_price:699}");
        o.addProperty("trial_expires_at", LocalDateTime.now().plusHours(trialHoursLeft).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        // Only an extended order gets the `extended` field at all; an unextended order simply
        // lacks it.
        if (extended) o.addProperty("extended", "true");
        return o;
    }

    private TryAtHomeOrderDetailActivity openFromMenu(JsonObject order) throws Exception {
        // Opens the list from the account menu, then taps the row whose text names this order's
        // number, so other orders in the list are skipped.
        TryAtHomeOrderListActivity list = Ced_ShowOrderTest.fromAccountMenu(shop, "Try at home orders");
        Screens.tap(list.findViewById(R.id.order_listing), "Trial #: " + order.get("number").getAsString());
        return Screens.open(shop, Screens.next());
    }

    /** Opens the row's reason sheet and picks the reason. */
    private static void chooseReason(TryAtHomeOrderDetailActivity screen, int position, String reason) {
        row(screen, position).findViewById(R.id.chooseReasonLL).performClick();
        // Runs pending main-thread work so the sheet's fragment transaction has committed before
        // it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        // The reason sheet is found under the tag "gender_fragment" as it stands.
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("gender_fragment");
        Screens.tap(sheet.getDialog().findViewById(R.id.reasonsREC), reason);
    }

    private static View row(TryAtHomeOrderDetailActivity screen, int position) {
        // Idles the main looper first so the RecyclerView has laid out its rows.
        // `findViewHolderForAdapterPosition` returns null for a position that is not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) screen.findViewById(R.id.tryAtHomeReturnREC)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void keepsOneItemAndReturnsTheOther() throws Exception {
        // A second delivered order, created with the flag `tryOrder` sets to true left false, so
        // the list holds more than one order and the tap must match by trial number.
        Ced_ShowOrderTest.order(shop, "delivered", false, 1);
        JsonObject order = tryOrder(48, false);
        TryAtHomeOrderDetailActivity screen = openFromMenu(order);

        row(screen, 0).findViewById(R.id.keepTV).performClick();
        row(screen, 1).findViewById(R.id.returnTV).performClick();
        chooseReason(screen, 1, "Damaged or faulty");
        screen.findViewById(R.id.continueBtn).performClick();
        shop.waitForApp();

        // Kept items are sent with type "2" and empty reason fields. Returned items are sent with
        // type "1" and the chosen reason; "Damaged or faulty" goes out as `reason_id` "3" with its
        // text.
        assertEquals("[{\"size\":\"38\",\"product_id\":\"1\",\"quantity\":\"1\",\"type\":\"2\",\"reason_id\":\"\",\"reason_text\":\"\"},"
                        + "{\"size\":\"39\",\"product_id\":\"2\",\"quantity\":\"1\",\"type\":\"1\",\"reason_id\":\"3\",\"reason_text\":\"Damaged or faulty\"}]",
                order.get("keep_return").toString());
        Intent pay = Screens.next();
        assertEquals(TryItFreeCheckoutSummary.class.getName(), pay.getComponent().getClassName());
        // The payment screen is told which trial order it settles through the `try_order_id`
        // extra.
        assertEquals(order.get("id").getAsString(), pay.getStringExtra("try_order_id"));

        // Pays for the kept item only, cash on delivery.
        TryItFreeCheckoutSummary summary = Screens.open(shop, pay);
        // Only the kept item is charged: one row, and a total of SAR 449, the kept line's price,
        // with the returned 699 line left out.
        assertEquals(1, ((RecyclerView) summary.findViewById(R.id.ItemRecycleView)).getAdapter().getItemCount());
        assertEquals("SAR 449", text(summary.getWindow().getDecorView(), R.id.orderTotalAmnt));
        Screens.tap(summary.findViewById(R.id.paymentListRV), "Cash on delivery");
        shop.waitForApp();
        summary.findViewById(R.id.place_order).performClick();
        shop.waitForApp();

        // Placing the order records a new order whose id the server stores on the trial order as
        // `kept_order_id`; that new order links back through `try_order_id`.
        JsonObject paid = shop.state().find("orders", "id", order.get("kept_order_id").getAsString());
        assertEquals(order.get("id").getAsString(), paid.get("try_order_id").getAsString());
        assertEquals("cashondelivery", paid.get("payment_method").getAsString());
        assertEquals("1", paid.getAsJsonArray("items").get(0).getAsJsonObject().get("product_id").getAsString());
        assertEquals(1, paid.getAsJsonArray("items").size());
        Intent done = Screens.next();
        assertEquals(Ced_ViewOrder.class.getName(), done.getComponent().getClassName());
        // After a cash payment, the app moves on to the order view for the new paid order.
        assertEquals(paid.get("id").getAsString(), done.getStringExtra("order_id"));
    }

    /** A declined card for the kept items fails that order and cancels it. */
    @Test
    public void aDeclinedCardForTheKeptItemsCancelsThatOrder() throws Exception {
        JsonObject order = tryOrder(48, false);
        TryAtHomeOrderDetailActivity screen = openFromMenu(order);
        row(screen, 0).findViewById(R.id.keepTV).performClick();
        // Both items are kept, so the kept order holds both lines when the card payment is
        // attempted.
        row(screen, 1).findViewById(R.id.keepTV).performClick();
        screen.findViewById(R.id.continueBtn).performClick();
        shop.waitForApp();
        TryItFreeCheckoutSummary summary = Screens.open(shop, Screens.next());
        Screens.tap(summary.findViewById(R.id.paymentListRV), "Credit / debit card");
        shop.waitForApp();
        summary.findViewById(R.id.place_order).performClick();
        shop.waitForApp();

        Ced_CheckoutPayment card = Screens.open(shop, Screens.next());
        Checkout_SummaryTest.type(card, R.id.MageNative_name_checkout, "Sara Ahmed");
        Checkout_SummaryTest.type(card, R.id.MageNative_cardNo_checkout, "4242 4242 4242 4242");
        Checkout_SummaryTest.type(card, R.id.MageNative_cvv_checkout, "123");
        // Appending each character fires the expiry field's text-change listeners once per
        // keystroke, as typing does, instead of once for the whole string.
        for (char c : "1239".toCharArray()) ((TextView) card.findViewById(R.id.MageNative_expire_checkout)).append(String.valueOf(c));
        card.findViewById(R.id.MageNative_pay_now).performClick();
        shop.waitForApp();

        JsonObject kept = shop.state().find("orders", "id", order.get("kept_order_id").getAsString());
        // The failed card payment leaves the kept order with payment status "failed" and status
        // "canceled".
        assertEquals("failed", kept.get("payment_status").getAsString());
        assertEquals("canceled", kept.get("status").getAsString());
    }

    /** Typed reason text goes with the reason: kept, then returned for "Other" again, the item's box is empty. */
    @Test
    public void aClearedReasonLeavesNoTextInItsBox() throws Exception {
        TryAtHomeOrderDetailActivity screen = openFromMenu(tryOrder(48, false));
        row(screen, 1).findViewById(R.id.returnTV).performClick();
        chooseReason(screen, 1, "Other");
        ((EditText) row(screen, 1).findViewById(R.id.returnReasonET)).setText("Heel too high");
        // Switching the row to keep and back to return must drop the typed text, so picking
        // "Other" again starts from an empty box.
        row(screen, 1).findViewById(R.id.keepTV).performClick();
        row(screen, 1).findViewById(R.id.returnTV).performClick();
        chooseReason(screen, 1, "Other");

        assertEquals("", text(row(screen, 1), R.id.returnReasonET));
        // Row 0 was never touched, and its box must not pick up the text typed on row 1.
        assertEquals("", text(row(screen, 0), R.id.returnReasonET));
    }

    @Test
    public void asksForKeepOrReturnOnEveryItem() throws Exception {
        JsonObject order = tryOrder(48, false);
        TryAtHomeOrderDetailActivity screen = openFromMenu(order);

        // Only the first of the two items gets a choice before continue is pressed.
        row(screen, 0).findViewById(R.id.keepTV).performClick();
        screen.findViewById(R.id.continueBtn).performClick();
        shop.waitForApp();

        assertEquals("Select keep or return for every product", ShadowToast.getTextOfLatestToast());
        // With a choice missing, nothing is sent: the order never gets a `keep_return` field.
        assertEquals(false, order.has("keep_return"));
    }

    @Test
    public void extendsAnEndedTrialOnce() throws Exception {
        // The trial ended one hour ago and has not been extended, so the extend button is offered.
        JsonObject order = tryOrder(-1, false);
        TryAtHomeOrderDetailActivity screen = openFromMenu(order);

        screen.findViewById(R.id.extendTimerBtn).performClick();
        // Extending asks for confirmation in a dialog before the request is made.
        ShadowDialog.getLatestDialog().findViewById(R.id.okayBtn).performClick();
        shop.waitForApp();

        assertEquals("true", order.get("extended").getAsString());
        // The stored time uses a space between date and time, so it is changed to "T" to match
        // `LocalDateTime.parse`'s ISO form. The new end must lie more than 23 hours ahead.
        assertEquals(true, LocalDateTime.parse(order.get("trial_expires_at").getAsString().replace(' ', 'T')).isAfter(LocalDateTime.now().plusHours(23)));
        // An order can be extended only once: the button hides after extending, and continue
        // becomes available.
        assertEquals(View.GONE, screen.findViewById(R.id.extendTimerBtn).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.continueBtn).getVisibility());
    }

    @Test
    public void sendsAContactRequestWhenTheTrialIsOver() throws Exception {
        // The trial is over and already extended, so contacting the shop is the way left to ask
        // for more time.
        TryAtHomeOrderDetailActivity screen = openFromMenu(tryOrder(-1, true));

        screen.findViewById(R.id.contactUsBtn).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.edtName)).setText("Sara Ahmed");
        ((EditText) form.findViewById(R.id.edtemail)).setText("sara@example.com");
        ((EditText) form.findViewById(R.id.edtContactNo)).setText("512345678");
        ((EditText) form.findViewById(R.id.edtYourMsg)).setText("I need more time to decide.");
        form.findViewById(R.id.txtSubmit).performClick();
        shop.waitForApp();

        JsonObject request = shop.state().list("contact_requests").get(0).getAsJsonObject();
        // The phone number and message are stored on the server's contact request as `number` and
        // `reason_text`.
        assertEquals("512345678", request.get("number").getAsString());
        assertEquals("I need more time to decide.", request.get("reason_text").getAsString());
        // A second dialog confirms the request was sent.
        assertEquals("Thanks for contacting us", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txtSuccessMsg));
    }
}
