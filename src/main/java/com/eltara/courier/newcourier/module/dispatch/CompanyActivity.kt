/*
 * Hosts a dispatch settings screen for the company in a StationStatus extra. It places one of
 * three fragments in the container, chosen by the company code and defpage. CompanyViewModel holds
 * the station info, fetches it and emits success events for opening and closing. On either event
 * the activity returns RESULT_OK carrying the current station info, but it finishes only after an
 * open. The top bar gets a back button, a title looked up from the company code, and a right text
 * button that getCloseView returns.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.fragment.app.Fragment
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.toast
import com.eltara.courier.databinding.DispatchCompanyActivityBinding
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.newcourier.module.dispatch.api.StationInfo
import com.eltara.courier.newcourier.module.dispatch.api.StationStatus
import com.qmuiteam.qmui.util.QMUIViewHelper

class CompanyActivity :
    BaseViewBindingActivity<DispatchCompanyActivityBinding>() {
    private lateinit var viewModel: CompanyViewModel
    private lateinit var btnClose: Button

    override fun createViewBinding(): DispatchCompanyActivityBinding {
        return DispatchCompanyActivityBinding.inflate(layoutInflater)
    }

    /**
     * Throws if the view model has no station info; onCreate seeds one before any success event
     * can reach setResultOnSuccess.
     */
    private val stationInfo: StationInfo
        get() = viewModel.getStationInfo()!!

    /**
     * Valid only once onCreate has run to its end; before that the lateinit btnClose throws.
     */
    fun getCloseView(): Button {
        return btnClose
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(this, CompanyViewModel::class.java)

        // A missing or wrongly typed extra ends the screen before any view model work starts.
        val station = intent.getSerializableExtra("extra_data") as? StationStatus
        if (station == null) {
            finish()
            return
        }
        // The company code is checked before defpage, so "yuantong" always gets CompanyFragmentYT
        // whatever its defpage; an absent show flag reads as true.
        if (station.kuaidicom == "yuantong") {
            replaceFragment(
                CompanyFragmentYT.newInstance(
                    intent.getBooleanExtra("extra_data2", true)
                )
            )
        } else if (station.defpage == 1) {
            replaceFragment(CompanyFragmentDef())
        } else if (station.defpage == 2) {
            replaceFragment(
                CompanyFragmentDef2.newInstance(
                    intent.getBooleanExtra(
                        "extra_data2", true
                    )
                )
            )
        } else {
            // finish only requests closing, so the rest of onCreate still runs, including the
            // fetch and top bar setup.
            toast("该版本暂不支持开启")
            finish()
        }

        // Seeds info holding only the company code so stationInfo is non-null before the fetch
        // returns; a null code is fetched as an empty string.
        viewModel.setStationInfo(StationInfo(kuaidicom = station.kuaidicom))
        viewModel.fetchStationInfo(station.kuaidicom ?: "")
        attachLoading(viewModel.globalLoading)
        viewModel.eventOpenSuccess.observe(
            this,
            EventObserver {
                setResultOnSuccess()
                finish()
            }
        )
        // Unlike an open, a close sets the result but keeps the screen showing.
        viewModel.eventCloseSuccess.observe(
            this,
            EventObserver {
                setResultOnSuccess()
            }
        )
        viewBind.topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        val title = DBHelper.getShortNameByComcode(this, station.kuaidicom)
        viewBind.topBar.setTitle(title)

        btnClose = viewBind.topBar.addRightTextButton(
            "关闭授权",
            QMUIViewHelper.generateViewId()
        )
    }

    private fun replaceFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment)
        transaction.commit()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Callers read the returned station info under "extra_result_data".
     */
    private fun setResultOnSuccess() {
        val data = Intent()
        data.putExtra("extra_result_data", stationInfo)
        setResult(Activity.RESULT_OK, data)
    }

    companion object {
        /**
         * showStationInfo reaches only the YT and Def2 fragments; CompanyFragmentDef is built
         * without it.
         */
        fun newIntent(context: Context?, station: StationStatus, showStationInfo: Boolean = true): Intent {
            return Intent(context, CompanyActivity::class.java)
                .putExtra("extra_data", station)
                .putExtra("extra_data2", showStationInfo)
        }
    }
}
