/*
 * Binds SMS templates to list rows, showing the name, rich-text content, a billing estimate and a
 * review-status tag. Clicks leave through three nullable listener properties after review-status
 * checks. The template held in userTemplate gets the selected tag and cannot be deleted. The
 * constructor's type decides whether the edit and delete controls appear and which edit label is
 * used. Drag mode is a flag the owner toggles: swapItem reorders the backing list and
 * getTemplateIds reports the resulting order.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.orDef
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.newcourier.module.dispatch.entity.SmsTemplate
import com.eltara.courier.pojo.login.LoginData
import java.util.Collections
import kotlin.math.ceil

/**
 * 模板
 */
class TemplateAdapter(private val type: Int/*用于区分当前模板使用类型*/) :
    DiffAdapter<SmsTemplate>(R.layout.dispatch_sms_template_item) {

    private var enableDrag = false

    var onEditClickListener: ((SmsTemplate) -> Unit)? = null
    var onDeleteClickListener: ((SmsTemplate) -> Unit)? = null
    var onSelectClickListener: ((SmsTemplate) -> Unit)? = null
    private var userTemplate: UserTemplate? = null

    private var isEnableDelete = true

    /**
     * Always reports changed content, so every item matched by id is rebound whenever a new list
     * is diffed.
     */
    override fun areContentsTheSame(oldItem: SmsTemplate, newItem: SmsTemplate): Boolean {
        return false
    }

    override fun areItemsTheSame(oldItem: SmsTemplate, newItem: SmsTemplate): Boolean {
        return oldItem.id == newItem.id
    }

    override fun convert(helper: BaseViewHolder, item: SmsTemplate) {
        helper.setText(R.id.tv_title, item.name.orDef("未命名模板"))

        val counts = IntArray(1)
        helper.setText(
            R.id.tv_content,
            TemplateRichText.convert(mContext, item.sms ?: "", counts)
        )

        // 超过70字按每67字一条计费
        val count = ceil(counts[0] / 67.0).toInt()
        if (counts[0] <= 70) {
            helper.setVisible(R.id.tv_tip_count, false)
        } else {
            helper.setVisible(R.id.tv_tip_count, true)
            helper.setText(R.id.tv_tip_count, "预计按${count}条计费")
        }

        val tvStatus = helper.getView<TextView>(R.id.tv_status)
        val icon = helper.getView<ImageView>(R.id.template_iv_status)
        // Review state takes precedence. An in-review (0) or rejected (-1) template never shows
        // the selected tag, even if its id matches userTemplate.
        if (item.checked == 0) {
            tvStatus.text = "审核中"
            tvStatus.setTextColor(color(R.color.font_color_orange))
            icon.setImageResource(R.drawable.tag_right_top_auditing)
            icon.visible()
        } else if (item.checked == -1) {
            tvStatus.text = "未通过"
            tvStatus.setTextColor(color(R.color.font_color_red))
            icon.setImageResource(R.drawable.tag_right_top_nopass)
            icon.visible()
        } else if (userTemplate?.value?.id == item.id) {
            tvStatus.text = ""
            icon.setImageResource(R.drawable.tag_right_top_selected)
            icon.visible()
        } else {
            tvStatus.text = ""
            icon.gone()
        }

        // The drag handle's visibility follows enableDrag, which toggleDrag refreshes for all
        // rows.
        helper.setGone(R.id.iv_drag, enableDrag)

        helper.getView<View>(R.id.btn_delete).setOnClickListener {
            deleteTemplate(item)
        }

        helper.getView<View>(R.id.btn_et).setOnClickListener {
            if (item.checked == 0) {
                toast("审核中的模板不支持修改")
            } else {
                onEditClickListener?.invoke(item)
            }
        }

        helper.itemView.setOnClickListener {
            if (item.checked == -1) {
                toast("未通过审核的模板不能选")
            } else if (item.checked == 0) {
                toast("审核中的模板不能选")
            } else {
                onSelectClickListener?.invoke(item)
            }
        }

        helper.setGone(R.id.layout_opt, isEnableEdit())
        helper.setGone(R.id.btn_delete, isDeletable())
        helper.setText(R.id.btn_et, getEditText())

        userTemplate?.value?.id
    }

    private fun getEditText(): String {
        return when (type) {
            4 -> "查看"
            else -> "修改"
        }
    }

    /**
     * Only type 2 restricts editing, and then only to managers.
     */
    private fun isEnableEdit(): Boolean = type != 2 || LoginData.isManager()

    /**
     * Type 4 rows never get a delete button; other types follow the same rule as editing.
     */
    private fun isDeletable() = when (type) {
        4 -> false
        else -> type != 2 || LoginData.isManager()
    }

    /**
     * notifyDataSetChanged rebinds every row, so each drag handle picks up the new flag.
     */
    fun toggleDrag() {
        enableDrag = !enableDrag
        notifyDataSetChanged()
    }

    fun isEnableDrag() = enableDrag

    /**
     * Rows are not refreshed here; the new selection shows on the next bind.
     */
    fun setUserTemplate(userTemplate: UserTemplate) {
        this.userTemplate = userTemplate
    }

    /**
     * 删除模板
     */
    private fun deleteTemplate(item: SmsTemplate?) {
        item ?: return

        // The currently selected template is never passed to onDeleteClickListener.
        if (item.id == userTemplate?.value?.id) {
            toast("不能删除当前选中模板")
            return
        }

        onDeleteClickListener?.invoke(item)
    }

    /**
     * Ids come back in the current list order, so after drag swaps they reflect the new ordering.
     */
    fun getTemplateIds(): List<Long> {
        return data.map { it.id }
    }

    /**
     * This only swaps entries in the backing list and sends no change notification. Out-of-range
     * positions make Collections.swap throw IndexOutOfBoundsException.
     */
    fun swapItem(currentPosition: Int, targetPosition: Int) {
        Collections.swap(data, currentPosition, targetPosition)
    }

    fun setEnableDelete(enable: Boolean) {
        this.isEnableDelete = enable
    }
}
