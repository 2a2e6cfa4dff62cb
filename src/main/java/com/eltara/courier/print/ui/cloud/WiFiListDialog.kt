/*
 * Shows a dialog listing Wi-Fi networks from BluFi scan results and hands the tapped result to a
 * caller-supplied callback. Callers chain setWifiList and setOnItemClick before showing it. The
 * networks are copied into a field and reach the adapter only in onViewCreated. Each row shows the
 * SSID and one of four signal icons, picked from the RSSI by the nested adapter.
 */
package com.eltara.courier.print.ui.cloud

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import blufi.espressif.response.BlufiScanResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.base.util.RecyclerIndentDivider
import com.eltara.courier.print.R
import com.eltara.courier.print.databinding.PrintCpWifiListDialogBinding

class WiFiListDialog : BaseVBDialogFragment<PrintCpWifiListDialogBinding>() {

    private val wifiAdapter by lazy { WifiListAdapter() }
    /**
     * Copy of the networks passed to setWifiList, kept until the view exists.
     */
    private val wifiList = ArrayList<BlufiScanResult>()


    /**
     * Receives the dialog together with the chosen result; while null, taps do nothing.
     */
    private var onItemClick: ((WiFiListDialog, BlufiScanResult) -> Unit)? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PrintCpWifiListDialogBinding {
        return PrintCpWifiListDialogBinding.inflate(layoutInflater)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBind.viewClose.setOnClickListener {
            dismiss()
        }


        viewBind.recyclerWifi.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        viewBind.recyclerWifi.adapter = wifiAdapter

        viewBind.recyclerWifi.addItemDecoration(
            RecyclerIndentDivider.Builder().context(context)
                .dividerHeight(1f)
                .showLastDivider()
                .color(R.color.divider)
                .build()
        )

        // Runs after the adapter is attached above, so the rows gathered by setWifiList appear as
        // soon as the view is created.
        wifiAdapter.replaceData(wifiList)
        wifiAdapter.setOnItemClickListener { adapter, view, position ->
            val data = wifiAdapter.getItem(position)
            // A position with no item is ignored rather than passed to the callback.
            data ?: return@setOnItemClickListener
            onItemClick?.invoke(this@WiFiListDialog, data)
        }

    }


    /**
     * Replaces any earlier list instead of appending, and returns this so calls can chain.
     */
    fun setWifiList(wifiList: List<BlufiScanResult>): WiFiListDialog {
        this.wifiList.clear()
        this.wifiList.addAll(wifiList)
        return this
    }


    fun setOnItemClick(listener: (WiFiListDialog, BlufiScanResult) -> Unit): WiFiListDialog {
        this.onItemClick = listener
        return this
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Showing commits a fragment transaction, which throws once state is saved, so the call is
        // silently skipped then.
        if (manager.isDestroyed || manager.isStateSaved) {
            return
        } else {
            super.show(manager, tag)
        }
    }

    override val style: Int
        get() = 0

    private class WifiListAdapter :
        BaseQuickAdapter<BlufiScanResult, BaseViewHolder>(R.layout.print_cp_wifi_list_item) {
        override fun convert(holder: BaseViewHolder, item: BlufiScanResult) {

            val levelInt = getWiFiSignalLevel(item.rssi!!.toInt())

            holder.setText(R.id.tv_wifi_name, item.ssid ?: "")

            // Levels 2 to 4 map to their own icons; level 1 falls to the else branch and gets the
            // weakest icon.
            when (levelInt) {
                2 -> {
                    holder.setImageResource(R.id.iv_wifi_signal, R.drawable.print_ic_wifi2)
                }

                3 -> {
                    holder.setImageResource(R.id.iv_wifi_signal, R.drawable.print_ic_wifi3)

                }

                4 -> {
                    holder.setImageResource(R.id.iv_wifi_signal, R.drawable.print_ic_wifi4)
                }

                else -> {
                    holder.setImageResource(R.id.iv_wifi_signal, R.drawable.print_ic_wifi1)
                }
            }

        }


        /**
         * Thresholds are inclusive: -30 gives 4, -45 gives 3, -90 gives 2, and -95 gives 1.
         */
        private fun getWiFiSignalLevel(rssi: Int): Int {
            val signalLevel: Int
            signalLevel = if (rssi >= -30) {
                4
            } else if (rssi >= -60) {
                3
            } else if (rssi >= -90) {
                2
            } else {
                1
            }

            return signalLevel
        }

    }


}
