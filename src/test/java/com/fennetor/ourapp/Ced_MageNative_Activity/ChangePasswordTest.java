/*
 * Drives the change-password screen the way a signed-in customer would, then checks the shop
 * server's stored record. The screen is started straight from an intent carrying the profile
 * extras. The current and new passwords are typed in and the change button is clicked. After the
 * app's requests finish, the test reads the customer back twice: once to see the new password, and
 * once to confirm the gender was left as it was.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import static com.fennetor.ourapp.Ced_MageNative_Activity.Ced_LoginTest.customer;
import static com.fennetor.ourapp.Ced_MageNative_Activity.Ced_LoginTest.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.fennetor.ourapp.R;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ChangePassword (nothing in the app starts it): opened with the profile extras its code reads. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void changesThePasswordAndKeepsTheGender() throws Exception {
        // The customer must already be signed in before the screen opens, because the lookup below
        // and the screen's request both act on that account.
        Ced_LoginTest.signedIn(shop);
        JsonObject sara = customer(shop, "sara@example.com");
        // The customer id is taken from the server's own record rather than hard-coded, so it
        // matches whatever id the shop rule assigned to that email.
        ChangePassword screen = Screens.open(shop, new Intent(RuntimeEnvironment.getApplication(), ChangePassword.class)
                .putExtra("email", "sara@example.com").putExtra("cst_id", sara.get("id").getAsString())
                .putExtra("saved_mobile_number", "512345678").putExtra("firstname", "Sara")
                .putExtra("lastname", "Ahmed").putExtra("name", "Sara"));

        type(screen, R.id.MageNative_register_password, "secret123");
        type(screen, R.id.MageNative_new_password, "newpass1");
        screen.findViewById(R.id.MageNative_change_pswd).performClick();
        // Waits for the app's network calls to finish; without this the record read below could
        // still hold the old password.
        shop.waitForApp();

        assertEquals("newpass1", customer(shop, "sara@example.com").get("password").getAsString());
        // The gender is still "female", so saving the new password did not blank or overwrite the
        // profile fields sent with it.
        assertEquals("female", customer(shop, "sara@example.com").get("gender").getAsString());
    }
}
