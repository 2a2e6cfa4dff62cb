package com.eltara.courier.order.viewmodel

import android.text.TextUtils
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.toDouble
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.ext.toast
import com.eltara.courier.order.model.service.OrderDetailService
import com.eltara.courier.order.model.vo.OrderDetailData
import com.eltara.courier.order.model.vo.QueryPriceData
import com.eltara.courier.pojo.login.LoginData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class OrderDetailViewModel : BaseViewModel() {

    companion object {

        /**
         * 服务类型不需要查询价格
         */
        private val CHANGE_FREIGHT_NOT_NEED_PRICE by lazy {
            arrayOf<String>()
        }

        /**
         * 不支持获取运单号的快递
         */
        private val GET_NUMBER_UNABLE by lazy {
            arrayOf("TESTZTO")
        }

        /**
         * 服务类型不需要打印的快递
         */
        private val PRINT_NOT_NEEDED_SERVICE_TYPE by lazy {
            arrayOf("NEEQ", "ZTOHY", "ZYBT", "BEST", "GNXUCN", "JUSTCOD", "QZQR", "IEIDableCard")
        }
    }

    private var currentJob: Job? = null
    var currentPriceJson: String? = null
    private var currentStamp: String? = null

    /**
     * 清空运单号
     */
    fun clearExpressNumber() {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            toast(throwable.message ?: "清空单号失败")
        }) {
            OrderDetailService.clearKuaiDiNumber(orderDetail?.expid ?: "")
            // Clearing the number also resets the package count to 1.
            updatePkgCount(1, updateView = false)
            updateExpressNumber("", syncDataSource = true, updateView = true, kidsnum = "")

            toast("单号已清空")

            setShouldRefreshDataFlag()
        }
    }

    /**
     * 检查邮码有效性，并绑定到当前订单
     */
    fun uploadStamp() {
        // Without a stamp nothing is checked or bound.
        if (TextUtils.isEmpty(currentStamp)) {
            return
        }

        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            hideLoading()
            toast(throwable.message ?: "绑定邮码失败")
        }) {
            showLoading("正在检查邮码有效性...")
            // A failed check throws, so binding is never attempted for an invalid stamp.
            OrderDetailService.checkStampEnable(currentStamp)

            showLoading("正在绑定邮码...")
            OrderDetailService.bindStamp(currentStamp, orderDetail?.expid, orderDetail?.comcode)

            toast("邮码已绑定")

            updateStamp(currentStamp, syncDataSource = true, updateView = true)

            // An express number is requested only when the order has no usable one yet.
            if (!orderDetail?.kuaidinum.checkValueEffective()) {
                getExpressNumber()
            }

            hideLoading()

            setShouldRefreshDataFlag()
        }
    }

    /**
     * 上传订单货物信息
     */
    fun uploadOrderCargo(isShowProgress: Boolean = false, expId: String?, cargo: String?) {
        // The order is captured at call time and used only when expId is null.
        val context = orderDetail

        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            if (isShowProgress) {
                hideLoading()
            }
            toast(throwable.message ?: "保存物品信息失败")
        }) {
            if (isShowProgress) {
                showLoading("正在保存...")
            }
            OrderDetailService.uploadOrderCargo(expId ?: context?.expid, cargo)
            if (isShowProgress) {
                hideLoading()
            }
            setShouldRefreshDataFlag()
        }
    }

    /**
     * 上传订单备注
     */
    fun uploadOrderRemark(isShowProgress: Boolean = false, expId: String?, remark: String?) {
        val context = orderDetail

        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            if (isShowProgress) {
                hideLoading()
            }
            toast(throwable.message ?: "保存备注失败")
        }) {
            if (isShowProgress) {
                showLoading("正在保存...")
            }
            OrderDetailService.uploadOrderRemark(expId ?: context?.expid, remark)
            if (isShowProgress) {
                hideLoading()
            }
            setShouldRefreshDataFlag()
        }
    }

    /**
     * 查询订单价格
     */
    fun queryCurrentPrice(isShowErrorTip: Boolean = true, action: ((QueryPriceData) -> Unit)? = null) {
        // Cancelling the previous query means only the latest request's result is applied to the
        // order.
        currentJob?.cancel()

        // On failure the total is still recomputed, so the view reflects the current price fields.
        currentJob = uiScope.launch(CoroutineExceptionHandler { _, _ ->
            if (isShowErrorTip) {
                toast("查询价格失败")
            }
            calcPriceTotal(syncDataSource = true)
        }) {
            // PDO orders query with the "kdpricenew" prefix and send both addresses, sender first;
            // other orders send only the recipient address.
            val preFixes = if (orderDetail?.checkIsPDOOrder() == true) "kdpricenew" else "sentpricenew"

            val data = OrderDetailService.queryCurrentPrice(
                preFixes,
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
                currentPriceJson = data.toJson()

                // When an action is given it replaces the default update; invoke returns Unit, so
                // run executes only when action is null.
                action?.invoke(data) ?: run {
                    updatePriceAfterQuery(
                        updateView = false,
                        freight = data.price,
                        valinsPay = if (orderDetail?.checkIsPlatformValins() == true
                            || (orderDetail?.valinsPayRequestValue ?: 0.0) != 0.0) null else data.valinspay,
                        visitFee = if (orderDetail?.visitfee.toDouble(0.0) == 0.0) data.visitfee else null,
                        transFee = if (orderDetail?.transfee.toDouble(0.0) == 0.0) data.transfee else null
                    )
                }

                calcPriceTotal(syncDataSource = true)

            } else {
                if (isShowErrorTip) {
                    toast("查询价格失败")
                }
                calcPriceTotal(syncDataSource = true)
            }
        }
    }

}
