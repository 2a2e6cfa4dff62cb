/*
 * Runs the deposit payment screen, where the user pays a fixed deposit by Alipay, by WeChat Pay,
 * or by WeChat pay-score. The pay button acts on the checked radio button. Alipay and WeChat each
 * fetch an order from the activity-scoped DepositPayViewModel and hand it to that SDK. Pay-score
 * first opens a protocol page and fetches its order only once that page returns RESULT_OK. Alipay
 * reports its result through the PayTask return value, while WeChat outcomes arrive as EventBus
 * events. Every success route ends in viewModel.paySuccess(), and the fragment stays subscribed
 * from onCreate until onDestroy, so events still reach it while its view is destroyed.
 */
package com.eltara.courier.pdo.apply

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alipay.sdk.app.PayTask
import com.afollestad.materialdialogs.GravityEnum
import com.eltara.courier.R
import com.eltara.courier.base.arch.AppExecutors
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.ResultObserver
import com.eltara.courier.base.arch.result.isError
import com.eltara.courier.base.arch.result.isLoading
import com.eltara.courier.base.arch.result.isSuccess
import com.eltara.courier.base.error.ErrorUtil
import com.eltara.courier.base.ext.formatDecimal
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastLong
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.PdoApplyDepositPayFragmentBinding
import com.eltara.courier.event.EventPayResult
import com.eltara.courier.event.EventScorePayResult
import com.eltara.courier.newcourier.module.ProtocolUrlActivity
import com.eltara.courier.wxapi.WxApiRegister
import com.eltara.data.api.BusinessConfig
import com.eltara.data.api.pdo.PAYSTATUS
import com.eltara.data.api.pdo.WechatPayOrderResult
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelpay.PayReq
import com.vellarex.alipay.PayResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

/**
 * Description: 押金支付
 */
class DepositPayFragment : Fragment() {

    companion object {
        /**
         * The arguments are an empty Bundle, so the fragment reads no launch parameters.
         */
        fun newInstance() = DepositPayFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * The helper is created lazily, so it receives the host activity at first use rather than at
     * construction, when no activity is attached yet.
     */
    private val progressHelper: ProgressHelper by lazy { ProgressHelper(activity) }

    private lateinit var viewBind: PdoApplyDepositPayFragmentBinding
    private lateinit var viewModel: DepositPayViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // The ViewModel is scoped to the activity, so it is shared with anything else that asks
        // the activity for it and outlives recreation of this fragment.
        viewModel = requireActivity().getViewModel(DepositPayViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = PdoApplyDepositPayFragmentBinding.inflate(inflater, container, false).also {
        // The binding is stored here for onViewCreated and the click listeners; it is lateinit, so
        // reading it before onCreateView throws.
        viewBind = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBind.tvAmount.text = String.format("￥%s元", BusinessConfig.DEPOSIT_PRICE.formatDecimal("#.##"))

        // This listener is attached before the default selection below, so setting isChecked fires
        // it and sets the button text and the pay-score group's visibility for the initial choice.
        viewBind.rgWayPay.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == viewBind.rbScore.id) {
                viewBind.btnPay.text = "开启微信支付分，享免押金服务"
                viewBind.groupScorePay.visible()
            } else {
                viewBind.btnPay.text = "立即支付"
                viewBind.groupScorePay.gone()
            }
        }

        //是否展示微信支付分入口
        if (BusinessConfig.isEnableScorePay()) {
            viewBind.rbScore.visible()
            viewBind.divider.visible()
            // Pay-score is preselected when enabled; otherwise its button is hidden and WeChat
            // becomes the default.
            viewBind.rbScore.isChecked = true
        } else {
            viewBind.rbScore.gone()
            viewBind.divider.gone()
            viewBind.rbWechat.isChecked = true
        }

        //立即支付
        viewBind.btnPay.setOnClickListener {
            // If no radio button matches, the click does nothing.
            when {
                viewBind.rbAlipay.isChecked -> aliPay()
                viewBind.rbWechat.isChecked -> weChatPay()
                viewBind.rbScore.isChecked -> {
                    val intent = ProtocolUrlActivity.newIntent(
                        requireContext(),
                        getString(R.string.protocal_score_pay)
                    )
                    // Request code 100 is matched in onActivityResult, which continues to
                    // weChatScorePay only on RESULT_OK.
                    startActivityForResult(intent, 100)
                }
            }
        }

        //微信支付分说明
        viewBind.tvScoreIntro.setOnClickListener {
            // This guard skips the tip when the fragment is no longer attached.
            if (context != null) {
                context.showTip(
                    content = getString(R.string.pdo_wechat_score_intro),
                    extraConfig = { builder ->
                        builder.contentGravity(GravityEnum.START)
                    })
            }
        }
    }

    /**
     * Both subscribers ignore the event's contents, so receiving either event type counts as a
     * completed payment.
     */
    @Subscribe
    fun onWeChatPaySuccess(eventPayResult: EventPayResult) {
        handlePaySuccess()
    }

    @Subscribe
    fun onWeChatScorePaySuccess(eventPayResult: EventScorePayResult) {
        handlePaySuccess()
    }

    private fun handlePaySuccess() {
        viewModel.paySuccess()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering pairs with the registration in onCreate; without it EventBus would keep a
        // reference to the destroyed fragment and keep delivering to it.
        EventBus.getDefault().unregister(this)
    }

    private fun weChatPay() {
        // The observer is bound to the view lifecycle, so it is removed when the view is
        // destroyed. Each click calls fetch again and observes whatever LiveData it returns.
        viewModel.fetchWeChatPayOrder().observe(viewLifecycleOwner, ResultObserver {
            when {
                it.isLoading() -> progressHelper.show("正在获取订单...")
                it.isSuccess() -> {
                    progressHelper.hide()
                    // A success result is assumed to carry a non-null order; a null value would
                    // throw here.
                    wakeupWeChatPayClient(it.data!!)
                }
                it.isError() -> {
                    progressHelper.hide()
                    toast(ErrorUtil.getMessage(it.error))
                }
            }
        })
    }

    private fun weChatScorePay() {
        // This observer is tied to the fragment itself rather than to its view, so it stays active
        // until the fragment is destroyed.
        viewModel.fetchWeChatScorePayOrder().observe(this, ResultObserver {
            when {
                it.isLoading() -> progressHelper.show("正在获取订单...")
                it.isSuccess() -> {
                    progressHelper.hide()
                    //已经支付过
                    if (it.data?.payStatus == PAYSTATUS.PAYED) {
                        handlePaySuccess()
                    } else {
                        //还未支付唤起支付分支付弹窗
                        wakeupScorePay(it.data!!)
                    }
                }
                it.isError() -> {
                    progressHelper.hide()
                    toast(ErrorUtil.getMessage(it.error))
                }
            }
        })
    }

    private fun aliPay() {
        viewModel.fetchAliPayOrder().observe(viewLifecycleOwner, ResultObserver {
            when {
                it.isLoading() -> progressHelper.show("正在获取订单...")
                it.isSuccess() -> {
                    progressHelper.hide()
                    // A missing request string becomes an empty string, which is still passed to
                    // the SDK.
                    val orderInfo = it.data?.alipayReqStr ?: ""

                    //唤起支付宝客户端
                    wakeupAliPayClient(orderInfo)
                }
                it.isError() -> {
                    progressHelper.hide()
                    toast(ErrorUtil.getMessage(it.error))
                }
            }
        })
    }

    //唤起支付宝客户端
    private fun wakeupAliPayClient(orderInfo: String) {
        // payV2 blocks until the Alipay flow ends, so it runs on the network executor. The outcome
        // is then posted to the main thread for the toast and the ViewModel call.
        AppExecutors.networkIO().execute {
            val alipay = PayTask(activity)
            val result: MutableMap<String, String> = alipay.payV2(orderInfo, true)
            AppExecutors.mainThread().execute {
                // Only resultStatus from the parsed result decides the outcome; any other status
                // shows a failure toast.
                val payResult = PayResult(result)
                val resultStatus = payResult.resultStatus
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    handlePaySuccess()
                } else {
                    toast("支付失败")
                }
            }
        }
    }

    //唤起微信客户端
    private fun wakeupWeChatPayClient(order: WechatPayOrderResult) {
        // The server's order fields are copied one by one into PayReq. The outcome is not awaited
        // here; completion comes only through the EventPayResult subscriber.
        val req = PayReq()
        req.appId = order.appId
        req.partnerId = order.partnerId
        req.prepayId = order.prepayid
        req.nonceStr = order.nonceStr
        req.timeStamp = order.timeStamp
        req.packageValue = order.packageValue
        req.sign = order.sign

        WxApiRegister.getInstance()
            .sendReq(req)
    }

    //唤起微信支付分
    private fun wakeupScorePay(result: WechatPayOrderResult) {
        // This compares WeChat's reported supported API level against a fixed threshold; below it,
        // the user only sees a toast.
        if (WxApiRegister.getInstance().wxAppSupportAPI >= 620889344) {
            val req = WXOpenBusinessView.Req()
            req.businessType = "wxpayScoreUse"
            //字段来自服务端返回
            val keys =
                arrayListOf("mch_id", "package", "nonce_str", "timestamp", "sign_type", "sign")
            val reqMap = HashMap<String, String>()

            val reqJsonObj = JSONObject(result.weixinpayReqStr)
            keys.forEach { reqMap[it] = reqJsonObj.optString(it) }

            // The pairs are joined as key=value&, in HashMap iteration order, which is
            // unspecified. For example, {mch_id=1, sign=x} gives "mch_id=1&sign=x&", and the
            // substring then drops the trailing "&". The string is never empty, so the substring
            // cannot fail.
            val queryInfoBuilder = StringBuilder()
            reqMap.forEach {
                queryInfoBuilder.append("${it.key}=${it.value}&")
            }
            val queryInfo = queryInfoBuilder.toString()
            req.query = queryInfo.substring(0, queryInfo.length - 1)
            req.extInfo = "{\"miniProgramType\": 0}"
            WxApiRegister.getInstance().sendReq(req)
        } else {
            toastLong("您安装的微信版本不支持支付分,请先升级微信版本")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled protocol page, or any result other than OK, ends the flow silently.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // Only request code 100 is handled; every other code is ignored.
            100 -> weChatScorePay()
        }
    }
}
