/*
 * Holds the state of a cloud print box detail screen as LiveData and turns user actions into
 * service calls or one-shot Event signals that the view observes. init stores the box id and loads
 * the box detail, then its QR code concentration using the detail's upsign, then the auto-print
 * configuration, all in one coroutine. Later actions read upsign from the cached detail, so they
 * depend on that first load having been applied. WiFi scanning and connecting are left to the
 * view: this class emits request events and receives the results through its onScanWifi and
 * onConnectWiFiSuccess callbacks.
 */
package com.eltara.courier.mine.view.printer

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.base.ext.loadBitmap
import com.eltara.courier.base.ext.toast
import com.eltara.courier.mine.bean.AutoPrintDetail
import com.eltara.courier.mine.model.CloudBoxService
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.data.BoxDetail
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ESPDetailViewModel : BaseViewModel() {


    /**
     * 云盒详情
     */
    val boxDetail = MutableLiveData<BoxDetail>()

    /**
     * 二维码浓度
     */
    val concentration = MutableLiveData<Int>()


    /**
     * 自动打印配置
     */
    val autoPrintDetail = MutableLiveData<AutoPrintDetail>()


    /**
     * 云盒id
     */
    var siid = ""
        private set

    /**
     * 设置二维码浓度事件
     */
    val eventSetConcentration = MutableLiveData<Event<Int>>()

    /**
     * 云盒删除成功
     */
    val eventDeleteSuccess = MutableLiveData<Event<Unit>>()

    /**
     * 修改云盒名称
     */
    val eventEditBoxName = MutableLiveData<Event<Unit>>()

    /**
     * 自动打印
     */
    val autoPrint = MutableLiveData<Boolean>()

    /**
     * 显示自动打印提示
     */
    val eventShowAutoPrintTip = MutableLiveData<Event<Unit>>()

    /**
     * 跳转到打印范围设置
     */
    val eventGoRangePage = MutableLiveData<Event<AutoPrintDetail>>()


    /**
     * 跳转到打印记录列表
     */
    val eventGoRecordPage = MutableLiveData<Event<BoxDetail>>()

    /**
     * 扫描附近WiFi
     */
    val eventScanWifi = MutableLiveData<Event<Unit>>()

    /**
     * 显示附近WiFi列表
     */
    val eventShowWifiList = MutableLiveData<Event<List<String>>>()

    /**
     * 连接到WiFi
     */
    val eventConnectWifi = MutableLiveData<Event<Pair<String, String>>>()

    /**
     * 连接WiFi成功
     */
    val eventConnectSuccess = MutableLiveData<Event<Unit>>()


    /**
     * Publishes the result to both boxDetail and autoPrint, so the switch follows the server's
     * isAutoPrint flag after every fetch. postValue applies later, so callers use the returned
     * value rather than reading boxDetail.value.
     */
    private suspend fun fetchBoxDetail(): BoxDetail {
        val data = CloudBoxService.queryPrinterInfo(siid)
        boxDetail.postValue(data)
        autoPrint.postValue(data.isAutoPrint)
        return data
    }

    private suspend fun fetchAutoPrintDetail(): AutoPrintDetail {
        val data = CloudBoxService.queryAutoDetail()
        autoPrintDetail.postValue(data)
        return data
    }

    /**
     * The query needs the box's upsign, which is why refreshDetail fetches the detail first and
     * passes its upsign here.
     */
    private suspend fun fetchConcentration(upSign: String): Int {
        val data = CloudBoxService.queryConcentration(siid, upSign)
        concentration.postValue(data)
        return data
    }

    /**
     * The three requests run one after another; if any throws, the remaining ones are skipped and
     * the exception handler shows the error.
     */
    private fun refreshDetail() {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            defaultHandle(throwable)
        }) {

            showLoading("数据加载中...")
            val detail = fetchBoxDetail()
            fetchConcentration(detail.upsign)
            fetchAutoPrintDetail()
            hideLoading()
        }
    }

    /**
     * Returns an empty string until a detail has been applied to boxDetail, for example when an
     * action runs before the first load finishes.
     */
    private fun getUpSign(): String {
        return boxDetail.value?.upsign ?: ""
    }

    fun init(siid: String) {
        this.siid = siid
        refreshDetail()
    }

    /**
     * Only updates the local value; no request is sent to the service.
     */
    fun setConcentration(concentration: Int) {
        this.concentration.postValue(concentration)
    }

    //保存二维码
    fun onSaveQrCodeClicked() {

        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            defaultHandle(throwable)
        }) {

            showLoading("正在获取图片...")
            // The service returns an image path, which getCodeUrl turns into a full download
            // address carrying the box and login parameters.
            val url = CloudBoxService.createPinterCode(siid, getUpSign())
            val absoluteUrl = getCodeUrl(url)
            val bitmap = loadBitmap(absoluteUrl)
            val isSuccess = FileSystem.saveToGallery(bitmap)
            if (isSuccess) {
                toast("已保存到相册")
            }
            // The bitmap is not used after saving, so its pixel memory is released here.
            bitmap?.recycle()
            hideLoading()
        }
    }

    //拼接图片路径
    private fun getCodeUrl(url: String): String {
        // Combines the cached upsign with the courier id and token of the current login.
        val upSign = getUpSign()
        val courierId = LoginData.getInstance().loginData.courierId
        val token = LoginData.getInstance().loginData.token
        return "https://cp.courier.example/cpuser/downloadcode.do?siid=" + siid + "&upsign=" + upSign +
                "&courierid=" + courierId + "&token=" + token + "&picpath=" + url
    }

    fun onConcentrationClick() {

        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
        }) {

            // Reuses the cached detail when present and fetches it only when missing, while the
            // concentration is always requested again.
            val boxDetail = getBoxDetail() ?: fetchBoxDetail()
            val concentration = fetchConcentration(boxDetail.upsign)
            eventSetConcentration.value = Event(concentration)
        }
    }

    fun getBoxDetail(): BoxDetail? {
        return boxDetail.value
    }

    fun onPrintQRCodeClick() {

        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            defaultHandle(throwable)
        }) {

            showLoading("正在打印二维码...")
            val url = CloudBoxService.createPinterCode(siid, getUpSign())
            // Prints the code just created, using the same cached upsign for both calls.
            CloudBoxService.printPinterCode(siid, getUpSign(), url)
            toast("打印成功")
            hideLoading()
        }
    }

    fun deletePrintBox() {

        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            defaultHandle(throwable)
        }) {

            showLoading("正在删除...")
            CloudBoxService.deletePinter(siid)
            toast("删除成功")
            hideLoading()
            // Sent last, after the loading indicator is hidden, so the view can react to a
            // completed delete.
            eventDeleteSuccess.value = Event(Unit)
        }
    }

    fun setBoxName(name: String) {
        // With no loaded detail the rename is ignored; otherwise the same object is changed and
        // posted again so observers redraw.
        val detail = boxDetail.value ?: return
        detail.comment = name
        boxDetail.postValue(detail)
    }

    fun onEditNameClick() {
        eventEditBoxName.value = Event(Unit)
    }

    fun setAutoPrint(checked: Boolean) {

        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            toast("自动打印失败，$throwable.getFriendlyMessage()")
            Unit.toString()
        }) {

            showLoading("正在设置...")
            // autoPrint changes only after this call succeeds; on failure the handler shows a
            // toast and autoPrint keeps its previous value.
            CloudBoxService.setAutoPrint(siid, getUpSign(), checked)
            hideLoading()
            toast("自动打印成功")
            Unit.toString()
            if (checked) {
                eventShowAutoPrintTip.value = Event(Unit)
            }
            autoPrint.postValue(checked)
        }
    }

    fun onPrintRangeClick() {

        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
        }) {

            // Passes the cached configuration when present; refreshPrintRange is what replaces
            // that cache with a fresh copy.
            val detail = autoPrintDetail.value ?: fetchAutoPrintDetail()
            eventGoRangePage.value = Event(detail)
        }
    }

    fun onRecordClick() {

        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
        }) {

            val detail = getBoxDetail() ?: fetchBoxDetail()
            eventGoRecordPage.value = Event(detail)

        }
    }

    fun scanWifi() {
        eventScanWifi.value = Event(Unit)
    }

    fun onScanWifiStart() {
        showLoading("正在获取WiFi...")
    }

    /**
     * Shows the exception's message, or a default text when it is null or empty.
     */
    fun onScanWifiFail(throwable: Throwable?) {
        showError(throwable)
        val error = throwable?.message
        if (error.isNullOrEmpty()) {
            toast("获取WiFi失败")
        } else {
            toast(error)
        }
    }

    fun onScanWifiSuccess(wifiList: List<String>) {
        hideLoading()
        toast("获取WiFi成功")
        eventShowWifiList.value = Event(wifiList)
    }

    fun getWifiList(): List<String> {
        // peekContent reads the last list without consuming the event, so it still returns it
        // after the view has handled it, and an empty list before any scan.
        return eventShowWifiList.value?.peekContent() ?: emptyList()
    }

    fun connectWifi(name: String, password: String) {
        eventConnectWifi.value = Event(Pair(name, password))
    }

    /**
     * The success event is always sent; the cached detail is marked connected with status "1" and
     * the new WiFi name only if a detail is loaded.
     */
    fun onConnectWiFiSuccess(wifiName: String) {
        eventConnectSuccess.value = Event(Unit)
        val detail = getBoxDetail() ?: return
        detail.wifistatus = "1"
        detail.wifiname = wifiName
        boxDetail.postValue(detail)
    }

    fun refreshPrintRange() {

        // Failures here are only printed to the log, with nothing shown to the user.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            fetchAutoPrintDetail()

        }
    }
}
