/*
 * Binds each take-order guide step with an icon and text, and draws a connector line under every
 * step except the last.
 */
package com.eltara.courier.guide.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.guide.bean.TakeOrderGuideStepData

class TakeOrderGuideStepsAdapter : BaseQuickAdapter<TakeOrderGuideStepData, BaseViewHolder>(R.layout.item_take_order_guide_step) {
    override fun convert(holder: BaseViewHolder, item: TakeOrderGuideStepData) {
        holder.setImageResource(R.id.takeOrder_guide_step_iv_img, item.stepIcon)
        holder.setText(R.id.takeOrder_guide_step_tv_content, item.stepContent)
        // Subtracting the headers gives the data index. For example, with 4 steps and no header,
        // position 3 matches 4 - 1, so the line is hidden on that row.
        if (data.size - 1 == holder.adapterPosition - headerLayoutCount) {
            holder.setGone(R.id.takeOrder_guide_step_line, false)
        } else {
            holder.setGone(R.id.takeOrder_guide_step_line, true)
        }
    }
}
