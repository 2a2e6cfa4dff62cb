/*
 * Shows a list of child order numbers in a centered dialog that can only be closed by its close
 * icon. Callers fill the list and set an optional long-press listener through the chained setters
 * before the view is created, because the list is read once when the view is built. Each row shows
 * its 1-based position and the number, and long-pressing a row passes that number to the listener.
 */
package com.eltara.courier.order.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.DialogChildOrderNumberBinding

/**
 * @description:展示子单号列表的dialog
 */
class ChildOrderNumberDialog : BaseVBDialogFragment<DialogChildOrderNumberBinding>() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Back presses and outside taps are both ignored, so the close icon is the only way out.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * When no listener is set, a long press does nothing but is still consumed.
     */
    private var mOnItemLongClickedListener: ((String) -> Unit)? = null

    //用传入的列表替换当前的子单号
    fun setChildOrderNumber(list: List<String>): ChildOrderNumberDialog {
        // Clearing first makes repeated calls replace the numbers rather than append them; calls
        // made after the view is built do not refresh the shown rows.
        childOrderNumber.clear()
        childOrderNumber.addAll(list)
        return this
    }

    private val childOrderNumber by lazy { arrayListOf<String>() }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogChildOrderNumberBinding {
        return DialogChildOrderNumberBinding.inflate(
            layoutInflater
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        viewBind.dialogRvList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val layoutParams = viewBind.dialogRvList.layoutParams
        // Five or more numbers cap the list at 200dp so it scrolls; four or fewer let it wrap its
        // rows.
        if (childOrderNumber.size > 4) {
            layoutParams.height = dip2px(200f)
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        val adapter = ChildOrderNumberAdapter()
        viewBind.dialogRvList.adapter = adapter
        adapter.replaceData(childOrderNumber)
        adapter.notifyDataSetChanged()
        viewBind.dialogIvClose.setOnClickListener {
            dismiss()
        }
    }

    inner class ChildOrderNumberAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_child_order_number) {
        override fun convert(holder: BaseViewHolder, item: String) {
            // The position minus the header count, plus one, gives 1-based numbering: with no
            // header, the item at position 0 shows "1、" followed by its number.
            holder.setText(
                R.id.item_child_tv_content,
                "${holder.adapterPosition - headerLayoutCount + 1}、${item}"
            )
            holder.getView<LinearLayout>(R.id.item_child_ll_content).setOnLongClickListener {
                mOnItemLongClickedListener?.invoke(item)
                // Returning true consumes the long press, so no click is fired after it.
                true
            }
        }
    }

    fun setOnItemLongClickedListener(listener: (String) -> Unit): ChildOrderNumberDialog {
        mOnItemLongClickedListener = listener
        return this
    }

    override val gravity: Int get() {
        return Gravity.CENTER
    }

    override val widthRatio: Float get() {
        return 0.92f
    }
}
