/*
 * Runs the settlement reconciliation screen: two tabs hold the paid and unpaid bill fragments, and
 * a right-side drawer holds a time filter and an employee filter. onCreate gets the view model,
 * reads the employee flag, builds the drawer, tabs and listeners, then subscribes to the view
 * model's events. The view model opens the drawer through showDrawerEvent, passing a
 * reconciliation type and a ReconciliationDrawerInfo. Tag taps, the date picker and reset change
 * only the pending start, end and tag fields. Confirm writes those fields into the shared drawer
 * info and hands it back to the view model.
 */
package com.eltara.courier.reconciliation.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayout
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.adapter.CommonFragmentPagerAdapter
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.ActivityReconciliationBinding
import com.eltara.courier.reconciliation.model.vo.ReconciliationDrawerInfo
import com.eltara.courier.reconciliation.model.vo.ReconciliationFilterTagInfo
import com.eltara.courier.reconciliation.viewmodel.ReconciliationViewModel
import com.eltara.courier.reconciliation.weight.DateIntervalPickerDialog
import com.eltara.courier.reconciliation.weight.ReconciliationFilterTagAdapter
import com.eltara.widget.dialog.MineYesOrNotDialog
import com.eltara.widget.flewboxlayout.FlexBoxTagLayout
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout
import java.util.Date
import com.eltara.courier.base.ext.attachLoading

class ReconciliationActivity : BaseViewBindingActivity<ActivityReconciliationBinding>() {

    companion object {
        /**
         * Only the two-argument launcher puts this extra, and onCreate reads it back with a
         * default of true.
         */
        private const val EXTRA_NEED_ADD_EMPLOYEE = "EXTRA_BINDING_EMPLOYEE"

        /**
         * Puts no extra, so getBooleanExtra in onCreate falls back to true and the add-employee
         * prompt is skipped.
         */
        fun showReconciliationAct(context: Context) {
            context.startActivity(Intent(context, ReconciliationActivity::class.java))
        }

        /**
         * @param bindingEmployee 是否有员工，true:有员工，false:无员工（进入后提示添加员工），null:未设置默认值
         */
        fun showReconciliationAct(context: Context, bindingEmployee: Boolean?) {
            // When the extra holds no boolean, the true default in onCreate applies, so only an
            // explicit false leads to the add-employee prompt.
            context.startActivity(
                Intent(context, ReconciliationActivity::class.java)
                    .putExtra(EXTRA_NEED_ADD_EMPLOYEE, bindingEmployee)
            )
        }
    }

    private lateinit var viewModel: ReconciliationViewModel

    /**
     * Built on the first RUNNING status; it cannot be cancelled or dismissed by touch while a
     * request runs.
     */
    private val progressHelper: ProgressHelper by lazy {
        ProgressHelper(this).cancelable(false).canceledOnTouchOutside(false)
    }

    override fun createViewBinding(): ActivityReconciliationBinding {
        return ActivityReconciliationBinding.inflate(layoutInflater)
    }

    override fun getStatusBarColor(): Int = Color.TRANSPARENT

    /** 是否有员工，true:有员工，false:无员工，null:未设置默认值 */
    private var bindingEmployee: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(ReconciliationViewModel::class.java)
        attachLoading(viewModel.globalLoading)
        // getBooleanExtra returns a non-null value, so bindingEmployee stays null only when the
        // intent itself is null.
        bindingEmployee = intent?.getBooleanExtra(EXTRA_NEED_ADD_EMPLOYEE, true)
        // initDrawerLayout must run before initListener, because it assigns the lateinit views,
        // such as rlTimeFilter, that the listeners use.
        initDrawerLayout()
        initData()
        initListener()
        registerObservers()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initData() {
        viewBind.viewTitle.activityTitleText.text = "结算对账"
        viewBind.viewTitle.activityTitleTextRight.text = "对账规则"
        viewBind.viewTitle.activityTitleTextRight.visibility = View.VISIBLE

        viewBind.reconciliationTabLayout.tabMode = TabLayout.MODE_FIXED

        // Keys 0 and 1 match the indexes of tabTitle, so the adapter pairs "已出账" with the paid
        // fragment and "未出账" with the unpaid one.
        fragmentArray.put(0, CheckPaidBillFragment())
        fragmentArray.put(1, CheckUnPaidBillFragment())

        viewBind.reconciliationViewPager.adapter = CommonFragmentPagerAdapter(
            supportFragmentManager, tabTitle, fragmentArray
        )

        viewBind.reconciliationTabLayout.setupWithViewPager(viewBind.reconciliationViewPager)
        viewBind.reconciliationViewPager.currentItem = 0

        checkEmployee()
    }

    private fun checkEmployee() {
        bindingEmployee?.let {
            // Only an explicit false shows the dialog; both buttons finish this screen, and the
            // right one opens the employee list first.
            if (!it) {
                MineYesOrNotDialog(this).apply {
                    setDialogTitle("温馨提示")
                    setDialogTitleSize(18)
                    setContent("您的所有对账规则内暂无员工，\n请先添加员工")
                    setContentSize(16)
                    setContentGravity(Gravity.CENTER_HORIZONTAL)
                    setLeftButtonText("取消")
                    setRightButtonText("添加员工")
                    setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
                        override fun leftButtonClick() {
                            finish()
                        }

                        override fun rightButtonClick() {
                            EmployeeListActivity.showEmployeeListAct(context)
                            finish()
                        }
                    })
                    show()
                }
            }
        }
    }

    /**
     * All five are assigned in initDrawerLayout from the inflated time-filter header; reading them
     * earlier throws.
     */
    private lateinit var tvTimeFilter: TextView
    private lateinit var rlTimeFilter: QMUIRoundRelativeLayout
    private lateinit var timeTagLayout: FlexBoxTagLayout
    private lateinit var tvTimeFilterTitle: TextView
    private lateinit var tvEmployeeFilterTitle: TextView

    /**
     * Starts with an empty list; dealDrawerInfo fills it once the drawer is first shown.
     */
    private val timeFilterTagAdapter: ReconciliationFilterTagAdapter by lazy {
        ReconciliationFilterTagAdapter(this, mutableListOf())
    }

    /** 其他条件筛选 -- 员工筛选 */
    private val employeeTagAdapter: EmployeeFilterTagAdapter by lazy {
        EmployeeFilterTagAdapter()
    }

    private val tabTitle = arrayOf("已出账", "未出账")

    private val fragmentArray by lazy { SparseArray<Fragment>() }

    /** 时间筛选控件的容器 */
    private lateinit var llTimeFilterContent: LinearLayout

    /**
     * Locking the drawer closed stops swipe gestures from opening it; only openDrawer in the
     * showDrawerEvent observer opens it, and confirm closes it. The time-filter view is inflated
     * without a parent and added as the header of the employee adapter, so the time controls
     * scroll above the three-column employee grid.
     */
    private fun initDrawerLayout() {
        viewBind.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        viewBind.reconciliationRvEmployeeFilter.layoutManager =
            GridLayoutManager(this, 3)
        val view =
            View.inflate(this, R.layout.view_reconciliation_time_filter, null)

        llTimeFilterContent =
            view.findViewById(R.id.reconciliation_ll_time_filter)

        llTimeFilterContent.setPadding(0, dip2px(40F), 0, 0)

        tvTimeFilterTitle =
            view.findViewById(R.id.reconciliation_time_filter_title)
        rlTimeFilter = view.findViewById(R.id.reconciliation_rl_time_filter)

        (rlTimeFilter.layoutParams as LinearLayout.LayoutParams).apply {
            setMargins(0, dip2px(10F), dip2px(10F), 0)
        }

        tvTimeFilter = view.findViewById(R.id.reconciliation_tv_time_filter)

        timeTagLayout =
            view.findViewById(R.id.reconciliation_time_tag_layout)

        tvEmployeeFilterTitle =
            view.findViewById(R.id.reconciliation_other_filter_title)
        tvEmployeeFilterTitle.visibility = View.VISIBLE
        employeeTagAdapter.addHeaderView(view)

        timeTagLayout.setAdapter(timeFilterTagAdapter)
        viewBind.reconciliationRvEmployeeFilter.adapter = employeeTagAdapter
    }

    /** 当前对账类型 */
    private var currentReconciliationType = 0

    /** 当前筛选弹窗的信息 */
    private var currentDrawerInfo: ReconciliationDrawerInfo? = null

    private fun initListener() {
        viewBind.viewTitle.activityTitleBack.setOnClickListener {
            onBackPressed()
        }

        viewBind.viewTitle.activityTitleTextRight.setOnClickListener {
            ReconciliationRulesActivity.showRulesAct(this)
        }

        rlTimeFilter.setOnClickListener {
            showDatePicker()
        }

        viewBind.reconciliationTvFilterReset.setOnClickListener {
            dealFilterReset()
        }

        viewBind.reconciliationTvFilterConfirm.setOnClickListener {
            dealFilterConfirm()
        }
    }

    private fun registerObservers() {
        // RUNNING shows the progress dialog with the message, or an empty string if there is none;
        // FAILED hides it before handing the error to defaultHandle; any other status is ignored.
        viewModel.globalLoading.observe(this, EventObserver { networkState ->
            when (networkState.status) {
                Status.RUNNING -> progressHelper.show(networkState.msg ?: "")
                Status.SUCCESS -> {
                    progressHelper.hide()
                }
                Status.FAILED -> {
                    progressHelper.hide()
                    networkState.error.defaultHandle()
                }
                else -> {}
            }
        })

        // The first value of the pair is the reconciliation type and the second is the drawer
        // info; the drawer is filled before it opens.
        viewModel.showDrawerEvent.observe(this, EventObserver { pair ->
            dealDrawerInfo(pair.first, pair.second)
            viewBind.drawerLayout.openDrawer(Gravity.RIGHT)
        })

        // The first value is the tag, the second the start date and the third the end date; only
        // the pending fields and the label change, not currentDrawerInfo.
        viewModel.timeFilterEvent.observe(this, EventObserver { triple ->
            // 时间筛选框事件过来
            currentTimeTag = triple.first
            currentStartDate = triple.second
            currentEndDate = triple.third
            tvTimeFilter.text =
                currentDrawerInfo?.getIntervalDateText(triple.second, triple.third)
        })
    }

    /** 时间筛选 */
    private fun showDatePicker() {
        // The label is read as "start~end", and its first part seeds the picker; for a label "A~B"
        // the picker starts at A, and a label without "~" is passed whole.
        val currentStr = tvTimeFilter.text.toString().split("~")
        DateIntervalPickerDialog().setSelectedDate(
            viewModel.stringToCalendar(currentStr[0])
        )
            .setOnConfirmClickedListener { startDate: Date, endDate: Date ->
                timeFilterTagAdapter.setSelectSourceWithShow(mutableListOf())
                updateCurrentFilterDate(startDate, endDate, null)
                tvTimeFilter.text =
                    currentDrawerInfo?.getIntervalDateText(startDate, endDate)
            }.show(supportFragmentManager, null)
    }

    private fun dealDrawerInfo(
        reconciliationType: Int,
        drawerInfo: ReconciliationDrawerInfo
    ) {
        currentReconciliationType = reconciliationType
        currentDrawerInfo = drawerInfo

        tvTimeFilterTitle.text = drawerInfo.timeFilterTitle
        tvTimeFilter.text = drawerInfo.currentTimeFilterText

        currentStartDate = drawerInfo.currentFilterStart
        currentEndDate = drawerInfo.currentFilterEnd

        // Time tags are shown only when the drawer info has some; otherwise the tag layout is
        // hidden.
        if (drawerInfo.timeTagList.size != 0) {
            timeFilterTagAdapter.setSource(drawerInfo.timeTagList)
            // Uses the first current tag, or null when the list is null or empty.
            currentTimeTag = drawerInfo.currentTimeTag?.firstOrNull()

            timeFilterTagAdapter.setSelectSourceWithShow(drawerInfo.currentTimeTag)
            // Each drawer opening replaces the listener; a tapped tag goes to dealTimeFilter, and
            // the resulting dates come back through timeFilterEvent.
            timeFilterTagAdapter.setOnSubscribeListener { newTag, _ ->
                viewModel.dealTimeFilter(newTag!!)
            }
            timeFilterTagAdapter.notifyDataSetChanged()
            timeTagLayout.visibility = View.VISIBLE
        } else {
            timeTagLayout.visibility = View.GONE
        }

        tvEmployeeFilterTitle.text = drawerInfo.employeeFilterTitle
        employeeTagAdapter.replaceData(drawerInfo.employeeList)
        // With no saved employees, the drawer info's default selection is checked instead.
        val currentSelectedIds =
            if (drawerInfo.currentEmployees.isEmpty()) {
                drawerInfo.getDefaultSelectedEmployee()
            } else {
                drawerInfo.currentEmployees
            }
        employeeTagAdapter.updateCurrentSelectedId(currentSelectedIds)
        employeeTagAdapter.notifyDataSetChanged()
    }

    private fun dealFilterReset() {
        // Reset uses the default start date and the current time as the end, and needs a non-empty
        // default tag list for get(0). Like the picker, it changes only the pending fields and the
        // adapters' selection.
        val defaultStart = currentDrawerInfo?.getDefaultStartDate()
        val defaultEnd = Date()
        val defaultTag = currentDrawerInfo?.getDefaultSelectedTimeTag()?.get(0)
        updateCurrentFilterDate(defaultStart, defaultEnd, defaultTag)
        timeFilterTagAdapter.setSelectSourceWithShow(currentDrawerInfo?.getDefaultSelectedTimeTag())
        tvTimeFilter.text = currentDrawerInfo?.getDefaultTimeFilterText()

        employeeTagAdapter.updateCurrentSelectedId(
            currentDrawerInfo?.getDefaultSelectedEmployee()
        )
        timeFilterTagAdapter.notifyDataSetChanged()
        employeeTagAdapter.notifyDataSetChanged()
    }

    private fun dealFilterConfirm() {
        // The selection comes as one comma-joined string; "a,b" splits into ["a","b"], while an
        // empty string splits into a list holding a single empty string.
        val employees = employeeTagAdapter.getCurrentSelectedString()
        currentDrawerInfo?.currentEmployees = ArrayList(employees.split(","))
        // Both dates must be non-null by now; they are set by dealDrawerInfo, the picker, a tag
        // event or reset.
        currentDrawerInfo?.currentFilterStart = currentStartDate!!
        currentDrawerInfo?.currentFilterEnd = currentEndDate!!
        // A fresh list that holds the pending tag, or stays empty when a custom range was picked.
        currentDrawerInfo?.currentTimeTag = ArrayList()
        currentTimeTag?.let {
            currentDrawerInfo?.currentTimeTag?.add(it)
        }
        // The label is rebuilt from the fields just written, before the type, the info and the raw
        // employee string go to the view model.
        currentDrawerInfo?.setCurrentTimeFilterText()
        viewModel.confirmFilterEvent(
            currentReconciliationType,
            currentDrawerInfo!!,
            employees
        )
        viewBind.drawerLayout.closeDrawer(Gravity.RIGHT)
    }

    /**
     * 更新当前筛选弹窗的时间信息
     */
    private fun updateCurrentFilterDate(
        startDate: Date?,
        endDate: Date?,
        timeTag: ReconciliationFilterTagInfo?
    ) {
        currentStartDate = startDate
        currentEndDate = endDate
        currentTimeTag = timeTag
    }

    /**
     * The pending selection is kept apart from currentDrawerInfo until dealFilterConfirm copies it
     * in.
     */
    private var currentTimeTag: ReconciliationFilterTagInfo? = null
    private var currentStartDate: Date? = null
    private var currentEndDate: Date? = null
}
