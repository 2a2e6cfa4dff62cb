/*
 * Shows a bottom-sheet dialog listing cost-price settlement rules, lets the user add a rule or
 * edit an existing one, and reports how many rules are loaded. When the view is created the list
 * and click handlers are wired up, and every onResume reloads the list through
 * ReconciliationService on uiScope. The load clears the adapter, fetches the rules, hands their
 * count to the load listener, then shows content, empty or error state. Both the close icon and
 * the save button pass the adapter's current size to the confirm listener before dismissing.
 */
package com.eltara.courier.reconciliation.weight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.DialogCommissionByCostBinding
import com.eltara.courier.reconciliation.model.service.ReconciliationService
import com.eltara.courier.reconciliation.view.SettlementPriceEditActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CommissionByCostDialog : BottomVBDialogFragment<DialogCommissionByCostBinding>() {
    companion object {
        /**
         * Request code for opening the add-rule screen; returning from that activity resumes this
         * dialog, and that resume reloads the list.
         */
        private const val SKIP_TO_ADD_COST_SETTLEMENT_RULES = 10001
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogCommissionByCostBinding = DialogCommissionByCostBinding.inflate(inflater, container, false)

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so a retry can still
     * launch; Main lets coroutines touch views directly.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val progressHelper: ProgressHelper by lazy {
        // Not cancelable, so the user cannot dismiss the progress while the edit check is running.
        ProgressHelper(this).cancelable(false).canceledOnTouchOutside(false)
    }

    private val mAdapter: CommissionByCostAdapter by lazy {
        CommissionByCostAdapter()
    }

    /**
     * Both callbacks receive a rule count; callers set them through the chained setters below
     * before showing the dialog.
     */
    private var mOnConfirmClickedListener: ((listCount: Int) -> Unit)? = null
    private var mPriceListLoadListener: ((listCount: Int) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initListener()
    }

    /**
     * Reloads on the first show and again after returning from the add or edit screens, so edits
     * appear without extra handling.
     */
    override fun onResume() {
        super.onResume()
        loadCostSettlementData()
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    private fun initData() {
        //初始化列表
        viewBind.commissionByCostList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        viewBind.commissionByCostList.adapter = mAdapter
        viewBind.commissionByCostBtAdd.setChangeAlphaWhenPress(true)
        viewBind.commissionByCostBtSave.setChangeAlphaWhenPress(true)
    }

    private fun initListener() {
        viewBind.dialogIvClose.setOnClickListener {
            // Close reports the count just like save; during a load the adapter is empty, so 0 is
            // reported.
            mOnConfirmClickedListener?.invoke(mAdapter.data.size)
            dismiss()
        }
        viewBind.commissionByCostStatusView.setOnRetryClickListener {
            loadCostSettlementData()
        }
        viewBind.commissionByCostBtAdd.setOnClickListener {
            startActivityForResult(SettlementPriceEditActivity.newInstance(requireContext()), SKIP_TO_ADD_COST_SETTLEMENT_RULES)
        }
        viewBind.commissionByCostBtSave.setOnClickListener {
            mOnConfirmClickedListener?.invoke(mAdapter.data.size)
            dismiss()
        }
        mAdapter.setOnEditClickedListener { ruleId ->
            checkPriceEditable(ruleId)
        }
    }

    /**
     * 检查计价规则是否可供用户编辑
     */
    private fun checkPriceEditable(ruleId: Long) {
        // On failure the default handler runs and the progress is hidden; the edit screen is not
        // opened.
        uiScope.launch(CoroutineExceptionHandler { _, exception ->
            defaultHandle(exception)
            progressHelper.hide()
        }) {
            progressHelper.show("正在检查价格表...")
            // The result is discarded; the call only acts as a gate, so if it throws,
            // startActivity on the next line is skipped.
            ReconciliationService.getSettlementPriceDetail(ruleId)
            startActivity(SettlementPriceEditActivity.newInstance(requireContext(), ruleId))
            progressHelper.hide()
        }
    }

    /**
     * 获取成本价结算规则数据列表
     */
    private fun loadCostSettlementData() {
        // On failure the status view switches to its error view at a fixed 225dp height and save
        // is hidden; retry calls this method again.
        uiScope.launch(CoroutineExceptionHandler { _, exception ->
            defaultHandle(exception)
            viewBind.commissionByCostStatusView.showError()
            viewBind.commissionByCostStatusView.errorView.layoutParams.height = dip2px(225f)
            viewBind.commissionByCostBtSave.visibility = View.GONE
        }) {
            // Clears old rows first so stale rules are not shown while the new list loads.
            mAdapter.replaceData(listOf())
            viewBind.commissionByCostStatusView.showLoading()
            viewBind.commissionByCostStatusView.loadingView.layoutParams.height = dip2px(225f)

            val newData = ReconciliationService.getCostSettlementPrice()
            mAdapter.replaceData(newData)
            // Runs before the state switch and also reports 0 for an empty result.
            mPriceListLoadListener?.invoke(newData.size)
            // Save is only visible when at least one rule exists; an empty result shows a
            // customised empty view instead.
            if (newData.isNotEmpty()) {
                viewBind.commissionByCostStatusView.showContent()
                viewBind.commissionByCostBtSave.visibility = View.VISIBLE
            } else {
                viewBind.commissionByCostStatusView.showEmpty()
                viewBind.commissionByCostStatusView.emptyView.layoutParams.height = dip2px(225f)
                viewBind.commissionByCostStatusView.emptyView.findViewById<ImageView>(R.id.empty_view_iv_img).setImageResource(R.drawable.empty_bg)
                viewBind.commissionByCostStatusView.emptyView.findViewById<TextView>(R.id.empty_view_tv_text).text = "暂无成本价，您可添加后再选择"
                viewBind.commissionByCostStatusView.emptyView.findViewById<TextView>(R.id.empty_view_tv_text).setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_bebebe))
                viewBind.commissionByCostBtSave.visibility = View.GONE
            }
        }
    }

    /**
     * Returns this so both setters can be chained.
     */
    fun setOnConfirmClickedListener(listener: (listCount: Int) -> Unit): CommissionByCostDialog {
        mOnConfirmClickedListener = listener
        return this
    }

    fun setPriceListLoadListener(listener: (listCount: Int) -> Unit): CommissionByCostDialog {
        mPriceListLoadListener = listener
        return this
    }
}
