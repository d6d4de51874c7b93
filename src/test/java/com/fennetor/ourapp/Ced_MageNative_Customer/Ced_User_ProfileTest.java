/*
 * Covers the profile screen reached from the signed-in account menu: editing the name and changing
 * the password, both saved with the same update button. profile signs Sara in and opens the
 * screen. changePassword fills the three password fields and submits, so the password tests differ
 * only in the old password given. Results are read back from the customer record in the shop, and
 * where relevant from the app's session, toasts and the next screen.
 */
package com.fennetor.ourapp.Ced_MageNative_Customer;

import static com.fennetor.ourapp.Ced_MageNative_Activity.Ced_LoginTest.customer;
import static com.fennetor.ourapp.Ced_MageNative_Activity.Ced_LoginTest.label;
import static com.fennetor.ourapp.Ced_MageNative_Activity.Ced_LoginTest.session;
import static com.fennetor.ourapp.Ced_MageNative_Activity.Ced_LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_Login;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_LoginTest;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J17: the profile (account menu "My profile"): name, password. */
@RunWith(RobolectricTestRunner.class)
public class Ced_User_ProfileTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /** Signed in as Sara, account tab, "My profile". */
    public static Ced_User_Profile profile(ShopServerRule shop) throws Exception {
        Screens.tap(Ced_LoginTest.signedIn(shop).findViewById(R.id.rvMenuView), "My profile");
        return Screens.open(shop, Screens.next());
    }

    @Test
    public void editsTheName() throws Exception {
        Ced_User_Profile profile = profile(shop);
        // The form opens already filled with the shop's first name.
        assertEquals("Sara", ((EditText) profile.findViewById(R.id.MageNative_FirstName)).getText().toString());

        type(profile, R.id.MageNative_FirstName, "Sarah");
        type(profile, R.id.MageNative_LastName, "Ali");
        profile.findViewById(R.id.txtUpdateMyProfile).performClick();
        shop.waitForApp();

        assertEquals(label(R.string.profile_updated_successfully, "profile_updated_successfully"), ShadowToast.getTextOfLatestToast());
        // Both name fields are read from the customer record found by email.
        assertEquals("Sarah Ali", customer(shop, "sara@example.com").get("firstname").getAsString() + " "
                + customer(shop, "sara@example.com").get("lastname").getAsString());
    }

    @Test
    public void editingTheNameKeepsTheGender() throws Exception {
        Ced_User_Profile profile = profile(shop);
        // Only the first name is changed, and the gender must survive the update both in the shop
        // and in the local session.
        type(profile, R.id.MageNative_FirstName, "Sarah");
        profile.findViewById(R.id.txtUpdateMyProfile).performClick();
        shop.waitForApp();

        assertEquals("female", customer(shop, "sara@example.com").get("gender").getAsString());
        assertEquals("female", new Ced_SessionManagement(RuntimeEnvironment.getApplication()).getgender());
    }

    @Test
    public void aGuestIsSentToSignIn() throws Exception {
        // Opens the dashboard without signing in. The intent it starts is taken and ignored, so
        // the next read gets only what the profile screen starts.
        Ced_LoginTest.dashboard(shop);
        Screens.next();
        // The profile is opened directly, as a guest.
        Screens.open(shop, new Intent(RuntimeEnvironment.getApplication(), Ced_User_Profile.class));

        assertEquals(Ced_Login.class.getName(), Screens.next().getComponent().getClassName());
    }

    private void changePassword(Ced_User_Profile profile, String old) throws Exception {
        // New and confirm are filled with the same value, so only the old password decides the
        // result.
        type(profile, R.id.mageNative_Old_Password, old);
        type(profile, R.id.mageNative_New_Password, "newpass1");
        type(profile, R.id.mageNative_Confirm_Password, "newpass1");
        profile.findViewById(R.id.txtUpdateMyProfile).performClick();
        shop.waitForApp();
    }

    @Test
    public void changesThePasswordAndSignsOut() throws Exception {
        // secret123 is Sara's password in the shop, so this change is accepted.
        changePassword(profile(shop), "secret123");

        assertEquals("newpass1", customer(shop, "sara@example.com").get("password").getAsString());
        // The accepted change signs the user out and leads to the logo home screen.
        assertFalse(session().isLoggedIn());
        assertEquals(Ced_Home_page_logo.class.getName(), Screens.next().getComponent().getClassName());
    }

    @Test
    public void aWrongOldPasswordIsRefused() throws Exception {
        changePassword(profile(shop), "guessed1");

        assertEquals(label(R.string.invalid_old_password, "invalid_old_password"), ShadowToast.getTextOfLatestToast());
        // The refused change leaves the old password in the shop.
        assertEquals("secret123", customer(shop, "sara@example.com").get("password").getAsString());
    }
}
