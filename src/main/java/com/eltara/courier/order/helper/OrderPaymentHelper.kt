/*
 * Shows the order's payment dialogs on a bound fragment and builds the QR collection intent. bind
 * must be called first, since both dialog methods show through the fragment's
 * childFragmentManager. Across calls the helper keeps lastPayWayChooseInfo, the latest payment
 * choice from PayWayChooseDialog, and seeds the dialog with it the next time it opens. The
 * qrCodeIntent extension copies the view model's order, quick-collect data and current price JSON
 * into extras for QRcodeActivity.
 */
package com.eltara.courier.order.helper

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import com.eltara.courier.QRcodeActivity
import com.eltara.courier.order.model.vo.OrderCollectResponseInfo
import com.eltara.courier.order.model.vo.OrderDetailData
import com.eltara.courier.order.model.vo.PayWayChooseInfo
import com.eltara.courier.order.widget.PayWayChooseDialog
import com.eltara.courier.order.viewmodel.OrderDetailViewModel
import com.eltara.courier.order.widget.PlatEnsurePayWayDialog

class OrderPaymentHelper : DefaultLifecycleObserver {

    /**
     * Set by bind; calling either dialog method before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragment: Fragment

    internal var lastPayWayChooseInfo: PayWayChooseInfo? = null

    /**
     * Registers this helper as an observer of the fragment's lifecycle and returns this, so bind
     * can be chained after construction.
     */
    fun bind(fragment: Fragment): OrderPaymentHelper {
        fragment.lifecycle.addObserver(this)
        this.fragment = fragment
        return this
    }

    /**
     * 选择支付方式
     * @param orderDetailData 订单详情数据
     * @param payBtnText 支付按钮文本
     * @param getMoneyClickListener 收款点击回调
     * @param confirmChooseListener 确认选择支付方式回调
     * @param queryPriceListener 改变支付方式后需要查询更新价格回调
     */
    fun showPayWayChooseDialog(
        orderDetailData: OrderDetailData?,
        payBtnText: String? = "确认收款",
        isSupportGetGive: Boolean = true,
        getMoneyClickListener: ((oldPayment: String, newPayWayChooseInfo: PayWayChooseInfo) -> Unit)? = null,
        confirmChooseListener: ((oldPayment: String, newPayWayChooseInfo: PayWayChooseInfo, oldPayWayChooseInfo: PayWayChooseInfo?) -> Unit)? = null,
        queryPriceListener: ((PayWayChooseInfo) -> Unit)? = null,
    ) {
        // Seeds the dialog with the choice stored from its last use, or null the first time.
        PayWayChooseDialog()
                .setOldPayWayChooseInfo(lastPayWayChooseInfo)
                .setPayBtnText(payBtnText)
                .setOrderDetailData(orderDetailData)
                .setSupportGetGiveMoney(isSupportGetGive)
                .setGetMoneyClickListener { oldPayment, newPayWayChooseInfo, dialog ->
                    lastPayWayChooseInfo = newPayWayChooseInfo
                    // The stored choice is updated before the caller's callback runs, so the
                    // callback can already read the new value.
                    getMoneyClickListener?.invoke(oldPayment, newPayWayChooseInfo)
                    dialog.dismiss()
                }
                .setPayerIsChangeListener { newPayWayChooseInfo, _ ->
                    lastPayWayChooseInfo = newPayWayChooseInfo
                    // Payer and fee-account changes store the choice and ask for a price refresh,
                    // but they leave the dialog open.
                    queryPriceListener?.invoke(newPayWayChooseInfo)
                }
                .setFeeAccountIsChangeListener { newPayWayChooseInfo, _ ->
                    lastPayWayChooseInfo = newPayWayChooseInfo
                    queryPriceListener?.invoke(newPayWayChooseInfo)
                }
                .setCancelChooseListener { newPayWayChooseInfo, dialog ->
                    lastPayWayChooseInfo = newPayWayChooseInfo
                    // Cancelling still stores the choice the dialog reports and requests a price
                    // refresh before closing.
                    queryPriceListener?.invoke(newPayWayChooseInfo)
                    dialog.dismiss()
                }
                .setConfirmChooseListener { oldPayment, newPayWayChooseInfo, dialog ->
                    confirmChooseListener?.invoke(oldPayment, newPayWayChooseInfo, lastPayWayChooseInfo)
                    lastPayWayChooseInfo = newPayWayChooseInfo
                    dialog.dismiss()
                }
                .show(fragment.childFragmentManager, null)
    }

    /**
     * 用于平台收款支付确认
     * @param payWayEnsureListener 支付确认回调
     * @param cheapPriceCorrectListener 确认打款金额正确回调
     */
    fun showPlatPayWayEnsureDialog(
        orderDetailData: OrderDetailData?,
        payWayEnsureListener: ((String) -> Unit)? = null,
        cheapPriceCorrectListener: ((String) -> Unit)? = null,
    ) {
        // The platform confirmation dialog keeps no state in this helper, and its two listeners
        // are handed to it unchanged.
        PlatEnsurePayWayDialog()
                .setOrderDetailData(orderDetailData)
                .setPayWayEnsureListener(payWayEnsureListener)
                .setCheapPriceCorrectListener(cheapPriceCorrectListener)
                .show(fragment.childFragmentManager, null)
    }


}

/**
 * The QR collect page for this view model's order after a collection: codeType 11 is WeChat, any other value
 * Alipay. A normal collection sends the full fee breakdown; a quick one sends its quick price as freight, with an
 * empty "{}" price JSON. A set hasOff flag with a zero discount leaves both extras out. The pay params are
 * registered under [payCodeClass], the same value sent as KEY_CREATE_PAY_CODE_CLASS.
 */
fun OrderDetailViewModel.qrCodeIntent(context: Context, collectQuickly: Boolean, info: OrderCollectResponseInfo, payCodeClass: String): Intent {
    val order = orderDetail
    val intent = Intent(context, QRcodeActivity::class.java)
    intent.putExtra("paytype", if (info.codeType == OrderCollectResponseInfo.CODE_TYPE_WEIXIN) "QR_WEIXIN" else "QR_ZHIFUBAO")
    intent.putExtra("price", if (collectQuickly) collectQuicklyInfo?.price else order?.price)
    intent.putExtra("couponPrice", info.couponPrice)
    intent.putExtra("payurl", info.code)
    intent.putExtra("orderid", order?.expid)
    intent.putExtra("alot", false)
    if (!collectQuickly) {
        intent.putExtra("weight", order?.weight)
        intent.putExtra("freight", order?.freight)
        intent.putExtra("valins", order?.valinsRequestValue)
        intent.putExtra("valinspay", order?.valinsPayRequestValue)
        intent.putExtra("visitfee", order?.visitfee)
        intent.putExtra("transfee", order?.transfee)
        intent.putExtra("packagefee", order?.baggingfee)
        intent.putExtra("otherfee", order?.otherfee)
        // A null currentPriceJson falls back to "{}".
        intent.putExtra("priceJsonBack", currentPriceJson ?: "{}")
    } else {
        intent.putExtra("freight", collectQuicklyInfo?.price)
        intent.putExtra("priceJsonBack", "{}")
    }
    // Example: hasOff false with off 5.0 adds neither extra, and hasOff true with off 5.0 adds
    // both.
    if (info.hasOff && info.off != 0.0) {
        intent.putExtra("hasOff", true)
        intent.putExtra("off", info.off)
    }
    // prePayedMoney is added only for a positive prepay, so 0 or a negative value leaves it out.
    if (info.prepay > 0) {
        intent.putExtra("prePayedMoney", info.prepay)
    }
    intent.putExtra("KEY_CREATE_PAY_CODE_CLASS", payCodeClass)
    intent.putExtra("KEY_PAY_FOR_SINGLE_ORDER", true)
    // With no current request pay params nothing is registered, but the intent is still returned.
    currentRequestPayParams?.let {
        PayCodeRefreshHelper.INSTANCE.updateSingleOrderRequestPayInfo(payCodeClass, it)
    }
    return intent
}
