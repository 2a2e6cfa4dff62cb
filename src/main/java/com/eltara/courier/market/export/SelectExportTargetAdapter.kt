/*
 * Lists export targets as a mobile number followed by the name in gray parentheses, with one radio
 * selection. A tap stores the row's item as the selection and redraws the list. During that redraw
 * each row is checked when its mobile equals the selected one.
 */
package com.eltara.courier.market.export

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.receive.order.model.vo.ExportSearchResultInfo
import com.eltara.util.SpannableUtil

class SelectExportTargetAdapter :
    BaseQuickAdapter<ExportSearchResultInfo, BaseViewHolder>(R.layout.item_export_client) {

    /**
     * Callers can read this but not set it, so it changes only through a row tap.
     */
    var currentSelected: ExportSearchResultInfo? = null
        private set

    override fun convert(holder: BaseViewHolder, item: ExportSearchResultInfo) {
        val llContent = holder.getView<LinearLayout>(R.id.item_client_ll_content)
        val rbCheck = holder.getView<RadioButton>(R.id.item_client_rb_check)
        val tvContent = holder.getView<TextView>(R.id.item_client_tv_content)
        tvContent.text = SpannableStringBuilder().append(item.mobile).append(
            SpannableUtil.color(
                Color.parseColor("#878787"),
                "（${item.name}）"
            )
        )
        // Selection is compared by mobile, so two entries with the same number both show as
        // checked.
        rbCheck.isChecked = TextUtils.equals(currentSelected?.mobile, item.mobile)
        llContent.setOnClickListener {
            currentSelected = item
            // A full refresh is needed because the index of the previously checked row is not
            // kept, and that row must be unchecked.
            notifyDataSetChanged()
        }
    }

}
