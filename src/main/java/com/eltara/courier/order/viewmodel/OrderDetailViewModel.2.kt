package com.eltara.courier.order.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.brand.bean.EleBillAccountSimpleData
import com.eltara.courier.order.model.service.OrderDetailService
import com.eltara.courier.order.model.vo.OrderDetailData
import com.eltara.courier.order_detail.bean.CompanySupportData
import com.eltara.courier.pojo.login.LoginData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

open class OrderDetailViewModel : BaseViewModel() {
    //订单详情
    val getOrderDetailEvent =
        MutableLiveData<Event<Triple<Status, OrderDetailData?, CompanySupportData?>>>()
    protected var companySupportData: CompanySupportData? = null

    //电子面单账号信息
    private val showEleAccountEvent = MutableLiveData<Event<Pair<Boolean, String>>>()
    private val showEleAccountHelpEvent = MutableLiveData<Event<Boolean>>()

    /**
     * 查询订单详情
     * @param expId 订单id
     */
    open fun getOrderDetailEvent(expId: String) {
        // Any exception thrown in the body, including from either service call, ends in FAILED
        // instead of SUCCESS, after RUNNING has already been posted.
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            getOrderDetailEvent.value = Event(Triple(Status.FAILED, null, null))
        }) {
            getOrderDetailEvent.value = Event(Triple(Status.RUNNING, null, null))
            val list = OrderDetailService.getOrderDetail(expId)
            // Only the first returned order is used; an empty list skips the per-order steps
            // below, but SUCCESS is still posted.
            val orderData = if (list.isNotEmpty()) list[0] else null
            // Company support data is fetched only once per view model; later refreshes reuse the
            // cached value.
            if (companySupportData == null) {
                companySupportData = dealCompanySupportData(OrderDetailService.getCompanySupportData())
            }
            orderData?.let {
                orderDetailUpdate.value = it
                queryPicListEvent.value = Event(true)
                if (!it.servicetype.checkValueEffective()) {
                    //无serviceType 无服务名称 补充快递品牌及服务类型
                    getCompanyAndServiceType(false, it, false)
                } else {
                    //首次查询当前价格
                    firstQueryCurrentPrice()
                }
                deaWithAutoQueryEleAccount()
            }
            getOrderDetailEvent.value = Event(Triple(Status.SUCCESS, getOrderDetail(), companySupportData))
            //获取服务详情
            getDeliveryServiceDetail(false, "delivery")

            // All calls are null-safe, so a missing order never expands; any one fee field with a
            // value is enough to expand.
            if ((orderData?.valins.toString()).checkValueEffective() ||
                    orderData?.valinspay.checkValueEffective() ||
                    orderData?.baggingfee.checkValueEffective() ||
                    orderData?.collection.checkValueEffective() ||
                    orderData?.otherfee.checkValueEffective()) {
                eventExpandMore.value = Event(Unit)
            }

            // A null order detail maps to false rather than null.
            eventGetNotify.value = Event(getOrderDetail()?.checkIsGotWaitOrder() == true)
        }
    }

    /**
     * 电子面单账号信息
     */
    fun getShowEleAccountEvent(): MutableLiveData<Event<Pair<Boolean, String>>> {
        return showEleAccountEvent
    }

    /**
     * 电子面单账号帮助按钮展示
     */
    fun getShowEleAccountHelpEvent(): MutableLiveData<Event<Boolean>> {
        return showEleAccountHelpEvent
    }

    /**
     * 自动查询可用账号 不需要再进行跳转选择账号
     * 灰度开启且订单未设置账号时
     * ----> 自动查询网点账户列表 优先默认账号，否则选择第一条
     * 其他情况直接展示当前账号信息
     */
    private fun deaWithAutoQueryEleAccount() {
        val orderDetailData = getOrderDetail()
        val localEleInfo = orderDetailData?.elecInfo
        // With the gray flag on and no account on the order, the list is queried; on failure the
        // account is cleared and the row still shows the placeholder text.
        if (LoginData.getMktGrayFlag().checkElecGrayFlag() && localEleInfo == null) {
            queryEleBillAccountList(false, {
                updateEleBillAccount(null)
                showEleAccountEvent.value = Event(Pair(true, getEleBillAccountContent()))
            }, {
                val targetFirst = getTargetEleBillAccount(it, null)
                updateEleBillAccount(targetFirst)
                showEleAccountEvent.value = Event(Pair(true, getEleBillAccountContent()))
                updateEleAccountHelpEvent(it)
            })
        } else {
            // The row is visible only when the gray flag is on, and its content is then empty when
            // the flag is off.
            showEleAccountEvent.value = Event(Pair(LoginData.getMktGrayFlag().checkElecGrayFlag(), getEleBillAccountContent()))
        }
    }

    /**
     * 更新账号帮助展示
     */
    private fun updateEleAccountHelpEvent(eleAccountList: List<EleBillAccountSimpleData>) {
        // Help is shown only to managers who have no accounts at all.
        showEleAccountHelpEvent.value = Event(eleAccountList.isEmpty() && LoginData.isManager())
    }

    /**
     * 查询电子面单账户列表
     * @param isShowProgress 是否显示
     * @param failure 失败回调
     * @param success 成功回调
     */
    fun queryEleBillAccountList(isShowProgress: Boolean = false,
                                failure: (() -> Unit)? = null,
                                success: ((List<EleBillAccountSimpleData>) -> Unit)? = null) {
        // Progress is hidden on failure only if it was shown; the failure callback is optional.
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            if (isShowProgress) hideProgress()
            failure?.invoke()
        }) {
            queryEleBillAccountListBody(isShowProgress, success)
        }
    }

    /**
     * 查询全部电子面单账户列表
     * @param isShowProgress 是否显示
     * @param failure 失败回调
     * @param success 成功回调
     */
    fun queryEleBillAccountListAll(isShowProgress: Boolean = false,
                                   failure: (() -> Unit)? = null,
                                   success: ((List<EleBillAccountSimpleData>) -> Unit)? = null) {
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            if (isShowProgress) hideProgress()
            failure?.invoke()
        }) {
            queryEleBillAccountListAllBody(isShowProgress, success)
        }
    }

    /**
     * 查询员工电子面单开关
     * @param gotCourier 揽件员工
     * @param isShowProgress 是否显示
     * @param failure 失败回调
     * @param success 成功回调
     */
    fun queryStaffElecSwitch(gotCourier: String, isShowProgress: Boolean = false,
                             failure: (() -> Unit)? = null,
                             success: ((isOpen: Boolean) -> Unit)? = null) {
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            if (isShowProgress) hideProgress()
            failure?.invoke()
        }) {
            queryStaffElecSwitchBody(isShowProgress, gotCourier, success)
        }
    }

    /**
     * 更换电子面单账户
     */
    fun updateEleBillAccount(eleBill: EleBillAccountSimpleData?) {
        // Does nothing when there is no order detail.
        getOrderDetail()?.elecInfo = eleBill
    }

    /**
     * 获取电子面单账号展示内容
     */
    fun getEleBillAccountContent(): String {
        val orderDetail = getOrderDetail()?.elecInfo
        return if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
            // An account with an empty id counts as no account.
            if (orderDetail == null || TextUtils.isEmpty(orderDetail.id)) {
                "暂无可用电子面单"
            } else {
                orderDetail.getEleBillAccountContent()
            }
        } else {
            ""
        }
    }

    /**
     * 获取目标账号
     */
    private fun getTargetEleBillAccount(list: List<EleBillAccountSimpleData>,
                                        eleBill: EleBillAccountSimpleData? = null): EleBillAccountSimpleData? {
        // With no current account, the default one (def == 1) is chosen, otherwise the first; an
        // empty list gives null.
        if (eleBill == null) {
            // 1~~~默认账户 2~~~第一条
            val defaultAccount = list.firstOrNull { 1 == it.def }
            // firstOrNull already gives null on an empty list; this check guards list[0].
            return if (list.isNullOrEmpty()) {
                null
            } else {
                defaultAccount ?: list[0]
            }
        }
        // A current account must match on both id and shareId, or null is returned.
        return list.firstOrNull { it.id == eleBill.id && it.shareId == eleBill.shareId }
    }

    /**
     * 员工开启共享时获取目标账号（仅按id匹配）
     */
    private fun getTargetByStaffOpenShareCase(list: List<EleBillAccountSimpleData>, eleBill: EleBillAccountSimpleData? = null): EleBillAccountSimpleData? {
        if (eleBill == null) {
            // 1~~~默认账户 2~~~第一条
            val defaultAccount = list.firstOrNull { 1 == it.def }
            return if (list.isNullOrEmpty()) {
                null
            } else {
                defaultAccount ?: list[0]
            }
        }
        // Unlike getTargetEleBillAccount, shareId is not compared here.
        return list.firstOrNull { it.id == eleBill.id }
    }

}
