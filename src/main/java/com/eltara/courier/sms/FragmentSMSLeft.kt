/*
 * Shows the remaining SMS balance for a courier account, with an estimate of how many days it will
 * last, campaign notices and an expiry reminder. Setting up the views starts three independent
 * coroutines on the main thread: one for the SMS counts, one for system config values and one for
 * the promotion tip. Each fills its own views when its request returns, so they can finish in any
 * order. The config request also stores the recharge and expiry URLs, and the count request stores
 * the daily average; the click handlers read these later.
 */
package com.eltara.courier.sms

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.eltara.base.TitleBaseFragment
import com.eltara.constants.WebHelper
import com.eltara.courier.AppRouter
import com.eltara.courier.R
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.newcourier.module.dispatch.api.DispatchService
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository
import com.eltara.courier.stamp.api.StampService
import com.eltara.util.ContextUtils
import com.eltara.util.SpannableUtil
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class FragmentSMSLeft : TitleBaseFragment(), View.OnClickListener {
    /**
     * Average SMS use per day from the count response. It stays 0 until that response arrives and
     * is passed on to the in-app charge screen.
     */
    private var smsAvgCount: Int = 0
    /**
     * Set from the "smsrechargeurl" config key. While it is null or empty, the charge button opens
     * the in-app charge screen instead of routing to a URL.
     */
    private var smsrechargeurl: String? = null
    private var smsdeadlineurl: String? = null

    private lateinit var tvActTip: TextView
    internal lateinit var tvActFreeLeft: TextView
    internal lateinit var llDiscountContent: QMUIRoundLinearLayout
    internal lateinit var tvDiscountContent: TextView
    private lateinit var llMaturitySmsTip: LinearLayout
    private lateinit var tvMaturitySmsTip: TextView
    internal lateinit var tvSMSLeft: TextView
    private lateinit var tvSMSLeftPredict: TextView
    /**
     * SupervisorJob means one failed request does not cancel the other two. The Main dispatcher
     * lets the coroutine bodies touch views directly.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun getTitle(): String {
        return "短信余额"
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sms_left
    }

    override fun initViewAndData(rootView: View) {
        rootView.findViewById<View>(R.id.tv_charge_now).setOnClickListener(this)
        tvSMSLeft = rootView.findViewById(R.id.tv_sms_left)
        tvSMSLeftPredict = rootView.findViewById(R.id.tv_sms_left_predict)
        tvActTip = rootView.findViewById(R.id.tv_activity_tip)
        tvActFreeLeft = rootView.findViewById(R.id.tv_activity_free_left) //活动赠送
        llDiscountContent = rootView.findViewById(R.id.discount_ll_content) //优惠活动
        tvDiscountContent = rootView.findViewById(R.id.discount_tv_content)
        llMaturitySmsTip = rootView.findViewById(R.id.maturity_sms_ll_tip) //短信临期
        tvMaturitySmsTip = rootView.findViewById(R.id.maturity_sms_tv_tip)
        llMaturitySmsTip.setOnClickListener(this)
        titleBar.setTextRight("交易记录")


        // The three requests below are started back to back without waiting for each other.
        fetchSmsLeft()

        fetchSmsRecNotice()

        queryActivityTip()

    }

    //查询营销活动提示
    private fun queryActivityTip() {
        val errHandler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }
        uiScope.launch(errHandler) {
            val data = StampService.queryActivityTip()
            // Only an explicit show value of 0 hides the promotion block. Any other value shows
            // it.
            val hideBtn = data?.show == 0
            if (hideBtn) {
                //优惠活动
                llDiscountContent.visibility = View.GONE
            } else {
                llDiscountContent.visibility = View.VISIBLE
                tvDiscountContent.text = Html.fromHtml(data?.tip)
                val url = data?.url

                // The URL is captured when the tip arrives, so each click opens that value.
                llDiscountContent.setOnClickListener {
                    WebHelper.openWeb(context, url)
                }
            }
        }
    }

    //查询短信信息，以及短信临期等内容
    private fun fetchSmsRecNotice() {
        val errHandler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }
        uiScope.launch(errHandler) {
            val sysconf = DispatchService.getSysConf()
            smsrechargeurl = sysconf["smsrechargeurl"]
            // A missing key becomes an empty string, so the tip view is hidden in that case.
            val recNotice = sysconf["smsrecnotice"]?:""
            if (TextUtils.isEmpty(recNotice)) {
                tvActTip.visibility = View.GONE
            } else {
                tvActTip.visibility = View.VISIBLE
                tvActTip.text = recNotice
            }
            //短信临期，有就显示，没有的就隐藏
            val smsdeadline = sysconf["smsdeadline"]
            // The deadline URL is stored whether or not a deadline text exists. It is read only
            // when the reminder row is clicked.
            smsdeadlineurl = sysconf["smsdeadlineurl"]
            if (TextUtils.isEmpty(smsdeadline)) {
                llMaturitySmsTip.gone()
            } else {
                tvMaturitySmsTip.text = Html.fromHtml(smsdeadline)
                llMaturitySmsTip.visible()
            }
        }
    }

    private fun fetchSmsLeft() {
        val errHandler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            // On any failure in the count request, the balance shows "0 条" and the free-dispatch
            // line is hidden rather than left stale.
            tvSMSLeft.text = String.format("%s 条", "0")
            tvActFreeLeft.visibility = View.GONE
        }
        uiScope.launch(errHandler) {
            val res = DispatchRepository.getSmsCount2()
            val dispatchfreeleft = res.dispatchfreeleft
            val monthfreeleft = res.monthfreeleft
            val normalleft = res.normalleft
            val dispatchendtime = res.dispatchendtime
            val dispatchjoinflag = res.dispatchjoinflag
            // The shown total is the sum of the monthly free, normal and dispatch free counts. For
            // example, 100 + 130 + 20 gives "250 条".
            val totalLeft = monthfreeleft + normalleft + dispatchfreeleft
            tvSMSLeft.text = String.format("%s 条", totalLeft.toString())

            smsAvgCount = res.avgcount
            // The check against zero avoids dividing by zero when there is no usage history.
            if (smsAvgCount > 0) {
                // Integer division rounds the estimate down, so 250 left at 40 per day shows 6
                // days.
                tvSMSLeftPredict.text = getSpanBuilder(totalLeft / smsAvgCount)
                tvSMSLeftPredict.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the estimate's space in the layout, unlike GONE used for the
                // other rows.
                tvSMSLeftPredict.visibility = View.INVISIBLE
            }

            if (dispatchfreeleft > 0) {
                tvActFreeLeft.visibility = View.VISIBLE
                tvActFreeLeft.text = getSpanBuilder2(dispatchfreeleft.toString())
            } else {
                // The dispatch-only free count is shown only when it is positive, even though it
                // is already part of the total above.
                tvActFreeLeft.visibility = View.GONE
            }
        }
    }

    private fun isShowActivityTip(endTime: Long, isJoined: Boolean): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        val isEnded = currentTimeMillis < endTime
        return isEnded && isJoined
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops any request still running, so no view is updated after the
        // fragment is destroyed.
        uiScope.cancel()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_charge_now -> {
                // If the config request has not finished yet, the URL is still null and the in-app
                // charge screen opens.
                if (TextUtils.isEmpty(smsrechargeurl)) {
                    hideAndShow(
                        R.id.fragment_container,
                        this,
                        FragmentSMSCharge.getInstance(smsAvgCount),
                        true
                    )
                } else {
                    AppRouter.jump(activity, smsrechargeurl ?: "")
                }
            }
            R.id.maturity_sms_ll_tip -> {  //短信临期
                // A null deadline URL is passed on as an empty string.
                AppRouter.jump(activity, smsdeadlineurl ?: "")
            }
            else -> {
            }
        }
    }

    override fun rightClick() {
        // The right title action, labelled as transaction records, swaps this fragment for the
        // charge history screen in the same container.
        hideAndShow(R.id.fragment_container, this, FragmentChargeHistory())
    }

    /**
     * Builds the day estimate as plain text with the number coloured orange.
     */
    private fun getSpanBuilder(leftDay: Int): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        builder.append("预计可满足")
        builder.append(
            SpannableUtil.color(
                ContextCompat.getColor(ContextUtils.getContext(), R.color.orange_ff7f02),
                leftDay.toString()
            )
        )
        builder.append("天的使用量")
        return builder
    }

    /**
     * Builds the dispatch-only free count line in the same pattern, with the count coloured
     * orange.
     */
    private fun getSpanBuilder2(keyword: String): SpannableStringBuilder {
        return SpannableStringBuilder()
            .append("含活动赠送")
            .append(
                SpannableUtil.color(
                    ContextCompat.getColor(ContextUtils.getContext(), R.color.orange_ff7f02),
                    keyword
                )
            )
            .append("条 (限用于派件)")
    }
}
