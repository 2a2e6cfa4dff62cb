/*
 * Bottom dialog that lists customers for batch payment collection, letting the user collect one
 * customer's orders or all of them merged. Callers chain setCustomerData and
 * setOnCollectClickListener before the view is created; onViewCreated then builds the adapter,
 * wires the clicks, fills the rows and sizes the list. Either collect path hands order ids and a
 * total to the callback, then dismisses.
 */
package com.eltara.courier.receive.pay.weight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.databinding.DialogBatchPayBinding
import com.eltara.courier.receive.scan.model.vo.BatchPayInfo

/**
 *@Description 批量收款弹框
 */
class BatchPayDialog : BottomVBDialogFragment<DialogBatchPayBinding>() {

    private var mAdapter: BatchPayAdapter? = null

    // 批量收款的客户列表数据
    private val mCustomerData by lazy { arrayListOf<BatchPayInfo>() }

    // 合并收款的单号列表
    private val mergeExpIdList by lazy { arrayListOf<String>() }

    // 合并收款的总金额
    private var mergeTotalPrice = 0.0

    private var mOnCollectClickListener: ((ArrayList<String>, Double) -> Unit)? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogBatchPayBinding {
        return DialogBatchPayBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBind.dialogBatchPayRvList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        mAdapter = BatchPayAdapter()
        viewBind.dialogBatchPayRvList.adapter = mAdapter

        initListener()

        updateCustomerData()
        updateRvHeight()
    }


    /**
     * The copy reaches the adapter only in onViewCreated, so calling this after the view exists
     * leaves the shown rows unchanged.
     */
    fun setCustomerData(customerList: ArrayList<BatchPayInfo>) = apply {
        mCustomerData.clear()
        mCustomerData.addAll(customerList)
    }

    private fun updateCustomerData() {
        mAdapter?.replaceData(mCustomerData)
        viewBind.dialogBatchPayTvMerge.text = "多个客户合并收款（${mCustomerData.size}个）"
    }

    private fun updateRvHeight() {
        // Five rows or fewer wrap their content; from six rows on, the list is capped at 300dp and
        // scrolls.
        if (mAdapter?.data == null || mAdapter!!.data.size <= 5) {
            viewBind.dialogBatchPayRvList.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            return
        }
        viewBind.dialogBatchPayRvList.layoutParams.height = dip2px(300f)
    }


    // 依赖mAdapter，需在创建adapter之后调用
    private fun initListener() {
        viewBind.dialogBatchPayIvClose.setOnClickListener {
            dismiss()
        }

        // A row click passes only that customer's orders and total.
        mAdapter?.setOnCollectClickedListener {
            mOnCollectClickListener?.invoke(it.orderList, it.priceTotal)
            dismiss()
        }

        viewBind.dialogBatchPayTvMerge.setOnClickListener {
            getMergeExpIds()
            // The dialog's own list is passed, and it is cleared again on the next merge click.
            mOnCollectClickListener?.invoke(mergeExpIdList, mergeTotalPrice)
            dismiss()
        }
    }

    // 汇总所有客户的单号及总金额
    private fun getMergeExpIds(): String {
        // The reset keeps repeated merge clicks from adding up, so customers totalling 10.0 and
        // 5.5 always give 15.5.
        mergeTotalPrice = 0.0
        mergeExpIdList.clear()

        // The adapter rows are summed, not mCustomerData, so this follows whatever the adapter
        // holds.
        val data = mAdapter?.data ?: emptyList()
        return buildString {
            data.forEach {
                mergeTotalPrice += it.priceTotal
                mergeExpIdList.addAll(it.orderList)
            }
        }
    }


    fun setOnCollectClickListener(listener: (ArrayList<String>, Double) -> Unit) = apply {
        mOnCollectClickListener = listener
    }

}
