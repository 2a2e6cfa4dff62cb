/*
 * Holds the detail screen state for one cloud printer box, identified by siid, and reads and
 * changes it through CloudBoxService. init stores siid and starts refreshDetail, which loads the
 * box detail, then the concentration using that detail's upsign, then the auto-print detail,
 * posting each to LiveData. Handlers launch on uiScope with an exception handler. Navigation and
 * dialog requests go out as one-shot Events, and the view reports WiFi results back through the
 * onScanWifi and onConnectWiFi callbacks.
 */
package com.eltara.martin.mine.view.printer

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.dornemex.mylibrary.data.LoginData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.base.ext.loadBitmap
import com.eltara.courier.base.ext.toast
import com.eltara.courier.print.data.BoxDetail
import com.eltara.martin.mine.model.AutoPrintDetail
import com.eltara.martin.mine.model.CloudBoxService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.net.URLEncoder

class ESPDetailViewModel : BaseViewModel() {

    val boxDetail = MutableLiveData<BoxDetail>()

    //浓度
    val concentration = MutableLiveData<Int>()

    val autoPrintDetail = MutableLiveData<AutoPrintDetail>()

    /**
     * Read afresh on each access from the latest loaded detail, so calls made before the first
     * fetch finishes get the empty fallback.
     */
    private val upSign: String get() = boxDetail.value?.upsign ?: ""

    //打印机编号
    var siid: String = ""
        /**
         * Set only in init, so every service call here targets the printer passed there.
         */
        private set

    val eventSetConcentration = MutableLiveData<Event<Int>>()

    val eventDeleteSuccess = MutableLiveData<Event<Unit>>()

    val eventEditBoxName = MutableLiveData<Event<Unit>>()

    val autoPrint = MutableLiveData<Boolean>()

    //设置自动打印成功显示
    val eventShowAutoPrintTip = MutableLiveData<Event<Unit>>()

    //范围设置页
    val eventGoRangePage = MutableLiveData<Event<AutoPrintDetail>>()

    //历史记录页
    val eventGoRecordPage = MutableLiveData<Event<BoxDetail>>()

    val eventScanWifi = MutableLiveData<Event<Unit>>()

    val eventShowWifiList = MutableLiveData<Event<List<String>>>()

    val eventConnectWifi = MutableLiveData<Event<Pair<String, String>>>()

    val eventConnectSuccess = MutableLiveData<Event<Unit>>()

    fun getBoxDetailValue(): BoxDetail? = boxDetail.value

    /**
     * autoPrint is derived from the same detail so the switch matches the loaded box.
     */
    suspend fun fetchBoxDetail(): BoxDetail {
        val detail = CloudBoxService.queryPrinterInfo(siid)
        boxDetail.postValue(detail)
        autoPrint.postValue(detail.isAutoPrint())
        return detail
    }

    suspend fun fetchAutoPrintDetail(): AutoPrintDetail {
        return CloudBoxService.queryAutoDetail().also {
            autoPrintDetail.postValue(it)
        }
    }

    suspend fun fetchConcentration(upsign: String): Int {
        return CloudBoxService.queryConcentration(siid, upsign).let {
            concentration.postValue(it)
            it
        }
    }

    private fun refreshDetail() {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            e.defaultHandle()
        }) {
            // Steps run in order because the concentration query needs the upsign returned by
            // fetchBoxDetail; if any step throws, hideLoading is skipped and the handler shows the
            // error.
            showLoading("数据加载中...")
            val detail = fetchBoxDetail()
            val upSign = detail.upsign
            fetchConcentration(upSign)
            fetchAutoPrintDetail()
            hideLoading()
        }
    }

    fun init(siid: String) {
        this.siid = siid
        refreshDetail()
    }

    fun setConcentration(concentration: Int) {
        this.concentration.postValue(concentration)
    }

    fun onSaveQrCodeClicked() {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            e.defaultHandle()
        }) {
            showLoading("正在获取图片...")
            val qrCodeUrl = CloudBoxService.createPinterCode(siid, upSign)
            val codeUrl = getCodeUrl(qrCodeUrl)
            // The save toast only appears when saveToGallery returns true, and the bitmap is
            // recycled after the save attempt.
            val bitmap = loadBitmap(codeUrl)
            if (FileSystem.saveToGallery(bitmap)) {
                toast("已保存到相册")
            }
            bitmap?.recycle()
            hideLoading()
        }
    }

    //获取二维码地址
    private fun getCodeUrl(url: String): String {
        // Each value is URL-encoded so an & or = inside it cannot split the query string.
        return "https://cp.courier.example/cpuser/downloadcode.do?siid=" + encodeParam(siid
            .toString()) + "&upsign=" +
                encodeParam(upSign) + "&courierid=" + encodeParam(LoginData.getInstance().loginData.getCourierId()) + "&token=" + encodeParam(LoginData.getInstance()
            .loginData.getToken()) +
                "&picpath=" +
                encodeParam(url)
    }

    /**
     * A null value becomes the text "null" before encoding; for example "a b" encodes to "a+b".
     */
    private fun encodeParam(value: Any?): String = URLEncoder.encode(value.toString(), "UTF-8")

    fun onConcentrationClick() {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            e.defaultHandle()
        }) {
            // Queries the server only while no detail is cached.
            val detail = boxDetail.value ?: fetchBoxDetail()
            val upsign = detail.upsign
            val concentration = fetchConcentration(upsign)
            eventSetConcentration.value = Event(concentration)
        }
    }

    //打印二维码
    fun onPrintQRCodeClick() {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            e.defaultHandle()
        }) {
            showLoading("正在打印二维码...")
            // The QR code is created first because its returned address is what printPinterCode
            // sends.
            val qrcodeUrl = CloudBoxService.createPinterCode(siid, upSign)
            CloudBoxService.printPinterCode(siid, upSign, qrcodeUrl)
            toast("打印成功")
            hideLoading()
        }
    }

    fun deletePrintBox() {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            e.defaultHandle()
        }) {
            showLoading("正在删除...")
            CloudBoxService.deletePinter(siid)
            toast("删除成功")
            hideLoading()
            // Raised only after deletion succeeds; a failure goes to the handler and emits no
            // event.
            eventDeleteSuccess.value = Event(Unit)
        }
    }

    fun setBoxName(name: String) {
        // Mutates the held detail in place and reposts it so observers redraw; nothing reaches the
        // server, and nothing happens before a detail has loaded.
        val value = boxDetail.value ?: return
        value.comment = name
        boxDetail.postValue(value)
    }

    fun onEditNameClick() {
        eventEditBoxName.value = Event(Unit)
    }

    fun setAutoPrint(auto: Boolean) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            "打印机${if (auto) "设置" else "关闭"}${toast("自动打印失败，$e.getFriendlyMessage()")}"
        }) {
            showLoading("正在设置...")
            CloudBoxService.setAutoPrint(siid, upSign, auto)
            hideLoading()
            "打印机${if (auto) "设置" else "关闭"}${toast("自动打印成功")}"
            // autoPrint is posted only after the call succeeds, so a failed request leaves the
            // switch unchanged.
            if (auto) {
                eventShowAutoPrintTip.value = Event(Unit)
            }
            autoPrint.postValue(auto)
        }
    }

    fun onPrintRangeClick() {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            e.defaultHandle()
        }) {
            val detail = autoPrintDetail.value ?: fetchAutoPrintDetail()
            eventGoRangePage.value = Event(detail)
        }
    }

    fun onRecordClick() {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            e.defaultHandle()
        }) {
            val detail = boxDetail.value ?: fetchBoxDetail()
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
     * Falls back to a fixed text when the error or its message is null or empty.
     */
    fun onScanWifiFail(error: Throwable?) {
        showError(error)
        if (error?.message.isNullOrEmpty()) {
            toast("获取WiFi失败")
        } else {
            toast(error?.message)
        }
    }

    fun onScanWifiSuccess(wifiList: List<String>) {
        hideLoading()
        toast("获取WiFi成功")
        // getWifiList later reads this list with peekContent.
        eventShowWifiList.value = Event(wifiList)
    }

    fun connectWifi(name: String, pwd: String) {
        eventConnectWifi.value = Event(Pair(name, pwd))
    }

    fun onConnectWiFiSuccess(wifiName: String) {
        eventConnectSuccess.value = Event(Unit)
        // Marks the loaded detail as connected with wifistatus "1" and the new network name;
        // skipped when no detail is loaded.
        boxDetail.value?.apply {
            wifistatus = "1"
            wifiname = wifiName
            boxDetail.postValue(this)
        }
    }

    fun getWifiList() = eventShowWifiList.value?.peekContent() ?: listOf()

    fun refreshPrintRange() {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            e.printStackTrace()
        }) {
            fetchAutoPrintDetail()
        }
    }
}
