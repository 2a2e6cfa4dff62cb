/*
 * Runs a dispatch statistics screen: launch extras are copied into StatisticsViewModel, one of
 * three statistics fragments fills the content area, and the toolbar offers a date picker and a
 * right-side filter drawer. The intent extras must reach the view model before the view and drawer
 * setup run, because the chosen fragment and the preselected brand and employee tags depend on
 * them. The view model answers user actions through one-shot events observed here, covering title
 * text, the total line, filter-button visibility and drawer contents. The drawer opens only from
 * the drawer event, and confirming it sends the adapters' selections to filterRefresh.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.drawable
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.parse
import com.eltara.courier.base.ext.setVisible
import com.eltara.courier.base.ext.showTimePicker
import com.eltara.courier.base.ext.visible
import com.eltara.courier.databinding.ActivityDispatchStatisticsBinding
import com.eltara.courier.newcourier.module.dispatch.adapter.BrandFilterTagAdapter
import com.eltara.courier.newcourier.module.dispatch.adapter.EmployeeFilterTagAdapter
import com.eltara.courier.newcourier.module.dispatch.viewmodel.StatisticsViewModel
import com.eltara.util.SpannableUtil
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class DispatchStatisticsActivity : BaseViewBindingActivity<ActivityDispatchStatisticsBinding>() {

    /**
     * Raw "extra_mode" extra; a null or any value other than DATE or DETAIL selects the brand
     * fragment, and only DETAIL shows the employee filter in the drawer.
     */
    private var statisticsMode: String? = null

    private lateinit var viewModel: StatisticsViewModel

    /**
     * Arrow shown to the right of the title only while the title is clickable.
     */
    private var titleDrawable: Drawable? = null

    private val employeeTagAdapter by lazy { EmployeeFilterTagAdapter(false) }

    private val brandTagAdapter by lazy { BrandFilterTagAdapter() }

    override fun createViewBinding(): ActivityDispatchStatisticsBinding {
        return ActivityDispatchStatisticsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must exist before the loading hookup and dealIntentData, and
        // dealIntentData must run before initView and initDrawerLayout, which read statisticsMode
        // and the filter values it sets.
        viewModel = getViewModel(StatisticsViewModel::class.java)
        attachLoading(viewModel.globalLoading)
        dealIntentData()
        initView()
        initDrawerLayout()
        initListener()
        initObservers()
    }

    private fun dealIntentData() {
        // Keys mirror newIntent; a missing type or date type becomes an empty string, while dates,
        // company and employee are passed on as they arrive.
        statisticsMode = intent.getStringExtra("extra_mode")
        viewModel.setDispatchType(intent.getStringExtra("extra_type") ?: "")
        viewModel.setFilterDate(intent.getStringExtra("extra_data"), intent.getStringExtra("extra_data2"))
        viewModel.setDateType(intent.getStringExtra("extra_data3") ?: "")
        viewModel.setFilterCompany(intent.getStringExtra("comcode"))
        viewModel.setFilterEmployee(intent.getStringExtra("courierid"))
    }

    private fun initView() {
        // setCompoundDrawables draws using the drawable's own bounds, so they are set here once to
        // the intrinsic size.
        titleDrawable = drawable(R.drawable.icon_white_down_arrow)?.also {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }
        // Placeholder until the first total event arrives.
        viewBind.tvTotal.text = "共...单"
        // The fragment is added only when the container is empty, so a fragment restored after
        // recreation is kept instead of being stacked with a new one.
        if (supportFragmentManager.findFragmentById(R.id.fl_content) == null) {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fl_content, when (statisticsMode) {
                    STATISTICS_DATE -> StatisticsDateFragment.newInstance()
                    STATISTICS_DETAIL -> StatisticsDetailFragment.newInstance()
                    else -> StatisticsBrandFragment.newInstance()
                })
                commit()
            }
        }
    }

    private fun initDrawerLayout() {
        // Locked closed so a swipe cannot open the drawer; the showDrawerEvent handler opens it in
        // code.
        viewBind.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        viewBind.rvBrandFilter.layoutManager = GridLayoutManager(this, 3)
        viewBind.rvEmployeeFilter.layoutManager = GridLayoutManager(this, 3)
        // Each adapter is seeded with a one-element selection built from the launch filter values.
        brandTagAdapter.updateCurrentSelectedId(arrayListOf(viewModel.getFilterCompany()))
        employeeTagAdapter.updateCurrentSelectedId(arrayListOf(viewModel.getFilterEmployee()))
        viewBind.rvBrandFilter.adapter = brandTagAdapter
        viewBind.rvEmployeeFilter.adapter = employeeTagAdapter
    }

    private fun initListener() {
        viewBind.ivBack.setOnClickListener {
            onBackPressed()
        }
        viewBind.tvTitle.setOnClickListener {
            showTimePicker()
        }
        viewBind.rlFilter.setOnClickListener {
            // The drawer is not opened here; the view model loads the filter data and replies
            // through showDrawerEvent.
            viewModel.getFilterData()
        }
        viewBind.tvFilterCancel.setOnClickListener {
            viewBind.drawerLayout.closeDrawer(GravityCompat.END)
        }
        viewBind.tvFilterConfirm.setOnClickListener {
            // Selections are read from the adapters at confirm time; cancel just closes, and the
            // next drawer opening resets the selection from the view model.
            viewModel.filterRefresh(brandTagAdapter.getCurrentSelectedString(), employeeTagAdapter.getCurrentSelectedString())
            viewBind.drawerLayout.closeDrawer(GravityCompat.END)
        }
    }

    private fun showTimePicker() {
        // Start date is parsed as yyyy-MM-dd; with no start date the picker opens on today.
        val date = viewModel.getFilterStartDate()?.parse("yyyy-MM-dd") ?: Date()
        val selectedDate = Calendar.getInstance().also {
            it.time = date
        }
        // Both branches limit the picker to the span between the fixed earliest day and today.
        if (viewModel.checkIsSpecificDate(false)) {
            showTimePicker({ date, _ ->
                val startDate = date.format("yyyy-MM-dd")
                val calendar = Calendar.getInstance()
                calendar.time = date
                // The range ends on the following day, so picking day D sends start D and end D+1,
                // and picking the last day of a month gives the first of the next month as the
                // end.
                calendar.add(Calendar.DATE, 1)
                val endDate = calendar.time.format("yyyy-MM-dd")
                viewModel.setFilterDate(startDate, endDate, true)
            }, "2018-02-01", Date().format("yyyy-MM-dd"), selectedDate)
        } else {
            // month picker: the day column is turned off
            showTimePicker({ date, _ ->
                viewModel.dealFilterMonth(date, true)
            }, "2018-02-01", Date().format("yyyy-MM-dd"), selectedDate, showDay = false)
        }
    }

    private fun initObservers() {
        // The pair is title text and clickability; a disabled title cannot open the picker and
        // hides the arrow.
        viewModel.dealTitleViewEvent.observe(this, EventObserver {
            val title = it.first
            val clickable = it.second
            viewBind.tvTitle.text = title
            viewBind.tvTitle.isEnabled = clickable
            viewBind.tvTitle.setCompoundDrawables(null, null, if (clickable) titleDrawable else null, null)
        })
        viewModel.showTotalTextEvent.observe(this, EventObserver { totalInfo ->
            val totalNum = totalInfo.first
            val errorNum = totalInfo.second
            val customText = totalInfo.third
            val totalText = SpannableStringBuilder().append("共 $totalNum 单")
            // The returned-orders part is added only outside the input type and only when
            // rejectedOrderNumValue is above zero, yet the count shown is errorNum from the event;
            // for example total 12 and errorNum 3 yield the total followed by an orange label and
            // 3.
            if (!viewModel.checkIsInputType()) {
                if (viewModel.rejectedOrderNumValue() > 0) {
                    totalText.append("，")
                            .append(SpannableUtil.color(color(R.color.orange_ff7f02), "退回 "))
                            .append("$errorNum 单")
                }
            }
            // A non-empty custom text from the event replaces the built total line.
            viewBind.tvTotal.text = if (TextUtils.isEmpty(customText)) totalText else customText
        })
        viewModel.dealFilterVisibilityEvent.observe(this, EventObserver {
            viewBind.rlFilter.setVisible(it)
        })
        viewModel.showDrawerEvent.observe(this, EventObserver {
            val brandData = it.first
            val staffData = it.second
            // Selection is reset from the view model on each opening, so choices dropped by cancel
            // do not carry over.
            brandTagAdapter.updateCurrentSelectedId(arrayListOf(viewModel.getFilterCompany()))
            brandTagAdapter.replaceData(brandData)
            if (statisticsMode == STATISTICS_DETAIL) {
                viewBind.employeeFilterTitle.visible()
                viewBind.rvEmployeeFilter.visible()
                employeeTagAdapter.updateCurrentSelectedId(arrayListOf(viewModel.getFilterEmployee()))
                // The event's staff list is copied so that inserting the all-employees tag at
                // index 0 leaves the original unchanged.
                val newData = ArrayList(staffData)
                newData.add(0, viewModel.getAllEmployeeTag())
                employeeTagAdapter.replaceData(newData)
            } else {
                viewBind.employeeFilterTitle.gone()
                viewBind.rvEmployeeFilter.gone()
            }
            viewBind.drawerLayout.openDrawer(GravityCompat.END)
        })
    }

    override fun getStatusBarColor(): Int {
        return 0
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {

        /**
         * Values matched against the "extra_mode" extra to pick the content fragment.
         */
        const val STATISTICS_DATE = "DATE"

        const val STATISTICS_BRAND = "BRAND"

        const val STATISTICS_DETAIL = "DETAIL"

        /**
         * @param statisticsType 统计模式（STATISTICS_DATE按日期统计，STATISTICS_DETAIL明细统计，其余按品牌统计）
         * @param dispatchType 派件类型
         * @param dateType 日期类型
         * @param startDate 开始日期
         * @param endDate 结束日期
         * @param comCode 快递公司code
         * @param employee 快递员id
         * */
        fun newIntent(context: Context?, statisticsType: String? = null, dispatchType: String = "INPUT", dateType: String = "month", startDate: String? = "", endDate: String? = "", comCode: String? = null, employee: String? = null): Intent {
            // Defaults are the "INPUT" dispatch type, "month" date type and empty start and end
            // dates; note that "extra_data3" carries the date type while "extra_data" and
            // "extra_data2" carry start and end.
            return Intent(context, DispatchStatisticsActivity::class.java)
                    .putExtra("extra_mode", statisticsType)
                    .putExtra("extra_type", dispatchType)
                    .putExtra("extra_data", startDate)
                    .putExtra("extra_data2", endDate)
                    .putExtra("extra_data3", dateType)
                    .putExtra("comcode", comCode)
                    .putExtra("courierid", employee)
        }
    }
}
