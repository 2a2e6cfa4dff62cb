/*
 * Shows a share code and its QR image, fetched through BrandShareService, inside a fragment hosted
 * by BrandShareCodeActivity. The host activity supplies three values: whether sharing is enabled,
 * whether price sharing is allowed, and a company code. When sharing is enabled, initView loads a
 * code at once. Later codes come from the buttons, the checkbox or a five-minute timer that runs
 * only while the fragment is resumed. The helpers showLoading, showSuccess and showError switch
 * the same four views between states, so they need viewBind to exist, and it exists only when
 * sharing is enabled.
 */
package com.eltara.courier.brand

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.inVisible
import com.eltara.courier.base.ext.isVisible
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.CacheViewFragment
import com.eltara.courier.base.widget.EmptyView
import com.eltara.courier.brand.service.BrandShareService
import com.eltara.courier.brand.service.ShareCode
import com.eltara.courier.databinding.BrandShareEleCodeBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class EleBillCodeFragment : CacheViewFragment() {

    companion object {
        fun newInstance(): EleBillCodeFragment {
            return EleBillCodeFragment().apply { arguments = Bundle() }
        }
    }
    private lateinit var viewBind: BrandShareEleCodeBinding
    /**
     * Only reCreateRunnable is ever posted, and onResume always removes it before posting again,
     * so at most one regeneration is pending at any time.
     */
    private val handler = Handler()
    private val reCreateRunnable = Runnable {
        createShareCode()
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so retries can still start.
     * The Main dispatcher makes view updates after each suspending call run on the main thread.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private fun isEnableShare(): Boolean {
        // Sharing defaults to enabled when the host is not a BrandShareCodeActivity, while price
        // sharing defaults to disabled.
        return (activity as? BrandShareCodeActivity)?.enableShareEleBill ?: true
    }
    private fun isEnableSharePriceTable(): Boolean {
        return (activity as? BrandShareCodeActivity)?.enableSharePrice ?: false
    }
    override fun getLayoutResId(): Int {
        return 0
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // viewBind is assigned only in this branch. initView repeats the same check, so no view
        // code touches the lateinit field when sharing is disabled.
        return if (isEnableShare()) {
            viewBind = BrandShareEleCodeBinding.inflate(inflater, container, false)
            viewBind.root
        } else {
            EmptyView(context!!).apply {
                show(R.drawable.kd100_error, "无法发起共享","您尚未添加电子面单或添加了别人的共享电子面单", null, null)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Clearing first stops repeated resumes from stacking timers. 5 * 60 * 1000 = 300000 ms,
        // restarted in full on every resume while sharing is enabled.
        handler.removeCallbacks(reCreateRunnable)
        // Regenerate the share code after five minutes
        if (isEnableShare()) handler.postDelayed(reCreateRunnable, 5 * 60 * 1000L)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(reCreateRunnable)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        if (isEnableShare()) {
            loadShareCode()
            viewBind.btnCreateCode.setOnClickListener {
                reCreateCode()
            }
            // Toggling the checkbox requests a new code, so the code always matches the current
            // price setting.
            viewBind.cbSelect.setOnClickListener {
                reCreateCode()
            }
            if(!isEnableSharePriceTable()){
                viewBind.cbSelect.gone()
            }else{
                viewBind.cbSelect.visible()
            }
        }

    }

    private fun reCreateCode() {
        // This cancels the pending timer but does not reschedule it. The next five-minute cycle
        // starts only at the next onResume.
        handler.removeCallbacks(reCreateRunnable)
        createShareCode()
    }

    private fun getComCode(): String {
        // Falls back to an empty string when the host is not a BrandShareCodeActivity.
        return (activity as? BrandShareCodeActivity)?.comCode ?: ""

    }

    private fun syncPrice():Boolean{
        // Returns true only when the checkbox is both visible and checked. When price sharing is
        // disabled the box is hidden, so 0 is sent even if it is checked.
        return viewBind.cbSelect?.isVisible()==true && viewBind.cbSelect.isChecked
    }

    private fun showLoading(tip: String) {
        viewBind.loadingView.visible()
        viewBind.tvLoadingTip.text = tip
        viewBind.qrCodeView.gone()
        viewBind.tvShareCode.inVisible()
    }

    private fun showSuccess(shareCode: ShareCode) {
        viewBind.loadingView.gone()
        viewBind.tvLoadingTip.gone()
        viewBind.qrCodeView.visible()
        viewBind.qrCodeView.setContent(shareCode.qrCode)
        viewBind.tvShareCode.visible()
        viewBind.tvShareCode.text = "电子面单共享编码:${shareCode.code}"
    }

    private fun showError(tip: String, retry: (() -> Unit)? = null) {
        viewBind.loadingView.gone()
        viewBind.tvLoadingTip.visible()
        viewBind.tvLoadingTip.text = tip
        viewBind.qrCodeView.gone()
        viewBind.tvShareCode.inVisible()
        // With a null retry, tapping the tip does nothing.
        viewBind.tvLoadingTip.setOnClickListener {
            retry?.invoke()
        }
    }

    private fun loadShareCode() {
        // Errors thrown by the service call land in this handler. The retry it sets up launches
        // the same load again, and each retry replaces the previous click listener.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError("加载失败,点击刷新") { loadShareCode() }
            defaultHandle(throwable)
        }) {
            showLoading("加载中...")
            val shareCode = BrandShareService.createEleBillShareCode(getComCode(),if(syncPrice()) 1 else 0)
            showSuccess(shareCode)
        }

    }

    private fun createShareCode() {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError("生成失败,点击重试") { createShareCode() }
            defaultHandle(throwable)
        }) {
            showLoading("正在生成二维码...")
            // Same request as loadShareCode, plus a trailing argument of 1.
            val shareCode = BrandShareService.createEleBillShareCode(getComCode(),if(syncPrice()) 1 else 0,1)
            showSuccess(shareCode)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops running requests before they reach destroyed views. A
        // cancelled scope accepts no new launches.
        uiScope.cancel()
    }


}
