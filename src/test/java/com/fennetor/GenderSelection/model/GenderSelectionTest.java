/*
 * Runs the first-launch chooser end to end against ShopServerRule. chooser launches the app, opens
 * the next started screen as GenderSelection and taps the requested entries, skipping any argument
 * passed as null. chooseOnFirstLaunch adds the Continue tap and returns the intent that follows.
 * Both helpers are public, static and take the rule as a parameter, so any test class that holds a
 * ShopServerRule can use them. The tests read back the saved session, the preferences and the
 * current country, and compare toasts with label text from the shop state.
 */
package com.fennetor.GenderSelection.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;


import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.ViewUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J2: the first launch's chooser of language, "shopping for" and country. */
@RunWith(RobolectricTestRunner.class)
public class GenderSelectionTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /** From the launcher to the chooser; taps the given language, gender and country. */
    public static GenderSelection chooser(ShopServerRule shop, String language, String gender, String country) throws Exception {
        Screens.launch(shop);
        GenderSelection chooser = Screens.open(shop, Screens.next());
        // The taps go in the order language, gender, country. Each list is found by view id and
        // each entry by the given string.
        if (language != null) Screens.tap(chooser.findViewById(R.id.recycleViewLanguage), language);
        if (gender != null) Screens.tap(chooser.findViewById(R.id.recyclerView), gender);
        if (country != null) Screens.tap(chooser.findViewById(R.id.recyclerViewCountry), country);
        return chooser;
    }

    /** The first launch's choices, then Continue; returns what the app started. */
    public static Intent chooseOnFirstLaunch(ShopServerRule shop, String language, String gender, String country) throws Exception {
        chooser(shop, language, gender, country).findViewById(R.id.txtContinue).performClick();
        return Screens.next();
    }

    @Test
    public void firstLaunchSavesTheChoicesAndOpensHome() throws Exception {
        Intent home = chooseOnFirstLaunch(shop, "English", "Men", "Kuwait");

        assertEquals(Ced_Home_page_logo.class.getName(), home.getComponent().getClassName());
        // The test pins the "1" that the chooser passes to home in call_api.
        assertEquals("1", home.getStringExtra("call_api"));
        Ced_SessionManagement_login session = new Ced_SessionManagement_login(RuntimeEnvironment.getApplication());
        // Choosing English is saved as store locale en with store id 1.
        assertEquals("en", session.getStoreLocale());
        assertEquals("1", session.getStoreId());
        // The expected gender id is looked up from the shop's "Men" record rather than written
        // out, so it follows the shop data.
        assertEquals(shop.state().find("genders", "title", "Men").get("id").getAsString(),
                Pref.getValue(RuntimeEnvironment.getApplication(), AppConstant.SELECTED_GENDER, ""));
        // The country chosen as Kuwait is read back as code KW.
        assertEquals("KW", ViewUtils.getCurrentCountryData(RuntimeEnvironment.getApplication()).getCountryCode());
    }

    /** Continue asks for the gender first, then (country selection being on) for the country. */
    @Test
    public void continueNeedsAGenderAndACountry() throws Exception {
        // Passing null leaves the gender and country lists untouched.
        GenderSelection chooser = chooser(shop, "English", null, null);
        chooser.findViewById(R.id.txtContinue).performClick();
        // With nothing chosen, the gender message comes first even though the country is missing
        // too.
        assertEquals(label("please_select_gender"), ShadowToast.getTextOfLatestToast());

        Screens.tap(chooser.findViewById(R.id.recyclerView), "Women");
        chooser.findViewById(R.id.txtContinue).performClick();
        assertEquals(label("please_select_country"), ShadowToast.getTextOfLatestToast());
        // Neither rejected Continue started a screen, so there is no next intent.
        assertNull(Screens.next());
    }

    private String label(String key) {
        // Expected toasts are taken from the labels' English text in the shop state, so a change
        // of wording there does not break the tests.
        return shop.state().obj("labels").getAsJsonObject(key).get("en").getAsString();
    }
}
