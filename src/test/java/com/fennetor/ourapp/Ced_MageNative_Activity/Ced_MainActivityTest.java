/*
 * Drives the app's launch screen under Robolectric against the rule's shop server and checks where
 * each launch leads and what it caches. A first launch should reach gender selection in Arabic,
 * with the server's labels, settings, genders, categories and countries stored locally and the
 * launch counter at 1. After the first-launch choices are made, the next launch should go straight
 * to home in English with the counter at 2. The third test clears the active network, follows the
 * no-connection screen, then restores the network and retries from its button.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fennetor.GenderSelection.model.GenderSelection;
import com.fennetor.GenderSelection.model.GenderSelectionTest;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.RealmManager;
import com.fennetor.ourapp.util.Util;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1 and the later launch: the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class Ced_MainActivityTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /** The first start loads the shop's labels, settings, categories and countries, in Arabic. */
    @Test
    public void firstStartLoadsTheShopInArabicAndAsksForTheChoices() throws Exception {
        // Screens.launch runs the splash against the rule's server, and Screens.next returns the
        // next intent the app started, so the following checks see where the splash sent the user.
        Screens.launch(shop);

        assertEquals(GenderSelection.class.getName(), Screens.next().getComponent().getClassName());
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("ar", new Ced_SessionManagement_login(app).getStoreLocale());
        // Expected values are read from shop.state() rather than written as literals, so the
        // checks follow the server's data: here, the Arabic entry of the choose_country label.
        assertEquals(labels().getAsJsonObject("choose_country").get("ar").getAsString(), Util.setLabel(app, "", LabelKey.CHOOSE_COUNTRY));
        assertEquals(shop.state().setting("is_country_selection_allow"), RealmManager.getInstance().getSetting(AppConstant.IS_COUNTRY_SELECTION_ALLOW, ""));
        assertEquals(shop.state().list("genders").size(), RealmManager.getInstance().getGenderSelectionArray().size());
        JsonObject firstCategory = shop.state().list("categories").get(0).getAsJsonObject();
        // The stored category data is only searched for the first category's Arabic name; its full
        // content is not compared.
        assertTrue(Pref.getValue(app, AppConstant.CATEGORY_DATA, "").contains(firstCategory.getAsJsonObject("name").get("ar").getAsString()));
        assertEquals(shop.state().list("countries").size(), MyApplicationClass.beanCountryModelArrayList.size());
        // The launch counter is kept as a string preference, and "1" marks the first launch.
        assertEquals("1", Pref.getValue(app, AppConstant.NO_OFF_COUNT_TO_LAUNCH, ""));
    }

    /** After the first launch's choices, the next launch counts up and opens home in English. */
    @Test
    public void laterLaunchGoesStraightHomeInTheChosenLanguage() throws Exception {
        // The helper already makes one launch to record the choices, so the launch below is the
        // second one.
        GenderSelectionTest.chooseOnFirstLaunch(shop, "English", "Women", "Saudi Arabia");

        Screens.launch(shop);

        assertEquals(Ced_Home_page_logo.class.getName(), Screens.next().getComponent().getClassName());
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("en", new Ced_SessionManagement_login(app).getStoreLocale());
        assertEquals(labels().getAsJsonObject("choose_country").get("en").getAsString(), Util.setLabel(app, "", LabelKey.CHOOSE_COUNTRY));
        // The counter rose from "1" to "2" across the two launches.
        assertEquals("2", Pref.getValue(app, AppConstant.NO_OFF_COUNT_TO_LAUNCH, ""));
    }

    /** Without a connection the no-connection screen opens; with it back, its button starts the splash again. */
    @Test
    public void startWithoutAConnectionOpensTheNoConnectionScreen() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so the same value can be put back once the offline path
        // has been checked.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The splash gives up and finishes, but Robolectric keeps it resumed: stopping it drops the
        // remote-config listener bound to it, whose reply (the stand-in still answers) would start
        // GenderSelection at some later point.
        Robolectric.buildActivity(Ced_MainActivity.class).create().start().resume().pause().stop().destroy();
        // The splash started the no-connection screen when it found no active network, and
        // Screens.open builds that screen from the started intent.
        Ced_NoInternetconnection noConnection = Screens.open(shop, Screens.next());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the network back, the conti button is expected to start the splash again, which the
        // next assertion checks by class name.
        noConnection.findViewById(R.id.conti).performClick();
        assertEquals(Ced_MainActivity.class.getName(), Screens.next().getComponent().getClassName());
        // The retry only produced an intent, so the splash is launched once more; now online, it
        // reaches gender selection as on a first start.
        Screens.launch(shop);
        assertEquals(GenderSelection.class.getName(), Screens.next().getComponent().getClassName());
    }

    /**
     * Keys of this object are label names, and each entry maps a language code such as "ar" or
     * "en" to its text.
     */
    private JsonObject labels() {
        return shop.state().obj("labels");
    }
}
