/*
 * Opens the wishlist from a product page's bottom bar after wishAsSara has wished a product, then
 * checks listing, removing, moving to the cart and the toolbar search. Each test starts from the
 * shared helper in Ced_NewProductViewTest, so its sign-in and wished product are the starting
 * state. Changes are checked both on the server, through wishlistOfSara and the carts list, and in
 * the screen's list. The search test follows the toolbar item into the search screen and a
 * suggestion into its product.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.Ced_MageNative_Search_Section.Ced_Search;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** J13: the wishlist, opened from the bottom bar of the product page. */
@RunWith(RobolectricTestRunner.class)
public class Ced_Wishlist_ActivityTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /** Sara wishes for Ultraboost Light (see Ced_NewProductViewTest), then taps the wishlist tab. */
    private Ced_Wishlist_Activity openWishlist() throws Exception {
        // The bottom-bar tab is a static value kept across tests, so it is reset to "0" before the
        // product page is opened.
        GlobleVariables.SELECTED_TAB = "0";
        // After this call the signed-in customer has exactly one wished product, which the tests
        // below remove or move.
        Ced_NewProductView product = Ced_NewProductViewTest.wishAsSara(shop);
        // The bottom-bar link on the product page starts the wishlist, checked by class name
        // below.
        product.findViewById(R.id.category_bottom_link).performClick();
        Intent started = Screens.next();
        assertEquals(Ced_Wishlist_Activity.class.getName(), started.getComponent().getClassName());
        return Screens.open(shop, started);
    }

    @Test
    public void listsTheWishlistAndRemovesAnItem() throws Exception {
        Ced_Wishlist_Activity screen = openWishlist();
        RecyclerView list = screen.findViewById(R.id.cart_items);
        assertEquals("Ultraboost Light", ((TextView) list.getChildAt(0).findViewById(R.id.product_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        // Deleting asks for confirmation in an alert; the positive button sends the removal.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shop.waitForApp();

        // The server's wishlist and the screen's list are both empty after the removal.
        assertEquals(0, Ced_NewProductViewTest.wishlistOfSara(shop).size());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** The toolbar's search (the older Ced_Search): no match says so, a suggestion opens its product. */
    @Test
    public void theToolbarSearchSaysNoMatchAndOpensASuggestion() throws Exception {
        // The search item of the wishlist's toolbar starts the search screen.
        shadowOf(openWishlist()).clickMenuItem(R.id.MageNative_action_search);
        Ced_Search search = Screens.open(shop, Screens.next());
        AutoCompleteTextView box = search.findViewById(R.id.MageNative_editText1);
        box.setText("zzz");
        // Each text change sends a search, and the screen is read only after the reply.
        shop.waitForApp();
        assertTrue(search.findViewById(R.id.no_match).isShown());

        box.setText("run");
        shop.waitForApp();
        // Tapping the suggestion by its text starts the product page for product id "7".
        Screens.tap(search.findViewById(R.id.sugg_recycler), "Runfalcon 3");
        assertEquals("7", Screens.next().getStringExtra("product_id"));
    }

    @Test
    public void movesAnItemToTheCartWithASize() throws Exception {
        Ced_Wishlist_Activity screen = openWishlist();
        RecyclerView list = screen.findViewById(R.id.cart_items);

        // Moving to the bag first loads the product's sizes, then shows a sheet to choose one.
        list.getChildAt(0).findViewById(R.id.tvMoveToBag).performClick();
        shop.waitForApp();
        Dialog sheet = ShadowDialog.getLatestDialog();
        Screens.tap(sheet.findViewById(R.id.sizeRV), "39");
        // The sheet's add-to-bag section sends the cart request with the chosen size.
        sheet.findViewById(R.id.MageNative_addtobagsection_scroll).performClick();
        shop.waitForApp();

        // The move both takes the product out of the wishlist and adds it to the cart with size
        // "39".
        assertEquals(0, Ced_NewProductViewTest.wishlistOfSara(shop).size());
        assertEquals("39", shop.state().list("carts").get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject().get("size").getAsString());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
