/*
 * Feeds a fixed, prebuilt list of fragments to ViewPager2, with one page per fragment in list
 * order.
 */
package com.eltara.courier.print.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class PrintTaskStatusAdapter(
    val fragmentActivity: FragmentActivity,
    private val fragmentList: List<Fragment>
) :
    FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the held instance at that position instead of creating a new one.
        return fragmentList[position]
    }

}
