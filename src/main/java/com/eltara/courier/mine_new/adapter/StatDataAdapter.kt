/*
 * Supplies a ViewPager2 with exactly two fragment pages, each built new whenever the pager asks
 * for it.
 */
package com.eltara.courier.mine_new.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.eltara.courier.mine_new.fragment.StatDataFragment
import com.eltara.courier.mine_new.fragment.StatDataFragment2

/**
 * The two pages of statistics on the Mine tab. Both pages are children of the Mine fragment and
 * read its MineViewModel.
 */
class StatDataAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    /**
     * Every position other than 0 yields StatDataFragment2, so raising getItemCount would repeat
     * that page.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) StatDataFragment() else StatDataFragment2()
}
