package com.eltara.courier.order_detail

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.ext.toast
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.order.model.service.OrderDetailService
import com.eltara.courier.order.model.vo.OrderDetailData
import com.eltara.courier.order_detail.bean.CompanyAndServiceTypeInfo
import com.eltara.courier.order_detail.bean.CompanySupportData
import com.eltara.courier.order_detail.bean.DeliveryServiceDetailData
import com.eltara.courier.order_detail.helper.NormalOrderService
import com.eltara.courier.pojo.login.LoginData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class OrderOperationVM : BaseViewModel() {


    companion object


    private var currentValins: Double = 0.0

    val dealDeliveryServiceShowEvent: MutableLiveData<Event<Pair<Boolean, String>>> =
        MutableLiveData()

    var deliveryService: DeliveryServiceDetailData? = null

    var companyAndServiceTypeChooseEvent: MutableLiveData<Event<Pair<Boolean, ArrayList<CompanyAndServiceTypeInfo>>>> =
        MutableLiveData()

    var companyAndServiceTypeList: ArrayList<CompanyAndServiceTypeInfo>? = null


    fun uploadPlatformValins() {
        getUiScope().launch(CoroutineExceptionHandler { _, throwable ->
            hideLoading()
            toast(throwable.message ?: "")
        }) {
            val result = OrderDetailService.uploadPlatformOrderValins(getOrderDetail()?.expid, currentValins)
            val premium = result.optString("premium")!!
            updateInsuredFee(premium)

            // the value is already uploaded here, so it must not be uploaded again
            updateValins(currentValins, needUpload = false)
            calcPriceTotal(true)

        }
    }

    fun dealBeforeCancelOrder(action: ((isEnable: Boolean) -> Unit)? = null) {
        if (LoginData.isJDSEND()) {
            toast("当前身份不可取消订单")
            return
        }
        // PDO and better-send orders skip the server check and are always reported as cancellable.
        if (getOrderDetail()?.checkIsPDOOrder() == true || getOrderDetail()?.checkIsBetterSend() == true) {
            action?.invoke(true)
            return
        }

        getUiScope().launch(CoroutineExceptionHandler { _, throwable ->
            hideLoading()
            toast(throwable.message ?: "")
        }) {
            showLoading("正在检查该单信息...")
            val result = OrderDetailService.checkCancelOrderEnable(getOrderDetail()?.expid)
            // A null answer from the server counts as not cancellable. If the action throws, the
            // handler still hides the loading dialog.
            action?.invoke(result ?: false)

            hideLoading()

        }
    }

    fun passToFriend(fidId: Long, courierId: Long) {
        getUiScope().launch(CoroutineExceptionHandler { _, throwable ->
            hideLoading()
            toast(throwable.message ?: "")
        }) {
            showLoading("正在转单...")
            // If the transfer throws, the toast, refresh flag and finish are all skipped and the
            // screen stays open.
            OrderDetailService.requestPassToFriend(getOrderDetail()?.expid, fidId, courierId)
            toast("转单成功")
            hideLoading()
            setShouldRefreshDataFlag()
            getFinishActEvent().value = Event(Unit)
        }
    }


    fun getDeliveryServiceDetail(isShowProgress: Boolean, wuliuCode: String) {
        getUiScope().launch(CoroutineExceptionHandler { _, throwable ->
            if (isShowProgress) hideLoading()
            toast(throwable.message ?: "")
        }) {
            getDeliveryServiceDetailTask(isShowProgress, wuliuCode = wuliuCode)
        }
    }

    fun checkOrderReachable(processResult: Boolean = false) {
        // Failures are ignored silently. With processResult false, the result is thrown away and
        // nothing is refreshed.
        getUiScope().launch(CoroutineExceptionHandler { _, _ -> }) {

            val result = NormalOrderService.checkOrderReachable(getOrderDetail()?.expid)

            if (processResult) {
                result?.reason?.let { toast(it) }
                setShouldRefreshDataFlag()
            }


        }

    }

    fun getCompanyAndServiceType(
        isShowProgress: Boolean = false,
        detail: OrderDetailData? = null,
        isChooseMode: Boolean = false
    ) {
        // The list is fetched only once and the cached copy is reused after that. The choose event
        // fires only in choose mode.
        if (companyAndServiceTypeList != null) {
            if (isChooseMode) {
                companyAndServiceTypeChooseEvent.value = Event(Pair(isChooseMode, companyAndServiceTypeList!!))
            }
            if (detail != null) {
                detail.servicetype = dealServiceTypeDefault(companyAndServiceTypeList ?: arrayListOf())
                firstQueryCurrentPrice()
            }

        } else {
            getUiScope().launch(CoroutineExceptionHandler { _, throwable ->
                if (isShowProgress) hideLoading()
                toast(throwable.message ?: "")
                // The first price query still runs after a failed fetch, so a detail is never left
                // without a price.
                if (detail != null) firstQueryCurrentPrice()
            }) {
                getCompanyAndServiceTypeTask(isShowProgress, isChooseMode = isChooseMode, targetOrder = detail)
            }
        }
    }


    /**
     * Returns the first service type of the company whose comcode matches the order. Returns ""
     * when no company matches or its list is empty.
     */
    private fun dealServiceTypeDefault(companyList: ArrayList<CompanyAndServiceTypeInfo>): String {
        return companyList.find {
            it.comcode == getOrderDetail()?.comcode
        }?.serviceTypes?.getOrNull(0) ?: ""
    }







    private var companySupportData: CompanySupportData? = null


    //获取对应公司是否需要填写
    fun shouldHasServiceType(company: String): Boolean {
        val comCode = DBHelper.getComcodeByChNameFilterDelete(BaseApplication.get(), company)
        // Outside LoginData.isInside() every company needs a service type.
        return if (LoginData.isInside()) {
            !CHANGE_FREIGHT_NOT_NEED_PRICE.contains(comCode)
        } else true
    }

    private fun checkPrintNeedServiceType(): Boolean {
        return !PRINT_NOT_NEEDED_SERVICE_TYPE.contains(getOrderDetail()?.comcode)
    }


    fun checkIsSupportPackageCount(): Boolean {
        if (getOrderDetail()?.checkIsPDOOrder() == true) return false
        // PDO orders are ruled out before this, so suer and lbex are supported only for non-PDO
        // orders.
        if (TextUtils.equals("suer", getOrderDetail()?.comcode)) {
            return true
        }
        if (TextUtils.equals("lbex", getOrderDetail()?.comcode)) {
            return true
        }
        // Returns false until companySupportData has been loaded.
        return companySupportData?.ifSupport(getOrderDetail()?.comcode, 2L)
            ?: false
    }

    fun checkIsSupportCollection(): Boolean {
        if (getOrderDetail()?.checkIsPDOOrder() == true) return false
        return companySupportData?.ifSupport(getOrderDetail()?.comcode, 4L)
            ?: false
    }


}
