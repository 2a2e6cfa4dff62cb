/*
 * Renders the header row of the device list: a count of found Bluetooth devices, an only-cloud
 * checkbox and a refresh icon that spins while a scan runs. The bound item must be a
 * DevicesScanBarItem, and its showScanning flag drives both the animation and whether refresh taps
 * reach onScanClicked. Checkbox changes go out through onOnlyCheckChange with the bound position.
 */
package com.eltara.courier.print.ui

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.print.R

class DeviceScanBarProvider : BaseItemProvider<IDeviceListItem,BaseViewHolder>(){
    var onScanClicked: View.OnClickListener? = null
    var onOnlyCheckChange:((cb:CompoundButton,isChecked:Boolean,postion:Int)->Unit)?=null
    override fun layout(): Int {
        return R.layout.view_printer_scan
    }

    /**
     * Each provider answers its own view type, and this 0 and DeviceScannedProvider's 1 keep
     * header and device rows apart.
     */
    override fun viewType(): Int {
        return 0
    }

    override fun convert(holder: BaseViewHolder, data: IDeviceListItem, position: Int) {
        // Smart-casts data for the rest of the method, so any other IDeviceListItem here throws
        // ClassCastException.
        data as DevicesScanBarItem
        val scanBarContent = holder.getView<LinearLayout>(R.id.bluetooth_ll_scan_content)
        scanBarContent.layoutParams.height = dip2px(46f)
        holder.setText(R.id.bluetooth_tv_found_num, "发现${data.findCount}个蓝牙设备")
            .setGone(R.id.bottom_line, false)
        val checkBoxOnlyCloud =
            holder.getView<CheckBox>(R.id.bluetooth_cb_only_cloud)
        // Replaced on every bind, so the position passed out is the one from the latest bind.
        checkBoxOnlyCloud.setOnCheckedChangeListener { button, isChecked ->
            onOnlyCheckChange?.invoke(button!!,isChecked,position)
        }
        val ivScan = holder.getView<ImageView>(R.id.bluetooth_iv_refresh)
        if (data.showScanning) {
            startScanAnimation(ivScan)
        } else {
            stopScanAnimation(ivScan)
        }
        // The check reads data at tap time, so a flag changed on the same item object after
        // binding still takes effect.
        ivScan.setOnClickListener {
            // ignore clicks while a scan is already running
            if (!data.showScanning) {
                onScanClicked?.onClick(ivScan)
            }
        }
    }

    private fun startScanAnimation(iv: ImageView) {
        val rotateAnimation = RotateAnimation(
            0F,
            360F,
            Animation.RELATIVE_TO_SELF,
            0.5F,
            Animation.RELATIVE_TO_SELF,
            0.5F
        )
        // One full turn every 666 ms, repeated forever at constant speed around the icon's centre.
        rotateAnimation.duration = 666
        rotateAnimation.repeatCount = RotateAnimation.INFINITE
        rotateAnimation.repeatMode = RotateAnimation.RESTART
        rotateAnimation.interpolator = LinearInterpolator()
        iv.startAnimation(rotateAnimation)
    }

    private fun stopScanAnimation(iv: ImageView) {
        iv.clearAnimation()
    }

}
