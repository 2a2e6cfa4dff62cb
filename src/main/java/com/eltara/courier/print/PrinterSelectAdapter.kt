/*
 * Binds a printer-picker list where header rows, printers already linked to the account and
 * devices found by a local scan all share one adapter. getDefItemViewType gives header rows a
 * private type, so onCreateDefViewHolder inflates the header layout for them. convert then sends
 * each row to the header, new-device or owned-printer binder. One selectedDevice, set through
 * setSelected, drives the selection mark on non-header rows. Diffing uses DeviceWrapper.isSame for
 * identity and equality for content.
 */
package com.eltara.courier.print

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.print.entity.CloudPrinter
import com.eltara.courier.print.entity.ScannedDevice
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable

class PrinterSelectAdapter() : DiffAdapter<DeviceWrapper>(R.layout.print_cp_select_item) {

    /**
     * Forwarded from the header's scan icon and read at click time, so it can be set or replaced
     * after rows are bound.
     */
    var onScanClicked: View.OnClickListener? = null

    private var selectedDevice: DeviceWrapper? = null

    companion object {
        /**
         * Header view type; it must differ from anything super.getDefItemViewType returns, or
         * header rows would be created with the item layout.
         */
        private const val ITEM_TYPE_HEADER = 100
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == ITEM_TYPE_HEADER) {
            BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.print_cp_select_header, parent, false))
        } else {
            super.onCreateDefViewHolder(parent, viewType)
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        return if (data[position].isHeader) {
            ITEM_TYPE_HEADER
        } else {
            super.getDefItemViewType(position)
        }
    }

    private fun stopScanAnimation(iv: ImageView) {
        iv.clearAnimation()
    }

    private fun startScanAnimation(iv: ImageView) {
        // Spins the icon one full turn about its own centre every 800 ms, endlessly, at constant
        // speed. Each call builds a new animation, so every rebind of the header restarts the spin
        // from 0 degrees.
        val rotateAnim = RotateAnimation(
                0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnim.duration = 800
        rotateAnim.repeatCount = Animation.INFINITE
        rotateAnim.repeatMode = Animation.RESTART
        rotateAnim.interpolator = LinearInterpolator()
        iv.startAnimation(rotateAnim)
    }

    private fun convertHead(helper: BaseViewHolder, item: DeviceWrapper) = with(helper) {
        val ivScan = getView<ImageView>(R.id.iv_scanning)
        val header = item.header
        setText(R.id.tv_title, if (header == null) "" else header)
        // Both branches are needed because header holders are reused: a holder that was spinning
        // keeps spinning unless its animation is cleared here.
        if (item.showScanning) startScanAnimation(ivScan) else stopScanAnimation(ivScan)
        ivScan.setOnClickListener { onScanClicked?.onClick(ivScan) }
    }

    private fun convertOwnedPrinter(holder: BaseViewHolder, device: DeviceWrapper): Unit = with(holder) {
        val printer = device.printer ?: return
        val tvPrinterStatus = getView<QMUIRoundButton>(R.id.tv_printer_status)
        val tvPrinterName = getView<TextView>(R.id.tv_printer_name)
        val tvPrinterDesc = getView<TextView>(R.id.tv_printer_desc)
        val ivNetStatus = getView<ImageView>(R.id.iv_net_status)
        tvPrinterName.text = printer.comment ?: ""
        // visible() is called on the description and the status because convertNewDevice hides
        // them and holders are reused between both row kinds.
        tvPrinterDesc.visible().text = printer.siid ?: ""
        tvPrinterStatus.visible()
        // The background is cast to the QMUI drawable so its stroke can be recoloured; the cast
        // throws if the layout gives the button another background.
        val qg = tvPrinterStatus.background as QMUIRoundButtonDrawable
        when {
            printer.isOnline() -> {
                val c = color(R.color.font_color_green)
                qg.setStrokeData(dip2px(1f), ColorStateList.valueOf(c))
                tvPrinterStatus.text = "可用"
                tvPrinterStatus.setTextColor(c)
                ivNetStatus.visible().setImageResource(R.drawable.print_ic_wifi_on)
            }
            // A cloud-offline printer that the local scan also found is still labelled available
            // (可用) in green, but with the wifi-off icon. Without a scan match it reads offline
            // (离线) in gray with no icon.
            printer.isOffline() -> {
                if (device.scannedDevice != null) {
                    val c = color(R.color.font_color_green)
                    qg.setStrokeData(dip2px(1f), ColorStateList.valueOf(c))
                    tvPrinterStatus.text = "可用"
                    tvPrinterStatus.setTextColor(c)
                    ivNetStatus.visible().setImageResource(R.drawable.print_ic_wifi_off)
                } else {
                    val c = color(R.color.font_color_gray)
                    qg.setStrokeData(dip2px(1f), ColorStateList.valueOf(c))
                    tvPrinterStatus.text = "离线"
                    tvPrinterStatus.setTextColor(c)
                    ivNetStatus.gone()
                }
            }
            else -> {
                // Any status that is neither online nor offline is shown as abnormal (异常) in red.
                val c = color(R.color.font_color_red)
                qg.setStrokeData(dip2px(1f), ColorStateList.valueOf(c))
                tvPrinterStatus.text = "异常"
                tvPrinterStatus.setTextColor(c)
                ivNetStatus.visible().setImageResource(R.drawable.print_ic_wifi_on)
            }
        }
    }

    private fun convertNewDevice(holder: BaseViewHolder, newDevice: ScannedDevice) = with(holder) {
        val tvPrinterName = getView<TextView>(R.id.tv_printer_name)
        val tvPrinterStatus = getView<TextView>(R.id.tv_printer_status)
        val tvPrinterDesc = getView<TextView>(R.id.tv_printer_desc)
        val ivNetStatus = getView<ImageView>(R.id.iv_net_status)
        tvPrinterStatus.gone()
        ivNetStatus.gone()
        tvPrinterDesc.gone()
        val name = newDevice.device.name ?: ""
        tvPrinterName.text = name
    }

    override fun convert(holder: BaseViewHolder, item: DeviceWrapper) {
        if (item.isHeader) {
            convertHead(holder, item)
            return
        }
        if (item.isNewDevice) {
            // New-device rows must carry a scannedDevice; the !! throws if one arrives without it.
            convertNewDevice(holder, item.scannedDevice!!)
        } else {
            convertOwnedPrinter(holder, item)
        }
        // Headers returned earlier, so only device rows get the selection mark, and its visibility
        // follows isSelected.
        holder.setGone(R.id.iv_selected, isSelected(item))
    }

    override fun areItemsTheSame(oldItem: DeviceWrapper, newItem: DeviceWrapper): Boolean {
        return DeviceWrapper.isSame(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: DeviceWrapper, newItem: DeviceWrapper): Boolean {
        // Rows rebind whenever DeviceWrapper equality reports a difference.
        return oldItem == newItem
    }

    fun setSelected(device: DeviceWrapper?) {
        this.selectedDevice = device
        // A full refresh is used because the row of the previous selection is not tracked.
        notifyDataSetChanged()
    }

    /**
     * Scanned devices match by scannedDevice equality and owned printers by siid. For example, a
     * selection with siid A marks every owned row whose siid is A, even if its other fields
     * differ.
     */
    private fun isSelected(item: DeviceWrapper): Boolean {
        if (selectedDevice == null) return false
        return if (item.isNewDevice) {
            selectedDevice?.scannedDevice == item.scannedDevice
        } else {
            selectedDevice?.printer?.siid == item.printer?.siid
        }
    }
}
