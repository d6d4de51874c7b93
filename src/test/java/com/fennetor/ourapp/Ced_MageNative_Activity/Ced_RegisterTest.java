/*
 * Creates an account from the account tab and checks the server and session after each path. The
 * fillIn helpers open the dashboard through Ced_LoginTest, fill every field, accept the terms and
 * submit, waiting for the server's answer. A new email leads to an SMS code step that signs the
 * customer in and verifies the mobile; an email that already has an account shows a sign-in
 * message and creates nothing. Two tests check that a first name with a space and an email with a
 * trailing space reach the server as expected.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import static com.fennetor.ourapp.Ced_MageNative_Activity.Ced_LoginTest.customer;
import static com.fennetor.ourapp.Ced_MageNative_Activity.Ced_LoginTest.session;
import static com.fennetor.ourapp.Ced_MageNative_Activity.Ced_LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J15: creating an account from the account tab: e-mail check, registration, the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class Ced_RegisterTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    private Ced_Register fillIn(String email) throws Exception {
        return fillIn("Lina", email);
    }

    private Ced_Register fillIn(String firstName, String email) throws Exception {
        // The account dashboard is reached through Ced_LoginTest's helper, and its create-account
        // link starts the registration form.
        Ced_LoginTest.dashboard(shop).findViewById(R.id.txtCreateAccount).performClick();
        Ced_Register form = Screens.open(shop, Screens.next());
        type(form, R.id.MageNative_FirstName, firstName);
        type(form, R.id.MageNative_lastName, "Hassan");
        type(form, R.id.MageNative_Email, email);
        type(form, R.id.MageNative_phn_num, "551234567");
        type(form, R.id.MageNative_register_password, "secret789");
        type(form, R.id.MageNative_cnf_password, "secret789");
        // Clicking the terms row accepts the terms; registration is only submitted with it
        // accepted.
        form.findViewById(R.id.rlTermsCondition).performClick();
        form.findViewById(R.id.MageNative_register_btn).performClick();
        // The email check and the registration requests must finish before the callers read the
        // dialog or the server's state.
        shop.waitForApp();
        return form;
    }

    @Test
    public void registersVerifiesTheMobileAndIsSignedIn() throws Exception {
        Ced_Register form = fillIn("lina@example.com");
        // Types the SMS code the server recorded for the registration into the form's code field,
        // using the helper in Ced_LoginTest.
        Ced_LoginTest.typeSmsCode(shop, form);
        form.findViewById(R.id.verifyTV).performClick();
        shop.waitForApp();

        assertEquals(Ced_Home_page_logo.class.getName(), Screens.next().getComponent().getClassName());
        JsonObject lina = customer(shop, "lina@example.com");
        assertEquals("551234567", lina.get("mobile_number").getAsString());
        assertTrue(lina.get("mobile_verified").getAsBoolean());
        // The session's hash key equals the hash the server stored for the new customer, which
        // shows the customer is signed in.
        assertEquals(lina.get("hash").getAsString(), session().getHahkey());
    }

    @Test
    public void anEmailWithAnAccountIsSentToSignIn() throws Exception {
        fillIn("sara@example.com");

        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.msg);
        // The message is the sign_in_exists string, as resolved through the label helper in
        // Ced_LoginTest.
        assertEquals(Ced_LoginTest.label(R.string.sign_in_exists, "looks_like_an_account_with_the_entered_email_already_exists"), message.getText().toString());
        // Two customers remain, as before the attempt, and no SMS entry exists, so no registration
        // or code was sent.
        assertEquals(2, shop.state().list("customers").size());
        assertNull(shop.state().data.get("sms"));
    }

    @Test
    public void aFirstNameOfTwoWordsIsSentWhole() throws Exception {
        fillIn("Mary Ann", "lina@example.com");

        // The first name reaches the server whole, space included, and is not split into first and
        // last names.
        assertEquals("Mary Ann", customer(shop, "lina@example.com").get("firstname").getAsString());
    }

    @Test
    public void anEmailWithATrailingSpaceRegisters() throws Exception {
        // The stored customer is found under the email without the trailing space.
        fillIn("lina@example.com ");

        assertNotNull(customer(shop, "lina@example.com"));
    }
}
