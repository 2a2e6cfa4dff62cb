/*
 * Collects order-export filters and submits them to ExportOrderViewModel: a date range, a
 * collector (managers only), an order status, a payment way and, for the "协议件" payment way, a
 * protocol customer. The view code keeps the current choices in fields, while lists and results
 * come back from the view model as one-shot events observed in registerObservers. The export
 * button first runs a privilege check, and only a granted result reaches dealExportOrder. Opening
 * and each resume also refresh the export-record count shown on the top-bar button.
 */
package com.eltara.courier.market.export

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.base.BaseViewBindingActivity
import com.eltara.constants.WebHelper
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.showOptionPicker
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.ActivityExportParamsEditBinding
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.market.export.model.vo.EmployeeFilterData
import com.eltara.courier.market.export.model.vo.ProtocolFilterData
import com.eltara.courier.market.privilege.helper.PrivilegeCheckHelper
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.reconciliation.weight.DateIntervalPickerDialog
import com.eltara.courier.reconciliation.weight.DateIntervalUtils
import com.eltara.widget.flewboxlayout.example.CommonStringTagAdapter
import com.qmuiteam.qmui.util.QMUIViewHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class ExportParamsEditActivity : BaseViewBindingActivity<ActivityExportParamsEditBinding>() {
    private lateinit var viewModel: ExportOrderViewModel
    /**
     * Created on first use and bound to this activity; the check result comes back through the
     * listener set in initListener, not as a return value.
     */
    private val privilegeCheckHelper by lazy { PrivilegeCheckHelper().bind(this) }
    /**
     * The dialog cannot be dismissed by the user, so it stays until a SUCCESS or FAILED loading
     * event hides it.
     */
    private val progressHelper by lazy { ProgressHelper(this).cancelable(false).canceledOnTouchOutside(false) }

    private lateinit var btExportRecord: Button
    /**
     * Both tag adapters start empty and get their tags and default selection in initData.
     */
    private val statusTagAdapter by lazy { CommonStringTagAdapter(this, ArrayList()) }
    private val payWayTagAdapter by lazy { CommonStringTagAdapter(this, ArrayList()) }
    /**
     * Display names of the current choices, matched against picker options to pre-check the
     * current row.
     */
    internal var currentEmployeeName: String = ""
    internal var currentProtocolName: String = ""
    var employeeFilterList: List<EmployeeFilterData>? = null
    var currentEmployee: EmployeeFilterData? = null
    var protocolFilterList: List<ProtocolFilterData>? = null
    var currentProtocol: ProtocolFilterData? = null
    private var currentStatus: String? = ""
    private var currentPayWay: String? = ""
    /**
     * Assigned in initData and replaced by the date picker; dealExportOrder reads them, so
     * initData must run first.
     */
    private lateinit var currentStartDate: Date
    private lateinit var currentEndDate: Date

    companion object {
        private const val CHOOSE_TYPE_EMPLOYEE = 0X1
        private const val CHOOSE_TYPE_PROTOCOL = 0X2

        fun newIntent(context: Context): Intent = Intent(context, ExportParamsEditActivity::class.java)
    }

    override fun createViewBinding(): ActivityExportParamsEditBinding {
        return ActivityExportParamsEditBinding.inflate(layoutInflater)
    }

    /**
     * The view model must exist before the listeners and observers use it, and initData must come
     * before initListener and registerObservers because it creates btExportRecord, which both use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = this.getViewModel(ExportOrderViewModel::class.java)
        initData()
        initListener()
        registerObservers()
    }

    @AopKeep
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the record count also updates after returning from the record
        // screen.
        viewModel.getExportOrderRecord(false)
    }

    private fun initData() {
        viewBind.topBar.setTitle("导出订单")
        btExportRecord = viewBind.topBar.addRightTextButton("导出记录", QMUIViewHelper.generateViewId())
        //管理员
        if (LoginData.isManager()) {
            viewBind.exportParamLlEmployee.visibility = View.VISIBLE
        } else {
            viewBind.exportParamLlEmployee.visibility = View.GONE
        }
        // The initial range runs from DateIntervalUtils.getCurrentLimitDate(1) to now, and the
        // label is built in the same "start ~ end >" form that showDatePickerDialog later parses.
        currentStartDate = DateIntervalUtils.getCurrentLimitDate(1)
        currentEndDate = Date()
        viewBind.exportParamTvDate.text =
            "${SimpleDateFormat("yyyy/MM/dd").format(currentStartDate)} ~ ${
                SimpleDateFormat("yyyy/MM/dd").format(currentEndDate)
            } >"
        viewBind.exportParamTvEmployee.text = "全部 >"
        currentEmployeeName = "全部"
        viewBind.exportParamTvProtocol.text = "全部 >"
        currentProtocolName = "全部"
        // 初始化订单状态列表
        viewBind.exportParamFbStatus.setAdapter(statusTagAdapter)
        // 初始化支付方式列表
        viewBind.exportParamFbPayWay.setAdapter(payWayTagAdapter)
        // Each tag group starts with "全部" selected, and the matching field is set by hand because
        // the selection listener is not fired here.
        statusTagAdapter.setSource(arrayListOf("全部", "待取件", "已取件"))
        statusTagAdapter.setSelectSourceWithShow(arrayListOf("全部"))
        currentStatus = "全部"
        statusTagAdapter.notifyDataSetChanged()
        payWayTagAdapter.setSource(arrayListOf("全部", "寄付", "到付", "协议件"))
        payWayTagAdapter.setSelectSourceWithShow(arrayListOf("全部"))
        currentPayWay = "全部"
        payWayTagAdapter.notifyDataSetChanged()
    }

    private fun initListener() {
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
        btExportRecord.setOnClickListener {
            JAnalyticsUtil.countEvent("ExportRecord_click")
            startActivity(ExportOrderRecordActivity.newIntent(this))
        }
        viewBind.exportParamLlEmployee.setOnClickListener {
            viewModel.getFilterEmployee()
        }
        viewBind.exportParamLlDate.setOnClickListener {
            showDatePickerDialog()
        }
        // 订单状态标签选择
        statusTagAdapter.setOnSubscribeListener { status, _ ->
            currentStatus = status
        }
        // 支付方式标签选择
        payWayTagAdapter.setOnSubscribeListener { payWay, _ ->
            currentPayWay = payWay
            // Any pay-way change, even back to "协议件", clears the chosen protocol customer, so a
            // stale customer is never sent with the export.
            if (TextUtils.equals(payWay, "协议件")) {
                viewBind.exportParamLlProtocol.visibility = View.VISIBLE
            } else {
                viewBind.exportParamLlProtocol.visibility = View.GONE
            }
            currentProtocolName = "全部"
            viewBind.exportParamTvProtocol.text = "全部 >"
            currentProtocol = null
        }
        viewBind.exportParamLlProtocol.setOnClickListener {
            viewModel.getFilterProtocol()
        }
        viewBind.exportParamBtExport.setOnClickListener {
            JAnalyticsUtil.countEvent("Order_export_buttonclick")
            // Only starts the check; the export itself happens in the listener below once the
            // result arrives.
            privilegeCheckHelper.checkExportOrderPrivilege()
        }
        privilegeCheckHelper.setExportOrderPrivilegeListener {
            if (it) {
                dealExportOrder()
            } else {
                privilegeCheckHelper.jumpToOpenNotGranted("export_historyorders_pay")
            }
        }
        viewBind.exportParamTvTip.setOnClickListener {
            WebHelper.openWeb(this, "https://m.courier-portal.example/h5Activities/pcSjdSpread/index.html")
        }
        viewBind.exportParamTvSuggest.setOnClickListener {
            WebHelper.openWeb(this, "https://www.wjx.cn/jq/84001169.aspx")
        }
    }

    private fun dealExportOrder() {
        // A manager who never picked a collector sends "0", and non-managers always send their own
        // login optor.
        val accountId: String = if (LoginData.isManager()) {
            currentEmployee?.id ?: "0"
        } else {
            LoginData.getInstance().loginData.optor
        }
        // The request uses dashes while the on-screen label uses slashes.
        val startDate: String = SimpleDateFormat("yyyy-MM-dd").format(currentStartDate)
        val endDate: String = SimpleDateFormat("yyyy-MM-dd").format(currentEndDate)
        val status: String = currentStatus ?: "全部"
        val payWay: String = currentPayWay ?: "全部"
        // With no protocol customer chosen, the safe call yields null and toString turns it into
        // the text "null".
        val protocolId: String = currentProtocol?.id.toString()
        viewModel.exportOrder(accountId, startDate, endDate, status, payWay, protocolId)
    }

    /**
     * Options come from the view model's event and are matched to the filter list by position, so
     * the chosen index is also used to look up the data object.
     */
    private fun showPeopleChooseDialog(title: String, options: ArrayList<String>, type: Int) {
        // indexOf returns -1 when the stored name is not among the options, and that value is
        // passed to the picker as the checked index.
        val checkedIndex: Int = when (type) {
            CHOOSE_TYPE_EMPLOYEE -> {
                options.indexOf(currentEmployeeName)
            }
            CHOOSE_TYPE_PROTOCOL -> {
                options.indexOf(currentProtocolName)
            }
            else -> {
                0
            }
        }
        showOptionPicker(
            title,
            options,
            { index ->
                // 记录所选的收件员或协议客户并刷新显示
                if (type == CHOOSE_TYPE_EMPLOYEE) {
                    currentEmployeeName = options[index]
                    // getOrNull gives null instead of throwing when the list is missing or shorter
                    // than the options.
                    currentEmployee = employeeFilterList?.getOrNull(index)
                    viewBind.exportParamTvEmployee.text = "${options[index]} >"
                } else if (type == CHOOSE_TYPE_PROTOCOL) {
                    currentProtocolName = options[index]
                    currentProtocol = protocolFilterList?.getOrNull(index)
                    viewBind.exportParamTvProtocol.text = "${options[index]} >"
                }
            },
            checkedIndex
        )
    }

    private fun showDatePickerDialog() {
        // Recovers the current start date from the label: for "A ~ B >", removing " >" and
        // splitting on "~" gives "A " and " B", and the first part seeds the picker.
        val selectStartDate: List<String> =
            viewBind.exportParamTvDate.text.toString().replace(" >", "").split("~")

        // The picker allows dates from getCurrentLimitDate(3) up to now, with the same limit of 3
        // passed to setLimitInterval.
        val minDate = Calendar.getInstance().apply {
            time = DateIntervalUtils.getCurrentLimitDate(3)
        }
        val maxDate = Calendar.getInstance()
        DateIntervalPickerDialog().setLimitInterval(3).setPickerStartDate(minDate)
            .setPickerEndDate(maxDate).setSelectedDate(DateIntervalUtils.stringToCalendar(selectStartDate[0]))
            .setOnConfirmClickedListener { startDate, endData ->
                currentStartDate = startDate
                currentEndDate = endData
                val startFormat = SimpleDateFormat("yyyy/MM/dd").format(startDate)
                val endFormat = SimpleDateFormat("yyyy/MM/dd").format(endData)
                viewBind.exportParamTvDate.text = "$startFormat ~ $endFormat >"
            }
            .show(supportFragmentManager, null)
    }

    private fun registerObservers() {
        // Maps each loading event to showing or hiding the progress dialog; other statuses leave
        // it unchanged.
        viewModel.globalLoading.observe(this, EventObserver {
            when (it.status) {
                Status.RUNNING -> {
                    progressHelper.show(it.msg.orEmpty())
                }
                Status.SUCCESS -> {
                    progressHelper.hide()
                }
                Status.FAILED -> {
                    progressHelper.hide()
                }
                else -> {
                }
            }
        })
        viewModel.getExportOrderRecordEvent.observe(this, EventObserver {
            // A non-empty record list shows its size in brackets after the button text.
            if (it.isNotEmpty()) {
                btExportRecord.text = "导出记录(${it.size})"
            } else {
                btExportRecord.text = "导出记录"
            }
        })
        // The event carries the filter objects and their display names as a pair; the objects are
        // kept so the chosen index can be mapped back.
        viewModel.getFilterEmployeeEvent.observe(this, EventObserver {
            employeeFilterList = it.first
            showPeopleChooseDialog("选择收件员", it.second, CHOOSE_TYPE_EMPLOYEE)
        })
        viewModel.getFilterProtocolEvent.observe(this, EventObserver {
            protocolFilterList = it.first
            showPeopleChooseDialog("选择协议客户", it.second, CHOOSE_TYPE_PROTOCOL)
        })
        viewModel.exportOrderEvent.observe(this, EventObserver {
            val isSuccess: Boolean = it.first
            val msg: Int = it.second
            // Only a successful request shows a toast and opens the record list; a failed one does
            // nothing here.
            if (isSuccess) {
                toast("请求导出成功")
                startActivity(ExportOrderRecordActivity.newIntent(this))
            }
        })
    }
}
