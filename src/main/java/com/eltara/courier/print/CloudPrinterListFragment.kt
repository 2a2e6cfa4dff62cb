/*
 * Shows the user's cloud printers in a list and sends taps and the add button to other screens. In
 * onCreate the fragment gets two view models. CloudPrinterVM supplies the printer list and a load
 * status. CreateCPrinterViewModel emits the add-printer navigation event and a global loading
 * state, which is shown through ProgressHelper. Views are wired in initView, and each onResume
 * asks CloudPrinterVM to fetch again. The list observer then replaces the adapter data, and the
 * status observer switches the status view between loading, error, empty and content.
 */
package com.eltara.courier.print

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ui.EasyVBFragment
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.FragmentCloudPrinterListBinding
import com.eltara.courier.mine.view.printer.CloudPrinterTypeActivity
import com.eltara.courier.mine.view.printer.CreateCPrinterViewModel
import com.eltara.courier.print.viewmodel.CloudPrinterVM

class CloudPrinterListFragment : EasyVBFragment<FragmentCloudPrinterListBinding>() {

    /**
     * Assigned in onCreate, so touching it earlier throws an uninitialized-property exception.
     */
    private lateinit var viewModel: CloudPrinterVM
    private lateinit var createViewModel: CreateCPrinterViewModel
    private lateinit var progressHelper: ProgressHelper

    private val adapter: CloudPrinterListAdapter by lazy {
        CloudPrinterListAdapter()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCloudPrinterListBinding {
        return FragmentCloudPrinterListBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(CloudPrinterVM::class.java)
        createViewModel = getViewModel(CreateCPrinterViewModel::class.java)
        progressHelper = ProgressHelper(this)

        // These two observers use the fragment as lifecycle owner because they are registered in
        // onCreate, before any view exists, and they never touch the binding.
        createViewModel.eventSkipToAdd.observe(this, EventObserver {
            navToAddPrinter()
        })
        createViewModel.globalLoading.observe(this, EventObserver { state ->
            when (state.status) {
                // A null message becomes an empty string, and every status other than RUNNING
                // hides the progress dialog.
                Status.RUNNING -> progressHelper.show(state.msg ?: "")
                else -> progressHelper.hide()
            }
        })
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initList()
        initListener()
        registerObservers()
    }

    override fun onResume() {
        super.onResume()
        // Skips the fetch when there is no view, since the observers that consume the result are
        // bound to viewLifecycleOwner.
        if (view != null) {
            // Show the loading state only while nothing has been loaded yet
            viewModel.fetchPrinterList(viewModel.getPrinterListValue().isNullOrEmpty())
        }
    }

    private fun initList() {
        myViewBinding.rvCloudPrinterList.layoutManager = LinearLayoutManager(requireContext())
        myViewBinding.rvCloudPrinterList.adapter = adapter
    }

    private fun initListener() {
        myViewBinding.cloudPrinterStatusView.setOnRetryClickListener {
            viewModel.fetchPrinterList()
        }
        myViewBinding.btPrinterAdd.setOnClickListener {
            navToAddPrinter()
        }
        adapter.setOnItemClickListener { _, _, position ->
            val printerItem = adapter.getItem(position)
            // A null item for the tapped position is ignored.
            if (printerItem == null) return@setOnItemClickListener

            // Only print boxes open a detail screen, keyed by siid and devType, while any other
            // printer only shows a toast.
            if (printerItem.isPrintBox()) {
                PrintRouter.navToPrintBoxDetail(requireContext(), printerItem.siid, printerItem.devType)
            } else {
                // 打印机点击事件
                Toast.makeText(requireContext(), "桌面云打印机请登录电脑网页端管理", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun registerObservers() {
        // Bound to viewLifecycleOwner, so these observers go away with the view and are registered
        // again on the next initView without duplicates.
        viewModel.eventLoadStatus.observe(viewLifecycleOwner, EventObserver { status ->
            when (status) {
                Status.RUNNING -> {
                    myViewBinding.cloudPrinterStatusView.showLoading()
                }
                Status.FAILED -> {
                    myViewBinding.cloudPrinterStatusView.showError()
                }
                else -> {
                    // Empty versus content is decided from whatever the adapter holds when this
                    // status arrives. If the status comes before the printerList update, the
                    // earlier list decides.
                    if (adapter.data.isEmpty()) {
                        myViewBinding.cloudPrinterStatusView.showEmpty()
                    } else {
                        myViewBinding.cloudPrinterStatusView.showContent()
                    }
                }
            }
        })

        // Each emitted list replaces the adapter contents wholesale rather than merging with them.
        viewModel.printerList.observe(viewLifecycleOwner, NoNullObserver {
            adapter.replaceData(it)
        })
    }

    private fun navToAddPrinter() {
        startActivity(CloudPrinterTypeActivity.newIntent(requireContext()))
    }

    companion object {
        fun newInstance(): CloudPrinterListFragment {
            return CloudPrinterListFragment()
        }
    }

}
