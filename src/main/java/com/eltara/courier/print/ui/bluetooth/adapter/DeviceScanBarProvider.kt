/*
 * Binds the scan-bar row of the Bluetooth device list. convert resizes the row and spins or stops
 * the refresh icon according to the item's showScanning flag. It also shows either a scanning
 * message or a count message built from findCount, and passes icon taps on to onScanClicked. The
 * adapter routes items here by view type 0.
 */
package com.eltara.courier.print.ui.bluetooth.adapter

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.print.R
import com.eltara.courier.print.ui.DevicesScanBarItem
import com.eltara.courier.print.ui.IDeviceListItem

class DeviceScanBarProvider : BaseItemProvider<IDeviceListItem, BaseViewHolder>() {
    override fun layout(): Int {
        return R.layout.item_device_scan_bar
    }

    /**
     * Type 0 is what ScanBTDevicesAdapter's delegate returns for DevicesScanBarItem, so it must
     * stay distinct from the other providers' types.
     */
    override fun viewType(): Int {
        return 0
    }

    var onScanClicked: View.OnClickListener? = null

    override fun convert(holder: BaseViewHolder, data: IDeviceListItem, position: Int) {
        val scanBarData = data as DevicesScanBarItem
        // The height is reassigned on every bind, converted from 48 dp to pixels, so a recycled
        // row returns to that size.
        holder.getView<LinearLayout>(R.id.bluetooth_ll_scanBar).layoutParams.height =
                dip2px(48f)
        holder.setGone(R.id.bottom_line, false)
        val ivScan = holder.getView<ImageView>(R.id.bluetooth_iv_refresh)
        when (scanBarData.showScanning) {
            true -> {
                startScanAnimation(ivScan!!);
                holder.setText(R.id.bluetooth_tv_found_num, "正在扫描可用打印机...");
            }
            false -> {
                stopScanAnimation(ivScan!!);
                holder.setText(
                        R.id.bluetooth_tv_found_num,
                        "找到" + scanBarData.findCount + "台可用打印机"
                );
            }
        }
        // Taps are ignored while a scan is already running
        ivScan.setOnClickListener{
            if(!scanBarData.showScanning){
                onScanClicked?.onClick(ivScan);
            }
        }
    }

    /**
     * Spins the icon about its own centre (0.5 of its width and height) at constant speed, one
     * full turn every 666 ms, repeating until stopScanAnimation clears it; each bind with
     * showScanning true restarts it from 0 degrees.
     */
    private fun startScanAnimation(iv: ImageView) {
        val rotate =
                RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
        rotate.duration = 666
        rotate.repeatCount = Animation.INFINITE
        rotate.repeatMode = Animation.RESTART
        rotate.interpolator = LinearInterpolator()
        iv.startAnimation(rotate)
    }

    private fun stopScanAnimation(iv: ImageView) {
        iv.clearAnimation()
    }
}
