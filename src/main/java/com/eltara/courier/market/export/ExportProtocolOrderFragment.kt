/*
 * Builds the form for exporting protocol-customer orders. The user picks a protocol customer, an
 * express brand, a pickup status and a date range, plus an employee for managers, then previews
 * the matching count or requests the export. Each picker click asks the fragment-scoped view model
 * for filter data. The observed event stores the full list and opens a picker, whose chosen
 * position is mapped back into that list and saved in the current* fields that dealExportOrder
 * reads. Export and some date picks wait on PrivilegeCheckHelper, and currentCheckPrivilege tells
 * its single shared listener which action to finish.
 */
package com.eltara.courier.market.export

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.NetworkState
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.showOptionPicker
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastLong
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.FragmentExportParamsEditBinding
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.market.export.model.vo.EmployeeFilterData
import com.eltara.courier.market.export.model.vo.ProtocolFilterData
import com.eltara.courier.market.privilege.helper.PrivilegeCheckHelper
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.reconciliation.weight.DateIntervalPickerDialog
import com.eltara.courier.reconciliation.weight.DateIntervalUtils
import com.eltara.util.SpannableUtil
import com.eltara.widget.flewboxlayout.example.CommonStringTagAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Observers are registered in onCreate against the fragment lifecycle, but viewBind is only set in
 * onCreateView. Their handlers touch viewBind, which works because every request behind those
 * events is started from a view click.
 */
class ExportProtocolOrderFragment : Fragment() {

    /**
     * Activity-scoped instance shared with the host; it is used only to get the source passed
     * along when the export privilege is denied.
     */
    private lateinit var parentViewModel: ExportOrderViewModel
    /**
     * Fragment-scoped instance that issues every filter, count and export request and emits the
     * events observed in initObservers.
     */
    private lateinit var viewModel: ExportOrderViewModel
    internal lateinit var viewBind: FragmentExportParamsEditBinding

    /**
     * Committed range used in requests; it is set by initData, by an in-range pick, or by a
     * granted privilege check.
     */
    private var currentStartDate: Date? = null
    private var currentEndDate: Date? = null
    /**
     * Holds a pick awaiting a privilege result; it is copied into the committed range only when
     * the check passes.
     */
    private var tempStartDate: Date? = null
    private var tempEndDate: Date? = null

    // 协议客户、快递品牌、收件员使用过滤接口中返回的全量数据
    internal var protocolFilterList: List<ProtocolFilterData>? = null
    /**
     * Full filter lists, index-aligned with the picker labels so a chosen position selects the
     * matching entry.
     */
    internal var employeeFilterList: List<EmployeeFilterData>? = null
    internal var expressBrandFilterList: ArrayList<String>? = null

    // 选中的协议客户 & 收件员
    internal var currentProtocol: ProtocolFilterData? = null
    /**
     * Null when no employee is chosen; for managers dealExportOrder then sends operator "0".
     */
    internal var currentEmployee: EmployeeFilterData? = null
    /**
     * Value sent as the brand in requests; it starts as an empty string while the label shows
     * "全部".
     */
    internal var currentExpressBrand: String? = ""
    /**
     * Labels used to preselect the picker row; the protocol label also gates the export button.
     */
    internal var currentEmployeeName: String? = ""
    internal var currentProtocolName: String? = ""
    /**
     * Written only by the status tag listener, so it stays an empty string until a tag is tapped.
     */
    private var currentStatus: String? = ""

    /**
     * Either one of the two CHECK_PRIVILEGE constants naming the pending action, or empty when
     * none is pending.
     */
    private var currentCheckPrivilege: String = ""

    /**
     * Bound to the activity on first use in initListener, so the fragment must be attached by
     * then.
     */
    private val privilegeCheckHelper: PrivilegeCheckHelper by lazy {
        PrivilegeCheckHelper().bind(requireActivity()) }

    /**
     * Non-cancelable progress dialog driven by globalLoading.
     */
    private val progressHelper: ProgressHelper by lazy {
        ProgressHelper(this).cancelable(false).canceledOnTouchOutside(false)
    }

    private val statusTagAdapter : CommonStringTagAdapter by lazy {
        CommonStringTagAdapter(requireContext(), ArrayList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = this.getViewModel(ExportOrderViewModel::class.java)
        parentViewModel = requireActivity().getViewModel(ExportOrderViewModel::class.java)
        initObservers()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBind = FragmentExportParamsEditBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initListener()
    }

    private fun initObservers() {
        // RUNNING shows the dialog with its message, or empty text if none; SUCCESS and FAILED
        // hide it; any other status is ignored.
        viewModel.globalLoading.observe(this, EventObserver<NetworkState> {
            when (it.status) {
                Status.RUNNING -> progressHelper.show(it.msg ?: "")
                Status.SUCCESS -> progressHelper.hide()
                Status.FAILED -> progressHelper.hide()
                else -> {}
            }
        })
        // 过滤可选项
        viewModel.getFilterEmployeeEvent.observe(this, EventObserver {
            // it.first is the full list and it.second the labels; the list is stored first so the
            // picker callback can index into it.
            employeeFilterList = it.first
            showPeopleChooseDialog("选择收件员", it.second, CHOOSE_TYPE_EMPLOYEE)
        })
        viewModel.getFilterProtocolEvent.observe(this, EventObserver {
            protocolFilterList = it.first
            showPeopleChooseDialog("选择协议客户", it.second, CHOOSE_TYPE_PROTOCOL)
        })
        viewModel.getFilterExpressBrandEvent.observe(this, EventObserver {
            expressBrandFilterList = it.first
            showPeopleChooseDialog("选择快递品牌", it.second, CHOOSE_TYPE_EXPRESS_BRAND)
        })
        // 当前符合条件的导出数量
        viewModel.getCurrentExportNumEvent.observe(this, EventObserver {
            // Renders "共", the count in orange, then "条数据"; a count of 120 shows 120 in orange
            // between the fixed parts.
            viewBind.exportParamTvNum.text = SpannableStringBuilder().apply {
                append("共")
                append(SpannableUtil.color(color(R.color.orange_ff7f02), it.toString()))
                append("条数据")
            }
            viewBind.exportParamTvNum.visibility = View.VISIBLE
        })
        // 导出请求是否成功
        viewModel.exportOrderEvent.observe(this, EventObserver {
            // Failure shows nothing here. On success a count above 50000 gets the long split-table
            // notice: 50001 triggers it, 50000 gets the short toast. The record screen then opens
            // either way.
            if (it.first) {
                val exportGreaterNum = it.second > 50000
                if (exportGreaterNum) {
                    toastLong("本次导出数据过多，将分为多个表格导出，请分批下载")
                } else {
                    toast("请求导出成功")
                }
                startActivity(ExportOrderRecordActivity.newIntent(requireContext()))
            }
        })
    }

    /**
     * Resets every filter to its "全部" default each time the view is created.
     */
    private fun initData() {
        viewBind.exportParamLlProtocol.visibility = View.VISIBLE
        viewBind.exportParamTvProtocol.text = "全部"
        currentProtocolName = "全部"

        viewBind.exportParamLlExpressBrand.visibility = View.VISIBLE
        viewBind.exportParamTvExpressBrand.text = "全部"
        currentExpressBrand = ""

        viewBind.exportParamFbStatus.adapter = statusTagAdapter
        // Status tags start with "全部" selected.
        statusTagAdapter.setSource(arrayListOf("全部","已取件","待取件"))
        statusTagAdapter.setSelectSourceWithShow(arrayListOf("全部"))
        statusTagAdapter.notifyDataSetChanged()

        // Only managers see the employee row; non-managers always send their own operator in
        // dealExportOrder.
        if (LoginData.isManager()) {
            viewBind.exportParamLlEmployee.visibility = View.VISIBLE
            viewBind.exportParamTvEmployee.text = "全部"
            currentEmployeeName = "全部"
        } else {
            viewBind.exportParamLlEmployee.visibility = View.GONE
        }
        // 默认日期为当前自然月
        val currentMonth = DateIntervalUtils.getCurrentNaturalMonth()
        currentStartDate = currentMonth.first
        currentEndDate = currentMonth.second
        viewBind.exportParamTvDate.text = "${SimpleDateFormat("yyyy/MM/dd").format(currentStartDate)} ~ ${SimpleDateFormat("yyyy/MM/dd").format(currentEndDate)}"
    }

    private fun initListener() {
        viewBind.exportParamLlProtocol.setOnClickListener {
            viewModel.getFilterProtocol()
        }
        viewBind.exportParamLlExpressBrand.setOnClickListener {
            viewModel.getFilterExpressBrand()
        }
        viewBind.exportParamLlDate.setOnClickListener { showDatePickerDialog() }
        // Only the subscribe value is kept; selectedList is ignored.
        statusTagAdapter.setOnSubscribeListener { subscribe, selectedList ->
            currentStatus = subscribe
        }
        viewBind.exportParamLlEmployee.setOnClickListener {
            viewModel.getFilterEmployee()
        }
        // The protocol label must be non-empty. The action is recorded before the privilege check,
        // and the export itself runs in the listener below.
        viewBind.exportParamBtExport.setOnClickListener {
            if(TextUtils.isEmpty(currentProtocolName)){
                toast("请选择协议客户")
                return@setOnClickListener
            }
            JAnalyticsUtil.countEvent("Order_export_buttonclick")
            currentCheckPrivilege = CHECK_PRIVILEGE_FOR_EXPORT
            privilegeCheckHelper.checkExportOrderPrivilege()
        }
        // Granted: the recorded action runs, either the export or applying the temp range, and the
        // pending marker is cleared. Denied: export jumps to the not-granted flow and a date pick
        // shows the tip dialog; the marker is left as it was.
        privilegeCheckHelper.setExportOrderPrivilegeListener {
            if(it) {
                if(TextUtils.equals(CHECK_PRIVILEGE_FOR_EXPORT, currentCheckPrivilege))
                    dealExportOrder(false)
                else if(TextUtils.equals(CHECK_PRIVILEGE_FOR_CHOOSE_TIME, currentCheckPrivilege)){
                    // 有特权时应用临时选择的日期并刷新显示
                    currentStartDate = tempStartDate
                    currentEndDate = tempEndDate
                    viewBind.exportParamTvDate.text = "${SimpleDateFormat("yyyy/MM/dd").format(currentStartDate)} ~ ${SimpleDateFormat("yyyy/MM/dd").format(currentEndDate)}"
                }
                currentCheckPrivilege = ""
            } else if(TextUtils.equals(CHECK_PRIVILEGE_FOR_EXPORT, currentCheckPrivilege))
                privilegeCheckHelper.jumpToOpenNotGranted(parentViewModel.getSourceByEvent())
            else if(TextUtils.equals(CHECK_PRIVILEGE_FOR_CHOOSE_TIME, currentCheckPrivilege)){
                val tips = SpannableStringBuilder()
                    .append("普通用户暂不支持导出订单\n开通特权包可")
                    .append(SpannableUtil.color(Color.parseColor("#D8AA5E"), "导出近1年订单"))
                privilegeCheckHelper.showPrivilegeTipDialog(tips, "export_historyorders_select_time_pay")
            }
        }
        // Preview requests only the count, with neither the protocol check nor the privilege
        // check.
        viewBind.exportParamTvPreview.setOnClickListener {
            JAnalyticsUtil.countEvent("data_preview_click")
            dealExportOrder(true)
        }
        // Opens fixed web pages through WebHelper.
        viewBind.exportParamTvTip.setOnClickListener {
            WebHelper.openWeb(requireContext(),"https://m.courier-app.example/h5Activities/pcSjdSpread/index.html")
        }
        viewBind.exportParamTvSuggest.setOnClickListener {
            WebHelper.openWeb(requireContext(),"https://www.wjx.cn/jq/84001169.aspx")

        }
    }

    /**
     * A new dialog is built on every click and shown in the child fragment manager.
     */
    private fun showDatePickerDialog() {
        val datePicker = DateIntervalPickerDialog()
        // Recovers the start date from the label. It drops any " >" and splits on "~", so index 0
        // is the start text with a trailing space, which goes to stringToCalendar.
        val timeList = viewBind.exportParamTvDate.text.toString().replace(" >","").split("~")
        // The picker spans from DateIntervalUtils.getCurrentLimitDate(12) to today, with 12 also
        // passed as the interval limit.
        datePicker.setLimitInterval(12)
            .setPickerStartDate(Calendar.getInstance().apply { time = DateIntervalUtils.getCurrentLimitDate(12) })
            .setPickerEndDate(Calendar.getInstance())
            .setSelectedDate(DateIntervalUtils.stringToCalendar(timeList[0]))
            .setOnConfirmClickedListener { startDate, endData ->
                // 起始日期不在可直接选择的区间内时，先校验导出特权
                val limitInSpecificTime = DateIntervalUtils.checkDateInInterval(1, startDate, Date())
                // If checkDateInInterval(1, start, now) passes, the pick applies at once;
                // otherwise it is parked and a privilege check decides.
                if(limitInSpecificTime){
                    currentStartDate = startDate
                    currentEndDate = endData
                    viewBind.exportParamTvDate.text = "${SimpleDateFormat("yyyy/MM/dd").format(currentStartDate)} ~ ${SimpleDateFormat("yyyy/MM/dd").format(currentEndDate)}"
                } else {
                    // 需要临时记录选到的日期之后当权限判断后处理
                    tempStartDate = startDate
                    tempEndDate = endData
                    currentCheckPrivilege = CHECK_PRIVILEGE_FOR_CHOOSE_TIME
                    privilegeCheckHelper.checkExportOrderPrivilege(true)
                }
            }
            .show(childFragmentManager, null)
    }

    /**
     * @param type 选择收件员、协议件数据源类型：1 收件员； 2 协议件； 3 快递品牌
     */
    private fun showPeopleChooseDialog(title: String, options: ArrayList<String>, type: Int) {
        // Preselects the current label; indexOf gives -1 when it is absent, and -1 is passed to
        // the picker unchanged.
        val selected = when(type) {
            CHOOSE_TYPE_EMPLOYEE -> { options.indexOf(currentEmployeeName) }
            CHOOSE_TYPE_PROTOCOL -> { options.indexOf(currentProtocolName) }
            CHOOSE_TYPE_EXPRESS_BRAND -> { options.indexOf(currentExpressBrand) }
            else -> 0
        }
        // Uses getActivity, so no picker appears while the fragment is detached.
        getActivity()?.showOptionPicker(title, options, { position ->
            when (type) {
                CHOOSE_TYPE_EMPLOYEE -> {
                    // Maps the position into the stored list; getOrNull yields null if the list is
                    // missing or shorter.
                    currentEmployee = employeeFilterList?.getOrNull(position)
                    currentEmployeeName = options[position]
                    viewBind.exportParamTvEmployee.text = currentEmployeeName
                }
                CHOOSE_TYPE_PROTOCOL -> {
                    currentProtocol = protocolFilterList?.getOrNull(position)
                    currentProtocolName = options[position]
                    viewBind.exportParamTvProtocol.text = currentProtocolName
                }
                CHOOSE_TYPE_EXPRESS_BRAND -> {
                    // Stores the list value for requests, while the label shows the option text.
                    currentExpressBrand = expressBrandFilterList?.getOrNull(position)
                    viewBind.exportParamTvExpressBrand.text = options[position]
                }
            }
        }, selected)
    }

    // isGetExportNum: 是否只是获取导出数量
    private fun dealExportOrder(isGetExportNum: Boolean) {
        // Managers send the chosen employee id, or "0" when none is chosen; others send the
        // logged-in operator.
        val optor = if (LoginData.isManager()) currentEmployee?.id ?: "0" else LoginData.getInstance().loginData.optor
        // true only fetches the count; false submits the export request tagged "CUSTOMER". Both
        // send the "协议件" type, the protocol id or "0", and 1 or 0 from the filter checkbox. The
        // elvis defaults cover null only, so an empty status or brand is sent as an empty string.
        if(isGetExportNum) {
            //获取可导出的数量
            viewModel.getCurrentExportNum(
                true,
                optor,
                SimpleDateFormat("yyyy-MM-dd").format(currentStartDate),
                SimpleDateFormat("yyyy-MM-dd").format(currentEndDate),
                currentStatus ?: "全部",
                arrayListOf("协议件"),
                (currentProtocol?.id ?: 0L).toString(),
                currentExpressBrand ?: "",
                if (viewBind.exportParamCbFilter.isChecked) 1 else 0)
        } else {
            // 提交导出订单申请
            viewModel.exportOrderNew(
                optor,
                SimpleDateFormat("yyyy-MM-dd").format(currentStartDate),
                SimpleDateFormat("yyyy-MM-dd").format(currentEndDate),
                currentStatus ?: "全部",
                arrayListOf("协议件"),
                (currentProtocol?.id ?: 0L).toString(),
                currentExpressBrand ?: "", if (viewBind.exportParamCbFilter.isChecked) 1 else 0, fromTab = "CUSTOMER")
        }
    }

    companion object {
        /**
         * Markers stored in currentCheckPrivilege and compared in the privilege listener.
         */
        private const val CHECK_PRIVILEGE_FOR_EXPORT = "CHECK_PRIVILEGE_FOR_EXPORT"
        private const val CHECK_PRIVILEGE_FOR_CHOOSE_TIME = "CHECK_PRIVILEGE_FOR_CHOOSE_TIME"

        /**
         * Arguments are an empty Bundle; no state is passed in.
         */
        fun newInstance() = ExportProtocolOrderFragment().apply { arguments = Bundle().apply { } }

        /**
         * Type codes used by showPeopleChooseDialog to pick which selection to read and update.
         */
        private const val CHOOSE_TYPE_EMPLOYEE = 1 // 选择收件员
        private const val CHOOSE_TYPE_PROTOCOL = 2 // 选择协议客户
        private const val CHOOSE_TYPE_EXPRESS_BRAND = 3 // 选择快递品牌

    }

    /**
     * These overrides only call super.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onResume() {
        super.onResume()
    }
}
