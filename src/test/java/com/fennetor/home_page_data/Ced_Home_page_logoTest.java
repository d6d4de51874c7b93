/*
 * Robolectric tests of the tabbed home page, its toolbar search, deep links, the push-token call,
 * unserved countries and the legacy home. Expected counts are worked out from the fake shop's
 * state rather than fixed: liveLayers counts a category's layers whose end date is still ahead,
 * and featuredProducts counts products in the featured category. startedLater polls for an
 * activity the launcher starts on threads that waitForApp does not cover.
 */
package com.fennetor.home_page_data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fennetor.GenderSelection.model.GenderSelectionTest;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_LoginTest;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NewProductView;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_New_home_page_old;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.Ced_Searchview;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.Util;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Pref;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/** J4, J28, J30: the home page, its toolbar search, deep links into it, and the legacy home. */
@RunWith(RobolectricTestRunner.class)
public class Ced_Home_page_logoTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /**
     * Each call runs the first launch again, choosing English, Women and Saudi Arabia, and returns
     * the opened home.
     */
    private Ced_Home_page_logo home() throws Exception {
        return Screens.open(shop, GenderSelectionTest.chooseOnFirstLaunch(shop, "English", "Women", "Saudi Arabia"));
    }

    /** The server's layers of the category whose end date has not passed. */
    private int liveLayers(String category) {
        // The end dates are compared as strings, which matches time order only while they use this
        // same zero-padded format, for example "2030-01-01 00:00:00" is greater than today; a
        // layer that ends exactly now is not counted.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        int n = 0;
        for (JsonElement e : shop.state().list("home_layers")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("category_id").getAsString().equals(category) && l.get("end_date").getAsString().compareTo(now) > 0) n++;
        }
        return n;
    }

    /** The products of the featured category. */
    private int featuredProducts() {
        int n = 0;
        for (JsonElement p : shop.state().list("products"))
            if (p.getAsJsonObject().get("category_ids").toString().contains("\"" + shop.state().setting("home_featured_category") + "\"")) n++;
        return n;
    }

    /** What the launcher starts once Remote Config answers (on Firebase's threads, which waitForApp does not see). */
    private Intent startedLater() throws Exception {
        Intent next = Screens.next();
        // Polls up to 50 times, 100 ms apart, about five seconds in all, and returns null if
        // nothing has started by then.
        for (int i = 0; next == null && i < 50; i++, next = Screens.next()) {
            Thread.sleep(100);
            shop.waitForApp();
        }
        return next;
    }

    private static RecyclerView row(RecyclerView layers, int position) {
        // Each layer row holds its own horizontal brandRV; this returns the one at that layer
        // position.
        return layers.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.brandRV);
    }

    @Test
    public void showsTheTabsLayersAndFeaturedProductsAndATapOpensWhatTheLayerNames() throws Exception {
        Ced_Home_page_logo home = home();

        TabLayout tabs = home.findViewById(R.id.tabs_item);
        // One tab per gender in the fixture, and the tab chosen at first launch is selected.
        assertEquals(shop.state().list("genders").size(), tabs.getTabCount());
        assertEquals("Women", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        RecyclerView layers = home.findViewById(R.id.homeLayerRV);
        assertEquals(liveLayers("70"), layers.getAdapter().getItemCount());
        RecyclerView featured = home.findViewById(R.id.feature_grid);
        assertEquals(featuredProducts(), featured.getAdapter().getItemCount());

        Screens.tap(layers, "Spring edit");
        // The "Spring edit" layer links to product "1".
        assertEquals("1", Screens.next().getStringExtra("product_id"));
        // The first item of layer 1 is a category link, so it opens the search-view list with
        // CAT_ID "701".
        row(layers, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.brandLL).performClick();
        Intent category = Screens.next();
        assertEquals(Ced_Searchview.class.getName(), category.getComponent().getClassName());
        assertEquals("701", category.getStringExtra("CAT_ID"));
        Screens.tap(row(layers, 3), "Air Zoom Pegasus");
        Intent product = Screens.next();
        assertEquals(Ced_NewProductView.class.getName(), product.getComponent().getClassName());
        assertEquals("1", product.getStringExtra("product_id"));

        Screens.tapShown(home, R.id.searchIV);
        EditText query = home.findViewById(R.id.MageNative_search);
        assertTrue(query.isShown());
        // An empty query starts nothing; only after text is entered does the search key open the
        // results.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(Screens.next());
        query.setText("Sneaker");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent search = Screens.next();
        assertEquals(Ced_Searchview.class.getName(), search.getComponent().getClassName());
        assertEquals("Sneaker", search.getStringExtra("ID"));
        assertEquals("search", search.getStringExtra("from"));
    }

    /** Each tab chosen fetches the featured products again from their first page; each shows once. */
    @Test
    public void anotherTabAndBackShowEachFeaturedProductOnce() throws Exception {
        Ced_Home_page_logo home = home();
        TabLayout tabs = home.findViewById(R.id.tabs_item);

        // Tab 1 and back to tab 0: if each tab change appended instead of reloading from the first
        // page, the grid would hold featured products twice.
        tabs.getTabAt(1).view.performClick();
        shop.waitForApp();
        tabs.getTabAt(0).view.performClick();
        shop.waitForApp();

        assertEquals(featuredProducts(), ((RecyclerView) home.findViewById(R.id.feature_grid)).getAdapter().getItemCount());
    }

    @Test
    public void anotherTabShowsItsOwnLayers() throws Exception {
        Ced_Home_page_logo home = home();
        TabLayout tabs = home.findViewById(R.id.tabs_item);

        tabs.getTabAt(1).view.performClick();
        shop.waitForApp();

        RecyclerView layers = home.findViewById(R.id.homeLayerRV);
        // Tab 1 loads category "71", and its layer at position 1 is a product layer named "New for
        // men".
        assertEquals(liveLayers("71"), layers.getAdapter().getItemCount());
        View products = layers.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("New for men", ((TextView) products.findViewById(R.id.txtProductLayerName)).getText().toString());
    }

    /** Each page of the tabs' pager is made for its own tab's category. */
    @Test
    public void eachTabsPageHoldsItsCategory() throws Exception {
        Ced_Home_page_logo home = home();
        ViewPager2 pages = home.findViewById(R.id.view_pagers);

        for (int p = 0; p < pages.getAdapter().getItemCount(); p++) {
            // ViewPager2's FragmentStateAdapter tags each fragment "f" followed by its item id,
            // which this lookup takes to equal the position.
            Fragment page = home.getSupportFragmentManager().findFragmentByTag("f" + p);
            String category = shop.state().list("genders").get(p).getAsJsonObject().get("category_id").getAsString();
            // The page's "category" argument must match the category_id of the gender at the same
            // index.
            assertEquals(category, page.requireArguments().getString("category"));
        }
    }

    @Test
    public void aDeepLinkOpensItsTargetThroughHome() throws Exception {
        GenderSelectionTest.chooseOnFirstLaunch(shop, "English", "Women", "Saudi Arabia");
        // The launcher intent carrying a "deeplink" extra, as if opened from a link to product 6.
        Intent link = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("deeplink", "https://shop.example/r/product/6");

        Screens.open(shop, link);
        // The launcher first waits on Remote Config, then starts home, which forwards the link.
        Screens.open(shop, startedLater());

        Intent product = Screens.next();
        assertEquals(Ced_NewProductView.class.getName(), product.getComponent().getClassName());
        // The product id travels under the SELECTION_CATEGORY_ID extra, taken from the link's last
        // path segment.
        assertEquals("6", product.getStringExtra(AppConstant.SELECTION_CATEGORY_ID));
    }

    @Test
    public void aSignedInHomeSendsThePushTokenAndKeepsTheReply() throws Exception {
        // The flag is static and outlives earlier tests, so it is cleared before the signed-in
        // home opens.
        AppConstant.iscallNotificationApi = false;
        Screens.open(shop, Ced_LoginTest.logIn(shop, "sara@example.com", "secret123"));

        String customerId = shop.state().find("customers", "email", "sara@example.com").get("id").getAsString();
        // The fake server stored a device token under the signed-in customer's id.
        assertEquals(customerId, shop.state().find("device_tokens", "customerId", customerId).get("customerId").getAsString());
        // Util.response keeps the notification reply as a static string, and its message count
        // equals the fixture's notifications.
        assertEquals(shop.state().list("notifications").size(), new JSONObject(Util.response).getJSONArray("messages").length());
    }

    /** A country the shop no longer serves: home clears the choices and starts over. */
    @Test
    public void anUnservedCountryRestartsTheApp() throws Exception {
        Intent home = GenderSelectionTest.chooseOnFirstLaunch(shop, "English", "Women", "Kuwait");
        // Kuwait is removed after the choice is saved but before home opens, so home sees a saved
        // country the shop no longer lists.
        shop.state().list("countries").remove(shop.state().find("countries", "country_code", "KW"));

        Screens.open(shop, home);

        assertEquals(Ced_MainActivity.class.getName(), Screens.next().getComponent().getClassName());
        // The saved gender is reset to empty, so the next launch asks again.
        assertEquals("", Pref.getValue(RuntimeEnvironment.getApplication(), AppConstant.SELECTED_GENDER, ""));
    }

    /** Nothing starts the legacy home; started, it shows the banners, deal groups and featured products. */
    @Test
    public void theLegacyHomeOpens() throws Exception {
        GenderSelectionTest.chooseOnFirstLaunch(shop, "English", "Women", "Saudi Arabia");
        // Built directly, since no flow in the app reaches this screen.
        Ced_New_home_page_old old = Robolectric.buildActivity(Ced_New_home_page_old.class).setup().get();
        shop.waitForApp();

        assertEquals(featuredProducts(), ((RecyclerView) old.findViewById(R.id.feature_grid)).getAdapter().getItemCount());
        // The deal section holds one child view per category in the fixture.
        assertEquals(shop.state().list("categories").size(), ((ViewGroup) old.findViewById(R.id.dealsection)).getChildCount());
    }

    /** A shop that sends no app version: the legacy home still opens. */
    @Test
    public void theLegacyHomeOpensWithoutAnAppVersion() throws Exception {
        // Removed before the first launch, so every settings read in this test lacks the version.
        shop.state().obj("settings").remove("android_app_version");
        GenderSelectionTest.chooseOnFirstLaunch(shop, "English", "Women", "Saudi Arabia");
        Ced_New_home_page_old old = Robolectric.buildActivity(Ced_New_home_page_old.class).setup().get();
        shop.waitForApp();

        assertEquals(featuredProducts(), ((RecyclerView) old.findViewById(R.id.feature_grid)).getAdapter().getItemCount());
    }
}
