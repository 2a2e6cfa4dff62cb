/*
 * Shows a paged list of DeliveryOrder records for either the inbound or outbound detail view,
 * using a StatisticsViewModel scoped to the host activity. The paging base class reports the list
 * total, which goes into the view model, and observers recombine it with the rejected count
 * whenever either changes. Filter refresh events reload the list.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.os.Bundle
import android.view.View
import com.eltara.courier.base.arch.ISupportLoading
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.parse
import com.eltara.courier.base.ui.PagingFragment
import com.eltara.courier.newcourier.module.coupon.entity.DeliveryOrder
import com.eltara.courier.newcourier.module.dispatch.adapter.StatisticsDetailAdapter
import com.eltara.courier.newcourier.module.dispatch.viewmodel.StatisticsViewModel

/**
 * 入库明细 Fragment
 */
class StatisticsDetailFragment : PagingFragment<DeliveryOrder>() {

    // 入库明细列表适配器
    private val inputAdapter: StatisticsDetailAdapter by lazy {
        // Lazy because viewModel is lateinit and only set in onCreate, so the first access must
        // come after that.
        StatisticsDetailAdapter(viewModel.checkIsInputType())
    }

    protected lateinit var viewModel: StatisticsViewModel

    override fun getListing(): Listing<DeliveryOrder> = viewModel.listing

    override fun startLoad() {
        super.startLoad()
        refreshSilently()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetched from the activity, so this fragment shares one view model instance with the
        // activity's other screens.
        viewModel = requireActivity().getViewModel(StatisticsViewModel::class.java)
        val ac = activity
        if (ac is ISupportLoading) {
            ac.attachLoading(viewModel.globalLoading)
        }
        initObservers()
    }

    private fun initObservers() {
        //入库单总量
        viewModel.totalOrderNum.observe(this, NoNullObserver {
            // Each observer pairs its new value with the other count's current value, so the
            // summary text always uses the latest of both.
            viewModel.showTotalText(it, viewModel.rejectedOrderNumValue())
        })

        //拒处量
        viewModel.rejectedOrderNum.observe(this, NoNullObserver {
            viewModel.showTotalText(viewModel.totalOrderNumValue(), it)
        })

        //刷新事件
        viewModel.filterRefreshEvent.observe(this, EventObserver<Unit> {
            refreshManually()
        })
    }

    override fun createAdapter() = inputAdapter

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        setTotalChangedListener {
            viewModel.setTotalOrderNum(it)
        }

        if (!viewModel.checkIsInputType()) {
            // The rejected count is only requested for the outbound type.
            viewModel.requestRejectedOrderNum()
        }
        updateTitle()
    }

    private fun updateTitle() {
        // A yyyy-MM-dd start date is reformatted as M月d日; a null or unparseable date leaves only
        // the label.
        val title =
            StringBuilder(viewModel.getFilterStartDate()?.let { it.parse("yyyy-MM-dd")?.format("M月d日") }
                ?: "").append(
                if (viewModel.checkIsInputType()) "入库明细" else "出库明细"
            ).toString()
        viewModel.dealTitleView(title, false)
    }

    override fun onDataChanged(data: List<DeliveryOrder>) {
        super.onDataChanged(data)
        // The filter is only made visible once list data has arrived.
        viewModel.dealFilterVisibility(true)
    }

    companion object {
        fun newInstance(): StatisticsDetailFragment {
            val args = Bundle()
            val fragment = StatisticsDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
