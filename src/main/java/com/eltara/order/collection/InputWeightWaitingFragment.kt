/*
 * Shows the orders still waiting for a weight entry and forwards the courier's edits to an
 * InputWeightCollectionViewModel scoped to the host activity. initView must assign the view model
 * before wiring the adapter and observers, because both refer to it. Each adapter edit (weight,
 * other fee, freight, confirm) reaches the view model along with the row position. The view model
 * sends back a page status and the list itself, and these two together decide whether the status
 * view shows loading, error, empty or content.
 */
package com.eltara.order.collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.eltara.courier.R
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ui.EasyVBFragment
import com.eltara.courier.databinding.FragmentInputWeightWaitingBinding
import com.eltara.order.collection.adapter.InputWeightWaitingAdapter
import com.eltara.order.collection.vm.InputWeightCollectionViewModel
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class InputWeightWaitingFragment : EasyVBFragment<FragmentInputWeightWaitingBinding>() {

    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: InputWeightCollectionViewModel
    /**
     * Built on first access in initRecycler and kept for the life of the fragment instance.
     */
    private val waitingAdapter by lazy { InputWeightWaitingAdapter() }

    companion object {
        fun newInstance(): InputWeightWaitingFragment {
            return InputWeightWaitingFragment()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentInputWeightWaitingBinding {
        return FragmentInputWeightWaitingBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Shared with the host activity so all collection tabs use the same data
        viewModel = ViewModelProvider(requireActivity()).get(
            InputWeightCollectionViewModel::class.java
        )
        initRecycler()
        initObserver()
    }

    private fun initRecycler() {
        myViewBinding.rvWaitingList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = waitingAdapter
        }
        waitingAdapter.apply {
            // Positions are indexes into the adapter's current data, which is the last list
            // received from waitingListLiveData.
            onConfirmClick = { position, weight, freight ->
                viewModel.onConfirmWaitingOrder(position, weight, freight)
            }
            onWeightChange = { position, weight ->
                viewModel.onWaitingWeightChanged(position, weight)
            }
            onOtherFeeChange = { position, otherFee ->
                viewModel.onWaitingOtherFeeChanged(position, otherFee)
            }
            onFreightChange = { position, freight ->
                viewModel.onWaitingFreightChanged(position, freight)
            }
        }

        // Retry is handed to the view model; any new status or list arrives through the observers
        // below.
        myViewBinding.waitingStatusView.setOnRetryClickListener {
            viewModel.retry()
        }
    }

    private fun initObserver() {
        viewModel.pageStatus.observe(viewLifecycleOwner, NoNullObserver {
            // Page status is only shown while the list has nothing to display
            if (waitingAdapter.data.isNotEmpty()) {
                return@NoNullObserver
            }
            // Other statuses leave the status view as it is; empty and content are chosen by the
            // list observer.
            when (it) {
                Status.RUNNING -> myViewBinding.waitingStatusView.showLoading()
                Status.FAILED -> myViewBinding.waitingStatusView.showError()
                else -> {}
            }
        })

        viewModel.waitingListLiveData.observe(viewLifecycleOwner, NoNullObserver {
            // Data is replaced before the empty check, so the pageStatus guard above sees the
            // current list.
            waitingAdapter.replaceData(it)
            if (it.isEmpty()) {
                myViewBinding.waitingStatusView.showEmpty()
                // The empty view may be null or lack the button, in which case no listener is set;
                // otherwise it is set again on every empty emission.
                myViewBinding.waitingStatusView.emptyView?.findViewById<QMUIRoundButton>(R.id.btn_view_enter_result)
                    ?.setOnClickListener {
                        viewModel.switchToEnteredTab()
                    }
            } else {
                myViewBinding.waitingStatusView.showContent()
            }
        })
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
}
