/*
 * Shows a dialog listing Wi-Fi networks from a BluFi scan and hands the tapped network back to the
 * caller. The caller chains setWifiList and setOnItemClick, then shows the dialog. The list
 * reaches the adapter only once, in onViewCreated, while the click callback is looked up on each
 * tap. The nested adapter shows each network's SSID with a one-to-four bar icon derived from its
 * RSSI.
 */
package com.eltara.courier.print

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import blufi.espressif.response.BlufiScanResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ui.dialog.BaseDialogFragment
import com.eltara.courier.base.util.RecyclerIndentDivider

class WiFiListDialog : BaseDialogFragment() {

    private val wifiAdapter by lazy { WifiListAdapter() }
    /**
     * Holds the caller's networks until the view exists. setWifiList copies the entries into it,
     * so later changes to the caller's list do not reach it.
     */
    private val wifiList = ArrayList<BlufiScanResult>()
    private var onItemClick: ((WiFiListDialog, BlufiScanResult) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.print_cp_wifi_list_dialog, container, false)
    }

    override val style: Int
        get() = DialogFragment.STYLE_NORMAL

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view!!.findViewById<LinearLayout>(R.id.view_close).setOnClickListener {
            dismiss()
        }
        this.view!!.findViewById<RecyclerView>(R.id.recycler_wifi).run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = wifiAdapter
        }
        this.view!!.findViewById<RecyclerView>(R.id.recycler_wifi).addItemDecoration(
                RecyclerIndentDivider.Builder()
                        .context(context)
                        .dividerHeight(1f)
                        .showLastDivider()
                        .color(R.color.divider)
                        .build()
        )
        // Runs once per view creation, so networks given to setWifiList after this point are not
        // passed to the adapter by this class.
        wifiAdapter.replaceData(wifiList)
        wifiAdapter.setOnItemClickListener { adapter, view, position ->
            wifiAdapter.getItem(position)?.let {
                // The dialog is passed along with the network, letting the callback dismiss it.
                onItemClick?.invoke(this, it)
            }
        }
    }

    fun setWifiList(wifiList: List<BlufiScanResult>): WiFiListDialog {
        this.wifiList.clear()
        this.wifiList.addAll(wifiList)
        return this
    }

    fun setOnItemClick(listener: (WiFiListDialog, BlufiScanResult) -> Unit): WiFiListDialog {
        this.onItemClick = listener
        return this
    }

    internal class WifiListAdapter() : BaseQuickAdapter<BlufiScanResult, BaseViewHolder>(R.layout.print_cp_wifi_list_item) {

        override fun convert(holder: BaseViewHolder, item: BlufiScanResult) {
            val level = getWiFiSignalLevel(item.rssi)
            holder.setText(R.id.tv_wifi_name, item.ssid ?: "")
            // Level 1 and any other value fall through to the weakest icon.
            when (level) {
                2 -> holder.setImageResource(R.id.iv_wifi_signal, R.drawable.print_ic_wifi2)
                3 -> holder.setImageResource(R.id.iv_wifi_signal, R.drawable.print_ic_wifi3)
                4 -> holder.setImageResource(R.id.iv_wifi_signal, R.drawable.print_ic_wifi4)
                else -> holder.setImageResource(R.id.iv_wifi_signal, R.drawable.print_ic_wifi1)
            }
        }

        /**
         * 1～4
         */
        private fun getWiFiSignalLevel(rssi: Int): Int {
            val signalLevel: Int
            // Thresholds are tested from the strongest down. For example, rssi -45 fails -30 but
            // passes -60, giving 3. An rssi of -95 fails every test and gives 1.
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
