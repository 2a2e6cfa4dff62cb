/*
 * Keeps the station record being edited in a LiveData and runs coroutine requests through
 * DispatchService to fetch, open, update, close or batch-open it, reporting each outcome as an
 * Event in its own LiveData. The edit methods change the current StationInfo in place and
 * republish it only when asked. Every call that sends the record to the server first runs
 * resolveToPlaintext, which fetches unmasked values when mobile or empMngCode contains "*". The
 * ytHasBusinessInfo flags come from the fetched station data, and the batch-selection LiveData at
 * the end only relay UI choices between observers.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.newcourier.module.dispatch.api.DispatchService
import com.eltara.courier.newcourier.module.dispatch.api.StationInfo
import com.eltara.courier.newcourier.module.dispatch.api.StationOpenResult
import com.eltara.courier.pojo.login.LoginData
import com.eltara.module_login_api.api.LoginService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class CompanyViewModel : BaseViewModel() {

    /**
     * The one shared record: update methods change its fields in place, while fetch, open, update
     * and close replace it with the server's result.
     */
    val stationInfo = MutableLiveData<StationInfo>()

    /**
     * Each success signal is wrapped in Event and is set only after its request has returned
     * without throwing.
     */
    val eventOpenSuccess = MutableLiveData<Event<Unit>>()
    val eventBatchOpenSuccess = MutableLiveData<Event<List<StationOpenResult>>>()
    val eventUpdateSuccess = MutableLiveData<Event<Unit>>()
    val eventCloseSuccess = MutableLiveData<Event<Unit>>()
    val eventPopulateStreet = MutableLiveData<Event<String>>()
    val eventPlaintextReadyForOperation = MutableLiveData<Event<Unit>>()
    val eventPlaintextMktInfoReady = MutableLiveData<Event<Unit>>()
    val eventOpenStationSuccess = MutableLiveData<Event<String>>()

    /**
     * first is true only when both positionCode and operateCode are non-empty; second is true when
     * empMngCode is non-empty.
     */
    val ytHasBusinessInfo = MutableLiveData<Pair<Boolean, Boolean>>()

    fun getStationInfo() = stationInfo.value

    fun updateStationAreaInfo(
        province: String,
        city: String,
        district: String,
        street: String,
        updateView: Boolean = false
    ) {
        // Does nothing when no record is loaded, and observers see no change until the value is
        // reassigned below.
        stationInfo.value?.also {
            it.province = province
            it.city = city
            it.county = district
            it.street = street
        }
        if (updateView) {
            // Reassigning the same instance makes LiveData notify observers even though the object
            // did not change.
            stationInfo.value = stationInfo.value
        }
    }

    fun updateStationInfo(
        name: String? = null,
        mobile: String? = null,
        address: String? = null,
        updateView: Boolean = false
    ) {
        stationInfo.value?.also {
            // A null argument leaves that field as it is, but an empty string is still written.
            name?.also { v -> it.stationName = v }
            mobile?.also { v -> it.mobile = v }
            address?.also { v -> it.address = v }
        }
        if (updateView) {
            stationInfo.value = stationInfo.value
        }
    }

    /**
     * 拉取明文的店铺信息，用其中非空的电话和默认地址更新登录数据中的市场信息
     */
    fun fetchPlaintextMktInfoThenApply() {
        // If the lookup throws, the handler shows the error and eventPlaintextMktInfoReady is
        // never sent.
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            e.defaultHandle()
            showError(e)
        }) {
            showLoading("正在获取店铺信息...")
            val info = LoginService.findWorkerAndMkt()
            // Only non-empty values overwrite, so a blank phone from the server keeps the local
            // one; if either mktInfo is null, nothing is copied but the ready event still fires.
            info?.mktInfo?.also {
                LoginData.getInstance().mktInfo?.also { mktInfo ->
                    if (!it.phone.isNullOrEmpty()) {
                        mktInfo.phone = it.phone
                    }
                    if (!it.defaultAddr.isNullOrEmpty()) {
                        mktInfo.defaultAddr = it.defaultAddr
                    }
                }
            }
            hideLoading()
            eventPlaintextMktInfoReady.value = Event(Unit)
        }
    }

    // 若当前加盟信息中的没有明文数据，则拉取明文数据，用于加盟操作
    fun prepareForOperation() {
        // With no record loaded, nothing runs and no event is sent.
        val info = getStationInfo() ?: return
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            e.defaultHandle()
            showError(e)
        }) {
            // Changes info in place, so the LiveData's record holds the plaintext values
            // afterwards.
            resolveToPlaintext(info)
            eventPlaintextReadyForOperation.value = Event(Unit)
        }
    }

    fun openStation() {
        val info = getStationInfo() ?: return
        // showError always runs first; for code "202" the handler then returns before
        // defaultHandle.
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            // 服务端返回 202 时提示补充街道信息
            if (e is ServerCodeError && e.code == "202") {
                eventPopulateStreet.value = Event(e.msg ?: "")
                return@CoroutineExceptionHandler
            }
            e.defaultHandle()
        }) {
            resolveToPlaintext(info)
            showLoading("申请中...")
            // The returned record replaces the LiveData value before the success event is sent.
            val result = DispatchService.openStation(info)
            stationInfo.value = result
            // 直接修改加盟状态为已加盟
            info.status = 1
            hideLoading()
            eventOpenSuccess.value = Event(Unit)
        }
    }

    fun openStationNew(comCode: String) {
        // Needs no loaded record and skips resolveToPlaintext, because only the company code is
        // sent.
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            // 服务端返回 202 时提示补充街道信息
            if (e is ServerCodeError && e.code == "202") {
                eventPopulateStreet.value = Event(e.msg ?: "")
                return@CoroutineExceptionHandler
            }
            e.defaultHandle()
        }) {
            showLoading("申请中...")
            DispatchService.openStation(comCode)
            hideLoading()
            // Carries comCode so the observer knows which company was opened.
            eventOpenStationSuccess.value = Event(comCode)
        }
    }

    fun requestBatchOpenStation() {
        val info = getStationInfo() ?: return
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            e.defaultHandle()
        }) {
            resolveToPlaintext(info)
            showLoading("批量开启数据同步中...")
            // The per-station result list goes straight into the event; stationInfo is not
            // replaced.
            val result = DispatchService.batchOpenStation(info)
            eventBatchOpenSuccess.value = Event(result)
            hideLoading()
        }
    }

    fun updateStation() {
        val info = getStationInfo() ?: return
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            // 服务端返回 202 时提示补充街道信息
            if (e is ServerCodeError && e.code == "202") {
                eventPopulateStreet.value = Event(e.msg ?: "")
                return@CoroutineExceptionHandler
            }
            e.defaultHandle()
        }) {
            resolveToPlaintext(info)
            showLoading("保存修改信息...")
            // Same service call as openStation; only the loading text and the event sent differ.
            val result = DispatchService.openStation(info)
            stationInfo.value = result
            // 直接修改加盟状态为已加盟
            info.status = 1
            hideLoading()
            eventUpdateSuccess.value = Event(Unit)
        }
    }

    // 如果站点信息内容是密文，则拉取返回对应的站点信息
    private suspend fun resolveToPlaintext(info: StationInfo) {
        // Returns without a network call when neither field contains "*"; null fields count as
        // empty.
        if (!info.mobile.orEmpty().contains("*") && !info.empMngCode.orEmpty()
                .contains("*")
        ) {
            return
        }
        showLoading("正在获取明文数据...")
        // A list containing "yuantong" always resolves to "yuantong"; otherwise the first
        // comma-separated entry is used, so "a,b" gives "a".
        val code =
            info.kuaidicom.orEmpty()
                .let {
                    if (it.contains("yuantong")) {
                        "yuantong"
                    } else {
                        it.split(",").getOrNull(0) ?: ""
                    }
                }
        val result = DispatchService.findStationInfo(code, noDesensitize = true)
        // Only non-empty plaintext values overwrite, so a field the server leaves blank keeps its
        // masked value.
        if (!result.mobile.isNullOrEmpty()) {
            info.mobile = result.mobile
        }
        if (!result.address.isNullOrEmpty()) {
            info.address = result.address
        }
        if (!result.empMngCode.isNullOrEmpty()) {
            info.empMngCode = result.empMngCode
        }

        hideLoading()
    }

    /**
     * Stays false until fetchStationInfo or checkYTHasBusinessInfo has set the pair.
     */
    fun getYTHasBusinessInfo(): Boolean = ytHasBusinessInfo.value?.first ?: false

    fun getYTHasMobile(): Boolean = ytHasBusinessInfo.value?.second ?: false

    fun fetchStationInfo(kuaidicom: String) {
        // An empty code skips the request entirely.
        if (kuaidicom.isEmpty()) return
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            e.defaultHandle()
        }) {
            showLoading("加载中...")
            val result = DispatchService.findStationInfo(kuaidicom)

            // 网点信息中的网点名称返回空字符串，取市场名称
            if (result.stationName.isNullOrEmpty()) {
                result.stationName = LoginData.getInstance().mktInfo.mktName
            }

            //网点信息中的电话为空，取市场电话
            if (result.mobile.isNullOrEmpty()) {
                result.mobile = LoginData.getInstance().mktInfo.phone
            }
            //网点信息中的地址为空，取市场地址
            if (result.fullAddress.isEmpty()) {
                result.address = LoginData.getInstance().mktInfo.address
            }

            // Flags are derived from the fresh result and set before stationInfo, so observers of
            // the record can read them.
            ytHasBusinessInfo.value = Pair(
                !TextUtils.isEmpty(result.positionCode) && !TextUtils.isEmpty(result.operateCode),
                !TextUtils.isEmpty(result.empMngCode)
            )

            stationInfo.value = result

            hideLoading()
        }
    }

    fun checkYTHasBusinessInfo() {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            e.defaultHandle()
        }) {
            showLoading("加载中...")
            // Only operateCode and positionCode are copied onto the current record; the second
            // flag still comes from result.empMngCode.
            val result = DispatchService.findStationInfo("yuantong")

            getStationInfo()?.also {
                it.operateCode = result.operateCode
                it.positionCode = result.positionCode
            }

            ytHasBusinessInfo.value = Pair(
                !TextUtils.isEmpty(result.positionCode) && !TextUtils.isEmpty(result.operateCode),
                !TextUtils.isEmpty(result.empMngCode)
            )

            hideLoading()
        }
    }

    private fun getMarketAddress(): String {
        // Parts are joined with no separators, and null parts add nothing.
        return StringBuilder()
            .append(LoginData.getInstance().mktInfo.province ?: "")
            .append(LoginData.getInstance().mktInfo.city ?: "")
            .append(LoginData.getInstance().mktInfo.county ?: "")
            .append(LoginData.getInstance().mktInfo.defaultAddr ?: "").toString()
    }

    fun closeStation() {
        val info = getStationInfo() ?: return
        // Unlike the open and update paths, defaultHandle runs before showError, and code "202"
        // gets no special branch.
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            e.defaultHandle()
            showError(e)
        }) {
            resolveToPlaintext(info)
            showLoading("关闭中...")
            val result = DispatchService.closeStation(info)
            stationInfo.value = result
            hideLoading()
            eventCloseSuccess.value = Event(Unit)
        }
    }

    fun setStationInfo(stationInfo: StationInfo) {
        // Replaces the record outright and notifies observers.
        this.stationInfo.value = stationInfo
    }

    //=================== 批量操作相关=====================================

    //对网点数据进行批量操作
    // true 是全选 false 是全不选
    val batchChooseCompanyEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()

    //是否需要开启批量操作
    val needBatchModel: MutableLiveData<Boolean> = MutableLiveData()

    //是否全选了
    val hasChosenAll: MutableLiveData<Boolean> = MutableLiveData()

    //批量操作-开启网点
    val batchOpenStationEvent: MutableLiveData<Event<Unit>> = MutableLiveData()

    /**
     * Publishes true for select all and false for select none; no network call.
     */
    fun batchChooseExpressBrand(isChooseAll: Boolean) {
        batchChooseCompanyEvent.value = Event(isChooseAll)
    }

    /**
     * Only records whether batch mode is on, for observers to react to.
     */
    fun updateBatchModel(batch: Boolean) {
        needBatchModel.value = batch
    }

    fun updateHasChosenAll(chosenAll: Boolean) {
        hasChosenAll.value = chosenAll
    }

    fun batchOpenStation() {
        // Only signals observers to start batch opening; requestBatchOpenStation performs the
        // request.
        batchOpenStationEvent.value = Event(Unit)
    }
}
