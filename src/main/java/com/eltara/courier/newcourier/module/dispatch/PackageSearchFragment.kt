/*
 * Shows a two-tab search screen that passes one keyword to both pages. newInstance stores the
 * keyword in the arguments, initTab reads it back, and PageAdapter gives it to either the
 * input-page or the output-page fragment. Each page reports its total through a listener that
 * rewrites its own tab's title with the count, so tabLayout must be assigned before any page
 * reports.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.eltara.courier.R

class PackageSearchFragment : Fragment() {


    lateinit var tabLayout: TabLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_multi_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTab(view)
    }

    private fun initTab(view: View) {
        //无入参时给个默认值
        val keyword = arguments?.getString("keyword") ?: ""
        val viewPager = view.findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = PageAdapter(childFragmentManager, keyword)
        tabLayout = view.findViewById(R.id.tabLayout)
        // setupWithViewPager builds tabs from the adapter's page titles, which PageAdapter does
        // not supply, so those tabs are removed and re-added with fixed labels while the pager
        // link stays in place.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.removeAllTabs()
        tabLayout.run {
            addTab(newTab().setText("未出库"), TAB_INPUT)
            addTab(newTab().setText("已出库"), TAB_OUTPUT)
            getTabAt(0)?.select()
        }
    }

    inner class PageAdapter(fm: FragmentManager, val keyword: String) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int):Fragment {
            // Position 0 (TAB_INPUT) gets the input fragment; any other position, here only 1,
            // gets the output fragment.
            val fragment = if (position == TAB_INPUT) {
                PackageSearchInputFragment.newInstance(keyword)
            } else {
                PackageSearchOutputFragment.newInstance(keyword)
            }

            // The captured position picks the tab, so a total of 5 from page 0 sets its title to
            // "未出库 ( 5 )".
            fragment.setTotalChangedListener { total ->
                if (position == TAB_INPUT) {
                    tabLayout.getTabAt(TAB_INPUT)?.text = "未出库 ( $total )"
                } else {
                    tabLayout.getTabAt(TAB_OUTPUT)?.text = "已出库 ( $total )"
                }
            }
            return fragment
        }

        override fun getCount(): Int {
            return 2
        }
    }

    companion object {
        const val TAB_INPUT = 0
        const val TAB_OUTPUT = 1

        /**
         * The keyword is saved under the same key that initTab reads back.
         */
        fun newInstance(keyword: String): PackageSearchFragment {
            val fragment = PackageSearchFragment()
            val bundle = Bundle()
            bundle.putString("keyword", keyword)
            fragment.arguments = bundle
            return fragment
        }
    }

}
