/*
 * Shows a station's name, phone and address for a courier company on a dedicated layout, built on
 * the CompanyActivity flow. Displayed values come from stationInfo, with the logged-in market's
 * details passed to orDefault as fallbacks, and inflateStationInfo copies the visible text back
 * into stationInfo.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.view.View
import androidx.core.view.isGone
import com.dornemex.mylibrary.data.LoginData
import com.dornemex.mylibrary.db.DBHelper
import com.eltara.courier.R
import com.eltara.courier.base.ext.orDefault
import kotlinx.android.synthetic.main.dispatch_company_baisi_activity.*

/**
 *description: 白丝
 */
class CompanyActivityBaiSi:CompanyActivity() {
    override fun getContentLayoutRes()= R.layout.dispatch_company_baisi_activity

    override fun initView() {
        super.initView()
        // Title is the company's short name, looked up by stationInfo.kuaidicom.
        toolbar.titleView.text = DBHelper.getShortNameByComcode(this,stationInfo.kuaidicom)
        toolbar.leftView.setOnClickListener { onBackPressed() }
        tv_modify_post.setOnClickListener { jumpToSettingPage() }
    }

    override fun refreshData() {
        super.refreshData()
        // The market name, phone and address from LoginData serve as the fallbacks for the
        // station's own values.
        tv_post_name.text = stationInfo.stationName.orDefault(LoginData.getInstance().mktInfo.mktName)
        tv_post_mobile.text = stationInfo.mobile.orDefault(LoginData.getInstance().mktInfo.phone)
        tv_post_address.text = stationInfo.addressDetail.orDefault(marketAddress)
        // The modify link is hidden whenever the station status is open.
        tv_modify_post.isGone = stationInfo.isStatusOpen
    }

    // Null values show as empty text.
    override fun onMktInfoChanged(mktName: String?, phone: String?, address: String?) {
        tv_post_name.text = mktName.orEmpty()
        tv_post_mobile.text = phone.orEmpty()
        tv_post_address.text = address.orEmpty()
    }

    // Text set by refreshData or onMktInfoChanged ends up in stationInfo here.
    override fun inflateStationInfo() {
        stationInfo.stationName = tv_post_name.text.toString()
        stationInfo.mobile = tv_post_mobile.text.toString()
        stationInfo.address = tv_post_address.text.toString()
    }

    // Always returns null, since this screen adds no field checks.
    override fun validate(): String? {
        return null
    }

    override fun getOpenView(): View = btn_open

    override fun getCloseView(): View = toolbar.rightView
}
