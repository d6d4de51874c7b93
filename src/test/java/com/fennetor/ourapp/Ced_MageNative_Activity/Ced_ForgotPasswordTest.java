/*
 * From the sign-in screen's forgot-password link, sends a reset request first for an address the
 * server does not know and then, on the same screen, for Sara's address. The unknown address gets
 * the not-found toast and no mail in the server's emails list. The known address gets a toast
 * naming it, one recorded mail to it, and the screen finishing.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import static com.fennetor.ourapp.Ced_MageNative_Activity.Ced_LoginTest.label;
import static com.fennetor.ourapp.Ced_MageNative_Activity.Ced_LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fennetor.ourapp.R;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J16: the reset mail, from the sign-in screen's link. */
@RunWith(RobolectricTestRunner.class)
public class Ced_ForgotPasswordTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void sendsTheResetMailOnlyForAKnownEmail() throws Exception {
        Ced_LoginTest.loginScreen(shop).findViewById(R.id.MageNative_forgotPassword).performClick();
        Ced_ForgotPassword reset = Screens.open(shop, Screens.next());

        type(reset, R.id.MageNative_getEmail, "nobody@example.com");
        reset.findViewById(R.id.MageNative_Send).performClick();
        shop.waitForApp();
        // label builds the expected text the same way the app does, through Util.setLabel with the
        // resource text and its key.
        assertEquals(label(R.string.this_email_address_not_found, "this_email_address_not_found"), ShadowToast.getTextOfLatestToast());
        assertEquals(0, shop.state().list("emails").size());

        type(reset, R.id.MageNative_getEmail, "sara@example.com");
        reset.findViewById(R.id.MageNative_Send).performClick();
        shop.waitForApp();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("sara@example.com"));
        // The first recorded mail is index 0 because the unknown address sent none.
        assertEquals("sara@example.com", shop.state().list("emails").get(0).getAsJsonObject().get("to").getAsString());
        assertTrue(reset.isFinishing());
    }
}
