package com.eltara.courier.order.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.cache.SharedPrefsUtil
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.toDouble
import com.eltara.courier.base.ext.toast
import com.eltara.courier.order.model.vo.OrderDetailData
import com.eltara.courier.pojo.login.LoginData

open class OrderDetailViewModel : BaseViewModel() {

    private var currentValins = 0.0

    val orderDetailUpdate = MutableLiveData<OrderDetailData>()

    val updatePkgNumEvent = MutableLiveData<Event<Boolean>>()

    val showPrintMenuEvent = MutableLiveData<Event<Unit>>()

    private var currentExpressNumber: String? = null

    private var currentStamp: String? = null

    // -1 means the package count has not been set
    private var currentPkgCount = -1

    fun updateWeight(weight : String) {
        getOrderDetail()?.let {
            // Non-numeric input is stored as 0.0 rather than rejected.
            it.weight = weight.toDouble(0.0)
        }
    }

    fun updateVolume(volume: String) {
        getOrderDetail()?.let {
            it.volume = volume
        }
    }

    fun updateVolumeV2(volumeV2: String) {
        getOrderDetail()?.let {
            it.volumeV2 = volumeV2
        }
    }

    fun updatePkgCount(count : Int, syncDataSource: Boolean = true, updateView: Boolean = false) {
        // Recorded even when syncDataSource is false; checkPrintValue compares this value, not the
        // order's field.
        currentPkgCount = count

        val orderDetail = getOrderDetail()
        if (syncDataSource) {
            orderDetail?.pkgcount = count
        }
        if (updateView) {
            // Posts the same order object, or null when there is no order detail; setValue
            // requires the main thread.
            orderDetailUpdate.value = orderDetail
        }
    }

    fun updateFreight(freight : String) {
        getOrderDetail()?.let {
            it.freight = freight
        }
    }

    fun updateBaggingFee(baggingfee : String) {
        getOrderDetail()?.let {
            it.baggingfee = baggingfee
        }
    }

    fun updateVisitFee(visitfee : String) {
        getOrderDetail()?.let {
            it.visitfee = visitfee
        }
    }

    fun updateDeliveryFee(transfee : String) {
        getOrderDetail()?.let {
            it.transfee = transfee
        }
    }

    fun updateCollection(collection : String) {
        getOrderDetail()?.let {
            it.collection = collection
        }
    }

    fun updateColAcctName(name : String) {
        getOrderDetail()?.let {
            it.colAcctName = name
        }
    }

    fun updateColAcctNumber(number : String) {
        getOrderDetail()?.let {
            it.colAcctNumber = number
        }
    }

    fun updateValins(valins: Double, syncDataSource: Boolean = true, updateView: Boolean = false) {
        currentValins = valins
        val orderDetail = getOrderDetail()
        if (syncDataSource) {
            orderDetail?.orderValins = valins
        }
        if (updateView) {
            orderDetailUpdate.value = orderDetail
        }
    }

    fun updateInsuredFee(insuredFee : String) {
        getOrderDetail()?.let {
            it.orderValinsPay = insuredFee
        }
    }

    fun updateOtherFee(otherFee : String) {
        getOrderDetail()?.let {
            it.otherfee = otherFee
        }
    }

    fun updateTotalFee(price : String) {
        getOrderDetail()?.let {
            // Both fields are written together so the displayed total always matches the price.
            it.price = price
            it.totalPriceShow = price
        }
    }

    /**
     * The kidsnum default is read from the current order at call time, so leaving it out keeps the
     * existing value when syncing.
     */
    fun updateExpressNumber(expressNum: String? = "", syncDataSource: Boolean = true, updateView: Boolean = false, kidsnum: String? = getOrderDetail()?.kidsnum) {
        currentExpressNumber = expressNum

        val orderDetail = getOrderDetail()
        if (syncDataSource) {
            // Null becomes "" on the order, while currentExpressNumber keeps the null.
            orderDetail?.kuaidinum = expressNum?: ""
            orderDetail?.kidsnum = kidsnum ?: ""
        }
        if (updateView) {
            orderDetailUpdate.value = orderDetail
        }
    }

    fun updateStamp(stamp: String? = "", syncDataSource: Boolean = true, updateView: Boolean = false) {
        currentStamp = stamp

        val orderDetail = getOrderDetail()
        if (syncDataSource) {
            orderDetail?.stampid = stamp?: ""
        }
        if (updateView) {
            orderDetailUpdate.value = orderDetail
        }
    }

    fun checkIsNeedShowCanRealName(comCode: String) : Boolean {
        // The dismissal flag is stored per company under "canRealName_<comCode>", so hiding it for
        // one company leaves the other shown.
        return LoginData.getInstance().mktInfo.cersend == 1
                && (comCode == "ane66" || comCode == "huitongkuaidi")
                && !SharedPrefsUtil.getValue(BaseApplication.get(), "canRealName_$comCode", false)
    }

    /**
     * Checks run in order and the first failure shows a toast and returns, so at most one message
     * appears and no event fires.
     */
    fun checkPrintValue() {
        if (checkPrintNeedServiceType()) {
            if (TextUtils.isEmpty(getOrderDetail()?.servicetype)) {
                toast("请选择业务类型")
                return
            }
        }
        // A missing or unparseable freight counts as 0.0, so a consignee-paid order with blank
        // freight stops here with a toast.
        if (getOrderDetail()?.payment == "CONSIGNEE" && getOrderDetail()?.freight.toDouble(0.0) <= 0.0) {
            toast("请输入运费")
            return
        }
        if (LoginData.isJDSEND() && getOrderDetail()?.comcode == "jd" && TextUtils.isEmpty(getOrderDetail()?.volume)) {
            toast("请输入体积")
            return
        }
        // The package count was changed and differs from the order: update it before printing
        if (currentPkgCount != -1 && currentPkgCount != getOrderDetail()?.packageCount) {
            // Only a count set through updatePkgCount and differing from the order's packageCount
            // takes this path; the print menu is not shown then.
            updatePkgNumEvent.value = Event(getOrderDetail()?.kuaidinum.checkValueEffective())
        } else {
            showPrintMenuEvent.value = Event(Unit)
        }
    }

    companion object {
        private val CHANGE_FREIGHT_NOT_NEED_PRICE by lazy { emptyArray<String>() }
        private val GET_NUMBER_UNABLE by lazy { emptyArray<String>() }
        private val PRINT_NOT_NEEDED_SERVICE_TYPE by lazy {
            arrayOf(
                "kd8og",
                "kd7zn",
                "kd2rb",
                "kd33y",
                "gsx81",
                "m3wv3",
                "kd3w4"
            )
        }
    }
}
