package com.eltara.courier.order_detail

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.ext.batchReplaceContent
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.base.ext.toast
import com.eltara.courier.brand.bean.EleBillAccountSimpleData
import com.eltara.courier.db.sqlite.AddressBook
import com.eltara.courier.order.model.mapper.OrderPlaintextMapper
import com.eltara.courier.order.model.service.OrderDetailService
import com.eltara.courier.order.model.vo.OrderDetailData
import com.eltara.courier.pojo.login.LoginData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

open class OrderOperationVM : BaseViewModel() {
    companion object {
        private val PRINT_NOT_NEEDED_SERVICE_TYPE
                by lazy {
                    kdApp.resources.getStringArray(R.array.print_service_type_not_needed)
                }
        private val CHANGE_FREIGHT_NOT_NEED_PRICE
                by lazy {
                    kdApp.resources.getStringArray(R.array.change_frieght_not_needed_service_type)
                }
        private val GET_NUMBER_UNABLE
                by lazy {
                    kdApp.resources.getStringArray(R.array.get_number_unable)
                }
    }

    val orderDetailUpdate = MutableLiveData<OrderDetailData>()

    val showEleAccountEvent = MutableLiveData<Event<Pair<Boolean, String>>>()
    private val showEleAccountHelpEvent = MutableLiveData<Event<Boolean>>()

    private fun deaWithAutoQueryEleAccount() {
        val eleBill = orderDetail?.elecInfo
        // Only when the flag allows it and no account is set yet is the list fetched; otherwise
        // the current content is emitted as is.
        if (LoginData.getMktGrayFlag().checkElecGrayFlag() && eleBill == null) {
            queryEleBillAccountList(failure = {
                updateEleBillAccount(null)
                showEleAccountEvent.value = Event(true to getEleBillAccountContent())
            },success = {
                updateEleBillAccount(getTargetEleBillAccount(it))
                showEleAccountEvent.value = Event(true to getEleBillAccountContent())
                updateEleAccountHelpEvent(it)
            })
        } else {
            showEleAccountEvent.value = Event(LoginData.getMktGrayFlag().checkElecGrayFlag() to getEleBillAccountContent())
        }
    }

    private fun updateEleAccountHelpEvent(eleAccountList: List<EleBillAccountSimpleData>) {
        // Help is offered only when no account is available and the user is a manager.
        showEleAccountHelpEvent.value =  Event(eleAccountList.isEmpty() && LoginData.isManager())
    }

    fun queryEleBillAccountList(
        isShowProgress: Boolean = false,
        failure: (() -> Unit)? = null,
        success: ((List<EleBillAccountSimpleData>) -> Unit)? = null
    ) {
        // On failure the handler hides the progress and calls failure; the hideLoading below runs
        // only when the request succeeds.
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            if (isShowProgress) hideLoading()
            failure?.invoke()
        }) {
            if (isShowProgress) showLoading()
            // A null company code is sent as an empty string.
            val list = OrderDetailService.getEleBillAccountList(orderDetail?.comcode ?: "")
            if (isShowProgress) hideLoading()
            success?.invoke(list)
        }
    }

    fun queryStaffElecSwitch(
        gotCourier: String,
        isShowProgress: Boolean = false,
        failure: (() -> Unit)? = null,
        success: ((Boolean) -> Unit)? = null
    ) {
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            if (isShowProgress) hideLoading()
            failure?.invoke()
        }) {
            if (isShowProgress) showLoading()
            val isOpen = OrderDetailService.queryStaffElecSwitch(gotCourier)
            if (isShowProgress) hideLoading()
            success?.invoke(isOpen)
        }
    }

    fun updateEleBillAccount(eleBill: EleBillAccountSimpleData?) {
        orderDetail?.elecInfo = eleBill
    }

    fun getEleBillAccountContent(): String {
        val eleBill = orderDetail?.elecInfo
        if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
            // An account with an empty id counts as none.
            return if (eleBill == null || TextUtils.isEmpty(eleBill.id)) {
                "暂无可用电子面单"
            } else {
                eleBill.eleBillAccountContent
            }
        }
        // With the flag off, nothing is shown.
        return ""
    }

    /**
     * 有指定账号时按id和shareId匹配，否则取默认账号，没有默认账号时取第一个
     */
    private fun getTargetEleBillAccount(
        list: List<EleBillAccountSimpleData>,
        eleBill: EleBillAccountSimpleData? = null
    ): EleBillAccountSimpleData?  {
        return if (eleBill != null) {
            // A given account only matches when both id and shareId agree, so the same id under
            // another share gives null rather than a fallback.
            list.firstOrNull{ it.id == eleBill.id && it.shareId == eleBill.shareId  }
        } else {
            val def = list.firstOrNull{ it.def == 1 }
            // The emptiness check must come before list[0], which would throw on an empty list;
            // the default lookup above simply yields null there.
            if (isNullOrEmpty(list)) return null
            def ?: list[0]
        }
    }

    /**
     * 有指定账号时按id匹配，否则取默认账号，没有默认账号时取第一个
     */
    private fun getTargetByStaffOpenShareCase(
        list: List<EleBillAccountSimpleData>,
        eleBill: EleBillAccountSimpleData? = null
    ): EleBillAccountSimpleData?  {
        return if (eleBill != null) {
            // Unlike getTargetEleBillAccount, only id is compared here, so a given account matches
            // whatever its shareId.
            list.firstOrNull{ it.id == eleBill.id }
        } else {
            val def = list.firstOrNull{ it.def == 1 }
            if (isNullOrEmpty(list)) return null
            def ?: list[0]
        }
    }

    fun StaffOpenShareCaseForUpdateElecData() {
        if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
            queryEleBillAccountList(failure = {
                updateEleBillAccount(null)
                showEleAccountEvent.value = Event(true to getEleBillAccountContent())
            },success = {
                updateEleBillAccount(getTargetByStaffOpenShareCase(it, orderDetail?.elecInfo))
                showEleAccountEvent.value = Event(true to getEleBillAccountContent())
                updateEleAccountHelpEvent(it)
            })
        }
    }

    fun uploadUserInfo(
        userType: String,
        addressBook: AddressBook,
        company: String?
    ) {
        // Failures here only hide the progress; the caller gets no callback.
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            hideLoading()
        }) {
            showLoading()
            OrderDetailService.uploadUserInfo(userType, addressBook, company)
            hideLoading()
        }
    }

    fun exchangeUserInfo() {
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            hideLoading()
        }) {
            showLoading("正在交换收/寄件人信息...")
            OrderDetailService.exchangeUserInfo(orderDetail?.expid ?: "", orderDetail?.elecInfo)
            // Compares receiver with sender address, which becomes the new receiver after the
            // swap.
            val isRecAreaChange =
                checkRecPCDHasChanged(orderDetail?.recaddr, orderDetail?.sendaddr)
            orderDetail?.exchangeSenderAndReceiver()
            OrderPlaintextMapper.exchangeSenderAndReceiverCache(orderDetail?.expid ?: "")
            // A receiver area change invalidates an existing express number, so it is cleared and
            // the user is told.
            if (isRecAreaChange && checkValueEffective(orderDetail?.kuaidinum)) {
                orderDetail?.kuaidinum = ""
                showRecInfoChangeTipEvent.value = Event(Unit)
            }
            orderDetailUpdate.value = orderDetail
            toast("交换收/寄件人信息成功")
            if (isRecAreaChange && orderDetail?.checkIsGotWaitOrder() == true) {
                // 收件人信息改变，检查是否可达
                checkOrderReachable()
            }
            setShouldRefreshDataFlag()
            hideLoading()
        }
    }

    /**
     * 更新实名/寄件信息
     */
    fun updateCertificationInfo(
        name: String,
        cardNo: String
    ) {
        orderDetail?.apply {
            realname = name
            cardno = cardNo
            // 证件号超过10位时只保留前8位和后2位
            encryptCardInfo =
                "实名寄件：${realname} ${if ((cardno ?: "").length > 10) (cardno ?: "")
                    .replaceRange(8, (cardno ?: "").length - 2, "********") else "********"}"
        }
        orderDetailUpdate.value = orderDetail
    }

    /**
     * 更新服务类型和快递公司
     */
    fun updateCompanyAndServiceType(comCode: String, serviceType: String) {
        // Elvis binds tighter than !=, so a null packageCount counts as 1 and triggers no reset.
        if (orderDetail?.comcode != comCode && orderDetail?.packageCount ?: 1 != 1) {
            // 将包裹数量重置为1
            updatePkgCount(1, isShowProgress = false)
        }
        orderDetail?.comcode = comCode
        orderDetail?.servicetype = serviceType
        // Changing company or service type always clears the express number.
        updateExpressNumber("", isShowProgress = false, extra = "")
        orderDetailUpdate.value = orderDetail
        // 改变公司重新判断
        if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
            queryEleBillAccountList(failure = {
                updateEleBillAccount(null)
                showEleAccountEvent.value = Event(true to getEleBillAccountContent())
            },success = {
                updateEleBillAccount(getTargetEleBillAccount(it))
                showEleAccountEvent.value = Event(true to getEleBillAccountContent())
                updateEleAccountHelpEvent(it)
            })
        }
    }

    protected fun checkRecPCDHasChanged(old: String?, s: String?): Boolean {
        fun String?.formatAdd(): String {
            // Province, city and district markers, spaces, commas and "#" are dropped first, so
            // "广东省 深圳市" and "广东深圳" count as the same area.
            return this.batchReplaceContent("", "省", "市", "区", " ", ",", "#")
        }
        return !TextUtils.equals(old.formatAdd(), s.formatAdd())
    }
}
