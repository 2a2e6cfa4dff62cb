/*
 * Backs a printer-picker screen by merging cloud printers fetched from CloudPrintService with
 * Bluetooth scan results into one list of DeviceWrapper rows, published through LiveData. Owned
 * printers come first, ranked by OWNED_DEVICES_COMPARATOR, then an optional header row, then
 * scanned devices whose name suffix matches no owned printer. Each refresh of owned printers or of
 * scan results rebuilds allDevices and then reselects a row, preferring the printer remembered in
 * currentCloudPrinter, which init loads from CloudPrintService and onCleared saves back. Paper and
 * template depend on printType, the batch and hide flags and the comcode entry from setExtra, all
 * read when onVisibleToUser runs.
 */
package com.eltara.courier.print.v1

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import android.bluetooth.BluetoothDevice

import com.eltara.courier.R
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.ext.color
import com.eltara.courier.print.BlueToothUtil
import com.eltara.courier.print.DeviceWrapper
import com.eltara.courier.print.api.CloudPrintService
import com.eltara.courier.print.api.PrintService
import com.eltara.courier.print.entity.CloudPrinter
import com.eltara.courier.print.entity.CloudTemplate
import com.eltara.courier.print.entity.Paper
import com.eltara.courier.print.entity.ScannedDevice

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CloudViewModel : BaseViewModel() {

  /**
   * Last printer the user picked. Only setSelectedDevice changes it after init, and only for rows
   * that carry a printer; autoSelectDevice matches it by siid.
   */
  private var currentCloudPrinter: CloudPrinter? = null

  private var hideTemplate = false

  // 是否为批量打印模式
  private var isBatchMode = false

  // 扫描状态
  private var isScanning = false

  val template = MutableLiveData<CloudTemplate>()

  val paper = MutableLiveData<Paper>()

  // 云打印已绑定设备
  private val ownedDevices = mutableListOf<CloudPrinter>()
  // 扫描到的设备
  private val scannedDevices = MutableLiveData<List<ScannedDevice>>()

  // 所有设备列表
  val allDevices = MutableLiveData<List<DeviceWrapper>>()

  /**
   * Recomputed each time allDevices is assigned; rows flagged isNewDevice but lacking a
   * scannedDevice are dropped by mapNotNull.
   */
  val newDevices: LiveData<List<ScannedDevice>> =
          Transformations.map(allDevices) {
            it.filter { it.isNewDevice }.mapNotNull { it.scannedDevice }
          }

  val blueToothStatus = MutableLiveData<Boolean>()

  val eventScanDevices = MutableLiveData<Event<Unit>>()

  // 设备绑定完成并选中事件
  val eventPrepared = MutableLiveData<Event<CloudPrinter>>()

  var selectedDevice = MutableLiveData<DeviceWrapper>()

  // 显示选择设备对话框事件
  val eventShowSelectDialog = MutableLiveData<Event<Unit>>()
  // 点击已绑定设备事件
  val eventClickOwnedDevice = MutableLiveData<Event<DeviceWrapper>>()
  // 点击新设备事件
  val eventClickNewDevice = MutableLiveData<Event<DeviceWrapper>>()

  /**
   * Holds the Bluetooth device each siid was bound through in bindDeviceBySiid, so mergedDevices
   * can pair that printer with the exact device instead of matching by name suffix.
   */
  private val siidBlueToothMap = mutableMapOf<String, BluetoothDevice>()


  /**
   * -1 means no fixed print type: the template is shown and the paper is queried by comcode, while
   * the values listed in refreshPrintPaper pick a fixed paper.
   */
  private var printType = -1
  private val extra = mutableMapOf<String, String>()

  /**
   * Runs once, so the remembered printer is known before the first autoSelectDevice call and
   * blueToothStatus has a value before any scan.
   */
  init {
    loadLastCloudPrinter()
    checkBlueToothState()
  }

  private val scannedDeviceList get() = scannedDevices.value ?: emptyList()

  private val allDeviceList get() = allDevices.value ?: emptyList()

  /**
   * A null device, or a scanned-only row without a printer, changes the selection but leaves
   * currentCloudPrinter as it was.
   */
  fun setSelectedDevice(device: DeviceWrapper?) {
    selectedDevice.value = device
    // 手动选中更新最近选择的设备
    if (device?.printer != null) {
      currentCloudPrinter = device.printer
    }
  }


  /**
   * The status is published even when Bluetooth is off, so observers can react to a refused scan.
   */
  private fun checkBlueToothState(): Boolean {
    val enabled = BlueToothUtil.checkBleStatus()
    blueToothStatus.value = enabled
    return enabled
  }

  // 开始扫描
  fun startScan() {
    if (checkBlueToothState()) {
      eventScanDevices.value = Event(Unit)
    }
  }

  private fun loadLastCloudPrinter() {
    currentCloudPrinter = CloudPrintService.savedCloudPrint
  }

  private fun autoSelectDevice() {
    // 选择规则：如果存在最后一次选择的设备，选中已绑定设备中的最后一次选择
    // 如果不存在，选择已绑定设备中的第一个，其次新增的设备中的第一个

    // 当前列表
    val deviceList = this.allDeviceList

    var selected: DeviceWrapper? = null

    // Example: if the remembered printer has siid S and an owned row for S exists, that row wins;
    // otherwise the first non-header row, which is the top-ranked owned printer if any exist, else
    // the first new device after the header.
    currentCloudPrinter?.let { device ->
      selected = deviceList.firstOrNull { it.printer != null && it.printer.siid == device.siid }
    }

    if (selected == null) {
      selected = deviceList.firstOrNull { !it.isHeader }
    }

    setSelectedDevice(selected)
  }

  companion object {
    /**
     * Online is worth 100 and Wi-Fi 1, so online always outranks Wi-Fi. For example, online with
     * Wi-Fi scores 101, online alone 100, Wi-Fi alone 1. Returning score2 - score1 puts higher scores
     * first.
     */
    private val OWNED_DEVICES_COMPARATOR = Comparator<CloudPrinter> { o1, o2 ->
      var score1 = 0
      var score2 = 0

      // Each score is at most 101, so the subtraction cannot overflow.
      if (o1.isOnline) score1 += 100
      if (o2.isOnline) score2 += 100
      if (o1.isWifiConnected) score1++
      if (o2.isWifiConnected) score2++

      // 降序排列
      score2 - score1
    }
  }

  fun refreshOwnedPrinters(showLoading: Boolean = true) {
    fetchOwnedPrinters(showLoading) {
      updateAllDevices()
      autoSelectDevice()
    }
  }

  /**
   * If getCloudPrinters throws, ownedDevices keeps its previous contents and the callback is
   * skipped; the loading and error display appear only when showLoading is true, while
   * defaultHandle runs for every failure.
   */
  private fun fetchOwnedPrinters(showLoading: Boolean = false, delayTime: Long = 0,
                                 callback: ((List<CloudPrinter>) -> Unit)? = null) {
    uiScope.launch(CoroutineExceptionHandler { _, e ->
      if (showLoading) showError(e)
      defaultHandle(e)
    }) {
      if (showLoading) showLoading("请稍候...")

      // bindDeviceBySiid passes 2000 ms here, so the list is fetched two seconds after a binding
      // succeeds.
      if (delayTime != 0L) delay(delayTime)

      val printers = CloudPrintService.getCloudPrinters(false)
      ownedDevices.clear()
      // 仅显示在线或支持BluFi的设备
      ownedDevices.addAll(printers.filter { it.isOnline || it.supportBluFi() })

      // The callback receives ownedDevices itself, not a copy, so it reads the list just filled.
      callback?.invoke(ownedDevices)

      if (showLoading) showSuccess()
    }
  }

  // 更新所有设备列表
  private fun updateAllDevices() {
    allDevices.value = mergedDevices()
  }

  /**
   * The list is rebuilt only on a real change, because the header text and its isScanning flag
   * depend on this state.
   */
  fun setScanning(scanning: Boolean) {
    if (this.isScanning != scanning) {
      this.isScanning = scanning
      updateAllDevices()
    }
  }

  // 移除已不在扫描结果中的蓝牙设备映射
  private fun updateSiidBlueToothMap(devices: List<ScannedDevice>) {
    // Any map entry whose device address is absent from this scan is removed.
    val mac = devices.mapNotNull { it.device.address }.toSet()
    val iterator = siidBlueToothMap.iterator()
    while (iterator.hasNext()) {
      val entry = iterator.next()
      val address = entry.value.address
      if (!mac.contains(address)) {
        // 从映射表中删除
        iterator.remove()
      }
    }
  }

  fun setNewDevices(devices: List<ScannedDevice>) {

    // Highest rssi first, so a device at -40 is listed before one at -70.
    val sorted = devices.sortedByDescending { it.rssi }

    scannedDevices.value = sorted
    // Pruning before the merge makes a bound printer whose device left range fall back to suffix
    // matching.
    updateSiidBlueToothMap(devices)
    updateAllDevices()
    autoSelectDevice()
  }

  // 合并已绑定设备和扫描结果
  // 合并后的设备分为两种：
  // 1. 已绑定设备类型
  // 2. 已扫描设备类型
  private fun mergedDevices(): List<DeviceWrapper> {
    val results = mutableListOf<DeviceWrapper>()

    // 按设备名后四位分组以便与 siid 匹配
    val grouped =
            scannedDeviceList.groupBy { (it.device.name ?: "").takeLast(4) }.toMutableMap()

    val sortedDevices = ownedDevices.sortedWith(OWNED_DEVICES_COMPARATOR)

    sortedDevices.forEach { device ->
      // 是否能在扫描设备里面找到
      // 找到就设置为该设备，找不到就设置为null
      val bluetoothDevice = siidBlueToothMap[device.siid]
      if (bluetoothDevice != null) {
        results.add(
          DeviceWrapper(printer = device, scannedDevice = ScannedDevice(bluetoothDevice))
        )
      } else {
        val maybe = grouped.get(device.siid.takeLast(4)) ?: emptyList()
        results.add(DeviceWrapper(printer = device, scannedDevice = maybe.getOrNull(0)))
      }
    }

    val newScannedDevices = mutableListOf<DeviceWrapper>()
    filterScannedDevices(scannedDeviceList).forEach { device ->
      // 仅添加不在已绑定设备中的扫描设备
      newScannedDevices.add(DeviceWrapper(scannedDevice = device, isNewDevice = true))
    }

    // 添加分割设备
    // 如果在扫描中并且无扫描设备则显示 "正在搜索新设备..."
    // 否则显示 "搜索到 n 个新设备"
    val headerTitle =
            if (isScanning && newScannedDevices.isEmpty()) {
              "正在搜索新设备..."
            } else {
              "搜索到${newScannedDevices.size}个新设备"
            }
    val splitter =
            DeviceWrapper(isHeader = true, title = headerTitle, isScanning = isScanning)
    if (sortedDevices.isNotEmpty() || newScannedDevices.isNotEmpty() || isScanning) {
      // 已有设备为空、无新设备且未在扫描时不显示分割栏
      results.add(splitter)
    }

    // 添加新设备列表
    results.addAll(newScannedDevices)

    return results
  }

  // Filter out owned devices to avoid double counting
  private fun filterScannedDevices(original: List<ScannedDevice>): List<ScannedDevice> {
    val ownedDeviceSuffixes = ownedDevices.map {
      it.siid.takeLast(4)  // bluetooth name suffix
    }.toSet()

    return original.filter {
      val name = it.device.name ?: ""
      name.isNotEmpty() && !ownedDeviceSuffixes.contains(name.takeLast(4))
    }
  }

  /**
   * The dialog event fires first, then owned printers are re-fetched with the loading indicator
   * while the dialog is open.
   */
  fun showSelectDialog() {
    eventShowSelectDialog.value = Event(Unit)
    refreshOwnedPrinters(true)
  }

  fun onOwnedDeviceClick(device: DeviceWrapper) {
    eventClickOwnedDevice.value = Event(device)
  }

  fun onNewDeviceClick(device: DeviceWrapper) {
    eventClickNewDevice.value = Event(device)
  }

  /**
   * The siid is mapped to this device only after addCloudPrinter succeeds; an exception skips both
   * the mapping and the refresh.
   */
  fun bindDeviceBySiid(blueToothDevice: BluetoothDevice, siid: String) {
    uiScope.launch(CoroutineExceptionHandler { ctx, e -> showError(e); defaultHandle(e) }) {
      showLoading("正在绑定设备...")
      CloudPrintService.addCloudPrinter(blueToothDevice.name ?: "", siid)
      showSuccess()
      // 更新siid-bluetoothDevice映射
      siidBlueToothMap[siid] = blueToothDevice
      updateDeviceAndSelect(siid, 2000)
    }
  }

  // 刷新设备列表并选择指定设备
  fun updateDeviceAndSelect(siid: String, delayTime: Long = 0) {
    fetchOwnedPrinters(true, delayTime) {
      updateAllDevices()
      // 找到新设备并选择
      val device = allDeviceList.firstOrNull { it.printer?.siid == siid }
      if (device != null) {
        setSelectedDevice(device)
        // The row was found by comparing printer?.siid with a non-null siid, so its printer cannot
        // be null.
        eventPrepared.value = Event(device.printer!!)
      }
    }
  }

  fun setPrintType(printType: Int) {
    this.printType = printType
  }

  fun setBatchMode() {
    isBatchMode = true
  }

  fun hideCloudTemplate() {
    hideTemplate = true
  }

  /**
   * Neither hideCloudTemplate nor setBatchMode can be undone, so once set the flags hold for the
   * life of this instance.
   */
  private fun isShowTemplate() = printType == -1 && !hideTemplate

  private fun refreshPrintPaper() {
    when (printType) {
      0, 5, 3, 4, 1 -> {
        paper.value = Paper("60*50（普通版邮码纸）", "3")
        return
      }
      2 -> {
        paper.value = Paper("100*180（普通面单纸）", "23")
        return
      }
    }

    // Any other printType, including -1, queries the paper by comcode; without comcode nothing
    // happens, and a failed query is only printed, leaving paper unchanged.
    val comcode = extra["comcode"] ?: return
    uiScope.launch(CoroutineExceptionHandler { _, t -> t.printStackTrace() }) {
      paper.value = PrintService.queryPrintPaper(comcode, "web")
    }
  }

  fun refreshTemplate() {
    if (!isShowTemplate()) {
      // Setting null when hidden clears any template loaded earlier.
      template.value = null
      return
    }

    if (isBatchMode) {
      // 批量模式下提示模板尺寸需一致
      template.value = CloudTemplate("打印多家快递请确保模板尺寸一致").apply {
        textColor = color(R.color.font_color_red)
      }
      return
    }

    extra["comcode"]?.let {
      // Loading and error display appear only while no template is held, so later refreshes
      // replace it silently.
      val showTemplateLoading = template.value == null
      uiScope.launch(CoroutineExceptionHandler { ctx, e ->
        if (showTemplateLoading)
          showError(e)
        defaultHandle(e)
      }) {
        if (showTemplateLoading) showLoading("正在获取模板...")
        template.value = PrintService.findCloudTemplate(it)
        if (showTemplateLoading) showSuccess()
      }
    }
  }

  fun onVisibleToUser() {
    refreshPrintPaper()
    refreshTemplate()

    // Also true after a fetch that returned no printers or failed before any were loaded, so those
    // cases retry here.
    if (ownedDevices.isEmpty()) {
      refreshOwnedPrinters()
    }
  }

  fun setExtra(extra: Map<String, String>) {
    // Copying the entries keeps later changes to the caller's map from affecting comcode lookups.
    this.extra.clear()
    this.extra.putAll(extra)
  }

  override fun onCleared() {
    super.onCleared()
    // The printer may be null; the next instance restores whatever is saved here in init.
    CloudPrintService.saveCloudPrinter(currentCloudPrinter)
  }

  /**
   * A message is returned only when a template is required, meaning shown and not in batch mode,
   * yet none is loaded; null means no template problem.
   */
  fun checkTemplate(): String? {
    if ((isShowTemplate() && !isBatchMode)
            && template.value == null) {
      return "请选择模板"
    }
    return null

  }
}
