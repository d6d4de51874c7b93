/*
 * Exercises the search screen opened from the home's search box. It covers trending terms drawn
 * from server state, suggestions for typed text, and submitted searches that open a results screen
 * and raise the server's count for the term. It also covers recent searches kept on the device and
 * deleted or cleared through a confirm dialog, plus blank and fruitless queries. Each action is
 * judged by the intent the app started, which Screens.next returns, or null when nothing was
 * started.
 */
package com.fennetor.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.GenderSelection.model.GenderSelectionTest;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.Ced_Searchview;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.Ced_SearchviewTest;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;
import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** J7: search from the home's search box. */
@RunWith(RobolectricTestRunner.class)
public class NewSearchActivityTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();
    private Ced_Home_page_logo home;

    private NewSearchActivity openSearch() throws Exception {
        // JUnit makes a new instance for each test, so home is null at the start of every test and
        // the first-launch choices run once per test. Later calls reopen search from the same
        // home.
        if (home == null) home = Screens.open(shop, GenderSelectionTest.chooseOnFirstLaunch(shop, "English", "Women", "Saudi Arabia"));
        home.findViewById(R.id.search_layout).performClick();
        return Screens.open(shop, Screens.next());
    }

    /**
     * Sets the query, lets the app's requests for that text finish, then presses the search icon.
     * Returns the started intent, or null if none was started.
     */
    private Intent submit(NewSearchActivity search, String query) throws Exception {
        ((AutoCompleteTextView) search.findViewById(R.id.MageNative_search)).setText(query);
        shop.waitForApp();
        search.findViewById(R.id.search_icon).performClick();
        return Screens.next();
    }

    /**
     * Reads the server's count for query from search_terms, or 0 when the term has no entry, so a
     * before-plus-one check also works for a term never searched.
     */
    private int searches(String query) {
        for (JsonElement t : shop.state().list("search_terms"))
            if (t.getAsJsonObject().get("query").getAsString().equals(query)) return t.getAsJsonObject().get("count").getAsInt();
        return 0;
    }

    @Test
    public void showsTrendingKeywordsAndSuggestionsAndListsTheProductsFound() throws Exception {
        NewSearchActivity search = openSearch();
        RecyclerView trending = search.findViewById(R.id.trendingRV);
        // The trending list shows one row for every entry in the server's search_terms.
        assertEquals(shop.state().list("search_terms").size(), trending.getAdapter().getItemCount());
        Screens.tap(trending, "running");
        assertEquals("running", Screens.next().getStringExtra("ID"));

        ((AutoCompleteTextView) search.findViewById(R.id.MageNative_search)).setText("run");
        shop.waitForApp();
        RecyclerView suggestions = search.findViewById(R.id.sugg_recycler);
        // Typing "run" yields two suggestions, and tapping "Runfalcon 3" starts a product page
        // with product_id 7.
        assertEquals(2, suggestions.getAdapter().getItemCount());
        Screens.tap(suggestions, "Runfalcon 3");
        assertEquals("7", Screens.next().getStringExtra("product_id"));

        int before = searches("sneaker");
        Ced_Searchview results = Screens.open(shop, submit(search, "sneaker"));
        assertEquals(List.of("Smash Sneaker", "Carina Sneaker"), Ced_SearchviewTest.names(results));
        // The submit raised the server's count for "sneaker" by exactly one.
        assertEquals(before + 1, searches("sneaker"));
    }

    @Test
    public void keepsRecentSearchesOnTheDeviceUntilCleared() throws Exception {
        submit(openSearch(), "sneaker");
        submit(openSearch(), "adidas");

        NewSearchActivity search = openSearch();
        RecyclerView recent = search.findViewById(R.id.hintSearch);
        // Both earlier submits survive reopening the search screen as two recent rows.
        assertEquals(2, recent.getAdapter().getItemCount());
        Screens.tap(recent, "adidas");
        assertEquals("adidas", Screens.next().getStringExtra("ID"));
        search.findViewById(R.id.clearAllTV).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clear all, once confirmed, hides the recent block on this screen and on a newly opened
        // one, so the clearing is kept on the device.
        assertFalse(search.findViewById(R.id.llSearchHint).isShown());
        assertFalse(openSearch().findViewById(R.id.llSearchHint).isShown());
    }

    @Test
    public void aRecentSearchTappedRightAfterADeleteIsIgnored() throws Exception {
        submit(openSearch(), "sneaker");
        submit(openSearch(), "adidas");

        RecyclerView recent = openSearch().findViewById(R.id.hintSearch);
        // Deletes the first recent row and confirms. The loop below then runs single main-looper
        // tasks, at most 20, only until the adapter count drops from 2, without a full idle.
        recent.getChildAt(0).findViewById(R.id.cancel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The removal runs, and the row is tapped before the list is laid out again.
        for (int t = 0; t < 20 && recent.getAdapter().getItemCount() == 2; t++) shadowOf(Looper.getMainLooper()).runOneTask();
        // Child 0 is still the row view from before the removal, and tapping it must start nothing
        // while the list holds one entry.
        recent.getChildAt(0).findViewById(R.id.ll_main).performClick();
        assertNull(Screens.next());
        assertEquals(1, recent.getAdapter().getItemCount());
    }

    @Test
    public void aBlankSearchIsNotSentAndOneThatMatchesNothingShowsTheEmptyState() throws Exception {
        NewSearchActivity search = openSearch();
        // A query of only spaces starts no results screen.
        assertNull(submit(search, "   "));

        // "zzz" matches nothing. The search screen shows its empty message, the results screen
        // shows "No products found", and the server's count for "zzz" stays 0.
        Intent none = submit(search, "zzz");
        assertTrue(search.findViewById(R.id.txtNoDataFound).isShown());
        Ced_Searchview results = Screens.open(shop, none);
        TextView empty = results.findViewById(R.id.txtNoDataFound);
        assertTrue(empty.isShown());
        assertEquals("No products found", empty.getText().toString());
        assertEquals(0, searches("zzz"));
    }
}
