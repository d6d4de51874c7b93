/*
 * Sets up a signed-in customer with a one-item cart, opens the payment screen straight from an
 * intent carrying an email and an amount, and checks where it ends. The customer must be known on
 * both sides: the server's customer record gets the same hash the device session is created with,
 * and the cart exists both in server state and as the session's saved cart id. The test expects
 * the cancelled-order screen, a toast asking for a payment method, and no order stored on the
 * server.
 */
package com.fennetor.ourapp.payfortintegration;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.fennetor.GenderSelection.model.GenderSelectionTest;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** PayFort checkout (started by the summary only for a "PayFort" method, which the shop never offers). */
@RunWith(RobolectricTestRunner.class)
public class Ced_Pay_FortTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void anOrderTheShopRefusesShowsTheCancelledScreen() throws Exception {
        GenderSelectionTest.chooseOnFirstLaunch(shop, "English", "Women", "Saudi Arabia");
        shop.state().find("customers", "id", "1").addProperty("hash", "hash-1");
        Ced_SessionManagement_login session = new Ced_SessionManagement_login(RuntimeEnvironment.getApplication());
        session.createLoginSession("hash-1", "sara@example.com");
        session.saveCustomerId("1");
        shop.state().list("carts").add(JsonParser.parseString("{\"id\":\"1\",\"customer_id\":\"1\",\"is_try\":\"false\",\"items\":[{\"item_id\":\"1\",\"product_id\":\"1\",\"size\":\"38\",\"qty\":1}]}"));
        new Ced_SessionManagement(RuntimeEnvironment.getApplication()).savecartid("1");

        // No payment method is chosen before this screen opens, and the toast asserted below asks
        // for one.
        Screens.open(shop, new Intent(RuntimeEnvironment.getApplication(), Ced_Pay_Fort.class).putExtra("email", "sara@example.com").putExtra("amount", "449"));

        assertEquals(MageNative_ViewOrder_Cancelled.class.getName(), Screens.next().getComponent().getClassName());
        assertEquals("Please choose a payment method.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shop.state().list("orders").size());
    }
}
