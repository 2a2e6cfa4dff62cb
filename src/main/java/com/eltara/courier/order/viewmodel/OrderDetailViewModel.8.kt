package com.eltara.courier.order.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.toDouble
import com.eltara.courier.base.ext.toast
import com.eltara.courier.order.model.service.OrderDetailService
import com.eltara.courier.order.model.vo.OrderCollectResponseInfo
import com.eltara.courier.order.model.vo.SingleOrderRequestPayInfo
import com.eltara.courier.pojo.courier.CourierListCache
import com.eltara.courier.pojo.login.LoginData
import kotlin.Pair
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

open class OrderDetailViewModel : BaseViewModel() {

    companion object

    //下单参数
    var currentRequestPayParams: SingleOrderRequestPayInfo? = null
    //当前包裹数量
    private var currentPkgCount = -1

    //跳转二维码活动
    val skipToQRCodeActEvent = MutableLiveData<Event<Pair<Boolean, OrderCollectResponseInfo>>>()

    //跳转完成下单
    val skipToCompleteActEvent = MutableLiveData<Event<Int>>()

    //结束当前页面
    val finishActEvent = MutableLiveData<Event<Unit>>()

    //特殊错误
    val specialErrorEvent = MutableLiveData<Event<Pair<String, String>>>()

    //更新包裹数量
    val updatePkgNumEvent = MutableLiveData<Event<Boolean>>()

    //协议客户电子面单弹窗
    val agreedCustomerEmptyEleAccountDialogEvent = MutableLiveData<Event<Boolean>>()

    //员工单未绑定电子面单弹窗
    val staffEmptyEleAccountDialogEvent = MutableLiveData<Event<Boolean>>()

    //校验店长未绑定电子面单
    val normalEmptyEleAccountDialogEvent = MutableLiveData<Event<Boolean>>()

    //店员确认线上面单情况
    val staffKnowEmptyEleAccountDialogEvent = MutableLiveData<Event<String>>()

    //显示存在子订单提示
    val showHasChildOrderTipEvent = MutableLiveData<Event<Boolean>>()


    /**
     * isCollectQuickly is only carried to the QR code page.
     */
    private fun dealOrderCollectSuccess(
        isCollectQuickly: Boolean = false,
        responseInfo: OrderCollectResponseInfo
    ) {
        // Actions other than 1, 2 and 3 emit no event.
        when (responseInfo.action) {
            1 -> {
                //跳转到二维码页面
                skipToQRCodeActEvent.value = Event(Pair(isCollectQuickly, responseInfo))
            }
            2 -> {
                //完成下单
                skipToCompleteActEvent.value = Event(responseInfo.payType)
            }
            3 -> {
                //啥也不干,关闭当前页
                finishActEvent.value = Event(Unit)
            }
        }
    }

    fun getExpressNumberCheck() {

        // The company must be chosen first, because the JD volume rule below depends on comcode.
        if (!getOrderDetail()?.comcode.checkValueEffective()) {
            triggerRequestInterrupt()
            toast("请先选择快递公司")
            return
        }

        //京东寄件且快递公司为京东时，必须填写体积
        if (LoginData.isJDSEND() && getOrderDetail()?.comcode == "jd") {
            if (!getOrderDetail()?.volume.checkValueEffective()) {
                triggerRequestInterrupt()
                toast("请输入体积")
                return
            }
        }

        // When no number can be fetched, the order's expid is used as the express number and the
        // request chain is interrupted.
        if (!checkGetKuaidiNumAble()) {
            toast("该单暂无法获取单号，将以下单号作为快递单号")
            triggerRequestInterrupt()
            updateExpressNumber(getOrderDetail()?.expid, fromDetail = true)
            return
        }

        //包裹数量发生变化时先更新包裹数量
        if (currentPkgCount == -1 ||
            currentPkgCount == getOrderDetail()?.packageCount
        ) {
            // The empty-face-sheet checks run only under the gray flag, in this order. The first
            // match shows its dialog and returns without syncing, so a protocol customer takes
            // precedence over a staff pickup courier, and both take precedence over the manager
            // and clerk cases.
            if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
                //电子面单为空 且是协议客户
                if ((getOrderDetail()?.elecInfo == null)
                    && (OrderTypeCheck.isAgreedCustomer(
                        getOrderDetail()?.payaccount,
                        getOrderDetail()?.payment
                    ))
                ) {
                    agreedCustomerEmptyEleAccountDialogEvent.value = Event(true)
                    return
                }

                //电子面单为空 且取件员为员工账号
                if ((getOrderDetail()?.elecInfo == null)
                    && (OrderTypeCheck.isStaff(getOrderDetail()?.gotcourier))
                ) {
                    staffEmptyEleAccountDialogEvent.value = Event(true)
                    return
                }

                // 店长账号 — 面单为空
                if (getOrderDetail()?.elecInfo == null && LoginData.isManager()) {
                    normalEmptyEleAccountDialogEvent.value = Event(true)
                    return
                }

                // 店员账号 — 面单为空 且是绑定的协议客户
                if (getOrderDetail()?.elecInfo == null
                    && !LoginData.isManager() &&
                    (OrderTypeCheck.isBindAgreedCustomer(
                        getOrderDetail()?.payaccount,
                        getOrderDetail()?.payment
                    ))
                ) {
                    staffKnowEmptyEleAccountDialogEvent.value = Event(
                            "该订单为协议客户订单，请确认店长是否已为该客户共享此品牌面单。"
                        )
                    return
                }

                // 店员账号 — 面单为空 且取件员为当前登录用户
                if (getOrderDetail()?.elecInfo == null && !LoginData.isManager() &&
                    TextUtils
                        .equals(
                            CourierListCache.getSSOUserIdById(getOrderDetail()?.gotcourier),
                            LoginData.getInstance().loginData?.userId.toString()
                        )
                ) {
                    staffKnowEmptyEleAccountDialogEvent.value = Event(
                            "暂未找到该快递公司的可用面单，请确认店长是否已共享或已添加面单"
                        )
                    return
                }
            }

            //先同步订单信息，再获取单号
            syncOrderInfo(action = {
                getExpressNumber()
            })
            return
        }

        // Reached only when a package count has been recorded and differs from the order's.
        // Instead of fetching a number, the page is asked to update the count first, and the
        // payload says whether an express number already exists.
        updatePkgNumEvent.value = Event(getOrderDetail()?.kuaidinum.checkValueEffective())
    }

    /**
     * 同步最新的订单数据到后台
     */
    fun syncOrderInfo(action: (() -> Unit)? = null, errorAction: (() -> Unit)? = null) {
        // If the sync call throws, only the loading is hidden and errorAction runs; action is
        // never invoked.
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            hideLoading()
            errorAction?.invoke()
        }) {
            showLoading("正在同步数据...")
            // Unparsable fees are sent as 0.0. Volume is sent as "" when unsupported. Collection
            // fields are null when not applicable, but account fields become "" when required and
            // missing.
            OrderDetailService.syncOrderInfo(
                expid = getOrderDetail()?.expid,
                weight = getOrderDetail()?.weight,
                freight = getOrderDetail()?.freight.toDouble(0.0),
                valinsPay = getOrderDetail()?.valinsPayRequestValue,
                visitfee = getOrderDetail()?.visitfee.toDouble(0.0),
                transfee = getOrderDetail()?.transfee.toDouble(0.0),
                baggingfee = getOrderDetail()?.baggingfee.toDouble(0.0),
                otherfee = getOrderDetail()?.otherfee.toDouble(0.0),
                volume = if (checkIsSupportVolume()) getOrderDetail()?.volume else "",
                volumeV2 = getOrderDetail()?.volumeV2 ?: "",

                collection = if (checkIsSupportCollection()) getOrderDetail()?.collection.toDouble(0.0) else null,
                colAcctName = if (checkNeedCollectionAccount()) getOrderDetail()?.colAcctName
                    ?: "" else null,
                colAcctNumber = if (checkNeedCollectionAccount()) getOrderDetail()?.colAcctNumber
                    ?: "" else null,
                elecInfo = getOrderDetail()?.elecInfo
            )
            // action runs before hideLoading, so the loading stays visible while the follow-up
            // request starts.
            action?.invoke()
            hideLoading()
        }
    }

}
