/*
 * Shows a fixed list of fragments as pager pages, taking the page count and titles from titleList
 * and the page content from fragments. Each position below the title count must also exist in
 * fragments, because getItem indexes it directly.
 */
package com.eltara.courier.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class SimpleFragmentPagerAdapter(fm: FragmentManager,
                                 private val titleList: List<String>?,
                                 private val fragments: List<Fragment>,
                                 behavior: Int = BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) : FragmentPagerAdapter(fm, behavior) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        // The count follows titleList, not fragments. A null titleList gives zero pages, so the
        // pager never asks for an item or title.
        return titleList?.size ?: 0
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titleList?.get(position)
    }
}
