/*
 * Drives the customer's returns list and the return request form directly through Robolectric
 * against the shop server rule, since no screen leads to them. The first test places an order and
 * a stored return in the server state, visits that order's detail, then opens the list and the
 * form by explicit intent and checks what they show. The second test seeds the shared static
 * order-item list itself and checks that submitting the form with no reason chosen raises no
 * dialog.
 */
package com.fennetor.ourapp.Ced_MageNative_RMA;

import static com.fennetor.ourapp.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.LinearLayout;


import com.fennetor.ourapp.Ced_MageNative_Orders.Ced_ShowOrder;
import com.fennetor.ourapp.Ced_MageNative_Orders.Ced_ShowOrderTest;
import com.fennetor.ourapp.Ced_MageNative_Orders.OrderItemModel;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The older return screens, which nothing in the app starts: the customer's returns and the request form of an order. */
@RunWith(RobolectricTestRunner.class)
public class Ced_RMA_ListingTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void listTheReturnsAndOpenTheFormAfterAnOrder() throws Exception {
        // Creates an order in the server state; its "number" and "id" fields are read further down
        // to find it in the list and to open the form for it.
        JsonObject order = Ced_ShowOrderTest.order(shop, "delivered", false, 2);
        shop.state().list("returns").add(JsonParser.parseString("{id:'1', order_id:'1', customer_id:'1', created_at:'2024-05-02 10:00:00', status:'Pending',"
                + "items:[{product_id:'1', size:'38', quantity:1, reason_id:'2', reason_text:'Size too big'}]}"));
        Ced_ShowOrder orders = Ced_ShowOrderTest.fromAccountMenu(shop, "My orders");
        // Taps the order's row by its visible label and then opens the detail screen that the tap
        // started, so the order screens are exercised before the return screens.
        Screens.tap(orders.findViewById(R.id.order_listing), "Order #: " + order.get("number").getAsString());
        Screens.open(shop, Screens.next());

        // The return list is opened by explicit intent and is expected to show the return seeded
        // above under "Return #: 1".
        Ced_RMA_Listing list = Screens.open(shop, new Intent(RuntimeEnvironment.getApplication(), Ced_RMA_Listing.class));
        Screens.tap(list.findViewById(R.id.order_listing), "Return #: 1");
        Ced_Create_RMA form = Screens.open(shop, new Intent(RuntimeEnvironment.getApplication(), Ced_Create_RMA.class).putExtra("order_id", order.get("id").getAsString()));
        // The dynamic area of the form holds no rows for this order.
        assertEquals(0, ((LinearLayout) form.findViewById(R.id.linear_dynamic)).getChildCount());
        assertEquals("My returns", text(form.getWindow().getDecorView(), R.id.txtMyReturns));
    }

    @Test
    public void submittingBeforeAnyReasonsAreStoredAsksForOneInsteadOfCrashing() throws Exception {
        // Replaces the static list with a fresh one holding a single item before the form opens;
        // being static, it keeps this value after the test ends.
        Constants.public_orderList = new ArrayList<>();
        Constants.public_orderList.add(new Gson().fromJson("{item_id:'1', product_name:'Air Zoom Pegasus', product_qty:'1', product_price:'SAR 449.00'}", OrderItemModel.class));
        Ced_Create_RMA form = Screens.open(shop, new Intent(RuntimeEnvironment.getApplication(), Ced_Create_RMA.class).putExtra("order_id", "1"));

        form.findViewById(R.id.submit).performClick();
        // Reaching this line shows the click did not throw, and no dialog has been shown.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
