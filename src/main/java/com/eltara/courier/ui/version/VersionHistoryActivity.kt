/*
 * Shows a list of versions, filled by the view model, next to a WebView that displays the page of
 * the selected entry. onCreate sets up the top bar, the list, the WebView and the observers, then
 * starts the first fetch. The status view's retry button repeats that fetch. Load status switches
 * the status view between loading and error. Each new list fills the adapter, selects the first
 * row and loads its URL. Tapping another row moves the highlight and loads that row's page, while
 * a progress bar follows the load and fades out when it finishes.
 */
package com.eltara.courier.ui.version

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.LinearLayoutManager
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.databinding.ActivityVersionHistoryBinding

class VersionHistoryActivity : BaseViewBindingActivity<ActivityVersionHistoryBinding>() {

    companion object {
        fun newIntent(context: Context) = Intent(context, VersionHistoryActivity::class.java)
    }

    private val adapter by lazy {
        VersionHistoryAdapter()
    }

    private lateinit var viewModel: VersionHistoryViewModel

    override fun createViewBinding(): ActivityVersionHistoryBinding {
        return ActivityVersionHistoryBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be assigned before the observers and the retry listener below use it; reading the
        // lateinit field earlier would throw.
        viewModel = getViewModel(VersionHistoryViewModel::class.java)
        initTopBar()
        initRecyclerView()
        initWebView()
        registerObservers()
        viewBind.versionHistoryStatusView.setOnRetryClickListener {
            viewModel.fetchVersionHistory()
        }
        //加载版本历史数据
        viewModel.fetchVersionHistory()
    }

    private fun initTopBar() {
        viewBind.topBar.setTitle("版本更新日志")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun initRecyclerView() {
        viewBind.rvVersionList.layoutManager = LinearLayoutManager(this)
        viewBind.rvVersionList.adapter = adapter
        // A position with no item returns early. setSelectedIndex returns false for the row that
        // is already selected, so tapping the current row again does not reload its page.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            if (adapter.setSelectedIndex(position)) {
                loadUrl(item.versionUrl)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        val webSetting = viewBind.webView.settings
        webSetting.javaScriptEnabled = true
        webSetting.domStorageEnabled = true
        // Wide viewport with overview mode fits the page to the screen width; pinch zoom stays on
        // but the on-screen zoom buttons are hidden.
        webSetting.useWideViewPort = true
        webSetting.loadWithOverviewMode = true
        webSetting.setSupportZoom(true)
        webSetting.builtInZoomControls = true
        webSetting.displayZoomControls = false
        webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        viewBind.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // Clearing history after every finished page keeps pages from earlier version taps
                // out of the WebView's back list.
                view.clearHistory()
                hideProgressBar()
            }
        }

        viewBind.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                viewBind.webProgressBar.apply {
                    // Below 100 the bar is shown, and its alpha is reset only when it was hidden.
                    // At 100 the fade starts, so the fade may start both here and in
                    // onPageFinished for the same page.
                    if (newProgress < 100) {
                        if (visibility != View.VISIBLE) {
                            alpha = 1f
                            visibility = View.VISIBLE
                        }
                        progress = newProgress
                    } else {
                        hideProgressBar()
                    }
                }
            }
        }
    }

    private fun hideProgressBar() {
        // Fades out over 300 ms, then hides the bar and restores alpha 1 and progress 0, so the
        // next load starts the bar from a reset state.
        viewBind.webProgressBar.animate()
            .alpha(0f)
            .setDuration(300)
            .withEndAction {
                viewBind.webProgressBar.visibility = View.GONE
                viewBind.webProgressBar.alpha = 1f
                viewBind.webProgressBar.progress = 0
            }
            .start()
    }

    private fun registerObservers() {
        viewModel.eventLoadStatus.observe(this, EventObserver {
            // Only RUNNING and FAILED change the status view; a successful load is shown by the
            // list observer calling showContent.
            when (it) {
                Status.RUNNING -> {
                    viewBind.versionHistoryStatusView.showLoading()
                }
                Status.FAILED -> {
                    viewBind.versionHistoryStatusView.showError()
                }
                else -> {
                }
            }
        })

        viewModel.versionList.observe(this, NoNullObserver {
            // An empty list shows the empty state and leaves the adapter's old rows unchanged.
            if (it.isEmpty()) {
                viewBind.versionHistoryStatusView.showEmpty()
                return@NoNullObserver
            }
            adapter.replaceData(it)
            viewBind.versionHistoryStatusView.showContent()
            // If row 0 was already selected, this returns false and does not redraw. The URL is
            // loaded directly below anyway, so the first page loads in both cases.
            adapter.setSelectedIndex(0)
            loadUrl(it.firstOrNull()?.versionUrl)
        })
    }

    private fun loadUrl(url: String?) {
        if (url.isNullOrBlank()) return
        viewBind.webProgressBar.apply {
            // Cancelling the fade stops its end action from hiding the bar after this new load has
            // shown it again.
            animate().cancel()
            alpha = 1f
            progress = 0
            visibility = View.VISIBLE
        }
        viewBind.webView.loadUrl(url)
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onResume() {
        super.onResume()
        viewBind.webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Passing pause and resume on to the WebView lets it pause animations and similar work
        // while the activity is in the background.
        viewBind.webView.onPause()
    }

    override fun onDestroy() {
        viewBind.webView.destroy()
        super.onDestroy()
    }

}
