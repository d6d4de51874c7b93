/*
 * Opens the gift card redeem screen from the account menu, types a voucher code, applies it and
 * waits for the server. The tests then check the store credit in the server state, the balance on
 * screen and the text of the result dialog. A known code adds to the customer's credit; an unknown
 * one leaves the credit untouched and shows the refusal text.
 */
package com.fennetor.ourapp.Ced_Redeem;

import static com.fennetor.ourapp.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import com.fennetor.ourapp.Ced_MageNative_Orders.Ced_ShowOrderTest;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.testing.AnimationShadow;
import com.fennetor.ourapp.testing.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J22: redeeming a gift voucher code into store credit; an unknown code is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnimationShadow.class)
public class Ced_Redeem_activityTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /**
     * Shared by both tests; it returns only after the apply request has finished, so the callers
     * can assert on the state and dialog right away.
     */
    private Ced_Redeem_activity redeem(String code) throws Exception {
        Ced_Redeem_activity redeem = Ced_ShowOrderTest.fromAccountMenu(shop, "Redeem a gift card");
        ((EditText) redeem.findViewById(R.id.edtRedeemVoucher)).setText(code);
        redeem.findViewById(R.id.txtApply).performClick();
        shop.waitForApp();
        return redeem;
    }

    private static String dialogText() {
        // Reads the message from the dialog most recently shown, which is the redeem result.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtSuccessFail)).getText().toString();
    }

    @Test
    public void aVoucherCodeBecomesStoreCredit() throws Exception {
        // Gives customer "1" a starting credit of 20, so the expected 120 shows the voucher adding
        // 100 to that sum.
        shop.state().obj("store_credits").addProperty("1", 20);
        Ced_Redeem_activity redeem = redeem("GIFT-100-7KQ2");

        assertEquals(120, shop.state().obj("store_credits").get("1").getAsInt());
        // The screen shows the new total with the currency prefix, matching the server value.
        assertEquals("SAR 120", text(redeem, R.id.txtStoreCreditValue));
        assertEquals("Thank you, the voucher was added to your store credit", dialogText());
    }

    @Test
    public void anUnknownCodeIsRefused() throws Exception {
        Ced_Redeem_activity redeem = redeem("GIFT-000-NOPE");

        // No credit entry is created for customer "1" when the code is refused.
        assertFalse(shop.state().obj("store_credits").has("1"));
        assertEquals("Sorry, the voucher code is incorrect", dialogText());
    }
}
