package com.eltara.courier.order.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.eltara.bean.GetNumberBackBean
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.batchReplaceContent
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.toast
import com.eltara.courier.db.sqlite.AddressBook
import com.eltara.courier.order.model.mapper.OrderPlaintextMapper
import com.eltara.courier.order.model.service.OrderDetailService
import com.eltara.courier.order.model.vo.OrderDetailData
import com.eltara.courier.order_detail.bean.CompanySupportData
import com.eltara.courier.pojo.login.LoginData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

open class OrderDetailViewModel : BaseViewModel() {

    private val orderDetailUpdate = MutableLiveData<OrderDetailData>()
    //请求运单详情
    private val getOrderDetailEvent = MutableLiveData<Event<Triple<Status, OrderDetailData, CompanySupportData>>>()
    private val acceptOrderEvent = MutableLiveData<Event<Unit>>()

    //电子面单剩余余额提示事件
    private val showEleBillLastAmountEvent = MutableLiveData<Event<GetNumberBackBean>>()

    fun StaffOpenShareCaseForUpdateElecData() {
        if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
            queryEleBillAccountList(
                isShowProgress = false,
                failure = {
                    this@OrderDetailViewModel.updateEleBillAccount(null)
                    getShowEleAccountEvent().setValue(
                        Event(Pair(true, this@OrderDetailViewModel.getEleBillAccountContent()))
                    )
                },
                success = { eleAccountList ->
                    this@OrderDetailViewModel.updateEleBillAccount(
                        this@OrderDetailViewModel.getTargetByStaffOpenShareCase(
                            eleAccountList,
                            getOrderDetail()?.elecInfo
                        )
                    )
                    getShowEleAccountEvent().setValue(
                        Event(Pair(true, this@OrderDetailViewModel.getEleBillAccountContent()))
                    )
                    this@OrderDetailViewModel.updateEleAccountHelpEvent(eleAccountList)
                }
            )
        }
    }

    fun uploadUserInfo(userType: String, addressBook: AddressBook, company: String?) {
        // Any exception from the service skips the local sync and the success toast. The handler
        // only hides loading and shows the failure toast.
        uiScope.launch(
            CoroutineExceptionHandler { _, _ ->
                hideLoading()
                toast("设置失败，请重试")
            }
        ) {
            val order = getOrderDetail()
            showLoading("正在设置${addressBook.getTypeName()}...")
            OrderDetailService.uploadUserInfo(
                userType = userType,
                expId = order?.expid ?: "",
                company = company,
                addressBook = addressBook
            )
            //同步到运单数据中
            order?.let { addressBook.updateToOrder(isRec = addressBook.checkIsRec(), orderData = it) }
            // This publishes even when order is null.
            getOrderDetailUpdate().value = order
            toast("设置成功")
            hideLoading()
        }
    }

    fun exchangeUserInfo() {
        uiScope.launch(
            CoroutineExceptionHandler { _, _ ->
                hideLoading()
                toast("交换设置失败，请重试")
            }
        ) {
            showLoading("正在交换收/寄件人信息...")
            OrderDetailService.exchangeUserInfo(
                expId = getOrderDetail()?.expid ?: "",
                elecInfo = getOrderDetail()?.elecInfo
            )
            //是否有发生过地址变更
            val isPcdChange = checkRecPCDHasChanged(getOrderDetail()?.recaddr, getOrderDetail()?.sendaddr)
            //更新本地订单数据
            val temp = getOrderDetail()
            // isPcdChange was computed before this swap because it compares the current receiver
            // address with the sender address, which becomes the receiver. If it were computed
            // after the swap, it would compare the new addresses instead.
            temp?.exchangeSenderAndReceiver()
            //更新单号明文
            OrderPlaintextMapper.exchangeSenderAndReceiverCache(temp?.expid ?: "")
            // The tracking number is cleared and the tip shown only when the receiver region
            // changed and a tracking number is set.
            if (isPcdChange && (temp?.kuaidinum).checkValueEffective()) {
                //收件地区有变更时清空运单号
                temp?.kuaidinum = ""
                getShowRecInfoChangeTipEvent().value = Event(Unit)
            }
            getOrderDetailUpdate().value = temp
            toast("交换收/寄件人信息成功")
            // Reachability is rechecked only for an order that passes checkIsGotWaitOrder, and
            // only when the receiver region changed.
            if (isPcdChange && temp?.checkIsGotWaitOrder() == true) {
                checkOrderReachable()
            }
            // This is set only after the whole exchange succeeded.
            setShouldRefreshDataFlag()
            hideLoading()
        }
    }

    fun updateCertificationInfo(name: String, cardNo: String, cardType: String? = null) {
        val updateOrder = getOrderDetail()
        updateOrder?.realname = name
        updateOrder?.cardno = cardNo
        updateOrder?.cardType = cardType
        // A card number longer than 10 characters keeps its first 8 and last 2 characters. An
        // 18-character number keeps 8 + 2, and its middle 8 become "********". Shorter numbers are
        // fully replaced by "********".
        if (updateOrder != null) {
            //加密显示
            val cardInfo = if ((updateOrder.cardno ?: "").length > 10) {
                (updateOrder.cardno ?: "").replaceRange(8, (updateOrder.cardno ?: "").length - 2, "********")
            } else {
                "********"
            }
            updateOrder.encryptCardInfo = StringBuilder("实名寄件：")
                .append(updateOrder.realname)
                .append(' ')
                .append(cardInfo)
                .toString()
        }
        orderDetailUpdate.value = updateOrder
    }

    fun updateCompanyAndServiceType(comCode: String, serviceType: String) {
        val orderDetail = getOrderDetail()
        // The comcode check has to run before comcode is overwritten below. A null packageCount
        // counts as 1, so no reset happens, and a null order never resets.
        if (orderDetail?.comcode != comCode && (orderDetail?.packageCount ?: 1) != 1) {
            //切换公司, 包裹数重置为1
            updatePkgCount(1, isNotify = false)
        }
        orderDetail?.comcode = comCode
        orderDetail?.servicetype = serviceType
        //清空运单号
        updateExpressNumber(expressNumber = "", isNotify = false, remark = "")
        // The package count and tracking number were changed with isNotify = false, so observers
        // get one update here.
        orderDetailUpdate.value = orderDetail
        // Unlike the case-share path, no elecInfo from the order is passed when picking the e-bill
        // account. On failure the account is cleared, but the account event still fires.
        if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
            queryEleBillAccountList(
                isShowProgress = false,
                failure = {
                    this@OrderDetailViewModel.updateEleBillAccount(null)
                    getShowEleAccountEvent().setValue(
                        Event(Pair(true, this@OrderDetailViewModel.getEleBillAccountContent()))
                    )
                },
                success = { eleAccountList ->
                    this@OrderDetailViewModel.updateEleBillAccount(
                        this@OrderDetailViewModel.getTargetEleBillAccount(
                            eleAccountList,
                            null
                        )
                    )
                    getShowEleAccountEvent().setValue(
                        Event(Pair(true, this@OrderDetailViewModel.getEleBillAccountContent()))
                    )
                    this@OrderDetailViewModel.updateEleAccountHelpEvent(eleAccountList)
                }
            )
        }
    }

    /**
     * Province, city and district suffixes, spaces, commas and '#' are stripped before comparing,
     * so "广东省深圳市" and "广东 深圳" both become "广东深圳" and count as unchanged.
     */
    protected fun checkRecPCDHasChanged(oldRecAddr: String?, newRecAddr: String?): Boolean {
        val oldPCD = oldRecAddr.batchReplaceContent("", "省", "市", "区", " ", ",", "#")
        val newPCD = newRecAddr.batchReplaceContent("", "省", "市", "区", " ", ",", "#")
        return !TextUtils.equals(oldPCD, newPCD)
    }

    fun getAcceptOrderEvent(): MutableLiveData<Event<Unit>> {
        return acceptOrderEvent
    }

    fun requestAcceptOrder() {
        uiScope.launch(
            CoroutineExceptionHandler { _, _ ->
                hideLoading()
                toast("接单失败，请重试")
            }
        ) {
            showLoading("正在接单...")
            OrderDetailService.requestAcceptOrder(expId = getOrderDetail()?.expid ?: "")
            // Order details are reloaded before the accept event fires, so observers see the
            // accepted state.
            getOrderDetailEvent(
                expId = getOrderDetail()?.expid ?: ""
            )
            getAcceptOrderEvent().value = Event(Unit)
            toast("接单成功")
            hideLoading()
        }
    }

    /**
     * 短信通知客户
     */
    fun requestSendMsgToSender() {
        uiScope.launch(
            CoroutineExceptionHandler { _, _ ->
                hideLoading()
                toast("短信通知失败，请重试")
            }
        ) {
            showLoading("正在短信通知客户...")
            OrderDetailService.requestSendMsgToSender(expId = getOrderDetail()?.expid ?: "")
            toast("已短信通知客户")
            hideLoading()
        }
    }

    fun getShowEleBillLastAmountEvent(): MutableLiveData<Event<GetNumberBackBean>> {
        return showEleBillLastAmountEvent
    }
}
