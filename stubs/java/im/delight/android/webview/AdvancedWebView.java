/* Stand-in for im.delight.android:android-advancedwebview (not served here): only the members this app calls. */
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * WebView that reports its page events to one Listener, set with setListener. Page start, finish
 * and main-frame load errors come from a WebViewClient installed by setListener (a later
 * setWebViewClient replaces it, and with it those three reports). Downloads are reported instead
 * of started, and links with a scheme other than http, https, about or data (tel:, mailto:, intent:,
 * ...) are reported as external page requests instead of being loaded.
 */
public class AdvancedWebView extends WebView {

    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType,
                                 long contentLength, String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);
    }

    /** Schemes the WebView shows itself; any other link is an external page request. */
    private static final Set<String> IN_PAGE_SCHEMES = new HashSet<>(Arrays.asList("http", "https", "about", "data"));

    private Listener listener;
    /** Reports stop once this activity is gone or finishing. */
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public AdvancedWebView(Context context) {
        super(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Activity activity, Listener listener) {
        this.activity = new WeakReference<>(activity);
        this.listener = listener;
        setWebViewClient(new ReportingClient());
        setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            if (canReport()) {
                String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
                listener.onDownloadRequested(url, fileName, mimeType, contentLength,
                        contentDisposition, userAgent);
            }
        });
    }

    private boolean canReport() {
        Activity host = activity.get();
        return listener != null && host != null && !host.isFinishing();
    }

    private class ReportingClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (canReport()) {
                listener.onPageStarted(url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (canReport()) {
                listener.onPageFinished(url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only a failed page counts; a missing image or script on a page does not.
            if (request.isForMainFrame() && canReport()) {
                listener.onPageError(error.getErrorCode(), String.valueOf(error.getDescription()),
                        request.getUrl().toString());
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri url = request.getUrl();
            String scheme = url.getScheme();
            if (scheme == null || IN_PAGE_SCHEMES.contains(scheme.toLowerCase(Locale.ROOT))) {
                return false; // the WebView loads it
            }
            if (canReport()) {
                listener.onExternalPageRequest(url.toString());
            }
            return true;
        }
    }
}
