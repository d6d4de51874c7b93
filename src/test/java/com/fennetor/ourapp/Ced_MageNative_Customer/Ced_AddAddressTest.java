/*
 * Exercises the address book opened from the signed-in account menu, checking results against the
 * shop's state. addressBook signs Sara in and opens the list. newAddressInJeddah goes from that
 * list to the add form and picks a city in the form's picker dialog; the tests then pick a
 * neighbourhood the same way and save. list idles the main looper before each read so the
 * RecyclerView shows the latest data. Saved addresses are checked in the shop's addresses list,
 * where the last entry is the newest.
 */
package com.fennetor.ourapp.Ced_MageNative_Customer;

import static com.fennetor.ourapp.Ced_MageNative_Activity.Ced_LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_LoginTest;
import com.fennetor.ourapp.Ced_MageNative_CheckoutAddon.AddressListActivity;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.testing.AnimationShadow;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J18: the address book (account menu "My addresses"): list, add with the server's cities and neighbourhoods, edit, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnimationShadow.class)
public class Ced_AddAddressTest {
    /**
     * Each test gets its own shop, which starts with one address for Sara; the first test's count
     * of 1 relies on this.
     */
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    private RecyclerView list(AddressListActivity book) {
        // Idling first lets pending adapter updates and layout run, so counts and view holders
        // read after a save or delete are current.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return book.findViewById(R.id.addressREC);
    }

    private AddressListActivity addressBook() throws Exception {
        // Ced_LoginTest.signedIn leaves the account screen up, and its "My addresses" row opens
        // the book.
        Screens.tap(Ced_LoginTest.signedIn(shop).findViewById(R.id.rvMenuView), "My addresses");
        return Screens.open(shop, Screens.next());
    }

    /** Opens a new address from the book and picks the city Jeddah. */
    private Ced_AddAddress newAddressInJeddah(AddressListActivity book) throws Exception {
        // The add card opens the form, and the form's city card opens a dialog whose list holds
        // the cities.
        book.findViewById(R.id.addAddressCard).performClick();
        Ced_AddAddress add = Screens.open(shop, Screens.next());
        add.findViewById(R.id.card_city).performClick();
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rvList), "Jeddah");
        // The wait lets the requests started by choosing the city finish before the neighbourhood
        // card is used.
        shop.waitForApp();
        return add;
    }

    @Test
    public void listsAndAddsAnAddress() throws Exception {
        AddressListActivity book = addressBook();
        assertEquals(1, list(book).getAdapter().getItemCount());

        Ced_AddAddress add = newAddressInJeddah(book);
        add.findViewById(R.id.neighborhood_card).performClick();
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rvList), "Al Rawdah");
        // No name or phone is typed, so the first name and telephone saved come from what the form
        // already held.
        add.findViewById(R.id.MageNative_txt_add_button).performClick();
        shop.waitForApp();

        // The form closes itself once the save succeeds.
        assertTrue(add.isFinishing());
        JsonArray addresses = shop.state().list("addresses");
        JsonObject added = addresses.get(addresses.size() - 1).getAsJsonObject();
        // Four fields are joined with spaces so that one assertion checks them all.
        assertEquals("Sara 512345678 102 1021", added.get("firstname").getAsString() + " " + added.get("telephone").getAsString()
                + " " + added.get("city_id").getAsString() + " " + added.get("neighbour_id").getAsString());
    }

    /** A neighbourhood picked from the searched list is saved by its own id (Jeddah: Al Hamra 1022). */
    @Test
    public void savesTheNeighbourhoodPickedFromASearch() throws Exception {
        AddressListActivity book = addressBook();
        Ced_AddAddress add = newAddressInJeddah(book);
        add.findViewById(R.id.neighborhood_card).performClick();
        Dialog hoods = ShadowDialog.getLatestDialog();
        ((TextView) hoods.findViewById(R.id.MageNative_search)).setText("Hamra");
        Screens.tap(hoods.findViewById(R.id.rvList), "Al Hamra");
        add.findViewById(R.id.MageNative_txt_add_button).performClick();
        shop.waitForApp();

        JsonArray addresses = shop.state().list("addresses");
        assertEquals("1022", addresses.get(addresses.size() - 1).getAsJsonObject().get("neighbour_id").getAsString());
    }

    @Test
    public void editsAndDeletesAnAddress() throws Exception {
        AddressListActivity book = addressBook();
        // The first row's edit icon opens the form filled from that address, which shows city
        // Riyadh.
        list(book).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgEdit).performClick();
        Ced_AddAddress edit = Screens.open(shop, Screens.next());
        assertEquals("Riyadh", ((TextView) edit.findViewById(R.id.txtCity)).getText().toString());

        // Only the last name changes, and the save updates address 1 in place.
        type(edit, R.id.MageNative_LastName, "Saleh");
        edit.findViewById(R.id.MageNative_txt_add_button).performClick();
        shop.waitForApp();
        assertEquals("Saleh", shop.state().find("addresses", "id", "1").get("lastname").getAsString());

        // The same list activity is used again after the edit. Delete asks for confirmation in a
        // dialog, and txtRemove confirms it.
        list(book).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtRemove).performClick();
        shop.waitForApp();
        assertEquals(0, shop.state().list("addresses").size());
        // Both the shop's list and the on-screen list end up empty.
        assertEquals(0, list(book).getAdapter().getItemCount());
    }
}
