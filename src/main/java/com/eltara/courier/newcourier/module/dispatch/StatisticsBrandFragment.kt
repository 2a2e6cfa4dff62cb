/*
 * Shows a per-brand statistics list for the current filter, using a view model taken from the host
 * activity. Observers registered in onCreate drive the screen. Brand data fills the adapter and
 * the total, status events switch the status view, and filter changes rebuild the title and
 * reload. The view model must be assigned before the observers are attached. The first load starts
 * in onViewCreated, after the list and its adapter are set up.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.base.arch.ISupportLoading
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.parse
import com.eltara.courier.databinding.FragmentStatisticsUniversalBinding
import com.eltara.courier.newcourier.module.dispatch.adapter.StatisticsUniversalAdapter
import com.eltara.courier.newcourier.module.dispatch.viewmodel.StatisticsViewModel
import androidx.recyclerview.widget.DividerItemDecoration

class StatisticsBrandFragment : Fragment() {
    private lateinit var viewBind: FragmentStatisticsUniversalBinding
    protected lateinit var viewModel: StatisticsViewModel
    /**
     * Created on first access, so the observers and initView share one adapter instance.
     */
    private val mAdapter by lazy { StatisticsUniversalAdapter(true) }

    companion object {
        fun newInstance(): StatisticsBrandFragment {
            return StatisticsBrandFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taken from the activity, not this fragment, so filter state and loading are read from
        // the activity-level instance.
        viewModel = requireActivity().getViewModel(StatisticsViewModel::class.java)
        (activity as? ISupportLoading)?.attachLoading(viewModel.globalLoading)
        initObservers()
    }

    private fun initObservers() {
        // Each status is delivered through EventObserver, so the status view reacts once per
        // emission.
        viewModel.loadDataStatusEvent.observe(this, EventObserver {
            when (it) {
                Status.FAILED -> {
                    viewBind.statisticStatusView.showError()
                }
                Status.SUCCESS -> {
                    // The choice rests on what the adapter holds when SUCCESS arrives, so it
                    // depends on statisticsBrand having already replaced the data.
                    if (mAdapter.data.isEmpty()) {
                        viewBind.statisticStatusView.showEmpty()
                    } else {
                        viewBind.statisticStatusView.showContent()
                    }
                }
                Status.RUNNING -> viewBind.statisticStatusView.showLoading()
                else -> {}
            }
        })
        viewModel.statisticsBrand.observe(this, NoNullObserver {
            // A null total is shown as 0, and the second argument is always passed as 0 here.
            viewModel.showTotalText(it.total ?: 0, 0)
            // A null brand list becomes empty, which leads the next SUCCESS to show the empty
            // state.
            mAdapter.replaceData(it.kuaidiComs ?: emptyList())
        })
        // On a filter change the title is rebuilt before reloading, so the heading matches the new
        // filter.
        viewModel.filterRefreshEvent.observe(this, EventObserver {
            updateTitle()
            viewModel.getStatisticsBrandList()
        })
    }

    private fun updateTitle() {
        // A specific day gives a month-and-day label, and otherwise only the month is shown. A
        // null start date or an unparsable one leaves the prefix empty.
        val time: String = if (viewModel.checkIsSpecificDate(false)) { //按天
            viewModel.getFilterStartDate()?.let {
                val date = it.parse("yyyy-MM-dd")
                date?.run { format("M月d日") }
            } ?: ""
        } else {
            viewModel.getFilterStartDate()?.let {
                val date = it.parse("yyyy-MM-dd")
                date?.run { format("M月") }
            } ?: ""
        }
        val isInput = viewModel.checkIsInputType()
        (time + (if (isInput) "入库统计" else "出库统计")).also {
            viewModel.dealTitleView(it, true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The third argument is false because the fragment system attaches the root view itself.
        viewBind = FragmentStatisticsUniversalBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // The title and the first load come after initView, so results land in an adapter already
        // bound to the list.
        updateTitle()
        viewModel.getStatisticsBrandList()
    }

    private fun initView() {
        viewBind.statisticList.layoutManager = LinearLayoutManager(context)
        viewBind.statisticList.addItemDecoration(DividerItemDecoration(activity, RecyclerView.VERTICAL))
        viewBind.statisticList.adapter = mAdapter
        mAdapter.setOnItemClickedListener { data, _ ->
            if (viewModel.checkIsSpecificDate(false)) {
                startActivity(
                    DispatchStatisticsActivity.newIntent(
                        context,
                        "DETAIL",
                        viewModel.getDispatchType(),
                        viewModel.getDateType(),
                        viewModel.getFilterStartDate(),
                        viewModel.getFilterStartDate(),
                        data.code
                    )
                )
            } else {
                startActivity(
                    DispatchStatisticsActivity.newIntent(
                        context,
                        "DATE",
                        viewModel.getDispatchType(),
                        viewModel.getDateType(),
                        viewModel.getFilterStartDate(),
                        viewModel.getFilterEndDate(),
                        data.code
                    )
                )
            }
        }
        // Retry repeats the same brand request with the current filter.
        viewBind.statisticStatusView.setOnRetryClickListener {
            viewModel.getStatisticsBrandList()
        }
    }

    /**
     * These overrides only call super and add no behaviour.
     */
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
