/*
 * Shows customers whose pushed payment requests are overdue and unpaid, with summary totals, a
 * debounced search box and a two-way sort menu. Each load goes through requestByCondition, which
 * combines the trimmed search text with the shared currentOrderBy field, so retry, typing and
 * sorting all reload with the same filter. Results arrive through view model LiveData: page status
 * drives the status view, summary data fills the totals, and the list either replaces the adapter
 * contents or switches to an empty state. A row's call action asks the view model for a number,
 * and a non-blank one opens the dialer.
 */
package com.eltara.order.overdue

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.getStringValue
import com.eltara.courier.base.ui.TextTipWindow
import com.eltara.courier.base.util.SystemIntent
import com.eltara.courier.databinding.ActivityOverdueUnpaidBinding
import com.eltara.order.overdue.adapter.OverdueCustomerAdapter
import com.eltara.order.overdue.model.OverdueNoPayData
import com.eltara.order.overdue.vm.OverdueViewModel
import com.eltara.util.SpannableUtil
import com.eltara.widget.popup.ActionItem
import com.eltara.widget.popup.TitlePopup

class OverdueUnpaidActivity : BaseViewBindingActivity<ActivityOverdueUnpaidBinding>() {

    private lateinit var viewModel: OverdueViewModel
    private lateinit var adapter: OverdueCustomerAdapter

    /**
     * Last posted debounced search, kept so a newer keystroke or onDestroy can cancel it before it
     * runs.
     */
    private var pendingSearchTask: Runnable? = null
    /**
     * Non-null exactly while the help tip is shown, which lets showHelpTip act as a toggle.
     */
    private var tipWindow: TextTipWindow? = null
    /**
     * Built on first use and reused, with its items rebuilt on each show.
     */
    private var sortPopup: TitlePopup? = null

    // 当前选择的排序字段
    private var currentOrderBy: String = ORDER_TRADE_TIME

    /**
     * These values are sent as orderBy, and sort menu position 0 maps to ORDER_TRADE_TIME while
     * any other position maps to ORDER_PRICE.
     */
    companion object {
        private const val ORDER_TRADE_TIME = "tradeTime"  // 按逾期时长
        private const val ORDER_PRICE = "price"           // 按未收金额

        fun newIntent(context: Context) = Intent(context, OverdueUnpaidActivity::class.java)
    }

    override fun createViewBinding(): ActivityOverdueUnpaidBinding {
        return ActivityOverdueUnpaidBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before initView and initListener, because the adapter callback and the
        // listeners call into the view model.
        viewModel = getViewModel(this, OverdueViewModel::class.java)
        attachLoading(viewModel.globalLoading)
        initView()
        initListener()
        registerObserver()

        // The first load is issued only after the observers are registered, so its results reach
        // the views.
        requestByCondition()
    }

    private fun initView() {
        viewBind.viewTitle.activityTitleText.text = "逾期未收"
        viewBind.viewTitle.activityTitleImageRight.setImageResource(R.drawable.btn_help)
        viewBind.viewTitle.activityTitleImageRight.visibility = View.VISIBLE

        // The row callback hands its value to the view model, and the resulting number comes back
        // through eventCallMobile.
        adapter = OverdueCustomerAdapter {
            viewModel.requestCallMobile(it)
        }

        viewBind.rvOverdueList.layoutManager = LinearLayoutManager(this)
        viewBind.rvOverdueList.adapter = adapter
        viewBind.rvOverdueList.isNestedScrollingEnabled = false
    }

    private fun initListener() {
        viewBind.viewTitle.activityTitleBack.setOnClickListener { onBackPressed() }
        viewBind.viewTitle.activityTitleImageRight.setOnClickListener { showHelpTip() }
        viewBind.overdueStatusView.setOnRetryClickListener { requestByCondition() }
        
        // 排序图标点击
        viewBind.ivSort.setOnClickListener { showSortPopup() }
        
        // 搜索框输入监听（防抖）
        viewBind.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Debounce: each edit cancels the previous pending search and schedules a new one
                // 350 ms later, so three characters typed 100 ms apart produce a single request
                // about 350 ms after the last one.
                pendingSearchTask?.let {
                    viewBind.etSearch.removeCallbacks(it)
                }

                val searchRunnable = Runnable { requestByCondition() }
                pendingSearchTask = searchRunnable
                viewBind.etSearch.postDelayed(searchRunnable, 350L)
            }
        })
    }

    private fun registerObserver() {
        // Only loading and failure are handled here, and the content or empty state is decided by
        // the list observer.
        viewModel.pageStatus.observe(this, NoNullObserver {
            when (it) {
                Status.RUNNING -> viewBind.overdueStatusView.showLoading()
                Status.FAILED -> viewBind.overdueStatusView.showError()
                else -> Unit
            }
        })

        viewModel.pageDataLiveData.observe(this, NoNullObserver {
            bindSummary(it)
        })

        viewModel.listLiveData.observe(this, NoNullObserver {
            adapter.replaceData(it)
            // An empty result shows the empty view and overwrites its text, if that text view
            // exists, with the overdue-specific message.
            if (it.isEmpty()) {
                viewBind.overdueStatusView.showEmpty()
                viewBind.overdueStatusView.emptyView.findViewById<TextView>(R.id.empty_view_tv_text)?.text =
                    "您已开通黑钻会员\n先去发起付款通知\n才能展示逾期未收哦"
            } else {
                viewBind.overdueStatusView.showContent()
            }
        })

        viewModel.eventCallMobile.observe(this, EventObserver {
            // Blank numbers are ignored, so no dialer opens.
            if (it.isNotBlank()) {
                SystemIntent.startCall(this, it)
            }
        })
    }

    private fun bindSummary(data: OverdueNoPayData) {
        // A missing total is shown as "0", and null counts also display as 0.
        val totalPrice = getStringValue(data.totalPrice, "0")

        viewBind.tvTotalAmount.text = "￥$totalPrice"
        viewBind.tvOrderCount.text = (data.orderCount ?: 0L).toString()
        viewBind.tvCustomerCount.text = (data.orderCusCount ?: 0L).toString()
    }

    private fun requestByCondition() {
        // Empty or whitespace-only input becomes null, so "  " requests with no search key instead
        // of a blank one.
        val searchValue = viewBind.etSearch.text?.toString()?.trim().orEmpty().ifBlank { null }
        viewModel.requestData(
            searchKey = searchValue,
            orderBy = currentOrderBy
        )
    }

    /**
     * 显示帮助提示窗口
     */
    private fun showHelpTip() {
        // A second tap on the help icon hides the open tip instead of stacking another one.
        if (tipWindow != null) {
            tipWindow?.hide()
            tipWindow = null
            return
        }

        // The tip needs a FrameLayout root, and with any other root nothing is shown.
        val rootView = viewBind.rootView as? FrameLayout ?: return
        tipWindow = TextTipWindow(this, rootView).apply {
            setText("逾期未收指您向客户发起微信推送收款后，超6小时仍未收款的订单。仅包含近3个月推送未收款的记录。")
            setOffset(0, -dip2px(6f))
            setAnchorOffset(dip2px(1f), 0)
            show(viewBind.viewTitle.activityTitleImageRight)
            // Tapping the tip closes it and clears the field, so the next help tap opens a fresh
            // one.
            setOnClickListener {
                tipWindow?.hide()
                tipWindow = null
            }
        }
    }

    /**
     * 显示排序弹出菜单
     */
    private fun showSortPopup() {
        if (sortPopup == null) {
            sortPopup = TitlePopup(this).apply {
                setItemOnClickListener { _, position ->
                    val newOrderBy = if (position == 0) ORDER_TRADE_TIME else ORDER_PRICE
                    // Picking the already active order does nothing, and only a real change
                    // reloads.
                    if (newOrderBy != currentOrderBy) {
                        currentOrderBy = newOrderBy
                        requestByCondition()
                    }
                }
            }
        }

        // The items are cleared and re-added on every show so that the highlight follows the
        // current currentOrderBy.
        sortPopup?.cleanAllAction()

        sortPopup?.addAction(
            ActionItem(
                this,
                buildSortActionText(
                    "按逾期时长 (最久优先)",
                    currentOrderBy == ORDER_TRADE_TIME
                )
            )
        )

        sortPopup?.addAction(
            ActionItem(
                this,
                buildSortActionText(
                    "按未收金额 (最高优先)",
                    currentOrderBy == ORDER_PRICE
                )
            )
        )

        // 在排序图标处弹出
        sortPopup?.show(viewBind.ivSort, dip2px(16f))
    }

    /**
     * 构建排序选项文本
     */
    private fun buildSortActionText(text: String, selected: Boolean): SpannableStringBuilder {
        // The selected option is drawn in a distinct color from the unselected one.
        val color = if (selected) Color.parseColor("#0082FA") else Color.parseColor("#333333")
        return SpannableStringBuilder().append(SpannableUtil.color(color, text))
    }

    override fun onDestroy() {
        // Cancels any queued search so it cannot fire a request after the screen is destroyed, and
        // also closes the tip and the popup.
        pendingSearchTask?.let {
            viewBind.etSearch.removeCallbacks(it)
        }
        pendingSearchTask = null
        tipWindow?.hide()
        tipWindow = null
        sortPopup?.dismiss()
        sortPopup = null
        super.onDestroy()
    }
}
