package com.fennetor.ourapp.Ced_MageNative_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.fennetor.GenderSelection.model.GenderSelectionTest;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J14, J27: signing in from the account tab, and signing out. */
@RunWith(RobolectricTestRunner.class)
public class Ced_LoginTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /** Launcher, first-launch choices (English, Saudi Arabia), home, then the account tab. */
    public static Ced_AccountDashboard dashboard(ShopServerRule shop) throws Exception {
        GlobleVariables.SELECTED_TAB = "0";
        Ced_Home_page_logo home = Screens.open(shop, GenderSelectionTest.chooseOnFirstLaunch(shop, "English", "Women", "Saudi Arabia"));
        home.findViewById(R.id.account_bottom_link).performClick();
        return Screens.open(shop, Screens.next());
    }

    /** From the account tab: Sign in, type the e-mail and password, tap Sign in; returns the sign-in screen. */
    public static Ced_Login logIn(ShopServerRule shop, String email, String password) throws Exception {
        dashboard(shop).findViewById(R.id.btnSignIn).performClick();
        Ced_Login login = Screens.open(shop, Screens.next());
        ((EditText) login.findViewById(R.id.MageNative_user_name)).setText(email);
        ((EditText) login.findViewById(R.id.MageNative_usr_password)).setText(password);
        login.findViewById(R.id.MageNative_Login).performClick();
        shop.waitForApp();
        return login;
    }

    static JsonObject customer(ShopServerRule shop, String email) {
        return shop.state().find("customers", "email", email);
    }

    @Test
    public void signsInWithEmailAndPasswordThenSignsOut() throws Exception {
        logIn(shop, "sara@example.com", "secret123");

        assertEquals(Ced_Home_page_logo.class.getName(), Screens.next().getComponent().getClassName());
        Ced_SessionManagement_login session = new Ced_SessionManagement_login(RuntimeEnvironment.getApplication());
        assertTrue(session.isLoggedIn());
        assertEquals(customer(shop, "sara@example.com").get("hash").getAsString(), session.getHahkey());

        Ced_AccountDashboard account = dashboard(shop);
        account.findViewById(R.id.btnLogOut).performClick();
        shop.waitForApp();
        assertFalse(session.isLoggedIn());
        assertEquals(Ced_Home_page_logo.class.getName(), Screens.next().getComponent().getClassName());
    }
}
