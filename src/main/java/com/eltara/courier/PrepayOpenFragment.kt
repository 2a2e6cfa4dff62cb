/*
 * Shows a pay-first service with an intro text and a fee fetched from PrepayService, and lets the
 * courier switch the service on. startLoad fetches the fee on uiScope and posts it into cost,
 * which initContentView observes to rebuild the fee text. The open button runs open(), which shows
 * progress, calls the service, then informs the host activity. onDestroy cancels uiScope, ending
 * pending loads or open calls.
 */
package com.eltara.courier

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ui.LoadingFragment
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.PrePayOpenFragmentBinding
import com.eltara.data.api.receive.PrepayService
import com.eltara.util.SpannableUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PrepayOpenFragment : LoadingFragment() {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later launches still
     * run.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private lateinit var viewBind: PrePayOpenFragmentBinding

    private val progress: ProgressHelper by lazy {
        ProgressHelper(this)
    }

    /**
     * Written only by startLoad and read only by the observer in initContentView.
     */
    private val cost = MutableLiveData<Int>()

    override fun getTitle(): CharSequence {
        return "先付后寄"
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    override fun startLoad() {
        super.startLoad()
        // On failure the error state replaces loading and the exception goes to defaultHandle.
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError()
            defaultHandle(e)
        }) {
            showLoading()
            cost.postValue(PrepayService.cost())
            showContent()
        }
    }

    private fun open() {
        // On failure the progress is hidden and notifyOpenSuccess is skipped.
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            progress.hide()
            defaultHandle(e)
        }) {

            progress.show("正在开通...")
            PrepayService.open()
            progress.hide()
            notifyOpenSuccess()
        }
    }

    private fun notifyOpenSuccess() {
        (activity as? OpenSuccessListener)?.notifyOpenSuccess()
    }

    override fun initContentView(view: View, savedInstanceState: Bundle?) {
        viewBind = PrePayOpenFragmentBinding.bind(view)
        viewBind.tvServiceIntro.text = getIntroDesc()
        // A null value is shown as a fee of 0.
        cost.observe(this) {
            viewBind.tvCostDesc.text = getCostDesc(it ?: 0)
        }

        viewBind.btnOpen.setOnClickListener {
            open()
        }
    }

    private fun getCostDesc(cost: Int) = SpannableStringBuilder().apply {
        append("「先付后寄」的订单平台会抽取")
        // Float division keeps the fraction, so a cost of 5 shows as 0.5.
        append(SpannableUtil.color(color(R.color.font_color_orange), "${cost / 10F}毛钱"))
        append("的服务费")
    }

    private fun getIntroDesc() = SpannableStringBuilder().apply {
        append("[先付后寄] 是解决客户下单后忘记付款或不付款的 ")
        append("一项服务。开通后客户需要")
        append(SpannableUtil.color(color(R.color.font_color_orange), "先预付首重费用"))
        append("才能下单。")
        append(" 快递员可根据自己的经营情况选择是否开启。")
    }

    override fun getContentResId() = R.layout.pre_pay_open_fragment

    interface OpenSuccessListener {
        fun notifyOpenSuccess()
    }
}
