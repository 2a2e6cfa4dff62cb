/*
 * Holds one editable StationInfo in LiveData and walks it from loading through editing, validation
 * and submission. The station comes either from the service's default market info via
 * getStationInfo or from an existing record via setStationInfo, which also turns on edit mode. The
 * update methods change fields on that same object and then reassign it so observers refresh.
 * checkStationInfo returns the first failing rule's message, or null when all rules pass.
 * submitStationInfo then calls update or save depending on isEditMode, and each coroutine's
 * exception handler reports the error and sends a failure signal.
 */
package com.eltara.courier.pdo.apply.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.isMobile
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.base.ext.toDouble
import com.eltara.courier.pdo.apply.model.api.StationSendService
import com.eltara.courier.pdo.apply.model.vo.StationBrandInfo
import com.eltara.courier.pdo.apply.model.vo.StationInfo
import com.eltara.courier.pdo.apply.model.vo.StationPriceInfo
import com.eltara.courier.pdo.apply.model.vo.StationSendOpenStatus
import com.eltara.courier.pojo.login.LoginBean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class StationSendViewModel : BaseViewModel() {

    /**
     * Set to true only by setStationInfo and never cleared here; submitStationInfo reads it to
     * choose between updating and saving.
     */
    var isEditMode: Boolean = false
    val eventGotOpenStatus =
        MutableLiveData<Event<StationSendOpenStatus?>>()
    val eventLoadStatus =
        MutableLiveData<Event<Status?>>()
    val stationInfo = MutableLiveData<StationInfo?>()
    val eventSubmitSuccess = MutableLiveData<Event<Unit>>()

    fun getStationOpenStatus(showLoading: Boolean = false) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            showError(e)
            // A null payload tells observers the status query failed, as opposed to a returned
            // status.
            eventGotOpenStatus.value = Event(null)
            // Hides loading only when this call showed it, so the show and hide calls stay paired.
            if (showLoading) {
                hideLoading()
            }
        }) {
            if (showLoading) {
                showLoading("正在查询开通状态...")
            }
            eventGotOpenStatus.value =
                Event(StationSendService.getStationOpenStatus())
            if (showLoading) {
                hideLoading()
            }
        }
    }

    // Shows an existing station and switches to edit mode
    fun setStationInfo(info: StationInfo) {
        stationInfo.value = info
        eventLoadStatus.value = Event(Status.SUCCESS)
        isEditMode = true
    }

    /**
     * The stationInfo property already compiles to a JVM getter named getStationInfo(), so this
     * function needs another JVM name to avoid a signature clash.
     */
    @JvmName("loadStationInfo")
    fun getStationInfo() {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            showError(e)
            eventLoadStatus.value = Event(Status.FAILED)
        }) {
            // Observers see RUNNING, then SUCCESS on success; if the call throws, the handler
            // emits FAILED instead.
            eventLoadStatus.value = Event(Status.RUNNING)
            stationInfo.value =
                mappingMktInfoToStationInfo(StationSendService.getStationDefaultInfo())
            eventLoadStatus.value = Event(Status.SUCCESS)
        }
    }

    /**
     * A null input yields a station with null text fields, an empty street and 0.0 coordinates.
     * Address is always set to "", so checkStationInfo rejects the station until the address is
     * filled in elsewhere, for example through updateStationInfo.
     */
    private fun mappingMktInfoToStationInfo(info: LoginBean.MktInfoBean?): StationInfo {
        val stationName = info?.mktName
        val stationPhone = info?.phone
        val stationProvince = info?.province
        val stationCity = info?.city
        val stationCounty = info?.county
        val stationStreet = info?.street
        val stationOperateTime = info?.serviceTime
        val stationFlat = info?.lat.toDouble(0.0)
        val stationFLon = info?.lon.toDouble(0.0)
        return StationInfo(
            name = stationName,
            phone = stationPhone,
            province = stationProvince,
            city = stationCity,
            county = stationCounty,
            street = stationStreet ?: "",
            address = "",
            flon = stationFLon,
            flat = stationFlat,
            serviceTime = stationOperateTime
        )
    }

    fun getStationInfoValue() = stationInfo.value

    /**
     * Splits serviceTime on "-": "08:00-20:00" gives ("08:00", "20:00"), and parts after a second
     * dash are dropped. It falls back to ("00:00", "00:00") when there is no station, no
     * serviceTime or no dash.
     */
    fun getBusinessTime(): Pair<String, String> {
        getStationInfoValue()?.run {
            serviceTime?.run {
                val options = this
                if (options.contains("-")) {
                    options.split("-")
                        .apply { return Pair(get(0), get(1)) }
                }
            }
        }
        return Pair("00:00", "00:00")
    }

    fun updateName(name: String) {
        // The object is changed in place and then assigned back so LiveData notifies observers.
        // When no station is loaded, the value stays null.
        getStationInfoValue().apply {
            this?.name = name
        }.also {
            stationInfo.value = it
        }
    }

    fun updatePhone(phone: String) {
        getStationInfoValue().apply {
            this?.phone = phone
        }.also {
            stationInfo.value = it
        }
    }

    fun updateStationInfo(info: StationInfo?) {
        info?.run {
            stationInfo.value = info
        }
    }

    fun updateBusinessTime(time: String) {
        getStationInfoValue().apply {
            this?.serviceTime = time
        }.also {
            stationInfo.value = it
        }
    }

    fun updateArea(
        province: String,
        city: String,
        county: String,
        street: String
    ) {
        getStationInfoValue().apply {
            this?.province = province
            this?.city = city
            this?.county = county
            this?.street = street
        }.also {
            stationInfo.value = it
        }
    }

    fun updatePriceInfo(info: ArrayList<StationPriceInfo>?) {
        // A null list is ignored but an empty list is stored. updateBrandInfo differs: it ignores
        // empty lists as well.
        info?.run {
            getStationInfoValue().apply {
                this?.arrivePriceList = info
            }.also {
                stationInfo.value = it
            }
        }
    }

    fun updateBrandInfo(info: ArrayList<StationBrandInfo>?) {
        if (!info.isNullOrEmpty()) {
            getStationInfoValue().apply {
                this?.arriveExpressCompanyList = info
            }.also {
                stationInfo.value = it
            }
        }
    }

    /**
     * Rules are checked in order and only the first failure's message is returned, so a null
     * station reports the name message. Elvis binds tighter than < and ==, so a missing length
     * counts as 0, and a coordinate that is missing or exactly 0.0 fails the check.
     */
    fun checkStationInfo(): String? {
        getStationInfoValue().apply {
            return when {
                TextUtils.isEmpty(this?.name) -> "请输入驿站名称"
                TextUtils.isEmpty(this?.phone) || !this?.phone.isMobile() -> "请输入出正确号码"
                TextUtils.isEmpty(this?.province) || TextUtils.isEmpty(this?.city) -> "请选择所在地区"
                TextUtils.isEmpty(this?.address) || this?.address?.length ?: 0 < 1 -> "详细地址不能低于1个字"
                this?.flon ?: 0.0 == 0.0 || this?.flat ?: 0.0 == 0.0 -> "当前无经纬度数据，请重新选择"
                TextUtils.isEmpty(this?.serviceTime) -> "请选择营业时间"
                this?.arrivePriceList.isNullOrEmpty() -> "请设置价格表"
                this?.arriveExpressCompanyList.isNullOrEmpty() -> "请设置快递品牌"
                else -> null
            }
        }
    }

    /**
     * eventSubmitSuccess fires only after the save or update call returns without throwing; a
     * thrown error reaches the handler instead.
     */
    fun submitStationInfo() {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            showError(e)
            hideLoading()
        }) {
            if (isEditMode) {
                showLoading("正在更新门店信息...")
                StationSendService.updateStationInfo(getStationInfoValue() ?: return@launch)
            } else {
                showLoading("正在保存门店信息...")
                StationSendService.saveStationInfo(getStationInfoValue() ?: return@launch)
            }
            hideLoading()
            eventSubmitSuccess.value = Event(Unit)
        }
    }
}
