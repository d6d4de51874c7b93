/*
 * Opens the scanner screen, checks that it starts the ZXing scan action for a result, and feeds
 * back an EAN-13 code as if the scanner app had returned it. The product screen that this starts
 * is then opened and checked: a barcode stored on a product shows that product, and an unknown
 * code shows a toast and closes the screen.
 */
package com.fennetor.ourapp.Ced_MageNative_Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NewProductView;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J29: the scanner screen asks the barcode scanner for a code, and a product barcode opens it. */
@RunWith(RobolectricTestRunner.class)
public class Ced_ScannerTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /** Opens the scanner screen, which asks the scanner app for a code, and returns this EAN-13. */
    private Ced_NewProductView scan(String ean) throws Exception {
        Ced_Scanner scanner = Screens.open(shop, new Intent(RuntimeEnvironment.getApplication(), Ced_Scanner.class));
        // Captures the pending start-for-result so its intent can be handed back with the result
        // below.
        ShadowActivity.IntentForResult scan = shadowOf(scanner).peekNextStartedActivityForResult();
        // Consumes the started activity from the queue, so the next call to Screens.next() returns
        // the screen started after the scan.
        assertEquals("com.google.zxing.client.android.SCAN", Screens.next().getAction());
        // Sends RESULT_OK with the two extras a ZXing scan returns, holding the code and its
        // format.
        shadowOf(scanner).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", ean).putExtra("SCAN_RESULT_FORMAT", "EAN_13"));
        return Screens.open(shop, Screens.next());
    }

    @Test
    public void aScannedBarcodeOpensThatProduct() throws Exception {
        // Takes the barcode from the product with id "6" in the server state, so the test follows
        // the data rather than a fixed code.
        Ced_NewProductView product = scan(shop.state().find("products", "id", "6").get("ean").getAsString());

        assertEquals("Revolution 7", ((TextView) product.findViewById(R.id.productNameTV)).getText().toString());
    }

    @Test
    public void anUnknownBarcodeFindsNothing() throws Exception {
        // A code that no product in the server state carries.
        Ced_NewProductView product = scan("4000000000006");

        assertEquals("No result found", ShadowToast.getTextOfLatestToast());
        // Besides the toast, the product screen finishes itself instead of staying on screen
        // empty.
        assertTrue(product.isFinishing());
    }
}
