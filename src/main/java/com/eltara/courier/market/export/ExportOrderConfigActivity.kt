/*
 * Shows a tabbed export screen whose tab titles and pages both depend on LoginData.isManager(),
 * giving managers a third, per-employee tab. onCreate must get the view model before initData,
 * which stores the source extra on it, and initData must create the record button before
 * initListener and registerObservers use it. Every onResume asks the view model for export
 * records, and the observer writes their count into the top-bar button label.
 */
package com.eltara.courier.market.export

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.adapter.SimpleFragmentPagerAdapter
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.databinding.ActivityExportOrderConfigBinding
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.pojo.login.LoginData
import com.qmuiteam.qmui.util.QMUIViewHelper

/**
 * 导出订单页面。
 * tab1:按寄件人导出
 * tab2:按协议客户导出
 * tab3:按员工导出(仅管理员)
 */
class ExportOrderConfigActivity : BaseViewBindingActivity<ActivityExportOrderConfigBinding>() {
    private lateinit var btExportRecord: Button
    private lateinit var viewModel: ExportOrderViewModel

    /**
     * Titles are paired with mVpFragment by position, so the manager check here must give the same
     * count and order as the fragments added in initData.
     */
    private val mTabTitle: ArrayList<String> by lazy {
        val arrayListOf = if (LoginData.isManager()) {
            arrayListOf("按寄件人", "按协议客户", "按员工")
        } else {
            arrayListOf("按寄件人", "按协议客户")
        }
        arrayListOf
    }

    /**
     * Starts empty and is filled in initData after the adapter is created, in the same order as
     * mTabTitle.
     */
    private val mVpFragment: ArrayList<Fragment> by lazy { ArrayList() }

    override fun createViewBinding(): ActivityExportOrderConfigBinding =
        ActivityExportOrderConfigBinding.inflate(layoutInflater)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(this, ExportOrderViewModel::class.java)
        initData()
        initListener()
        registerObservers()
    }

    override fun onResume() {
        super.onResume()
        JAnalyticsUtil.countEvent("export-order_pageview")
        // Runs on every resume, so the record count is refreshed after returning from
        // ExportOrderRecordActivity.
        viewModel.getExportOrderRecord(false)
    }

    private fun initData() {
        viewBind.topBar.setTitle("导出订单")
        // Assigns the lateinit button that initListener and registerObservers use, so initData has
        // to run before both.
        btExportRecord = viewBind.topBar.addRightTextButton("导出记录", QMUIViewHelper.generateViewId())
        var fm = supportFragmentManager
        var adapter = SimpleFragmentPagerAdapter(fm, mTabTitle, mVpFragment)
        viewBind.exportOrderViewPager.adapter = adapter
        viewBind.exportOrderTabLayout.setupWithViewPager(viewBind.exportOrderViewPager)
        // The "extra_data" value is the target passed to newIntent and is null when the caller
        // gave none.
        mVpFragment.add(ExportTargetOrderFragment.newInstance(intent.getStringExtra("extra_data")))
        mVpFragment.add(ExportProtocolOrderFragment.newInstance())
        if (LoginData.isManager()) {
            mVpFragment.add(ExportEmployeeOrderFragment.newInstance())
        }
        // Null when the launching intent did not set FROM_SOURCE.
        viewModel.tracking = intent.getStringExtra(FROM_SOURCE)
    }

    private fun initListener() {
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }

        btExportRecord.setOnClickListener {
            JAnalyticsUtil.countEvent("ExportRecord_click")
            startActivity(ExportOrderRecordActivity.newIntent(this))
        }

        viewBind.exportOrderTabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {

                // Tabs are told apart by title text, so any change to the strings in mTabTitle
                // must be made here too; the employee tab sends no event.
                when {
                    TextUtils.equals(tab.text, "按寄件人") -> {
                        JAnalyticsUtil.countEvent("export_tab_1_click")
                    }
                    TextUtils.equals(tab.text, "按协议客户") -> {
                        JAnalyticsUtil.countEvent("export_tab_2_click")
                    }
                    TextUtils.equals(tab.text, "按员工") -> {
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })


    }

    private fun registerObservers() {  //获取导出订单记录
        viewModel.getExportOrderRecordEvent.observe(
            this,
            EventObserver { exportOrderRecords ->
                if (exportOrderRecords.isNotEmpty()) {
                    // For example, three records give the label "导出记录(3)", and an empty list puts
                    // back the plain label.
                    btExportRecord.text = "导出记录(${exportOrderRecords.size})"
                } else {
                    btExportRecord.text = "导出记录"
                }
            }
        )
    }

    companion object {
        //从寄件tab跳转 取件单号
        const val FROM_RECEIVE_FRAGMENT = "from_receive_fragment"

        //从我的模块过来
        const val FROM_MINE_FRAGMENT = "from_mine_fragment"

        //营销设置
        const val FROM_MINE_MARKET_SETTING = "from_mine_market_setting"

        //页面来源 用于收集打点信息
        const val FROM_SOURCE = "source_of_this_activity"
        /**
         * Sets only "extra_data", so callers that want page-source tracking must add FROM_SOURCE
         * to the returned intent themselves.
         */
        fun newIntent(context: Context, target: String? = null): Intent {
            return Intent(context, ExportOrderConfigActivity::class.java).putExtra("extra_data", target)
        }
    }
}
