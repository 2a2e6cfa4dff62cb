/*
 * Builds the list a printer-pairing screen shows: previously used printers, a scan-status bar, and
 * Bluetooth devices as they are discovered. Each scanned device is marked "ever used" by matching
 * its address against the history set through setUsedDevice or setUsedDeviceJson. When the user
 * picks a device, a known printer is connected straight away. Otherwise the brand and model are
 * detected from the device name against the cached supported-printer list, and an event either
 * asks to connect or asks the user to choose a model. Connect and add requests run in the UI
 * coroutine scope with a loading dialog, and report back through one-shot Event LiveData.
 */
package com.eltara.courier.print.ui.bluetooth

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.ext.fromJson
import com.eltara.courier.print.BTPrinterManager
import com.eltara.courier.print.api.BluePrintApi
import com.eltara.courier.print.data.BlueToothPrinter
import com.eltara.courier.print.db.SupportedPrinter
import com.eltara.courier.print.db.SupportedPrinterCache
import com.eltara.courier.print.ui.DevicesScanBarItem
import com.eltara.courier.print.ui.IDeviceListItem
import com.eltara.courier.print.util.ModelDetect
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScanDevicesViewModel : BaseViewModel() {

    /**
     * Stays null until a setter runs. isEverUsed and prepareConnect both match entries by address
     * only.
     */
    private var usedBTDevices: ArrayList<BlueToothPrinter>? = null

    /**
     * Unfiltered master list. scannedDevices only ever receives filtered views of it, apart from
     * clearScannedDevices.
     */
    private val scannedDevicesDataSource = mutableListOf<ScannedDevice>() // 保存全部的扫描结果
    val scannedDevices = MutableLiveData<List<ScannedDevice>>()
    /**
     * first holds history, then the scan bar, then the scan items; second holds the scan items
     * alone.
     */
    val splicingDeviceData = MutableLiveData<Pair<List<IDeviceListItem>, List<IDeviceListItem>>>()

    /**
     * 手动选择品牌和型号
     */
    val eventSelectModel = MutableLiveData<Event<BlueToothPrinter>>()
    val eventConnect = MutableLiveData<Event<BlueToothPrinter>>()

    /**
     * One lazy instance is reused by every getSplicingInitData call, so updateDeviceScanItem
     * changes the same bar object that the displayed list holds.
     */
    val deviceScanItem by lazy { DevicesScanBarItem(0, false) }

    /**
     * pair.second：是否上报设备选择
     */
    val eventConnectSuccess = MutableLiveData<Event<Pair<BlueToothPrinter, Boolean>>>()
    val eventConnectFailure = MutableLiveData<Event<Pair<BlueToothPrinter, Boolean>>>()
    val eventAddFinish = MutableLiveData<Event<BlueToothPrinter>>()


    fun currentScannedDevices(): List<ScannedDevice> {
        return scannedDevices.value ?: emptyList()
    }

    fun setUsedDeviceJson(devicesJson: String) {
        // A null parse result becomes an empty list, so the history is empty rather than null
        // after this call.
        usedBTDevices = devicesJson.fromJson(object : TypeToken<ArrayList<BlueToothPrinter>>() {})
            ?: ArrayList()
    }

    fun setUsedDevice(devices: ArrayList<BlueToothPrinter>? = null) {
        usedBTDevices = devices
    }

    fun onDeviceScanned(
        device: ScannedDevice,
        filterEverUsed: Boolean = false,
        reverse: Boolean = false,
    ) {
        // The flag is computed once, against the history at insert time; replacing the history
        // later does not update stored devices.
        device.everUsed = isEverUsed(device)
        if (reverse) {
            scannedDevicesDataSource.add(0, device)
        } else {
            scannedDevicesDataSource.add(device)
        }
        // The filter reruns over the whole master list on every scanned device.
        scannedDevices.value = filterScannedDevices(filterEverUsed)
    }

    // 处理设备是否使用过
    private fun isEverUsed(device: ScannedDevice): Boolean {
        return usedBTDevices?.find { it.address == device.address } != null
    }

    private fun filterScannedDevices(filterEverUsed: Boolean = false): List<ScannedDevice> {
        // A device is kept when filterEverUsed is false or its address is not in the history, and
        // cloud devices are always dropped.
        return scannedDevicesDataSource
            .filter { device -> (!filterEverUsed || !isEverUsed(device)) && !device.isCloud() }
    }

    /**
     * 初始数据：历史记录+扫描item
     *
     * @return 按顺序展示的设备数据，包括[历史列表、扫描条item]
     */
    fun getSplicingInitData(): ArrayList<IDeviceListItem> {
        val splicingData = ArrayList<IDeviceListItem>()
        // History entries come first and the scan bar follows, matching the documented display
        // order.
        splicingData.addAll(usedBTDevices ?: emptyList())
        // DevicesScanBarItem
        splicingData.add(deviceScanItem)

        return splicingData
    }

    /**
     * 处理搜到的设备，结果为<已经拼接的数据, 扫描列表数据>
     */
    fun dealDeviceSplicingData(scan: List<IDeviceListItem>) {
        val splicingData = getSplicingInitData()
        splicingData.addAll(scan)
        splicingDeviceData.value = splicingData to scan
    }

    /**
     * @return 已经拼接的数据
     */
    fun getSplicingData(): List<IDeviceListItem> {
        return splicingDeviceData.value?.first ?: emptyList()
    }

    fun clearScannedDevices() {
        scannedDevicesDataSource.clear()
        scannedDevices.value = scannedDevicesDataSource
    }

    fun prepareConnect(device: ScannedDevice) {
        val usedPrinter = usedBTDevices?.find { it.address == device.address } // 已用设备

        when {
            // Known devices connect with reportPrinter false. If everUsed is set but the history
            // no longer holds that address, the elvis falls through to model detection.
            device.everUsed -> usedPrinter?.also {
                connectPrinter(it, false)
            } ?: detectModelBeforeConnect(device)
            else -> detectModelBeforeConnect(device)
        }

    }

    private fun detectModelBeforeConnect(device: ScannedDevice) {
        SupportedPrinterCache.run {
            // An empty cache triggers a fetch inside a coroutine with a loading dialog, and
            // detection runs after the fetch. A failure hides the loading dialog and goes to
            // defaultHandle, so detection never runs. A non-empty cache runs detection
            // synchronously.
            var printers = getCachedPrinters()
            if (printers.isEmpty())
                getUiScope().launch(CoroutineExceptionHandler { _, th ->
                    hideLoading()
                    defaultHandle(th)
                }) {
                    showLoading("请稍候...")

                    printers = fetchPrinters()

                    hideLoading()

                    detectOrSelectBrandModel(device, printers)
                }
            else
                detectOrSelectBrandModel(device, printers)

        }
    }

    /**
     * 探测品牌和型号
     */
    private fun detectOrSelectBrandModel(device: ScannedDevice, printers: List<SupportedPrinter>) {
        val grouped = printers.groupBy { it.brand }
        val allBrand = grouped.keys.toList()
        // A non-null result is read as two parts: index 0 resolves the brand, and index 1 is the
        // model suffix.
        val detected = ModelDetect.detect(device.name, SupportedPrinterCache.getCacheBrandRule())

        val brand: String
        var model: String? = null

        val detectPrinter = when {
            detected != null -> {
                val modelMatchBrand = ModelDetect.findBrand(detected[0], SupportedPrinterCache.getCacheBrandRule())
                brand = modelMatchBrand
                when {
                    // A detected brand missing from the supported list yields no printer. The
                    // brand string is still kept for the manual-selection event.
                    allBrand.indexOf(modelMatchBrand) != -1 -> {
                        val keys =
                            setOf(detected[1], detected[0] + detected[1], "${detected[0]}-${detected[1]}")
                        grouped[modelMatchBrand]?.lastOrNull { it.model.uppercase(Locale.ROOT) in keys }
                    }
                    else -> null
                }
            }
            else -> {
                brand = ""
                null
            }
        }

        // When no model matched, the brand falls back to the detected brand string and the model
        // to an empty string.
        val blueToothPrinter = BlueToothPrinter(
            detectPrinter?.brand ?: brand,
            detectPrinter?.model ?: model ?: "",
            device.address,
            device.name,
            null,
            null,
            0,
            "",
            0
        )

        // A matched model leads to a connect request. Anything else asks the user to pick the
        // brand and model.
        when {
            detectPrinter != null -> eventConnect.value = Event(blueToothPrinter)
            else -> eventSelectModel.value = Event(blueToothPrinter)
        }
    }

    fun updateDeviceScanItem(count: Int? = null, scanning: Boolean? = null) {
        deviceScanItem.run {
            // A null argument keeps the current value, so callers can update the count and the
            // scanning flag independently.
            findCount = count ?: findCount
            showScanning = scanning ?: showScanning
        }
    }

    /**
     * @param reportPrinter 是否上报设备选择
     */
    fun connectPrinter(printer: BlueToothPrinter, reportPrinter: Boolean = true) {
        // Any exception from the connect attempt emits a failure event with the same pair. Success
        // is emitted only after requestConnect returns.
        getUiScope().launch(CoroutineExceptionHandler { _, _ ->
            hideLoading()
            eventConnectFailure.value = Event(printer to reportPrinter)
        }) {
            showLoading("正在连接打印机...")

            requestConnect(printer)
            eventConnectSuccess.value = Event(printer to reportPrinter)

            hideLoading()
        }
    }

    /**
     * Moves the blocking connect-and-save call off the main thread.
     */
    private suspend fun requestConnect(printer: BlueToothPrinter): Unit = withContext(Dispatchers.IO) {
        BTPrinterManager.getInstance().connectAndSave(printer)
    }


    fun requestAddPrinter(printer: BlueToothPrinter) {
        // eventAddFinish fires on both failure and success, so observers cannot tell the outcome
        // from this event alone.
        getUiScope().launch(CoroutineExceptionHandler { _, _ ->
            hideLoading()
            eventAddFinish.value = Event(printer)
        }) {
            showLoading("正在添加打印机...")

            // 添加打印机
            BluePrintApi.addPrinter(
                bleName = printer.name,
                address = printer.address,
                model = printer.model,
                brand = printer.brand
            )


            eventAddFinish.value = Event(printer)

            hideLoading()
        }
    }
}
