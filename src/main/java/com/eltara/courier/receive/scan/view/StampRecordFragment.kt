/*
 * Lists stamp records from the view model's listing and lets the user confirm each record's weight
 * and freight. The view model is obtained with the activity as owner, so its events and saves go
 * through the activity-level model rather than one owned by this fragment. A row tap and an
 * eventInfoConfirm event open the same confirm dialog. Saving there goes back to the view model,
 * with or without printing, and closing the dialog restarts scanning. Pull-to-refresh and
 * load-more are turned off.
 */
package com.eltara.courier.receive.scan.view

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.base.ui.PagingFragment
import com.eltara.courier.db.room.entity.StampRecord
import com.eltara.courier.receive.scan.viewmodel.ScanStampViewModel
import com.eltara.util.TransparentDividerDecoration

class StampRecordFragment : PagingFragment<StampRecord>() {

    /**
     * viewModel is only assigned in onCreate, so this must not be read before that runs.
     */
    override fun getListing(): Listing<StampRecord> {
        return viewModel.listing
    }

    /**
     * Assigned in onCreate from the hosting activity; reading it earlier throws.
     */
    private lateinit var viewModel: ScanStampViewModel

    override fun createAdapter(): DiffAdapter<StampRecord> {
        return StampRecordAdapter()
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return TransparentDividerDecoration(1f)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // While the list is empty, keep parents from intercepting the touch
                rv.requestDisallowInterceptTouchEvent(isEmpty())
                // Returning false leaves every gesture to the list's normal handling; the listener
                // only exists for the side effect above.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

        })

        (adapter as StampRecordAdapter).let {
            adapter.setOnItemClickListener { _, _, position ->
                val record = it.getItem(position) ?: return@setOnItemClickListener
                showStampInfoConfirmDialog(record)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getViewModel(requireActivity(), ScanStampViewModel::class.java)
        // Observed with this fragment as lifecycle owner; each event opens the same dialog as a
        // row tap.
        viewModel.eventInfoConfirm.observe(
            this,
            EventObserver {
                showStampInfoConfirmDialog(it)
            }
        )
    }

    /**
     * Both save paths pass the record being shown plus the entered values, and the last argument
     * picks printing. Scanning restarts on any dismissal, saved or cancelled.
     */
    private fun showStampInfoConfirmDialog(stampRecord: StampRecord) {
        StampInfoConfirmDialog().record(stampRecord)
            .saveClicked { weight, freight ->
                viewModel.saveWeightAndFreight(stampRecord, weight, freight, false)
            }
            .saveAndPrintClicked { weight, freight ->
                viewModel.saveWeightAndFreight(stampRecord, weight, freight, true)
            }
            .onDismissListener {
                viewModel.startScan()
            }
            .show(childFragmentManager, null)
    }

    override fun createStatusView(context: Context): AbsStatusView {
        return StampEmptyView(context)
    }

    override fun useRefresh() = false

    override fun useLoadMore() = false

    /**
     * These three overrides only delegate to super, kept in place under the AopKeep annotation.
     */
    @AopKeep
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    @AopKeep
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    @AopKeep
    override fun onResume() {
        super.onResume()
    }

    companion object {
        fun newInstance(): StampRecordFragment {
            return StampRecordFragment()
        }
    }
}
