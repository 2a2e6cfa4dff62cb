/*
 * Hosts three SMS batch tabs over a ViewPager, and each page is a SmsSendBatchFragment that
 * PageAdapter picks by position. The tab strip is linked to the pager, then rebuilt with the
 * titles from TAB_TITLES, and the first tab is selected.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.databinding.DispatchSmsSendBatchActivityBinding

/**
 * 批量发送短信
 */
class SmsSendBatchActivity : BaseViewBindingActivity<DispatchSmsSendBatchActivityBinding>() {

    companion object {
        val TAB_TITLES = arrayOf("未发送短信", "短信发送失败", "滞留件")

        fun newIntent(context: Context?): Intent {
            return Intent(context, SmsSendBatchActivity::class.java)
        }
    }

    override fun createViewBinding(): DispatchSmsSendBatchActivityBinding {
        return DispatchSmsSendBatchActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBind.toolbar.leftView.setOnClickListener { onBackPressed() }
        initTab()
    }

    @AopKeep
    override fun onResume() {
        super.onResume()
    }

    private fun initTab() {
        viewBind.viewPager.adapter = PageAdapter(supportFragmentManager)
        viewBind.tabLayout.setupWithViewPager(viewBind.viewPager)
        // setupWithViewPager builds tabs from the adapter's page titles, which PageAdapter does
        // not supply. So the tabs are cleared and added again with TAB_TITLES.
        viewBind.tabLayout.removeAllTabs()
        for ((index, value) in TAB_TITLES.withIndex()) {
            viewBind.tabLayout.addTab(viewBind.tabLayout.newTab().setText(value), index)
        }
        viewBind.tabLayout.getTabAt(0)?.select()
    }

    /**
     * 分页Adapter
     * 0：未发送短信
     * 1：短信发送失败
     * 2：滞留件
     */
    private inner class PageAdapter(fm: FragmentManager) :
            FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return when (position) {
                // Positions follow the order of TAB_TITLES. The third page passes "全部" and true
                // instead of its tab title.
                0 -> SmsSendBatchFragment.newInstance("未发送短信", false)
                1 -> SmsSendBatchFragment.newInstance("短信发送失败", false)
                else -> SmsSendBatchFragment.newInstance("全部", true)
            }
        }

        override fun getCount(): Int {
            // The page count follows TAB_TITLES. Every position above 1 gets the third fragment.
            return TAB_TITLES.size
        }
    }
}
