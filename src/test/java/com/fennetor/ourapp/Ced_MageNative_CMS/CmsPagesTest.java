/*
 * Checks the content pages reached from the account menu and the contact form on the account tab.
 * `fromMenu` walks from a home intent through the account tab to a named menu row and returns the
 * screen that opens. `showsPage` then compares that screen's visible text and the HTML given to
 * its web view against the server's page. The Arabic test opens the terms screen directly after
 * choosing the Arabic store. The contact test submits an empty form first, then a filled one, and
 * reads the server's `contact_requests` list.
 */
package com.fennetor.ourapp.Ced_MageNative_CMS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_AccountDashboard;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_LoginTest;
import com.fennetor.GenderSelection.model.GenderSelectionTest;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.testing.AnimationShadow;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J26: the CMS pages of the account menu, and the contact form of the account tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnimationShadow.class)
public class CmsPagesTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /** The page's text as shown, and the HTML handed to its web view, are the server's page. */
    private static void showsPage(Activity screen, int webView, String html) {
        // Tags and all whitespace are stripped from the HTML, and whitespace from the shown text.
        // For example, "<p>We sell sports shoes…</p>" compares as "Wesellsportsshoes…", so line
        // breaks and HTML spacing in the view don't matter.
        assertEquals(html.replaceAll("<[^>]+>|\\s", ""), ((TextView) screen.findViewById(R.id.htmlTV)).getText().toString().replaceAll("\\s", ""));
        // The web view must have received the HTML exactly as the server holds it, tags included.
        assertEquals(html, shadowOf((WebView) screen.findViewById(webView)).getLastLoadDataWithBaseURL().data);
    }

    /** From home, the account tab, then the named row of its menu; returns the screen it opens. */
    private Activity fromMenu(Intent home, String row) throws Exception {
        // Each call opens home afresh from the same intent, so every page is reached through the
        // full menu path.
        Screens.open(shop, home).findViewById(R.id.account_bottom_link).performClick();
        // The menu screen is whatever the account tab click started; the row is then tapped by its
        // text.
        Screens.tap(Screens.open(shop, Screens.next()).findViewById(R.id.rvMenuView), row);
        return Screens.open(shop, Screens.next());
    }

    @Test
    public void aboutFaqTermsAndPrivacyShowTheShopsPages() throws Exception {
        // Choosing English, Women and Saudi Arabia on first launch yields the home intent reused
        // for all four pages.
        Intent home = GenderSelectionTest.chooseOnFirstLaunch(shop, "English", "Women", "Saudi Arabia");
        showsPage(fromMenu(home, "About us"), R.id.about_us, "<p>We sell sports shoes and clothing across the Gulf.</p>");
        showsPage(fromMenu(home, "FAQ"), R.id.faqWebView, "<h3>How long is delivery?</h3><p>Two to five working days.</p>");
        // Terms and privacy show their page in the same `about_us` view id, while FAQ uses its own
        // web view.
        showsPage(fromMenu(home, "Terms and conditions"), R.id.about_us, "<p>Prices include VAT. Orders are confirmed by SMS.</p>");
        Activity privacy = fromMenu(home, "Privacy policy");
        showsPage(privacy, R.id.about_us, "<p>We use your data only to deliver your orders.</p>");
        // its first tab is the same page, loaded by the tab itself
        assertEquals("<p>We use your data only to deliver your orders.</p>", shadowOf((WebView) privacy.findViewById(R.id.section_label)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void theArabicStoresTermsTabShowsTheArabicPage() throws Exception {
        // Choosing the Arabic store here makes the terms tab load the Arabic page.
        GenderSelectionTest.chooseOnFirstLaunch(shop, "عربي", "نساء", "المملكة العربية السعودية");
        // opened directly: the account menu is kept in a static cache from test to test
        Activity terms = Screens.open(shop, new Intent(RuntimeEnvironment.getApplication(), Ced_Terms_n_Conditions.class));
        assertEquals("<p>الأسعار تشمل ضريبة القيمة المضافة. يتم تأكيد الطلبات برسالة نصية.</p>", shadowOf((WebView) terms.findViewById(R.id.section_label)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void contactFormCatchesEmptyFieldsThenSendsTheMessage() throws Exception {
        Ced_AccountDashboard account = Ced_LoginTest.dashboard(shop);
        // Opens the contact form on the account tab, then submits it while every field is empty.
        Screens.tapShown(account, R.id.connectWithUsRL);
        Screens.tapShown(account, R.id.txtSubmit);
        // The first empty field checked is the name, and nothing reaches the server.
        assertEquals("Please enter name", ShadowToast.getTextOfLatestToast());
        assertTrue(shop.state().list("contact_requests").isEmpty());

        ((EditText) account.findViewById(R.id.edtName)).setText("Layla");
        ((EditText) account.findViewById(R.id.edtEmail)).setText("layla@example.com");
        ((EditText) account.findViewById(R.id.edtContactNo)).setText("598765432");
        ((EditText) account.findViewById(R.id.edtmind)).setText("Where is my parcel?");
        // With all four fields filled, the form is sent.
        account.findViewById(R.id.txtSubmit).performClick();
        shop.waitForApp();
        // The message is stored on the server's first contact request as `reason_text`.
        assertEquals("Where is my parcel?", shop.state().list("contact_requests").get(0).getAsJsonObject().get("reason_text").getAsString());
    }
}
