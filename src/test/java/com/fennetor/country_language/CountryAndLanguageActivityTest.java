/*
 * Robolectric test of changing country and language after first launch. It reaches the settings
 * screen through the account dashboard's menu, picks Kuwait and Arabic, confirms the dialog, and
 * checks that the server's current store, the restarted main screen, the saved locale and the
 * saved country all follow the choice.
 */
package com.fennetor.country_language;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;

import com.fennetor.GenderSelection.model.GenderSelectionTest;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_AccountDashboard;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;
import com.fennetor.ourapp.util.ViewUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** J3: change country and language later (account menu, "Language and country"). */
@RunWith(RobolectricTestRunner.class)
public class CountryAndLanguageActivityTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void changingCountryAndLanguageSetsTheStoreAndRestartsInIt() throws Exception {
        GenderSelectionTest.chooseOnFirstLaunch(shop, "English", "Men", "Saudi Arabia");
        // the bottom bar's account tab opens the dashboard, whose menu item redirect_to "43" opens this screen
        Ced_AccountDashboard account = Screens.open(shop, new Intent(RuntimeEnvironment.getApplication(), Ced_AccountDashboard.class));
        // The menu label is read from the fixture's English label of the redirect_to "43" entry,
        // so the test follows the fixture's wording.
        Screens.tap(account.findViewById(R.id.rvMenuView),
                shop.state().find("account_menu", "redirect_to", "43").getAsJsonObject("label").get("en").getAsString());
        CountryAndLanguageActivity settings = Screens.open(shop, Screens.next());

        Screens.tap(settings.findViewById(R.id.recyclerViewCountry), "Kuwait");
        Screens.tap(settings.findViewById(R.id.recycleViewLanguage), "عربي");
        settings.findViewById(R.id.applyButton).performClick();
        // Apply asks for confirmation first; the change only goes ahead after the dialog's
        // positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shop.waitForApp();

        // The fake server records the store switch in its state, so the request must have reached
        // it with store "2".
        assertEquals("2", shop.state().data.get("current_store_id").getAsString());
        assertEquals(Ced_MainActivity.class.getName(), Screens.next().getComponent().getClassName());
        // Both the locale and the country are read back from the app's own storage, showing that
        // the choice outlives the screen.
        assertEquals("ar", new Ced_SessionManagement_login(settings).getStoreLocale());
        assertEquals("KW", ViewUtils.getCurrentCountryData(settings).getCountryCode());
    }
}
