package com.eltara.courier.order.viewmodel

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.cache.SharedPrefsUtil
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.toast
import com.eltara.courier.order.model.service.OrderDetailService
import com.eltara.courier.pojo.login.LoginData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

open class OrderDetailViewModel : BaseViewModel() {

    private var currentPkgCount = 0

    /**
     * Callers set this before uploadValins or uploadPlatformValins, which both send it as is.
     */
    var currentValins = 0.00

    private val showHasChildOrderTipEvent = MutableLiveData<Event<Boolean>>()

    /**
     * 包裹件数变更处理
     */
    fun dealPackageCountChange(isNeedNewExpressNum: Boolean) {
        val pkgCount = currentPkgCount
        // Several packages produce child orders, so a tip is shown first unless the user has
        // turned it off; the event carries isNeedNewExpressNum so the confirm path can pass it on.
        if (pkgCount > 1) {
            //多件包裹需先提示会生成子单，除非已选择不再提示
            if (SharedPrefsUtil.getValue(BaseApplication.get(), "notTellWillMakeMomChildOrder", false)) {
                uploadOrderPkgCount(isNeedNewExpressNum)
            } else {
                showHasChildOrderTipEvent.value = Event(isNeedNewExpressNum)
            }
        } else if (pkgCount == 1) {
            uploadOrderPkgCount(isNeedNewExpressNum)
        } else {
            // Zero or a negative count is never uploaded; the count is reset to 1 locally and any
            // pending express-number request is interrupted.
            toast("包裹件数最少为1")
            updatePkgCount(1, needModifyKuaidiNum = true)
            if (isNeedNewExpressNum) {
                triggerRequestInterrupt()
            }
        }
    }

    fun uploadOrderPkgCount(isNeedNewExpressNum: Boolean) {
        uiScope.launch(
            CoroutineExceptionHandler { _, throwable ->
                hideLoading()
                toast(throwable.message ?: "")
                // If the upload fails while a new express number was wanted, the waiting request
                // is interrupted.
                if (isNeedNewExpressNum) triggerRequestInterrupt()
            }
        ) {
            showLoading("正在保存包裹件数...")
            OrderDetailService.uploadOrderPkgCount(
                getOrderDetail()?.expid, getOrderDetail()?.weight,
                currentPkgCount, getOrderDetail()?.elecInfo
            )
            // Local state changes only after the server call returns without throwing, so a failed
            // upload leaves the old count.
            updatePkgCount(currentPkgCount, needModifyKuaidiNum = false)
            //刷新数据
            updateExpressNumber(
                kuaidinum = "",
                needModifyKuaidiNum = getOrderDetail()?.kuaidinum.checkValueEffective()
            )
            //根据情况判断是否需要重新校验面单号
            if (isNeedNewExpressNum) getExpressNumberCheck()
            hideLoading()
            toast("包裹件数保存成功")
        }
    }

    /**
     * 上传保价金额
     */
    fun uploadValins() {
        uiScope.launch(
            CoroutineExceptionHandler { _, throwable ->
                hideLoading()
                toast(throwable.message ?: "")
            }
        ) {
            showLoading("正在上传保价金额...")
            OrderDetailService.uploadOrderValins(
                getOrderDetail()?.expid,
                currentValins,
                getOrderDetail()?.valinsPayRequestValue,
                getOrderDetail()?.elecInfo
            )

            //更新保价金额
            updateValins(currentValins, needModifyKuaidiNum = false)
            //更新面单号
            updateExpressNumber(
                kuaidinum = "",
                needModifyKuaidiNum = getOrderDetail()?.kuaidinum.checkValueEffective()
            )
            //根据保价金额更新价格
            queryCurrentPrice(callBack = ::uploadValinsPriceCallback)
            // After an insured-value upload the express number is always rechecked, whereas a
            // package-count upload rechecks only when asked.
            getExpressNumberCheck()
            toast("保价金额上传成功")
            hideLoading()
            setShouldRefreshDataFlag()
        }
    }

    /**
     * 平台上传保价金额
     */
    fun uploadPlatformValins() {
        // No loading dialog is shown here, so the handler has nothing to hide.
        uiScope.launch(
            CoroutineExceptionHandler { _, throwable ->
                toast(throwable.message ?: "")
            }
        ) {
            OrderDetailService.uploadPlatformOrderValins(
                getOrderDetail()?.expid,
                currentValins
            ).run {
                //更新保险费
                val premium = optString("premium")
                updateInsuredFee(premium)
                //更新保价金额
                updateValins(currentValins, needModifyKuaidiNum = false)
                calcPriceTotal(isNotCalcRemoteFee = true)
            }
        }
    }

    /**
     * 取消订单校验
     */
    fun dealBeforeCancelOrder(action: ((Boolean) -> Unit)? = null) {
        if (LoginData.isJDSEND()) {
            toast("当前身份不可取消订单")
            return
        }
        // PDO and better-send orders skip the server check and are treated as cancellable.
        if (getOrderDetail()?.checkIsPDOOrder() == true || getOrderDetail()?.checkIsBetterSend() == true) {
            action?.invoke(true)
            return
        }
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            hideLoading()
            toast(throwable.message ?: "")
        }) {
            showLoading("正在检查该单信息...")
            //操作前校验
            val cancelOrderEnable =
                OrderDetailService.checkCancelOrderEnable(getOrderDetail()?.expid)
            // A null answer from the server counts as not cancellable.
            action?.invoke(cancelOrderEnable ?: false)
            hideLoading()
        }
    }

    /**
     * 转订单
     */
    fun passToFriend(fidId: Long, courierId: Long) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            hideLoading()
            toast(throwable.message ?: "")
        }) {
            showLoading("正在转单...")
            OrderDetailService.requestPassToFriend(getOrderDetail()?.expid, fidId, courierId)
            toast("转单成功")
            hideLoading()
            setShouldRefreshDataFlag()
            // Runs only after a successful transfer, so this screen is closed.
            finishActEvent.value = Event(Unit)
        }
    }

}
