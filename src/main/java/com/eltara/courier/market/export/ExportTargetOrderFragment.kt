/*
 * Builds the export-parameters screen for one order export: the user picks a customer range and
 * phone, express brand, target type, order status, pay ways, an employee (managers only) and a
 * date range, then either previews the row count or requests the export. Tag adapters and pickers
 * write the selection into the current* fields, and dealExportOrder reads those fields into
 * view-model calls. Export requests, and date ranges outside one year of today, first go through
 * privilegeCheckHelper. Its single callback uses currentCheckPrivilege to tell the two flows
 * apart. Results come back through view-model events observed in initObservers.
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
 * Holds every selection as mutable fields, so view-model calls always read the latest user choice
 * rather than re-reading the tag widgets.
 */
class ExportTargetOrderFragment : Fragment() {

    companion object {
        /**
         * Passed as the type argument of showPeopleChooseDialog and compared again inside its
         * callback, so the picked position is applied to the matching list.
         */
        private const val CHOOSE_TYPE_EMPLOYEE = 1 //选择的为员工
        private const val CHOOSE_TYPE_EXPRESS_BRAND = 3 //选择的为快递品牌

        /**
         * One of these tokens is stored in currentCheckPrivilege before a privilege check starts,
         * because the shared grant/deny callback has no other way to know which action asked.
         */
        private const val CHECK_PRIVILEGE_FOR_EXPORT = "CHECK_PRIVILEGE_FOR_EXPORT" //导出时校验权限
        private const val CHECK_PRIVILEGE_FOR_CHOOSE_TIME = "CHECK_PRIVILEGE_FOR_CHOOSE_TIME" //选择时间超出一年时校验权限
        /**
         * The phone number goes in under "extra_data" and is read back in onCreate, where a null
         * or missing value becomes "", which selects the all-customers layout.
         */
        fun newInstance(target: String? = null): ExportTargetOrderFragment {
            val bundle = Bundle()
            bundle.putString("extra_data", target)
            val fragment = ExportTargetOrderFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Created lazily and not dismissable by the user, so it stays up until globalLoading reports
     * SUCCESS or FAILED.
     */
    private val progressHelper: ProgressHelper by lazy {   // 等待框
        ProgressHelper(this)
                .cancelable(false)
                .canceledOnTouchOutside(false)
    }

    /**
     * Lazy, so requireActivity() only runs on first use, which is in initListener after the
     * fragment is attached.
     */
    private val privilegeCheckHelper: PrivilegeCheckHelper by lazy {
        PrivilegeCheckHelper().bind(requireActivity())
    }
    /**
     * All four adapters start empty; initData supplies their sources and default selections.
     */
    private val rangeTagAdapter: CommonStringTagAdapter by lazy { CommonStringTagAdapter(requireContext(), mutableListOf()) }
    private val typeTagAdapter: CommonStringTagAdapter by lazy { CommonStringTagAdapter(requireContext(), mutableListOf()) }
    private val statusTagAdapter: CommonStringTagAdapter by lazy { CommonStringTagAdapter(requireContext(), mutableListOf()) }
    private val payWayTagAdapter: CommonStringTagAdapter by lazy { CommonStringTagAdapter(requireContext(), mutableListOf()) }
    /**
     * viewModel is scoped to this fragment and carries every request; parentViewModel is the
     * activity-scoped instance, used here only for getSourceByEvent when an export is denied.
     */
    private lateinit var viewModel: ExportOrderViewModel
    private lateinit var parentViewModel: ExportOrderViewModel
    /**
     * Filled by getFilterEmployeeEvent just before the picker opens, and indexed by the picker
     * position, so it must line up one to one with the shown options.
     */
    private lateinit var employeeFilterList: List<EmployeeFilterData> //员工列表
    /**
     * Holds the values actually sent as the brand, which may differ from the labels shown; an
     * empty currentExpressBrand means all brands.
     */
    private var expressBrandFilterList: ArrayList<String>? = null   //快递品牌列表

    private lateinit var viewBind: FragmentExportParamsEditBinding

    /**
     * These current* fields are what dealExportOrder sends; the widgets themselves are only read
     * for the phone text and the filter checkbox.
     */
    private var currentTargetRange = ""
    private var currentExpressBrand = ""
    private var currentTargetType = ""
    private var currentEmployee: EmployeeFilterData? = null  //当前收件员
    private var currentEmployeeName = ""   //当前收件员
    private var currentStartDate: Date? = null
    private var currentEndDate: Date? = null
    private var currentStatus: String? = ""
    /**
     * Last non-empty pay-way selection; the pay-way listener re-applies it when the user deselects
     * every tag, so at least one pay way always stays selected.
     */
    private var currentPayWay: List<String>? = null
    private var target: String = "" //指定客户号码
    /**
     * Hold a picked range while its privilege check runs; they become current only when the check
     * is granted.
     */
    private var tempStartDate: Date? = null
    private var tempEndDate: Date? = null
    private var currentCheckPrivilege = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A blank string means no specified customer, which initData shows as the all-customers
        // option.
        target = arguments?.getString("extra_data") ?: ""
        viewModel = getViewModel(this@ExportTargetOrderFragment, ExportOrderViewModel::class.java)
        parentViewModel = getViewModel(requireActivity(), ExportOrderViewModel::class.java)
        // Observers are registered in onCreate with the fragment as owner; the ones that write to
        // viewBind need the binding from onCreateView to exist by the time they fire.
        initObservers()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; viewBind is lateinit, so any access before this line throws.
        viewBind = FragmentExportParamsEditBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData fills the adapters before initListener attaches their listeners.
        initData()
        initListener()
    }

    private fun initObservers() {
        //加载框
        viewModel.globalLoading.observe(this, EventObserver { it ->
            when (it.status) {
                // RUNNING shows the dialog with the event message (or "" when absent); both end
                // states hide it.
                Status.RUNNING -> progressHelper.show(it.msg ?: "")
                Status.SUCCESS -> progressHelper.hide()
                Status.FAILED -> progressHelper.hide()
            }
        })

        //筛选收件员
        viewModel.getFilterEmployeeEvent.observe(this, EventObserver {
            // The pair carries the employee objects first and their display labels second.
            employeeFilterList = it.first
            showPeopleChooseDialog("选择收件员", it.second, CHOOSE_TYPE_EMPLOYEE)
        })
        //筛选快递品牌
        viewModel.getFilterExpressBrandEvent.observe(this, EventObserver {
            expressBrandFilterList = it.first
            showPeopleChooseDialog("选择快递品牌", it.second, CHOOSE_TYPE_EXPRESS_BRAND)
        })
        //获取导出数量
        viewModel.getCurrentExportNumEvent.observe(this, EventObserver {
            // Renders the preview count with only the number coloured, for example a count of 120
            // appears as the count text with 120 in orange.
            viewBind.exportParamTvNum.text = SpannableStringBuilder().apply {
                append("共")
                append(SpannableUtil.color(color(R.color.orange_ff7f02), it.toString()))
                append("条数据")
            }
            viewBind.exportParamTvNum.visibility = View.VISIBLE
        })
        //订单导出
        viewModel.exportOrderEvent.observe(this, EventObserver { pair ->
            if (pair.first) {
                // Above 50000 rows the long toast warns that the export is split into several
                // sheets; otherwise a short success toast is shown.
                if (pair.second > 50000) {
                    toastLong("本次导出数据过多，将分为多个表格导出，请分批下载")
                } else {
                    "请求导出成功".toast()
                }
                // The export-record screen opens after every successful request, whatever the row
                // count.
                startActivity(ExportOrderRecordActivity.newIntent(requireContext()))
            }
        })
    }

    private fun initData() {
        //目标客户
        viewBind.exportParamRlTargetRange.visibility = View.VISIBLE
        viewBind.exportParamFbTargetRange.adapter = rangeTagAdapter
        rangeTagAdapter.setSource(arrayListOf("全部客户", "指定客户"))
        rangeTagAdapter.notifyDataSetChanged()
        // A preset phone selects the specified-customer tag and pre-fills the field with the
        // cursor placed at its end.
        if (target.isNullOrEmpty()) {
            rangeTagAdapter.setSelectSourceWithShow(arrayListOf("全部客户"))
            viewBind.exportParamLlTarget.visibility = View.GONE
            viewBind.exportParamRlTargetType.visibility = View.GONE
            currentTargetRange = "全部客户"
        } else {
            rangeTagAdapter.setSelectSourceWithShow(arrayListOf("指定客户"))
            viewBind.exportParamLlTarget.visibility = View.VISIBLE
            viewBind.exportParamRlTargetType.visibility = View.VISIBLE
            viewBind.exportParamEtTarget.setText(target)
            viewBind.exportParamEtTarget.setSelection(target.length)
            currentTargetRange = "指定客户"
        }

        //指定客户时的类型
        viewBind.exportParamRlTargetType.visibility = View.GONE

        //快递品牌
        viewBind.exportParamLlExpressBrand.visibility = View.VISIBLE
        // Brand starts as all: the label reads all and the value sent is "".
        viewBind.exportParamTvExpressBrand.text = "全部"
        currentExpressBrand = ""

        //目标类型
        viewBind.exportParamFbTargetType.adapter = typeTagAdapter
        typeTagAdapter.setSource(arrayListOf("全部", "仅寄件人", "仅收件人"))
        // Target type defaults to sender only, both in the widget and in currentTargetType.
        typeTagAdapter.setSelectSourceWithShow(arrayListOf("仅寄件人"))
        currentTargetType = "仅寄件人"
        typeTagAdapter.notifyDataSetChanged()

        //订单状态
        viewBind.exportParamFbStatus.adapter = statusTagAdapter
        statusTagAdapter.setSource(arrayListOf("全部", "已取件", "待取件"))
        statusTagAdapter.setSelectSourceWithShow(arrayListOf("全部"))
        statusTagAdapter.notifyDataSetChanged()

        //支付方式
        viewBind.exportParamRlPayWay.visibility = View.VISIBLE
        viewBind.exportParamFbPayWay.adapter = payWayTagAdapter
        payWayTagAdapter.setSource(arrayListOf("寄付", "到付", "协议件"))
        payWayTagAdapter.setSelectSourceWithShow(arrayListOf("寄付"))
        // Pay way defaults to one option, kept in step with the widget so the pay-way listener has
        // a fallback from the start.
        currentPayWay = arrayListOf("寄付")
        payWayTagAdapter.notifyDataSetChanged()

        //如果是管理员，则显示 [收件员]选择项
        if (LoginData.isManager()) {
            viewBind.exportParamLlEmployee.visibility = View.VISIBLE
            viewBind.exportParamTvEmployee.text = "全部"
            currentEmployeeName = "全部"
        } else {
            viewBind.exportParamLlEmployee.visibility = View.GONE
        }

        //日期
        val currentNaturalMonth = DateIntervalUtils.getCurrentNaturalMonth()
        currentStartDate = currentNaturalMonth.first
        currentEndDate = currentNaturalMonth.second
        // Shown as yyyy/MM/dd ~ yyyy/MM/dd; showDatePickerDialog splits this text on "~" to find
        // the preselected start date, so the format must stay in step.
        viewBind.exportParamTvDate.text = SimpleDateFormat("yyyy/MM/dd").format(currentStartDate) + " ~ " + SimpleDateFormat(
                "yyyy/MM/dd"
        ).format(
                currentEndDate
        )
    }

    private fun initListener() {
        //目标客户
        rangeTagAdapter.setOnSubscribeListener { data, list ->
            when {
                // Switching to all customers hides the phone field, but its text stays; the send
                // paths ignore it whenever the range is all customers.
                TextUtils.equals("全部客户", data) -> {
                    viewBind.exportParamLlTarget.visibility = View.GONE
                    viewBind.exportParamRlTargetType.visibility = View.GONE
                }
                // Choosing specified customer clears any earlier phone so a stale number is not
                // reused.
                TextUtils.equals("指定客户", data) -> {
                    viewBind.exportParamEtTarget.setText("")
                    viewBind.exportParamLlTarget.visibility = View.VISIBLE
                    viewBind.exportParamRlTargetType.visibility = View.GONE
                }
            }
            // Stored after the branch, so any other tag value still updates the range.
            currentTargetRange = data
        }

        //快递品牌
        viewBind.exportParamLlExpressBrand.setOnClickListener {
            // The brand picker opens only after getFilterExpressBrandEvent delivers the list.
            viewModel.getFilterExpressBrand()
        }

        //时间
        viewBind.exportParamLlDate.setOnClickListener {
            showDatePickerDialog()
        }

        //目标类型
        typeTagAdapter.setOnSubscribeListener { data, list ->
            currentTargetType = data
        }

        //订单状态
        statusTagAdapter.setOnSubscribeListener { data, list ->
            currentStatus = data
        }

        //支付方式
        payWayTagAdapter.setOnSubscribeListener { pos, data ->
            if (data.isEmpty()) payWayTagAdapter.setSelectSourceWithShow(currentPayWay) else currentPayWay = data
        }

        //收件员
        viewBind.exportParamLlEmployee.setOnClickListener {
            // The employee picker opens only after getFilterEmployeeEvent delivers the list.
            viewModel.getFilterEmployee()
        }

        //权限校验回调
        privilegeCheckHelper.setExportOrderPrivilegeListener { isGranted ->
            if (isGranted) {
                // A granted export check goes straight to the real export (dealExportOrder with
                // false).
                if (TextUtils.equals(CHECK_PRIVILEGE_FOR_EXPORT, currentCheckPrivilege)) {
                    dealExportOrder(false)
                } else if (TextUtils.equals(CHECK_PRIVILEGE_FOR_CHOOSE_TIME, currentCheckPrivilege)) {
                    // A granted date check applies the range held in tempStartDate and tempEndDate
                    // and redraws the label.
                    currentStartDate = tempStartDate
                    currentEndDate = tempEndDate
                    viewBind.exportParamTvDate.text = SimpleDateFormat("yyyy/MM/dd").format(currentStartDate) + " ~ " + SimpleDateFormat(
                            "yyyy/MM/dd"
                    ).format(
                            currentEndDate
                    )
                }
                // The token is cleared only on grant, so a denied check keeps its token until the
                // next request sets it again.
                currentCheckPrivilege = ""
            } else {
                if (TextUtils.equals(CHECK_PRIVILEGE_FOR_EXPORT, currentCheckPrivilege)) {
                    // A denied export sends the user to the not-granted flow, passing the source
                    // from the activity-scoped view model.
                    privilegeCheckHelper.jumpToOpenNotGranted(parentViewModel.getSourceByEvent())
                } else if (TextUtils.equals(CHECK_PRIVILEGE_FOR_CHOOSE_TIME, currentCheckPrivilege)) {
                    // A denied date check shows a tip dialog whose final line is coloured gold.
                    val builder = SpannableStringBuilder()
                            .append("普通用户暂不支持导出订单")
                            .append("\n")
                            .append("开通特权包可")
                            .append(SpannableUtil.color(Color.parseColor("#D8AA5E"), "导出近1年订单"))
                    privilegeCheckHelper.showPrivilegeTipDialog(builder, "export_historyorders_select_time_pay")
                }
            }
        }

        //导出订单
        viewBind.exportParamBtExport.setOnClickListener {
            // When a specified customer is chosen, an empty phone blocks the export with a toast.
            if (!TextUtils.equals(currentTargetRange, "全部客户") && viewBind.exportParamEtTarget.text.toString().isNullOrEmpty()) {
                "请输入指定客户手机号码".toast()
                return@setOnClickListener
            }
            // The click is counted before the privilege check, so refused exports are counted too.
            JAnalyticsUtil.countEvent("Order_export_buttonclick")
            currentCheckPrivilege = CHECK_PRIVILEGE_FOR_EXPORT
            privilegeCheckHelper.checkExportOrderPrivilege()
        }

        //数据预览
        viewBind.exportParamTvPreview.setOnClickListener {
            // Preview applies the same phone check but skips the privilege check and only asks for
            // the row count.
            if (!TextUtils.equals(currentTargetRange, "全部客户") && viewBind.exportParamEtTarget.text.toString().isNullOrEmpty()) {
                "请输入指定客户手机号码".toast()
                return@setOnClickListener
            }
            JAnalyticsUtil.countEvent("data_preview_click")
            dealExportOrder(true)
        }

        //导出使用说明
        viewBind.exportParamTvTip.setOnClickListener {
            // Opens the usage guide page in the in-app web view.
            WebHelper.openWeb(requireContext(), "https://m.courier.example/h5Activities/pcSjdSpread/index.html")
        }
        //问题反馈
        viewBind.exportParamTvSuggest.setOnClickListener {
            // Opens the feedback form page in the in-app web view.
            WebHelper.openWeb(requireContext(), "https://www.wjx.cn/jq/84001169.aspx")
        }
    }

    /**
     * Bounds the picker from getCurrentLimitDate(12) up to now and preselects the start of the
     * displayed range.
     */
    private fun showDatePickerDialog() {
        // Index 0 is the text before "~"; stripping " >" leaves just the start date for
        // stringToCalendar.
        val date = viewBind.exportParamTvDate.text.toString().replace(" >", "").split("~")
        val startDate = Calendar.getInstance()
        startDate.time = DateIntervalUtils.getCurrentLimitDate(12)

        DateIntervalPickerDialog()
                .setLimitInterval(12)    //设置可选时间间隔
                .setPickerStartDate(startDate)     //设置时间选择器起始时间
                .setPickerEndDate(Calendar.getInstance())     //设置时间选择器结束时间
                .setSelectedDate(DateIntervalUtils.stringToCalendar(date[0]))     //设置默认选中时间
                .setOnConfirmClickedListener { startsDate, endDate ->
                    if (DateIntervalUtils.checkDateInInterval(1, startsDate, Date())) {
                        // Ranges accepted by checkDateInInterval with 1 against today are applied
                        // at once, with no privilege check.
                        currentStartDate = startsDate
                        currentEndDate = endDate
                        viewBind.exportParamTvDate.text = SimpleDateFormat("yyyy/MM/dd").format(startsDate) + " ~ " + SimpleDateFormat(
                                "yyyy/MM/dd"
                        ).format(
                                endDate
                        )
                    } else {    //如果超出一年需要进行权限校验
                        // Other ranges are parked until the privilege callback decides; the
                        // displayed range stays unchanged meanwhile.
                        tempStartDate = startsDate
                        tempEndDate = endDate
                        currentCheckPrivilege = CHECK_PRIVILEGE_FOR_CHOOSE_TIME
                        // The date flow passes true to the check, while the export button calls it
                        // with no argument.
                        privilegeCheckHelper.checkExportOrderPrivilege(true)
                    }
                }.show(childFragmentManager, null)
    }

    /**
     * Options are the display labels; the callback maps the chosen position back into the matching
     * list so the stored value can differ from its label.
     */
    private fun showPeopleChooseDialog(title: String, options: ArrayList<String>, type: Int) {
        // The preselected index is where the current value sits in options; indexOf gives -1 when
        // it is not among them.
        val target = when (type) {
            CHOOSE_TYPE_EMPLOYEE -> options.indexOf(currentEmployeeName)
            CHOOSE_TYPE_EXPRESS_BRAND -> options.indexOf(currentExpressBrand)
            else -> 0
        }
        activity?.let {
            it.showOptionPicker(
                    title,
                    options,
                    { position: Int ->
                        if (type == CHOOSE_TYPE_EMPLOYEE) {
                            // Stores both the employee object, whose id is sent, and its label,
                            // which preselects the picker next time.
                            currentEmployee = employeeFilterList[position]
                            currentEmployeeName = options[position]
                            viewBind.exportParamTvEmployee.text = options[position]
                        } else if (type == CHOOSE_TYPE_EXPRESS_BRAND) {
                            // A null brand list falls back to "", the all-brands value.
                            currentExpressBrand = expressBrandFilterList?.get(position) ?: ""
                            viewBind.exportParamTvExpressBrand.text = options[position]
                        }
                    },
                    target
            )
        }
    }

    /**
     * True asks only for the row count; false requests the export. Both branches build the same
     * parameters from the current fields.
     */
    private fun dealExportOrder(isgetExportNum: Boolean) {
        if (isgetExportNum) {
            val empId: String
            if (LoginData.isManager()) {
                // A manager with no employee chosen sends "0"; a non-manager sends their own
                // optor, or "" when it is null.
                empId = currentEmployee?.id ?: "0"
            } else {
                empId = LoginData.getInstance().loginData.optor ?: ""
            }
            // Dates go to the server as yyyy-MM-dd, unlike the slash format used on screen.
            val dateStart: String = SimpleDateFormat("yyyy-MM-dd").format(currentStartDate)
            val dateEnd: String = SimpleDateFormat("yyyy-MM-dd").format(currentEndDate)
            val status: String = currentStatus ?: "全部"
            val payType: List<String>? = currentPayWay
            val expressBrand: String = currentExpressBrand
            // The phone is sent only for a specified customer; all customers sends "".
            val otherTel: String = if (TextUtils.equals(this.currentTargetRange, "全部客户")) "" else viewBind.exportParamEtTarget.text.toString()
            // The filter checkbox becomes transFlag as 1 when checked and 0 when not.
            val isRights: Int = if (viewBind.exportParamCbFilter.isChecked) 1 else 0
            // The result arrives through getCurrentExportNumEvent, which reveals the count label.
            viewModel.getCurrentExportNum(
                    true,
                    empId,
                    dateStart,
                    dateEnd,
                    status,
                    payType,
                    kuaidiCom = expressBrand,
                    transFlag = isRights,
                    mobile = otherTel
            )
        } else {
            val empId: String
            if (LoginData.isManager()) {
                empId = currentEmployee?.id ?: "0"
            } else {
                empId = LoginData.getInstance().loginData.optor ?: ""
            }
            val dateStart: String = SimpleDateFormat("yyyy-MM-dd").format(currentStartDate)
            val dateEnd: String = SimpleDateFormat("yyyy-MM-dd").format(currentEndDate)
            val status: String = currentStatus ?: "全部"
            val payType: List<String>? = currentPayWay
            val expressBrand: String = currentExpressBrand
            val otherTel: String = if (TextUtils.equals(this.currentTargetRange, "全部客户")) "" else viewBind.exportParamEtTarget.text.toString()
            val isRights: Int = if (viewBind.exportParamCbFilter.isChecked) 1 else 0
            // Sent with fromTab "SENDER"; the outcome arrives through exportOrderEvent.
            viewModel.exportOrderNew(
                    empId,
                    dateStart,
                    dateEnd,
                    status,
                    payType,
                    kuaidiCom = expressBrand,
                    transFlag = isRights,
                    mobile = otherTel,
                    fromTab = "SENDER"
            )
        }

    }

    /**
     * These three overrides only call their super implementations.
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
