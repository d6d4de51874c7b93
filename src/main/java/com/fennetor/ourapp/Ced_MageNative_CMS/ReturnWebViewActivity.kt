/*
 * Shows a return-order page in a WebView: it reads an address from the launching intent, sets up
 * the WebView and loads that address, showing a dot progress bar until a page finishes. onCreate
 * must run setUpView before setWebView, since setUpView fills url and setWebView loads it. The
 * back arrow's rotation follows the layout direction of the default locale.
 */
package com.fennetor.ourapp.Ced_MageNative_CMS

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.github.silvestrpredko.dotprogressbar.DotProgressBar
import com.fennetor.ourapp.R
import com.fennetor.ourapp.util.Util
import java.util.Locale

class ReturnWebViewActivity : AppCompatActivity() {
    /**
     * Stays empty until setUpView reads the "WEBSITE_ADDRESS" extra, and a missing extra or intent
     * leaves it empty.
     */
    var url: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        setUpView()
        setWebView()
    }


    private fun setUpView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // In left-to-right layouts localeRotation is 180, so 180 - 180 = 0; in right-to-left
        // layouts it is 0, so the arrow turns 180 degrees.
        findViewById<ImageView>(R.id.iv_back).rotation = 180f - localeRotation

        url = intent?.getStringExtra("WEBSITE_ADDRESS") ?: ""
        findViewById<DotProgressBar>(R.id.dot_progress_bar).visibility = View.VISIBLE

        findViewById<TextView>(R.id.tv_return).text = Util.setLabel(applicationContext, getString(R.string.return_order), "return_order")
    }

    private fun setWebView() {
        if (url.isEmpty()) {
            finish()
            return
        }
        findViewById<WebView>(R.id.web_view).apply {
            clearCache(true)
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = true
            settings.allowContentAccess = true
            // A 1 percent starting scale, together with the wide viewport and overview mode, opens
            // the page zoomed out to fit its width.
            setInitialScale(1)
            webViewClient = (object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // The progress bar is hidden after every finished page, including later
                    // navigations, and nothing shows it again.
                    this@ReturnWebViewActivity.findViewById<DotProgressBar>(R.id.dot_progress_bar).visibility = View.GONE
                    super.onPageFinished(view, url)
                }
            })
            isLongClickable = false
            isHapticFeedbackEnabled = false
            // Returning true consumes each long press, so the WebView shows no selection or
            // context menu.
            setOnLongClickListener { return@setOnLongClickListener true }
            // The activity's url, not the WebView's own url property
            loadUrl(this@ReturnWebViewActivity.url)
        }
    }

    val isRTL: Boolean
        get() = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

    val localeRotation: Float
        get() = if (isRTL) 0f else 180f

}
