/*
 * Lists notification templates, where a row without templateData shows only an add prompt and a
 * row with data shows its title and content. The content line holds the template name and, when
 * the rendered SMS is over 70 characters, the estimated message count in orange. Row clicks go to
 * the item's own templateClicked callback.
 */
package com.eltara.courier.newcourier.module.dispatch.adapter

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.newcourier.module.dispatch.entity.NotificationTemplateData
import com.eltara.courier.newcourier.module.dispatch.template.TemplateRichText
import com.eltara.util.SpannableUtil

class NotificationTemplateAdapter :
    BaseQuickAdapter<NotificationTemplateData, BaseViewHolder>(R.layout.item_notification_template) {
    override fun convert(holder: BaseViewHolder, item: NotificationTemplateData) {
        // 添加模板
        holder.setText(R.id.item_tv_template_add, "+  添加${item.templateTitle}")
        // The add label and the title/content views are toggled on opposite tests of templateData,
        // so each row shows exactly one of the two layouts.
        holder.setGone(R.id.item_tv_template_add, item.templateData == null)
        // 标题
        holder.setText(R.id.item_tv_template_title, item.templateTitle)
        holder.setGone(R.id.item_tv_template_title, item.templateData != null)
        // 内容
        holder.setText(R.id.item_tv_template_content, dealTemplateContent(item))
        holder.setGone(R.id.item_tv_template_content, item.templateData != null)
        // 点击
        holder.getView<RelativeLayout>(R.id.item_rl_template)
            .setOnClickListener(item.templateClicked?.let { clicked ->
                View.OnClickListener {
                    clicked(it)
                }
            })
    }


    private fun dealTemplateContent(item: NotificationTemplateData): CharSequence {
        // A one-element array acts as an out-parameter that convert fills with the rendered
        // length; its return value is ignored.
        val length = IntArray(1)
        TemplateRichText.convert(mContext, item.templateData?.sms ?: "", length)

        // Up to 70 characters counts as a single message; beyond that the count uses 67 per
        // message, so 140 characters gives ceil(140 / 67) = 3.
        return if (length[0] <= 70) {
            "${item.templateData?.name} >"
        } else {
            val msgSize = Math.ceil(length[0] / 67.0).toInt()

            SpannableStringBuilder().append("${item.templateData?.name} ")
                .append("(预计按").append(
                    SpannableUtil.color(
                        color(R.color.orange_ff7f02),
                        msgSize.toString()
                    )
                )
                .append("条) >")
        }
    }
}
