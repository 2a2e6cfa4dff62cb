/*
 * Bottom-sheet dialog that lets the user pick one client from a list of export search results and
 * passes that choice to a callback. The caller supplies the list and the callback through
 * chainable setters before showing the dialog. When the view is created, the list fills a count
 * tip and the adapter. On confirm, the dialog reads the adapter's current selection.
 */
package com.eltara.courier.market.export

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.databinding.DialogSelectExportClientBinding
import com.eltara.courier.receive.order.model.vo.ExportSearchResultInfo
import com.eltara.util.SpannableUtil

/**
 * 订单导出筛选客户
 * */
class SelectExportTargetDialog : BottomVBDialogFragment<DialogSelectExportClientBinding>() {

    private var mOnConfirmClickedListener: ((ExportSearchResultInfo) -> Unit)? = null
    private val mAdapter by lazy { SelectExportTargetAdapter() }
    /**
     * Holds the caller's results; setTargetList replaces its contents rather than the list itself.
     */
    private val clientList by lazy { arrayListOf<ExportSearchResultInfo>() }

    override fun createViewBinding(inflater: LayoutInflater,
                                   container: ViewGroup?): DialogSelectExportClientBinding {
        return DialogSelectExportClientBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initListener()
    }

    /**
     * The tip and the adapter read this list only in onViewCreated, so it has to be set before the
     * view is built.
     */
    fun setTargetList(list: List<ExportSearchResultInfo>): SelectExportTargetDialog {
        clientList.clear()
        clientList.addAll(list)
        return this
    }

    private fun initData() {
        // The count is shown in orange; with 3 results the tip reads the fixed text with "3"
        // highlighted.
        viewBind.selectExportTargetTvTip.text = SpannableStringBuilder()
            .append("本次搜索结果中共包含")
            .append(SpannableUtil.color(Color.parseColor("#FF7F02"), clientList.size.toString()))
            .append("位客户：")
        viewBind.exportTargetList?.layoutManager = LinearLayoutManager(context)
        viewBind.exportTargetList?.adapter = mAdapter
        mAdapter.replaceData(clientList)
    }

    private fun initListener() {
        viewBind.dialogIvClose.setOnClickListener {
            dismiss()
        }
        viewBind.exportTargetBtConfirm.setOnClickListener {
            val currentSelected = mAdapter.currentSelected
            // With no client selected, a toast appears and the dialog stays open.
            if (currentSelected == null) {
                toast("请选择1名客户")
            } else {
                // If no listener was set, the dialog still dismisses and the selection is dropped.
                mOnConfirmClickedListener?.invoke(currentSelected)
                dismiss()
            }
        }
    }

    /**
     * Returns this so it can be chained with setTargetList.
     */
    fun setOnConfirmClickedListener(listener: (ExportSearchResultInfo) -> Unit): SelectExportTargetDialog {
        mOnConfirmClickedListener = listener
        return this
    }
}
