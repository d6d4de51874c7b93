/*
 * Drives the checkout end to end on Robolectric against the ShopServerRule's shop. Each test seeds
 * the shop's JSON state, signs Sara in, fills her cart and walks the screens from cart to address
 * list to summary to payment. openAddresses builds the session and cart and reaches the address
 * list. openSummary picks the Riyadh address on top of that, and payByCard places a card order
 * from the summary, so each helper starts where the one before it ends. Taps that send requests
 * are followed by shop.waitForApp() before a screen is opened or the state is read. Results are
 * checked on screen and in the shop's state lists such as orders, carts and card_payments.
 */
package com.fennetor.ourapp.Ced_MageNative_CheckoutAddon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fennetor.GenderSelection.model.GenderSelectionTest;
import com.fennetor.ourapp.Ced_MageNative_Activity.CartListingNew;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NewProductView;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_ViewOrder;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_Orders.Ced_Orderview;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.PaymentAdapter;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.ced_checkout_payment.Ced_CheckoutPayment;
import com.fennetor.ourapp.model.BeanPaymentModel;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Pref;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

/** J12 and J20's try checkout: customer 1 (Sara) checks out her cart. */
@RunWith(RobolectricTestRunner.class)
public class Checkout_SummaryTest {
    /**
     * Each test gets its own rule instance, so the list(...).get(0) reads below find that test's
     * own order.
     */
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Before
    public void setUp() {
        // Robolectric does not start content providers by itself, so Picasso's provider is set up
        // here for screens that load images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Static fields outlive a single test in the same process, so the selected tab and the
        // checkout mode are reset before each test.
        GlobleVariables.SELECTED_TAB = "0";
        MyApplicationClass.checkoutMethodType = 0;
    }

    /**
     * The launcher's first start, Sara logged in with a cart of lines "product:size:qty" (or a line
     * as the server holds it, "{...}"), her cart screen's Checkout (or, the shop offering both modes,
     * its try tab and Continue), and the address list it opens.
     */
    public static AddressListActivity openAddresses(ShopServerRule shop, boolean isTry, String... lines) throws Exception {
        // Only the try path changes the shop's buy-now setting, and it does so before the first
        // launch; the plain path keeps the shop's default.
        if (isTry) shop.state().obj("settings").addProperty("is_enable_buynow_button", "3");
        // The first-launch choice of language, gender and country is made here, so later screens
        // open past it.
        GenderSelectionTest.chooseOnFirstLaunch(shop, "English", "Women", "Saudi Arabia");
        // The hash stored on customer 1 and the hash saved in the session are the same string,
        // which links the app's requests to Sara.
        shop.state().find("customers", "id", "1").addProperty("hash", "hash-1");
        Ced_SessionManagement_login session = new Ced_SessionManagement_login(RuntimeEnvironment.getApplication());
        session.createLoginSession("hash-1", "sara@example.com");
        session.saveCustomerId("1");
        // Cart lines become one comma-joined JSON item list. For example, "1:38:1" gives
        // {"item_id":"1","product_id":"1","size":"38","qty":1}, with qty left unquoted as a
        // number.
        StringBuilder items = new StringBuilder();
        for (String l : lines) {
            String[] f = l.split(":");
            // A comma goes before every item except the first, decided by whether anything has
            // been written yet.
            items.append(items.length() == 0 ? "" : ",");
            // A line starting with "{" is copied as it is. The split above still runs on it, but
            // its parts are not used, so such a line may hold any number of colons.
            if (l.startsWith("{")) items.append(l);
            else items.append("{\"item_id\":\"").append(f[0]).append("\",\"product_id\":\"").append(f[0])
                    .append("\",\"size\":\"").append(f[1]).append("\",\"qty\":").append(f[2]).append("}");
        }
        // The cart always starts with is_try "false"; the try choice is made later on the cart
        // screen. The raw gift line uses single quotes and bare keys, which JsonParser.parseString
        // accepts because it parses leniently.
        shop.state().list("carts").add(JsonParser.parseString("{\"id\":\"1\",\"customer_id\":\"1\",\"is_try\":\"false\",\"items\":[" + items + "]}"));
        // The cart screen is reached from product page 12 and its bottom link.
        Activity page = Screens.open(shop, new Intent(RuntimeEnvironment.getApplication(), Ced_NewProductView.class).putExtra("product_id", "12"));
        page.findViewById(R.id.search_bottom_link).performClick();
        CartListingNew cart = Screens.open(shop, Screens.next());
        // The try path taps the try tab, then Continue once the wait has let the tab's requests
        // finish; the plain path taps Checkout only.
        Screens.tapShown(cart, isTry ? R.id.llTryFreeLL : R.id.tvCheckOutBtn);
        shop.waitForApp();
        if (isTry) Screens.tapShown(cart, R.id.tvContinueBtn);
        return Screens.open(shop, Screens.next());
    }

    /** Picks Sara's address; the summary it opens. */
    private Checkout_Summary openSummary(boolean isTry, String... lines) throws Exception {
        // Reuses openAddresses and taps the Riyadh row. The wait lets the address be saved on the
        // cart before the summary opens, which placesACashOnDeliveryOrder checks through
        // address_id.
        AddressListActivity addresses = openAddresses(shop, isTry, lines);
        Screens.tap(addresses.findViewById(R.id.addressREC), "Riyadh");
        shop.waitForApp();
        return Screens.open(shop, Screens.next());
    }

    /** Places an order of these cart lines by card and opens the card form. */
    private Ced_CheckoutPayment payByCard(String... lines) throws Exception {
        // Always a plain checkout. The wait after tapping the card row lets its requests finish
        // before Place order is pressed.
        Checkout_Summary summary = openSummary(false, lines);
        Screens.tap(summary.findViewById(R.id.paymentListRV), "Credit / debit card");
        shop.waitForApp();
        summary.findViewById(R.id.place_order).performClick();
        shop.waitForApp();
        return Screens.open(shop, Screens.next());
    }

    @Test
    public void placesACashOnDeliveryOrder() throws Exception {
        // One pair of product 1 in size 38.
        Checkout_Summary summary = openSummary(false, "1:38:1");
        // The cart object is fetched before the order and read again at the end. The final
        // empty-items check therefore needs the order to have emptied this same object in the
        // shop's state.
        JsonObject cart = shop.state().find("carts", "id", "1");
        // Picking the address is enough to store its id 1 on the cart, before any payment is
        // chosen.
        assertEquals("1", cart.get("address_id").getAsString());

        Screens.tap(summary.findViewById(R.id.paymentListRV), "Cash on delivery");
        shop.waitForApp();
        summary.findViewById(R.id.place_order).performClick();
        shop.waitForApp();

        // The order screen receives the new order's id under "order_id", and the saved order holds
        // the address with its street.
        Intent next = Screens.next();
        assertEquals(Ced_ViewOrder.class.getName(), next.getComponent().getClassName());
        JsonObject order = shop.state().list("orders").get(0).getAsJsonObject();
        assertEquals(order.get("id").getAsString(), next.getStringExtra("order_id"));
        assertEquals("cashondelivery", order.get("method_code").getAsString());
        assertEquals("King Fahd Road 12", order.getAsJsonObject("address").get("street").getAsString());
        assertEquals(0, cart.getAsJsonArray("items").size());
    }

    /** A gift card counts as in stock; with one in the bag cash on delivery is off, and store credit and free points pay the order. */
    @Test
    public void placesAnOrderForAGiftCardAndAShoe() throws Exception {
        // Both values are keyed by the customer id "1": SAR 100 of store credit and 6990 free
        // points, which the summary offers as SAR 699.
        shop.state().obj("store_credits").addProperty("1", 100);
        shop.state().obj("free_points").addProperty("1", 6990);
        // The second line is a raw gift card item with a child product and the recipient's
        // details, and it goes into the cart unchanged.
        Checkout_Summary summary = openSummary(false, "1:38:1", "{item_id:'2', product_id:'9300', size:'', qty:1, title:'Gift card 250', price:250,"
                + "child_product_id:'9302', gift:{name:'Omar', phone:'598765432', message:'Happy birthday'}}");
        assertEquals("Use my free points (SAR 699)", Screens.text(summary, R.id.txtMyFreePoints));
        // The two switches are turned on one at a time, each followed by a wait before the next
        // tap.
        Screens.tapShown(summary, R.id.imgNewSwitch);
        shop.waitForApp();
        Screens.tapShown(summary, R.id.myFreePointSwitchImage);
        shop.waitForApp();
        View points = summary.findViewById(R.id.rlMyFreePointsView);
        // The points block must be visible and must also sit inside the checkout total container.
        assertTrue(points.isShown() && points.getParent() == summary.findViewById(R.id.llCheckoutTotal));
        // The points cover SAR 599, not the full SAR 699 they are worth. Together with the SAR 100
        // of store credit, this brings the order view's total to SAR 0.00.
        assertEquals("SAR 599", Screens.text(points, R.id.freePointsAmount));
        summary.findViewById(R.id.place_order).performClick();
        shop.waitForApp();

        assertEquals(Ced_ViewOrder.class.getName(), Screens.next().getComponent().getClassName());
        JsonObject order = shop.state().list("orders").get(0).getAsJsonObject();
        // Nothing is left to pay and no payment row was tapped, so the order is saved with
        // method_code "free".
        assertEquals("free", order.get("method_code").getAsString());
        // Items keep the cart's order, so index 1 is the gift card, and its recipient is kept on
        // the order item.
        assertEquals("Omar", order.getAsJsonArray("items").get(1).getAsJsonObject().getAsJsonObject("gift").get("name").getAsString());
        // The order view is opened directly and takes the id under "orderid", a different key from
        // the "order_id" sent to Ced_ViewOrder.
        Activity view = Screens.open(shop, new Intent(RuntimeEnvironment.getApplication(), Ced_Orderview.class).putExtra("orderid", order.get("id").getAsString()));
        assertEquals("SAR 100.00", Screens.text(view, R.id.store_credit_text));
        assertEquals("SAR 599.00", Screens.text(view, R.id.freepointsAmount));
        // Tax is still shown on the order even though the total is zero.
        assertEquals("SAR 91.17", Screens.text(view, R.id.tax_amount_text));
        assertEquals("SAR 0.00", Screens.text(view, R.id.total_text));
    }

    @Test
    public void aDeclinedCardCancelsTheOrderAndGivesTheCartBack() throws Exception {
        Ced_CheckoutPayment card = payByCard("1:38:1");

        // CVV is typed first, so the taps below fail on the other fields one at a time. Each tap
        // shows the toast for the first field still wrong, in this order: name, number, number
        // validity, expiry.
        type(card, R.id.MageNative_cvv_checkout, "123");
        card.findViewById(R.id.MageNative_pay_now).performClick();
        assertEquals("Please enter the card holder's name", ShadowToast.getTextOfLatestToast());
        type(card, R.id.MageNative_name_checkout, "Sara Ahmed");
        card.findViewById(R.id.MageNative_pay_now).performClick();
        assertEquals("Please enter the card number", ShadowToast.getTextOfLatestToast());
        // Eight digits with a space are rejected as not valid; the sixteen-digit number typed next
        // passes.
        type(card, R.id.MageNative_cardNo_checkout, "4242 4242");
        card.findViewById(R.id.MageNative_pay_now).performClick();
        assertEquals("Please enter a valid card number", ShadowToast.getTextOfLatestToast());
        type(card, R.id.MageNative_cardNo_checkout, "4242 4242 4242 4242");
        // A single digit is not a valid expiry. The loop below adds to this "1" instead of
        // replacing it, so the field ends with the digits 1239.
        type(card, R.id.MageNative_expire_checkout, "1");
        card.findViewById(R.id.MageNative_pay_now).performClick();
        assertEquals("Please enter a valid expiry date", ShadowToast.getTextOfLatestToast());
        // The expiry field takes one key at a time and puts the "/" in itself.
        for (char c : "239".toCharArray()) ((TextView) card.findViewById(R.id.MageNative_expire_checkout)).append(String.valueOf(c));
        // Every field is valid now, so the payment is sent; the wait lets the payment and what
        // follows it finish.
        card.findViewById(R.id.MageNative_pay_now).performClick();
        shop.waitForApp();

        // The card payment's reference is the order id, so the order existed before the charge was
        // made.
        JsonObject payment = shop.state().list("card_payments").get(0).getAsJsonObject();
        assertEquals("Declined", payment.get("status").getAsString());
        JsonObject order = shop.state().list("orders").get(0).getAsJsonObject();
        assertEquals(order.get("id").getAsString(), payment.get("reference").getAsString());
        // A declined payment leaves the order failed and canceled, and the cart keeps its one
        // item.
        assertEquals("failed", order.get("payment_status").getAsString());
        assertEquals("canceled", order.get("status").getAsString());
        assertEquals(1, shop.state().find("carts", "id", "1").getAsJsonArray("items").size());
        assertEquals("Payment failed", ShadowToast.getTextOfLatestToast());
    }

    /** A quick second tap on Pay sends no second payment; the amount is the total in halalas, 256.03 as 25603. */
    @Test
    public void aDoubleTapOnPayChargesTheExactTotalOnce() throws Exception {
        // The special price is set before the cart is built, so both the summary and the charge
        // use it.
        shop.state().find("products", "id", "1").addProperty("special_price", 256.03);
        Ced_CheckoutPayment card = payByCard("1:38:1");

        type(card, R.id.MageNative_name_checkout, "Sara Ahmed");
        type(card, R.id.MageNative_cardNo_checkout, "4242 4242 4242 4242");
        for (char c : "1239".toCharArray()) ((TextView) card.findViewById(R.id.MageNative_expire_checkout)).append(String.valueOf(c));
        type(card, R.id.MageNative_cvv_checkout, "123");
        // touch is used instead of performClick because View.performClick runs the click listener
        // even on a disabled view. Only real touch events can show whether the first tap disabled
        // Pay.
        touch(card.findViewById(R.id.MageNative_pay_now));
        touch(card.findViewById(R.id.MageNative_pay_now));
        shop.waitForApp();

        // Exactly one payment exists after both touches and the wait.
        assertEquals(1, shop.state().list("card_payments").size());
        assertEquals("25603", shop.state().list("card_payments").get(0).getAsJsonObject().get("amount").getAsString());
    }

    @Test
    public void placesATryItFreeOrder() throws Exception {
        shop.state().find("customers", "id", "1").addProperty("is_verified", "1");
        // The try checkout goes through the try tab and Continue on the cart screen.
        Checkout_Summary summary = openSummary(true, "1:38:1");

        Screens.tap(summary.findViewById(R.id.paymentListRV), "Nothing to pay now");
        shop.waitForApp();
        summary.findViewById(R.id.place_order).performClick();
        shop.waitForApp();

        Intent next = Screens.next();
        assertEquals(Ced_ViewOrder.class.getName(), next.getComponent().getClassName());
        // The try flag reaches the order screen as the string "true", not as a boolean extra.
        assertEquals("true", next.getStringExtra("key_is_try_true"));
        JsonObject order = shop.state().list("orders").get(0).getAsJsonObject();
        assertEquals("true", order.get("is_try").getAsString());
        // The try order is stored with is_try "true" and payment status "not_required".
        assertEquals("not_required", order.get("payment_status").getAsString());
    }

    @Test
    public void noOrderWithoutAPaymentMethod() throws Exception {
        Checkout_Summary summary = openSummary(false, "1:38:1");
        // Place order is pressed with no payment row tapped, so it shows a toast and saves
        // nothing.
        summary.findViewById(R.id.place_order).performClick();
        shop.waitForApp();

        assertEquals("Please select a payment method first", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shop.state().list("orders").size());
    }

    /**
     * Sara's cart with this payment method saved on it (as ShippingPaymentMethod's
     * saveshippingpayament leaves it), then the screen that method opens, which saves the order.
     */
    private Activity saveOrderFrom(Class<? extends Activity> screen, String method) throws Exception {
        // openAddresses is used only to set up the session and the cart; the address list it
        // returns is dropped and no address is picked.
        openAddresses(shop, false, "1:38:1");
        // The method is written straight onto the cart in the shop's state.
        shop.state().find("carts", "id", "1").addProperty("payment_method", method);
        // The screen is opened directly, with the email and the payment code as extras.
        return Screens.open(shop, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("email", "sara@example.com").putExtra("paymentcode", method));
    }

    @Test
    public void aMethodWithoutAnInAppPaymentSavesTheOrderAndShowsIt() throws Exception {
        // Cash on delivery through ProceesOrder: the order is saved, its id is passed on under
        // "order_id", and the cart is emptied.
        saveOrderFrom(ProceesOrder.class, "cashondelivery");

        Intent next = Screens.next();
        assertEquals(Ced_ViewOrder.class.getName(), next.getComponent().getClassName());
        assertEquals(shop.state().list("orders").get(0).getAsJsonObject().get("id").getAsString(), next.getStringExtra("order_id"));
        assertEquals(0, shop.state().find("carts", "id", "1").getAsJsonArray("items").size());
    }

    @Test
    public void braintreeSavesTheOrderBeforeThePayment() throws Exception {
        Activity braintree = saveOrderFrom(PlaceOrderBraintree.class, "Braintree");

        // Opening the Braintree screen alone already leaves one order in the shop, and its warning
        // view is visible.
        assertEquals(1, shop.state().list("orders").size());
        assertEquals(View.VISIBLE, braintree.findViewById(R.id.warning).getVisibility());
    }

    /** After an address is added from the summary, the address list comes back without the cart; picking one goes on to the summary. */
    @Test
    public void picksAnAddressFromTheListOpenedAfterAddingOne() throws Exception {
        // Sets up Sara and her cart, then opens a second address list directly with the extras it
        // gets after an address is added: an empty old checkout response, not from the account,
        // and the try flag as the string "false".
        openAddresses(shop, false, "1:38:1");
        AddressListActivity addresses = Screens.open(shop, new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class)
                .putExtra("ishavingdownloadableonly", false).putExtra("oldCheckOutResponse", "")
                .putExtra("isFromAccount", false).putExtra("key_is_try_true", "false"));
        // Picking Riyadh from this list must still save the address on the cart and open the
        // summary.
        Screens.tap(addresses.findViewById(R.id.addressREC), "Riyadh");
        shop.waitForApp();

        assertEquals(Checkout_Summary.class.getName(), Screens.next().getComponent().getClassName());
        assertEquals("1", shop.state().find("carts", "id", "1").get("address_id").getAsString());
    }

    /** Under the cash-on-delivery limit (the summary leaves COD_DISABLE "0"), PaymentAdapter's COD row is not greyed. */
    @Test
    public void cashOnDeliveryUnderTheLimitIsNotGreyed() throws Exception {
        Checkout_Summary summary = openSummary(false, "1:38:1");
        assertEquals("0", Pref.getValue(summary, AppConstant.COD_DISABLE, ""));
        // A payment list of one hand-built cash-on-delivery row is passed to a PaymentAdapter,
        // with the summary as both of its first two arguments.
        BeanPaymentModel cod = new BeanPaymentModel();
        cod.setPaymentCode("cashondelivery");
        PaymentAdapter adapter = new PaymentAdapter(summary, summary, new ArrayList<>(Collections.singletonList(cod)), "", "", "true", "", false, "", "");
        // The row is created with a throwaway FrameLayout as its parent and bound at position 0,
        // as a RecyclerView would do.
        PaymentAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(summary), 0);
        adapter.onBindViewHolder(row, 0);

        // "Not greyed" means the option text keeps the black colour resource.
        assertEquals(summary.getResources().getColor(R.color.black), ((TextView) row.itemView.findViewById(R.id.txt_payment_option)).getCurrentTextColor());
    }

    /** A finger's tap (down and up), which a disabled view ignores. */
    private static void touch(View v) {
        // Down and up share the same time and the point (1,1) inside the view.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        // View handles ACTION_UP by posting its click, so the main looper is idled to run that
        // click before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the field and types into it. */
    public static void type(Activity a, int id, String text) {
        // Focus is requested and also set on the shadow activity, so code that asks the activity
        // for its focused view finds this field before the text changes.
        a.findViewById(id).requestFocus();
        shadowOf(a).setCurrentFocus(a.findViewById(id));
        ((TextView) a.findViewById(id)).setText(text);
    }
}
