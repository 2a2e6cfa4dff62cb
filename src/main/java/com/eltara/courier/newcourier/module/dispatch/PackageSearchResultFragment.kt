/*
 * Shows two tabbed pages of search results for one keyword. newInstance stores the keyword in the
 * arguments under "extra_data", and initTab reads it back once the view exists and passes it to a
 * PageAdapter that builds one list fragment per tab. Each page fragment reports a total count
 * through a listener, and the adapter uses it to rewrite the matching tab's title with that count
 * appended.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.eltara.courier.R

class PackageSearchResultFragment : Fragment() {

    companion object {
        /**
         * Page and tab indexes; getItem and the count listener both use them to pick the page type
         * and the tab to relabel.
         */
        const val TAB_INPUT = 0
        const val TAB_OUTPUT = 1

        fun newInstance(keyword: String): PackageSearchResultFragment {
            val fragment = PackageSearchResultFragment()
            Bundle().apply {
                putString("extra_data", keyword)
                fragment.arguments = this
            }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_multi_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTab(view)
    }

    private fun initTab(view: View) {
        // A missing argument falls back to an empty keyword, so both pages are still created.
        val keyword = arguments?.getString("extra_data") ?: ""
        view.findViewById<ViewPager>(R.id.viewPager).apply {
            adapter = PageAdapter(childFragmentManager, keyword)
        }.also { viewPager ->
            view.findViewById<TabLayout>(R.id.tabLayout).apply {
                setupWithViewPager(viewPager)
                // PageAdapter supplies no page titles, so the tabs made by setupWithViewPager are
                // replaced with fixed titles at indexes 0 and 1, matching TAB_INPUT and
                // TAB_OUTPUT.
                removeAllTabs()
                addTab(newTab().setText("未出库"), 0)
                addTab(newTab().setText("已出库"), 1)
                getTabAt(0)?.select()
            }
        }
    }

    inner class PageAdapter(fm: FragmentManager, val keyword: String) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            // The page count is fixed at two, so any position other than TAB_INPUT gets the output
            // fragment.
            return 2
        }

        override fun getItem(position: Int): Fragment {
            return if (position == TAB_INPUT) {
                PackageSearchInputFragment.newInstance(keyword)
            } else {
                PackageSearchOutputFragment.newInstance(keyword)
            }.apply {
                // The count is written into the tab for this page's position; for example, a count
                // of 5 on page 0 turns the first tab's title into its base text followed by "( 5
                // )".
                setTotalCountChangeListener {
                    if (position == TAB_INPUT) {
                        requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(TAB_INPUT)?.text = "未出库 ( $it )"
                    } else {
                        requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(TAB_OUTPUT)?.text = "已出库 ( $it )"
                    }
                }
            }
        }
    }
}
