/*
 * Binds each BatchPayInfo to an item_batch_pay row showing name, order count, total price and
 * phone, and passes skip button taps to one adapter-held listener.
 */
package com.eltara.courier.receive.pay.weight

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.receive.scan.model.vo.BatchPayInfo
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import java.text.DecimalFormat

class BatchPayAdapter : BaseQuickAdapter<BatchPayInfo, BaseViewHolder>(R.layout.item_batch_pay) {

    private var mOnCollectClickedListener: ((BatchPayInfo) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: BatchPayInfo) {
        // "0.#" keeps at most one decimal, so 12.0 shows as 12 and 3.5 as 3.5.
        holder.setText(
            R.id.item_batch_pay_tv_name,
            Html.fromHtml("""${item.userName} ( <font color='#FF7F02'>${item.orderList.size}单/${DecimalFormat("0.#").format(item.priceTotal)}元 </font>)""")
        )
        holder.setText(R.id.item_batch_pay_tv_phone, item.userPhone)
        holder.getView<QMUIRoundButton>(R.id.item_batch_pay_bt_skip).apply {
            setOnClickListener {
                // Read at tap time, so a listener set after binding still works; with none set the
                // tap does nothing.
                mOnCollectClickedListener?.invoke(item)
            }
        }

    }

    fun setOnCollectClickedListener(listener: (BatchPayInfo) -> Unit) {
        mOnCollectClickedListener = listener
    }

}
