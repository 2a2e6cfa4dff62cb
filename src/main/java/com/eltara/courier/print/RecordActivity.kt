/*
 * Shows recharge records and voucher usage details as two pager tabs, opening on the tab named in
 * the launching intent. Callers build that intent with newIntent. onCreate inflates the binding
 * and then calls initView, which sets up the top bar, pager adapter and tab layout and selects the
 * requested tab last.
 */
package com.eltara.courier.print

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.adapter.SimpleFragmentPagerAdapter
import com.eltara.courier.databinding.ActivityRechargeRecordBinding

/**
 * 充值记录及使用明细
 */
class RecordActivity : BaseAppCompatActivity() {

    companion object {
        private const val EXTRA_TAB_INDEX_KEY = "extra_tab_index"

        /**
         * Starts on tab 0, the recharge record tab.
         */
        fun newIntent(context: Context): Intent {
            return newIntent(context, 0)
        }

        fun newIntent(context: Context, tabIndex: Int): Intent {
            return Intent(context, RecordActivity::class.java)
                .putExtra(EXTRA_TAB_INDEX_KEY, tabIndex)
        }

        /**
         * These constants are pager positions, so they must match the order of tabTitles and
         * fragments.
         */
        const val TAB_RECHARGE = 0
        const val TAB_USAGE_DETAIL = 1
    }

    private lateinit var mViewBind: ActivityRechargeRecordBinding

    /**
     * Titles and fragments are paired by index: entry 0 is the recharge record and entry 1 is the
     * voucher usage detail.
     */
    private val tabTitles by lazy {
        arrayListOf("充值记录", "月券使用明细")
    }

    private val fragments by lazy {
        arrayListOf(
            RechargeRecordFragment.newInstance(),
            VoucherUsageDetailFragment.newInstance()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBind = ActivityRechargeRecordBinding.inflate(layoutInflater)
        setContentView(mViewBind.root)
        initView()
    }

    private fun initView() {
        mViewBind.topBar.setTitle("充值记录及使用明细")
        mViewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Two tabs keep both fragments alive while the user switches between them.
        mViewBind.viewPager.offscreenPageLimit = tabTitles.size
        mViewBind.viewPager.adapter = SimpleFragmentPagerAdapter(supportFragmentManager, tabTitles, fragments)
        mViewBind.tabLayout.setupWithViewPager(mViewBind.viewPager)
        // A missing extra falls back to 0. The tab is selected after setupWithViewPager so the tab
        // indicator follows the chosen page.
        val tabIndex = intent.getIntExtra(EXTRA_TAB_INDEX_KEY, 0)
        mViewBind.viewPager.currentItem = tabIndex
    }

    // Lifecycle hook point for the AOP aspect
    override fun onResume() {
        super.onResume()
    }
}
