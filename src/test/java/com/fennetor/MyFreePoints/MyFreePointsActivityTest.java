/*
 * Exercises the free-points and invitation screens against ShopServerRule. Each test seeds the
 * shop state (a balance under customer "1", history rows, settings or existing invitations),
 * reaches the screen through Ced_ShowOrderTest's account-menu helper, and checks the counts shown
 * or what the shop recorded. Contacts come from RoboCursors set on the shadow content resolver,
 * and the contact permissions are granted before the contact picker is opened.
 */
package com.fennetor.MyFreePoints;

import static com.fennetor.ourapp.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.provider.ContactsContract;
import android.widget.EditText;

import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_Orders.Ced_ShowOrderTest;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** J23: the signed-in customer's free points, and inviting a friend picked from the phone's contacts. */
@RunWith(RobolectricTestRunner.class)
public class MyFreePointsActivityTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    private void history(String status, int points) {
        // JsonParser.parseString reads leniently, so single quotes and bare keys are accepted.
        // Each row belongs to customer 1 and has an empty expires value.
        shop.state().list("points_history").add(JsonParser.parseString("{customer_id:'1', status:'" + status + "', points:" + points + ", expires:''}"));
    }

    /** One contact in the phone's contacts provider. */
    private static void contact(String name, String number) {
        // Every contacts query gets one person with id 7 and HAS_PHONE_NUMBER "1", and every phone
        // query gets the one number. The cursors are set per URI and are not matched by contact
        // id.
        RoboCursor people = new RoboCursor(), phones = new RoboCursor();
        people.setColumnNames(Arrays.asList(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER));
        people.setResults(new Object[][]{{"7", name, "1"}});
        phones.setColumnNames(Arrays.asList(ContactsContract.CommonDataKinds.Phone.NUMBER));
        phones.setResults(new Object[][]{{number}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(ContactsContract.Contacts.CONTENT_URI, people);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phones);
    }

    @Test
    public void showsTheBalanceAndItsHistoryThenInvitesAContact() throws Exception {
        // A balance of 120 and history rows of used 30 and expired 10. No pending rows exist, so
        // pending shows 0.
        shop.state().obj("free_points").addProperty("1", 120);
        history("used", 30);
        history("expired", 10);
        MyFreePointsActivity points = Ced_ShowOrderTest.fromAccountMenu(shop, "My free points");
        assertEquals("120", text(points, R.id.txtPoints));
        assertEquals("30", text(points, R.id.txtUsedPointsCount));
        assertEquals("10", text(points, R.id.txtExpiredPointsCount));
        assertEquals("0", text(points, R.id.txtPendingPointsCount));

        points.findViewById(R.id.btnInvite).performClick();
        InvitationActivity invite = Screens.open(shop, Screens.next());
        // The cursors only need to be in place before the contact button is tapped, which is why
        // they are set after the invite screen opens.
        contact("Layla", "+966 598 765 432");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        invite.findViewById(R.id.imgContact).performClick();
        shop.waitForApp();
        Dialog contacts = ShadowDialog.getLatestDialog();
        // The contact's row is found by its shown text, the name upper-cased after a "Name : "
        // prefix.
        Screens.tap(contacts.findViewById(R.id.rvContacts), "Name : LAYLA");
        // Picking "+966 598 765 432" fills the number field with 598765432, with the spaces and
        // the +966 prefix removed.
        assertEquals("598765432", ((EditText) invite.findViewById(R.id.edtContactNo)).getText().toString());
        ((EditText) invite.findViewById(R.id.edtYourMsg)).setText("Join me, the shoes are great");
        invite.findViewById(R.id.txtSendInviteCard).performClick();
        shop.waitForApp();

        assertEquals("Your friend has been invited", ShadowToast.getTextOfLatestToast());
        JsonObject sent = shop.state().list("invitations").get(0).getAsJsonObject();
        assertEquals("598765432", sent.get("phone").getAsString());
        assertEquals("Join me, the shoes are great", sent.get("message").getAsString());
        // Reopening with the first screen's intent reloads the counts. Pending goes from 0 before
        // the invitation to 250 after it.
        points = Screens.open(shop, points.getIntent());
        assertEquals("250", text(points, R.id.txtPendingPointsCount));
    }

    @Test
    public void showsTheBalanceInTheDefaultColoursWhenTheShopSetsNone() throws Exception {
        // Even with point_wise_colorcode removed from settings, the screen must still show the
        // balance.
        shop.state().obj("settings").remove("point_wise_colorcode");
        shop.state().obj("free_points").addProperty("1", 40);
        MyFreePointsActivity points = Ced_ShowOrderTest.fromAccountMenu(shop, "My free points");
        assertEquals("40", text(points, R.id.txtPoints));
    }

    /** A phone without contacts: searching the empty contact list, then typing the number. */
    @Test
    public void invitesATypedNumberAfterSearchingAnEmptyContactList() throws Exception {
        // contactsInfoList is a static list on MyApplicationClass; clearing it keeps contacts read
        // by an earlier test out of the picker.
        MyApplicationClass.contactsInfoList.clear();
        RoboCursor none = new RoboCursor();
        none.setColumnNames(Arrays.asList(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER));
        // A cursor with no rows, so the picker opens with an empty list.
        none.setResults(new Object[0][]);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(ContactsContract.Contacts.CONTENT_URI, none);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        InvitationActivity invite = Ced_ShowOrderTest.fromAccountMenu(shop, "Invite your friends");
        invite.findViewById(R.id.imgContact).performClick();
        shop.waitForApp();
        Dialog contacts = ShadowDialog.getLatestDialog();
        ((EditText) contacts.findViewById(R.id.txtSearch)).setText("Layla");
        // After searching the empty list for "Layla" and cancelling, the invite screen must still
        // accept a number typed by hand.
        contacts.findViewById(R.id.imgDialogCancel).performClick();

        ((EditText) invite.findViewById(R.id.edtContactNo)).setText("598765432");
        ((EditText) invite.findViewById(R.id.edtYourMsg)).setText("Join me");
        invite.findViewById(R.id.txtSendInviteCard).performClick();
        shop.waitForApp();
        assertEquals("598765432", shop.state().list("invitations").get(0).getAsJsonObject().get("phone").getAsString());
    }

    @Test
    public void aNumberIsInvitedOnlyOnce() throws Exception {
        // The seeded invitation belongs to customer 2, yet customer 1 is refused the same number,
        // so the check goes by phone across customers.
        shop.state().list("invitations").add(JsonParser.parseString("{id:'1', customer_id:'2', phone:'598765432', country_id:'SA'}"));
        InvitationActivity invite = Ced_ShowOrderTest.fromAccountMenu(shop, "Invite your friends");
        ((EditText) invite.findViewById(R.id.edtContactNo)).setText("598765432");
        ((EditText) invite.findViewById(R.id.edtYourMsg)).setText("Join me");
        invite.findViewById(R.id.txtSendInviteCard).performClick();
        shop.waitForApp();

        assertEquals("This person has already been invited", ShadowToast.getTextOfLatestToast());
        // The refused send adds no row; only the seeded invitation remains.
        assertEquals(1, shop.state().list("invitations").size());
    }
}
