/*
 * Buys gift cards from the gift card screen: the helper buy() fills in recipient name, phone and
 * message, accepts the terms, presses add to cart and then submits the confirmation dialog that
 * press opens. The tests then read the first line of customer "1"'s cart in the server state and
 * check the chosen card (child product "9302", price 250) and the recipient fields. The cases
 * cover picking a card in the carousel, a deep link that preselects a card, edits made in the
 * dialog, and signing in on this screen with a trailing space after the e-mail.
 */
package com.fennetor.ourapp.Ced_gift_card;

import static com.fennetor.ourapp.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.fennetor.GenderSelection.model.GenderSelectionTest;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_LoginTest;
import com.fennetor.ourapp.Ced_MageNative_Orders.Ced_ShowOrderTest;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.testing.AnimationShadow;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J22: choosing a gift card and an amount, its recipient, and buying it into the bag. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnimationShadow.class)
public class Ced_gift_cardTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /** Fills in the recipient, accepts the terms and adds the shown card to the bag. */
    private static void buy(ShopServerRule shop, Ced_gift_card gift) throws Exception {
        ((EditText) gift.findViewById(R.id.edtName)).setText("Omar");
        ((EditText) gift.findViewById(R.id.edtContactNo)).setText("598765432");
        ((EditText) gift.findViewById(R.id.edtYourMsg)).setText("Happy birthday");
        // Accepting the terms comes before add to cart; the test relies on this order for the
        // confirmation dialog to open.
        gift.findViewById(R.id.rlTermsCondition).performClick();
        gift.findViewById(R.id.txtAddToCart).performClick();
        // Submits in the confirmation dialog; the cart request only goes out from this button, so
        // the wait follows it.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtSubmit).performClick();
        shop.waitForApp();
    }

    @Test
    public void sendsTheChosenCardToARecipientThroughTheBag() throws Exception {
        Ced_gift_card gift = Ced_ShowOrderTest.fromAccountMenu(shop, "Gift cards");
        LoopingViewPager cards = gift.findViewById(R.id.viewpager);
        // The carousel offers three cards, and index 1 is the one later found as child product
        // "9302" at 250.
        assertEquals(3, cards.getAdapter().getCount());
        cards.setCurrentItem(1);
        // Lets the page change settle on the main looper before the form is filled, so the shown
        // card is the selected one.
        shadowOf(Looper.getMainLooper()).idle();
        buy(shop, gift);

        // After the purchase the screen shows the added card's summary panel.
        assertEquals(View.VISIBLE, gift.findViewById(R.id.parentLL).getVisibility());
        assertEquals("Gift card 250", text(gift, R.id.txtProductName));
        // Reads the cart in the server state, not the screen, to check what was actually sent: the
        // card's child product id, its price and the nested gift object.
        JsonObject line = shop.state().find("carts", "customer_id", "1").getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("9302", line.get("child_product_id").getAsString());
        assertEquals(250, line.get("price").getAsInt());
        JsonObject recipient = line.getAsJsonObject("gift");
        assertEquals("Omar", recipient.get("name").getAsString());
        assertEquals("598765432", recipient.get("phone").getAsString());
        assertEquals("Happy birthday", recipient.get("message").getAsString());
        // The size line of the summary repeats the recipient as name and phone joined by " | ".
        assertTrue(text(gift, R.id.txtProductSize).contains("Omar | 598765432"));
    }

    /** A link naming the second card (home's giftcard/select route) opens on it; that card goes into the bag. */
    @Test
    public void aLinkedCardIsTheOneBought() throws Exception {
        Ced_LoginTest.signedIn(shop);
        // The deep-link type asks the screen to preselect a card, and the selection id names it by
        // child product id.
        Ced_gift_card gift = Screens.open(shop, new Intent(RuntimeEnvironment.getApplication(), Ced_gift_card.class)
                .putExtra(AppConstant.DEEP_LINK_TYPE, AppConstant.GIFT_CARD_WITH_SELECTION)
                .putExtra(AppConstant.SELECTION_CATEGORY_ID, "9302"));
        // The pager starts on index 1, the card with id "9302", without any swipe.
        assertEquals(1, ((LoopingViewPager) gift.findViewById(R.id.viewpager)).getCurrentItem());
        buy(shop, gift);

        JsonObject line = shop.state().find("carts", "customer_id", "1").getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("9302", line.get("child_product_id").getAsString());
        assertEquals(250, line.get("price").getAsInt());
        assertEquals("Gift card 250", text(gift, R.id.txtProductName));
    }

    /** Name and number corrected in the confirmation dialog are the ones that go into the bag. */
    @Test
    public void theDialogsCorrectionsAreTheOnesSent() throws Exception {
        Ced_gift_card gift = Ced_ShowOrderTest.fromAccountMenu(shop, "Gift cards");
        ((EditText) gift.findViewById(R.id.edtName)).setText("Omar");
        ((EditText) gift.findViewById(R.id.edtContactNo)).setText("598765432");
        ((EditText) gift.findViewById(R.id.edtYourMsg)).setText("Happy birthday");
        gift.findViewById(R.id.rlTermsCondition).performClick();
        gift.findViewById(R.id.txtAddToCart).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((EditText) confirm.findViewById(R.id.edtName)).setText("Omar Ali");
        ((EditText) confirm.findViewById(R.id.edtContactNo)).setText("512345678");
        confirm.findViewById(R.id.txtSubmit).performClick();
        shop.waitForApp();

        JsonObject recipient = shop.state().find("carts", "customer_id", "1").getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonObject("gift");
        // The cart holds the dialog's name and number rather than the first ones typed.
        assertEquals("Omar Ali", recipient.get("name").getAsString());
        assertEquals("512345678", recipient.get("phone").getAsString());
    }

    /** Signing in on the gift screen with the space a keyboard leaves after the e-mail signs in. */
    @Test
    public void signsInWithASpaceAfterTheEmail() throws Exception {
        // Completes first launch without signing in, so the gift screen opens on its sign-in form.
        GenderSelectionTest.chooseOnFirstLaunch(shop, "English", "Women", "Saudi Arabia");
        Ced_gift_card gift = Screens.open(shop, new Intent(RuntimeEnvironment.getApplication(), Ced_gift_card.class));
        ((EditText) gift.findViewById(R.id.edt_email)).setText("sara@example.com ");
        ((EditText) gift.findViewById(R.id.edt_pswrd)).setText("secret123");
        gift.findViewById(R.id.MageNative_Login).performClick();
        shop.waitForApp();

        // Signing in succeeded: the post-sign-in area is shown and the progress view is hidden
        // again.
        assertEquals(View.VISIBLE, gift.findViewById(R.id.afterSignInLL).getVisibility());
        assertEquals(View.GONE, gift.findViewById(R.id.mProgressSign).getVisibility());
    }
}
