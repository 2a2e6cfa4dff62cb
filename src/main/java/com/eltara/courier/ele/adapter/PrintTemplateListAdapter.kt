/*
 * Binds each electronic waybill template row: a round logo, the name, and a layout that switches
 * on whether the item has a template. With a template, the size text, preview icon and divider are
 * shown and the name is dark. Without one, those views are hidden, the name is pinned to the row's
 * bottom and turns blue. The preview and modify icons are registered as child clicks, so the
 * owning screen handles them through the adapter's child-click listener.
 */
package com.eltara.courier.ele.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.ele.bean.EleTemplateData
import java.text.MessageFormat

class PrintTemplateListAdapter : BaseQuickAdapter<EleTemplateData, BaseViewHolder>(R.layout.item_print_template) {
    override fun convert(helper: BaseViewHolder, item: EleTemplateData?) {
        // logo
        helper.getView<ImageView>(R.id.iv_template_logo).loadCircle(item?.templateLogo
                ?: "", R.drawable.ico_m, R.drawable.ico_m)
        // 模版名
        helper.setText(R.id.tv_template_name, item?.templateName)
        // 设置不同情况下的UI布局
        val paramsTemplateName = helper.getView<TextView>(R.id.tv_template_name).layoutParams as ConstraintLayout.LayoutParams
        // A null item takes the no-template branch, so its stale size text is never shown.
        if (item != null && item.hasTemplate()) {
            // 有模版时显示
            helper.setText(R.id.tv_template_size, MessageFormat.format("尺寸：{0}*{1}", item.width, item.height))
            paramsTemplateName.topMargin = dip2px(10f)
            paramsTemplateName.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            helper.setGone(R.id.tv_template_size, true)
            helper.setGone(R.id.iv_template_preview, true)
            helper.setGone(R.id.view_vertical_line, true)
            helper.setTextColor(R.id.tv_template_name, color(R.color.black_333))
        } else {
            // 没有模版时GONE
            paramsTemplateName.topMargin = 0
            // Every layout value is set in both branches (UNSET on the other side) because
            // recycled rows keep the previous item's params.
            paramsTemplateName.bottomToBottom = R.id.cl_root
            helper.setGone(R.id.tv_template_size, false)
            helper.setGone(R.id.iv_template_preview, false)
            helper.setGone(R.id.view_vertical_line, false)
            helper.setTextColor(R.id.tv_template_name, color(R.color.blue_kuaidi100))
        }

        // 添加点击事件
        helper.addOnClickListener(R.id.iv_template_preview)
        helper.addOnClickListener(R.id.iv_template_modify)
    }
}
