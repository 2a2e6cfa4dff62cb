/*
 * Shows a selectable list of cloud printers and newly scanned devices, split by header rows, and
 * keeps one row marked as selected. getDefItemViewType routes each DeviceWrapper row to a header
 * or item layout. convert then hands it to the header, owned-printer or new-device binder. Diffing
 * uses DeviceWrapper.isSame for identity and full equality for content. setSelected stores the
 * choice and rebinds every row to move the check mark.
 */
package com.eltara.courier.print.ui.cloud

import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.print.R
import com.eltara.courier.print.api.CloudPrintApi
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.courier.print.data.ScannedDevice
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable

class PrinterSelectAdapter : DiffAdapter<DeviceWrapper>(R.layout.print_cp_select_item) {

    /**
     * Holds the row last passed to setSelected, and null means nothing is marked. isSelected
     * compares against it by field, not by reference.
     */
    private var selectedDevice: DeviceWrapper? = null

    // Last used cloud printer, marked with the "recently used" sign
    private val mLastCloudPrint: CloudPrinter? by lazy {
        // Read once on first access, so a printer saved later is not reflected in the
        // recently-used sign for this adapter's lifetime.
        CloudPrintApi.getSavedCloudPrint(-1)
    }

    var onScanClicked: View.OnClickListener? = null

    companion object {
        private const val ITEM_TYPE_HEADER = 100
    }

    /**
     * Header rows get their own layout, and every other view type falls back to the item layout
     * given to the constructor.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return if (viewType == ITEM_TYPE_HEADER) {
            BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.print_cp_select_header, parent, false))
        } else {
            super.onCreateDefViewHolder(parent, viewType)
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        if (data[position].isHeader) return ITEM_TYPE_HEADER
        return super.getDefItemViewType(position)
    }

    private fun stopScanAnimation(iv: ImageView) {
        iv.clearAnimation()
    }

    private fun startScanAnimation(iv: ImageView) {
        // Spins the icon about its own centre, one full turn every 800 ms, repeating until
        // stopScanAnimation clears it.
        val animation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 800
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
            interpolator = LinearInterpolator()
        }
        iv.startAnimation(animation)
    }

    private fun convertHead(helper: BaseViewHolder, item: DeviceWrapper) {
        val ivScan = helper.getView<ImageView>(R.id.iv_scanning)
        helper.setText(R.id.tv_title, item.header ?: "")
        if (item.showScanning) {
            startScanAnimation(ivScan)
        } else {
            stopScanAnimation(ivScan)
        }
        // onScanClicked is read at tap time, so a listener assigned after binding still receives
        // the click.
        ivScan.setOnClickListener {
            onScanClicked?.onClick(ivScan)
        }
    }

    private fun convertOwnedPrinter(holder: BaseViewHolder, device: DeviceWrapper) {
        if (device.printer == null) return
        val tv_printer_status = holder.getView<QMUIRoundButton>(R.id.tv_printer_status)
        val tv_printer_name = holder.getView<TextView>(R.id.tv_printer_name)
        val tv_printer_desc = holder.getView<TextView>(R.id.tv_printer_desc)
        val iv_net_status = holder.getView<ImageView>(R.id.iv_net_status)

        tv_printer_name.text = device.printer.comment ?: ""
        tv_printer_desc.visible()
        tv_printer_desc.text = device.printer.siid ?: ""
        tv_printer_status.visible()

        // The recently-used sign follows whether the saved cloud printer has the same siid as this
        // row. With no saved printer, the result is false.
        holder.setGone(R.id.device_recently_sign, mLastCloudPrint?.run { TextUtils.equals(siid, device.printer.siid) } == true)

        val bd = (tv_printer_status.background as QMUIRoundButtonDrawable)

        // There are three states. Online shows a green available label with the wifi-on icon.
        // Offline depends on the scan result. Anything else shows a red error label with the
        // wifi-on icon.
        if (device.printer.isOnline()) {
            val color = color(R.color.font_color_green)
            bd.setStrokeData(dip2px(1f), ColorStateList.valueOf(color))
            tv_printer_status.text = "可用"
            tv_printer_status.setTextColor(color)
            iv_net_status.visible()
            iv_net_status.setImageResource(R.drawable.print_ic_wifi_on)
        } else {
            if (device.printer.isOffline()) {
                // An offline printer that the scan also found (scannedDevice set) still shows as
                // green available with the wifi-off icon. Otherwise it shows as grey offline with
                // no icon.
                if (device.scannedDevice != null) {
                    val color = color(R.color.font_color_green)
                    bd.setStrokeData(dip2px(1f), ColorStateList.valueOf(color))
                    tv_printer_status.text = "可用"
                    tv_printer_status.setTextColor(color)
                    iv_net_status.visible()
                    iv_net_status.setImageResource(R.drawable.print_ic_wifi_off)
                } else {
                    val color = color(R.color.font_color_gray)
                    bd.setStrokeData(dip2px(1f), ColorStateList.valueOf(color))
                    tv_printer_status.text = "离线"
                    tv_printer_status.setTextColor(color)
                    iv_net_status.gone()
                }
            } else {
                val color = color(R.color.font_color_red)
                bd.setStrokeData(dip2px(1f), ColorStateList.valueOf(color))
                tv_printer_status.text = "异常"
                tv_printer_status.setTextColor(color)
                iv_net_status.visible()
                iv_net_status.setImageResource(R.drawable.print_ic_wifi_on)
            }
        }
    }

    /**
     * Hides status, network icon and description, since the holder may previously have shown an
     * owned printer, and shows only the device name.
     */
    private fun convertNewDevice(holder: BaseViewHolder, newDevice: ScannedDevice) {
        val tv_printer_name = holder.getView<TextView>(R.id.tv_printer_name)
        val tv_printer_status = holder.getView<TextView>(R.id.tv_printer_status)
        val tv_printer_desc = holder.getView<TextView>(R.id.tv_printer_desc)
        val iv_net_status = holder.getView<ImageView>(R.id.iv_net_status)

        tv_printer_status.gone()
        iv_net_status.gone()
        tv_printer_desc.gone()
        tv_printer_name.text = newDevice.device.name ?: ""
    }

    override fun convert(holder: BaseViewHolder, item: DeviceWrapper) {
        if (item.isHeader) {
            convertHead(holder, item)
        } else {
            if (item.isNewDevice) {
                // New-device rows must carry a scannedDevice, otherwise the !! throws.
                convertNewDevice(holder, item.scannedDevice!!)
            } else {
                convertOwnedPrinter(holder, item)
            }
            // The check mark is visible only for the row matching the current selection, and
            // headers never get one.
            holder.setGone(R.id.iv_selected, isSelected(item))
        }
    }

    override fun areItemsTheSame(oldItem: DeviceWrapper, newItem: DeviceWrapper): Boolean {
        return DeviceWrapper.isSame(oldItem, newItem)
    }

    /**
     * Uses the data class equals over all seven properties, so a changed showScanning or header
     * text rebinds the row.
     */
    override fun areContentsTheSame(oldItem: DeviceWrapper, newItem: DeviceWrapper): Boolean {
        return oldItem == newItem
    }

    fun setSelected(device: DeviceWrapper?) {
        selectedDevice = device
        // Rebinds every row, so both the previously and newly selected rows update their check
        // mark.
        notifyDataSetChanged()
    }

    private fun isSelected(item: DeviceWrapper): Boolean {
        if (selectedDevice == null) return false
        // New devices match by ScannedDevice equality, while owned printers match by siid.
        return if (item.isNewDevice) {
            selectedDevice?.scannedDevice == item.scannedDevice
        } else {
            selectedDevice?.printer?.siid == item.printer?.siid
        }
    }
}
