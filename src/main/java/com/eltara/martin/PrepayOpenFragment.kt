/*
 * Shows an intro and a fee text for the prepay service, and lets the user switch the service on.
 * When the fragment loads, startLoad fetches the fee from PrepayService and posts it into a
 * LiveData. The observer set up in initContentView turns that value into styled text. The open
 * button runs open(), which shows a progress indicator while PrepayService.open() runs. On success
 * it tells the hosting activity, if that activity implements OpenSuccessListener. Both coroutines
 * run on one main-thread scope, which onDestroy cancels.
 */
package com.eltara.martin

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ui.LoadingFragment
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.util.SpannableUtil
import com.eltara.data.api.receive.PrepayService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PrepayOpenFragment : LoadingFragment() {

    /**
     * The leading slash is trimmed from the overview path above: no change intended.
     */
    override fun getTitle(): CharSequence = "先付后寄"

    override fun getContentResId(): Int {
        return R.layout.pre_pay_open_fragment
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the other coroutines in this scope.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val progress: ProgressHelper by lazy { ProgressHelper(this) }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    private val cost = MutableLiveData<Int>()

    /**
     * On failure the screen switches to the error state. showContent is only reached after the fee
     * call returns.
     */
    override fun startLoad() {
        super.startLoad()
        uiScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            showError()
            defaultHandle(throwable)
        }) {
            showLoading()
            // If this value is posted before initContentView registers the observer, the observer
            // still gets the latest value once it becomes active.
            cost.postValue(PrepayService.cost())
            showContent()
        }
    }

    private fun open() {
        // On failure only the progress indicator is hidden. The fragment stays on this screen, so
        // the user can tap the button again.
        uiScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            progress.hide()
            defaultHandle(throwable)
        }) {
            progress.show("正在开通...")
            PrepayService.open()
            progress.hide()
            // The activity is notified only after open() returns without throwing.
            notifyOpenSuccess()
        }
    }

    /**
     * This does nothing if the host activity does not implement OpenSuccessListener.
     */
    private fun notifyOpenSuccess() {
        (activity as? OpenSuccessListener)?.notifyOpenSuccess()
    }

    override fun initContentView(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.tvServiceIntro).text = getIntroDesc()
        cost.observe(this) {
            // A null value is shown as a fee of 0.
            requireView().findViewById<TextView>(R.id.tvCostDesc).text = getCostDesc(it ?: 0)
        }
        requireView().findViewById<Button>(R.id.btnOpen).setOnClickListener {
            open()
        }
    }

    private fun getCostDesc(cost: Int): CharSequence {
        val builder = SpannableStringBuilder()
        builder.append("「先付后寄」的订单平台会抽取")
        // The raw value is divided by 10, so a cost of 5 is shown as "0.5".
        builder.append(SpannableUtil.color(color(R.color.font_color_orange), "${cost / 10f}毛钱"))
        builder.append("的服务费")
        return builder
    }

    private fun getIntroDesc(): CharSequence {
        val builder = SpannableStringBuilder()
        builder.append("[先付后寄] 是解决客户下单后忘记付款或不付款的 一项服务。开通后客户需要")
        builder.append(SpannableUtil.color(color(R.color.font_color_orange), "先预付首重费用"))
        builder.append("才能下单。 快递员可根据自己的经营情况选择是否开启。")
        return builder
    }

    interface OpenSuccessListener {
        fun notifyOpenSuccess()
    }

}
