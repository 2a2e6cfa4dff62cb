package com.eltara.courier.order_detail

import android.text.TextUtils
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.ext.toDouble
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.toast
import com.eltara.courier.order.model.service.OrderDetailService
import com.eltara.courier.order.model.vo.QueryPriceData
import com.eltara.courier.pojo.login.LoginData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class OrderOperationVM: BaseViewModel() {

    companion object {

        /**
         * 不需要打印面单的服务类型
         */
        private val PRINT_NOT_NEEDED_SERVICE_TYPE by lazy { arrayOf("2", "3", "5", "59", "60", "6", "61", "62", "63", "64", "65", "66", "80", "87", "94", "172", "197") }

        /**
         * 不需要用价格的服务类型
         */
        private val CHANGE_FREIGHT_NOT_NEED_PRICE by lazy { arrayOf("80", "87", "94", "127", "172") }

        /**
         * 不能获取单号的服务类型
         */
        private val GET_NUMBER_UNABLE by lazy { arrayOf("63","64","65","66") }
    }

    /**
     * 当前任务JOB
     */
    private var currentJob: Job? = null

    /**
     * 当前价格信息
     */
    var currentPriceJson: String? = null

    /**
     * 当前的邮码
     */
    private var currentStamp: String? = null

    /**
     * 上传快递单号
     */
    fun uploadExpressNumber(expressNum: String?, action: (() -> Unit)?) {
        // Null or empty numbers are rejected before any request.
        if (TextUtils.isEmpty(expressNum)) {
            toast("快递单号不能为空")
            return
        }
        // If a step throws, the steps after it are skipped, so local state changes only after the
        // server accepts the number.
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            hideLoading()
            toast(e.message ?: "")
        }) {
            showLoading("正在上传快递单号...")
            OrderDetailService.updateKuaiDiNumber(expressNum ?: "", orderDetail?.comcode ?: "", orderDetail?.expid ?: "")
            // After the upload the package count goes back to 1.
            updatePkgCount(1, updateView = false)
            updateExpressNumber(expressNum, true, true, "")
            toast("快递单号保存成功")
            hideLoading()
            action?.invoke()
            setShouldRefreshDataFlag()
        }
    }

    /**
     * 清空快递单号
     */
    fun clearExpressNumber() {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            hideLoading()
            toast(e.message ?: "")
        }) {
            OrderDetailService.clearKuaiDiNumber(orderDetail?.expid ?: "")
            updatePkgCount(1, updateView = false)
            updateExpressNumber("", true, true, "")
            toast("单号已清空")
            setShouldRefreshDataFlag()
        }
    }

    /**
     * 检查并绑定当前邮码
     */
    fun uploadStamp() {
        // Without a stamp nothing is launched and no message is shown.
        if (TextUtils.isEmpty(currentStamp)) {
            return
        }
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            hideLoading()
            toast(e.message ?: "")
        }) {
            showLoading("正在检查邮码有效性...")
            // The stamp is bound only if this check doesn't throw.
            OrderDetailService.checkStampEnable(currentStamp)
            showLoading("正在绑定邮码...")
            OrderDetailService.bindStamp(currentStamp, orderDetail?.expid, orderDetail?.comcode)
            toast("邮码已绑定")
            updateStamp(currentStamp, true, true)
            // 还没有快递单号时，绑定邮码后去获取单号
            if (!orderDetail?.kuaidinum.checkValueEffective()) {
                getExpressNumber()
            }
            hideLoading()
            setShouldRefreshDataFlag()
        }
    }

    /**
     * 上传耗材信息
     */
    fun uploadOrderCargo(isShowProgress: Boolean = false, expId: String?, cargo: String?) {
        // The order is captured when called; it supplies expid only when expId is null, and "" is
        // sent if both are null.
        val orderDetail = this.orderDetail
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            if (isShowProgress) {
                hideLoading()
            }
            toast(e.message ?: "")
        }) {
            if (isShowProgress) {
                showLoading("正在保存耗材信息...")
            }
            OrderDetailService.updateCargo(expId ?: orderDetail?.expid ?: "", cargo ?: "")
            if (isShowProgress) {
                hideLoading()
            }
            setShouldRefreshDataFlag()
        }
    }

    /**
     * 上传备注信息
     */
    fun uploadOrderRemark(isShowProgress: Boolean = false, expId: String?, remark: String?) {
        // Same fallback as for cargo: the passed expId wins, then the order captured at call time.
        val orderDetail = this.orderDetail
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            if (isShowProgress) {
                hideLoading()
            }
            toast(e.message ?: "")
        }) {
            if (isShowProgress) {
                showLoading("正在保存备注信息...")
            }
            OrderDetailService.updateRemark(expId ?: orderDetail?.expid ?: "", remark ?: "")
            if (isShowProgress) {
                hideLoading()
            }
            setShouldRefreshDataFlag()
        }
    }

    /**
     * 查询当前价格
     */
    fun queryCurrentPrice(isShowErrorTip: Boolean = true, action: ((QueryPriceData) -> Unit)? = null) {
        // 取消上一次未完成的询价
        currentJob?.cancel()
        // Cancel the previous query first so an older reply can't overwrite a newer one. A
        // cancelled query ends with a CancellationException, which skips this handler, so it shows
        // no toast; any other failure toasts if allowed and still recalculates the totals.
        currentJob = uiScope.launch(CoroutineExceptionHandler { _, _ ->
            if (isShowErrorTip) {
                toast("查询价格失败")
            }
            calcPriceTotal(true)
        }) {
            // PDO orders ask "kdpricenew" with both sender and receiver addresses; other orders
            // ask "sentpricenew" with only the receiver address. Private orders send an empty
            // payaccount, and an insured value of 0.0 is sent as null.
            val data = OrderDetailService.queryCurrentPrice(
                if (orderDetail?.checkIsPDOOrder() == true) "kdpricenew" else "sentpricenew",
                orderDetail?.comcode,
                orderDetail?.expid,
                if (orderDetail?.checkIsPDOOrder() == true) orderDetail?.sendaddr else orderDetail?.recaddr,
                if (orderDetail?.checkIsPDOOrder() == true) orderDetail?.recaddr else null,
                LoginData.getInstance().mktInfo.id.toString(),
                if (orderDetail?.checkIsPrivate() == true) "" else orderDetail?.payaccount,
                orderDetail?.weight.toString(),
                orderDetail?.servicetype,
                if (orderDetail?.valinsRequestValue == 0.0) null else orderDetail?.valinsRequestValue.toString()
            )
            if (data != null) {
                // Saved only when a price came back. When the caller passes an action, the order's
                // fees are left unchanged.
                currentPriceJson = data.toJson()
                if (action != null) {
                    action.invoke(data)
                } else {
                    // 只更新订单中还没有填写的费用
                    updatePriceAfterQuery(
                        false,
                        data.price,
                        if (orderDetail?.checkIsPlatformValins() != true && (orderDetail?.valinsPayRequestValue ?: 0.0) == 0.0) data.valinspay else null,
                        if (orderDetail?.visitfee.toDouble(0.0) == 0.0) data.visitfee else null,
                        if (orderDetail?.transfee.toDouble(0.0) == 0.0) data.transfee else null
                    )
                }
                // Totals are recalculated after success, after a null reply and after an
                // exception.
                calcPriceTotal(true)
            } else {
                if (isShowErrorTip) {
                    toast("查询价格失败")
                }
                calcPriceTotal(true)
            }
        }
    }
}
