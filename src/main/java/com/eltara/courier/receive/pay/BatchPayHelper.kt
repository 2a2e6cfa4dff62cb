/*
 * Collects scanned orders for batch payment, groups them by sender name and phone, and lets the
 * user pick a group and a payment method before calling the batch pay service. The host must call
 * bind first, because the lazy dialogs, the progress helper and the error handlers all read
 * activity. Control runs from showBatchPayDialog through showChoosePayWayDialog to
 * requestBatchPay, which calls dealBatchPayOrder to fill the shared fields requestBatchPayExpIds
 * and skipTotalPriceData before the network call. Results go back to the caller through the two
 * listeners, and coroutine failures go to the two exception handler classes.
 */
package com.eltara.courier.receive.pay

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.mine.bean.OnlinePayOpenStatus
import com.eltara.courier.mine.model.MineService
import com.eltara.courier.order.helper.PayCodeRefreshHelper
import com.eltara.courier.order.model.vo.BatchOrderRequestPayInfo
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.receive.pay.model.service.PayService
import com.eltara.courier.receive.pay.weight.BatchPayDialog
import com.eltara.courier.receive.scan.model.vo.BatchPayInfo
import com.eltara.courier.receive.scan.model.vo.ScanOrderInfo
import com.eltara.courier.receive.scan.model.vo.SkipTotalPriceData
import com.eltara.widget.dialog.ChoosePayWayDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.math.BigDecimal

/**
 * desc   : 汇总收款核心：检查线上收款开启状态、分组汇总数据、请求批量支付接口、触发收银台
 */
class BatchPayHelper : DefaultLifecycleObserver {

    /**
     * Set only by bind, and any use before bind throws.
     */
    lateinit var activity: FragmentActivity

    /**
     * Work runs on the main thread, so the listeners and toasts need no thread switch.
     * SupervisorJob keeps one failed request from cancelling the scope for later ones.
     */
    val uiScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // 批量付款订单集合中的数据的操作事件callBack，参数一为订单号列表，参数二为操作类型
    private var mOperateDataListener: ((ArrayList<String>, Int) -> Unit)? = null

    // 请求批量支付的callBack，参数一->请求是否成功，参数二->true表示订单已直接结束（收件或现金收款），false表示需要扫码付，参数三->跳转收银台的Intent
    var mRequestBatchPayListener: ((Boolean, Boolean, Intent?) -> Unit)? = null

    /**
     * Lazy, so it is first built after bind has set activity. The exception handlers also use it
     * to hide the spinner.
     */
    val progressHelper by lazy {
        ProgressHelper(activity).cancelable(false).canceledOnTouchOutside(false)
    }

    /**
     * One dialog instance is reused for every batch.
     */
    private val choosePayWayDialog by lazy {
        ChoosePayWayDialog(activity)
    }

    // 当前批量付款的订单数据
    private val currentBatchPayList by lazy { ArrayList<ScanOrderInfo>() }

    /**
     * Comma-joined ids of the orders in the last request, rebuilt by dealBatchPayOrder on each
     * call.
     */
    private var requestBatchPayExpIds: String = ""

    /**
     * Kept so the same request data can be handed to PayCodeRefreshHelper when a QR code is shown.
     */
    private var currentRequestPayParams: BatchOrderRequestPayInfo? = null

    // 当前收款的总价对象，存储总价和多种费用的合计
    private var skipTotalPriceData: SkipTotalPriceData? = null

    /**
     * Registers this object as a lifecycle observer so onDestroy can cancel uiScope, and returns
     * this so calls can be chained.
     */
    fun bind(activity: FragmentActivity): BatchPayHelper {
        activity.lifecycle.addObserver(this)
        this.activity = activity
        return this
    }

    /**
     * Cancelling the scope stops any check or pay request still running once the activity is
     * destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        uiScope.cancel()
    }

    /**
     * The full list is kept in currentBatchPayList because requestBatchPay later filters it by the
     * chosen order ids.
     */
    fun showBatchPayDialog(data: List<ScanOrderInfo>) {
        currentBatchPayList.clear()
        currentBatchPayList.addAll(data)
        val groupByRecord = groupByRecord(currentBatchPayList)
        val batchPayList = getBatchPayList(groupByRecord)
        // With one sender group there is nothing to choose, so the pay way dialog opens at once
        // with that group's ids and total.
        when(batchPayList.size) {
            0 -> toast("暂无可以批量收款的订单")
            1 -> showChoosePayWayDialog(batchPayList[0].orderList, batchPayList[0].priceTotal)
            else -> {
                // 如果数据有多条，则按寄件人分组展示，由用户选择收款对象
                val dialog: BatchPayDialog = BatchPayDialog()
                    .setCustomerData(batchPayList)
                    .setOnCollectClickListener { expIdList, d ->
                        showChoosePayWayDialog(expIdList, d)
                    }
                // A null tag is passed, so the fragment is added without a lookup tag.
                dialog.show(activity.supportFragmentManager, null)
            }
        }
    }

    /**
     * 批量付款的付款方式选择弹框
     */
    private fun showChoosePayWayDialog(expIdList: ArrayList<String>, totalPrice: Double) {
        // payment and payWay are asserted non-null, so a null from the dialog throws inside the
        // click handler.
        choosePayWayDialog.setWidthScale(0.92f)
        choosePayWayDialog.setSaveClickListener { payment: String?, payWay: String? ->
            choosePayWayDialog.dismiss()
            // 请求支付接口
            requestBatchPay(payment!!, payWay!!, expIdList, currentBatchPayList)
        }
        // 该功能是收款，显示label固定传入个人件
        choosePayWayDialog.show("个人件", totalPrice.toString())
    }

    /**
     * 检查是否已开通线上收款，结果通过listener回调
     */
    fun checkHasOpenOnlinePay(listener: ((Boolean, String) -> Unit)? = null) {
        // Outside that login state the method returns at once and the listener is never called.
        if (!LoginData.isOutside()) return

        // If the service call throws, the handler hides the spinner and the listener is not
        // invoked.
        uiScope.launch(CheckOnlinePayExceptionHandler(CoroutineExceptionHandler.Key, this)) {
            progressHelper.show("正在检查线上收款开启状态...")
            val checkHasOpenOnlinePay: OnlinePayOpenStatus? = MineService.checkHasOpenOnlinePay()
            // A null response is reported as not open with an empty nickname.
            listener?.invoke(checkHasOpenOnlinePay?.openStatus == true, checkHasOpenOnlinePay?.nickName.orEmpty())
            progressHelper.hide()
        }
    }

    // 根据寄件人姓名手机号获取对应的订单list
    private fun groupByRecord(data: List<ScanOrderInfo>): Map<String, List<ScanOrderInfo>> {
        // mutableMapOf keeps insertion order, so groups appear in the order their first order was
        // scanned.
        val resultList = mutableMapOf<String, MutableList<ScanOrderInfo>>()
        for (item in data) {
            // Orders whose name and mobile both match share a key. For example, two orders from
            // the same sender and phone end up in one list.
            val key = "${item.sendname} ${item.sendmobile}"
            resultList.getOrPut(key) { mutableListOf() }.add(item)
        }
        return resultList
    }

    /**
     * 把Map<String, List<ScanOrderInfo>>转换为ArrayList<BatchPayInfo>
     */
    private fun getBatchPayList(data: Map<String, List<ScanOrderInfo>>): ArrayList<BatchPayInfo> {
        // Each map entry becomes one BatchPayInfo.
        val batchPayInfoList = ArrayList<BatchPayInfo>()
        data.forEach { entry ->
            val expIdList = ArrayList<String>()
            // Prices are summed as Double. For example, "12.5" and "8" give 20.5, and a null price
            // adds 0.
            var priceTotal = 0.0
            val orderList = entry.value
            orderList.forEach { item ->
                expIdList.add(item.expid ?: "")
                priceTotal += item.price?.toDouble() ?: 0.0
            }
            // The key is split back on spaces, so index 0 is taken as the name and index 1 as the
            // phone.
            val name = entry.key.split(" ")[0]
            val phone = entry.key.split(" ")[1]
            batchPayInfoList.add(BatchPayInfo(name, phone, expIdList, priceTotal))
        }
        return batchPayInfoList
    }

    /**
     * 展示加载动画，进行批量支付的请求
     */
    private fun requestBatchPay(payment: String, payWay: String, expressIdList: ArrayList<String>, allOrderList: List<ScanOrderInfo>) {
        // Any throw inside this block, from the service or from reading the result, goes to
        // RequestBatchPayExceptionHandler.
        uiScope.launch(RequestBatchPayExceptionHandler(CoroutineExceptionHandler.Key, this)) {
            progressHelper.show("正在请求批量支付...")

            // Must run before the service call, because it sets requestBatchPayExpIds, which is
            // sent as the id list.
            val jsonArr: String = dealBatchPayOrder(expressIdList, allOrderList)
            val requestBatchPayResult: JsonResult = PayService.requestBatchPay(requestBatchPayExpIds, payment, payWay, jsonArr)

            // Receipt by the consignee is checked before the cash case. Both end the batch with no
            // QR code, and the value 3 matches DATA_SOURCE_DELETE.
            if (TextUtils.equals(payment, "CONSIGNEE")) {
                // toast 收件。批量结束，移除线下收件当前区域的订单的回调
                mOperateDataListener?.invoke(expressIdList, 3)
                mRequestBatchPayListener?.invoke(true,true, null)
                toast("批量取件成功")
                progressHelper.hide()
                return@launch
            }
            // For example, payment "SENDER" with payWay "CASH" ends here, and no cashier screen is
            // opened.
            if (TextUtils.equals(payWay, "CASH")) {
                // 如果是现金付款，不需要扫码操作，吐司已支付，并不进行收银台的跳转，批量结束，移除线下收件当前区域的订单的回调
                mOperateDataListener?.invoke(expressIdList, 3)
                mRequestBatchPayListener?.invoke(true,true, null)
                toast("已完成收款")
                progressHelper.hide()
                return@launch
            }
            // The remaining case is scan to pay, and its request data is kept for later QR code
            // refreshes.
            val requestPayParams = BatchOrderRequestPayInfo(requestBatchPayExpIds, false, payment, payWay, "disunity", null, null, null, null, null, null, jsonArr)
            currentRequestPayParams = requestPayParams
            val intent = Intent()
            // Only QR_WEIXIN reads the "codeUrl" field. Any other pay way is sent as QR_ZHIFUBAO
            // and reads "message".
            if (TextUtils.equals("QR_WEIXIN", payWay)) {
                intent.putExtra("paytype", "QR_WEIXIN")
                intent.putExtra("payurl", requestBatchPayResult.optStringOrThrow("codeUrl"))
            } else {
                intent.putExtra("paytype", "QR_ZHIFUBAO")
                intent.putExtra("payurl", requestBatchPayResult.optStringOrThrow("message"))
            }
            intent.putExtra("isalot", true)
            // These fee totals come from skipTotalPriceData as set by dealBatchPayOrder for this
            // request.
            intent.putExtra("price", skipTotalPriceData?.priceTotal.toString())
            intent.putExtra("freight", skipTotalPriceData?.freightTotal.toString())
            intent.putExtra("valinspay", skipTotalPriceData?.valinspayTotal.toString())
            intent.putExtra("visitfee", skipTotalPriceData?.visitfeeTotal.toString())
            intent.putExtra("transfee", skipTotalPriceData?.transfeeTotal.toString())
            intent.putExtra("otherfee", skipTotalPriceData?.otherfeeTotal.toString())
            intent.putExtra("priceJsonBack", "{}")
            intent.putExtra("orderid", requestBatchPayResult.optStringOrThrow("orderid"))
            // The activity class name tells the cashier screen which screen created the code. The
            // same name is the key used with PayCodeRefreshHelper below.
            intent.putExtra("KEY_CREATE_PAY_CODE_CLASS", activity::class.java.name)
            intent.putExtra("KEY_PAY_FOR_SINGLE_ORDER", false)

            if (currentRequestPayParams != null) {
                PayCodeRefreshHelper.INSTANCE.updateBatchOrderRequestPayInfo(activity::class.java.name, currentRequestPayParams)
            }

            // 请求成功，需要扫码，把参数丢给UI层进行跳转
            mRequestBatchPayListener?.invoke(true, false, intent)

            // Hiding the spinner after the callback keeps it visible while the caller starts the
            // cashier screen.
            progressHelper.hide()
        }
    }

    /**
     * 根据批量支付的订单，构建相关的参数信息
     */
    private fun dealBatchPayOrder(expressIdList: ArrayList<String>, allOrderList: List<ScanOrderInfo>): String {
        val expIdResult: StringBuilder = StringBuilder()
        val jsonArr = JSONArray()
        var tempPriceTotal = BigDecimal("0")
        var freightTotal = BigDecimal("0")
        var valinspayTotal = BigDecimal("0")
        var visitfeeTotal = BigDecimal("0")
        var transfeeTotal = BigDecimal("0")
        var otherfeeTotal = BigDecimal("0")

        // Both shared fields are reset first, so nothing from a previous batch carries over.
        requestBatchPayExpIds = ""
        skipTotalPriceData = null

        allOrderList.forEach {
            // Only orders whose expid is in the chosen list are included. Others in the scanned
            // list are skipped.
            if (expressIdList.indexOf(it.expid) != -1) {
                expIdResult.append(it.expid)
                expIdResult.append(",")

                // One JSON object is built per order, with baggingfee fixed at 0.
                val priceJsonObj = JSONObject()
                priceJsonObj.put("baggingfee", 0)
                priceJsonObj.put("expid", it.expid)
                priceJsonObj.put("weight", it.weight ?: "0".toDoubleOrNull() ?: 0)
                priceJsonObj.put("otherfee", it.otherfee ?: "0".toDoubleOrNull() ?: 0)
                priceJsonObj.put("visitfee", it.visitfee ?: "0".toDoubleOrNull() ?: 0)
                priceJsonObj.put("transfee", it.transfee ?: "0".toDoubleOrNull() ?: 0)
                priceJsonObj.put("price", it.price ?: "0".toDoubleOrNull() ?: 0)
                jsonArr.put(priceJsonObj)

                tempPriceTotal = tempPriceTotal.add(BigDecimal(if (it.price.isNullOrEmpty()) "0" else it.price))
                freightTotal = freightTotal.add(BigDecimal(if (it.freight.isNullOrEmpty()) "0" else it.freight))
                valinspayTotal = valinspayTotal.add(BigDecimal(if (it.valinspay.isNullOrEmpty()) "0" else it.valinspay))
                visitfeeTotal = visitfeeTotal.add(BigDecimal(if (it.visitfee.isNullOrEmpty()) "0" else it.visitfee))
                transfeeTotal = transfeeTotal.add(BigDecimal(if (it.transfee.isNullOrEmpty()) "0" else it.transfee))
                otherfeeTotal = otherfeeTotal.add(BigDecimal(if (it.otherfee.isNullOrEmpty()) "0" else it.otherfee))
            }
        }
        val completeExpIdResult: String = expIdResult.toString()
        // Drops the trailing comma. For example, "A1,B2," becomes "A1,B2".
        requestBatchPayExpIds = completeExpIdResult.substring(0, expIdResult.lastIndexOf(","))
        val sumPrice: Double = freightTotal.add(valinspayTotal).add(visitfeeTotal).add(transfeeTotal).add(otherfeeTotal).toDouble()
        // 获取总价数据模型，如果各项费用合计和总价不相等，则运费记为总价，其它费用记为0
        skipTotalPriceData = if (tempPriceTotal.toDouble() == sumPrice) {
            SkipTotalPriceData(tempPriceTotal.toDouble(), freightTotal.toDouble(), valinspayTotal.toDouble(), visitfeeTotal.toDouble(), transfeeTotal.toDouble(), otherfeeTotal.toDouble())
        } else {
            SkipTotalPriceData(tempPriceTotal.toDouble(), tempPriceTotal.toDouble(), 0.0, 0.0, 0.0, 0.0)
        }
        return jsonArr.toString()
    }

    /**
     * The arguments are success, whether the batch is already finished, and the cashier Intent,
     * which is only set for scan to pay.
     */
    fun setRequestBatchPayListener(listener: (Boolean, Boolean, Intent?) -> Unit) {
        mRequestBatchPayListener = listener
    }

    /**
     * The arguments are the handled order ids and an operation code. This helper only sends
     * DATA_SOURCE_DELETE.
     */
    fun setOperateDataListener(listener: (ArrayList<String>, Int) -> Unit) {
        mOperateDataListener = listener
    }

    companion object {
        // 需要移除默认数据列表中的订单
        const val DATA_SOURCE_DELETE = 3
    }
}
