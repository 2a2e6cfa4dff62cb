/*
 * Binds placement entries into a list that shows each address and, depending on mode, a check
 * icon. In select mode, tapping a row marks it checked and opens a confirmation dialog. Only
 * confirming passes the item and its position to the selection callback, while cancelling clears
 * the mark. The edit icon reports to its own callback in either mode. Both callbacks stay null
 * until their setters run, and until then taps do nothing.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.mine.view.platform_dispatch_orders.bean.PlacementData
import com.eltara.widget.dialog.MineYesOrNotDialog

class PlacementsAdapter(
        val context: Context,
        private val isModeSelect: Boolean,
) : BaseQuickAdapter<PlacementData, BaseViewHolder>(R.layout.item_goods_placement) {
    /**
     * Set by the setters below. Invoked with the item and its header-adjusted position.
     */
    private var mOnPlacementSelectedListener: ((address: PlacementData, adapterPosition: Int) -> Unit)? = null
    private var mOnEditClickedListener: ((address: PlacementData, adapterPosition: Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: PlacementData) {
        // Subtracts header rows so callbacks get the index within the data list, e.g. adapter
        // position 3 with one header gives 2. It is captured when the row binds, not when it is
        // tapped.
        val position = holder.adapterPosition - headerLayoutCount
        val content = holder.getView<View>(R.id.item_placement_ll_content)
        val ivCheck = holder.getView<View>(R.id.item_placement_iv_check)
        val ivEdit = holder.getView<View>(R.id.item_placement_iv_edit)
        // Holders are recycled, so the mark is cleared on every bind; otherwise a row checked
        // earlier could show as checked for another item.
        ivCheck.isSelected = false
        dealItemData(holder, item)
        content.setOnClickListener {
            if (isModeSelect) {
                // The row stays marked while the dialog is open, and only the left button clears
                // it again.
                ivCheck.isSelected = true
                // 提示弹窗
                val dialog = MineYesOrNotDialog(context)
                dialog.setDialogTitle("温馨提示")
                dialog.setDialogTitleSize(20)
                dialog.setContent("使用“无接触寄件”后，订单取件地址将变为“投放位置”内容且不能再次修改。")
                dialog.setContentSize(18)
                dialog.setContentGravity(Gravity.CENTER)
                dialog.setContentColor(Color.parseColor("#333333"))
                dialog.setLeftButtonText("取消")
                dialog.setRightButtonText("保存")
                dialog.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
                    override fun leftButtonClick() {
                        ivCheck.isSelected = false
                        dialog.dismiss()
                    }

                    override fun rightButtonClick() {
                        mOnPlacementSelectedListener?.invoke(item, position)
                        dialog.dismiss()
                    }
                })
                dialog.setEndEqualsLeftButton(true)
                dialog.show()
            }
        }
        ivEdit.setOnClickListener { mOnEditClickedListener?.invoke(item, position) }
    }

    private fun dealItemData(holder: BaseViewHolder, item: PlacementData) {
        // The check icon's visibility follows the mode.
        if (isModeSelect) holder.setGone(R.id.item_placement_iv_check, true)
        else holder.setGone(R.id.item_placement_iv_check, false)
        holder.setText(R.id.item_placement_tv_content, item.addr)
    }

    fun setOnPlacementSelectedListener(listener: (address: PlacementData, position: Int) -> Unit) {
        mOnPlacementSelectedListener = listener
    }

    fun setOnEditClickedListener(listener: (address: PlacementData, position: Int) -> Unit) {
        mOnEditClickedListener = listener
    }
}
