/*
 * Base fragment for screens that edit the station, sharing one CompanyViewModel taken from the
 * host activity. When the view model sends a populate-street event, it shows an alert whose
 * positive button opens the basic settings page. When that page returns, it copies the market data
 * from LoginData into the view model's StationInfo and sets it back.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.mine.view.marketsetting.BasicSettingActivity
import com.eltara.courier.newcourier.module.dispatch.api.StationInfo
import com.eltara.courier.pojo.login.LoginData

open class CompanyFragment : Fragment() {

    protected lateinit var parentVM: CompanyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parentVM = requireActivity().getViewModel(CompanyViewModel::class.java)
    }

    /**
     * Throws if the view model holds no station info, so subclasses may read it only after one has
     * been set.
     */
    protected val stationInfo: StationInfo
        get() = parentVM.getStationInfo()!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so alerts stop once the view is destroyed. A detached
        // fragment has no context and skips the alert.
        parentVM.eventPopulateStreet.observe(viewLifecycleOwner, EventObserver { msg ->
            context?.let {
                it.showAlert(
                    title = "提示",
                    content = msg,
                    negativeText = "取消",
                    positiveText = "修改网点地址",
                    onPositive = { jumpToSettingPage() }
                )
            }
        })
    }

    protected fun jumpToSettingPage() {
        val intent = Intent(context, BasicSettingActivity::class.java)
        // Request code 100 is the one onActivityResult checks.
        startActivityForResult(intent, 100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked, so any return from settings triggers the refresh. It
        // stops early only when LoginData has no market info.
        if (requestCode == 100) {
            val info = LoginData.getInstance().mktInfo ?: return
            val stationInfo = stationInfo
            stationInfo.stationName = info.mktName
            stationInfo.mobile = info.phone
            stationInfo.province = info.province
            stationInfo.city = info.city
            stationInfo.county = info.county
            stationInfo.street = info.street
            stationInfo.address = info.defaultAddr
            parentVM.setStationInfo(stationInfo)
        }
    }

    /**
     * Joins the parts and turns null parts into empty text. For example, province "A", city null,
     * county "C" and address "D" give "ACD".
     */
    private fun getMarketAddress(): String {
        return LoginData.getInstance().mktInfo.let {
            "${it.province ?: ""}${it.city ?: ""}${it.county ?: ""}${it.defaultAddr ?: ""}"
        }
    }

}
