/*
 * Binds each StationPriceInfo row into an item layout with two stepper controls, one for first
 * weight and one for continued weight, plus labels for the row number, suggested price, limits and
 * destination. Each stepper is bounded by the item's own min and max limits, moves in steps of
 * 0.5, and writes each change straight back onto the item, so the adapter's data list holds the
 * user's edits. Long destinations are shortened and open a dialog with the full text when tapped.
 */
package com.eltara.courier.pdo.apply

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.pdo.apply.model.vo.StationPriceInfo
import com.eltara.courier.receive.order.AddAndSubtractEditView
import com.eltara.widget.dialog.TipDialog

class StationPriceAdapter : BaseQuickAdapter<StationPriceInfo, BaseViewHolder>(
    R.layout.item_edit_station_price
) {
    override fun convert(helper: BaseViewHolder, item: StationPriceInfo) {
        helper.getView<AddAndSubtractEditView>(R.id.add_and_sub_for_first).apply {
            setInputHint("")
            setInputEnable(false)
            setViewHeightAndWidth(
                dip2px(18f),
                dip2px(18f),
                dip2px(18f),
                dip2px(31f)
            )
            // Bounds are set before the current value so the stepper already knows its range when
            // the item's value is applied.
            setInputMax(item.getFirstWeightMaxLimit())
            setInputMin(item.getFirstWeightMinLimit())
            setChangeNumber(0.5f.toDouble())
            // Edits are stored on the model rather than the view, so recycled rows show the right
            // value when rebound.
            setAfterTextChangedListener { item.firstWeight = it }
            setToastTip("不可超过限定价格上限", "不可低于限定价格下限", "{?}")
            setInputContentStyle(color(R.color.blue_317ee7), 10f, true)
            setCurrentNumber(item.firstWeight)
        }
        helper.getView<AddAndSubtractEditView>(R.id.add_and_sub_for_next).apply {
            setInputHint("")
            setInputEnable(false)
            setViewHeightAndWidth(
                dip2px(18f),
                dip2px(18f),
                dip2px(18f),
                dip2px(31f)
            )
            setInputMax(item.getNextWeightMaxLimit())
            setInputMin(item.getNextWeightMinLimit())
            setChangeNumber(0.5f.toDouble())
            setAfterTextChangedListener { item.continuedWeight = it }
            setToastTip("不可超过限定价格上限", "不可低于限定价格下限", "{?}")
            setInputContentStyle(color(R.color.blue_317ee7), 10f, true)
            setCurrentNumber(item.continuedWeight)
        }
        // Converts the zero-based position to a one-based row number, so position 0 shows "1".
        helper.setText(R.id.tv_index, (helper.adapterPosition + 1).toString())
        // A null advisePrice leaves the second line of this label empty.
        helper.setText(R.id.tv_suggest, "首重+续重\n" + (item.advisePrice?:""))
        helper.setText(R.id.tv_first, "限定${item.firstWeightLimit}元")
        helper.setText(R.id.tv_next, "限定${item.continuedWeightLimit}元")
        helper.getView<TextView>(R.id.tv_target).apply {
            // Long addresses are shortened; tapping shows the full address in a dialog
            if ((item.endAddress?:"").length > 18) {
                text = item.processEndAddress()
                // If the host is not a FragmentActivity, the tap does nothing.
                setOnClickListener {
                    (context as? FragmentActivity)
                        ?.supportFragmentManager
                        ?.let { manager ->
                            TipDialog().apply {
                                setDialogData(item.endAddress)
                                setDialogHeight(dip2px(130f))
                                setTextSize(16f)
                                showDialog(manager, null)
                            }
                        }
                }
            } else {
                text = item.endAddress
                // Clears any listener left from an earlier bind of this recycled view, so a short
                // address never opens the dialog.
                setOnClickListener(null)
            }
        }
    }
}
