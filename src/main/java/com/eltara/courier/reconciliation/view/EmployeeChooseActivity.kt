/*
 * Lets the user pick employees for a configuration rule and hands the picked IDs back to the
 * calling screen. A caller builds the launch intent with getEmployChooseIntent, passing the
 * already-chosen IDs and a rule ID whose employees are left out. onCreate turns those extras into
 * a sorted ID set and a skip ID. It then seeds the list adapter with that set, adds a tip header
 * and starts loadEmployee on a main-thread coroutine scope. Confirm returns the adapter's current
 * selection as JSON with RESULT_OK, and onDestroy cancels the scope.
 */
package com.eltara.courier.reconciliation.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.toast
import com.eltara.courier.databinding.ActivityRulesEmployeeChooseBinding
import com.eltara.courier.reconciliation.model.service.ReconciliationService
import java.util.TreeSet
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 配置规则 人员配置
 *
 */
class EmployeeChooseActivity : BaseViewBindingActivity<ActivityRulesEmployeeChooseBinding>() {

    companion object {
        /**
         * Intent keys read only in onCreate and written only by getEmployChooseIntent, so the two
         * must use the same constants.
         */
        private const val EXTRA_SELECTED_EMPLOYEE_IDS = "EXTRA_SELECTED_EMPLOYEE_IDS"
        private const val EXTRA_RULES_ID = "EXTRA_RULES_ID"
        /**
         * Public so the caller can read the JSON result from the returned intent.
         */
        const val RESPONSE_EXTRA_SELECTED_EMPLOYEE = "RESPONSE_EXTRA_SELECTED_EMPLOYEE"

        /**
         * @param employeeIds 已经选过的员工ID
         * @param rulesId 排除掉该 [rulesId] 下的员工
         */
        fun getEmployChooseIntent(
            context: Context,
            employeeIds: TreeSet<String>,
            rulesId: Long
        ): Intent {
            // The TreeSet is copied into an ArrayList because putStringArrayListExtra takes an
            // ArrayList; the IDs travel in the set's sorted order.
            return Intent(context, EmployeeChooseActivity::class.java)
                .putStringArrayListExtra(
                    EXTRA_SELECTED_EMPLOYEE_IDS,
                    ArrayList(employeeIds)
                )
                .putExtra(EXTRA_RULES_ID, rulesId)
        }

    }

    /**
     * 列表页面的 Adapter
     */
    private lateinit var mAdapter: EmployeeChooseAdapter

    /**
     * SupervisorJob keeps one failed load from cancelling the scope, so the retry button can
     * launch again. Main dispatcher lets the coroutine touch views directly.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var currentSelectedEmployee: TreeSet<String>? = null

    /**
     * Stays 0 when the intent has no rules ID, because 0L is the default passed to getLongExtra.
     */
    private var skipRulesId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty set; rebuilding a TreeSet drops duplicate IDs and sorts
        // them.
        currentSelectedEmployee = TreeSet(intent.getStringArrayListExtra(EXTRA_SELECTED_EMPLOYEE_IDS) ?: arrayListOf())
        skipRulesId = intent.getLongExtra(EXTRA_RULES_ID, 0L)
        // initData must run before initListener uses mAdapter, because the lateinit adapter is
        // created there.
        initData()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    override fun createViewBinding(): ActivityRulesEmployeeChooseBinding {
        return ActivityRulesEmployeeChooseBinding.inflate(layoutInflater)
    }

    private fun initData() {
        viewBind.viewTitle.activityTitleText.text = "选择员工"
        viewBind.rulesEmployeeChooseList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mAdapter = EmployeeChooseAdapter(currentSelectedEmployee ?: TreeSet())
        //自定义的提示头
        val tipView = View.inflate(this, R.layout.item_rv_tip_content, null)
        val tipTextView = tipView.findViewById<TextView>(R.id.item_tip_tv_text)
        tipTextView.text = "选择要使用该规则的人员"
        tipTextView.textSize = 14f
        tipTextView.setTextColor(ContextCompat.getColor(this,R.color.grey_888888))
        tipTextView.setPadding(11f.dip2px(),0,11f.dip2px(),0)
        tipTextView.layoutParams.height = 30f.dip2px()
        mAdapter.setHeaderView(tipView)
        mAdapter.setHeaderAndEmpty(true)
        viewBind.rulesEmployeeChooseList.adapter = mAdapter
        loadEmployee()
    }

    private fun initListener() {
        viewBind.viewTitle.activityTitleBack.setOnClickListener {
            onBackPressed()
        }
        viewBind.rulesEmployeeListStatusView.setOnRetryClickListener {
            loadEmployee()
        }
        viewBind.rulesEmployeeChooseConfirm.setOnClickListener {
            // Checked before the selection size so an empty or failed list gets a refresh hint
            // instead of the "pick at least one" message.
            if (mAdapter.data.size == 0) {
                toast("当前列表没有员工数据，请刷新重试")
                return@setOnClickListener
            }
            if (mAdapter.getCurrentSelectedEmployee().size == 0) {
                toast("至少要选择1个员工")
            } else {
                val intent = Intent()
                val gson = Gson()
                // The caller receives the selection as a Gson JSON string, not as a list extra, so
                // it must parse it with Gson.
                setResult(
                    RESULT_OK,
                    intent.putExtra(
                        RESPONSE_EXTRA_SELECTED_EMPLOYEE,
                        gson.toJson(mAdapter.getCurrentSelectedEmployee())
                    )
                )
                onBackPressed()
            }
        }
    }

    /**
     *  获取员工列表
     */
    private fun loadEmployee() {
        // Any exception from the query reaches this handler, which runs defaultHandle and shows
        // the error state; the retry listener calls loadEmployee again.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            //网络请求有异常，直接显示 Error 状态
            viewBind.rulesEmployeeListStatusView.showError()
        }) {
            viewBind.rulesEmployeeListStatusView.showLoading()
            // The skip ID is sent as text, for example 0 becomes "0" when no rules ID was passed.
            val employeeList = ReconciliationService.queryEmployeeInfo("CANUSE", skipRulesId.toString())
            // An empty result shows the empty state and leaves any earlier rows in the adapter.
            if (employeeList.isNotEmpty()) {
                mAdapter.replaceData(employeeList)
                viewBind.rulesEmployeeListStatusView.showContent()
            } else {
                viewBind.rulesEmployeeListStatusView.showEmpty()
            }
        }
    }


    /**
     * Only calls super and adds no behaviour of its own.
     */
    override fun onResume() {
        super.onResume()
    }
}
