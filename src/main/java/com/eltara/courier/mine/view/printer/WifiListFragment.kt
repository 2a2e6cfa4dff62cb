/*
 * Lists Wi-Fi network names held by an ESPDetailViewModel fetched through the host activity, and
 * lets the user connect to one. Tapping a row, or the input button with no name, opens a
 * WifiConnectDialog whose callback passes the SSID and password to the view model. Refresh
 * controls ask the view model to scan, and each list event reloads the adapter from it. A
 * connect-success event pops this screen off the navigation back stack.
 */
package com.eltara.courier.mine.view.printer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ui.CacheVBFragment
import com.eltara.courier.databinding.PageWifiListBinding
import com.eltara.courier.print.ui.cloud.WifiConnectDialog

class WifiListFragment : CacheVBFragment<PageWifiListBinding>() {

    private lateinit var viewModel: ESPDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireActivity throws if the fragment is not yet attached.
        viewModel = requireActivity().getViewModel(ESPDetailViewModel::class.java)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): PageWifiListBinding {
        return PageWifiListBinding.inflate(layoutInflater)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewBind.recyclerWifi.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        viewBind.recyclerWifi.adapter = wifiAdapter
        viewBind.btnInput.setOnClickListener {
            // A null name opens the dialog without a preselected network.
            showInputPasswordDialog(null)
        }
        // Fills the list right away, since the event below only reports later changes.
        viewModel.getWifiList().let { wifiAdapter.replaceData(it) }

        viewModel.eventShowWifiList.observe(this, EventObserver {
            wifiAdapter.replaceData(viewModel.getWifiList())
        })
        listOf(viewBind.ivRefresh, viewBind.tvRefresh).forEach {
            it.setOnClickListener {
                viewModel.scanWifi()
            }
        }

        viewModel.eventConnectSuccess.observe(this, EventObserver {
            Navigation.findNavController(view).popBackStack()
        })

    }

    private fun showInputPasswordDialog(wifiName: String?) {
        WifiConnectDialog(context, wifiName) { ssid, pwd ->
            connectWifi(ssid, pwd)

        }.show()
    }

    private fun connectWifi(ssid: String, pwd: String) {
        viewModel.connectWifi(ssid, pwd)
    }


    /**
     * Lazy, so the adapter is first built when initView assigns it.
     */
    private val wifiAdapter by lazy {
        WifiAdapter()
    }

    inner class WifiAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.page_wifi_list_item) {
        override fun convert(helper: BaseViewHolder, item: String) {
            // Set on every bind, so a recycled row opens the dialog for its current name.
            helper.itemView.setOnClickListener {
                showInputPasswordDialog(item)
            }
            // Safe cast: if the row root is not a TextView, no text shows but the click still
            // works.
            val textView = helper.itemView as? TextView
            textView?.text = item
        }

    }
}
