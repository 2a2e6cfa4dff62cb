/*
 * Shows a vertical list of OutputCustomer rows and reports the one the user taps. Callers chain
 * setData and setOnClickListener before the view is created, because onViewCreated reads the
 * stored list into the adapter just once. A tap closes the dialog and then passes that row's
 * customer to the stored listener. The close icon only dismisses, so the listener is not called.
 */
package com.eltara.courier.newcourier.module.dispatch.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.ripple
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.DispatchOutputMultiCustomerDialogBinding
import com.eltara.courier.newcourier.module.dispatch.entity.OutputCustomer
import com.eltara.util.SpannableUtil

/**
 * 根据号码获取多个收件人，选择
 */
class MultiCustomerDialog : BaseVBDialogFragment<DispatchOutputMultiCustomerDialogBinding>() {

    /**
     * Owned by the dialog; setData replaces its contents rather than keeping the caller's list.
     */
    private val data = mutableListOf<OutputCustomer>()
    /**
     * Stays null until setOnClickListener is called; a row tap then only dismisses.
     */
    private var onClickListener: ((OutputCustomer) -> Unit)? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DispatchOutputMultiCustomerDialogBinding {
        return DispatchOutputMultiCustomerDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBind.ivClose.setOnClickListener {
            dismiss()
        }

        viewBind.recycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val customerAdapter = CustomerAdapter()
        // Nothing here notifies the adapter later, so a setData call after this point does not
        // change the shown rows.
        customerAdapter.replaceData(data)
        viewBind.recycler.adapter = customerAdapter
        customerAdapter.setOnItemClickListener { _, _, position ->
            val item = customerAdapter.getItem(position) ?: return@setOnItemClickListener
            dismiss()
            onClickListener?.invoke(item)
        }
    }

    /**
     * Returns this dialog so the setup calls can be chained.
     */
    fun setData(data: List<OutputCustomer>) = apply {
        this.data.clear()
        this.data.addAll(data)
    }

    fun setOnClickListener(listener: (OutputCustomer) -> Unit) = apply {
        this.onClickListener = listener
    }

    // ********* CustomerAdapter **********

    private inner class CustomerAdapter :
        BaseQuickAdapter<OutputCustomer, BaseViewHolder>(R.layout.dispatch_output_multi_customer_item) {
        override fun convert(helper: BaseViewHolder, item: OutputCustomer?) {
            var text = SpannableStringBuilder()
            text.append(item?.mobile ?: "")
            text.append("（")
            // A customer with three ids renders as its mobile followed by （3单）, with only "3单" in
            // orange.
            text.append(SpannableUtil.color(color(R.color.font_color_orange), "${item?.ids?.size}单"))
            text.append("）")
            helper.setText(R.id.text, text)
            helper.itemView.ripple()
        }
    }
}
