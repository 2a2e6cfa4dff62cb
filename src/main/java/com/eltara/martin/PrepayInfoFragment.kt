/*
 * Shows the prepay settings screen. It loads the config and a cost from PrepayService, fills the
 * sent-count text, the supported-brand count and the scope row, and wires a cost tip into the
 * title bar. It then lets the user change the scope, open brand management, send feedback or
 * switch the feature off. All service calls run on the shared uiScope, which is cancelled in
 * onDestroy. Returning from brand management repopulates the screen from a fresh config.
 */
package com.eltara.martin

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.roundDown
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.LoadingFragment
import com.eltara.courier.base.ui.dialog.BottomSelectDialog
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.util.SpannableUtil
import com.eltara.courier.base.widget.ActionArrowItem
import com.eltara.courier.brand.ExpressBrandManageActivity
import com.eltara.data.api.receive.PrepayService
import com.eltara.martin.mine.AdviceFeedbackActivity
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

class PrepayInfoFragment : LoadingFragment() {
    /**
     * SupervisorJob keeps one failed load or save from cancelling the other coroutines. Main
     * dispatcher lets views be updated directly after each suspend call.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun getTitle(): CharSequence {
        return "先付后寄"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops pending service calls from resuming after the fragment is
        // destroyed.
        uiScope.cancel()
    }

    override val contentResId: Int
        get() = R.layout.pre_pay_info_fragment

    override fun startLoad() {
        super.startLoad()
        // The handler covers a failure of either service call, switching the screen to its error
        // state before default handling.
        uiScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            showError()
            defaultHandle(throwable)
        }) {
            showLoading()
            val config = PrepayService.getConfig()
            // The cost is fetched only after the config succeeds. A null config still ends in
            // showContent, with the views left unfilled.
            val cost = PrepayService.cost().toInt()
            showContent()
            if (config != null) {
                populateContent(config, cost)
            }
        }
    }

    private fun reloadConfig() {
        uiScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            defaultHandle(throwable)
        }) {
            val config = PrepayService.getConfig()
            if (config != null) {
                // No cost is passed, so cost stays -1 and the title-bar listener set on first load
                // is kept as it is.
                populateContent(config)
            }
        }
    }

    /**
     * A cost of -1 means no cost is known, and the title-bar click listener is then left
     * untouched.
     */
    private fun populateContent(config: PrepayService.PrepayConfig, cost: Int = -1) {
        requireView().findViewById<TextView>(R.id.tvSendInfo).text = getSendInfoDesc(config.sent, config.payCompleteRate)
        requireView().findViewById<ActionArrowItem>(R.id.itemSupportCom).setRightTextColor(color(R.color.font_color_red))
        requireView().findViewById<ActionArrowItem>(R.id.itemSupportCom).setRightText("${config.supportCom}家")
        requireView().findViewById<ActionArrowItem>(R.id.itemScope).setRightTextColor(color(R.color.font_color_gray))
        // The scope is clamped into SCOPE's range, so 7 shows index 3 and -2 shows index 0.
        requireView().findViewById<ActionArrowItem>(R.id.itemScope).setRightText(SCOPE[(max(min(config.scope, SCOPE.lastIndex), 0))])
        titleBar.rightView.text = "收费说明"
        if (cost != -1) {
            titleBar.rightView.setOnClickListener {
                showTip(context ?: return@setOnClickListener,
                        content = getCostDesc(cost))
            }
        }
    }

    private fun showScopeDialog() {
        // The dialog preselects the row's current text. Text not found in SCOPE gives -1, which is
        // coerced to the first entry.
        val pos = SCOPE.lastIndexOf(requireView().findViewById<ActionArrowItem>(R.id.itemScope).getRightText()).coerceAtLeast(0)
        BottomSelectDialog<String>()
                .defaultStyle()
                .defaultPos(pos)
                .items(SCOPE)
                .title("使用范围")
                .selectChangeListener { dialog, pos ->
                    val item = SCOPE[pos]
                    requireView().findViewById<ActionArrowItem>(R.id.itemScope).setRightText(item)
                    // The row shows the choice at once, and saveScope writes it again after the
                    // service call returns.
                    saveScope(pos)
                }
                .show(childFragmentManager, null)
    }

    override fun initContentView(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ActionArrowItem>(R.id.itemScope).setOnClickListener {
            showScopeDialog()
        }
        requireView().findViewById<ActionArrowItem>(R.id.itemSupportCom).setOnClickListener {
            // The result code is not checked, so any return with this request code reloads the
            // config.
            startActivityForResult(ExpressBrandManageActivity.newIntent(context!!), REQUEST_CODE_EXPRESS_BRAND)
        }
        requireView().findViewById<TextView>(R.id.btnClose).setOnClickListener {
            // Only the callback of the last button calls close(); the other button has no action.
            showAlert(context ?: return@setOnClickListener, "提示",
                    "关闭后,您将无法避免下单后不付费或忘记付费的麻烦。平台也将无法帮您催款。",
                    "取消", null, "仍然关闭",
                    {
                        close()
                    })
        }

        requireView().findViewById<QMUIRoundButton>(R.id.btnFeedback).setOnClickListener {
            startActivity(Intent(context, AdviceFeedbackActivity::class.java))
        }
    }

    private fun getCostDesc(cost: Int): CharSequence {
        val ssb = SpannableStringBuilder()
        ssb.append("「先付后寄」的订单平台会抽取")
        // Cost is divided by ten for display, so a cost of 5 shows 0.5 and a cost of 12 shows 1.2.
        ssb.append(SpannableUtil.color(color(R.color.font_color_orange), "${cost / 10f}毛钱"))
        ssb.append("的服务费")
        return ssb
    }

    private fun getSendInfoDesc(count: Int, rate: Float): CharSequence {
        val ssb = SpannableStringBuilder()
        ssb.append("本月已带来「先付后寄」订单")
        ssb.append(SpannableUtil.color(color(R.color.font_color_orange), count.toString()))
        ssb.append("票，支付完成率达")
        // The rate is formatted through roundDown(2), and a percent sign is appended.
        ssb.append(SpannableUtil.color(color(R.color.font_color_orange), "${rate.roundDown(2)}%"))
        ssb.append("的服务费")
        return ssb
    }

    /**
     * The helper is created lazily on the first show or hide in close().
     */
    internal val progress by lazy {
        ProgressHelper(this)
    }

    internal fun close() {
        uiScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            progress.hide()
            defaultHandle(throwable)
        }) {
            progress.show("正在关闭..")
            PrepayService.close()
            progress.hide()
            toast("关闭成功")
            // The activity may be null once the fragment is detached, in which case only the toast
            // is shown.
            activity?.finish()
        }
    }

    private fun saveScope(pos: Int) {
        uiScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            defaultHandle(throwable)
        }) {
            // The selected SCOPE index is what gets saved, the same index that config.scope is
            // read as.
            PrepayService.saveConfig(pos)
            requireView().findViewById<ActionArrowItem>(R.id.itemScope).setRightText(SCOPE[pos])
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the brand-management request is handled; other request codes are ignored.
        when (requestCode) {
            REQUEST_CODE_EXPRESS_BRAND -> {
                // 更新配置信息
                reloadConfig()
            }
        }
    }

    companion object {
        /**
         * List order is significant, because positions here are the values saved by saveConfig and
         * read back as config.scope.
         */
        private val SCOPE = arrayListOf("所有人", "仅对新客户", "超7天未寄件客户", "超30天未寄件客户")
        private const val REQUEST_CODE_EXPRESS_BRAND = 100
    }
}
