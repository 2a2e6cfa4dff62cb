/*
 * Edits or creates one reconciliation rule: its name, its commission plan, freight and cash
 * options, and the employees it covers. onCreate reads the intent, builds a RecyclerView whose
 * header holds every form control, and fills the header from a passed-in rule when editing. The
 * current* fields track what the user picked; checkCurrentIsChange compares them with the
 * passed-in rule, and checkEditData validates them before handing them to
 * ReconciliationRulesViewModel. Results come back through view-model events: the cost-price count,
 * and a finish signal after a save or delete succeeds.
 */
package com.eltara.courier.reconciliation.view

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.NetworkState
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.ActivityReconciliationRulesEditBinding
import com.eltara.courier.reconciliation.model.vo.ReconciliationEmployeeInfo
import com.eltara.courier.reconciliation.model.vo.ReconciliationRulesInfo
import com.eltara.courier.reconciliation.viewmodel.ReconciliationRulesViewModel
import com.eltara.courier.reconciliation.weight.CommissionByCostDialog
import com.eltara.courier.reconciliation.weight.CommissionRulesSettingDialog
import com.eltara.widget.dialog.MineYesOrNotDialog
import java.io.Serializable
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import com.eltara.courier.base.ext.attachLoading

/**
 * 描述    ：创建规则 页面
 */
class RulesEditActivity : BaseViewBindingActivity<ActivityReconciliationRulesEditBinding>() {

    /**
     * Blocking loading dialog: neither back nor an outside touch dismisses it, so the user cannot
     * act while a request started by the view model is running.
     */
    private val progressHelper by lazy { ProgressHelper(this).cancelable(false).canceledOnTouchOutside(false) }

    /**
     * Main-thread scope that is cancelled in onDestroy, so nothing launched in it outlives the
     * screen.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private lateinit var mAdapter: RulesRangeEmployeeAdapter

    private lateinit var viewModel: ReconciliationRulesViewModel

    /**
     * Null when creating a rule; when editing, it holds the rule the current* fields are compared
     * against to detect changes.
     */
    private var skipRulesInfo: ReconciliationRulesInfo? = null //上个页面跳转过来传入的规则数据
    private var skipRulesDefaultName: String? = null //上个页面跳转过来传入的默认规则名称

    /**
     * Taken from the intent action in onCreate; only ACTION_EDIT_UPDATE enables the delete button
     * and the unsaved-changes prompt on back.
     */
    private var currentEditType: String? = ACTION_EDIT_CREATE //当前页面的编辑类型(更新规则/创建规则)


    //以下数据进行编辑校验的依据
    private var currentCommissionCheck: Int = COMMISSION_CHECK_BY_ORDER
    /**
     * Holds FREIGHT_CHECK_ABLE or FREIGHT_CHECK_UNABLE (1 or 0); it is compared with modifyFreight
     * and sent to the save call unchanged.
     */
    private var currentFreightCheck: Int = FREIGHT_CHECK_ABLE
    /**
     * Same 1/0 scheme as the freight field, compared with useCash and sent unchanged.
     */
    private var currentCashCheck: Int = CASH_CHECK_ABLE
    /**
     * -1 means no plan chosen yet and blocks saving. Otherwise it is the plan code: 0 fixed
     * amount, 1 percentage, 2 cost price.
     */
    private var currentCommissionType: Int = -1 //当前提成方案
    private var currentCommissionValue: Double = 0.0 //当前提成具体数值
    /**
     * Null means the cost-price count is unknown, which makes dealCommissionOptionShow ask the
     * view model for it. Once it is true or false, no further fetch is made.
     */
    private var currentHasCostSettlement: Boolean? = null //当前是否设置了成本价




    //--分割线：----------------------------------------------------------------------------------------------------------------------------

    //页面头部的试图控件
    private lateinit var headerView: View
    private lateinit var etRulesName: EditText

    private lateinit var rlRulesModel: RelativeLayout
    private lateinit var tvRulesModel: TextView

    private lateinit var rlRulesCommission: RelativeLayout
    private lateinit var tvRulesCommission: TextView

    private lateinit var tvAddEmployee:TextView

    private lateinit var llFreightAble: LinearLayout
    private lateinit var llFreightUnable: LinearLayout
    private lateinit var llCashAble: LinearLayout
    private lateinit var llCashUnable: LinearLayout


    override fun createViewBinding() = ActivityReconciliationRulesEditBinding.inflate(layoutInflater)

    /**
     * The intent must be read before initData, because the header fills from skipRulesDefaultName
     * and skipRulesInfo. initListener must come after initData, because it binds lateinit header
     * views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(ReconciliationRulesViewModel::class.java)
        attachLoading(viewModel.globalLoading)
        currentEditType = intent.action
        skipRulesDefaultName = intent.getStringExtra(EXTRA_RULES_DEFAULT_NAME)
        skipRulesInfo = intent.getSerializableExtra(EXTRA_RULES_INFO) as ReconciliationRulesInfo?
        initData()
        initListener()
        registerObservers()
    }

    /**
     * Only the employee chooser's OK result is handled; a null data intent is ignored for every
     * request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        if (requestCode == CHOOSE_EMPLOYEE_REQUEST_CODE && resultCode == RESULT_OK) {
            //选择员工 请求码回调
            val selectedEmployeeStr = data.getStringExtra("RESPONSE_EXTRA_SELECTED_EMPLOYEE")
            // The chooser returns the full selection as a JSON string, so the list replaces the
            // adapter data rather than being appended to it.
            val listType = object : TypeToken<ArrayList<ReconciliationEmployeeInfo>>() {}.type
            val selectedEmployeeList = Gson().fromJson<Any>(selectedEmployeeStr, listType) as ArrayList<ReconciliationEmployeeInfo>
            //回调后刷新数据
            mAdapter.replaceData(selectedEmployeeList)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    /**
     * The prompt appears only when editing an existing rule that has unsaved changes. Creating a
     * rule, or editing with no changes, simply goes back.
     */
    override fun onBackPressed() {
        if (TextUtils.equals(currentEditType, ACTION_EDIT_UPDATE) && skipRulesInfo != null && checkCurrentIsChange()) {
            //如果当前是编辑状态,且上一步已经选择了规则,且当前的内容发生改变,则弹出提示,是否进行保存
            showContentChangeDialog()
        } else {
            //非编辑状态,或者当前内容没有改变,返回上一个界面
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
    }



    //--分割线：----------------------------------------------------------------------------------------------------------------------------


    private fun initData() {

        viewBind.viewTitle.activityTitleText.text = "对账规则"

        // The delete action appears only in update mode, because deletion needs skipRulesInfo's
        // id.
        if (TextUtils.equals(currentEditType, ACTION_EDIT_UPDATE)) {
            viewBind.viewTitle.activityTitleTextRight.text = "删除"
            viewBind.viewTitle.activityTitleTextRight.visibility = View.VISIBLE
        }

        viewBind.reconciliationRulesList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // The adapter must exist before initHeaderView, which attaches the header to it.
        mAdapter = RulesRangeEmployeeAdapter()

        initHeaderView()

        viewBind.reconciliationRulesList.adapter = mAdapter

        // Runs after initHeaderView, so the passed-in rule's values overwrite the header defaults.
        skipRulesInfo?.run { adapterRulesInfo(this) }
    }

    /**
     * Copies a saved rule into the header controls and the current* fields so that
     * checkCurrentIsChange starts with no differences.
     */
    private fun adapterRulesInfo(info: ReconciliationRulesInfo) {
        etRulesName.setText(info.ruleName ?: "默认规则")
        etRulesName.setSelection(etRulesName.text.toString().length)

        // A ruleModel of 0 is shown as daily accounting; any other value is shown as real-time.
        if (info.ruleModel == 0)
            tvRulesModel.text = "按天记账"
        else
            tvRulesModel.text = "实时记账"

        // Must be set before dealCurrentCommission: a non-null priceFlag lets the cost-price plan
        // show its state without fetching the count.
        currentHasCostSettlement = info.priceFlag
        dealCurrentCommission(info.commissionPlan, info.commissionValue)

        // A value of 0 selects "cannot modify freight"; any other value selects "can modify".
        if (info.modifyFreight == 0) {
            currentFreightCheck = FREIGHT_CHECK_UNABLE
            dealFreightOptionShow(R.id.edit_rules_rb_freight_unable, R.id.edit_rules_tv_freight_unable)
        } else {
            currentFreightCheck = FREIGHT_CHECK_ABLE
            dealFreightOptionShow(R.id.edit_rules_rb_freight_able, R.id.edit_rules_tv_freight_able)
        }

        if (info.useCash == 0) {
            currentCashCheck = CASH_CHECK_UNABLE
            dealCashOptionShow(R.id.edit_rules_rb_cash_unable, R.id.edit_rules_tv_cash_unable)
        } else {
            currentCashCheck = CASH_CHECK_ABLE
            dealCashOptionShow(R.id.edit_rules_rb_cash_able, R.id.edit_rules_tv_cash_able)
        }

        info.workerList?.run { mAdapter.replaceData(this) }
    }

    /**
     * Maps a plan code onto the radio pair: plan 2 selects cost price, and every other code,
     * including -1, selects per-order.
     */
    private fun dealCurrentCommission(commissionPlan: Int, commissionValue: Double) {
        if (commissionPlan == 2) {
            //成本价选择
            currentCommissionCheck = COMMISSION_CHECK_BY_COST
            dealCommissionOptionShow(R.id.commission_rb_by_cost, R.id.commission_tv_by_cost)
        } else {
            //按单提成
            currentCommissionCheck = COMMISSION_CHECK_BY_ORDER
            dealCommissionOptionShow(R.id.commission_rb_by_order, R.id.commission_tv_by_order)
        }
        // The type and value are assigned after dealCommissionOptionShow, because that call resets
        // them to -1/0.0 or 2/0.0.
        currentCommissionType = commissionPlan
        currentCommissionValue = commissionValue
        // DecimalFormat("0.##") drops trailing zeros and keeps at most two decimals: 3.0 shows
        // "3", 2.5 shows "2.5", and 1.236 shows "1.24". Plan 0 appends 元 and plan 1 appends %.
        if (commissionPlan == 0) {
            //固定元
            tvRulesCommission.text = "每单提成${DecimalFormat("0.##").format(currentCommissionValue)}元"
        } else if (commissionPlan == 1) {
            //百分比
            tvRulesCommission.text = "每单提成${DecimalFormat("0.##").format(currentCommissionValue)}%"
        } else if (commissionPlan == 2) {
            //成本价
            tvRulesCommission.text = if (currentHasCostSettlement == true) "已设置成本价" else ""
        }
    }


    //--分割线：----------------------------------------------------------------------------------------------------------------------------


    private fun initHeaderView() {
        // Inflated with no parent and later handed to the adapter as its header, so every form
        // control lives inside the list's first row.
        headerView = View.inflate(this, R.layout.item_reconciliation_rules_edit_header, null)

        headerView.findViewById<TextView>(R.id.item_tip_tv_text).apply {
            text = "注：仅对创建规则之后的订单有效"
            setTextColor(ContextCompat.getColor(this@RulesEditActivity, R.color.grey_888888))
            setPadding(dip2px(11f), 0, dip2px(11f), 0)
            layoutParams.height = dip2px(30f)
        }

        etRulesName = headerView.findViewById(R.id.edit_rules_et_name)
        // Shows the caller's default name, or 默认规则 when none was passed. The cursor is then moved
        // to the end of the text.
        etRulesName.setText(skipRulesDefaultName ?: "默认规则")
        etRulesName.setSelection(etRulesName.text.toString().length)

        rlRulesModel = headerView.findViewById(R.id.edit_rules_rl_model)
        tvRulesModel = headerView.findViewById(R.id.edit_rules_tv_model)

        rlRulesCommission = headerView.findViewById(R.id.edit_rules_rl_commission_detail)
        tvRulesCommission = headerView.findViewById(R.id.edit_rules_tv_commission_detail)

        tvAddEmployee = headerView.findViewById(R.id.edit_rules_tv_employee_add)

        llFreightAble = headerView.findViewById(R.id.edit_rules_ll_freight_able)
        llFreightUnable = headerView.findViewById(R.id.edit_rules_ll_freight_unable)
        llCashAble = headerView.findViewById(R.id.edit_rules_ll_cash_able)
        llCashUnable = headerView.findViewById(R.id.edit_rules_ll_cash_unable)

        //初始默认全部选中
        dealFreightOptionShow(R.id.edit_rules_rb_freight_able, R.id.edit_rules_tv_freight_able)
        dealCashOptionShow(R.id.edit_rules_rb_cash_able, R.id.edit_rules_tv_cash_able)

        //RecyclerView适配器添加头部
        mAdapter.setHeaderView(headerView)
    }

    /**
     * Each option click updates its current* field first and then redraws the radio pair, so the
     * field and the UI stay in step.
     */
    private fun initListener() {
        viewBind.viewTitle.activityTitleBack.setOnClickListener { onBackPressed() }

        viewBind.reconciliationRulesSave.setOnClickListener { checkEditData(true) }

        viewBind.viewTitle.activityTitleTextRight.setOnClickListener { showDeleteConfirmDialog() }

        // The settlement mode is display-only here; tapping it shows a notice and changes nothing.
        rlRulesModel.setOnClickListener {
            //结算模式暂不支持修改
            toast("暂只支持实时记账的结算模式")
        }


        // Every tap clears the per-order plan back to "not chosen", so the user must confirm a
        // plan in the dialog again before saving.
        headerView.findViewById<View>(R.id.commission_ll_by_order).setOnClickListener {
            //按单提成选择
            currentCommissionCheck = COMMISSION_CHECK_BY_ORDER
            currentCommissionType = -1 //点击切换 设置为未选择状态
            dealCommissionOptionShow(R.id.commission_rb_by_order, R.id.commission_tv_by_order)
        }
        // The guard keeps a repeat tap on cost price from wiping the cost state that is already
        // shown.
        headerView.findViewById<View>(R.id.commission_ll_by_cost).setOnClickListener {
            //成本价选择
            if (currentCommissionCheck != COMMISSION_CHECK_BY_COST) {
                currentCommissionCheck = COMMISSION_CHECK_BY_COST
                currentCommissionType = 2 //点击切换 设置为成本价
                dealCommissionOptionShow(R.id.commission_rb_by_cost, R.id.commission_tv_by_cost)
            }
        }

        llFreightAble.setOnClickListener {
            //可改运费切换选择
            currentFreightCheck = FREIGHT_CHECK_ABLE
            dealFreightOptionShow(R.id.edit_rules_rb_freight_able, R.id.edit_rules_tv_freight_able)
        }
        llFreightUnable.setOnClickListener {
            //不可改运费切换选择
            currentFreightCheck = FREIGHT_CHECK_UNABLE
            dealFreightOptionShow(R.id.edit_rules_rb_freight_unable, R.id.edit_rules_tv_freight_unable)
        }
        llCashAble.setOnClickListener {
            //使用现金切换选择
            currentCashCheck = CASH_CHECK_ABLE
            dealCashOptionShow(R.id.edit_rules_rb_cash_able, R.id.edit_rules_tv_cash_able)
        }
        llCashUnable.setOnClickListener {
            //不使用现金切换选择
            currentCashCheck = CASH_CHECK_UNABLE
            dealCashOptionShow(R.id.edit_rules_rb_cash_unable, R.id.edit_rules_tv_cash_unable)
        }

        // Sends the current employee ids and the rule id, or 0 when creating, to the chooser; its
        // result comes back in onActivityResult.
        tvAddEmployee.setOnClickListener {
            val ids = mAdapter.getEmployeeIdsList()
            val beforeId = skipRulesInfo?.id ?: 0L
            //组装选择业务员的跳转

            startActivityForResult(EmployeeChooseActivity.getEmployChooseIntent(
                    this@RulesEditActivity,
                    ids,
                    beforeId
            ), CHOOSE_EMPLOYEE_REQUEST_CODE)
        }

        // Removes the entry from the data list, then notifies its row position shifted by the
        // header count, because the header occupies the RecyclerView's first rows.
        mAdapter.setOnDeleteClickListener { pos, employeeInfo ->
            mAdapter.data.remove(employeeInfo)
            mAdapter.notifyItemRemoved(pos + +mAdapter.headerLayoutCount)
        }

    }

    private fun registerObservers() {

        // RUNNING shows the blocking dialog with the message; SUCCESS and FAILED hide it, and
        // FAILED also passes the error to defaultHandle.
        viewModel.globalLoading.observe(this, EventObserver { state: NetworkState ->
            when (state.status) {
                Status.RUNNING ->
                    progressHelper.show(state.msg ?: "")

                Status.SUCCESS ->
                    progressHelper.hide()
                Status.FAILED -> {
                    progressHelper.hide()
                    defaultHandle(state.error)
                }
                else -> {
                }
            }
        })

        // Sent by the view model; a true value closes the screen, for example after a save or
        // delete.
        viewModel.finishActivityEvent.observe(this, EventObserver { isFinish: Boolean ->
            if (isFinish) finish()
        })

        // The answer to getCostSettlementSize. It is applied only if cost price is still selected,
        // so a late reply cannot overwrite per-order text. A count of 0 records that no cost price
        // is set.
        viewModel.getCostSettlementSizeEvent.observe(this, EventObserver { (isSuccess, size): Pair<Boolean, Int> ->
            if (isSuccess && currentCommissionCheck == COMMISSION_CHECK_BY_COST) {
                tvRulesCommission.text = if (size == 0) "" else "已设置成本价"
                currentHasCostSettlement = size != 0
            }
        })
    }


    /**
     * Opens the dialog with the current plan and value. On confirm, text that does not parse as a
     * number becomes 0.0 before dealCurrentCommission applies it.
     */
    private fun showCommissionSettingDialog() {
        CommissionRulesSettingDialog().apply {
            setCommissionType(currentCommissionType)
            val stringData = DecimalFormat("0.##").format(currentCommissionValue)
            setCommissionData(stringData)
            setOnConfirmClickedListener { dialogCommissionType, inputData ->
                val value = inputData.toDoubleOrNull() ?: 0.0
                //按照dialog选择的内容 刷新页面的条目布局
                dealCurrentCommission(dialogCommissionType, value)
            }
        }.show(supportFragmentManager, null)
    }

    /**
     * Both callbacks reduce the dialog's price-list size to a flag: any nonzero size counts as
     * having a cost price set. That flag is what checkEditData requires for plan 2.
     */
    private fun showSettlementSettingDialog() {
        CommissionByCostDialog().apply {
            setOnConfirmClickedListener { currentSize ->
                currentHasCostSettlement = currentSize != 0
                tvRulesCommission.text = if (currentHasCostSettlement == true) "已设置成本价" else ""
            }
            setPriceListLoadListener { currentSize ->
                currentHasCostSettlement = currentSize != 0
                tvRulesCommission.text = if (currentHasCostSettlement == true) "已设置成本价" else ""
            }
        }.show(supportFragmentManager, null)
    }

    /**
     * The rule id falls back to 0 when none was passed; a successful delete closes the screen
     * through finishActivityEvent.
     */
    private fun showDeleteConfirmDialog() {
        AlertDialog.Builder(this).setMessage(
                """删除后规则将无法继续使用
(历史账单仍然保留)，是否继续删除""".trimIndent())
                .setPositiveButton("确定") { _, _ ->
                    //确定 删除
                    //删除选中的规则
                    viewModel.deleteReconciliationRules(skipRulesInfo?.id ?: 0L)
                }
                .setNegativeButton("取消") { _, _ ->
                    //取消 撤销
                }.show()
    }

    /**
     * Offered only from onBackPressed in update mode when changes exist.
     */
    private fun showContentChangeDialog() {
        val dialog = MineYesOrNotDialog(this)
        dialog.apply {
            setDialogTitle("温馨提示")
            setDialogTitleSize(18)
            setContent("您有未保存的设置，是否保存")
            setContentSize(16)
            setContentGravity(Gravity.CENTER_HORIZONTAL)
            setLeftButtonText("取消")
            setRightButtonText("确定")
            setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
                // Discards the edits by closing the screen without saving.
                override fun leftButtonClick() {
                    //不保存 直接关闭页面
                    finish()
                    dialog.dismiss()
                }

                // Saves without a second change check, since one was just made. If validation
                // fails, only a toast appears and the screen stays open.
                override fun rightButtonClick() {
                    //保存
                    //校验数据完整性
                    checkEditData(false)
                    dialog.dismiss()
                }
            })
        }.show()
    }


    //--分割线：----------------------------------------------------------------------------------------------------------------------------


    /**
     * 选择框样式选中处理
     */
    private fun dealCommissionOptionShow(checkedRbId: Int, checkedTvId: Int) {
        // Exactly one radio button ends up checked, and its label is highlighted blue while the
        // other turns grey.
        headerView.findViewById<RadioButton>(R.id.commission_rb_by_order).isChecked = checkedRbId == R.id.commission_rb_by_order
        headerView.findViewById<RadioButton>(R.id.commission_rb_by_cost).isChecked = checkedRbId == R.id.commission_rb_by_cost

        headerView.findViewById<TextView>(R.id.commission_tv_by_order).setTextColor(
                if (R.id.commission_tv_by_order == checkedTvId) Color.parseColor("#317ee7") else Color.parseColor("#888888"))
        headerView.findViewById<TextView>(R.id.commission_tv_by_cost).setTextColor(
                if (R.id.commission_tv_by_cost == checkedTvId) Color.parseColor("#317ee7") else Color.parseColor("#888888"))

        // Each branch resets the plan value and text, then routes the detail row to that branch's
        // dialog. The row tap therefore always matches the selected radio button.
        if (currentCommissionCheck == COMMISSION_CHECK_BY_ORDER) {
            //按单提成选择
            currentCommissionType = -1 //点击切换 设置为未选择状态
            currentCommissionValue = 0.0
            tvRulesCommission.text = ""
            tvRulesCommission.hint = "未设置提成规则"
            rlRulesCommission.setOnClickListener { showCommissionSettingDialog() }
        } else if (currentCommissionCheck == COMMISSION_CHECK_BY_COST) {
            //成本价选择
            currentCommissionType = 2 //点击切换 设置为成本价
            currentCommissionValue = 0.0
            tvRulesCommission.text = ""
            tvRulesCommission.hint = "未设置成本价"
            // The count is fetched only while the cost-price state is unknown. The reply is
            // applied by the getCostSettlementSizeEvent observer.
            if (currentHasCostSettlement == null) viewModel.getCostSettlementSize() else
                tvRulesCommission.text = if (currentHasCostSettlement == true) "已设置成本价" else ""
            rlRulesCommission.setOnClickListener { showSettlementSettingDialog() }
        }
        rlRulesCommission.visibility = View.VISIBLE
    }

    /**
     * Same one-checked, one-highlighted pattern as the commission options, applied to the freight
     * pair.
     */
    private fun dealFreightOptionShow(checkedRbId: Int, checkedTvId: Int) {
        headerView.findViewById<RadioButton>(R.id.edit_rules_rb_freight_able).isChecked = checkedRbId == R.id.edit_rules_rb_freight_able
        headerView.findViewById<RadioButton>(R.id.edit_rules_rb_freight_unable).isChecked = checkedRbId == R.id.edit_rules_rb_freight_unable

        headerView.findViewById<TextView>(R.id.edit_rules_tv_freight_able).setTextColor(
                if (R.id.edit_rules_tv_freight_able == checkedTvId) Color.parseColor("#317ee7") else Color.parseColor("#888888"))
        headerView.findViewById<TextView>(R.id.edit_rules_tv_freight_unable).setTextColor(
                if (R.id.edit_rules_tv_freight_unable == checkedTvId) Color.parseColor("#317ee7") else Color.parseColor("#888888"))
    }

    /**
     * Same pattern as the freight options, applied to the cash pair.
     */
    private fun dealCashOptionShow(checkedRbId: Int, checkedTvId: Int) {
        headerView.findViewById<RadioButton>(R.id.edit_rules_rb_cash_able).isChecked = checkedRbId == R.id.edit_rules_rb_cash_able
        headerView.findViewById<RadioButton>(R.id.edit_rules_rb_cash_unable).isChecked = checkedRbId == R.id.edit_rules_rb_cash_unable

        headerView.findViewById<TextView>(R.id.edit_rules_tv_cash_able).setTextColor(
                if (R.id.edit_rules_tv_cash_able == checkedTvId) Color.parseColor("#317ee7") else Color.parseColor("#888888"))
        headerView.findViewById<TextView>(R.id.edit_rules_tv_cash_unable).setTextColor(
                if (R.id.edit_rules_tv_cash_unable == checkedTvId) Color.parseColor("#317ee7") else Color.parseColor("#888888"))
    }



    //--分割线：----------------------------------------------------------------------------------------------------------------------------


    /**
     * 判断数据是否合法  合法的执行保存逻辑
     */
    private fun checkEditData(isNeedCheckChange: Boolean) {
        // The name is trimmed, so a name made only of spaces counts as missing.
        val rulesName = etRulesName.text.toString().trim()

        if (TextUtils.isEmpty(rulesName)) {
            toast("请输入规则名称")
            return
        }

        // The checks run in order and the first failure shows its toast and returns, so at most
        // one message appears per attempt.
        if (currentCommissionType == -1) {
            toast("请先选择提成方案再保存")
            return
        }

        // The cost-price plan needs a confirmed cost price; a false or unknown (null) flag both
        // block saving.
        if (currentCommissionType == 2 && currentHasCostSettlement != true) {
            toast("请先完善方案详情再保存")
            return
        }

        // A rule must cover at least one employee.
        if (mAdapter.data.size == 0) {
            toast("至少需要添加一个使用该规则的员工")
            return
        }

        // The save button passes true: if nothing changed, the screen just closes without a
        // request. With no skipRulesInfo, checkCurrentIsChange returns true, so creating always
        // saves.
        if (isNeedCheckChange) {
            if (checkCurrentIsChange()) {
                //选择的规则有改动 执行保存
                viewModel.saveReconciliationRules(
                        skipRulesInfo?.id,
                        rulesName,
                        mAdapter.getEmployeeIdsString(),
                        skipRulesInfo?.ruleModel ?: 1,
                        currentCommissionType,
                        currentCommissionValue,
                        currentCashCheck,
                        currentFreightCheck
                )
            } else {
                //选择的规则没有改动 直接回退页面
                finish()
            }
        } else {
            //不校验改动 直接执行保存
            viewModel.saveReconciliationRules(
                    skipRulesInfo?.id,
                    rulesName,
                    mAdapter.getEmployeeIdsString(),
                    skipRulesInfo?.ruleModel ?: 1,
                    currentCommissionType,
                    currentCommissionValue,
                    currentCashCheck,
                    currentFreightCheck
            )
        }
    }


    /**
     * 规则是否有任何改动
     */
    private fun checkCurrentIsChange(): Boolean {
        // Each comparison uses skipRulesInfo's fields as they arrived. When skipRulesInfo is null,
        // the commission, freight and cash comparisons are null against an Int, which is true, so
        // the result is true.
        val isNameChange = !TextUtils.equals(skipRulesInfo?.ruleName, etRulesName.text.toString().trim())

        val isCommissionChange = skipRulesInfo?.commissionPlan != currentCommissionType

        val isCommissionValueChange = skipRulesInfo?.commissionValue != currentCommissionValue

        val isFreightChange = skipRulesInfo?.modifyFreight != currentFreightCheck

        val isCashChange = skipRulesInfo?.useCash != currentCashCheck

        // Employees count as changed when the sizes differ or any original workerId is missing
        // from the current ids. For example, [A, B] against [A, C] has equal sizes, but B is
        // missing, so this is a change.
        val originEmployeeList = skipRulesInfo?.workerList ?: emptyList()
        val isEmployeeChange = originEmployeeList.size != mAdapter.data.size
                || originEmployeeList.any { !mAdapter.getEmployeeIdsList().contains(it.workerId) }
        return isNameChange || isCommissionChange || isCommissionValueChange || isFreightChange || isCashChange || isEmployeeChange
    }


    companion object {

        private const val EXTRA_RULES_INFO = "EXTRA_RULES_INFO"
        private const val EXTRA_RULES_DEFAULT_NAME = "EXTRA_RULES_DEFAULT_NAME"

        private const val CHOOSE_EMPLOYEE_REQUEST_CODE = 10001

        /**
         * These two codes only track which radio button is selected. They are separate from the
         * 0/1/2 plan codes kept in currentCommissionType.
         */
        private const val COMMISSION_CHECK_BY_ORDER = 1
        private const val COMMISSION_CHECK_BY_COST = 0

        private const val FREIGHT_CHECK_ABLE = 1
        private const val FREIGHT_CHECK_UNABLE = 0

        private const val CASH_CHECK_ABLE = 1
        private const val CASH_CHECK_UNABLE = 0

        /**
         * Sent as the intent action; onCreate reads it back into currentEditType.
         */
        private const val ACTION_EDIT_CREATE = "ACTION_EDIT_CREATE"
        private const val ACTION_EDIT_UPDATE = "ACTION_EDIT_UPDATE"


        /**
         * 进入下一步:创建对账规则 的新页面   不传规则信息 代表创建
         * 传规则信息 代表编辑规则，可以选择 1删除当前选中的规则 2编辑规则并保存
         */
        fun showRulesEditAct(
                context: Context,
                data: ReconciliationRulesInfo? = null,
                rulesName: String? = "",
        ) {
            // A non-null rule opens update mode with the rule as a Serializable extra. Otherwise
            // create mode opens with only the default name.
            data?.let {
                context.startActivity(Intent(context, RulesEditActivity::class.java).setAction(ACTION_EDIT_UPDATE).putExtra(EXTRA_RULES_INFO, data as Serializable))
            } ?: run {
                context.startActivity(Intent(context, RulesEditActivity::class.java).setAction(ACTION_EDIT_CREATE).putExtra(EXTRA_RULES_DEFAULT_NAME, rulesName))
            }
        }
    }
}
