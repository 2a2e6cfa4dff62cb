/*
 * Shows SMS send records in four ViewPager tabs (failed, sending, success, all), each page a
 * SmsRecordFragment built from a status string and a flag. The tvOpt text view switches batch mode
 * on and off: hideBatching and showBatching each install a click handler that calls the other and
 * forwards the change to the fragments. A search button opens SmsRecordSearchActivity.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.DispatchSmsNoticeCenterActivityBinding

class SmsRecordActivity : BaseViewBindingActivity<DispatchSmsNoticeCenterActivityBinding>() {

    /**
     * Tab indices must match the order of PageAdapter.STATUS and of the tabs added in onCreate.
     */
    companion object {

        /** 发送失败 */
        private const val TAB_SEND_FAILED = 0

        /** 发送中 */
        private const val TAB_SENDING = 1

        /** 发送成功 */
        private const val TAB_SEND_SUCCESS = 2

        /** 全部 */
        private const val TAB_ALL = 3

        fun newIntent(context: Context) = Intent(context, SmsRecordActivity::class.java)
    }

    override fun createViewBinding() = DispatchSmsNoticeCenterActivityBinding.inflate(layoutInflater)

    private val progressHelper by lazy { ProgressHelper(this) }

    /**
     * 展示进度条
     */
    fun showLoading(message: String) {
        progressHelper.show(message)
    }

    /**
     * 隐藏进度条
     */
    fun hideLoading() {
        progressHelper.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBind.toolbar.leftView.setOnClickListener {
            onBackPressed()
        }
        val pager = findViewById<ViewPager>(R.id.viewPager)
        pager.adapter = PageAdapter(supportFragmentManager)
        val tabs = findViewById<TabLayout>(R.id.tabLayout)
        tabs.setupWithViewPager(pager)
        // setupWithViewPager fills tabs from the adapter, which gives no page titles, so they are
        // replaced with labelled tabs in STATUS order.
        tabs.removeAllTabs()
        tabs.addTab(tabs.newTab().setText("发送失败"), 0)
        tabs.addTab(tabs.newTab().setText("发送中"), 1)
        tabs.addTab(tabs.newTab().setText("发送成功"), 2)
        tabs.addTab(tabs.newTab().setText("全部"), 3)
        tabs.getTabAt(0)?.select()
        // Registered after the first tab is selected, so tvOpt keeps its layout visibility until
        // the user changes tabs.
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // For example, position 1 (sending) hides tvOpt, and position 2 (success) shows
                // it.
                val position = tab?.position ?: 0
                viewBind.tvOpt.visibility =
                    if (position == TAB_SEND_FAILED || position == TAB_SEND_SUCCESS) View.VISIBLE else View.GONE
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

        })
        // Starts outside batch mode so tvOpt reads 批量 and has a click handler from the first
        // frame.
        hideBatching()

        viewBind.btnSearch.setOnClickListener {
            startActivity(SmsRecordSearchActivity.newIntent(this))
        }
    }

    /**
     * Enters batch mode. Cancelling calls hideBatch on every attached SmsRecordFragment, not only
     * the visible one.
     */
    fun showBatching() {
        viewBind.tvOpt.text = "取消"
        viewBind.tvOpt.setOnClickListener {
            hideBatching()
            val fragments = supportFragmentManager.fragments
            fragments.forEach {
                if (it is SmsRecordFragment) {
                    it.hideBatch()
                }
            }
        }
    }

    /**
     * Leaves batch mode. Entering batch mode starts it only on fragments that are visible and have
     * userVisibleHint set, so off-screen pages stay unchanged.
     */
    fun hideBatching() {
        viewBind.tvOpt.text = "批量"
        viewBind.tvOpt.setOnClickListener {
            showBatching()
            val fragments = supportFragmentManager.fragments
            fragments.forEach {
                if (it.isVisible && it.userVisibleHint && it is SmsRecordFragment) {
                    it.showBatch()
                }
            }
        }
    }

    private class PageAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        companion object {

            val STATUS = arrayOf(
                "FAIL",//失败
                "POSTED",//发送中
                "SUCCESS",//成功
                "ALL"//全部
            )
        }

        /**
         * For example, position 2 gives ("SUCCESS", true) and position 3 gives ("ALL", false).
         */
        override fun getItem(position: Int): Fragment = SmsRecordFragment.newInstance(
            STATUS[position],
            position == TAB_SEND_FAILED || position == TAB_SEND_SUCCESS
        )

        /**
         * Four pages, one for each STATUS entry.
         */
        override fun getCount(): Int = STATUS.size

    }
}
