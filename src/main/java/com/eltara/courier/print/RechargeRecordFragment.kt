/*
 * Displays the recharge record list in a RecyclerView, with a status view switching between
 * loading, error, empty and content states. The fragment obtains CloudPrinterVM in onCreate, then
 * initView wires the list and retry action, attaches observers and starts the first fetch.
 * Load-status events drive the status view, while the record list LiveData feeds the adapter.
 */
package com.eltara.courier.print

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ui.EasyVBFragment
import com.eltara.courier.databinding.FragmentRechargeRecordBinding
import com.eltara.courier.print.viewmodel.CloudPrinterVM

class RechargeRecordFragment :
    EasyVBFragment<FragmentRechargeRecordBinding>() {
    companion object {
        fun newInstance(): RechargeRecordFragment {
            return RechargeRecordFragment()
        }
    }

    /**
     * Created lazily on first access and kept for the fragment's lifetime, so the same adapter is
     * reattached if the view is rebuilt.
     */
    private val adapter: RechargeRecordAdapter by lazy {
        RechargeRecordAdapter()
    }
    /**
     * Assigned in onCreate, which runs before initView and the observers that read it.
     */
    private lateinit var viewModel: CloudPrinterVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(CloudPrinterVM::class.java)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRechargeRecordBinding {
        return FragmentRechargeRecordBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        myViewBinding.rvRechargeRecord.layoutManager = LinearLayoutManager(requireContext())
        myViewBinding.rvRechargeRecord.adapter = adapter
        // Retry repeats the same fetch as the initial load, so its progress and result flow
        // through the same observers.
        myViewBinding.rechargeRecordStatusView.setOnRetryClickListener {
            viewModel.fetchRechargeRecords()
        }
        // Observers are attached before the first fetch is issued.
        registerObservers()
        viewModel.fetchRechargeRecords()
    }

    private fun registerObservers() {
        viewModel.eventLoadStatus.observe(
            viewLifecycleOwner,
            EventObserver { status ->
                when (status) {
                    Status.RUNNING -> {
                        myViewBinding.rechargeRecordStatusView.showLoading()
                    }
                    Status.FAILED -> {
                        myViewBinding.rechargeRecordStatusView.showError()
                    }
                    else -> {
                        // Any non-running, non-failed status chooses empty or content from
                        // whatever the adapter holds at that moment.
                        if (adapter.data.isEmpty()) {
                            myViewBinding.rechargeRecordStatusView.showEmpty()
                        } else {
                            myViewBinding.rechargeRecordStatusView.showContent()
                        }
                    }
                }
            }
        )
        viewModel.recordList.observe(
            viewLifecycleOwner,
            NoNullObserver { list ->
                adapter.replaceData(list)
            }
        )
    }

}
