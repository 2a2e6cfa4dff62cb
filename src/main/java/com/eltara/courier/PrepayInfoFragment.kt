/*
 * Shows and edits the seller's prepay-before-shipping settings: the current config and a service
 * cost are fetched from PrepayService on load and rendered into the bound views and the title bar.
 * Users can change the usage scope through a bottom dialog, open a brand-management screen, send
 * feedback, or close the service. Every network call runs in uiScope on the main dispatcher with
 * its own exception handler. viewBind must be assigned in initContentView before any method that
 * renders into it runs.
 */
package com.eltara.courier

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.roundDown
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.LoadingFragment
import com.eltara.courier.base.ui.dialog.BottomSelectDialog
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.brand.ExpressBrandManageActivity
import com.eltara.courier.brand.ExpressBrandManageActivityNew
import com.eltara.courier.databinding.PrePayInfoFragmentBinding
import com.eltara.courier.mine.view.feedback.AdviceFeedbackActivity
import com.eltara.courier.pojo.login.LoginData
import com.eltara.data.api.receive.PrepayConfig
import com.eltara.data.api.receive.PrepayService
import com.eltara.util.SpannableUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 先付后寄设置
 */
class PrepayInfoFragment : LoadingFragment() {

    /**
     * The SupervisorJob keeps one failed launch from cancelling the others; the scope is cancelled
     * in onDestroy so pending requests stop touching views.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val progress by lazy { ProgressHelper(this) }
    private lateinit var viewBind: PrePayInfoFragmentBinding

    override fun getTitle(): CharSequence = "先付后寄"

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    /**
     * Fetches the config and then the cost one after the other; any failure switches to the error
     * state. A null config shows empty content without rendering.
     */
    override fun startLoad() {
        super.startLoad()
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError()
            defaultHandle(throwable)
        }) {
            showLoading()
            val config = PrepayService.getConfig()
            val cost = PrepayService.cost()
            showContent()
            if (config != null) {
                populateContent(config, cost)
            }
        }
    }

    /**
     * Passes no cost, so the charge-description listener set by startLoad is left in place rather
     * than replaced.
     */
    private fun reloadConfig() {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
        }) {
            val config = PrepayService.getConfig() ?: return@launch
            populateContent(config)
        }
    }

    // cost 为 -1 时不设置收费说明的点击
    private fun populateContent(config: PrepayConfig, cost: Int = -1) {
        viewBind.tvSendInfo.text =
            getSendInfoDesc(config.sent, config.payCompleteRate)
        viewBind.itemSupportCom.rightTextColor = color(R.color.font_color_red)
        viewBind.itemSupportCom.setRightText("${config.supportCom}家")
        viewBind.itemScope.rightTextColor = color(R.color.font_color_gray)
        // Clamps the server's scope into SCOPE's range, so 7 shows the last entry and -2 shows the
        // first.
        viewBind.itemScope.setRightText(SCOPE[SCOPE.lastIndex.coerceAtMost(config.scope)
            .coerceAtLeast(0)])
        titleBar.rightView.text = "收费说明"
        // The -1 default comes from reloadConfig; the charge-description click is wired only when
        // a real cost was fetched.
        if (cost != -1) {
            titleBar.rightView.setOnClickListener {
                if (context != null) context.showTip(
                    content = getCostDesc(cost)
                )
            }
        }
    }

    private fun showScopeDialog() {
        // lastIndexOf returns -1 when the shown text is not an entry, which the coercion turns
        // into the first option.
        val selectPos = SCOPE.lastIndexOf(viewBind.itemScope.getRightText()).coerceAtLeast(0)
        BottomSelectDialog<String>()
            .defaultStyle()
            .defaultPos(selectPos)
            .items(SCOPE)
            .title("使用范围")
            .selectChangeListener { _, newPos ->
                viewBind.itemScope.setRightText(SCOPE[newPos])
                // The label is set immediately for feedback and set again by saveScope once the
                // save succeeds.
                saveScope(newPos)
            }.show(childFragmentManager, null)
    }

    override fun getContentResId() = R.layout.pre_pay_info_fragment
    override fun initContentView(view: View, savedInstanceState: Bundle?) {
        viewBind = PrePayInfoFragmentBinding.bind(view)

        viewBind.itemScope.setOnClickListener {
            showScopeDialog()
        }
        viewBind.itemSupportCom.setOnClickListener {
            // Both branches use the same request code, so onActivityResult reloads the config
            // whichever screen was opened.
            if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
                startActivityForResult(
                    ExpressBrandManageActivityNew.newIntent(requireContext()),
                    REQUEST_CODE_EXPRESS_BRAND
                )
            } else {
                startActivityForResult(
                    ExpressBrandManageActivity.newIntent(requireContext()),
                    REQUEST_CODE_EXPRESS_BRAND
                )
            }
        }

        viewBind.btnClose.setOnClickListener {
            context?.showAlert(
                title = "提示",
                content = "关闭后,您将无法避免下单后不付费或忘记付费的麻烦。平台也将无法帮您催款。",
                negativeText = "取消",
                positiveText = "仍然关闭",
                onPositive = {
                    close()
                }
            )
        }
        viewBind.btnFeedback.setOnClickListener {
            startActivity(Intent(context, AdviceFeedbackActivity::class.java))
        }
    }

    private fun getCostDesc(cost: Int): CharSequence = SpannableStringBuilder().apply {
        append("「先付后寄」的订单平台会抽取")
        // Divides by 10 as a float, so a cost of 5 is shown as 0.5 and 12 as 1.2.
        append(SpannableUtil.color(color(R.color.font_color_orange), "${cost / 10F}毛钱"))
        append("的服务费")
    }

    private fun getSendInfoDesc(count: Int, rate: Float): CharSequence = SpannableStringBuilder().apply {
        append("本月已带来「先付后寄」订单")
        append(SpannableUtil.color(color(R.color.font_color_orange), "$count"))
        append("票，支付完成率达")
        append(SpannableUtil.color(color(R.color.font_color_orange), "${rate.roundDown(2)}%"))
        append("的服务费")
    }

    /**
     * The handler hides the progress dialog on failure too. On success the host activity is
     * finished, leaving the settings screen.
     */
    private fun close() {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            progress.hide()
            defaultHandle(throwable)
        }) {
            progress.show("正在关闭..")
            PrepayService.close()
            progress.hide()
            toast("关闭成功")
            activity?.finish()
        }
    }

    private fun saveScope(scope: Int) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
        }) {
            // The label is updated only after the save returns without throwing; failures go to
            // defaultHandle.
            PrepayService.saveConfig(scope)
            viewBind.itemScope.setRightText(SCOPE[scope])
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads on any result code, including a cancelled return, since the brand count may have
        // changed.
        if (requestCode == REQUEST_CODE_EXPRESS_BRAND) {
            reloadConfig()
        }
    }

    companion object {
        /**
         * Order matters: a position in this list is the scope value sent to and read from
         * PrepayService.
         */
        private val SCOPE = arrayListOf("所有人", "仅对新客户", "超7天未寄件客户", "超30天未寄件客户")
        private const val REQUEST_CODE_EXPRESS_BRAND = 100
    }
}
