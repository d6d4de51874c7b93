/*
 * Changes a signed-in customer's mobile number from the profile screen: the helper sendCodeTo()
 * types a number and asks for the SMS code, and the tests then verify with the right code, with a
 * wrong one, or, outside Saudi Arabia without OTP, with a number the shop refuses. Results are
 * read from the customer record in the server state and from the toasts and next started screen,
 * with shop.waitForApp() after every server call.
 */
package com.fennetor.ourapp.Ced_megaNative_Change_number;

import static com.fennetor.ourapp.Ced_MageNative_Activity.Ced_LoginTest.accountTab;
import static com.fennetor.ourapp.Ced_MageNative_Activity.Ced_LoginTest.customer;
import static com.fennetor.ourapp.Ced_MageNative_Activity.Ced_LoginTest.submit;
import static com.fennetor.ourapp.Ced_MageNative_Activity.Ced_LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.chaos.view.PinView;
import com.fennetor.GenderSelection.model.GenderSelectionTest;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_LoginTest;
import com.fennetor.ourapp.Ced_MageNative_Customer.Ced_User_Profile;
import com.fennetor.ourapp.Ced_MageNative_Customer.Ced_User_ProfileTest;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J17: a new mobile number, from the profile, confirmed with the code sent to it. */
@RunWith(RobolectricTestRunner.class)
public class ChangeNumberActivityTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    private ChangeNumberActivity sendCodeTo(String number) throws Exception {
        Ced_User_ProfileTest.profile(shop).findViewById(R.id.txtChangePhoneNumber).performClick();
        ChangeNumberActivity change = Screens.open(shop, Screens.next());
        // Types the new number and asks the server for a code; that request records the code in
        // the server's "sms" list.
        type(change, R.id.MageNative_new_phn_num, number);
        change.findViewById(R.id.MageNative_change_phn).performClick();
        shop.waitForApp();
        return change;
    }

    @Test
    public void changesTheNumberWithTheSmsCode() throws Exception {
        ChangeNumberActivity change = sendCodeTo("598765432");
        // Enters the code the server just sent, so verification succeeds.
        Ced_LoginTest.typeSmsCode(shop, change);
        change.findViewById(R.id.verify).performClick();
        shop.waitForApp();

        // A successful change leads back to the profile screen.
        assertEquals(Ced_User_Profile.class.getName(), Screens.next().getComponent().getClassName());
        JsonObject sara = customer(shop, "sara@example.com");
        assertEquals("598765432", sara.get("mobile_number").getAsString());
        // The record holds the new number and has it marked as verified.
        assertTrue(sara.get("mobile_verified").getAsBoolean());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        ChangeNumberActivity change = sendCodeTo("598765432");
        ((PinView) change.findViewById(R.id.pinView)).setText("000000".equals(lastCode()) ? "111111" : "000000");
        change.findViewById(R.id.verify).performClick();
        shop.waitForApp();

        assertEquals(Ced_LoginTest.label(R.string.enter_correct_otp, "enter_correct_otp"), ShadowToast.getTextOfLatestToast());
        // After the refusal the number is still the customer's old one.
        assertEquals("512345678", customer(shop, "sara@example.com").get("mobile_number").getAsString());
    }

    /** Outside Saudi Arabia, with no code asked, a number the shop refuses is not taken as saved. */
    @Test
    public void aRefusedNumberIsNotTakenAsSaved() throws Exception {
        // Turns off OTP for non-Saudi customers, so this flow skips the code step.
        shop.state().obj("settings").addProperty("allow_otp_non_saudi", "0");
        customer(shop, "sara@example.com").addProperty("country_id", "AE");
        customer(shop, "omar@example.com").addProperty("country_id", "AE");
        // Gives a second customer in the same country the number the test then types, which is the
        // number the change asks for.
        customer(shop, "omar@example.com").addProperty("mobile_number", "501112223");
        Intent home = GenderSelectionTest.chooseOnFirstLaunch(shop, "English", "Women", "United Arab Emirates");
        accountTab(shop, home).findViewById(R.id.btnSignIn).performClick();
        // Signs in through the UI after first launch in the Emirates, instead of the profile
        // helper, so the session carries that country.
        Intent signedIn = submit(shop, Screens.open(shop, Screens.next()), "sara@example.com", "secret123");
        Screens.tap(accountTab(shop, signedIn).findViewById(R.id.rvMenuView), "My profile");
        Screens.<Ced_User_Profile>open(shop, Screens.next()).findViewById(R.id.txtChangePhoneNumber).performClick();
        ChangeNumberActivity change = Screens.open(shop, Screens.next());
        type(change, R.id.MageNative_new_phn_num, "501112223");
        change.findViewById(R.id.MageNative_change_phn).performClick();
        shop.waitForApp();

        // No screen is started; the refusal is only shown as a toast.
        assertNull(Screens.next());
        assertEquals(Ced_LoginTest.label(R.string.something_went_wrong, "something_went_wrong"), ShadowToast.getTextOfLatestToast());
        assertEquals("512345678", customer(shop, "sara@example.com").get("mobile_number").getAsString());
    }

    private String lastCode() {
        // Takes element 0 of the "sms" list as the last code; the wrong-code test calls it after a
        // single code request.
        return shop.state().list("sms").get(0).getAsJsonObject().get("code").getAsString();
    }
}
