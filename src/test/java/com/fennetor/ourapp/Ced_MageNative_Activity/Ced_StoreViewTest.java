package com.fennetor.ourapp.Ced_MageNative_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ShopServer;
import stubserver.State;

/** The toolbar's store switcher (older twin of CountryAndLanguageActivity), and its offline path. */
@RunWith(RobolectricTestRunner.class)
public class Ced_StoreViewTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /**
     * Picking a store sets it on the server, switches the language and restarts the app; the
     * account tab, seen before in English, then shows its menu in the new language.
     */
    @Test
    public void pickingAStoreSetsItAndRestartsInItsLanguage() throws Exception {
        Ced_LoginTest.dashboard(shop);
        Screens.open(shop, new Intent(RuntimeEnvironment.getApplication(), Ced_StoreView.class));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shop.waitForApp();

        JsonObject store = shop.state().list("stores").get(1).getAsJsonObject();
        assertEquals(store.get("store_id").getAsString(), shop.state().data.get("current_store_id").getAsString());
        assertEquals(Ced_MainActivity.class.getName(), Screens.next().getComponent().getClassName());
        assertEquals(store.get("locale_code").getAsString().split("_")[0],
                new Ced_SessionManagement_login(RuntimeEnvironment.getApplication()).getStoreLocale());
        Ced_AccountDashboard account = Screens.open(shop, new Intent(RuntimeEnvironment.getApplication(), Ced_AccountDashboard.class));
        Screens.tap(account.findViewById(R.id.rvMenuView),
                shop.state().find("account_menu", "redirect_to", "43").getAsJsonObject("label").get("ar").getAsString());
    }

    /** With the server down the retry screen shows; once it is back, retrying lists the stores. */
    @Test
    public void serverDownShowsTheRetryScreen() throws Exception {
        ShopServer.stop();
        Screens.open(shop, new Intent(RuntimeEnvironment.getApplication(), Ced_StoreView.class));
        Dialog retry = ShadowDialog.getLatestDialog();
        assertTrue(retry.isShowing());

        ShopServer.start(State.load());
        retry.findViewById(R.id.conti).performClick();
        shop.waitForApp();
        assertEquals(shop.state().list("stores").size(), ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
    }
}
