/*
 * Shows a courier's deposit state and lets them request a refund through a view model shared with
 * the host activity. The amount observer builds the tip text and sets the action button's label to
 * one of two constants, depending on whether the pay way is KDY_PAYAFTER. The click handler later
 * reads that label back to pick which confirmation dialog to show. Both dialogs end in
 * refundDeposit. Its result stream drives the progress indicator and, on a server error, a failure
 * dialog that links to the refund rules page.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.eltara.base.TitleAndUrlWebView
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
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
import com.eltara.courier.base.util.SpannableUtil
import com.eltara.courier.base.widget.Toolbar
import com.eltara.courier.pdo.model.entity.PayWay
import com.eltara.courier.pdo.model.vo.DepositAmount
import com.eltara.courier.pdo.model.vo.RefundResult

class DepositRefundFragment : Fragment() {
    /**
     * Set in onCreate from the activity-scoped provider, so it exists before onViewCreated
     * registers observers and is the same instance other fragments of that activity receive.
     */
    private lateinit var viewModel: DepositMineViewModel
    /**
     * Lazy so the activity is read on first use, when the fragment is already attached.
     */
    private val progressHelper: ProgressHelper by lazy {
        ProgressHelper(activity)
    }

    companion object {
        /**
         * These labels also act as state: on click the button text is compared with
         * BACK_TEXT_SCORE_PAY to decide which dialog to show.
         */
        private const val BACK_TEXT = "申请退还保证金"
        private const val BACK_TEXT_SCORE_PAY = "关闭微信支付分免押金服务"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.pdo_deposit_mine_fragment, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(activity!!).get(DepositMineViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.toolbar).leftView.setOnClickListener {
            activity?.onBackPressed()
        }
        requireView().findViewById<Toolbar>(R.id.toolbar).rightView.setOnClickListener {
            TitleAndUrlWebView.open(context, getString(R.string.pdo_rule_refund))
        }
        viewModel.amount.observe(this, Result.NonStickObserver<DepositAmount> {
            when {
                it.isLoading() -> progressHelper.show("加载中...")
                it.isSuccess() -> {
                    progressHelper.hide()
                    val ssb = SpannableStringBuilder()
                    // Elvis binds tighter than ==, so a null data or payway is treated as
                    // PayWay.NONE and takes the deposit branch below.
                    if (it.data?.payway ?: PayWay.NONE == PayWay.KDY_PAYAFTER) {
                        ssb.append("已使用")
                        ssb.append(
                            SpannableUtil.color(
                                color(R.color.font_color_orange),
                                "微信支付分免押金服务"
                            )
                        )
                        requireView().findViewById<TextView>(R.id.btn_back).text =
                            BACK_TEXT_SCORE_PAY
                    } else {
                        // When data is null the amount shown falls back to "0" rather than an
                        // empty span.
                        ssb.append("已缴纳保证金")
                        ssb.append(
                            SpannableUtil.color(
                                color(R.color.font_color_orange),
                                it.data?.let { data -> formatDecimal(data.TOTAL, "#.##") } ?: "0"
                            )
                        )
                        ssb.append("元")
                        requireView().findViewById<TextView>(R.id.btn_back).text = BACK_TEXT
                    }
                    requireView().findViewById<TextView>(R.id.tv_tip_amount).text =
                        ssb
                }
                it.isError() -> progressHelper.hide()
            }
        })

        // Success here only hides the progress. A ServerCodeError puts its msg in the failure
        // dialog, and any other error is passed to defaultHandle.
        viewModel.refundResult.observe(this, ResultObserver<RefundResult> {
            when {
                it.isLoading() -> progressHelper.show("正在申请退还保证金...")
                it.isSuccess() -> {
                    progressHelper.hide()
                }
                it.isError() -> {
                    progressHelper.hide()
                    when (val error = it.error) {
                        is ServerCodeError -> showFailDialog(error.msg.toString()) {
                            TitleAndUrlWebView.open(
                                context,
                                getString(R.string.pdo_rule_refund)
                            )
                        }
                        else -> defaultHandle(it.error)
                    }
                }
            }
        }
        )

        // The branch follows whichever label the amount observer last set. Both branches end in
        // the same refundDeposit call; only the confirmation wording differs.
        requireView().findViewById<TextView>(R.id.btn_back).setOnClickListener {
            if (BACK_TEXT_SCORE_PAY == requireView().findViewById<TextView>(R.id.btn_back).text) {
                showScorePromptDialog {
                    viewModel.refundDeposit()
                }
            } else {
                showPromptDialog {
                    viewModel.refundDeposit()
                }
            }
        }
    }

    /**
     * Only the positive button runs action. The negative button is given no action, so dismissing
     * through it requests nothing.
     */
    private fun showPromptDialog(action: () -> Unit) {
        val ssb = SpannableStringBuilder()
        ssb.append("保证金退还后,")
        ssb.append(
            SpannableUtil.color(
                color(R.color.font_color_orange),
                "您的推单资格将会被注销"
            )
        )
        ssb.append("每天会错过很多订单。")
        context?.showAlert(
            "提示",
            ssb,
            "不申请了",
            null,
            "申请退还",
            {
                action.invoke()
            }
        )
    }

    /**
     * Same flow as showPromptDialog, with wording for closing the score-based deposit-free service
     * instead of refunding a paid deposit.
     */
    private fun showScorePromptDialog(action: () -> Unit) {
        val ssb = SpannableStringBuilder()
        ssb.append("关闭服务后,")
        ssb.append(
            SpannableUtil.color(
                color(R.color.font_color_orange),
                "您的特权资格将会被取消"
            )
        )
        ssb.append(",确定继续关闭吗?")
        context?.showAlert(
            "提示",
            ssb,
            "取消",
            null,
            "关闭服务",
            {
                action.invoke()
            }
        )
    }

    /**
     * A one-button tip whose button runs action. The caller uses it to open the refund rules page
     * after a server-side failure.
     */
    private fun showFailDialog(content: String, action: () -> Unit) {
        context?.showTip(
            "申请失败",
            content,
            "查看退款说明",
            clickAction = action
        )
    }
}
