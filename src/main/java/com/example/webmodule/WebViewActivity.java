/*
 * Shows a checkout page in a WebView and reports the outcome to the caller as an activity result.
 * onCreate reads the page address and an optional logo from the launching intent, then sets up the
 * view. It watches every URL the page navigates to, and a URL whose last path segment is success,
 * failure or cancel shows a toast and closes the activity. Success returns result code 22, and
 * leaving through back returns 23.
 */
package com.example.webmodule;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

public class WebViewActivity extends AppCompatActivity {
    WebView myWebView;
    ProgressBar progressBar;
    ImageView iv_back, iv_logo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        String urls = getIntent().getStringExtra("urls");
        String logo = getIntent().getStringExtra("logo");
        myWebView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);
        iv_back = findViewById(R.id.iv_back);
        iv_logo = findViewById(R.id.iv_logo);
        // With no logo extra, Glide is never called and the image view keeps its layout default.
        if (logo != null){
            Glide.with(this).load(logo).into(iv_logo);

        }
        // The spinner stays visible until a page finishes loading.
        progressBar.setVisibility(View.VISIBLE);

        myWebView.clearCache(true);
        myWebView.getSettings().setLoadWithOverviewMode(true);
        myWebView.getSettings().setUseWideViewPort(true);
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                Log.v("ddddd", "changed "+ url + isReload);
                // Only the last path segment decides, so these words in a query (such as a return
                // address) or inside another path name do not end the checkout.
                String page = Uri.parse(url).getLastPathSegment();
                if ("success".equals(page)) {
                    Toast.makeText(getApplicationContext(), "Successfully placed your order", Toast.LENGTH_LONG).show();
                    setResult(22);
                    finish();
                } else if ("failure".equals(page)) {
                    Toast.makeText(getApplicationContext(), "Order failed", Toast.LENGTH_LONG).show();
                    finish();
                } else if ("cancel".equals(page)) {
                    Toast.makeText(getApplicationContext(), "You canceled your order", Toast.LENGTH_LONG).show();
                    finish();
                }
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);

                super.onPageFinished(view, url);
            }
        });
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setDomStorageEnabled(true);
        myWebView.getSettings().setAllowFileAccess(false);
        myWebView.getSettings().setAllowContentAccess(false);

        myWebView.setInitialScale(1);
        myWebView.setLongClickable(false);
        myWebView.setHapticFeedbackEnabled(false);

        myWebView.loadUrl(urls);
        // The toolbar arrow goes through onBackPressed, so it also returns code 23.
        iv_back.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    @Override
    public void onBackPressed() {
        // The code is set before the superclass call so that it is recorded before the activity
        // finishes.
        setResult(23);
        super.onBackPressed();
    }
}
