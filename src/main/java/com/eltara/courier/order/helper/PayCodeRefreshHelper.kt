/*
 * Fetches a payment QR code for a single order, a batch of waybills or a monthly bill, and
 * publishes the outcome through two LiveData streams. Callers first store request parameters with
 * an update method: per page name for single and batch orders, or in one shared slot for the
 * monthly bill. They then call the matching refresh method. Each refresh launches a coroutine on
 * the main thread that emits RUNNING on the error stream and calls the pay service. On success it
 * posts the order id and code URL, then SUCCESS; otherwise it posts FAILED with a message.
 */
package com.eltara.courier.order.helper

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.order.model.service.OrderDetailService
import com.eltara.courier.order.model.vo.BatchOrderRequestPayInfo
import com.eltara.courier.order.model.vo.MonthBillRequestPayInfo
import com.eltara.courier.order.model.vo.OrderCollectResponseInfo
import com.eltara.courier.order.model.vo.SingleOrderRequestPayInfo
import com.eltara.courier.receive.pay.model.service.PayService

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * description : 订单收款码刷新类
 */
class PayCodeRefreshHelper {
    /**
     * 更新请求收款码结果
     */
    fun responsePayCode(payOrderId: String?, payUrl: String) {
        // LiveData.value must be set on the main thread, so outside the refresh coroutines this
        // may only be called from the main thread.
        getPayCodeResponse.value = Event(Pair(payOrderId, payUrl))
    }
    /**
     * Carries the pay order id (may be null or empty) and the code URL that the page should
     * render.
     */
    val getPayCodeResponse by lazy {
        MutableLiveData<Event<Pair<String?, String>>>()
    }

    /**
     * 刷新收款码发生错误
     */
    fun responsePayCodeError(status: Status, errorMsg: String){
        getPayCodeError.value = Event(Pair(status, errorMsg))
    }
    /**
     * Status stream: RUNNING when a fetch starts, then SUCCESS or FAILED; the message text is
     * shown for RUNNING and FAILED.
     */
    val getPayCodeError by lazy { MutableLiveData<Event<Pair<Status, String>>>() }

    /**
     * 存储不同页面请求收款需要的参数
     */
    private val singleOrderPayParamsCache by lazy {
        HashMap<String, SingleOrderRequestPayInfo?>()
    }
    /**
     * Keyed by page name, like the single-order cache; a null value is stored as-is and behaves
     * like a missing entry on refresh.
     */
    private val batchOrderPayParamsCache by lazy {
        HashMap<String, BatchOrderRequestPayInfo?>()
    }
    /**
     * One slot shared by every caller, so each update replaces the previous monthly bill
     * parameters.
     */
    private var monthBillPayParamsCache: MonthBillRequestPayInfo? = null

    /**
     * 刷新收款码的Job，用于防止重复刷新
     */
    private var refreshPayCodeJop: Job? = null

    /**
     * 更新单个订单的收款码请求参数
     * @param pageName 页面名称
     * @param orderRequestPayParams 请求收款码参数
     */
    fun updateSingleOrderRequestPayInfo(pageName: String, orderRequestPayParams: SingleOrderRequestPayInfo?){
        singleOrderPayParamsCache[pageName] = orderRequestPayParams
    }

    /**
     * 刷新单个订单的收款码
     * @param pageClass 页面Class
     */
    fun refreshSingleOrderPayCode(pageClass: String?){
        // A null page class is looked up under the empty-string key.
        val paramsCache = singleOrderPayParamsCache[pageClass ?: ""]
        // Returns only when no parameters are cached and the last job is still active. With cached
        // parameters a new request starts even if one is running, and the earlier job is not
        // cancelled.
        if (paramsCache == null && refreshPayCodeJop?.isActive == true) return
        // The handler turns a ServerCodeError into FAILED with the server's message, and any other
        // exception into a generic retry message.
        val job = GlobalScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, e ->
            if (e is ServerCodeError) {
                responsePayCodeError(Status.FAILED, e.msg ?: "")
            } else {
                responsePayCodeError(
                    Status.FAILED,
                    "刷新收款二维码失败，请返回重试"
                )
            }
        }) {
            responsePayCodeError(Status.RUNNING, "正在获取收款码...")
            val response = OrderDetailService.requestCollectMoney(
                paramsCache?.expId.orEmpty(),
                paramsCache?.hasPayed,
                paramsCache?.price.orEmpty(),
                paramsCache?.payment.orEmpty(),
                paramsCache?.payway.orEmpty(),
                paramsCache?.payaccount,
                paramsCache?.department,
                paramsCache?.servicetype.orEmpty(),
                paramsCache?.weight.orEmpty(),
                paramsCache?.visitfee.orEmpty(),
                paramsCache?.transfee.orEmpty(),
                paramsCache?.baggingfee.orEmpty(),
                paramsCache?.otherfee.orEmpty(),
                paramsCache?.valins.orEmpty(),
                paramsCache?.valinspay.orEmpty()
            )
            // isNormalOrder picks the response parser; in this branch paramsCache is known
            // non-null, so no safe calls are needed.
            val responseInfo = if (paramsCache?.isNormalOrder == true) {
                OrderCollectResponseInfo.newResponseInfoNormal(
                    JsonResult(response),
                    paramsCache.payway ?: "",
                    paramsCache.payment ?: "",
                    paramsCache.hasPayed ?: false
                )
            } else {
                OrderCollectResponseInfo.newResponseInfoForPlat(
                    JsonResult(response),
                    paramsCache?.payway ?: "",
                    paramsCache?.payment ?: "",
                    paramsCache?.hasPayed ?: false
                )
            }
            if (responseInfo != null) {
                // A single order posts an empty pay order id, unlike the batch and monthly paths.
                responsePayCode("", responseInfo.code ?: "")
                responsePayCodeError(Status.SUCCESS, "")
            } else responsePayCodeError(
                Status.FAILED,
                "响应数据丢失"
            )
        }
        refreshPayCodeJop = job
    }

    /**
     * 更新面单收款参数
     */
    fun updateBatchOrderRequestPayInfo(pageName: String, orderRequestPayParams: BatchOrderRequestPayInfo?) {
        batchOrderPayParamsCache[pageName] = orderRequestPayParams
    }

    /**
     * 刷新面单的收款码
     * @param pageClass 页面名称
     */
    fun refreshBatchOrderPayCode(pageClass: String) {
        val paramsCache = batchOrderPayParamsCache[pageClass]
        if (paramsCache == null && refreshPayCodeJop?.isActive == true) return
        val job = GlobalScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, e ->
            if (e is ServerCodeError) {
                responsePayCodeError(Status.FAILED, e.msg ?: "")
            } else {
                responsePayCodeError(
                    Status.FAILED,
                    "刷新收款二维码失败，请返回重试"
                )
            }
        }) {
            responsePayCodeError(Status.RUNNING, "正在获取收款码...")
            val response = PayService.requestBatchPayByCacheParams(paramsCache)
            // TextUtils.equals returns false when payway is null, so a null payway reads "message"
            // instead of "codeUrl".
            val url =
                if (TextUtils.equals("QR_WEIXIN", paramsCache?.payway)) {
                    response.optStringOrThrow("codeUrl")
                } else {
                    response.optStringOrThrow("message")
                }
            val payOrderId = response.optStringOrThrow("orderid")
            // If the URL is empty or null, FAILED is posted instead, and the order id that was
            // read is not used.
            if (!url.isNullOrEmpty()) {
                responsePayCode(payOrderId, url)
                responsePayCodeError(Status.SUCCESS, "")
            } else responsePayCodeError(
                Status.FAILED,
                "响应数据丢失"
            )
        }
        refreshPayCodeJop = job
    }

    /**
     * 添加月结账单信息
     */
    fun updateMonthBillRequestPayInfo(orderRequestPayParams: MonthBillRequestPayInfo?){
        monthBillPayParamsCache = orderRequestPayParams
    }

    /**
     * 刷新月结账单的收款码
     */
    fun refreshMonthBillPayCode() {
        if (monthBillPayParamsCache == null
            && refreshPayCodeJop?.isActive == true) return
        val job = GlobalScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, e ->
            if (e is ServerCodeError) {
                responsePayCodeError(Status.FAILED, e.msg ?: "")
            } else {
                responsePayCodeError(Status.FAILED, "刷新收款二维码失败，请返回重试")
            }
        }) {
            responsePayCodeError(Status.RUNNING, "正在获取收款码...")
            // The coroutine reads the field at the time it runs, not at launch, so an update that
            // happens before dispatch changes what this request sends.
            val response = PayService.requestMonthBillPay(monthBillPayParamsCache)
            // Alipay returns the URL directly in qrcode; other payways wrap it in a JSON string
            // under codeUrl.
            val rawUrl = if (monthBillPayParamsCache?.payway == "QR_ZHIFUBAO") {
                response.optStringOrThrow("qrcode")
            } else {
                // 非支付宝时qrcode里面是个json串
                val rawString = response.optStringOrThrow("qrcode")
                try {
                    // If codeUrl is missing, optString gives "". If parsing fails, the catch also
                    // yields "". Either way the request ends as FAILED "响应数据丢失".
                    JSONObject(rawString).optString("codeUrl")
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }
            // The bill's reportId is posted as the pay order id.
            val reportId = monthBillPayParamsCache?.reportId
            if (!rawUrl.isNullOrEmpty()) {
                responsePayCode(reportId, rawUrl)
                responsePayCodeError(Status.SUCCESS, "")
            } else responsePayCodeError(
                Status.FAILED,
                "响应数据丢失"
            )
        }
        refreshPayCodeJop = job
    }

    companion object {
        const val KEY_CREATE_PAY_CODE_CLASS = "KEY_CREATE_PAY_CODE_CLASS"
        const val KEY_PAY_FOR_SINGLE_ORDER = "KEY_PAY_FOR_SINGLE_ORDER"

        /**
         * A shared instance created once under synchronized lazy init, so pages that refresh and
         * pages that observe see the same LiveData and caches. Instances made with the public
         * constructor have their own separate state.
         */
        val INSTANCE: PayCodeRefreshHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PayCodeRefreshHelper() }
    }
}
