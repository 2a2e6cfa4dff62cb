/*
 * Shows a protocol page in a WebView and lets the user agree or reject it, returning RESULT_OK to
 * the starting activity only on agreement. A WebViewClient tracks each load. A main-frame error
 * sets hasReceivedError, and onPageFinished then shows either the error view or the page with its
 * bottom bar. Tapping the error view reloads the page, which restarts the cycle through
 * onPageStarted.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.inVisible
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.widget.Toolbar

class CompanyProtocolActivity : BaseAppCompatActivity() {

    companion object {
        /**
         * The URL is stored under "extra_data", the same key onCreate reads it from.
         */
        fun newIntent(context: Context, protoUrl: String): Intent {
            return Intent(context, CompanyProtocolActivity::class.java)
                    .putExtra("extra_data", protoUrl)
        }
    }

    // Set when loading fails; checked and reset once the page finishes
    private var hasReceivedError = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dispatch_company_protocol_activity)

        findViewById<Toolbar>(R.id.toolbar).leftView.setOnClickListener { onBackPressed() }

        // This is null if the activity is started without the extra.
        val protoUrl = intent.getStringExtra("extra_data")

        findViewById<WebView>(R.id.webView).loadUrl(protoUrl)

        findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Only main-frame failures count, so a page whose images or scripts fail to load
                // is still shown.
                if (request?.isForMainFrame == true) hasReceivedError = true
            }

            // Every load start shows the loading view and hides any earlier error.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                findViewById<View>(R.id.loadingView).visible()
                findViewById<View>(R.id.errorView).gone()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The flag is cleared here so that a later reload that succeeds shows the page
                // instead of the error view.
                if (hasReceivedError) {
                    hasReceivedError = false
                    findViewById<View>(R.id.errorView).visible()
                    findViewById<View>(R.id.loadingView).gone()
                    // On failure the agree and reject bar is hidden, so the user cannot agree to a
                    // page that never loaded.
                    findViewById<LinearLayout>(R.id.layoutBottom).gone()
                    findViewById<WebView>(R.id.webView).inVisible()
                } else {
                    findViewById<View>(R.id.loadingView).gone()
                    findViewById<View>(R.id.errorView).gone()
                    findViewById<LinearLayout>(R.id.layoutBottom).visible()
                    findViewById<WebView>(R.id.webView).visible()
                }
            }
        }

        // Tapping the error view retries the load.
        findViewById<View>(R.id.errorView).setOnClickListener { retry() }

        // Reject leaves through the back path without setting RESULT_OK.
        findViewById<TextView>(R.id.tvReject).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tvAgree).setOnClickListener {
            // Agreement is the only path that sets RESULT_OK before finishing.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * reload repeats the current page load, passing again through onPageStarted and
     * onPageFinished.
     */
    private fun retry() {
        findViewById<WebView>(R.id.webView).reload()
    }
}
