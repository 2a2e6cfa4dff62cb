/*
 * Binds each PlacementData row to the item layout by setting its addr text and a check view, then
 * wires two click paths. When the adapter is built with isModeSelect true, tapping the content
 * area marks the check and opens a MineYesOrNotDialog. The dialog's right button passes the item
 * and its position to the selection listener, and the left button clears the check. The edit icon
 * passes the item and position to the edit listener in either mode. Until a listener is set, its
 * click does nothing.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.martin.mine.view.platform_dispatch_orders.bean.PlacementData
import com.eltara.widget.dialog.MineYesOrNotDialog

class PlacementsAdapter(
    val context: Context,
    private val isModeSelect: Boolean,
) :
    BaseQuickAdapter<PlacementData, BaseViewHolder>(R.layout.item_goods_placement) {

    /**
     * Invoked only from the dialog's right button, never directly from the content tap.
     */
    private var mOnPlacementSelectedListener: ((PlacementData,Int) -> Unit)? = null
    private var mOnEditClickedListener: ((PlacementData,Int) -> Unit)? = null

    fun setOnPlacementSelectedListener(listener: (PlacementData, Int) ->Unit) {
        mOnPlacementSelectedListener = listener
    }

    fun setOnEditClickedListener(listener: (PlacementData, Int) ->Unit) {
        mOnEditClickedListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: PlacementData) {
        // Header views are subtracted, so with one header the first data row at adapter position 1
        // reports 0 to both listeners.
        val position = holder.adapterPosition - headerLayoutCount
        val content = holder.getView<View>(R.id.item_placement_ll_content)
        val ivCheck = holder.getView<View>(R.id.item_placement_iv_check)
        val ivEdit = holder.getView<View>(R.id.item_placement_iv_edit)
        // Reset on every bind because a recycled holder may still carry a check selected for an
        // earlier row.
        ivCheck.isSelected = false
        dealItemData(holder, item)

        content.setOnClickListener {
            // Outside select mode the content tap has no effect.
            if(isModeSelect) {
                // The check shows as selected while the dialog is open, before the user answers.
                ivCheck.isSelected = true
                val dialog = MineYesOrNotDialog(context)
                dialog.setDialogTitle("温馨提示")
                dialog.setDialogTitleSize(20)
                dialog.setContent("使用“无接触寄件”后，订单取件地址将变为“投放位置”内容且不能再次修改。")
                dialog.setContentSize(18)
                dialog.setContentGravity(Gravity.CENTER)
                dialog.setContentColor(Color.parseColor("#333333"))
                dialog.setLeftButtonText("取消")
                dialog.setRightButtonText("保存")
                dialog.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener{
                    override fun leftButtonClick() {
                        ivCheck.isSelected = false
                        dialog.dismiss()
                    }

                    override fun rightButtonClick() {
                        // After this button the check stays selected, since only the left button
                        // clears it.
                        mOnPlacementSelectedListener?.invoke(item, position)
                        dialog.dismiss()
                    }

                })
                dialog.setEndEqualsLeftButton(true)
                dialog.show()
            }
        }

        ivEdit.setOnClickListener {
            mOnEditClickedListener?.invoke(item, position)
        }
    }

    private fun dealItemData(baseViewHolder: BaseViewHolder, item: PlacementData) {
        // The check view's visibility is set again on every bind according to isModeSelect.
        if(isModeSelect) baseViewHolder.setGone(R.id.item_placement_iv_check,true)
        else baseViewHolder.setGone(R.id.item_placement_iv_check,false)
        baseViewHolder.setText(R.id.item_placement_tv_content,item.addr)
    }
}
