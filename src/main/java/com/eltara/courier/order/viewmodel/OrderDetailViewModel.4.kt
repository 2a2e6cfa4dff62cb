package com.eltara.courier.order.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.constants.Constants
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.toast
import com.eltara.courier.order.model.mapper.OrderDetailMapper
import com.eltara.courier.order.model.service.OrderDetailService
import com.eltara.courier.pojo.login.LoginData
import com.eltara.util.CourierListUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

open class OrderDetailViewModel : BaseViewModel() {

    var partnerName: String? = null

    var partnerId: String? = null

    var accountType: Int? = null

    val showNoEleGuideEvent = MutableLiveData<Event<Unit>>()

    val showAuthorizeDialogEvent = MutableLiveData<Event<Pair<Int, String>>>()

    val showModifyEleAccountDialogEvent = MutableLiveData<Event<String>>()

    val showChargeMoneyDialogEvent = MutableLiveData<Event<Unit>>()

    val eventShowVipDialog = MutableLiveData<Event<ServerCodeError?>>()

    private val needCollectMoneyFlag = MediatorLiveData<Boolean>()

    /**
     * 获取快递单号
     */
    fun getExpressNumber() {
        // Declared outside the coroutine so the error handler can read it. It stays null if the
        // request fails before the assignment.
        var result: JsonResult? = null
        getUiScope().launch(CoroutineExceptionHandler { _, throwable ->
            hideLoading()
            dispatchErrorGuide(throwable, result)
        }) {
            showLoading("正在获取快递单号...")
            result = OrderDetailService.getKuaidiNumber(
                    getOrderDetail()?.expid ?: "",
                    getOrderDetail()?.comcode ?: "",
                    getOrderDetail()?.servicetype ?: "",
                    getOrderDetail()?.elecInfo
            )
            val bean = OrderDetailMapper.mapToGetNumberBackBean(
                    getOrderDetail()?.expid ?: "",
                    getOrderDetail()?.elecInfo,
                    getOrderDetail()?.comcode ?: "",
                    result ?: JsonResult("{}")
            )
            updateExpressNumber(bean.expressNumber, updateView = true, kidsnum = bean.childNumString)
            toast("快递单号获取成功")
            hideLoading()
            // A pending collect-money check takes priority: the flag is cleared before the check
            // runs, and the last-amount event is then not posted.
            if (needCollectMoneyFlag.value == true) {
                setCollectMoneyFlag(false)
                collectMoneyCheck()
            } else {
                getShowEleBillLastAmountEvent().value = Event(bean)
            }
            setShouldRefreshDataFlag()
        }
    }

    // Routes a failed number request to the matching guide, authorisation or error dialog.
    internal fun dispatchErrorGuide(error: Throwable, result: JsonResult?) {
        val code = (error as? ServerCodeError)?.code
        val type = result?.optString("type", "")
        // Both values are overwritten on every failure, and become null when no result was
        // received.
        partnerName = result?.optString("partnerName", "")
        partnerId = result?.optString("partnerId", "")
        // A missing-account message or code "600" skips the code dispatch and goes to the guide or
        // a plain toast instead.
        if (result?.optString("message", "") != "未配置电子面单账号" && code != "600") {
            when {
                // Codes that carry a type need a usable type; without one they fall through to the
                // default error handling.
                code == "610" && type.checkValueEffective() -> {
                    // Only "cainiao" maps to 0; any other type maps to 1.
                    accountType = if (type == "cainiao") 0 else 1
                    showAuthorizeDialogEvent.value = Event(Pair(accountType ?: 0, partnerName ?: ""))
                }
                code == "613" && type.checkValueEffective() -> {
                    accountType = 3
                    showAuthorizeDialogEvent.value = Event(Pair(accountType ?: 0, partnerName ?: ""))
                }
                code == "623" && type.checkValueEffective() -> {
                    accountType = if (type == "pinduoduo") 4 else 5
                    showAuthorizeDialogEvent.value = Event(Pair(accountType ?: 0, partnerName ?: ""))
                }
                code == "633" && type.checkValueEffective() -> {
                    accountType = 7
                    showAuthorizeDialogEvent.value = Event(Pair(accountType ?: 0, partnerName ?: ""))
                }
                code == "643" && type.checkValueEffective() -> {
                    accountType = 8
                    showAuthorizeDialogEvent.value = Event(Pair(accountType ?: 0, partnerName ?: ""))
                }
                code == "645" -> {
                    showModifyEleAccountDialogEvent.value =
                            Event("电子面单账号校验失败，请确认账号或秘钥是否已修改。如已变更请修改面单账号。")
                }
                code == "696" -> {
                    showChargeMoneyDialogEvent.value = Event(Unit)
                }
                code == "659" -> {
                    eventShowVipDialog.value = Event(error as? ServerCodeError)
                }
                else -> {
                    error.defaultHandle("获取单号失败，")
                }
            }
        } else if (canShowEleAccountGuide()) {
            showNoEleGuideEvent.value = Event(Unit)
        } else {
            toast("获取单号失败，" + result?.optString("message", ""))
        }
    }

    /**
     * True only when COURIER_TYPE is 132 and the user is a MANAGER or has "needmktelec" set to
     * "1".
     */
    private fun canShowEleAccountGuide(): Boolean {

        return when (Constants.COURIER_TYPE) {
            132 -> {
                if (LoginData.getInstance().loginData.position == "MANAGER") {
                    true

                } else {

                    "1" == CourierListUtil.getMyInfo("needmktelec", String::class.java)

                }
            }
            else -> false
        }
    }

    /**
     *
     *@param expressNum 快递单号
     *@param action 成功后的回调
     *@description 快递单号填写
     */
    fun uploadExpressNumber(expressNum: String?, action: (() -> Unit)? = null) {

        // Null or empty numbers are rejected before any request is made.
        if (TextUtils.isEmpty(expressNum)) {
            toast("快递单号不能为空")
            return
        }

        // On failure only the loading indicator is hidden: no toast, no callback and no refresh
        // flag.
        getUiScope().launch(CoroutineExceptionHandler { _, _ ->
            hideLoading()
        }) {
            showLoading("正在上传快递单号...")

            OrderDetailService.updateKuaiDiNumber(
                    expressNum ?: "",
                    getOrderDetail()?.comcode ?: "",
                    getOrderDetail()?.expid ?: ""
            )
            // The package count is set to 1 without redrawing.
            updatePkgCount(1, updateView = false)
            updateExpressNumber(expressNum, true, true, "")
            toast("快递单号保存成功")
            hideLoading()
            // Runs only after the upload and the local updates succeed.
            action?.invoke()
            setShouldRefreshDataFlag()

        }
    }

}
