/*
 * Shows the Wi-Fi names held by an activity-scoped ESPDetailViewModel and lets the user connect to
 * one of them. A row tap or the input button opens WifiConnectDialog, and its confirm callback
 * hands the name and password to viewModel.connectWifi. The list is filled from viewModel.wifiList
 * at start and again on each eventShowWifiList. The refresh icon and the refresh text both call
 * scanWifi. On eventConnectSuccess the fragment pops itself off the navigation back stack.
 */
package com.eltara.martin.mine.view.printer

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ui.CacheViewFragment
import com.eltara.courier.print.ui.cloud.WifiConnectDialog

class WifiListFragment : CacheViewFragment() {
    private lateinit var viewModel: ESPDetailViewModel
    private val wifiAdapter: WifiAdapter by lazy { WifiAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taken from the activity, so every fragment of that activity shares this instance;
        // activity!! throws if the fragment is not attached at this point.
        viewModel = ViewModelProviders.of(activity!!).get(ESPDetailViewModel::class.java)

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

        requireView().findViewById<RecyclerView>(R.id.recycler_wifi).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_wifi).adapter = wifiAdapter


        // Passes null as the name, unlike a row tap, which passes that row's text.
        requireView().findViewById<Button>(R.id.btn_input).setOnClickListener { showInputPasswordDialog(null) }

        // Fills the list from data the view model already holds; the observer below only refills
        // it when the event fires.
        wifiAdapter.replaceData(viewModel.wifiList)
        viewModel.eventShowWifiList.observe(this, EventObserver {
            wifiAdapter.replaceData(viewModel.wifiList)
        })

        listOf<View>(requireView().findViewById<ImageView>(R.id.iv_refresh), requireView().findViewById<TextView>(R.id.tv_refresh)).forEach {
            it.setOnClickListener { viewModel.scanWifi() }
        }


        viewModel.eventConnectSuccess.observe(this, EventObserver {
            Navigation.findNavController(view).popBackStack()
        })
    }

    internal fun showInputPasswordDialog(wifiName: String?) {
        WifiConnectDialog(context, wifiName, object : WifiConnectDialog.CallBack {
            override fun onConfirm(name: String, pwd: String) {
                connectWifi(name, pwd)
            }
        }).show()
    }

    private fun connectWifi(name: String, pwd: String) {
        viewModel.connectWifi(name, pwd)
    }

    override fun getLayoutResId(): Int = R.layout.page_wifi_list

    /**
     * Inner, so each row's click can call the fragment's showInputPasswordDialog.
     */
    inner class WifiAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.page_wifi_list_item) {

        override fun convert(helper: BaseViewHolder, item: String?) {
            helper.itemView.setOnClickListener { showInputPasswordDialog(item) }
            (helper.itemView as? TextView)?.text = item
        }
    }
}
