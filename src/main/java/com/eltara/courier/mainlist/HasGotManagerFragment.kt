/*
 * Shows a secondary tab bar over a four-page ViewPager2, where each page is a HasGotOrderFragment
 * built for one status string. A tab change moves the pager without animation and reports the
 * matching secondary tab to a ReceiveManagerViewModel fetched through the activity. initView
 * reports page 0 the same way, so the view model starts in step with the pager. Swiping is turned
 * off, so pages change through the tab listener.
 */
package com.eltara.courier.mainlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.ui.EasyVBFragment
import com.eltara.courier.databinding.FragmentAlreadyGotBinding

/**
 *  Description 订单管理已揽收Fragment
 */
class HasGotManagerFragment : EasyVBFragment<FragmentAlreadyGotBinding>() {

    companion object {
        fun newInstance(): HasGotManagerFragment {
            val args = Bundle()
            val fragment = HasGotManagerFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Because it uses requireActivity(), it must first be read while the fragment is attached,
     * which initView does.
     */
    private val viewModel: ReceiveManagerViewModel by lazy {
        requireActivity().getViewModel(ReceiveManagerViewModel::class.java)
    }

    /**
     * Built on this fragment, so the pages live in its child fragment manager and lifecycle.
     */
    private val vpAdapter by lazy {
        ReceiveOrderListTabAdapter(
            this
        )
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAlreadyGotBinding {
        return FragmentAlreadyGotBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        myViewBinding.fragmentSecondaryTab.setTabChangedListener {
            myViewBinding.fragmentVpOrderList.setCurrentItem(it, false)
            viewModel.changeEventSecondaryTab(viewModel.getSecondaryTab(it), true)
        }
        // With four pages, this keeps up to two neighbours on each side alive; from page 0 it
        // builds pages 0 to 2.
        myViewBinding.fragmentVpOrderList.offscreenPageLimit = 2
        myViewBinding.fragmentVpOrderList.isUserInputEnabled = false
        // The pager does not save or restore its own position, so setCurrentItem(0) below decides
        // the starting page.
        myViewBinding.fragmentVpOrderList.isSaveEnabled = false
        myViewBinding.fragmentVpOrderList.adapter = vpAdapter
        myViewBinding.fragmentVpOrderList.setCurrentItem(0, false)
        // setCurrentItem here does not pass through the tab listener, so page 0 is reported to the
        // view model directly.
        viewModel.changeEventSecondaryTab(viewModel.getSecondaryTab(0), true)
    }

    override fun isEnableCacheView(): Boolean {
        return true
    }

    private inner class ReceiveOrderListTabAdapter(fragment: Fragment) :
        FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> HasGotOrderFragment.newInstance("PAYBUILDWAIT")
                1 -> HasGotOrderFragment.newInstance("WAITUSERPAY")
                2 -> HasGotOrderFragment.newInstance("PAYED")
                else -> HasGotOrderFragment.newInstance("SENTFINISH")
            }
        }

        override fun getItemCount(): Int {
            // This must match the branches in createFragment.
            return 4
        }
    }
}
