package com.eltara.courier.order_detail

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.cache.SharedPrefsUtil
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.toDouble
import com.eltara.courier.base.ext.toast
import com.eltara.courier.order.model.service.OrderDetailService
import com.eltara.courier.pojo.login.LoginData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

open class OrderOperationVM : BaseViewModel() {

    companion object {

        /**
         * 存放不需要主动询价的快递公司
         */
        private val CHANGE_FREIGHT_NOT_NEED_PRICE: Array<String> by lazy {
            arrayOf(
                ComcodeType.GTO,
                ComcodeType.YZPY
            )
        }

        /**
         * 高活无法取单号的快递公司
         */
        private val GET_NUMBER_UNABLE: Array<String> by lazy {
            arrayOf(
                ComcodeType.DEPPON,
                ComcodeType.FARDA,
                ComcodeType.GTO,
                ComcodeType.CPTD_IPHONEM,
                ComcodeType.ANTO,
                ComcodeType.BHWL_DISPATCH,
                ComcodeType.REBESTEXUAN,
                ComcodeType.QUANZHITONG,
                ComcodeType.QTSD,
            )
        }

        /**
         * 不需要打印面单的业务类型
         */
        private val PRINT_NOT_NEEDED_SERVICE_TYPE: Array<String> by lazy {
            arrayOf(
                ServiceType.OFFER_LIGHT_BOX,
                ServiceType.TRAFFIC_LIGHT_BOX,
                ServiceType.ORANGE_LIGHT_BOX
            )
        }

    }

    /**
     * 当前保价金额
     */
    private var currentValins = 0.0

    /**
     * 包裹件数有修改时通知，值为当前是否已有运单号
     */
    val updatePkgNumEvent = MutableLiveData<Event<Boolean>>()

    /**
     * 当前包裹件数，-1 表示未设置
     */
    private var currentPkgCount = -1
    
    /***************************检查运单号开始******************************/
    /**
     * 点击获取并核查单号，先拦截
     */
    fun getExpressNumberCheck() {
        // 需要验证快递公司
        if (!checkValueEffective(getOrderDetail()?.comcode)) {
            triggerRequestInterrupt()
            toast("请先选择快递公司")
            return
        }

        // 京东寄件
        if (LoginData.isJDSEND() && getOrderDetail()?.comcode == "jd") {
            // 仅拦截体积为空的情况
            if (!checkValueEffective(getOrderDetail()?.volume)) {
                triggerRequestInterrupt()
                toast("请输入体积")
                return
            }
        }

        // 无法获取单号
        if (!checkGetKuaidiNumAble()) {
            toast("该单暂无法获取单号，将以下单号作为快递单号")
            triggerRequestInterrupt()
            // The order's expid is used as the express number when this company cannot supply one.
            updateExpressNumber(getOrderDetail()?.expid, isScheduled = true)
            return
        }

        // 检查包裹件数，包裹件数有修改需要先重新上传
        if (currentPkgCount != -1 && currentPkgCount != getOrderDetail()?.packageCount) {
            updatePkgNumEvent.value = Event(checkValueEffective(getOrderDetail()?.kuaidinum))
            return
        }

        // Order data is synced first, so the number is requested only after fees, volume and
        // collection fields have been saved. If the sync fails, no number is requested.
        syncOrderInfo(action = {
            getExpressNumber()
        })
    }
    /***************************检查运单号结束******************************/
    
    /***************************同步订单信息开始******************************/
    /**
     * 同步订单基本数据
     */
    fun syncOrderInfo(
        action: (() -> Unit)? = null,
        errorAction: (() -> Unit)? = null
    ) {
        // On failure only the loading state is cleared and errorAction runs. The action callback
        // is never invoked.
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            hideLoading()
            errorAction?.invoke()
        }) {
            showLoading("正在同步数据...")
            OrderDetailService.syncOrderInfo(
                getOrderDetail()?.expid,
                getOrderDetail()?.weight,
                toDouble(getOrderDetail()?.freight, 0.0),
                getOrderDetail()?.valinsPayRequestValue,
                toDouble(getOrderDetail()?.visitfee, 0.0),
                toDouble(getOrderDetail()?.transfee, 0.0),
                toDouble(getOrderDetail()?.baggingfee, 0.0),
                toDouble(getOrderDetail()?.otherfee, 0.0),
                if (checkIsSupportVolume()) getOrderDetail()?.volume else "",
                getOrderDetail()?.volumeV2 ?: "",
                if (checkIsSupportCollection()) toDouble(getOrderDetail()?.collection, 0.0) else null,
                if (checkNeedCollectionAccount()) getOrderDetail()?.colAcctName ?: "" else null,
                if (checkNeedCollectionAccount()) getOrderDetail()?.colAcctNumber ?: "" else null,
                getOrderDetail()?.elecInfo
            )
            action?.invoke()
            hideLoading()
        }
    }
    /***************************同步订单信息结束******************************/

    /***************************(半)高活、子母件开始******************************/
    /**
     * 通知显示有子母件订单的提示框，值为是否需要重新获取单号
     */
    val showHasChildOrderTipEvent = MutableLiveData<Event<Boolean>>()

    /**
     * 半高活(子母件)包裹件数变化相关操作
     * @param isNeedNewExpressNum 是否重新刷新单号
     */
    fun dealPackageCountChange(isNeedNewExpressNum: Boolean = false) {
        when {
            // More than one package creates a mother-child order. The tip is shown unless the user
            // has turned it off in preferences. The event keeps isNeedNewExpressNum so the upload
            // can continue with the same flag.
            currentPkgCount > 1 -> {
                // 子母件有关联子订单提醒判断
                if (SharedPrefsUtil.getValue(BaseApplication.get(), "notTellWillMakeMomChildOrder", false)) {
                    uploadOrderPkgCount(isNeedNewExpressNum)
                } else {
                    showHasChildOrderTipEvent.value = Event(isNeedNewExpressNum)
                }
            }
            currentPkgCount == 1 -> {
                uploadOrderPkgCount(isNeedNewExpressNum)
            }
            else -> {
                // This covers zero, negatives and the unset value -1, all of which are reset to 1.
                toast("包裹件数最少为1")
                updatePkgCount(1, isScheduled = true)
                // 包裹件数无效时，如果需要刷新则中断请求
                if (isNeedNewExpressNum) {
                    // A pending number request is released only if this change was meant to lead
                    // to one.
                    triggerRequestInterrupt()
                }
            }
        }
    }

    /**
     * 上传包裹件数
     */
    fun uploadOrderPkgCount(isNeedNewExpressNum: Boolean) {
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            hideLoading()
            // A failed upload releases the pending number request, matching the invalid-count
            // branch.
            if (isNeedNewExpressNum) {
                triggerRequestInterrupt()
            }
        }) {
            showLoading("正在保存包裹件数...")
            OrderDetailService.uploadOrderPkgCount(
                getOrderDetail()?.expid,
                getOrderDetail()?.weight,
                currentPkgCount,
                getOrderDetail()?.elecInfo
            )
            updatePkgCount(
                currentPkgCount,
                isScheduled = false
            )
            // After a successful upload the existing number is cleared. isScheduled depends on
            // whether the order had a number before.
            updateExpressNumber(
                "",
                isScheduled = checkValueEffective(getOrderDetail()?.kuaidinum)
            )
            if (isNeedNewExpressNum) {
                // The number is fetched again only after the count is saved. This passes through
                // every check, not straight to the request.
                getExpressNumberCheck()
            }
            hideLoading()
            toast("包裹件数保存成功")
        }
    }
    /***************************(半)高活、子母件结束******************************/

    /***************************保价开始******************************/
    /**
     * 保存保价金额
     * 1. 上传保价金额
     * 2. 回填保价金额
     * 3. 请求价格列表
     * 4. 检查运单号
     */
    fun uploadValins() {
        // On failure only the loading state is cleared. No interrupt is sent and the refresh flag
        // is not set.
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            hideLoading()
        }) {
            showLoading("正在上传保价金额...")
            OrderDetailService.uploadOrderValins(
                getOrderDetail()?.expid,
                currentValins,
                getOrderDetail()?.valinsPayRequestValue,
                getOrderDetail()?.elecInfo
            )
            updateValins(
                currentValins,
                isScheduled = false
            )
            updateExpressNumber(
                "",
                isScheduled = checkValueEffective(getOrderDetail()?.kuaidinum)
            )
            queryCurrentPrice(action = { })
            // getExpressNumberCheck may stop early, for example when no company is selected.
            getExpressNumberCheck()
            toast("保价金额上传成功")
            hideLoading()
            setShouldRefreshDataFlag()
        }
    }
    /***************************保价结束******************************/

}
