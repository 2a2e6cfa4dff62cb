/*
 * Hosts a search field above four tabbed order-list pages and routes each query to the list on the
 * visible page. A query starts from the keyboard's search action or from a scan result, and
 * searchKeyword hands it to the matching fragment. Fragments reach back through switchTab and
 * showTabNumber using a status numbering shifted from page order: status n is page n+1, and status
 * 3 wraps to page 0. searchKeyword applies the reverse of that mapping.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.hideKeyboard
import com.eltara.courier.base.ext.toastCenter
import com.eltara.courier.databinding.PdoSearchActivityBinding
import com.eltara.courier.newcourier.module.dispatch.template.Searchable
import com.eltara.courier.pdo.list.ISwitchTab
import com.eltara.courier.pdo.list.PlatOrderListFragment
import com.eltara.courier.pdo.list.SearchAllFragment
import com.eltara.courier.pdo.list.SearchPayedFragment
import com.eltara.courier.pdo.list.SearchPendingFragment
import com.eltara.courier.pdo.list.SearchReceivedFragment
import com.eltara.courier.scan.ScanActivity

/**
 * Implements ISwitchTab so the list fragments can move the pager and set tab badges.
 */
class PlatOrderSearchActivity : BaseViewBindingActivity<PdoSearchActivityBinding>(), ISwitchTab {
    override fun createViewBinding() = PdoSearchActivityBinding.inflate(layoutInflater)

    companion object {
        // onActivityResult matches this code to recognise a returning scan.
        const val REQUEST_CODE_SCAN = 100

        fun newIntent(context: Context) =
            Intent(context, PlatOrderSearchActivity::class.java)
    }

    // Tab status to page index; pages are ordered 全部, 待取件, 已取件, 已支付
    override fun switchTab(tabStatus: Int) {
        // For example, status 0 lands on page 1, and status 3 lands on page 0; a status outside 0
        // to 3 throws.
        when (tabStatus) {
            0 -> viewBind.viewPager.currentItem = 1
            1 -> viewBind.viewPager.currentItem = 2
            2 -> viewBind.viewPager.currentItem = 3
            3 -> viewBind.viewPager.currentItem = 0
            else -> throw IllegalStateException()
        }
    }

    override fun showTabNumber(tabStatus: Int, number: Int) {
        // Uses the same mapping as switchTab, so status 3 puts its badge on tab 0.
        val position = when (tabStatus) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 0
            else -> throw IllegalStateException()
        }
        val tab = viewBind.tabLayout.getTab(position)
        // The margins are reapplied on every call, whether the badge is then shown or hidden.
        tab.setSignCountMargin(-dip2px(8f), -dip2px(4f))
        // A zero count hides the badge instead of showing 0.
        if (number != 0) {
            tab.showSignCountView(this, number)
        } else {
            tab.hideSignCountView()
        }
        // Redraws the tab layout so the badge change becomes visible.
        viewBind.tabLayout.notifyDataChanged()
    }

    /**
     * FragmentPagerAdapter calls getItem only when the fragment manager lacks that page, so
     * searchKeyword looks up live fragments rather than creating new ones.
     */
    private class MyPageAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        companion object {
            val TITLES_FOR_SEARCH = arrayOf("全部", "待取件", "已取件", "已支付")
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
            // The count comes from the titles, so getItem's branches must cover every title index.
            return TITLES_FOR_SEARCH.size
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBind.tvBack.setOnClickListener { onBackPressed() }
        viewBind.viewPager.adapter = MyPageAdapter(supportFragmentManager)
        viewBind.tabLayout.setupWithViewPager(viewBind.viewPager)
        viewBind.viewPager.pageMargin = dip2px(10f)
        // Requests a numeric keyboard.
        viewBind.etSearch.setRawInputType(InputType.TYPE_CLASS_NUMBER)
        viewBind.etSearch.setOnEditorActionListener() { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // searchText is trimmed, so whitespace-only input counts as empty and shows a
                // toast built from the field's hint.
                if (searchText.isEmpty()) {
                    toastCenter("请输入${viewBind.etSearch.hint}进行查询")
                } else {
                    hideKeyboard()
                    searchKeyword()
                }
            }
            // Returning false leaves the event unconsumed for default handling.
            false
        }
        viewBind.ivScan.setOnClickListener {
            val intent = ScanActivity.newIntent(this@PlatOrderSearchActivity)
            startActivityForResult(intent, REQUEST_CODE_SCAN)
        }
    }

    /**
     * Read fresh from the field on each access.
     */
    val searchText: String get() = viewBind.etSearch.text.toString().trim()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled scans and a missing "result" extra are both ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_SCAN -> {
                    val result = data?.getStringExtra("result")
                    if (result != null) {
                        // The scan is written into the field first, because searchKeyword reads
                        // the query back through searchText.
                        viewBind.etSearch.setText(result)
                        searchKeyword()
                    }
                }
            }
        }
    }

    private fun searchKeyword() {
        val keyword = searchText
        val currentItem = viewBind.viewPager?.currentItem ?: return
        // Page index to the list type of its fragment
        val type = when (currentItem) {
            // For example, page 0 searches the fragment whose listType is 3.
            0 -> 3
            1 -> 0
            2 -> 1
            3 -> 2
            else -> throw IllegalStateException()
        }
        val fragments = supportFragmentManager.fragments
        val target =
            fragments.firstOrNull { it is PlatOrderListFragment && it.listType == type }
        // If no fragment matches, or the match isn't Searchable, the query is dropped silently.
        if (target is Searchable) {
            target.search(keyword)
        }
    }

    // Kept as an override so the activity lifecycle aspect can hook into it
    override fun onResume() {
        super.onResume()
    }
}
