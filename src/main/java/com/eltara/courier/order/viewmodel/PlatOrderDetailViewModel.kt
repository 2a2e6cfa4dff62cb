/*
 * Platform-order variant of the order-detail view model. It loads the detail and company support
 * data in a coroutine and publishes RUNNING, then SUCCESS or FAILED, through getOrderDetailEvent.
 * Edits change the shared orderDetail in place and push it again through orderDetailUpdate so the
 * view redraws. Edits that affect pricing re-query the price. The check methods combine the
 * order's flags into yes/no answers about which inputs to show.
 */
package com.eltara.courier.order.viewmodel

import android.text.TextUtils
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.ext.toast
import com.eltara.courier.order.model.service.OrderDetailService
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.json.JSONObject

open class PlatOrderDetailViewModel : OrderDetailViewModel() {

    override fun getOrderDetailEvent(expId: String) {
        uiScope.launch(object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            // Any failure inside the launch lands here and publishes FAILED, so the view does not
            // stay in the RUNNING state.
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.defaultHandle()
                getOrderDetailEvent.value = Event(Triple(Status.FAILED, null, null))
            }
        }) {
            getOrderDetailEvent.value = Event(Triple(Status.RUNNING, null, null))

            val details = OrderDetailService.getOrderDetail(expId)
            // Only the first element of the returned list is used. An empty list leaves detail
            // null.
            val detail = if (details.isNotEmpty()) details[0] else null

            // Company support data is fetched only while the cached value is null, so repeat loads
            // reuse it. A null response is replaced by an empty JSONObject before processing.
            if (companySupportData == null) {
                val companySupportJson: JSONObject? = OrderDetailService.getCompanySupportData()
                companySupportData = dealCompanySupportData(companySupportJson ?: JSONObject())
            }

            if (detail != null) {
                orderDetailUpdate.value = detail
                // When the service type is not effective, company and service type are resolved
                // first. Otherwise the price is queried straight away.
                if (!checkValueEffective(detail.servicetype)) {
                    getCompanyAndServiceType(false, detail, false)
                } else {
                    firstQueryCurrentPrice()
                }
            }

            // SUCCESS is sent even when detail is null. It carries the orderDetail property rather
            // than the local detail.
            getOrderDetailEvent.value =
                Event(Triple(Status.SUCCESS, orderDetail, companySupportData))
        }
    }

    fun dealBusinessOrderModifyInfo(
        isSend: Boolean,
        name: String,
        mobile: String,
        addr: String,
        xzq: String,
        tel: String,
        company: String
    ) {
        // a changed recipient region invalidates the existing express number
        val shouldClearKuaiDiNum = if (isSend) false else checkRecPCDHasChanged(
            orderDetail?.recaddr,
            xzq
        )
        orderDetail?.apply {
            // The same updateUserInfo call serves both sides, with "SENDER" or "ADDRESSEE"
            // selecting which party is overwritten.
            updateUserInfo(
                if (isSend) "SENDER" else "ADDRESSEE",
                name,
                mobile,
                tel,
                addr,
                company,
                xzq
            )
        }
        // The express number is cleared, and the tip event fired, only when the region changed and
        // a number was actually set.
        if (shouldClearKuaiDiNum && !TextUtils.isEmpty(orderDetail?.kuaidinum)) {
            orderDetail?.apply {
                kuaidinum = ""
            }
            showRecInfoChangeTipEvent.value = Event(Unit)
        }
        orderDetailUpdate.value = orderDetail
        // The price is re-queried after every sender or recipient edit, and the data is flagged
        // for refresh.
        queryCurrentPrice(true)
        setShouldRefreshDataFlag()
        toast("信息更新成功")
    }

    fun checkNeedShowInputGetCode(): Boolean {
        // For example, a PDO order with no uploaded get code that is neither business-send nor
        // cabinet gives true. Any null flag counts as false.
        return (orderDetail?.checkIsPDOOrder() == true || orderDetail?.checkIsBetterSend() == true)
                && !(orderDetail?.checkHasUploadGetCode() == true || orderDetail?.checkIsBusinessSend() == true
                || orderDetail?.checkIsCabinet() == true)
    }

    fun checkIsSupportNightOrder(): Boolean {
        return orderDetail?.checkIsNightOrder() == true && !(orderDetail?.checkIsBusinessSend() == true
                || orderDetail?.checkIsCabinet() == true)
    }

    fun checkIsNeedEnsurePayWay(): Boolean {
        return orderDetail?.checkIsPDOOrder() == true && !(orderDetail?.checkIsWeiXinPayScore() == true
                || orderDetail?.checkIsCabinet() == true ||  orderDetail?.checkIsBusinessSend() == true)
    }

    fun updatePremiumPicUrls(updateView: Boolean = false, img: ArrayList<String>) {
        orderDetail?.premiumPicUrls = img.toJson()
        if (updateView) orderDetailUpdate.value = orderDetail
    }

    fun updateNoTouchPlacement(updateView: Boolean = false, address: String) {
        orderDetail?.gotaddr = address
        orderDetail?.updateGotaddr2 = true
        if (updateView) orderDetailUpdate.value = orderDetail
    }

    fun updateGetCode(updateView: Boolean = false, expressNumber: String, getCode: String) {
        // dispatchStatus is set whenever an order exists. The express number and get code are each
        // overwritten only when the new value is effective.
        orderDetail?.let { it.dispatchStatus = 9 }
        if (checkValueEffective(expressNumber)) orderDetail?.kuaidinum = expressNumber
        if (checkValueEffective(getCode)) orderDetail?.gotcode = getCode
        if (updateView) orderDetailUpdate.value = orderDetail
    }

    fun updateDarkOrder(updateView: Boolean = false, changeToNormal: Boolean) {
        // Switching to a normal order zeroes nightFee and re-queries the price. With
        // changeToNormal false, only the optional view push happens.
        if (changeToNormal) {
            orderDetail?.nightFee = 0.0
            queryCurrentPrice(true)
        }
        if (updateView) orderDetailUpdate.value = orderDetail
    }

}
