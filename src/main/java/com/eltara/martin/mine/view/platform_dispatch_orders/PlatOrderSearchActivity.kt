/*
 * Runs a search screen with four order-list pages in a ViewPager whose tabs come from the
 * adapter's titles. A search starts from the keyboard's search action or from a scan result, and
 * is sent to the list fragment for the current page. Child fragments use switchTab and
 * showTabNumber to jump to a page or set a tab badge, passing a list type. Those two methods map
 * list types 0..3 to pages 1, 2, 3, 0, and searchKeyword reverses that mapping, so all three must
 * change together.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.hideKeyboard
import com.eltara.courier.base.ext.toastCenter
import com.eltara.courier.base.widget.ClearableEditText
import com.eltara.courier.newcourier.module.dispatch.template.Searchable
import com.eltara.courier.pdo.list.ISwitchTab
import com.eltara.courier.pdo.list.PlatOrderListFragment
import com.eltara.courier.pdo.list.SearchAllFragment
import com.eltara.courier.pdo.list.SearchPayedFragment
import com.eltara.courier.pdo.list.SearchPendingFragment
import com.eltara.courier.pdo.list.SearchReceivedFragment
import com.eltara.courier.scan.ScanActivity
import com.qmuiteam.qmui.widget.QMUITabSegment

class PlatOrderSearchActivity : BaseAppCompatActivity(), ISwitchTab {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pdo_search_activity)

        findViewById<TextView>(R.id.tv_back).setOnClickListener { onBackPressed() }
        // 默认通过 viewpager 提供所有的(4个)子 fragment
        findViewById<ViewPager>(R.id.viewPager).adapter = MyPageAdapter(supportFragmentManager)
        // The tab segment takes its labels from MyPageAdapter.getPageTitle.
        findViewById<QMUITabSegment>(R.id.tabLayout).setupWithViewPager(findViewById(R.id.viewPager))
        // dip2px turns 10dp into pixels for the gap between adjacent pages.
        findViewById<ViewPager>(R.id.viewPager).pageMargin = dip2px(10f)

        // Requests a numeric keyboard for the search box.
        findViewById<ClearableEditText>(R.id.etSearch).setRawInputType(InputType.TYPE_CLASS_NUMBER)
        // Only the search action triggers a query; other editor actions fall through to the false
        // return.
        findViewById<ClearableEditText>(R.id.etSearch).setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // searchText is trimmed, so input made only of spaces counts as empty here.
                if (TextUtils.isEmpty(searchText)) {
                    // Reuses the field's hint inside the prompt, so changing the hint changes this
                    // message too.
                    toastCenter("请输入${findViewById<ClearableEditText>(R.id.etSearch).hint}进行查询")
                } else {
                    hideKeyboard(this@PlatOrderSearchActivity)
                    searchKeyword()
                }
            }
            // Returning false leaves the action unconsumed, so the editor still does its default
            // handling.
            false
        }

        // 扫描
        findViewById<ImageView>(R.id.ivScan).setOnClickListener {
            // The scanned text comes back in onActivityResult under REQUEST_CODE_SCAN.
            startActivityForResult(ScanActivity.newIntent(this), REQUEST_CODE_SCAN)
        }
    }

    /**
     * Maps a list type to its page; for example, tabStatus 3 selects page 0. Any value outside
     * 0..3 throws.
     */
    override fun switchTab(tabStatus: Int) {
        when (tabStatus) {
            0 -> {
                findViewById<ViewPager>(R.id.viewPager).currentItem = 1
            }
            1 -> {
                findViewById<ViewPager>(R.id.viewPager).currentItem = 2
            }
            2 -> {
                findViewById<ViewPager>(R.id.viewPager).currentItem = 3
            }
            3 -> {
                findViewById<ViewPager>(R.id.viewPager).currentItem = 0
            }
            else -> {
                throw IllegalStateException()
            }
        }
    }

    override fun showTabNumber(tabStatus: Int, number: Int) {
        // Same list-type-to-page mapping as switchTab; for example, tabStatus 0 badges the tab at
        // page 1.
        val pos = when (tabStatus) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 0
            else -> throw IllegalStateException()
        }
        findViewById<QMUITabSegment>(R.id.tabLayout).getTab(pos).apply {
            // The negative margins are set again on every call, before the badge is shown or
            // hidden.
            setSignCountMargin(-dip2px(8f), -dip2px(4f))
            // A count of zero removes the badge instead of showing "0".
            if (number != 0) {
                showSignCountView(this@PlatOrderSearchActivity, number)
            } else {
                hideSignCountView()
            }
        }
        // Makes the tab segment redraw so the badge change appears.
        findViewById<QMUITabSegment>(R.id.tabLayout).notifyDataChanged()
    }

    /**
     * Page order here is what the list-type mappings in switchTab, showTabNumber and searchKeyword
     * assume.
     */
    private class MyPageAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        companion object {
            /**
             * The page count comes from this array, so a new title needs a matching case in
             * getItem, or that position throws.
             */
            val TITLES_FOR_SEARCH = arrayOf(
                "全部",
                "待取件",
                "已取件",
                "已支付"
            )
        }

        override fun getPageTitle(position: Int): CharSequence {
            return TITLES_FOR_SEARCH[position]
        }

        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> SearchAllFragment.newInstance()
                1 -> SearchPendingFragment.newInstance()
                2 -> SearchReceivedFragment.newInstance()
                3 -> SearchPayedFragment.newInstance()
                else -> throw IllegalStateException()
            }
        }

        override fun getCount(): Int {
            return TITLES_FOR_SEARCH.size
        }

    }

    companion object {

        const val REQUEST_CODE_SCAN = 100

        fun newIntent(context: Context): Intent {
            return Intent(context, PlatOrderSearchActivity::class.java)
        }
    }

    /**
     * Read fresh from the field on each access, with surrounding whitespace removed.
     */
    val searchText: String
        get() = findViewById<ClearableEditText>(R.id.etSearch).text.toString().trim()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed scan returns early and changes nothing.
        if (Activity.RESULT_OK != resultCode) return
        when (requestCode) {
            REQUEST_CODE_SCAN -> {
                // If no "result" extra is present, the field is left as it was and no search runs.
                data?.getStringExtra("result")?.let {
                    findViewById<ClearableEditText>(R.id.etSearch).setText(it)
                    searchKeyword()
                }
            }
        }
    }

    private fun searchKeyword() {
        val keywords = searchText

        // The current page decides which list receives the search.
        val currentPos = findViewById<ViewPager>(R.id.viewPager)?.currentItem ?: return
        // page position -> list type of the fragment shown there
        val fromStatus = when (currentPos) {
            // Inverse of switchTab's mapping; for example, page 0 targets list type 3 and page 1
            // targets list type 0.
            0 -> 3
            1 -> 0
            2 -> 1
            3 -> 2
            else -> throw IllegalStateException()
        }

        // Takes the first attached fragment with that list type; if none exists or it is not
        // Searchable, the search does nothing.
        supportFragmentManager.fragments
            .firstOrNull { it is PlatOrderListFragment && it.listType == fromStatus }?.let {
                if (it is Searchable) {
                    it.search(keywords)
                }
            }
    }

}
