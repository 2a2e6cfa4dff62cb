/*
 * Shows a price-table share code as a QR image plus text, fetched through BrandShareService, or an
 * EmptyView when the hosting activity turns price sharing off. createView decides which of the two
 * views exists. initView then starts the first load and wires the regenerate button. Both requests
 * run in a main-thread coroutine scope that onDestroy cancels. The loading, success and error
 * states toggle the same four views, so each show method sets every one of them.
 */
package com.eltara.courier.brand

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.inVisible
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.CacheViewFragment
import com.eltara.courier.base.widget.EmptyView
import com.eltara.courier.brand.service.BrandShareService
import com.eltara.courier.brand.service.ShareCode
import com.eltara.courier.databinding.BrandSharePriceCodeBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PriceCodeFragment : CacheViewFragment() {
    private lateinit var viewBind: BrandSharePriceCodeBinding
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later retries and
     * regenerations can still start.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    companion object {
        fun newInstance(): PriceCodeFragment {
            val args = Bundle()
            val fragment = PriceCodeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Returns 0 because createView builds the view itself, from the binding or from an EmptyView.
     */
    override fun getLayoutResId(): Int {
        return 0
    }

    /**
     * Falls back to true when the fragment is not hosted by BrandShareCodeActivity.
     */
    private val isEnableShare: Boolean
        get() = (activity as? BrandShareCodeActivity)?.enableSharePrice
            ?: true

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // viewBind is initialized only on this branch, so code that touches it must run only when
        // isEnableShare is true, which initView checks before loading.
        if (isEnableShare) {
            viewBind = BrandSharePriceCodeBinding.inflate(inflater, container, false)
            return viewBind.root
        }
        return EmptyView(requireContext()).apply {
           show(
                R.drawable.kd100_error, "无法发起共享", "您尚未添加价格表或添加了别人的共享价格表", null, null
            )
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        if (isEnableShare) {
            loadShareCode()
            viewBind.btnCreateCode.setOnClickListener {
                reCreateCode()
            }
        }
    }

    /**
     * Regenerating invalidates the old QR code, so a confirmation dialog guards it, and only its
     * positive button calls createShareCode.
     */
    private fun reCreateCode() {
        context?.showAlert(
            title = "提示",
            content = "重新生成二维码将使原二维码失效,好友无法通过原二维码添加,是否继续",
            "取消", positiveText = "重新生成", onPositive = {
                createShareCode()
            })
    }

    /**
     * Yields an empty string when the activity is not BrandShareCodeActivity or its comCode is
     * null.
     */
    private fun getComCode(): String {
        (activity as? BrandShareCodeActivity)?.comCode.let {
           return it ?: ""
        }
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
        viewBind.tvShareCode.text = "价格表共享编码:${shareCode.code}"
    }

    /**
     * The retry lambda is attached to the tip text, so tapping the message reruns the failed
     * request; with a null retry the tap does nothing.
     */
    fun showError(tip: String, retry: (() -> Unit)? = null) {
        viewBind.loadingView.gone()
        viewBind.tvLoadingTip.visible()
        viewBind.tvLoadingTip.text = tip
        viewBind.qrCodeView.gone()
        viewBind.tvShareCode.inVisible()
        viewBind.tvLoadingTip.setOnClickListener {
            retry?.invoke()
        }
    }

    fun loadShareCode() {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError("加载失败,点击刷新") { loadShareCode() }
            defaultHandle(e)
        }) {
            showLoading("加载中...")
            val comCode: String = getComCode()
            val shareCode = BrandShareService.createPriceShareCode(comCode)
            showSuccess(shareCode)
        }
    }

    fun createShareCode() {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError("生成失败,点击重试") { createShareCode() }
            defaultHandle(e)
        }) {
            showLoading("正在生成二维码...")
            val comCode: String = getComCode()
            // Differs from loadShareCode only by the extra argument 1 and by its own loading and
            // error tips.
            val shareCode = BrandShareService.createPriceShareCode(comCode, 1)
            showSuccess(shareCode)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any request still running, so none continues after the fragment is destroyed.
        uiScope.cancel()
    }

}
