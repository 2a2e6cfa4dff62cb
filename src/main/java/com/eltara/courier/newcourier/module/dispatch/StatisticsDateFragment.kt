/*
 * Shows dispatch statistics grouped by day as a list, with its data, loading state and filters
 * held in a StatisticsViewModel obtained through the host activity. onCreate sets up the view
 * model and observers, and onViewCreated binds the list, sets the title and starts the first load.
 * The load status event switches the status view between loading, empty, content and error. Each
 * new day list sets the summary totals and replaces the adapter data. Filter changes rebuild the
 * title and reload the list, and tapping a day opens its detail screen unless that day is too old.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.eltara.courier.base.arch.ISupportLoading
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.parse
import com.eltara.courier.base.ext.toast
import com.eltara.courier.databinding.FragmentStatisticsUniversalBinding
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.newcourier.module.dispatch.adapter.StatisticsUniversalAdapter
import com.eltara.courier.newcourier.module.dispatch.entity.DispatchStatisticsUniversal
import com.eltara.courier.newcourier.module.dispatch.viewmodel.StatisticsViewModel
import androidx.recyclerview.widget.DividerItemDecoration
import java.util.Date
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class StatisticsDateFragment : Fragment() {

    private lateinit var viewBind: FragmentStatisticsUniversalBinding

    protected lateinit var viewModel: StatisticsViewModel

    private val mAdapter: StatisticsUniversalAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        StatisticsUniversalAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing requireActivity() rather than this fragment lets the activity and sibling
        // screens share this filter and loading state.
        viewModel = getViewModel(requireActivity(), StatisticsViewModel::class.java)
        (activity as? ISupportLoading)?.attachLoading(viewModel.globalLoading)
        // Observers are registered in onCreate with the fragment as owner, but LiveData only
        // delivers once the fragment is started, which is after onCreateView has set viewBind.
        initObservers()
    }

    private fun initObservers() {
        viewModel.loadDataStatusEvent.observe(this, EventObserver {
            when (it) {
                Status.RUNNING -> {
                    viewBind.statisticStatusView.showLoading()
                }
                Status.SUCCESS -> {
                    viewModel.dealFilterVisibility(true)
                    // The empty-or-content choice reads the adapter, so it depends on
                    // statisticsDate having already replaced the data before the success event
                    // arrives.
                    if (mAdapter.data.isEmpty()) {
                        viewBind.statisticStatusView.showEmpty()
                    } else {
                        viewBind.statisticStatusView.showContent()
                    }
                }
                Status.FAILED -> {
                    viewBind.statisticStatusView.showError()
                }
                else -> {
                }
            }
        })
        viewModel.statisticsDate.observe(this, NoNullObserver {
            // Days with a missing list count as zero; for example, day counts 3 and 5 with total
            // 10 give the text "8 / 10 单".
            val totalDateCount = it.days?.sumBy { it.count } ?: 0
            val totalCount = it.total ?: 0
            viewModel.showTotalText(totalCount, 0, "$totalDateCount / ${it.total ?: 0} 单")
            mAdapter.replaceData(it.days ?: emptyList())
        })
        // The title is rebuilt before reloading because it depends on the new filter's start date
        // and company.
        viewModel.filterRefreshEvent.observe(this, EventObserver {
            updateTitle()
            viewModel.getStatisticsDateList()
        })
    }

    private fun updateTitle() {
        val flag = viewModel.getFilterStartDate()
        // Without a start date, or if it does not parse as yyyy-MM-dd, the month prefix is left
        // empty.
        val monthDate = if (flag != null) {
            flag.parse("yyyy-MM-dd")?.format("M月") ?: ""
        } else ""
        val title =
            "${monthDate}${DBHelper.getShortNameByComcode(context, viewModel.getFilterCompany())}${if (viewModel.checkIsInputType()) "入库" else "出库"}统计"
        viewModel.dealTitleView(title, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        viewBind = FragmentStatisticsUniversalBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        updateTitle()
        // The first load runs here rather than in onCreate, so the status view already exists when
        // the RUNNING status arrives.
        viewModel.getStatisticsDateList()
        viewModel.dealFilterVisibility(true)
    }

    private fun initView() {
        viewBind.statisticList.layoutManager = LinearLayoutManager(context)
        viewBind.statisticList.addItemDecoration(DividerItemDecoration(activity as Context, DividerItemDecoration.VERTICAL))
        viewBind.statisticList.adapter = mAdapter
        mAdapter.setOnItemClickedListener { data, _ ->
            dealSkipToDetail(data)
        }
        // Retry reloads with the current filters and does not rebuild the title.
        viewBind.statisticStatusView.setOnRetryClickListener {
            viewModel.getStatisticsDateList()
        }
    }

    private fun dealSkipToDetail(code: DispatchStatisticsUniversal) {
        // A missing or unparsable code falls back to the current date, so the three-month check
        // passes for it.
        val date = code.code?.let { it.parse("yyyy-MM-dd") } ?: Date()
        if (viewModel.checkDataBefore3Month(date)) {
            toast("三个月前的日期不支持查看明细")
        } else {
            // The day code is passed as both start and end, so the detail screen covers only that
            // single day.
            startActivity(
                DispatchStatisticsActivity.newIntent(
                    context,
                    "DETAIL",
                    viewModel.getDispatchType(),
                    viewModel.getDateType(),
                    code.code,
                    code.code,
                    viewModel.getFilterCompany(),
                    viewModel.getFilterEmployee()
                )
            )
        }
    }

    companion object {

        fun newInstance() = StatisticsDateFragment().apply {
            // The arguments are an empty Bundle; the fragment takes its settings from the shared
            // view model.
            arguments = Bundle()
        }
    }
}
