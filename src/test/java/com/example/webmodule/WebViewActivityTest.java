/*
 * Drives WebViewActivity under Robolectric. open puts the page URL in the "urls" extra and runs
 * the activity through setup. The tests then either read the shadow WebView's last loaded URL or
 * hand URLs straight to its WebViewClient's doUpdateVisitedHistory, and check whether the activity
 * finishes.
 */
package com.example.webmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.fennetor.ourapp.testing.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * The page the activity is opened on; appending "/success" to it forms the URL that must close
     * it.
     */
    private static final String PAGE = "https://shop.example/cs/rtn";
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    private WebViewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("urls", PAGE);
        // setup() takes the activity through create, start and resume, so the page has been loaded
        // by the time open returns.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void loadsThePageItIsGiven() {
        WebView webView = open().findViewById(R.id.web_view);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aSuccessUrlClosesWithResult22() {
        WebViewActivity activity = open();
        WebView webView = activity.findViewById(R.id.web_view);
        // Calls the client the way a navigation would, without loading anything.
        shadowOf(webView).getWebViewClient().doUpdateVisitedHistory(webView, PAGE + "/success", false);
        assertTrue(activity.isFinishing());
        // Finishing alone is not enough; the result code must also be 22 and the success toast
        // must have been shown.
        assertEquals(22, shadowOf(activity).getResultCode());
        assertEquals("Successfully placed your order", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theWordsInAQueryOrAPathNameDoNotCloseThePage() {
        WebViewActivity activity = open();
        WebView webView = activity.findViewById(R.id.web_view);
        // Here success and cancel appear only URL-encoded inside query values, and in the next URL
        // success is only the start of a longer path segment; neither may close the page.
        shadowOf(webView).getWebViewClient().doUpdateVisitedHistory(webView,
                "https://shop.example/checkout/pay?success_url=https%3A%2F%2Fshop.example%2Fsuccess&cancel_url=https%3A%2F%2Fshop.example%2Fcancel", false);
        shadowOf(webView).getWebViewClient().doUpdateVisitedHistory(webView, "https://shop.example/cs/success-stories", false);
        // This is checked once after both URLs, so a finish caused by either one fails the test.
        assertFalse(activity.isFinishing());
    }
}
