/*
 * Keeps the list of scanned printer devices and the list of the user's owned printers, and
 * publishes both through LiveData for the UI. Owned-printer and used-device caches report through
 * listeners; each report rebuilds a lookup (device codes or addresses) and re-runs
 * changeScannedDevicesIfNeed. That pass drops owned devices from the scanned list and flags
 * previously used ones. When a device is picked, detectModelBeforeConnect matches its name against
 * the supported printers and either emits a direct-connect event or a model-selection event.
 */
package com.eltara.courier.print.ui

import androidx.lifecycle.MutableLiveData

import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.print.data.IPrinter
import com.eltara.courier.print.db.OnOwnedPrinterListener
import com.eltara.courier.print.db.OwnedPrinterCache
import com.eltara.courier.print.db.SupportedPrinter
import com.eltara.courier.print.db.SupportedPrinterCache
import com.eltara.courier.print.db.UsedDevice
import com.eltara.courier.print.db.UsedDeviceCache
import com.eltara.courier.print.db.UsedDeviceListener
import com.eltara.courier.print.ui.bluetooth.ScannedDevice
import com.eltara.courier.print.ui.dialog.SelectModelVO
import com.eltara.courier.print.util.ModelDetect

import java.util.HashMap
import java.util.Locale

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class PrinterViewModel : BaseViewModel() {

    companion object {
        const val FILTER_TYPE_ALL = 0
        const val FILTER_TYPE_CLOUD = 1
    }

    /**
     * Only FILTER_TYPE_CLOUD narrows the list; any other value shows every scanned device.
     */
    private var filterType = FILTER_TYPE_ALL

    /**
     * 已搜索到的设备数据源
     */
    private val scannedDevicesDataSource = mutableListOf<ScannedDevice>()

    /**
     * 已搜索设备列表
     */
    val scannedDevices = MutableLiveData<List<ScannedDevice>>()

    /**
     * Returns the last published, already filtered list, not scannedDevicesDataSource.
     */
    val currentScannedDevices: List<ScannedDevice>
        get() = scannedDevices.value ?: emptyList()

    /**
     * 已连接设备列表
     */
    val ownedPrinters = MutableLiveData<Result<List<IPrinter>>>()

    val currentOwnedPrinters: List<IPrinter>
        get() = ownedPrinters.value?.data ?: emptyList()

    /**
     * Keyed by device address; onLoad replaces the whole map, while onChanged adds or overwrites
     * one entry.
     */
    private val usedDeviceMap = HashMap<String, UsedDevice>()
    private val usedDeviceListener = MyUsedDeviceListener()

    /**
     * 已配对设备
     */
    private inner class MyUsedDeviceListener : UsedDeviceListener {
        override fun onLoad(devices: List<UsedDevice>) {
            usedDeviceMap.clear()
            devices.forEach {
                usedDeviceMap[it.address] = it
            }
            changeScannedDevicesIfNeed()
        }

        override fun onChanged(device: UsedDevice) {
            usedDeviceMap[device.address] = device
            changeScannedDevicesIfNeed()
        }
    }

    private val ownedDeviceListener = MyPrinterChangedListener()

    /**
     * Each listener is registered before its load is started, and both are removed again in
     * onCleared.
     */
    init {
        UsedDeviceCache.addListener(usedDeviceListener)
        UsedDeviceCache.loadAsync()
        OwnedPrinterCache.addListener(ownedDeviceListener)
        loadOwnedPrinters()

    }

    private inner class MyPrinterChangedListener : OnOwnedPrinterListener {
        override fun onLoadSuccess(printers: List<IPrinter>) {
            ownedPrinters.value = Result.success(printers)
            onOwnedDeviceChanged(printers)
        }

        override fun onLoadFail(error: Throwable) {
            ownedPrinters.value = Result.error(error)
        }

        override fun onChanged(printers: List<IPrinter>) {
            onOwnedDeviceChanged(printers)
        }
    }

    /**
     * Scanned devices are compared by address against these deviceCode values, so the set is
     * rebuilt from scratch on every report.
     */
    private fun onOwnedDeviceChanged(printers: List<IPrinter>) {
        ownedPrinterCodes.clear()
        ownedPrinters.value = Result.success(printers)
        printers.forEach {
            ownedPrinterCodes.add(it.deviceCode)
        }
        changeScannedDevicesIfNeed()
    }

    private fun loadOwnedPrinters() {
        ownedPrinters.value = Result.loading()
        OwnedPrinterCache.loadAsync()
    }

    /**
     * A null argument keeps the current value, so updateDeviceScanItem(scanning = false) leaves
     * findCount unchanged.
     */
    fun updateDeviceScanItem(count: Int? = null, scanning: Boolean? = null) {
        deviceScanItem.run {
            this.findCount = count ?: this.findCount
            this.showScanning = scanning ?: this.showScanning
        }
    }

    private val ownedPrinterCodes = hashSetOf<String>()

    /**
     * Cloud devices never count as owned, so they stay listed even when their address matches an
     * owned code.
     */
    private fun isOwned(device: ScannedDevice): Boolean {
        if (device.isCloud()) {
            return false
        }
        return ownedPrinterCodes.contains(device.address)
    }

    /**
     * 检查是否有符合条件的设备，有则修改设备状态（已配对），并重新赋值
     */
    private fun changeScannedDevicesIfNeed() {
        // Removing through the iterator allows deletion during the loop; owned devices are taken
        // out of the source list itself, not just hidden.
        val iterator = scannedDevicesDataSource.iterator()
        var hasChanged = false
        while (iterator.hasNext()) {
            val device = iterator.next()
            if (isOwned(device)) {
                iterator.remove()
                hasChanged = true
            } else if (isEverUsed(device)) {
                // 已被配对
                hasChanged = true
                device.everUsed = true
            }

        }
        // Republishes only when something matched, which avoids emitting an unchanged list on
        // every cache report.
        if (hasChanged) {
            scannedDevices.value = filterScannedDevices()
        }
    }

    override fun onCleared() {
        super.onCleared()
        UsedDeviceCache.removeListener(usedDeviceListener)
        OwnedPrinterCache.removeListener(ownedDeviceListener)
    }

    private fun isEverUsed(device: ScannedDevice): Boolean {
        return usedDeviceMap[device.address] != null
    }

    fun onDeviceScanned(device: ScannedDevice) {
        // The used flag is set on arrival and refreshed later by changeScannedDevicesIfNeed; the
        // newest device goes to index 0.
        device.everUsed = isEverUsed(device)
        scannedDevicesDataSource.add(0, device)
        scannedDevices.value = filterScannedDevices()
    }

    private fun filterScannedDevices(): List<ScannedDevice> {
        // In cloud mode only cloud devices remain, and because isOwned is false for them, the
        // owned filter then removes nothing.
        val filterSource = if (filterType == FILTER_TYPE_CLOUD) {
            scannedDevicesDataSource.filter { it.isCloud() }
        } else {
            scannedDevicesDataSource
        }
        // 过滤已连接的，连接后自动从设备发现页面删除
        return filterSource.filterNot {
            isOwned(it)
        }
    }

    fun clearScannedDevices() {
        scannedDevicesDataSource.clear()
        // Publishes the source list object itself rather than a filtered copy.
        scannedDevices.value = scannedDevicesDataSource
    }

    /**
     * 进入已支持的品牌品类列表界面，选择
     */
    val eventSelectModel = MutableLiveData<Event<SelectModelVO>>()

    /**
     * 直接连接
     */
    val eventConnect = MutableLiveData<Event<SupportedPrinter>>()

    private fun detectOrSelectBrandModel(
        device: ScannedDevice,
        printers: List<SupportedPrinter>,
    ) {
        // Groups supported printers by brand in first-seen order; brands and brandModels share
        // indices, which SelectModelVO uses for preselection.
        val brandModelMap = linkedMapOf<String, MutableList<SupportedPrinter>>()
        printers.forEach {
            val brand = it.brand
            brandModelMap.getOrPut(brand) { mutableListOf() }
                .add(it)
        }
        val brands = brandModelMap.keys.toList()
        val brandModels = brandModelMap.values.toList()
        var brandIndex = -1
        var modelIndex = -1
        var printer: SupportedPrinter? = null
        val detectedModels = ModelDetect.detect(device.name)
        if (detectedModels != null) {
            // 识别到了，如果品牌、品类找到了，则直接连接
            val brand = ModelDetect.findBrand(detectedModels[0])
            brandIndex = brands.indexOf(brand)
            if (brandIndex != -1) {
                // The detected pair is accepted in three forms; for example, a pair ["AB", "100"]
                // accepts "100", "AB100" and "AB-100", compared against the model uppercased with
                // Locale.ROOT.
                val validModelValues = setOf(
                    detectedModels[1], detectedModels[0] + detectedModels[1],
                    detectedModels[0] + "-" + detectedModels[1]
                )
                // The loop does not stop at a match, so the last matching model in the brand's
                // list wins.
                brandModelMap[brand]?.forEachIndexed { index, s ->
                    val modelValue = s.model.uppercase(Locale.ROOT)
                    if (validModelValues.contains(modelValue)) {
                        modelIndex = index
                        printer = s
                    }
                }
            }
        }

        // With no model match but a known brand, brandIndex stays set and modelIndex stays -1, so
        // the selection screen opens on that brand. printer needs !! because it is a local var
        // captured by a lambda, which blocks a smart cast.
        if (printer != null) {
            eventConnect.value = Event(printer!!)
        } else {
            eventSelectModel.value = Event(SelectModelVO(brands, brandModels, brandIndex, modelIndex))
        }
    }

    /**
     * 识别设备的品牌品类，识别到则直接连接，否则进入选择界面
     */
    fun detectModelBeforeConnect(device: ScannedDevice) {
        // An empty cache triggers a fetch inside uiScope under a loading indicator. The handler
        // hides the indicator and passes any failure to defaultHandle, so detection is skipped
        // when the fetch throws.
        val printers = SupportedPrinterCache.getCachedPrinters()
        if (printers.isEmpty()) {
            // fetch
            uiScope.launch(object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    hideLoading()
                    exception.defaultHandle()
                }
            }) {
                showLoading("请稍候...")
                val pp = SupportedPrinterCache.fetchPrinters()
                hideLoading()
                detectOrSelectBrandModel(device, pp)
            }
        } else {
            detectOrSelectBrandModel(device, printers)
        }
    }

    fun filterScannedDevices(type: Int) {
        // Republishes only when the type actually changes.
        if (type != this.filterType) {
            this.filterType = type
            scannedDevices.value = filterScannedDevices()
        }
    }

    /**
     * Created on first access and then shared; updateDeviceScanItem mutates this same instance.
     */
    val deviceScanItem by lazy {
        DevicesScanBarItem(0, false)
    }
}
