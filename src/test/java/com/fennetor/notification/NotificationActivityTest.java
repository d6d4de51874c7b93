/*
 * Checks the notification list reached through the home bell for the signed-in customer Sara. The
 * test adds one message addressed to another customer and one more message to the server's state.
 * It then expects exactly two rows: the "Weekend sale" message, which is already in the server
 * state, and the shipped-order message. The message written for Omar must be left out.
 */
package com.fennetor.notification;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_LoginTest;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J25: the bell on home lists the messages the notification service has for the signed-in customer. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /**
     * Returns the text of one TextView in the row at the given position; it works only once the
     * list has been laid out, because before that the holder lookup finds nothing.
     */
    private static String row(RecyclerView rows, int position, int view) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(view)).getText().toString();
    }

    @Test
    public void listsTheCustomersAndEveryonesMessages() throws Exception {
        shop.state().list("notifications").add(JsonParser.parseString("{id:'2', customer_id:'1', title:'Your order has shipped', body:'It arrives on Thursday.', image:''}"));
        // This message is meant for a different customer and must not be listed for Sara.
        shop.state().list("notifications").add(JsonParser.parseString("{id:'3', customer_id:'2', title:'For Omar only', body:'Not for Sara.', image:''}"));
        Screens.tapShown(Screens.open(shop, Ced_LoginTest.logIn(shop, "sara@example.com", "secret123")), R.id.notificationToolbarIV1);
        NotificationActivity notifications = Screens.open(shop, Screens.next());

        RecyclerView rows = notifications.findViewById(R.id.notificationRV);
        // Measuring and laying out the list at 1080 by 1920 creates the row holders that the row
        // helper reads.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Two rows means the pre-seeded "Weekend sale" message plus the one added above, and no
        // row for the other customer's message.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Weekend sale", row(rows, 0, R.id.titleTV));
        assertEquals("Your order has shipped", row(rows, 1, R.id.titleTV));
        assertEquals("It arrives on Thursday.", row(rows, 1, R.id.descriptionTV));
    }
}
