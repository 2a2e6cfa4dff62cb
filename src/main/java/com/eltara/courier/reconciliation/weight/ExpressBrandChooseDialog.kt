/*
 * Shows a bottom dialog where the user picks express companies for the settlement price table.
 * When the view is created, the list is set up and the companies are fetched through
 * ReconciliationService in a main-thread coroutine, with the status view showing loading, error,
 * empty or content. Retry runs the same fetch again. Callers chain setCurrentSelectedExpress and
 * setOnConfirmClickedListener before showing the dialog. Confirm hands the adapter's selection to
 * the listener and dismisses, and onDestroy cancels the scope.
 */
package com.eltara.courier.reconciliation.weight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.databinding.DialogExpressBrandChooseBinding
import com.eltara.courier.reconciliation.model.service.ReconciliationService

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * @Description 结算表里的快递公司选择弹窗
 */
class ExpressBrandChooseDialog : BottomVBDialogFragment<DialogExpressBrandChooseBinding>() {

    /**
     * SupervisorJob keeps a failed load from cancelling the whole scope, so a retry can still
     * launch a new coroutine here.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Null means the caller gave no preselection, in which case a successful load selects every
     * fetched company.
     */
    private var currentSelected: ArrayList<String>? = null
    private val mAdapter by lazy { ExpressBrandChooseAdapter() }
    private var mOnConfirmClickedListener: ((ArrayList<String>) -> Unit)? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogExpressBrandChooseBinding {
        return DialogExpressBrandChooseBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    /** 设置当前已选中的快递 */
    fun setCurrentSelectedExpress(currentSelected: ArrayList<String>?): ExpressBrandChooseDialog {
        this.currentSelected = currentSelected
        return this
    }

    private fun initData() {
        viewBind.expressBrandList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        viewBind.expressBrandList.adapter = mAdapter
        viewBind.expressBrandBtConfirm.setChangeAlphaWhenPress(true)
        loadExpressBrandData()
    }

    private fun initListener() {
        viewBind.dialogIvClose.setOnClickListener { dismiss() }
        viewBind.expressBrandStatusView.setOnRetryClickListener {
            loadExpressBrandData()
        }
        viewBind.expressBrandBtConfirm.setOnClickListener {
            // The selection comes from the adapter, not from currentSelected. If no listener is
            // set, the dialog only closes.
            mOnConfirmClickedListener?.invoke(mAdapter.currentSelected)
            dismiss()
        }
    }

    /**
     * 加载快递公司数据
     */
    private fun loadExpressBrandData() {
        // If the service call throws, this handler logs the error through defaultHandle and shows
        // the error view with a fixed 257dp height, like the loading and empty views.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.defaultHandle()
            viewBind.expressBrandStatusView.showError()
            viewBind.expressBrandStatusView.errorView.layoutParams.height = 257F.dip2px()
        }) {
            viewBind.expressBrandStatusView.showLoading()
            viewBind.expressBrandStatusView.loadingView.layoutParams.height = 257F.dip2px()
            // A null result is treated like an empty list.
            val deliverList = ReconciliationService.getExpressChooseList().orEmpty()
            if (deliverList.isNotEmpty()) {
                // A list passed by the caller is kept as is, even if it is empty. Only null falls
                // back to selecting all the fetched companies.
                if (currentSelected == null) {
                    currentSelected = ArrayList<String>().apply {
                        addAll(deliverList)
                    }
                }
                mAdapter.setCurrentSelected(currentSelected)
                mAdapter.replaceData(deliverList)
                viewBind.expressBrandStatusView.showContent()
            } else {
                viewBind.expressBrandStatusView.showEmpty()
                viewBind.expressBrandStatusView.emptyView.layoutParams.height = 257F.dip2px()
                viewBind.expressBrandStatusView.emptyView
                    .findViewById<ImageView>(R.id.empty_view_iv_img)
                    .setImageResource(R.drawable.empty_bg)
                viewBind.expressBrandStatusView.emptyView
                    .findViewById<TextView>(R.id.empty_view_tv_text)
                    .text = "暂无需要添加结算价格表的快递公司"
            }
        }
    }

    /**
     * The listener receives the adapter's selection when Confirm is tapped. This method returns
     * the dialog, so it can be chained with setCurrentSelectedExpress.
     */
    fun setOnConfirmClickedListener(listener: (selected: ArrayList<String>) -> Unit): ExpressBrandChooseDialog {
        mOnConfirmClickedListener = listener
        return this
    }
}
