/*
 * Keeps the cloud-printing state for one screen: the printers bound to the account, nearby
 * Bluetooth devices, the chosen device, and the paper and template for the current scene. Server
 * results land in ownedDevices through fetchOwnedPrinters, and scan results land in scannedDevices
 * through setNewDevices. Each path then calls updateAllDevices, which rebuilds allDevices with
 * getMergedDevices, and autoSelectDevice, which picks a device and saves it under sceneType.
 * sceneType should be set before anything else, because its first assignment loads the saved
 * printer that later selection and ordering rely on. Paper and template lookups read the map given
 * to setExtra, and one-shot UI actions are posted as Event values.
 */
package com.eltara.courier.print.ui.cloud

import android.bluetooth.BluetoothDevice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.ext.color
import com.eltara.courier.print.R
import com.eltara.courier.print.api.BluePrintApi
import com.eltara.courier.print.api.CloudPrintApi
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.courier.print.data.CloudTemplate
import com.eltara.courier.print.data.Paper
import com.eltara.courier.print.data.PickupCodePaperCache
import com.eltara.courier.print.data.ScannedDevice
import com.eltara.courier.print.ui.sendcode.SendCodePaperSizeHelper
import com.eltara.courier.print.ui.stamp.StampPaperSizeHelper
import com.eltara.courier.print.util.BlueToothUtil

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 云打印数据控制类
 */
class CloudViewModel : BaseViewModel() {
    /**
     * Starts as the printer saved for the first sceneType assigned. setSelectedDevice replaces it
     * only with a bound printer, and it is saved again in onCleared.
     */
    var currentCloudPrinter: CloudPrinter? = null
        private set
    private var hideTemplate = false
    private var isBatchMode = false
    private var isScanning = false
    /**
     * Makes sure only the first sceneType assignment reads the saved printer, so later scene
     * changes keep the current choice.
     */
    private var loaded = false

    companion object {
        /**
         * 默认比较器: 先比较在线情况，然后比较wifi连接情况
         */
        private val OWNED_DEVICES_COMPARATOR: Comparator<CloudPrinter> =
            Comparator { o1, o2 ->
                val score1 = if (o1.isOnline) 100 else 0
                val score2 = if (o2.isOnline) 100 else 0
                val score3 = if (o1.isWifiConnected) 1 else 0
                val score4 = if (o2.isWifiConnected) 1 else 0
                // Being online weighs 100 and WiFi weighs 1, so online status always decides
                // first. The result is negative when o1 scores higher, which sorts higher scores
                // first. For example, o1 online without WiFi scores 100 and o2 offline with WiFi
                // scores 1, so 1 - 100 = -99 and o1 comes first.
                score2 + score4 - (score1 + score3)
            }
    }

    // 当前选中的打印模板
    val template = MutableLiveData<CloudTemplate?>()

    //  当前纸张尺寸
    val paper = MutableLiveData<Paper?>()

    //  绑定的云打印设备(服务器维护)
    private val ownedDevices = mutableListOf<CloudPrinter>()

    //  扫描到的新设备(蓝牙扫描)
    private val scannedDevices = MutableLiveData<List<ScannedDevice>>()

    //  门店所有设备
    val allDevices = MutableLiveData<List<DeviceWrapper>>()

    //  可添加的设备
    val newDevices = allDevices.map { allDevicesList ->
        allDevicesList
            .filter { it.isNewDevice }
            .mapNotNull { it.scannedDevice }
    }

    //  蓝牙是否打开
    val blueToothStatus = MutableLiveData<Boolean>()

    //  扫描蓝牙事件
    val eventScanDevices = MutableLiveData<Event<Unit>>()

    //  打印准备事件
    val eventPrepared = MutableLiveData<Event<CloudPrinter>>()

    //  选中的设备
    var selectedDevice = MutableLiveData<DeviceWrapper?>()

    init {
        // Runs in declaration order, so checkBlueToothState may only touch properties declared
        // above this block, such as blueToothStatus.
        checkBlueToothState()
    }

    //  显示选择设备对话框
    val eventShowSelectDialog = MutableLiveData<Event<Unit>>()

    //  点击设备事件
    val eventClickOwnedDevice = MutableLiveData<Event<DeviceWrapper>>()
    /**
     * Fired for devices that were found by scanning but are not bound yet, as opposed to
     * eventClickOwnedDevice.
     */
    val eventClickNewDevice = MutableLiveData<Event<DeviceWrapper>>()

    /**
     * Maps a siid to the BluetoothDevice used when it was bound. Entries are added only after a
     * successful bind and are dropped once that address leaves the scan results.
     */
    private val siidBlueToothMap = mutableMapOf<String, BluetoothDevice>()

    /**
     * 场景类型
     * -1:订单面单、0:邮码、1:取件码、2:寄件码、3:暂存签
     */
    var sceneType: Int = -1
        set(value) {
            field = value
            // Only the first assignment loads the saved printer. A later sceneType change does not
            // reload it, even though saving uses the new type.
            if (!loaded) {
                loadLastCloudPrinter()
                loaded = true
            }
        }

    //    打印方向
    val paperDirection = MutableLiveData<Int>()

    //    打印额外参数
    private val extra = mutableMapOf<String, String>()

    //  埋点参数
    var clickEvent = ""

    /**
     * An empty list is returned before any scan result has arrived.
     */
    private fun getScannedDevices() = scannedDevices.value ?: emptyList()


    /**
     * Any wrapper, or null, is published as the selection. Only a wrapper that carries a bound
     * printer becomes currentCloudPrinter and is saved, so picking a new device or null leaves the
     * current printer as it was.
     */
    fun setSelectedDevice(device: DeviceWrapper?) {
        selectedDevice.value = device
        device?.printer?.let {
            currentCloudPrinter = it
            CloudPrintApi.saveCloudPrinter(sceneType, currentCloudPrinter)
        }
    }

    fun startScan() {
        // Also refreshes blueToothStatus, so the UI can prompt the user when Bluetooth is off and
        // no scan event is sent.
        if (checkBlueToothState()) {
            eventScanDevices.value = Event(Unit)
        }
    }

    private fun checkBlueToothState(): Boolean {
        return BlueToothUtil.checkBleStatus().also {
            blueToothStatus.value = it
        }
    }

    private fun loadLastCloudPrinter() {
        currentCloudPrinter = CloudPrintApi.getSavedCloudPrint(sceneType)
    }

    private fun autoSelectDevice() {
        //  优先上次打印过的
        val allDevice = allDevicesList()
        // The printer used last wins if it is in the list. Otherwise the first non-header row is
        // used, which is the top bound printer when one exists, or else the strongest new device.
        // If there is none, the selection is cleared.
        val device = currentCloudPrinter?.let { lastCloudPrinter ->
            allDevice.firstOrNull { it.printer != null && it.printer?.siid == lastCloudPrinter.siid }
        } ?: allDevice.firstOrNull {
            //  不是标题
            !it.isHeader
        }
        setSelectedDevice(device)
    }

    private fun allDevicesList() = allDevices.value ?: emptyList()


    fun refreshOwnedPrinters(showLoading: Boolean = true, online: Boolean = false) {
        // online is passed through to the server query. The callback rebuilds the merged list
        // before auto-selection, because selection reads allDevices.
        fetchOwnedPrinters(online, showLoading) {
            //  更新所有绑定的设备
            updateAllDevices()
            //  自动选择
            autoSelectDevice()
        }
    }

    private fun fetchOwnedPrinters(
        online: Boolean = false,
        showLoading: Boolean = false,
        delayTime: Long = 0L,
        callback: ((List<CloudPrinter>) -> Unit)? = null
    ) {

        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            if (showLoading) showError(throwable)
            defaultHandle(throwable)
        }) {
            if (showLoading) showLoading("请稍候...")
            // An optional wait before querying. bindDeviceBySiid passes 2000 ms.
            if (delayTime != 0L) delay(delayTime)
            val result = CloudPrintApi.getCloudPrinters(online)
            // The list is cleared only after the request returns, so a failed request keeps the
            // previous printers.
            ownedDevices.clear()
            //  过滤不在线且不支持蓝牙配网的
            val onLineOrSupBluFi = result.filter { it.isOnline || it.supportBluFi() }
            ownedDevices.addAll(onLineOrSupBluFi)
            //  更新设备
            callback?.invoke(ownedDevices)
            if (showLoading) hideLoading()
        }
    }

    private fun updateAllDevices() {
        allDevices.value = getMergedDevices()
    }

    fun setScanning(isScanning: Boolean) {
        // The list is rebuilt only when the state changes, since scanning affects only the header
        // text and its spinner flag.
        if (this.isScanning != isScanning) {
            this.isScanning = isScanning
            updateAllDevices()
        }
    }

    private fun updateSiidBlueToothMap(scannedDevice: List<ScannedDevice>) {
        val addresses = scannedDevice.mapNotNull { it.device.address }.toSet()
        // Keeps a bound siid's Bluetooth entry only while its address is still in the latest scan.
        siidBlueToothMap.entries.removeAll { !addresses.contains(it.value.address) }
    }

    fun setNewDevices(devices: List<ScannedDevice>) {
        // Strongest signal first. This order decides which device wins a suffix match and how new
        // devices are listed.
        scannedDevices.value = devices.sortedByDescending { it.rssi }
        updateSiidBlueToothMap(devices)
        updateAllDevices()
        autoSelectDevice()
    }

    /**
     * 获取合并后的设备列表,组合成 如下列表
     * -------
     *  我的设备(标题)
     * -------
     *  已绑定的设备
     *      ...
     * -------
     *  发现新设备(标题)
     * -------
     *  新扫描到的设备
     *      ...
     */
    private fun getMergedDevices(): List<DeviceWrapper> {
        // Bound printers come first, ordered by the comparator, with the printer used last moved
        // to the top. Then comes an optional header, followed by unbound scanned devices.
        val result = mutableListOf<DeviceWrapper>()
        val newDevicesAll = getScannedDevices()
        //  扫描到的设备 以尾号分组
        val newHashMap = mutableMapOf<String, MutableList<ScannedDevice>>()
        newDevicesAll.forEach {
            // Groups devices by the last four characters of their name. For example, "PRN5678"
            // becomes "5678". A name shorter than four characters is used whole, and a missing
            // name gives an empty key.
            val key = it.device.name.orEmpty().takeLast(4)
            (newHashMap.getOrPut(key) { mutableListOf() }).add(it)
        }
        val newGroupList = newHashMap.toMap()
        val ownedDeviceList = ownedDevices.sortedWith(OWNED_DEVICES_COMPARATOR)

        //  组合打印机列表
        //  已绑定的设备list
        for (owned in ownedDeviceList) {
            // This holds the BluetoothDevice recorded at bind time. When it is present, it is used
            // instead of guessing by suffix.
            val mac = siidBlueToothMap[owned.siid.orEmpty()]
            if (mac != null) {
                result.add(DeviceWrapper(owned, ScannedDevice(mac)))
            } else {
                //  设备尾号
                val key = owned.siid.orEmpty().takeLast(4)
                //  尾号匹配上的新设备
                val matches = newGroupList[key] ?: emptyList()
                //  如果已经绑定该设备的蓝牙扫描不到该设备
                result.add(DeviceWrapper(owned, matches.getOrNull(0)))
            }
        }
        //  如果上次选择的在当前列表中就优先显示
        currentCloudPrinter?.let { lastCloudPrinter ->
            result.firstOrNull {
                // Moving the printer used last to index 0 overrides the comparator order for that
                // one entry.
                it.printer != null && it.printer?.siid == lastCloudPrinter.siid
            }?.let { selectedDevice ->
                result.remove(selectedDevice)
                // Also moves it ahead of any other bound printer, which keeps autoSelectDevice
                // consistent with what is shown.
                result.add(0, selectedDevice)
            }
        }

        //  扫描到的设备
        val scanned = filterNewDevices(getScannedDevices())
        // Devices that match a bound printer by suffix are left out here, so a device shows either
        // under its bound printer or as new, never as both.
        val scannedDevices = scanned.map { DeviceWrapper(scannedDevice = it, isNewDevice = true) }
        val header = "搜索到${scannedDevices.size}个新设备"
        // "Searching" text replaces the count only while a scan runs and nothing new has been
        // found yet.
        val headerText = if (isScanning && scannedDevices.isEmpty()) {
            "正在搜索新设备..."
        } else {
            header
        }
        //  新设备分组
        val connectHeader = DeviceWrapper(
            isHeader = true,
            header = headerText,
            showScanning = isScanning
        )

        // The header is left out only when there are no bound printers, no new devices and no scan
        // running, which leaves the list empty.
        if (ownedDeviceList.isNotEmpty() || scannedDevices.isNotEmpty() || isScanning) {
            result.add(connectHeader)
        }
        //  未绑定的设备
        result.addAll(scannedDevices)
        return result
    }

    private fun filterNewDevices(newDevicesAll: List<ScannedDevice>): List<ScannedDevice> {
        val ownedDeviceSet =
            ownedDevices.map { (it.siid ?: "").takeLast(4) }.toSet()
        return newDevicesAll.filter {
            val scannedKey = (it.device.name ?: "").takeLast(4)
            // Unnamed devices are dropped. A bound printer with no siid adds an empty key, which
            // never matches because empty names are already excluded.
            scannedKey.isNotEmpty() && !ownedDeviceSet.contains(scannedKey)
        }
    }

    /**
     * 显示选择设备对话框
     * */
    fun showSelectDialog() {
        eventShowSelectDialog.value = Event(Unit)
        // The dialog event is sent first, then a refresh with loading shown fills it and selects a
        // device.
        refreshOwnedPrinters(showLoading = true)
    }

    /**
     * 点击设备事件
     * */
    fun onOwnedDeviceClick(device: DeviceWrapper) {
        eventClickOwnedDevice.value = Event(device)
    }

    fun onNewDeviceClick(device: DeviceWrapper) {
        eventClickNewDevice.value = Event(device)
    }

    /**
     * 绑定
     * */
    fun bindDeviceBySiid(blueToothDevice: BluetoothDevice, siid: String) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            defaultHandle(throwable)
        }) {
            showLoading("正在绑定设备...")
            // The device is registered on the server before the map entry is written, so a failed
            // bind leaves siidBlueToothMap unchanged.
            CloudPrintApi.addCloudPrinter(blueToothDevice.name ?: "", siid)
            hideLoading()
            siidBlueToothMap[siid] = blueToothDevice
            //  更新成功延时2秒选择当前设备
            updateDeviceAndSelect(siid, 2000L)
        }
    }


    /**
     * 刷新设备列表并选中对应的siid设备
     *
     * @param siid 要选中的设备ID
     * @param delayTime 更新前的延时时间（毫秒）
     */
    fun updateDeviceAndSelect(siid: String, delayTime: Long = 0L) {
        // Queries without the online flag and always shows loading.
        fetchOwnedPrinters(false, true, delayTime) {
            updateAllDevices()
            // If the siid is not among the refreshed printers, nothing is selected and
            // eventPrepared is not sent. The printer was checked as non-null in the filter just
            // before it is used.
            allDevicesList().firstOrNull { it.printer != null && it.printer?.siid == siid }?.let {
                setSelectedDevice(it)
                eventPrepared.value = Event(it.printer!!)
            }
        }
    }


    /**
     * 是否多家面单打印
     * */
    @JvmOverloads
    fun setBatchMode(batch: Boolean = true) {
        isBatchMode = batch
    }

    fun isBatchMode() = isBatchMode


    /**
     * 隐藏选择模板
     */
    fun hideCloudTemplate() {
        hideTemplate = true
    }

    /**
     * A template is used only for order labels (sceneType -1), unless hideCloudTemplate was
     * called.
     */
    fun showTemplate() = sceneType == -1 && !hideTemplate

    /**
     * 刷新打印纸张
     * */
    fun refreshPrintPaper() {
        // Scene codes follow the list on sceneType. Scenes -1 and 1 load their paper
        // asynchronously, and the others set it at once.
        when (sceneType) {
            -1 -> refreshOrderPager()
            0 -> {
                paper.value = Paper("60*50（普通版邮码纸）", "3")
            }

            1 -> refreshPickupCodePager()
            2 -> {
                paper.value = SendCodePaperSizeHelper.getSelectedPaper()
            }

            3 -> {
                paper.value = StampPaperSizeHelper.getSelectedPaper(false)
            }

            else -> {
                paper.value = null
            }
        }
    }

    /**
     * 更新暂存签纸张
     * */
    fun updateStampPaper(paper: Paper) {
        this.paper.value = paper
    }

    fun updateSendCodePaper(paper: Paper) {
        this.paper.value = paper
    }

    /**
     * 刷新订单面单纸张
     * */
    private fun refreshOrderPager() {
        val comCode = extra["comcode"]
        // Without a comcode in extra there is no order paper to query, so the paper is cleared.
        if (comCode.isNullOrEmpty()) {
            paper.value = null
            return
        }
        // Errors are only printed, so on failure paper keeps its previous value.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            //  获取当前面单纸张信息
            paper.value = BluePrintApi.queryOrderPaper(comCode, "web")
        }
    }

    /**
     * 刷新取件码纸张
     * */
    private fun refreshPickupCodePager() {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            //  更新纸张缓存
            PickupCodePaperCache.updatePaperInfo()
            paper.value = PickupCodePaperCache.pagerInfo
        }
    }

    /**
     * 刷新打印模板
     * */
    fun refreshCloudTemplate() {
        if (!showTemplate()) {
            template.value = null
            return
        }
        // In batch mode a red notice stands in for a real template, so checkCloudTemplate will not
        // ask for one.
        if (isBatchMode) {
            //  多家面单打印,提示确保使用模板尺寸
            template.value = CloudTemplate("打印多家面单请确保模板尺寸一致").apply {
                textColor = color(R.color.font_color_red)
            }
            return
        }

        // Without a comcode the current template is left untouched.
        val comcode = extra["comcode"] ?: return
        // This is true only when no template is shown yet. In that case loading and errors are
        // shown, while later refreshes stay quiet.
        val silentChange = template.value == null
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            if (silentChange) {
                //  第一次自动刷新模板，才显示loading，其他刷新silent模式
                showError(throwable)
            }
            // Any failure clears the template, which makes checkCloudTemplate ask for one.
            template.value = null
            defaultHandle(throwable)
        }) {
            if (silentChange) {
                showLoading("正在获取模板...")
            }
            template.value = CloudPrintApi.findCloudTemplate(comcode, extra["extra_type"])
            if (silentChange) {
                hideLoading()
            }
        }
    }

    /**
     * 更新打印方向
     * */
    fun updateDirection(oldDirection: Int = 0, newDirection: Int = 0) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            paperDirection.value = oldDirection
            showError(throwable)
            defaultHandle(throwable)
        }) {
            showLoading("正在设置打印方向...")
            // The server is updated first, and the local printer copy changes only after that
            // succeeds. Without a current printer, an empty siid is sent.
            CloudPrintApi.updateDirection(currentCloudPrinter?.siid ?: "", newDirection)
            currentCloudPrinter?.paperDirect = newDirection
            hideLoading()
        }
    }

    /**
     * 选中某一tab后需要刷新，主要是用来刷新打印纸张类型
     * */
    fun onTabShow() {
        refreshPrintPaper()
        refreshCloudTemplate()
        // Bound printers are fetched only when none are held yet, whereas paper and template
        // refresh on every tab show.
        if (ownedDevices.isEmpty()) {
            refreshOwnedPrinters()
        }
    }


    fun setExtra(extra: Map<String, String>) {
        // Replaces the whole map, so keys missing from the new map are removed.
        this.extra.clear()
        this.extra.putAll(extra)
    }

    override fun onCleared() {
        super.onCleared()
        //  退出保存当前已经配置好的打印机
        CloudPrintApi.saveCloudPrinter(sceneType, currentCloudPrinter)
    }

    /**
     *  检查是否已选择模板
     * */

    fun checkCloudTemplate(): String? {
        // Returns null when no template is required or one is set, and otherwise the prompt text
        // to show.
        val requireTemplate = showTemplate() && !isBatchMode()
        return when {
            !requireTemplate || template.value != null -> null
            else -> "请选择模板"
        }
    }

}
