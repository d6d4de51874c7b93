/*
 * Shows one web page inside the app. onCreate wires the back arrow, enables JavaScript and DOM
 * storage, hides the dot progress bar when a page finishes, and then loads the URL from the "link"
 * extra.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.fennetor.ourapp.R;

/**
 * Opens the web page named by the "link" extra (banners, deep links, order tracking) in a WebView;
 * the back arrow closes it.
 */
public class Ced_Weblink extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        DotProgressBar progressBar = findViewById(R.id.dot_progress_bar);
        WebView webView = findViewById(R.id.web_view);
        // These settings are applied before loadUrl, so the first page already loads with them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs for each finished page, but nothing shows the bar again, so it stays
                // hidden after the first load.
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("link"));
    }
}
