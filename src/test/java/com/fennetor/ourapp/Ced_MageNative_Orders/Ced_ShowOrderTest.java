/*
 * Tests the order list, order view and tracking screens reached from the account menu, with orders
 * seeded straight into the shop. order builds an order for customer 1 as lenient JSON, adds
 * shipment and delivery fields according to its status, and stores it through OrderHandlers.place.
 * The tests later read the object that call returns, and one test changes it to alter the shop's
 * state. fromAccountMenu signs Sara in and opens a menu row, so each test seeds its orders first
 * and then opens the list. Checks cover on-screen text and visibility, toasts and the shop's state
 * after cancels.
 */
package com.fennetor.ourapp.Ced_MageNative_Orders;

import static com.fennetor.ourapp.testing.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_AccountDashboard;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_LoginTest;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_UnAuthourizedRequestError;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import stubserver.OrderHandlers;

/** J19: the signed-in customer's orders from the account menu: list, detail, tracking, cancelling. */
@RunWith(RobolectricTestRunner.class)
public class Ced_ShowOrderTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /** An order of customer 1 (sara@example.com) for one product 1 in size 38, as the server holds it. */
    public static JsonObject order(ShopServerRule shop, String status, boolean isTry, int deliveredDaysAgo) {
        // Product 1 at 449 plus shipping of 25 gives the SAR 474.00 total that the list test
        // expects.
        return order(shop, status, isTry, deliveredDaysAgo, "{product_id:'1', size:'38', qty:1, price:449, regular_price:549}");
    }

    public static JsonObject order(ShopServerRule shop, String status, boolean isTry, int deliveredDaysAgo, String items) {
        // Single quotes and bare keys are accepted because parseString is lenient, and isTry
        // becomes the string "true" or "false".
        JsonObject o = JsonParser.parseString("{customer_id:'1', is_try:'" + isTry + "', status:'" + status + "', method_code:'cashondelivery', shipping:25,"
                + "items:[" + items + "],"
                + "address:{firstname:'Sara', lastname:'Ahmed', street:'King Fahd Road 12', city:'Riyadh', country:'Saudi Arabia', telephone:'512345678'}}").getAsJsonObject();
        // Any status other than pending or processing gets a shipment number and tracking URL
        // built from it; for example, "shipped" gives SHP-shipped.
        if (!status.equals("pending") && !status.equals("processing")) {
            o.addProperty("shipment_number", "SHP-" + status);
            o.addProperty("tracking_url", "https://track.example/SHP-" + status);
        }
        // Only a delivered order gets delivered_at, set that many days before now; one day ago
        // keeps the order inside its return period.
        if (status.equals("delivered"))
            o.addProperty("delivered_at", LocalDateTime.now().minusDays(deliveredDaysAgo).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        // The tests read the returned object's number, and aRefusedCancel changes its status to
        // alter what the shop holds.
        return OrderHandlers.place(shop.state(), o);
    }

    /** Signs in as Sara, then taps the named row of the account tab's menu; returns the screen it opens. */
    public static <T extends Activity> T fromAccountMenu(ShopServerRule shop, String row) throws Exception {
        // Orders seeded before this call appear in the list it opens.
        Screens.tap(Ced_LoginTest.signedIn(shop).findViewById(R.id.rvMenuView), row);
        return Screens.open(shop, Screens.next());
    }

    @Test
    public void listsOrdersOpensOneAndTracksIt() throws Exception {
        order(shop, "processing", false, 0);
        JsonObject shipped = order(shop, "shipped", false, 0);

        Ced_ShowOrder list = fromAccountMenu(shop, "My orders");
        RecyclerView rows = list.findViewById(R.id.order_listing);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Rows are found by their "Order #: " text, using the number the shop gave the order.
        Screens.tap(rows, "Order #: " + shipped.get("number").getAsString());
        Ced_Orderview order = Screens.open(shop, Screens.next());
        // Texts are read from the decor view, so the whole window is searched.
        assertEquals("#" + shipped.get("number").getAsString(), text(order.getWindow().getDecorView(), R.id.orderNumberTv));
        assertEquals("Shipped", text(order.getWindow().getDecorView(), R.id.orderStatusTv));
        assertEquals("SAR 474.00", text(order.getWindow().getDecorView(), R.id.total_text));

        order.findViewById(R.id.track_order).performClick();
        Ced_TrackOrder track = Screens.open(shop, Screens.next());
        assertEquals("Your order has been shipped", text(track.getWindow().getDecorView(), R.id.shipped_order_id));
        assertEquals("Tracking number: SHP-shipped", text(track.getWindow().getDecorView(), R.id.shipped_tracking_num));
        // One product line gives one page in the tracking items pager.
        assertEquals(1, ((LoopingViewPager) track.findViewById(R.id.order_items)).getAdapter().getCount());
    }

    @Test
    public void cancelsAProcessingOrderButOffersNoCancelForAShippedOne() throws Exception {
        JsonObject processing = order(shop, "processing", false, 0);
        // The shipped order is placed second and shows at position 0, with the processing order at
        // position 1.
        order(shop, "shipped", false, 0);

        Ced_ShowOrder list = fromAccountMenu(shop, "My orders");
        RecyclerView rows = list.findViewById(R.id.order_listing);
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cancelOrder).getVisibility());
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cancelOrder).performClick();
        // The first dialog confirms the cancel; after the wait, the processing object itself shows
        // canceled in the shop.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shop.waitForApp();

        assertEquals("canceled", processing.get("status").getAsString());
        // A second dialog follows the cancel and is closed with its positive button before the row
        // is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shop.waitForApp();
        // The row is read again after the update: it shows Canceled and no cancel button.
        View row = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Canceled", text(row, R.id.order_status));
        assertEquals(View.GONE, row.findViewById(R.id.cancelOrder).getVisibility());
    }

    /** A cancel the shop refuses (the order shipped meanwhile) hides the spinner and says why. */
    @Test
    public void aRefusedCancelHidesTheSpinnerAndSaysWhy() throws Exception {
        JsonObject processing = order(shop, "processing", false, 0);
        RecyclerView rows = fromAccountMenu(shop, "My orders").findViewById(R.id.order_listing);
        // The list was loaded while the order was processing, so its Cancel is still offered.
        // Changing the shop's status afterwards makes the cancel request fail.
        processing.addProperty("status", "shipped");
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cancelOrder).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shop.waitForApp();

        // The progress view is looked up on the activity that holds the list.
        assertEquals(View.GONE, ((Activity) rows.getContext()).findViewById(R.id.dot_progress).getVisibility());
        assertEquals("This order can no longer be cancelled.", ShadowToast.getTextOfLatestToast());
    }

    /** A delivered order still in its return period offers Return and no elapsed-period notice. */
    @Test
    public void anOrderInItsReturnPeriodShowsNoElapsedNotice() throws Exception {
        JsonObject delivered = order(shop, "delivered", false, 1);

        Screens.tap(fromAccountMenu(shop, "My orders").findViewById(R.id.order_listing), "Order #: " + delivered.get("number").getAsString());
        Ced_Orderview order = Screens.open(shop, Screens.next());
        assertEquals(View.VISIBLE, order.findViewById(R.id.return_order).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.returnTypeElapsedLL).getVisibility());
    }

    /** In a country whose shop takes no returns, a delivered order offers no Return. */
    @Test
    public void noReturnWhereTheCountryTakesNone() throws Exception {
        // The flag is set on the SA country before the order exists and before any screen loads.
        shop.state().find("countries", "country_code", "SA").addProperty("is_return_enable_for_country", "0");
        JsonObject delivered = order(shop, "delivered", false, 1);

        Screens.tap(fromAccountMenu(shop, "My orders").findViewById(R.id.order_listing), "Order #: " + delivered.get("number").getAsString());
        Ced_Orderview order = Screens.open(shop, Screens.next());
        assertEquals(View.GONE, order.findViewById(R.id.return_order).getVisibility());
    }

    /** An order's gift card shows its recipient and a redeem code worth the card in store credit. */
    @Test
    public void anOrdersGiftCardShowsItsRedeemCode() throws Exception {
        JsonObject gift = order(shop, "processing", false, 0, "{product_id:'9300', child_product_id:'9302', size:'', qty:1, price:250, regular_price:250,"
                + "gift:{name:'Omar', phone:'598765432', message:'Happy birthday'}}");

        Screens.tap(fromAccountMenu(shop, "My orders").findViewById(R.id.order_listing), "Order #: " + gift.get("number").getAsString());
        Ced_Orderview order = Screens.open(shop, Screens.next());
        View row = ((RecyclerView) order.findViewById(R.id.ItemRecycleView)).getChildAt(0);
        // For a gift card row, the size field holds the recipient's name, phone and message.
        assertEquals("To: Omar | 598765432 Happy birthday", text(row, R.id.product_size));
        // The code shown in the row must exist in gift_vouchers with the card's amount of 250.
        assertEquals(250, shop.state().find("gift_vouchers", "code", text(row, R.id.txtReedemValue)).get("amount").getAsInt());
    }

    /** J31: a sign-in the server no longer accepts leads to the unauthorised screen, whose button restarts the app. */
    @Test
    public void anExpiredSignInShowsTheUnauthorisedScreen() throws Exception {
        Ced_AccountDashboard account = Ced_LoginTest.signedIn(shop);
        // After sign-in, the shop's hash for Sara no longer matches the session's, so the next
        // request is refused.
        Ced_LoginTest.customer(shop, "sara@example.com").addProperty("hash", "expired");
        Screens.tap(account.findViewById(R.id.rvMenuView), "My orders");
        // The order list opens first; its refused request then starts the unauthorised screen,
        // which is opened next.
        Screens.open(shop, Screens.next());

        Activity error = Screens.open(shop, Screens.next());
        assertEquals(Ced_UnAuthourizedRequestError.class, error.getClass());
        error.findViewById(R.id.conti).performClick();
        // The continue button starts Ced_MainActivity.
        assertEquals(Ced_MainActivity.class.getName(), Screens.next().getComponent().getClassName());
    }
}
