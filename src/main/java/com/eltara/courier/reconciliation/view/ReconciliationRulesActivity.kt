/*
 * Shows the reconciliation rules fetched from ReconciliationService in a list, with a fixed tip
 * header and a footer that opens RulesEditActivity to create a rule. Rules are reloaded on every
 * resume, so the list reflects changes made in the editor once the user comes back. The status
 * view switches between loading, content and error, and its retry button runs the same load. When
 * started through showRulesActForAdd, going back opens ReconciliationActivity if any rules are
 * loaded.
 */
package com.eltara.courier.reconciliation.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.databinding.ActivityReconciliationRulesBinding
import com.eltara.courier.reconciliation.model.service.ReconciliationService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 对账规则列表
 */
class ReconciliationRulesActivity :
    BaseViewBindingActivity<ActivityReconciliationRulesBinding>() {

    companion object {
        /**
         * Intent action that marks launches from showRulesActForAdd; onBackPressed compares
         * against it.
         */
        private const val SKIP_ACTION_FOR_ADD = "SKIP_ACTION_FOR_ADD"

        fun showRulesAct(context: Context) {
            context.startActivity(Intent(context, ReconciliationRulesActivity::class.java))
        }

        fun showRulesActForAdd(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    ReconciliationRulesActivity::class.java
                ).setAction(SKIP_ACTION_FOR_ADD)
            )
        }
    }

    private var llFooterContent: LinearLayout? = null

    /**
     * Read once in onCreate from the launching intent and only used to pick the back behaviour.
     */
    private var currentAction: String? = null

    override fun createViewBinding(): ActivityReconciliationRulesBinding =
        ActivityReconciliationRulesBinding.inflate(layoutInflater)

    /**
     * The SupervisorJob keeps a failed load from cancelling the scope, so later resumes and
     * retries can still launch. The scope is cancelled in onDestroy.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private lateinit var mAdapter: ReconciliationRulesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentAction = intent?.action
        // Must run before initListener, because the footer listener is set on llFooterContent,
        // which initData assigns; otherwise the safe call would skip it.
        initData()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in onCreate refreshes the list each time the activity comes
        // back to the front.
        loadRules()
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    private fun initData() {
        viewBind.viewTitle.activityTitleText.text = "对账规则"
        viewBind.contentView.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
        mAdapter = ReconciliationRulesAdapter()
        //设置头部信息
        val headerView = View.inflate(this, R.layout.item_rv_tip_content, null)
        headerView.findViewById<TextView>(R.id.item_tip_tv_text).apply {
            text = "注：仅对创建规则之后的订单有效"
            textSize = 14f
            setTextColor(ContextCompat.getColor(this@ReconciliationRulesActivity, R.color.grey_888888))
            setPadding(dip2px(11f), 0, dip2px(11f), 0)
            layoutParams.height = dip2px(30f)
        }
        mAdapter.setHeaderView(headerView)

        //设置尾部信息
        val footerView = View.inflate(this, R.layout.item_rv_img_tip_content, null)
        footerView.findViewById<TextView>(R.id.item_tip_tv_text).apply {
            text = "新建规则"
        }
        // Kept so initListener can attach the create-rule click to the footer's content row.
        llFooterContent = footerView.findViewById(R.id.item_tip_ll_content)
        mAdapter.setFooterView(footerView)
        viewBind.contentView.adapter = mAdapter
    }

    private fun initListener() {
        viewBind.viewTitle.activityTitleBack.setOnClickListener {
            onBackPressed()
        }
        viewBind.reconciliationRulesStatusView.setOnRetryClickListener {
            loadRules()
        }
        llFooterContent?.setOnClickListener {
            RulesEditActivity.showRulesEditAct(this, null, getDefaultRulesName())
        }
    }


    private fun loadRules() {
        // Any exception from the service call ends up here: it is passed to defaultHandle, then
        // the error state with its retry button is shown.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.defaultHandle()
            viewBind.reconciliationRulesStatusView.showError()
        }) {
            viewBind.reconciliationRulesStatusView.showLoading()
            val result = ReconciliationService.getReconciliationRules()
            // Replaces the whole list with each result, so repeated loads never add duplicates.
            mAdapter.replaceData(result)
            viewBind.reconciliationRulesStatusView.showContent()
        }
    }

    override fun onBackPressed() {
        if (TextUtils.equals(currentAction, SKIP_ACTION_FOR_ADD)) {
            // mAdapter.data holds the last successful load. For example, with 0 rules back just
            // closes the screen; with 3 rules it opens ReconciliationActivity and finishes this
            // one.
            if (mAdapter.data.size == 0) {
                super.onBackPressed()
            } else {
                // 跳转对账页面
                ReconciliationActivity.showReconciliationAct(this)
                this.finish()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Name suggested to the editor when the footer starts a new rule.
     */
    private fun getDefaultRulesName(): String {
        return "默认规则"
    }

}
