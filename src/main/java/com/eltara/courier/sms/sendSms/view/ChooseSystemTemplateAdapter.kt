/*
 * Shows each template string as a row rendered through TemplateRichText.convert, toggling a choose
 * marker by whether the row equals currentTemplate; tapping a row passes its raw string to the
 * callback.
 */
package com.eltara.courier.sms.sendSms.view

import android.text.TextUtils
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.newcourier.module.dispatch.template.TemplateRichText

class ChooseSystemTemplateAdapter(private val currentTemplate: String?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_system_template) {
    private var mOnItemClickedListener: ((content: String) -> Unit)? = null
    override fun convert(holder: BaseViewHolder, item: String) {
        // A one-element array passed to convert; this adapter never reads it afterwards.
        val templateColor = IntArray(1)
        val template = TemplateRichText.convert(mContext, item, templateColor)
        holder.setText(R.id.system_template_tv_content, template)
        // A null currentTemplate never matches, since item is non-null.
        if (TextUtils.equals(currentTemplate, item)) {
            holder.setGone(R.id.system_template_rl_choose, true)
        } else {
            holder.setGone(R.id.system_template_rl_choose, false)
        }
        // Rebound on each bind; taps do nothing until setOnItemClickedListener is called.
        holder.getView<RelativeLayout>(R.id.system_template_rl_content).setOnClickListener {
            mOnItemClickedListener?.invoke(item)
        }

    }

    fun setOnItemClickedListener(listener: (content: String) -> Unit) {
        mOnItemClickedListener = listener
    }
}
