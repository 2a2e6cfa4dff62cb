/*
 * Shows an agreement page from a URL passed in the launching intent and reports acceptance to the
 * caller through the activity result. newIntent builds that intent, and onCreate reads the URL,
 * starts loading and installs a WebViewClient that switches between the loading, error and content
 * views. The client keeps one piece of state, a flag set by main-frame errors, which
 * onPageFinished reads and clears. Agree sets RESULT_OK and finishes, while reject just goes back
 * without setting a result.
 */
package com.eltara.courier.newcourier.module

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.inVisible
import com.eltara.courier.base.ext.visible
import com.eltara.courier.databinding.ProtocolUrlActivityBinding

/**
 * 显示协议 url
 */
class ProtocolUrlActivity : BaseViewBindingActivity<ProtocolUrlActivityBinding>() {

    override fun createViewBinding() = ProtocolUrlActivityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 返回
        viewBind.toolbar.leftView.setOnClickListener { onBackPressed() }

        // A missing URL loads nothing, and the views stay as the layout defines them.
        val protoUrl: String? = intent.getStringExtra(EXTRA_DATA)
        if (protoUrl != null) {
            viewBind.webView.loadUrl(protoUrl)
        }

        /**
         * 如果 url 加载过程中 发生报错，就走加载失败页面。
         */
        viewBind.webView.webViewClient = object : WebViewClient() {

            // Set by a failed main-frame request during a load and reset when that load finishes, so each
            // finish reflects only its own load.
            private var hasReceivedError: Boolean = false

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?,
            ) {
                super.onReceivedError(view, request, error)
                // Failed subresources such as images are ignored, so only a failure of the page
                // itself shows the error view.
                if (request?.isForMainFrame == true) {
                    hasReceivedError = true
                }
            }

            // Each new load, including a reload from retry, hides any earlier error view behind
            // the loading view.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                viewBind.loadingView.root.visible()
                viewBind.errorView.root.gone()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Clearing the flag here means a later successful reload is not shown as failed.
                if (hasReceivedError) {
                    hasReceivedError = false
                    viewBind.errorView.root.visible()
                    viewBind.loadingView.root.gone()

                    // The bottom layout and the page stay hidden while the error view is showing.
                    viewBind.layoutBottom.gone()
                    viewBind.webView.inVisible()
                } else {
                    viewBind.loadingView.root.gone()
                    viewBind.errorView.root.gone()

                    viewBind.layoutBottom.visible()
                    viewBind.webView.visible()
                }
            }
        }
        // Tapping the error view reloads the current page, which runs onPageStarted again and
        // restarts the cycle.
        viewBind.errorView.root.setOnClickListener { retry() }

        /**
         * 不同意
         */
        viewBind.tvReject.setOnClickListener {
            onBackPressed()
        }

        /**
         * 同意
         */
        viewBind.tvAgree.setOnClickListener {
            // RESULT_OK with no data is the only sign of acceptance that the caller receives.
            setResult(RESULT_OK)
            finish()
        }

    }

    private fun retry() {
        viewBind.webView.reload()
    }


    @AopKeep
    override fun onResume() {
        super.onResume()
    }

    companion object {

        /**
         * Intent key written by newIntent and read in onCreate.
         */
        private const val EXTRA_DATA = "extra_data"

        /**
         * A null URL is stored as a null extra, which onCreate treats as nothing to load.
         */
        fun newIntent(context: Context?, protoUrl: String?) =
            Intent(context, ProtocolUrlActivity::class.java)
                .putExtra(EXTRA_DATA, protoUrl)

    }
}
