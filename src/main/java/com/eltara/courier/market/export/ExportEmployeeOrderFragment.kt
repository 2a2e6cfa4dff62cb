/*
 * Collects filters for exporting orders by employee (employee, express brand, pickup status, date
 * range) and passes them to ExportOrderViewModel, either to preview a record count or to request
 * an export. Picker lists arrive as view-model events observed from onCreate, and each pick is
 * stored in a field that dealExportOrder reads later. The export button, and any date range whose
 * start fails DateIntervalUtils.checkDateInInterval(1, ...), first go through
 * PrivilegeCheckHelper. Its single result listener tells the two cases apart by
 * currentCheckPrivilege, so that tag must be set before each check call. A range that is waiting
 * for the check sits in tempStartDate/tempEndDate and replaces the current range only when the
 * check succeeds.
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
 * 为员工导出订单
 *
 */
class ExportEmployeeOrderFragment : Fragment() {
    lateinit var viewBind: FragmentExportParamsEditBinding
    private lateinit var viewModel: ExportOrderViewModel
    private lateinit var parentViewModel: ExportOrderViewModel
    /**
     * Tags which action started the pending privilege check, and empty means none. It is cleared
     * only after a granted result, so after a denial it keeps its value until the next check
     * overwrites it.
     */
    private var currentCheckPrivilege = ""

    // 当前筛选好的对应的员工数据列表
    var employeeFilterList: List<EmployeeFilterData>? = null

    // 当前筛选好的对应的快递品牌数据列表
    var expressBrandFilterList: ArrayList<String>? = null

    // 当前选择的员工
    var currentEmployee: EmployeeFilterData? = null

    // 当前选择的快递品牌
    var currentExpressBrand: String? = ""
    /**
     * Name of the picked employee, used to preselect it when the picker reopens. It stays empty
     * until the first pick, so indexOf returns -1 the first time.
     */
    var currentEmployeeName: String = ""

    /**
     * Range sent with every preview and export. initData fills it before any listener is attached,
     * so the formatters do not see the initial null.
     */
    private var currentStartDate: Date? = null
    private var currentEndDate: Date? = null // 上个改变的时间缓存，用于显示和默认值回退

    /**
     * Non-cancelable, so the user cannot dismiss it while globalLoading is RUNNING. It is hidden
     * on SUCCESS or FAILED.
     */
    private val progressHelper: ProgressHelper by lazy {
        ProgressHelper(this)
            .cancelable(false)
            .canceledOnTouchOutside(false)
    }

    /**
     * Pending range from the date picker. It is copied into currentStartDate/currentEndDate only
     * if the privilege check grants it.
     */
    private var tempStartDate: Date? = null
    private var tempEndDate: Date? = null // 导出前时间筛选的时间，权限校验不过，不改变记录的时间

    /**
     * Created on first access, which is the listener registration in initListener. It needs the
     * fragment to be attached to an activity by then.
     */
    private val privilegeCheckHelper: PrivilegeCheckHelper by lazy {
        PrivilegeCheckHelper().bind(activity!!)
    }

    private val statusTagAdapter: CommonStringTagAdapter by lazy {
        CommonStringTagAdapter(requireContext(), mutableListOf())
    }

    /**
     * Text of the last status tag the adapter reported. It starts empty while the adapter shows 全部
     * selected, so a request sent before any tap carries an empty tabId, because the 全部 fallback
     * applies only to null.
     */
    private var currentStatus: String? = ""

    companion object {
        /**
         * chooseType values that tell showPeopleChooseDialog, and its callback, which filter field
         * to update.
         */
        private const val CHOOSE_TYPE_EMPLOYEE = 1
        private const val CHOOSE_TYPE_EXPRESS_BRAND = 3
        /**
         * Values for currentCheckPrivilege, compared in the privilege result listener.
         */
        private const val CHECK_PRIVILEGE_FOR_EXPORT = "CHECK_PRIVILEGE_FOR_EXPORT"
        private const val CHECK_PRIVILEGE_FOR_CHOOSE_TIME = "CHECK_PRIVILEGE_FOR_CHOOSE_TIME"

        fun newInstance(): ExportEmployeeOrderFragment {
            val args = Bundle()
            val fragment = ExportEmployeeOrderFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The view model is scoped to this fragment, while parentViewModel is shared with the host
     * activity and supplies the source for the purchase jump. Observers are registered here, so
     * each registers once per fragment instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel()
        parentViewModel = requireActivity().getViewModel()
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

    /**
     * Every callback touches viewBind. This works because all events except loading follow user
     * clicks, which come after onCreateView has inflated the binding.
     */
    private fun initObservers() {
        viewModel.globalLoading.observe(this, EventObserver {
            when (it.status) {
                Status.RUNNING -> {
                    progressHelper.show(it.msg ?: "")
                }
                Status.SUCCESS, Status.FAILED -> {
                    progressHelper.hide()
                }
            }
        })
        // first is the list of employee records and second is the names shown. Their indexes must
        // line up, because the picker callback maps the chosen index back into first.
        viewModel.getFilterEmployeeEvent.observe(this, EventObserver {
            employeeFilterList = it.first
            showPeopleChooseDialog("选择收件员", it.second, CHOOSE_TYPE_EMPLOYEE)
        })

        viewModel.getFilterExpressBrandEvent.observe(this, EventObserver {
            expressBrandFilterList = it.first
            showPeopleChooseDialog("选择快递品牌", it.second, CHOOSE_TYPE_EXPRESS_BRAND)
        })

        // Shows the preview count as 共N条数据, with N in orange.
        viewModel.getCurrentExportNumEvent.observe(this, EventObserver {
            viewBind.exportParamTvNum.text = SpannableStringBuilder()
                .append("共")
                .append(SpannableUtil.color(color(R.color.orange_ff7f02), it.toString()))
                .append("条数据")
            viewBind.exportParamTvNum.visibility = View.VISIBLE
        })

        // first is the success flag and second is the exported count. Above 50000 a long notice
        // warns of split files. Either way the record screen opens, and a failure does nothing
        // here.
        viewModel.exportOrderEvent.observe(this, EventObserver {
            if (it.first) {
                if (it.second > 50000) {
                    toastLong("本次导出数据过多，将分为多个表格导出，请分批下载")
                } else {
                    toast("请求导出成功")
                }
                startActivity(ExportOrderRecordActivity.newIntent(requireContext()))
            }
        })
    }

    /**
     * Defaults: every filter shows 全部, the brand code is empty for all brands, and the range is
     * the current natural month from DateIntervalUtils.
     */
    private fun initData() {
        viewBind.exportParamLlProtocol.visibility = View.VISIBLE
        viewBind.exportParamTvProtocol.text = "全部"

        viewBind.exportParamLlExpressBrand.visibility = View.VISIBLE
        viewBind.exportParamTvExpressBrand.text = "全部"
        currentExpressBrand = ""

        viewBind.exportParamFbStatus.adapter = statusTagAdapter
        statusTagAdapter.setSource(arrayListOf("全部", "已取件", "待取件"))
        statusTagAdapter.setSelectSourceWithShow(arrayListOf("全部"))
        statusTagAdapter.notifyDataSetChanged()

        // The protocol row is reused as the employee picker, so its title changes and the separate
        // employee row stays hidden.
        viewBind.exportParamTvProtocolTitle.text = "选择员工"
        viewBind.exportParamLlEmployee.visibility = View.GONE


        val naturalMonth = DateIntervalUtils.getCurrentNaturalMonth()
        currentStartDate = naturalMonth.first
        currentEndDate = naturalMonth.second
        viewBind.exportParamTvDate.text =  "${SimpleDateFormat("yyyy/MM/dd").format(currentStartDate)} ~ ${SimpleDateFormat("yyyy/MM/dd").format(currentEndDate)}"
    }

    private fun initListener() {
        viewBind.exportParamLlProtocol.setOnClickListener {
            viewModel.getFilterEmployee()
        }

        viewBind.exportParamLlExpressBrand.setOnClickListener {
            viewModel.getFilterExpressBrand()
        }

        viewBind.exportParamLlDate.setOnClickListener {
            showDatePickerDialog()
        }

        // The adapter reports the tapped tag's text, which becomes tabId in requests.
        statusTagAdapter.setOnSubscribeListener { text, _ ->
            currentStatus = text
        }

        // The tag is set before the check because the shared listener decides what to do by
        // reading it.
        viewBind.exportParamBtExport.setOnClickListener {
            JAnalyticsUtil.countEvent("Order_export_buttonclick")
            currentCheckPrivilege = CHECK_PRIVILEGE_FOR_EXPORT
            privilegeCheckHelper.checkExportOrderPrivilege()
        }

        // On grant, an export request runs or the pending range is committed and displayed. On
        // denial, an export opens the purchase flow with the parent's source, and a date choice
        // shows a tip dialog instead.
        privilegeCheckHelper.setExportOrderPrivilegeListener { hasPrivilegeOrNotPurchase ->
            if (hasPrivilegeOrNotPurchase) {
                if (TextUtils.equals(CHECK_PRIVILEGE_FOR_EXPORT, currentCheckPrivilege)) {
                    dealExportOrder(false)
                } else if (TextUtils.equals(CHECK_PRIVILEGE_FOR_CHOOSE_TIME, currentCheckPrivilege)) {
                    currentStartDate = tempStartDate
                    currentEndDate = tempEndDate
                    viewBind.exportParamTvDate.text =  "${SimpleDateFormat("yyyy/MM/dd").format(currentStartDate)} ~ ${SimpleDateFormat("yyyy/MM/dd").format(currentEndDate)}"
                }
                currentCheckPrivilege = ""
            } else {
                if (TextUtils.equals(CHECK_PRIVILEGE_FOR_EXPORT, currentCheckPrivilege)) {
                    privilegeCheckHelper.jumpToOpenNotGranted(parentViewModel.getSourceByEvent())
                } else if (TextUtils.equals(CHECK_PRIVILEGE_FOR_CHOOSE_TIME, currentCheckPrivilege)) {
                    privilegeCheckHelper.showPrivilegeTipDialog(
                        SpannableStringBuilder()
                            .append("普通用户暂不支持导出订单\n开通特权包可")
                            .append(SpannableUtil.color(Color.parseColor("#D8AA5E"), "导出近1年订单")),
                        "export_historyorders_select_time_pay"
                    )
                }
            }
        }

        // Preview skips the privilege check and only asks for the record count.
        viewBind.exportParamTvPreview.setOnClickListener {
            JAnalyticsUtil.countEvent("data_preview_click")
            dealExportOrder(true)
        }

        viewBind.exportParamTvTip.setOnClickListener {
            WebHelper.openWeb(requireContext(), "https://m.courier.example/h5Activities/pcSjdSpread/index.html")
        }

        viewBind.exportParamTvSuggest.setOnClickListener {
            WebHelper.openWeb(requireContext(), "https://www.wjx.cn/jq/84001169.aspx")
        }
    }

    /**
     * The preselected start is parsed from the displayed label. The code strips " >", splits on
     * "~" and parses the part before it. Selection runs from
     * DateIntervalUtils.getCurrentLimitDate(12) up to now.
     */
    private fun showDatePickerDialog() {
        val currentTimeIntervalStr = viewBind.exportParamTvDate.text.toString()
            .replace(" >", "")
            .split("~")
        val startCanSelectTime = Calendar.getInstance().apply {
            time = DateIntervalUtils.getCurrentLimitDate(12)
        }
        DateIntervalPickerDialog()
            .setLimitInterval(12)
            .setPickerStartDate(startCanSelectTime)
            .setPickerEndDate(Calendar.getInstance())
            .setSelectedDate(DateIntervalUtils.stringToCalendar(currentTimeIntervalStr[0]))
            .setOnConfirmClickedListener { startDate, endData ->
                if (DateIntervalUtils.checkDateInInterval(1, startDate, Date())) {
                    currentStartDate = startDate
                    currentEndDate = endData
                    viewBind.exportParamTvDate.text =  "${SimpleDateFormat("yyyy/MM/dd").format(currentStartDate)} ~ ${SimpleDateFormat("yyyy/MM/dd").format(currentEndDate)}"
                } else {
                    tempStartDate = startDate
                    tempEndDate = endData
                    currentCheckPrivilege = CHECK_PRIVILEGE_FOR_CHOOSE_TIME
                    privilegeCheckHelper.checkExportOrderPrivilege(true)
                }
            }.show(childFragmentManager, null)
    }


    /**
     * options中的数据需和chooseType一一对应
     */
    private fun showPeopleChooseDialog(title: String, options: ArrayList<String>, chooseType: Int) {
        // indexOf gives -1 when the current value is not among the options, for example before the
        // first pick.
        val selectionIndex = when (chooseType) {
            CHOOSE_TYPE_EMPLOYEE -> options.indexOf(currentEmployeeName)
            CHOOSE_TYPE_EXPRESS_BRAND -> options.indexOf(currentExpressBrand)
            else -> 0
        }
        activity?.let {
            it.showOptionPicker(
                title,
                options,
                { index ->
                    // 选中项的下标与筛选数据列表的下标一一对应
                    when (chooseType) {
                        CHOOSE_TYPE_EMPLOYEE -> {
                            // getOrNull gives null if the filter list is shorter than options.
                            // dealExportOrder then sends "0" for a manager.
                            currentEmployee = employeeFilterList?.getOrNull(index)
                            currentEmployeeName = options[index]
                            viewBind.exportParamTvProtocol.text = currentEmployeeName
                        }
                        CHOOSE_TYPE_EXPRESS_BRAND -> {
                            // Stores the brand value from the filter list, while the label shows
                            // the option text at the same index.
                            currentExpressBrand = expressBrandFilterList?.getOrNull(index)
                            viewBind.exportParamTvExpressBrand.text = options[index]
                        }
                    }
                },
                selectionIndex
            )
        }
    }

    /**
     * Builds one filter set for both paths. A manager sends the picked employee's id, or "0" if
     * none was picked, and any other user sends their own optor from LoginData. Dates go out as
     * yyyy-MM-dd, transFlag is 1 only when the filter checkbox is checked, and onlyGetNum picks
     * the count request over the export request.
     */
    private fun dealExportOrder(onlyGetNum: Boolean) {
        val employerCode =  if (LoginData.isManager()) {
            currentEmployee?.id ?: "0"
        } else {
            LoginData.getInstance().loginData.optor
        }

        if (onlyGetNum) {
            viewModel.getCurrentExportNum(
                true,
                employerCode,
                tradeTimeStart = SimpleDateFormat("yyyy-MM-dd").format(currentStartDate),
                tradeTimeEnd = SimpleDateFormat("yyyy-MM-dd").format(currentEndDate),
                tabId = currentStatus ?: "全部",
                kuaidiCom = currentExpressBrand ?: "",
                transFlag = if (viewBind.exportParamCbFilter.isChecked) 1 else 0
            )
        } else {
            // Only this path sends fromTab, with the value "WORKER".
            viewModel.exportOrderNew(
                workerId = employerCode,
                tradeTimeStart = SimpleDateFormat("yyyy-MM-dd").format(currentStartDate),
                tradeTimeEnd = SimpleDateFormat("yyyy-MM-dd").format(currentEndDate),
                tabId = currentStatus ?: "全部",
                kuaidiCom = currentExpressBrand ?: "",
                transFlag = if (viewBind.exportParamCbFilter.isChecked) 1 else 0,
                fromTab = "WORKER"
            )
        }
    }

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
