/*
 * Binds one scanned Bluetooth device row, showing its name or address, cloud and previously-used
 * markers, and a connect button that reports the device and its bound position through
 * onConnectClicked.
 */
package com.eltara.courier.print.ui

import android.text.TextUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.eltara.courier.print.R
import com.eltara.courier.print.ui.bluetooth.ScannedDevice
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class DeviceScannedProvider : BaseItemProvider<IDeviceListItem,BaseViewHolder>(){
    var onConnectClicked:((device: ScannedDevice,position:Int)->Unit)?=null
    override fun layout(): Int {
        return R.layout.item_device_scanned
    }

    override fun viewType(): Int {
        return 1
    }

    override fun convert(holder: BaseViewHolder, data: IDeviceListItem, position: Int) {
        data as ScannedDevice
        // TextUtils.isEmpty covers both null and empty names, so such devices show their address
        // instead.
        holder.setText(R.id.device_tv_name, if (TextUtils.isEmpty(data.name)) data.address else data.name)
            .setGone(R.id.device_iv_cloud_sign, data.isCloud())
            .setGone(R.id.device_bt_used_sign, data.everUsed)
        val btConnect = holder.getView<QMUIRoundButton>(R.id.device_bt_connect)
        btConnect.setChangeAlphaWhenPress(true)
        // The listener is reset on each bind, and with no callback set, taps do nothing.
        btConnect.setOnClickListener{
            onConnectClicked?.invoke(data,position)
        }
    }
}
