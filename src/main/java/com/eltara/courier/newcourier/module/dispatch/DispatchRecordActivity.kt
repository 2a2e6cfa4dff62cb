/*
 * Shows a two-tab record screen: the companion builds the launch intent and holds the tab titles,
 * onCreate wires the toolbar buttons, then initTab binds a pager whose adapter creates one
 * fragment per tab, with tab i labelled TAB_TITLES[i].
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.databinding.DispatchRecordActivityBinding

class DispatchRecordActivity : BaseViewBindingActivity<DispatchRecordActivityBinding>() {

    companion object {
        /**
         * Order must match the adapter's positions: index 0 labels RecordInputFragment and index 1
         * labels RecordOutputFragment.
         */
        val TAB_TITLES = arrayOf("已入库", "已出库")
        fun newIntent(context: Context): Intent {
            return Intent(context, DispatchRecordActivity::class.java)
        }
    }

    override fun createViewBinding(): DispatchRecordActivityBinding {
        return DispatchRecordActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBind.run {
            toolbar.leftView.setOnClickListener { onBackPressed() }
            toolbar.rightView.setOnClickListener { startActivity(Intent(this@DispatchRecordActivity, PackageSearchActivity::class.java)) }
        }
        initTab()
    }


    private fun initTab() {
        viewBind.run {
            viewPager.adapter = RecordPageAdapter(supportFragmentManager)
            tabLayout.setupWithViewPager(viewPager)
            // setupWithViewPager creates tabs from the adapter's page titles, which this adapter
            // does not override, so those tabs are cleared and rebuilt from TAB_TITLES at the same
            // indexes.
            tabLayout.removeAllTabs()
            TAB_TITLES.forEachIndexed { index, s ->
                tabLayout.addTab(tabLayout.newTab().setText(s), index)
            }
            tabLayout.getTabAt(0)?.select()
        }
    }

    private inner class RecordPageAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return when (position) {
                // FragmentPagerAdapter calls this only when the fragment manager holds no fragment
                // for that position yet, so each tab gets one new instance.
                0 -> RecordInputFragment.newInstance()
                1 -> RecordOutputFragment.newInstance()
                else -> throw IllegalArgumentException()
            }
        }

        /**
         * Must stay equal to TAB_TITLES.size and to the cases handled in getItem, or getItem
         * throws for the extra position.
         */
        override fun getCount(): Int {
            return 2
        }
    }

    override fun onResume() {
        super.onResume()
    }


}
