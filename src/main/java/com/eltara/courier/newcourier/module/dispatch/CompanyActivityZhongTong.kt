/*
 * Shows a dispatch station's name, phone and address on a layout of its own, on top of the shared
 * CompanyActivity flow. refreshData fills the three fields from the station info, with login
 * market values as fallbacks. onMktInfoChanged overwrites those fields. inflateStationInfo copies
 * their text back into the station info, so on-screen values reach that object only when it runs.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.dornemex.mylibrary.data.LoginData
import com.eltara.courier.R
import com.eltara.courier.base.ext.orDefault
import com.eltara.courier.base.widget.Toolbar

class CompanyActivityZhongTong : CompanyActivity() {

    override fun getContentLayoutRes(): Int = R.layout.dispatch_company_zhongtong_activity

    /**
     * Wires the toolbar back arrow and the modify link, which leads to the setting page.
     */
    override fun initView() {
        super.initView()

        findViewById<Toolbar>(R.id.toolbar).leftView.setOnClickListener {
            onBackPressed()
        }

        findViewById<TextView>(R.id.tv_modify_post).setOnClickListener { jumpToSettingPage() }
    }

    override fun refreshData() {
        super.refreshData()
        // orDefault puts the login market name, phone or market address in place of the station's
        // own value.
        findViewById<TextView>(R.id.tv_post_name).text = getStationInfo().stationName.orDefault(LoginData.getInstance().mktInfo.mktName)
        findViewById<TextView>(R.id.tv_post_mobile).text = getStationInfo().mobile.orDefault(LoginData.getInstance().mktInfo.phone)
        findViewById<TextView>(R.id.tv_post_address).text = getStationInfo().addressDetail.orDefault(marketAddress)

        // The modify link is hidden while the station is open and shown otherwise.
        findViewById<TextView>(R.id.tv_modify_post).visibility = if (getStationInfo().isStatusOpen) View.GONE else View.VISIBLE
    }

    /**
     * Null arguments become empty text, so a missing value clears the field.
     */
    override fun onMktInfoChanged(mktName: String?, phone: String?, address: String?) {
        findViewById<TextView>(R.id.tv_post_name).text = mktName ?: ""
        findViewById<TextView>(R.id.tv_post_mobile).text = phone ?: ""
        findViewById<TextView>(R.id.tv_post_address).text = address ?: ""
    }

    /**
     * Reads the current text back from the three fields, so it must run after any refresh or
     * market change that should be kept.
     */
    override fun inflateStationInfo() {
        getStationInfo().stationName = findViewById<TextView>(R.id.tv_post_name).text.toString()
        getStationInfo().mobile = findViewById<TextView>(R.id.tv_post_mobile).text.toString()
        getStationInfo().address = findViewById<TextView>(R.id.tv_post_address).text.toString()
    }

    /**
     * Returns null for every call; this screen adds no field check of its own.
     */
    override fun validate(): String? {
        return null
    }

    /**
     * Supplies the open button and the toolbar's right view from this layout to the base class.
     */
    override fun getOpenView(): View = findViewById<Button>(R.id.btn_open)

    override fun getCloseView(): View = findViewById<Toolbar>(R.id.toolbar).rightView
}
