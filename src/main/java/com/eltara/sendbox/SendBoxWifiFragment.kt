/*
 * Shows the Wi-Fi names from the view model's listing in a one-line list. Tapping a name opens a
 * password dialog, whose confirm sends siid, name and password to the view model. The connection
 * result, observed from the view model, drives the toasts and, on success, closes the host
 * activity.
 */
package com.eltara.sendbox

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.base.ui.IListAdapter
import com.eltara.courier.base.ui.PagingFragment

/**
 * 自助寄件柜配网：列出寄件柜扫描到的 WiFi，选中后输入密码，由寄件柜连接。
 * A correct password ("密码正确") closes the page with RESULT_OK.
 */
class SendBoxWifiFragment : PagingFragment<String>() {

    companion object {
        /**
         * siid goes into the arguments so it survives the fragment being recreated. A null siid is
         * read back as empty text.
         */
        fun newInstance(siid: String?): SendBoxWifiFragment {
            val fragment = SendBoxWifiFragment()
            fragment.arguments = Bundle().apply { putString("siid", siid) }
            return fragment
        }
    }

    private lateinit var viewModel: SendBoxWifiViewModel

    private val siid: String
        get() = arguments?.getString("siid").orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(SendBoxWifiViewModel::class.java)
        // start runs on every onCreate, including after the fragment is recreated.
        viewModel.start(siid)
    }

    override fun getListing(): Listing<String> = viewModel.listing

    override fun createAdapter(): IListAdapter<String> = WifiAdapter()

    override fun getTitle(): String = "寄件柜网络设置"

    override fun useLoadMore(): Boolean = false

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        adapter.setOnItemClickListener { _, _, position ->
            val name = adapter.data.getOrNull(position) ?: return@setOnItemClickListener
            WifiInputDialog()
                .wifiName(name)
                .confirmListener { wifiName, password -> viewModel.connectWifi(siid, wifiName, password) }
                .show(childFragmentManager, null)
        }
        // Observed with the fragment as owner, so updates stop when the fragment is destroyed.
        viewModel.connectResult.observe(this, Observer { result ->
            when (result.status) {
                Status.RUNNING -> toast("正在连接...")
                Status.SUCCESS -> {
                    // The text carried in data is shown when present; otherwise a default message
                    // is shown.
                    toast(result.data ?: "连接成功")
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }
                Status.FAILED -> toast(result.error?.message ?: "连接失败")
            }
        })
    }

    private class WifiAdapter : DiffAdapter<String>(android.R.layout.simple_list_item_1) {
        /**
         * Items are plain names, so equal text means the same row with unchanged content.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(android.R.id.text1, item)
        }
    }
}
