/*
 * Sign-in tests for e-mail and password, a mobile code, and the Google and Facebook buttons,
 * together with static helpers that the other tests shown reuse. The helpers build on each other:
 * dashboard opens the account tab after first launch, loginScreen taps Sign in from there, logIn
 * fills in and submits the form, and signedIn returns to the account tab as Sara. Helpers either
 * return an opened screen or the next started Intent, for the caller to open with Screens.open.
 * Session state is read back through a fresh Ced_SessionManagement_login, and expected messages
 * are built with the app's own label lookup.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.chaos.view.PinView;
import com.facebook.FacebookActivity;
import com.fennetor.GenderSelection.model.GenderSelectionTest;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.Ced_megaNative_Change_number.ChangeNumberActivity;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;
import com.fennetor.ourapp.util.Util;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J14, J27: signing in from the account tab (e-mail and password, mobile code, Google, Facebook), signing out. */
@RunWith(RobolectricTestRunner.class)
public class Ced_LoginTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /** Opens the screen the app started (home) and taps the account tab. */
    public static Ced_AccountDashboard accountTab(ShopServerRule shop, Intent home) throws Exception {
        // Resets the static selected tab so that the account link's click takes effect from a
        // known starting state.
        GlobleVariables.SELECTED_TAB = "0";
        Activity screen = Screens.open(shop, home);
        screen.findViewById(R.id.account_bottom_link).performClick();
        return Screens.open(shop, Screens.next());
    }

    /** Launcher, first-launch choices (English, Saudi Arabia), home, account tab. */
    public static Ced_AccountDashboard dashboard(ShopServerRule shop) throws Exception {
        // Uses the same first-launch choices as the other tests: English, Women, Saudi Arabia.
        return accountTab(shop, GenderSelectionTest.chooseOnFirstLaunch(shop, "English", "Women", "Saudi Arabia"));
    }

    /** From the account tab, Sign in. */
    public static Ced_Login loginScreen(ShopServerRule shop) throws Exception {
        dashboard(shop).findViewById(R.id.btnSignIn).performClick();
        return Screens.open(shop, Screens.next());
    }

    /** Types the e-mail and password and taps Sign in; returns what the app started then. */
    public static Intent submit(ShopServerRule shop, Ced_Login login, String email, String password) throws Exception {
        type(login, R.id.MageNative_user_name, email);
        type(login, R.id.MageNative_usr_password, password);
        login.findViewById(R.id.MageNative_Login).performClick();
        // Waiting lets the server's reply drive any navigation before Screens.next is read; when
        // sign-in fails nothing is started and the result is null.
        shop.waitForApp();
        return Screens.next();
    }

    /**
     * Returns the Intent that sign-in started, not the opened screen.
     */
    public static Intent logIn(ShopServerRule shop, String email, String password) throws Exception {
        return submit(shop, loginScreen(shop), email, password);
    }

    /** Signed in as the catalogue's customer Sara, back on the account tab. */
    public static Ced_AccountDashboard signedIn(ShopServerRule shop) throws Exception {
        return accountTab(shop, logIn(shop, "sara@example.com", "secret123"));
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Types the code the server last sent by SMS into the screen's PinView. */
    public static void typeSmsCode(ShopServerRule shop, Activity screen) {
        JsonArray sms = shop.state().list("sms");
        ((PinView) screen.findViewById(R.id.pinView)).setText(sms.get(sms.size() - 1).getAsJsonObject().get("code").getAsString());
    }

    public static JsonObject customer(ShopServerRule shop, String email) {
        return shop.state().find("customers", "email", email);
    }

    public static Ced_SessionManagement_login session() {
        // Each call makes a new session object over the application context, so it reads what is
        // stored at that moment.
        return new Ced_SessionManagement_login(RuntimeEnvironment.getApplication());
    }

    public static String label(int string, String key) {
        Context app = RuntimeEnvironment.getApplication();
        // Combines the resource string and its key the same way the app labels its messages, so
        // toasts can be compared exactly.
        return Util.setLabel(app, app.getString(string), key);
    }

    @Test
    public void signsInWithEmailAndPasswordThenSignsOut() throws Exception {
        Intent home = logIn(shop, "sara@example.com", "secret123");

        assertEquals(Ced_Home_page_logo.class.getName(), home.getComponent().getClassName());
        // After sign-in, the session stores the same hash the server holds for Sara.
        assertEquals(customer(shop, "sara@example.com").get("hash").getAsString(), session().getHahkey());

        // Signing out clears the session and sends the app back to home.
        accountTab(shop, home).findViewById(R.id.btnLogOut).performClick();
        shop.waitForApp();
        assertFalse(session().isLoggedIn());
        assertEquals(Ced_Home_page_logo.class.getName(), Screens.next().getComponent().getClassName());
    }

    @Test
    public void anEmptyPasswordIsCaughtAndAWrongOneRefused() throws Exception {
        Ced_Login login = loginScreen(shop);
        // An empty password starts no screen and shows the please-enter-password toast.
        assertNull(submit(shop, login, "sara@example.com", ""));
        assertEquals(label(R.string.please_enter_password, "please_enter_password"), ShadowToast.getTextOfLatestToast());

        // The same screen is reused for a second try; a wrong password is refused by the server
        // and leaves the session logged out.
        assertNull(submit(shop, login, "sara@example.com", "not-her-password"));
        assertEquals(label(R.string.email_or_password_is_incorrect, "email_or_password_is_incorrect"), ShadowToast.getTextOfLatestToast());
        assertFalse(session().isLoggedIn());
    }

    /** Omar's account has no mobile number: signing in asks for one and for the code sent to it. */
    @Test
    public void signsInByMobileWithTheSmsCode() throws Exception {
        // Because Omar has no mobile number, his sign-in opens the change-number screen instead of
        // home.
        ChangeNumberActivity verify = Screens.open(shop, logIn(shop, "omar@example.com", "secret456"));
        type(verify, R.id.MageNative_new_phn_num, "501112223");
        verify.findViewById(R.id.MageNative_change_phn).performClick();
        shop.waitForApp();
        // The code is read from the SMS the server just recorded for the number typed above.
        typeSmsCode(shop, verify);
        verify.findViewById(R.id.verify).performClick();
        shop.waitForApp();

        assertEquals(Ced_Home_page_logo.class.getName(), Screens.next().getComponent().getClassName());
        JsonObject omar = customer(shop, "omar@example.com");
        assertEquals("501112223", omar.get("mobile_number").getAsString());
        // Verification stores the number on Omar's record, marks it verified and leaves his hash
        // in the session.
        assertTrue(omar.get("mobile_verified").getAsBoolean());
        assertEquals(omar.get("hash").getAsString(), session().getHahkey());
    }

    @Test
    public void googleAndFacebookButtonsStartTheirSignIn() throws Exception {
        // the buttons show only in a shop with the social login add-on
        new Ced_FunctionalityList(RuntimeEnvironment.getApplication()).SocialloginAddon(true);
        // The add-on flag is set before the sign-in screen opens.
        Ced_Login login = loginScreen(shop);
        Screens.tapShown(login, R.id.MageNative_social_login_google);
        // Each button's result is the Intent it started, checked against the Google and Facebook
        // sign-in activities.
        assertEquals(SignInHubActivity.class.getName(), Screens.next().getComponent().getClassName());
        Screens.tapShown(login, R.id.MageNative_social_login_linear);
        assertEquals(FacebookActivity.class.getName(), Screens.next().getComponent().getClassName());
    }
}
