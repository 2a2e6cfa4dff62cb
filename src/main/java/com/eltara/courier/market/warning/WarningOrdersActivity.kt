/*
 * Shows two tabbed pages of warning orders, both built from one integer type passed in the
 * launching intent. newIntent packs the type and title into extras, and onCreate reads them before
 * building the pager, because each page is created with that type. The tab strip takes its titles
 * and tab count from TITLES through the adapter. Callers use showNoticeNumber to set a badge count
 * on a tab by its index.
 */
package com.eltara.courier.market.warning

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.ripple
import com.eltara.courier.databinding.PreWarningOrdersActivityBinding
import com.qmuiteam.qmui.util.QMUIViewHelper

class WarningOrdersActivity : BaseViewBindingActivity<PreWarningOrdersActivityBinding>() {

    companion object {
        private val TITLES = arrayOf("普通订单", "平台推单")
        fun newIntent(context: Context, type: Int, title: String): Intent {
            return Intent(context, WarningOrdersActivity::class.java)
                .putExtra("extra_type", type)
                .putExtra("extra_title", title)
        }
    }

    /**
     * Set in onCreate before initTabAndPager, since getItem reads it when each page is created.
     */
    private var type = 0
    override fun createViewBinding() = PreWarningOrdersActivityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent.getStringExtra("extra_title") ?: ""
        type = intent.getIntExtra("extra_type", 0)
        viewBind.topBar.setTitle(title)
        viewBind.topBar.addLeftBackImageButton().ripple().setOnClickListener {
            onBackPressed()
        }
        // Only type 9 gets the extra top-bar button that opens DunningRecordActivity.
        if (type == 9) {
            viewBind.topBar.addRightTextButton("催款记录", QMUIViewHelper.generateViewId()).setOnClickListener {
                startActivity(DunningRecordActivity.newIntent(this))
            }
        }
        initTabAndPager()
    }

    private fun initTabAndPager() {
        viewBind.viewPager.adapter = MyPageAdapter(supportFragmentManager)
        viewBind.viewPager.pageMargin = 10f.dip2px()
        viewBind.tabSegment.setTabTextSize(14f.dip2px())
        viewBind.tabSegment.setDefaultNormalColor(color(R.color.font_color_black))
        viewBind.tabSegment.setDefaultSelectedColor(color(R.color.font_color_blue))
        viewBind.tabSegment.setIndicatorWidthAdjustContent(true)
        // The tabs are built from the adapter's page titles, so this call must come after the
        // adapter is assigned.
        viewBind.tabSegment.setupWithViewPager(viewBind.viewPager, true)
    }

    /**
     * tabPos must be a valid tab index, 0 or 1. A number of 0 hides the badge instead of showing
     * zero.
     */
    fun showNoticeNumber(tabPos: Int, number: Int) {
        val tab = viewBind.tabSegment.getTab(tabPos)
        tab.setSignCountMargin(0, -4f.dip2px())   //红点的位置调整一下
        if (number != 0) tab.showSignCountView(this, number)
        else tab.hideSignCountView()
        // Makes the tab strip redraw so the badge change shows up.
        viewBind.tabSegment.notifyDataChanged()
    }

    private inner class MyPageAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getPageTitle(position: Int): CharSequence {
            return TITLES[position]
        }

        /**
         * Any position past the two TITLES entries throws, so this mapping and getCount must
         * change together.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> WarningOrdersPrivate.newInstance(type)
                1 -> WarningOrdersPlat.newInstance(type)
                else -> throw IllegalStateException()
            }
        }

        override fun getCount(): Int {
            return TITLES.size
        }

    }
}
