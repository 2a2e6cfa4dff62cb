/*
 * Shows the courier's deposit status and lets them request a refund of the deposit or close the
 * deposit-free score-pay service. The fragment observes two results from DepositMineViewModel:
 * amount fills the tip text and sets the main button's label by pay way, and refundResult drives
 * the progress dialog and the failure dialog. A button click reads that label back to pick a
 * confirmation dialog, and both dialogs end in viewModel.refundDeposit(). The view model is
 * fetched in onCreate and the binding in onCreateView, so both exist before onViewCreated
 * registers observers and listeners.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.result.ResultObserver
import com.eltara.courier.base.arch.result.isError
import com.eltara.courier.base.arch.result.isLoading
import com.eltara.courier.base.arch.result.isSuccess
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.formatDecimal
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.PdoDepositMineFragmentBinding
import com.eltara.courier.pdo.model.entity.PayWay
import com.eltara.courier.web.TitleAndUrlWebView
import com.eltara.util.SpannableUtil

class DepositRefundFragment : Fragment() {

    /**
     * Assigned in onCreate, which runs before onViewCreated first reads it.
     */
    private lateinit var viewModel: DepositMineViewModel

    /**
     * Lazy, so the activity is read at the first show call, once the fragment is attached.
     */
    private val progressHelper by lazy { ProgressHelper(activity) }

    /**
     * Holds the inflated layout; every view access goes through it, so it is usable only after
     * onCreateView.
     */
    private lateinit var viewBind: PdoDepositMineFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBind = PdoDepositMineFragmentBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Obtained through the host activity rather than the fragment itself.
        viewModel = requireActivity().getViewModel(DepositMineViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBind.toolbar.leftView.setOnClickListener {
            activity?.onBackPressed()
        }
        viewBind.toolbar.rightView.setOnClickListener {
            // Opens the same refund rules page that the failure dialog links to.
            TitleAndUrlWebView.open(context, getString(R.string.pdo_rule_refund))
        }

        // Loading shows progress, success rebuilds the tip text and the button label, and an error
        // only hides progress.
        viewModel.amount.observe(viewLifecycleOwner, Result.NonStickObserver {
            when {
                isLoading(it) -> progressHelper.show("加载中...")
                isSuccess(it) -> {
                    progressHelper.hide()
                    val sb = SpannableStringBuilder()
                    // Null data or a null payway falls back to PayWay.NONE and so takes the
                    // paid-deposit branch.
                    when (it.data?.payway ?: PayWay.NONE) {
                        PayWay.KDY_PAYAFTER -> {
                            sb.append("已使用")
                            sb.append(SpannableUtil.color(color(R.color.font_color_orange), "微信支付分免押金服务"))
                            // The label also acts as a mode flag, because the click listener
                            // compares it with BACK_TEXT_SCORE_PAY.
                            viewBind.btnBack.text = BACK_TEXT_SCORE_PAY
                        }
                        else -> {
                            sb.append("已缴纳保证金")
                            sb.append(
                                SpannableUtil.color(
                                    color(R.color.font_color_orange),
                                    it.data?.TOTAL?.formatDecimal("#.##") ?: "0"
                                )
                            )
                            sb.append("元")
                            viewBind.btnBack.text = BACK_TEXT
                        }
                    }
                    viewBind.tvTipAmount.text = sb
                }
                isError(it) -> progressHelper.hide()
            }
        })
        // Success only hides progress; what happens after a refund is left to other observers of
        // the view model.
        viewModel.refundResult.observe(viewLifecycleOwner, ResultObserver {
            when {
                isLoading(it) -> progressHelper.show("正在申请退还保证金...")
                isSuccess(it) -> progressHelper.hide()
                isError(it) -> {
                    progressHelper.hide()
                    when (val ex = it.error) {
                        is ServerCodeError -> showFailDialog("${ex.msg}") {
                            TitleAndUrlWebView.open(context, getString(R.string.pdo_rule_refund))
                        }
                        else -> defaultHandle(it.error)
                    }
                }
            }
        })

        viewBind.btnBack.setOnClickListener {
            // The button text tells whether the score-pay service or a paid deposit is active
            if (BACK_TEXT_SCORE_PAY == viewBind.btnBack.text) {
                // Both branches start the same refundDeposit call; only the confirmation wording
                // differs.
                showScorePromptDialog { viewModel.refundDeposit() }
            } else {
                showPromptDialog { viewModel.refundDeposit() }
            }
        }
    }

    /**
     * The middle sentence is coloured orange, and the refund runs only from the positive button;
     * if the fragment has no context, no dialog appears and nothing happens.
     */
    private fun showPromptDialog(action: () -> Unit) {
        val msg = SpannableStringBuilder()
        msg.append("保证金退还后,")
        msg.append(SpannableUtil.color(color(R.color.font_color_orange), "您的推单资格将会被注销"))
        msg.append("每天会错过很多订单。")
        context?.let {
            it.showAlert(
                "提示", msg,
                "不申请了",
                positiveText = "申请退还",
                onPositive = { action.invoke() }
            )
        }
    }

    /**
     * Same flow as showPromptDialog, but worded for closing the score-pay service.
     */
    private fun showScorePromptDialog(action: () -> Unit) {
        val msg = SpannableStringBuilder()
        msg.append("关闭服务后,")
        msg.append(SpannableUtil.color(color(R.color.font_color_orange), "您的特权资格将会被取消"))
        msg.append(",确定继续关闭吗?")
        context?.let {
            it.showAlert(
                "提示", msg,
                "取消",
                positiveText = "关闭服务",
                onPositive = { action.invoke() }
            )
        }
    }

    /**
     * A one-button tip whose button runs action; it shows nothing when the fragment is detached.
     */
    private fun showFailDialog(content: String, action: () -> Unit) {
        context?.let {
            it.showTip(
                "申请失败",
                content, "查看退款说明",
                { action.invoke() }
            )
        }
    }

    /**
     * These annotated lifecycle overrides only forward to super.
     */
    @AopKeep
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    @AopKeep
    override fun onResume() {
        super.onResume()
    }

    @AopKeep
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * These strings are both the visible button labels and the keys the click listener compares
     * against, so editing one changes which dialog appears.
     */
    companion object {
        private const val BACK_TEXT_SCORE_PAY = "关闭微信支付分免押金服务"
        private const val BACK_TEXT = "申请退还保证金"
    }
}
