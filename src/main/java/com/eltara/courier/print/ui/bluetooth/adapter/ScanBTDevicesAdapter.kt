/*
 * A multi-type list adapter for the Bluetooth printer screen that mixes a scan bar, scanned
 * devices and saved printers. MyMultiTypeDelegate maps each item's class to a provider's view type
 * and layout. convert then hands each holder to the provider whose view type matches, with header
 * rows removed from the position. The diff callbacks decide which rows are the same item, and the
 * three setters pass click listeners down to the lazily created providers.
 */
package com.eltara.courier.print.ui.bluetooth.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.print.data.BlueToothPrinter
import com.eltara.courier.print.data.IPrinter
import com.eltara.courier.print.ui.DevicesScanBarItem
import com.eltara.courier.print.ui.IDeviceListItem
import com.eltara.courier.print.ui.bluetooth.ScannedDevice

class ScanBTDevicesAdapter : DiffAdapter<IDeviceListItem>(-1) {

    private val itemDeviceScanBar : DeviceScanBarProvider by lazy {  DeviceScanBarProvider() }
    private val itemDeviceScanned : ScannedDevicesProvider by lazy { ScannedDevicesProvider() }
    private val itemDeviceSelection : DeviceSelectionProvider by lazy { DeviceSelectionProvider() }

    init {
        // The delegate's init reads each provider's viewType and layout, which forces the lazy
        // providers to be created here.
        setMultiTypeDelegate(MyMultiTypeDelegate())
    }

    override fun convert(helper: BaseViewHolder, item: IDeviceListItem) {
        val itemViewType = helper.itemViewType
        // A holder whose view type matches no provider is left unbound.
        if(itemViewType == itemDeviceScanned.viewType()){
            itemDeviceScanned.convert(helper,item,helper.adapterPosition - headerLayoutCount)
        } else if(itemViewType == itemDeviceScanBar.viewType()){
            itemDeviceScanBar.convert(helper,item,helper.adapterPosition- headerLayoutCount)
        } else if(itemViewType == itemDeviceSelection.viewType()){
            itemDeviceSelection.convert(helper,item,helper.adapterPosition- headerLayoutCount)
        }
    }

    private inner class  MyMultiTypeDelegate : MultiTypeDelegate<IDeviceListItem>(){
        init {
            registerItemType(itemDeviceScanned.viewType(),itemDeviceScanned.layout())
            registerItemType(itemDeviceScanBar.viewType(),itemDeviceScanBar.layout())
            registerItemType(itemDeviceSelection.viewType(),itemDeviceSelection.layout())
        }

        /**
         * Any item that is not a scan bar, ScannedDevice or BlueToothPrinter falls back to the
         * scanned-device type.
         */
        override fun getItemType(data: IDeviceListItem): Int {
            return when(data){
                is DevicesScanBarItem -> itemDeviceScanBar.viewType()
                is ScannedDevice -> itemDeviceScanned.viewType()
                is BlueToothPrinter -> itemDeviceSelection.viewType()
                else -> itemDeviceScanned.viewType()
            }
        }
    }

    override fun areItemsTheSame(oldItem: IDeviceListItem, newItem: IDeviceListItem): Boolean {
        if(oldItem.isHeader != newItem.isHeader) return false
        return when{
            // ScannedDevice pairs are matched by address before the general IPrinter check by
            // deviceCode is reached.
            oldItem is ScannedDevice && newItem is ScannedDevice ->
                oldItem.address == newItem.address
            oldItem is IPrinter && newItem is IPrinter ->
                oldItem.deviceCode == newItem.deviceCode
            // Scan bars match only when both the flag and the count are equal. A count change from
            // 2 to 3 therefore makes the diff treat the row as removed and re-inserted rather than
            // updated.
            oldItem is DevicesScanBarItem && newItem is DevicesScanBarItem ->
                oldItem.showScanning == newItem.showScanning &&
                        oldItem.findCount == newItem.findCount
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: IDeviceListItem, newItem: IDeviceListItem): Boolean {
        return oldItem == newItem
    }

    fun setOnConnectClickedListener(listener: ((ScannedDevice,Int) -> Unit)? = null){
        itemDeviceScanned.onConnectClicked = listener
    }

    fun setOnScanClickedListener(listener: View.OnClickListener? = null){
        itemDeviceScanBar.onScanClicked = listener
    }

    fun setOnPrinterSelectedListener(listener: ((BlueToothPrinter,Int) -> Unit)? = null){
        itemDeviceSelection.onPrinterSelected = listener
    }
}
