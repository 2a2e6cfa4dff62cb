package com.eltara.courier.order.viewmodel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.ext.toast
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.order.model.vo.OrderDescInfo
import com.eltara.courier.order.model.vo.OrderDetailData
import com.eltara.courier.order_detail.bean.CompanyAndServiceTypeInfo
import com.eltara.courier.order_detail.bean.CompanySupportData
import com.eltara.courier.order_detail.bean.DeliveryServiceDetailData
import com.eltara.courier.order_detail.helper.NormalOrderService
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.receive.order.model.vo.OrderReachableInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.json.JSONObject

open class OrderDetailViewModel : BaseViewModel() {

    var deliveryService: DeliveryServiceDetailData? = null
    val dealDeliveryServiceShowEvent = MutableLiveData<Event<Pair<Boolean, String>>>()

    var companyAndServiceTypeChooseEvent: MutableLiveData<Event<Pair<Boolean, ArrayList<CompanyAndServiceTypeInfo>>>> =
            MutableLiveData()
    var companyAndServiceTypeList: ArrayList<CompanyAndServiceTypeInfo>? = null

    private var orderDescInfo: MediatorLiveData<OrderDescInfo>? = null

    private var companySupportData: CompanySupportData? = null

    fun getDeliveryServiceDetail(isShowProgress: Boolean, wuliuCode: String) {
        // On failure, deliveryService keeps its previous value and the progress dialog is still
        // hidden.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            if (isShowProgress) hideProgress()
            throwable.message?.toast()
        }) {
            if (isShowProgress) showProgress()
            deliveryService = NormalOrderService.getDeliveryServiceDetail(wuliuCode)
            if (isShowProgress) hideProgress()
        }
    }

    fun checkOrderReachable(processResult: Boolean = false) {
        // Errors are dropped without a message; the refresh flag is set only when processResult is
        // true and the check succeeds.
        uiScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            val info: OrderReachableInfo? = NormalOrderService.checkOrderReachable(getOrderDetail()?.expid)
            if (processResult) {
                info?.reason?.toast()
                setShouldRefreshDataFlag()
            }
        }
    }

    fun getCompanyAndServiceType(
            isShowProgress: Boolean = false,
            detail: OrderDetailData? = null,
            isChooseMode: Boolean = false
    ) {
        // The list is fetched once and cached; later calls reuse it without a network request or
        // progress dialog.
        if (companyAndServiceTypeList != null) {
            companyAndServiceTypeList?.let {
                if (isChooseMode) {
                    companyAndServiceTypeChooseEvent.value = Event(Pair(isChooseMode, it))
                }
                if (detail != null) {
                    detail.servicetype = dealServiceTypeDefault(it)
                    firstQueryCurrentPrice()
                }
            }
        } else {
            // On failure the price query still runs, with servicetype left as it was, so the first
            // price lookup happens whether or not the list loads.
            uiScope.launch(CoroutineExceptionHandler { _, throwable ->
                if (isShowProgress) hideProgress()
                throwable.message?.toast()
                if (detail != null) {
                    firstQueryCurrentPrice()
                }
            }) {
                if (isShowProgress) showProgress()
                val list: ArrayList<CompanyAndServiceTypeInfo> = NormalOrderService.getCompanyAndServiceType()
                if (isShowProgress) hideProgress()
                // Cached only after a successful fetch, so a failed call is retried on the next
                // call.
                companyAndServiceTypeList = list
                if (isChooseMode) {
                    companyAndServiceTypeChooseEvent.value = Event(Pair(isChooseMode, list))
                }
                if (detail != null) {
                    detail.servicetype = dealServiceTypeDefault(list)
                    firstQueryCurrentPrice()
                }
            }
        }
    }

    /**
     * Returns the first service type of the company whose comcode matches the order, or "" when no
     * company matches, the order is missing, or the company has no service types.
     */
    internal fun dealServiceTypeDefault(companyList: ArrayList<CompanyAndServiceTypeInfo>): String {
        return companyList.find { it.comcode == getOrderDetail()?.comcode }?.serviceTypes?.getOrNull(0)
                ?: ""
    }

    /**
     * Outside inside accounts every company needs a service type.
     */
    fun shouldHasServiceType(company: String?): Boolean {
        val comcode = DBHelper.getComcodeByChNameFilterDelete(BaseApplication.get(), company)
        if (LoginData.isInside()) {
            return !CHANGE_FREIGHT_NOT_NEED_PRICE.contains(comcode)
        }
        return true
    }

    private fun checkPrintNeedServiceType(): Boolean {
        return !PRINT_NOT_NEEDED_SERVICE_TYPE.contains(getOrderDetail()?.comcode)
    }

    /**
     * PDO orders never support a package count, even for suer or lbex.
     */
    fun checkIsSupportPackageCount(): Boolean {
        return if (getOrderDetail()?.checkIsPDOOrder() == true) {
            false
        } else if (TextUtils.equals(
                        "suer",
                        getOrderDetail()?.comcode
                )
        ) {
            true
        } else if (TextUtils.equals("lbex", getOrderDetail()?.comcode)) {
            true
        } else companySupportData?.ifSupport(getOrderDetail()?.comcode, 2L) == true
    }

    fun checkIsSupportCollection(): Boolean {
        return if (getOrderDetail()?.checkIsPDOOrder() == true) {
            false
        } else companySupportData?.ifSupport(getOrderDetail()?.comcode, 4L) == true
    }

    /**
     * True only for the two debang comcodes when collection is supported and the order's
     * electronic info is of net type.
     */
    fun checkNeedCollectionAccount(): Boolean {
        return if (checkIsSupportCollection()) {
            if (TextUtils.equals(
                            getOrderDetail()?.comcode,
                            "debangwuliu"
                    ) || TextUtils.equals(
                            getOrderDetail()?.comcode,
                            "debangkuaidi"
                    )
            ) {
                getOrderDetail()?.elecInfo?.isNetEleType() ?: false
            } else false
        } else false
    }

    fun checkIsSupportVolume(): Boolean {
        return LoginData.isTestAccount() || TextUtils.equals(getOrderDetail()?.comcode, "jd")
    }

    /**
     * Checks run in order: paid, PDO, JD send, station send, then the login permission; any
     * earlier match disables freight change.
     */
    fun checkChangeFreightEnable(): Boolean {
        return if (getOrderDetail()?.checkOrderHasPayed() == true) {
            false
        } else if (getOrderDetail()?.checkIsPDOOrder() == true) {
            false
        } else if (LoginData.isJDSEND()) {
            false
        } else if (orderDescInfo?.value?.checkIsStationSend() == true) {
            false
        } else if (LoginData.getInstance().loginData.enableModFreight()) {
            // Inside accounts may change freight only for companies in
            // CHANGE_FREIGHT_NOT_NEED_PRICE, the reverse of shouldHasServiceType.
            if (LoginData.isInside()) {
                return CHANGE_FREIGHT_NOT_NEED_PRICE.contains(getOrderDetail()?.comcode)
            }
            return true
        } else {
            return false
        }
    }

    fun checkChangeExpressNumberEnable(): Boolean {
        return !LoginData.isJDSEND() && getOrderDetail()?.checkIsPDOOrder() != true && getOrderDetail()?.checkIsBetterSend() != true
    }

    fun checkInputExpressNumberEnable(): Boolean =
            companySupportData?.ifSupport(getOrderDetail()?.comcode, 32L) == true

    fun checkInputSupportGetGive(): Boolean =
            companySupportData?.ifSupport(getOrderDetail()?.comcode, 8L) == true

    protected fun dealCompanySupportData(supportData: JSONObject): CompanySupportData {
        val keys = supportData.keys()
        val data = CompanySupportData()
        // Entries whose value is not a JSON object are skipped.
        while (keys.hasNext()) {
            val compary = keys.next()
            val obj = supportData.optJSONObject(compary)
            if (obj != null) {
                data.addData(compary, obj)
            }
        }
        return data
    }

    /**
     * The defaults are read from the current order on each call.
     */
    fun checkGetKuaidiNumAble(
            comCode: String? = getOrderDetail()?.comcode,
            serviceType: String? = getOrderDetail()?.servicetype
    ): Boolean {
        // For debangwuliu the service type decides; any other service type falls back to the
        // GET_NUMBER_UNABLE list.
        return if (TextUtils.equals("debangwuliu", comCode)) {
            if (TextUtils.equals("德邦快递", serviceType)) true else if (TextUtils.equals(
                            "德邦物流",
                            serviceType
                    )
            ) false else !GET_NUMBER_UNABLE.contains(comCode)
        } else {
            !GET_NUMBER_UNABLE.contains(comCode)
        }
    }

    fun copyContentToClipboard(context: Context, content: String, contentName: String) {
        // Empty content copies nothing and shows no toast.
        if (!TextUtils.isEmpty(content)) {
            val clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText(null, content)
            clipboardManager.setPrimaryClip(clipData)
            "${contentName}已复制到剪切板".toast()
        }
    }

}
