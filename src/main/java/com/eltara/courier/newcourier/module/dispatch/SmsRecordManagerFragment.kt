/*
 * Shows a four-tab pager of SMS send records for one record type. The type arrives in the
 * arguments bundle under "extra_type", is read in onCreate and passed to PageAdapter once the view
 * exists. The adapter builds one SmsRecordFragment per STATUS string, in the same order as the
 * TAB_ index constants. Tab labels are added by hand after the pager is linked, so the labels, the
 * TAB_ constants and STATUS must stay in the same order.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.eltara.courier.databinding.FragmentSmsRecordManagerBinding

/**
 * <pre>
 *     desc  : 发送记录管理
 * </pre>
 */
class SmsRecordManagerFragment : Fragment() {

    /**
     * Each tab index must equal the position of its STATUS entry; for example, TAB_SENDING = 1
     * pairs with "POSTED".
     */
    companion object {
        private const val TAB_SEND_FAILED = 0
        private const val TAB_SENDING = 1
        private const val TAB_SEND_SUCCESS = 2
        private const val TAB_ALL = 3
        fun newInstance(recordType: String = "COURIERSEND"): SmsRecordManagerFragment {
            return SmsRecordManagerFragment().also {
                it.arguments = Bundle().apply {
                    // This key must match the one read in onCreate, or the fragment falls back to
                    // "COURIERSEND".
                    putString(
                        "extra_type",
                        recordType
                    )
                }
            }
        }
    }
    private lateinit var viewBind: FragmentSmsRecordManagerBinding
    private var recordType: String = "COURIERSEND"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments or no such key, the default type is kept.
        arguments?.getString("extra_type")?.apply {
            recordType = this
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBind = FragmentSmsRecordManagerBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun initView() {
        viewBind.viewPager.adapter = PageAdapter(childFragmentManager, recordType)
        // Linking creates one untitled tab per adapter page, because PageAdapter supplies no page
        // titles; those tabs are cleared and re-added below with labels at the same indices.
        viewBind.tabLayout.setupWithViewPager(viewBind.viewPager)
        viewBind.tabLayout.removeAllTabs()
        viewBind.tabLayout.addTab(viewBind.tabLayout.newTab().setText("发送失败"), TAB_SEND_FAILED)
        viewBind.tabLayout.addTab(viewBind.tabLayout.newTab().setText("发送中"), TAB_SENDING)
        viewBind.tabLayout.addTab(viewBind.tabLayout.newTab().setText("发送成功"), TAB_SEND_SUCCESS)
        viewBind.tabLayout.addTab(viewBind.tabLayout.newTab().setText("全部"), TAB_ALL)
        viewBind.tabLayout.getTabAt(0)?.select()

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    private class PageAdapter(fm: FragmentManager, val recordType: String) :
        FragmentPagerAdapter(fm) {
        companion object {
            val STATUS = arrayOf("FAIL", "POSTED", "SUCCESS", "ALL")
        }

        override fun getItem(position: Int): Fragment {
            // Positions 0 (failed) and 2 (success) pass true as the second argument; positions 1
            // and 3 pass false.
            return SmsRecordFragment.newInstance(
                STATUS[position],
                position == 0 || position == 2,//发送失败、发送成功的 tab
                recordType
            )
        }

        override fun getCount(): Int {
            return STATUS.size
        }

    }
}
