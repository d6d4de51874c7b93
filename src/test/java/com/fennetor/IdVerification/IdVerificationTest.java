/*
 * Tests the national-ID check of a try checkout against ShopServerRule under Robolectric. setUp
 * resets static checkout state and gives the installed package a signature. openVerification walks
 * from the address list to IdVerification. Each test then fills in the ID and birth date, taps
 * Verify and answers the code dialog. Codes are read back from the shop state's sms list, and the
 * customer record there shows whether verification took effect.
 */
package com.fennetor.IdVerification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_CheckoutAddon.AddressListActivity;
import com.fennetor.ourapp.Ced_MageNative_CheckoutAddon.Checkout_Summary;
import com.fennetor.ourapp.Ced_MageNative_CheckoutAddon.Checkout_SummaryTest;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J24: an unverified customer's try checkout asks for her national ID, confirmed by an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class IdVerificationTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Before
    public void setUp() {
        // Sets up Picasso's content provider before any screen in these tests uses Picasso.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // This field and the one below are static and outlive a test, so both are reset before
        // each test to stop values from an earlier test in the process from carrying over.
        GlobleVariables.SELECTED_TAB = "0";
        MyApplicationClass.checkoutMethodType = 0;
        // The code dialog slides its window in; Robolectric's stand-in animation cannot run on a window's root view.
        ShadowView.setUseRealViewAnimations(true);
        // The installed app is signed; the SMS hash is made from its signature.
        String app = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(app).signatures = new Signature[]{new Signature("30820102")};
    }

    @Test
    public void verifiesTheNationalIdWithTheCodeSentBySms() throws Exception {
        // Covers a wrong code first, then the right one, then the path on to checkout.
        IdVerification screen = openVerification();

        Checkout_SummaryTest.type(screen, R.id.edtNationalId, "1012345678");
        // Choosing the Hijri calendar makes the birth-date tap open an AlertDialog of
        // NumberPickers; the second test, which keeps the default, gets a DatePickerDialog.
        screen.findViewById(R.id.radioHijjriCal).performClick();
        screen.findViewById(R.id.edtDateOfBirth).performClick();
        // Runs pending main-thread work so the picker is showing before ShadowDialog is asked for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = pickers(picker.getWindow().getDecorView(), new ArrayList<>());
        // Index 2 is taken as the year, 1 as the zero-based month and 0 as the day, which gives 1
        // Muharram 1410. That day falls in August 1989, which is why only 1989-08 is checked
        // below.
        wheels.get(2).setValue(1410);
        wheels.get(1).setValue(0);
        wheels.get(0).setValue(1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btnVerify).performClick();
        // Every tap that calls the shop is followed by waitForApp before its outcome is read.
        shop.waitForApp();

        // The first code typed is picked so it differs from the one sent: 111111 if the sent code
        // is 000000, otherwise 000000. This reaches the invalid-code path whatever code was
        // generated.
        Dialog otp = ShadowDialog.getLatestDialog();
        ((TextView) otp.findViewById(R.id.otpET)).setText("000000".equals(sentCode()) ? "111111" : "000000");
        otp.findViewById(R.id.txtVerify).performClick();
        shop.waitForApp();
        // The same otp dialog is used again for the right code, so after a wrong one it has to
        // stay usable.
        assertEquals("Invalid code", ShadowToast.getTextOfLatestToast());

        ((TextView) otp.findViewById(R.id.otpET)).setText(sentCode());
        otp.findViewById(R.id.txtVerify).performClick();
        shop.waitForApp();
        // Customer 1 is the record that the verify call updates in the shop state.
        JsonObject sara = shop.state().find("customers", "id", "1");
        assertEquals("1", sara.get("is_verified").getAsString());
        assertEquals("1012345678", sara.get("national_id").getAsString());
        assertEquals("1989-08", sara.get("dob").getAsString().substring(0, 7));

        // The terms box is ticked before Continue, and Continue is then expected to start
        // Checkout_Summary.
        screen.findViewById(R.id.termsConditionCT).performClick();
        screen.findViewById(R.id.btnContinue).performClick();
        assertEquals(Checkout_Summary.class.getName(), Screens.next().getComponent().getClassName());
    }

    /** Closing the code dialog after a resend and tapping Verify again opens a new code dialog. */
    @Test
    public void verifyingAgainAfterAResendAsksForTheNewCode() throws Exception {
        // This test keeps the default calendar, so the birth-date tap yields a DatePickerDialog.
        IdVerification screen = openVerification();
        Checkout_SummaryTest.type(screen, R.id.edtNationalId, "1012345678");
        screen.findViewById(R.id.edtDateOfBirth).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 2 means March and the date is 7 March 1990.
        picker.updateDate(1990, 2, 7);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btnVerify).performClick();
        shop.waitForApp();

        Dialog otp = ShadowDialog.getLatestDialog();
        // Moves the main looper's clock forward 181 seconds before Resend is tapped, so any
        // countdown posted on the main thread has run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
        otp.findViewById(R.id.txtResend).performClick();
        shop.waitForApp();
        // After the dialog is closed, tapping Verify again must open a new one rather than leave
        // nothing showing.
        otp.findViewById(R.id.closeIV).performClick();
        screen.findViewById(R.id.btnVerify).performClick();
        shop.waitForApp();

        // The newest dialog must be showing, and it accepts the code from the resend, read by
        // lastCode.
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        ((TextView) again.findViewById(R.id.otpET)).setText(lastCode());
        again.findViewById(R.id.txtVerify).performClick();
        shop.waitForApp();
        assertEquals("1", shop.state().find("customers", "id", "1").get("is_verified").getAsString());
    }

    /** A try order to Riyadh asks for the national id first. */
    private IdVerification openVerification() throws Exception {
        // The true and "1:38:1" arguments go straight to Checkout_SummaryTest.openAddresses.
        // Tapping the Riyadh address then starts the screen that Screens.open returns.
        AddressListActivity addresses = Checkout_SummaryTest.openAddresses(shop, true, "1:38:1");
        Screens.tap(addresses.findViewById(R.id.addressREC), "Riyadh");
        shop.waitForApp();
        return Screens.open(shop, Screens.next());
    }

    private String lastCode() {
        String code = null;
        // Walks every sms record and keeps the last id_verification code, so after a resend the
        // newest one wins; it returns null if there is none.
        for (JsonElement e : shop.state().list("sms")) if (e.getAsJsonObject().get("purpose").getAsString().equals("id_verification")) code = e.getAsJsonObject().get("code").getAsString();
        return code;
    }

    private String sentCode() {
        // Matches on purpose id_verification through the state's find. The first test sends a
        // single code before reading it.
        return shop.state().find("sms", "purpose", "id_verification").get("code").getAsString();
    }

    private static List<NumberPicker> pickers(View v, List<NumberPicker> found) {
        // Depth-first walk: each NumberPicker is added without searching inside it, and each other
        // ViewGroup's children are visited in order, so found ends up in layout order.
        if (v instanceof NumberPicker) found.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) pickers(((ViewGroup) v).getChildAt(i), found);
        return found;
    }
}
