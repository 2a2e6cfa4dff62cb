/*
 * Shows a list of voucher usage details loaded through CloudPrinterVM, with a status view that
 * switches between loading, error, empty and content. The view model is obtained in onCreate;
 * initView then sets up the list, subscribes to load status and list data, and starts a fetch, and
 * the retry button repeats that same fetch. Status events drive the status view, while each list
 * update replaces the adapter's rows.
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
import com.eltara.courier.databinding.FragmentVoucherUsageDetailBinding
import com.eltara.courier.print.viewmodel.CloudPrinterVM

/**
 * @Description 凭证使用详情
 */
class VoucherUsageDetailFragment : EasyVBFragment<FragmentVoucherUsageDetailBinding>() {

    private lateinit var viewModel: CloudPrinterVM

    /**
     * Created on first use and kept for the fragment's lifetime, so its data is what the
     * empty-or-content check reads.
     */
    private val adapter: VoucherUsageDetailAdapter by lazy { VoucherUsageDetailAdapter() }

    companion object {

        fun newInstance(): VoucherUsageDetailFragment {
            return VoucherUsageDetailFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Obtained before initView runs, since initView and the observers use it.
        viewModel = getViewModel(CloudPrinterVM::class.java)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentVoucherUsageDetailBinding {
        return FragmentVoucherUsageDetailBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        myViewBinding.rvVoucherUsageDetail.layoutManager = LinearLayoutManager(requireContext())
        myViewBinding.rvVoucherUsageDetail.adapter = adapter

        myViewBinding.voucherUsageStatusView.setOnRetryClickListener {
            viewModel.fetchVoucherUsageDetails()
        }

        registerObservers()

        viewModel.fetchVoucherUsageDetails()
    }

    private fun registerObservers() {
        // Wrapped in EventObserver, so the status view reacts to load status as events rather than
        // as plain values.
        viewModel.eventLoadStatus.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                Status.RUNNING -> myViewBinding.voucherUsageStatusView.showLoading()
                Status.FAILED -> myViewBinding.voucherUsageStatusView.showError()
                else -> {
                    // Any status other than RUNNING or FAILED picks a view by the rows already
                    // held: zero rows shows the empty view, three rows shows the content.
                    if (adapter.data.isEmpty()) {
                        myViewBinding.voucherUsageStatusView.showEmpty()
                    } else {
                        myViewBinding.voucherUsageStatusView.showContent()
                    }
                }
            }
        })

        // NoNullObserver means null list values never reach the adapter.
        viewModel.detailList.observe(viewLifecycleOwner, NoNullObserver {
            adapter.replaceData(it)
        })
    }
}
