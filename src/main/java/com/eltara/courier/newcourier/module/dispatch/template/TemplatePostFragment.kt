/*
 * Shows template lists in a two-page tabbed pager: page 0 lists template type 4 and page 1 lists
 * type 2, and both pages get the same action and action data. newInstance stores the arguments,
 * and initView reads them back to build the adapter and choose the starting page. toggleDrag
 * forwards to the child fragment in childFragmentManager that matches the visible page.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.eltara.courier.base.ui.EasyVBFragment
import com.eltara.courier.databinding.FragmentTemplatePostBinding

class TemplatePostFragment : EasyVBFragment<FragmentTemplatePostBinding>(), Draggable {
    companion object {
        /**
         * The keys written here are the ones initView reads back, and actionData may be null.
         */
        fun newInstance(selectType: Int, action: Int = 0, actionData: Bundle? = null) =
            TemplatePostFragment().apply {
                arguments = Bundle().apply {
                    putInt("extra_type", selectType)
                    putInt("extra_action", action)
                    putBundle("extra_data", actionData)
                }
            }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTemplatePostBinding {
        return FragmentTemplatePostBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // getInt returns 0 for a missing key, so the elvis default is used only when arguments
        // itself is null.
        val action = arguments?.getInt("extra_action") ?: 0
        val actionData = arguments?.getBundle("extra_data")
        myViewBinding.viewPager.adapter =
            PostPageAdapter(childFragmentManager, action, actionData)
        myViewBinding.tabLayout.setupWithViewPager(myViewBinding.viewPager)
        // The fallback 2 applies only when there are no arguments at all; a stored type other than
        // 2 or 4 matches neither branch, so the pager stays on page 0.
        val type = arguments?.getInt("extra_type") ?: 2
        // Tab 0 holds template type 4, tab 1 holds template type 2
        when (type) {
            2 -> myViewBinding.viewPager.currentItem = 1
            4 -> myViewBinding.viewPager.currentItem = 0
        }
    }

    private class PostPageAdapter(
        fm: FragmentManager,
        private val action: Int,
        private val actionData: Bundle?
    ) :
        FragmentPagerAdapter(fm) {
        companion object {
            private val TITLES = arrayOf("官方模板", "自建模板")
        }

        override fun getPageTitle(position: Int): CharSequence? = TITLES[position]

        /**
         * Each call builds a new list fragment, and getCount returns 2, so the pager only asks for
         * positions 0 and 1.
         */
        override fun getItem(position: Int): Fragment = when (position) {
            0 -> TemplateListFragment.newInstance(4, action, actionData)
            1 -> TemplateListFragment.newInstance(2, action, actionData)
            else -> throw IllegalStateException()
        }

        override fun getCount(): Int = TITLES.size
    }

    /**
     * Only the child whose tab type matches the visible page is toggled; if that page has not been
     * created yet, or that child is not Draggable, nothing happens.
     */
    override fun toggleDrag() {
        if (myViewBinding.viewPager.currentItem == 0) {
            childFragmentManager.fragments.find { it is TemplateTab && it.getTemplateTab() == 4 }
                ?.let { (it as? Draggable)?.toggleDrag() }
        }
        if (myViewBinding.viewPager.currentItem == 1) {
            childFragmentManager.fragments.find { it is TemplateTab && it.getTemplateTab() == 2 }
                ?.let { (it as? Draggable)?.toggleDrag() }
        }
    }

    override fun isEnableCacheView(): Boolean {
        return true
    }
}
