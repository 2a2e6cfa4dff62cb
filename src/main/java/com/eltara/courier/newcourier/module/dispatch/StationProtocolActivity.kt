/*
 * Shows a remote HTML page in a WebView as either a data-sync notice or a timeliness-and-protocol
 * agreement, chosen by the action extra. newIntent packs the action and company code into the
 * intent, and onCreate reads both before initView sets up the top bar, confirm button, status view
 * and WebView. In protocol mode the company code is added to the page URL, and confirming returns
 * RESULT_OK to the caller. In tip mode confirming just goes back. The status view moves between
 * loading, content and error as the WebViewClient callbacks fire, and its retry button reloads the
 * page.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.databinding.ActivityStationProtocolBinding

class StationProtocolActivity : BaseViewBindingActivity<ActivityStationProtocolBinding>() {
    private lateinit var viewModel: CompanyViewModel
    /**
     * Empty when the extra is missing, which matches neither action, so the layout's default title
     * and button text stay and the confirm button does nothing.
     */
    private var skipAction: String = ""
    private var skipComCode: String = ""

    /**
     * Declared var because protocol mode appends a query string to it in initView.
     */
    private var protoUrl = "https://m.courier.example/h5activities/sendsync_protocol/index.html"
    override fun createViewBinding(): ActivityStationProtocolBinding {
        return ActivityStationProtocolBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(CompanyViewModel::class.java)
        // Missing extras become empty strings, so the action checks below never see null.
        skipAction = intent.getStringExtra("extra_action") ?: ""
        skipComCode = intent.getStringExtra("comcode") ?: ""
        initView()
    }

    private fun initView() {
        if (skipAction == ACTION_TIP) {
            viewBind.topBar.setTitle("数据同步说明")
            viewBind.stationProtocolBtConfirm.text = "我已知晓"
        } else if (skipAction == ACTION_PROTOCOL) {
            viewBind.topBar.setTitle("时效与协议")
            viewBind.stationProtocolBtConfirm.text = "同意时效要求及协议"
            // The company code is appended as is. For example, "abc" gives
            // "...index.html?coms=abc", and a missing code gives "...index.html?coms=".
            protoUrl = "$protoUrl?coms=$skipComCode"
        }
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
        viewBind.stationProtocolStatusView.setOnRetryClickListener {
            retry()
        }
        viewBind.stationProtocolBtConfirm.setChangeAlphaWhenPress(true)
        // Only protocol mode reports a result. Tip mode just goes back, and any other action
        // ignores the tap.
        viewBind.stationProtocolBtConfirm.setOnClickListener {
            if (skipAction == ACTION_TIP) {
                onBackPressed()
            } else if (skipAction == ACTION_PROTOCOL) {
                // RESULT_OK is set only here, so leaving by the back arrow or system back returns
                // Android's default RESULT_CANCELED to a caller waiting for a result.
                setResult(RESULT_OK)
                finish()
            }
        }
        viewBind.webView.apply {
            val webSettings = settings
            requestFocusFromTouch()
            webSettings.javaScriptEnabled = true
            webSettings.pluginState = WebSettings.PluginState.ON
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            webSettings.domStorageEnabled = true
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            webSettings.setSupportZoom(true)
            //设置内置的缩放控件
            webSettings.builtInZoomControls = true
            webSettings.displayZoomControls = false
            //设置布局算法,单栏模式,让页面适应手机尺寸
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            webSettings.supportMultipleWindows()
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            //设置允许访问文件数据 
            webSettings.allowFileAccess = true
            //设置开启获取焦点
            webSettings.setNeedInitialFocus(true)
            //设置允许js开启窗口
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            //支持自动加载图片
            webSettings.loadsImagesAutomatically = true
            //设置编码格式 
            webSettings.defaultTextEncodingName = "utf-8"
        }
        viewBind.webView.loadUrl(protoUrl)
        viewBind.webView.webViewClient = object : WebViewClient() {
            // Set only when the main frame request fails; subresource failures are ignored.
            // onPageFinished reads and clears it, so a failed page load is shown as an error.
            private var hasReceivedError = false
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                if (request?.isForMainFrame == true) {
                    hasReceivedError = true
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Runs on every load, including reloads from retry, so the error or content view
                // is replaced by the loading view until onPageFinished decides again.
                viewBind.stationProtocolStatusView.showLoading()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (hasReceivedError) {
                    hasReceivedError = false
                    viewBind.stationProtocolStatusView.showError()
                } else {
                    viewBind.stationProtocolStatusView.showContent()
                }
            }
        }
    }

    private fun retry() {
        // Reloads the current URL, which already carries the coms query in protocol mode, so no
        // setup is repeated.
        viewBind.webView.reload()
    }


    companion object {
        const val ACTION_TIP = "ACTION_TIP"
        const val ACTION_PROTOCOL = "ACTION_PROTOCOL"

        /**
         * comCode defaults to null. It is stored as a null extra and read back as an empty string
         * in onCreate, so only ACTION_PROTOCOL callers need to pass it.
         */
        fun newIntent(context: Context?, action: String, comCode: String? = null): Intent =
            Intent(context, StationProtocolActivity::class.java).putExtra("extra_action", action)
                .putExtra("comcode", comCode)
    }
}
