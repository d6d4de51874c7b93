/*
 * Tests the account menu that the app builds from the server's account_menu list. The signed-in
 * test taps every entry of view type "2" by its English label and checks where the started Intent
 * goes, using a table from redirect code to expected screen. Redirect code 45 is checked as a
 * store link rather than a screen. The guest test counts the entries marked is_login "0" and
 * expects the menu to show exactly that many.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.MyFreePoints.InvitationActivity;
import com.fennetor.MyFreePoints.MyFreePointsActivity;
import com.fennetor.country_language.CountryAndLanguageActivity;
import com.fennetor.new_category.NewDynamicCategory;
import com.fennetor.ourapp.Ced_MageNative_CMS.Ced_About_Us;
import com.fennetor.ourapp.Ced_MageNative_CMS.Ced_FAQ;
import com.fennetor.ourapp.Ced_MageNative_CMS.Ced_Privacy_Policy;
import com.fennetor.ourapp.Ced_MageNative_CMS.Ced_Terms_n_Conditions;
import com.fennetor.ourapp.Ced_MageNative_CMS.ReturnWebViewActivity;
import com.fennetor.ourapp.Ced_MageNative_CheckoutAddon.AddressListActivity;
import com.fennetor.ourapp.Ced_MageNative_Customer.Ced_User_Profile;
import com.fennetor.ourapp.Ced_MageNative_Orders.Ced_ShowOrder;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.Ced_Searchview;
import com.fennetor.ourapp.Ced_Redeem.Ced_Redeem_activity;
import com.fennetor.ourapp.Ced_gift_card.Ced_gift_card;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;
import com.fennetor.shop_in_shop.ShopInShop;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** J27: the account menu the server returns, and where each entry leads. */
@RunWith(RobolectricTestRunner.class)
public class Ced_AccountDashboardTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void eachMenuEntryOpensItsScreen() throws Exception {
        Map<String, Class<?>> screens = new HashMap<>();
        // Maps each redirect_to code to the screen it must start; some screens serve several
        // codes, such as 3 and 9 for NewDynamicCategory and 7 and 11 for Ced_Searchview.
        Object[][] routes = {{"31", Ced_ShowOrder.class}, {"32", TryAtHomeOrderListActivity.class}, {"36", Ced_User_Profile.class},
                {"37", AddressListActivity.class}, {"38", Ced_Wishlist_Activity.class}, {"33", MyFreePointsActivity.class},
                {"34", Ced_Redeem_activity.class}, {"35", ReturnWebViewActivity.class}, {"13", InvitationActivity.class},
                {"12", FreeCartListActivity.class}, {"4", Ced_gift_card.class}, {"3", NewDynamicCategory.class},
                {"9", NewDynamicCategory.class}, {"7", Ced_Searchview.class}, {"11", Ced_Searchview.class}, {"6", ShopInShop.class},
                {"2", Ced_NewProductView.class}, {"1", FullImageView.class}, {"43", CountryAndLanguageActivity.class},
                {"44", Ced_FAQ.class}, {"40", Ced_About_Us.class}, {"41", Ced_Terms_n_Conditions.class}, {"42", Ced_Privacy_Policy.class}};
        for (Object[] r : routes) screens.put((String) r[0], (Class<?>) r[1]);
        // One signed-in dashboard is used for all taps; each tap's Intent is read right after the
        // tap.
        RecyclerView menu = Ced_LoginTest.signedIn(shop).findViewById(R.id.rvMenuView);

        for (JsonElement e : shop.state().list("account_menu")) {
            JsonObject entry = e.getAsJsonObject();
            // Only entries with is_view_type "2" are tapped; entries of other types are skipped.
            if (!entry.get("is_view_type").getAsString().equals("2")) continue;
            Screens.tap(menu, entry.getAsJsonObject("label").get("en").getAsString());
            Intent started = Screens.next();
            String to = entry.get("redirect_to").getAsString();
            // Code 45 is not in the table; it must start a market URI for the app's package
            // instead of a screen.
            if (to.equals("45")) assertEquals("market://details?id=com.fennetor.ourapp", started.getDataString());
            else assertEquals(to, screens.get(to).getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void aGuestSeesOnlyThePublicEntries() throws Exception {
        // The dashboard is reached without signing in.
        RecyclerView menu = Ced_LoginTest.dashboard(shop).findViewById(R.id.rvMenuView);

        int open = 0;
        for (JsonElement e : shop.state().list("account_menu")) if (e.getAsJsonObject().get("is_login").getAsString().equals("0")) open++;
        assertEquals(open, menu.getAdapter().getItemCount());
    }
}
