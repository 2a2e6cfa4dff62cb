/*
 * Shows the deposit amount and lets the user pay it through Alipay or WeChat, depending on which
 * radio button is checked when the pay button is tapped. Price and order data come from a
 * DepositPayViewModel scoped to the host activity, so that view model outlives this fragment. Each
 * pay path first fetches an order through the view model, then hands it to the payment SDK.
 * Alipay's status is checked right here, while WeChat completion arrives as an EventPayResult on
 * EventBus. Both routes end in handlePaySuccess, which raises the view model's pay-success event.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import com.alipay.sdk.app.PayTask
import com.eltara.courier.R
import com.eltara.courier.base.arch.AppExecutors
import com.eltara.courier.base.arch.result.ResultObserver
import com.eltara.courier.base.arch.result.isError
import com.eltara.courier.base.arch.result.isLoading
import com.eltara.courier.base.arch.result.isSuccess
import com.eltara.courier.base.error.ErrorUtil
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.event.EventPayResult
import com.eltara.courier.wxapi.WxApiRegister
import com.eltara.data.api.pdo.WechatPayOrder
import com.vellarex.alipay.PayResult
import com.tencent.mm.opensdk.modelpay.PayReq
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DepositPayFragment : Fragment() {

  companion object {
    fun newInstance(): DepositPayFragment {
      val fragment = DepositPayFragment()

      fragment.arguments = Bundle().apply {

      }

      return fragment
    }
  }

  private lateinit var viewModel: DepositPayViewModel
  /**
   * Created lazily because the fragment's activity is only available once the fragment is
   * attached.
   */
  private val progressHelper: ProgressHelper by lazy {
    ProgressHelper(activity)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Paired with unregister in onDestroy, so the subscriber gets events for the fragment's whole
    // lifetime, even while its view is torn down.
    EventBus.getDefault().register(this)
    viewModel =
      ViewModelProviders.of(activity!!).get(DepositPayViewModel::class.java)
    viewModel.price.observe(this, ResultObserver { result ->
      when {
        result.isLoading() -> progressHelper.show("加载中...")
        result.isSuccess() -> {
          progressHelper.hide()
          // A missing price still fills the label, showing the **** placeholder inside the
          // currency text.
          val pay = result.data?.unitprice ?: "****"
          view!!.findViewById<TextView>(R.id.tv_amount).text = "￥${pay}元"
        }
        result.isError() -> progressHelper.hide()
      }
    })
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.apply_deposit_pay_fragment, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    this.view!!.findViewById<Button>(R.id.btn_pay).setOnClickListener {
      // If neither option is checked, the tap does nothing. The Alipay branch is tested first.
      when {
        this.view!!.findViewById<RadioButton>(R.id.rb_alipay).isChecked -> {
          aliPay()
        }
        this.view!!.findViewById<RadioButton>(R.id.rb_wechat).isChecked -> {
          wechatPay()
        }
      }
    }
  }

  @Subscribe
  fun onWechatPaySuccess(eventPayResult: EventPayResult) {
    handlePaySuccess()
  }

  private fun handlePaySuccess() {
    viewModel.paySuccess()
  }

  override fun onDestroy() {
    super.onDestroy()
    EventBus.getDefault().unregister(this)
  }

  private fun wechatPay() {
    viewModel.fetchWechatPayOrder().observe(this, ResultObserver { result ->
      when {
        result.isLoading() -> progressHelper.show("正在获取订单...")
        result.isSuccess() -> {
          progressHelper.hide()
          wakeupWechatPayClient(result.data!!)
        }
        result.isError() -> {
          progressHelper.hide()
          toast(ErrorUtil.getMessage(result.error))
        }
      }
    })
  }

  private fun aliPay() {
    viewModel.fetchAliPayOrder().observe(this, ResultObserver { result ->
      when {
        result.isLoading() -> progressHelper.show("正在获取订单...")
        result.isSuccess() -> {
          progressHelper.hide()
          // A null order yields an empty order string, which is still passed on to the SDK.
          wakeupAliPayClient(result.data?.alipayReqStr ?: "")
        }
        result.isError() -> {
          progressHelper.hide()
          toast(ErrorUtil.getMessage(result.error))
        }
      }
    })
  }

  private fun wakeupAliPayClient(orderInfo: String) {
    // payV2 blocks until the Alipay flow finishes, so it runs off the main thread. The result is
    // then handed back to the main thread before it touches the UI or LiveData.
    AppExecutors.networkIO().execute {
      val alipay = PayTask(activity)
      val result = alipay.payV2(orderInfo, true)
      AppExecutors.mainThread().execute {
        val payResult = PayResult(result)
        val resultStatus = payResult.resultStatus
        // "9000" is the status of a successful payment
        if (TextUtils.equals(resultStatus, "9000")) {
          handlePaySuccess()
        } else {
          toast("支付失败")
        }
      }
    }
  }

  private fun wakeupWechatPayClient(order: WechatPayOrder) {
    val req = PayReq()
    with(order) {
      req.appId = this.appId
      req.partnerId = this.partnerId
      req.prepayId = this.prepayid
      req.nonceStr = this.nonceStr
      req.timeStamp = this.timeStamp
      req.packageValue = this.packageValue
      req.sign = this.sign
    }
    // Sending only launches WeChat, and the outcome reaches this fragment later through
    // onWechatPaySuccess.
    WxApiRegister.getInstance().sendReq(req)
  }
}
