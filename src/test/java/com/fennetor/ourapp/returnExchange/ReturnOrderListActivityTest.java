/*
 * Drives a return request from the order list. openOrder opens an order from My orders and
 * openReturns presses Return on the order's page, while tickForReturn and chooseReason act on one
 * row of the return list by adapter position. Each click is followed by idling the main looper, so
 * posted work and bottom sheets have settled before the next view lookup. After submitting, the
 * tests read what the server stored under returns, the latest toast and, in the first test, the
 * return's entry in the order list.
 */
package com.fennetor.ourapp.returnExchange;

import static com.fennetor.ourapp.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.Ced_MageNative_Orders.Ced_Orderview;
import com.fennetor.ourapp.Ced_MageNative_Orders.Ced_ShowOrder;
import com.fennetor.ourapp.Ced_MageNative_Orders.Ced_ShowOrderTest;
import com.fennetor.ourapp.Ced_MageNative_RMA.Ced_RMA_View;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J21: a return request for an item of a delivered order, with a photo, from the order's page. */
@RunWith(RobolectricTestRunner.class)
public class ReturnOrderListActivityTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /**
     * Taps the row whose text is "Order #: " plus the order's number and opens the screen that the
     * tap starts. Screens.tap fails if no row shows that text.
     */
    private Ced_Orderview openOrder(JsonObject order) throws Exception {
        Ced_ShowOrder list = Ced_ShowOrderTest.fromAccountMenu(shop, "My orders");
        Screens.tap(list.findViewById(R.id.order_listing), "Order #: " + order.get("number").getAsString());
        return Screens.open(shop, Screens.next());
    }

    /** From the order's page: Return. */
    private ReturnOrderListActivity openReturns(Ced_Orderview order) throws Exception {
        order.findViewById(R.id.return_order).performClick();
        return Screens.open(shop, Screens.next());
    }

    /** From the order's page: Return, then tick the first item and choose Return. */
    private ReturnOrderListActivity returnFirstItem(Ced_Orderview order) throws Exception {
        ReturnOrderListActivity screen = openReturns(order);
        tickForReturn(screen.findViewById(R.id.returnOrderREC), 0);
        return screen;
    }

    /** Ticks the item at the position and chooses Return for it. */
    private static void tickForReturn(RecyclerView items, int position) {
        // The checkbox is ticked first, and the looper is idled so the tick's work has run before
        // Return is pressed. The holder is looked up again for the second press instead of being
        // reused.
        items.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.returnProductCB).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        items.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.returnTV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the reason picker from the row at position, then finds the sheet by its fragment tag,
     * which must be added once the looper idles. If no fragment has that tag, sheet is null and
     * getDialog throws.
     */
    private static void chooseReason(ReturnOrderListActivity screen, int position, String reason) {
        RecyclerView items = screen.findViewById(R.id.returnOrderREC);
        items.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.chooseReasonLL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("gender_fragment");
        Screens.tap(sheet.getDialog().findViewById(R.id.reasonsREC), reason);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Two order lines with unquoted keys and single quotes: product 1 at 449 against a regular
     * price of 549, and product 2 at 399. Both are size 38, with one of each.
     */
    private static final String TWO_ITEMS = "{product_id:'1', size:'38', qty:1, price:449, regular_price:549},"
            + "{product_id:'2', size:'38', qty:1, price:399, regular_price:399}";

    @Test
    public void requestsAReturnAndListsIt() throws Exception {
        // In this argument position, 2 leaves Return offered, while
        // offersNoReturnAfterTheReturnPeriod passes 30 and expects Return to be hidden.
        JsonObject delivered = Ced_ShowOrderTest.order(shop, "delivered", false, 2);
        ReturnOrderListActivity screen = returnFirstItem(openOrder(delivered));

        RecyclerView items = screen.findViewById(R.id.returnOrderREC);
        // These are the same steps as chooseReason for row 0, written out inline.
        items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chooseReasonLL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("gender_fragment");
        Screens.tap(sheet.getDialog().findViewById(R.id.reasonsREC), "Damaged or faulty");
        shadowOf(Looper.getMainLooper()).idle();
        // a photo from the camera, as this reason asks for one
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the photo goes to the device's Pictures folder, which FileProvider shares (its paths are
        // kept in a static cache that outlives each test's device)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Creates the Pictures folder under the redirected public directory, so the captured
        // photo's file has a folder to be made in.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        // Reads the private static field by reflection. Emptying the map makes FileProvider build
        // its paths again from the directory set above.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llUploadImage).performClick();
        // The upload control opens a dialog, and its camera option starts an activity that is
        // taken below.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCamera).performClick();
        // Robolectric does not run the started activity, so its result is delivered by hand:
        // RESULT_OK with a null data intent, which means only the result code comes back.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // One entry in the row's image list shows that the photo was attached before the submit.
        assertEquals(1, ((RecyclerView) items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageRecycleView)).getAdapter().getItemCount());
        screen.findViewById(R.id.submitReturnTV).performClick();
        shop.waitForApp();

        // The server's first returns entry is this request, and its order_id must equal the
        // delivered order's id.
        JsonObject request = shop.state().list("returns").get(0).getAsJsonObject();
        assertEquals(delivered.get("id").getAsString(), request.get("order_id").getAsString());
        // The item is compared as exact JSON text, so field order and types matter. quantity is a
        // number, while product_id, size and reason_id are strings, and the tapped reason text is
        // sent along with its id.
        assertEquals("{\"product_id\":\"1\",\"size\":\"38\",\"quantity\":1,\"reason_id\":\"3\",\"reason_text\":\"Damaged or faulty\"}",
                request.getAsJsonArray("items").get(0).toString());
        assertEquals("Your return request was sent", ShadowToast.getTextOfLatestToast());

        // The order list is opened directly from an intent, and the request appears there as
        // "Return #: 1". Its detail screen shows the chosen reason.
        Ced_ShowOrder list = Screens.open(shop, new Intent(RuntimeEnvironment.getApplication(), Ced_ShowOrder.class));
        Screens.tap(list.findViewById(R.id.order_listing), "Return #: 1");
        Ced_RMA_View view = Screens.open(shop, Screens.next());
        assertEquals("Damaged or faulty", text(view.getWindow().getDecorView(), R.id.rma_reason));
    }

    @Test
    public void asksForAReasonBeforeSending() throws Exception {
        // The first item is ticked and Return is pressed, but no reason is chosen, so the submit
        // is refused with a toast and the server's returns list stays empty.
        returnFirstItem(openOrder(Ced_ShowOrderTest.order(shop, "delivered", false, 2))).findViewById(R.id.submitReturnTV).performClick();
        shop.waitForApp();

        assertEquals("Select your reason for return", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shop.state().list("returns").size());
    }

    @Test
    public void sendsNoItemThatWasUnticked() throws Exception {
        ReturnOrderListActivity screen = openReturns(openOrder(Ced_ShowOrderTest.order(shop, "delivered", false, 2, TWO_ITEMS)));
        RecyclerView items = screen.findViewById(R.id.returnOrderREC);
        tickForReturn(items, 0);
        chooseReason(screen, 0, "Size too small");
        // Row 0 is unticked after a reason was chosen for it. The request must still hold only
        // product 2.
        items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.returnProductCB).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tickForReturn(items, 1);
        chooseReason(screen, 1, "Size too big");
        screen.findViewById(R.id.submitReturnTV).performClick();
        shop.waitForApp();

        JsonArray sent = shop.state().list("returns").get(0).getAsJsonObject().getAsJsonArray("items");
        assertEquals(1, sent.size());
        assertEquals("2", sent.get(0).getAsJsonObject().get("product_id").getAsString());
    }

    @Test
    public void sendsTheTickedItemWithAReasonWhenAnotherHasNone() throws Exception {
        ReturnOrderListActivity screen = openReturns(openOrder(Ced_ShowOrderTest.order(shop, "delivered", false, 2, TWO_ITEMS)));
        RecyclerView items = screen.findViewById(R.id.returnOrderREC);
        // Row 1 is ticked first and left without a reason, and only row 0 gets one. The request is
        // sent rather than refused, and it holds product 1 alone.
        tickForReturn(items, 1);
        tickForReturn(items, 0);
        chooseReason(screen, 0, "Size too small");
        screen.findViewById(R.id.submitReturnTV).performClick();
        shop.waitForApp();

        JsonArray sent = shop.state().list("returns").get(0).getAsJsonObject().getAsJsonArray("items");
        assertEquals(1, sent.size());
        assertEquals("1", sent.get(0).getAsJsonObject().get("product_id").getAsString());
    }

    @Test
    public void offersNoReturnAfterTheReturnPeriod() throws Exception {
        // With 30 in place of 2, the order's page hides Return.
        Ced_Orderview order = openOrder(Ced_ShowOrderTest.order(shop, "delivered", false, 30));

        assertEquals(View.GONE, order.findViewById(R.id.return_order).getVisibility());
    }
}
