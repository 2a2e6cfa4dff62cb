/*
 * Feeds a two-page pager: position 0 holds the waiting fragment and position 1 the entered
 * fragment. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed, while
 * the off-screen page stays at most started.
 */
package com.eltara.order.collection.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewbinding.ViewBinding
import com.eltara.courier.base.ui.EasyVBFragment
import com.eltara.order.collection.InputWeightEnteredFragment
import com.eltara.order.collection.InputWeightWaitingFragment

class InputWeightCollectionPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Both fragments are built once, when the adapter is created, so getItem hands back the same
     * instances on every call instead of making new ones.
     */
    private val fragments: List<EasyVBFragment<out ViewBinding>> = listOf(
        InputWeightWaitingFragment.newInstance(),
        InputWeightEnteredFragment.newInstance()
    )

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount() = fragments.size

    /**
     * Every position other than 0 gets the second title, and both titles carry a fixed count of 0.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return if (position == 0) "待录入 (0)" else "已录入 (0)"
    }
}
