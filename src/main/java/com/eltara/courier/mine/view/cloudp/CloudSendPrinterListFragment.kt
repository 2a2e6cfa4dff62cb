/*
 * Shows a paged list of cloud printers whose data lives in a view model shared with the host
 * activity. onCreate reads the arguments, gets that view model and watches the list total. Each
 * onResume triggers a refresh. Loading and error states go to an EmptyView, while an empty result
 * shows a guide layout whose button opens the add-printer screen.
 */
package com.eltara.courier.mine.view.cloudp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.error.ErrorUtil
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.IListAdapter
import com.eltara.courier.base.ui.PagingFragment
import com.eltara.courier.base.widget.EmptyView
import com.eltara.courier.mine.view.cloudp.model.CloudPrinterBean
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class CloudSendPrinterListFragment : PagingFragment<CloudPrinterBean>() {

    private var param1: String? = null
    private var param2: String? = null

    private lateinit var viewModel: CloudSendPrinterListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("extra_data")
            param2 = it.getString("extra_data2")
        }
        // Scoped to the activity, so other fragments of that activity using this view model share
        // the same listing.
        viewModel = requireActivity().getViewModel(CloudSendPrinterListViewModel::class.java)
        // Must come after the view model assignment, because the observer reads viewModel.listing
        // and the lateinit field would throw if unset.
        initObserver()
    }


    /**  注册观察者　*/
    private fun initObserver() {
        getListing().total.observe(
            this@CloudSendPrinterListFragment,
            Observer {
                // A total of 0 turns pull-to-refresh off, and any other count turns it back on.
                if (it == 0) setEnableRefresh(false) else setEnableRefresh(true)
            }
        )
    }


    override fun createAdapter(): IListAdapter<CloudPrinterBean> {
        return CloudSendPrinterListAdapter()
    }

    override fun getListing(): Listing<CloudPrinterBean> {
        // Each read goes through the view model getter, which also republishes the current total
        // into totalPrintNum.
        return viewModel.listing
    }

    // 数据由 onResume 中的 refresh 加载
    override fun startLoad() {
    }

    override fun onResume() {
        super.onResume()
        // This is the only place loading starts, since startLoad is empty. It runs on first
        // display and again on every resume, such as returning from the add-printer screen.
        viewModel.refresh()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun createStatusView(context: Context): AbsStatusView {
        val emptyView = LayoutInflater.from(context).inflate(
            R.layout.fragment_cloud_send_guide,
            recyclerView, false
        )
        emptyView.findViewById<QMUIRoundButton>(R.id.btn_add_printer)
            .setOnClickListener {
                //添加打印机
                val intent =
                    AddCloudPrinterActivity.newIntent(requireActivity())
                startActivity(intent)
            }
        return MyStatusView(emptyView)
    }


    private inner class MyStatusView(statusView: View) : AbsStatusView(statusView) {
        /**
         * The inflated layout holds both the EmptyView and the guide, and each state below shows
         * one and hides the other.
         */
        private val emptyView: EmptyView = view.findViewById(R.id.empty_view)
        private val guideView: View = view.findViewById(R.id.ll_guide_view)
        private val guideContainer: View = view.findViewById(R.id.guide_container)
        override fun showError(e: Throwable) {
            emptyView.visible()
            guideView.gone()
            val message = ErrorUtil.getMessage(e)
            // The retry action comes from the base status view.
            emptyView.show(errorIconResource, errorText, "原因:$message", errorRetryText, errorRetryListener)
        }

        override fun showLoading() {
            emptyView.visible()
            guideView.gone()
            emptyView.show(true, loadingText)
        }

        override fun showEmpty() {
            emptyView.gone()
            guideView.visible()
        }

        override fun showSuccess() {
            // A successful load shows the same guide layout as an empty result.
            showEmpty()
        }


    }


    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment CloudSendPrinterListFragment.
         */
        @JvmStatic
        fun newInstance(param1: String = "", param2: String = "") =
            CloudSendPrinterListFragment().apply {
                // These keys must match the ones read back in onCreate.
                arguments = Bundle().apply {
                    putString("extra_data", param1)
                    putString("extra_data2", param2)
                }
            }
    }

}
