/*
 * Shows the list of phone-number rows for batch SMS sending and passes user edits back out through
 * callbacks. Each row binds a code label, a formatted phone EditText, a delete button and an
 * optional repeat label. submitList first recomputes which rows hold duplicate valid numbers; when
 * that mapping changes, it forces a full rebind so every repeat label refreshes. Red highlighting
 * comes from two sources: an 11-character value that fails isMobile, or a number added through
 * notifyPhoneErrors. That error set is only emptied once the list is submitted empty or as a
 * single blank row.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Context
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.isMobile
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.base.ui.PhoneNumberFormatTextWatcher
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.sms.PhoneItem

class DispatchSmsPhoneAdapter(val context: Context) :
    DiffAdapter<PhoneItem>(R.layout.layout_add_phones) {
    private var codeClickListener: ((PhoneItem) -> Unit)? = null
    private var deleteClickListener: ((PhoneItem) -> Unit)? = null
    private var phoneChangedListener: ((id: String, number: String) -> Unit)? = null
    /**
     * Maps item id to its 1-based position among rows sharing the same phone, filled only by
     * calcRepeatIndex.
     */
    private val repeatIndexCache = HashMap<String, Int>()
    /**
     * Controls whether tapping a row's code opens the code callback or only shows a toast, and the
     * code's text color.
     */
    private var isEnableSmsCode = true

    /**
     * Accumulates numbers flagged from outside; cleared only in submitList for empty data.
     */
    private val errorPhones = hashSetOf<String>()

    override fun areItemsTheSame(oldItem: PhoneItem, newItem: PhoneItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: PhoneItem, newItem: PhoneItem): Boolean {
        return oldItem == newItem
    }

    fun setOnCodeClickListener(l: (PhoneItem) -> Unit) {
        codeClickListener = l
    }

    fun setOnDeleteClickListener(l: (PhoneItem) -> Unit) {
        deleteClickListener = l
    }

    /**
     * 从后到前遍历，标记重复的手机号
     */
    private fun calcRepeatIndex(list: List<PhoneItem>): Boolean {
        val result = LinkedHashMap<String, Int>()
        list.reversed().filter {
            it.phone.isMobile()
        }.groupBy { it.phone }.filterValues {
            it.size > 1
        }.onEach {
            it.value.forEachIndexed { index, phoneItem ->
                result[phoneItem.id] = index + 1
            }
        }

        return if (repeatIndexCache != result) {
            repeatIndexCache.clear()
            repeatIndexCache.putAll(result)
            true
        } else {
            false
        }
    }

    override fun convert(helper: BaseViewHolder, item: PhoneItem) {
        // The first data row, after any header, is the input row: it gets focus and has no delete
        // button.
        val isFirst = helper.adapterPosition - headerLayoutCount == 0
        helper.getView<TextView>(R.id.tv_number).run {
            text = item.code ?: ""
            setTextColor(if (isEnableSmsCode) color(R.color.font_color_blue) else color(R.color.font_color_gray))
            setOnClickListener {
                JAnalyticsUtil.countEvent("message_sent_messagecode_button_click")
                if (isEnableSmsCode) {
                    codeClickListener?.invoke(item)
                } else {
                    toast("请先在短信模板内插入短信编码")
                }
            }
        }

        val phone = item.phone ?: ""

        if (repeatIndexCache.containsKey(item.id)) {
            // Passing true shows the label; it reads "重复" plus the row's position in its duplicate
            // group.
            helper.setGone(R.id.tv_repeat_label,true)
            helper.setText(R.id.tv_repeat_label, "重复${repeatIndexCache[item.id]}")
        } else {
            helper.setGone(R.id.tv_repeat_label,false)
        }

        // 高亮错误
        checkAndHighLightError(helper, phone)

        helper.getView<EditText>(R.id.et_phone).run {
            // Recycled views keep the previous row's watcher in the tag. It must be detached
            // before setText, or the old watcher would report this text under the old row's id.
            removeTextChangedListener(tag as PhoneItemTextWatcher?)
            setText(formatPhoneStyle(phone))
            val watcher = PhoneItemTextWatcher(item.id, helper)
            tag = watcher
            addTextChangedListener(watcher)
        }
        helper.getView<View>(R.id.btn_delete).run {
            visibility = if (isFirst) {
                View.GONE
            } else {
                View.VISIBLE
            }
            setOnClickListener {
                deleteClickListener?.invoke(item)
            }
        }
        with(helper.getView<EditText>(R.id.et_phone)) {
            if (isFirst) {
                requestFocus()
                setSelection(length())
            } else {
                clearFocus()
            }
        }
    }

    /**
     * Turns "13812345678" into "138-1234-5678": after the first insert the length is 12, so the
     * second dash goes after "138-1234". Inputs of 3 or fewer characters are unchanged.
     */
    private fun formatPhoneStyle(phone: String): String {
        val sb = StringBuffer(phone)
        if (sb.length > 3) {
            sb.insert(3, "-")
        }
        if (sb.length > 8) {
            sb.insert(8, "-")
        }
        return sb.toString()
    }

    fun setOnPhoneChangedListener(l: (id: String, number: String) -> Unit) {
        phoneChangedListener = l
    }

    /**
     * 高亮不合法的号码
     */
    private fun checkAndHighLightError(helper: BaseViewHolder, phone: String) {
        helper.getView<View>(R.id.layout_et_phone).run {
            // Partial input shorter or longer than 11 characters is not marked unless it is in
            // errorPhones.
            if (phone.length == 11 && !phone.isMobile() || errorPhones.contains(phone)) {
                setBackgroundResource(R.drawable.bg_roung_corner_red_stoke_2)
            } else {
                setBackgroundResource(R.drawable.bg_roung_corner_white_2)
            }
        }
    }

    fun enableSmsCode(enable: Boolean) {
        // Redraws only on an actual change, because every row's code color depends on this flag.
        if (isEnableSmsCode != enable) {
            isEnableSmsCode = enable
            notifyDataSetChanged()
        }
    }

    fun notifyPhoneErrors(errorPhones: List<String>){
        // Adds to the existing set rather than replacing it, then rebinds all rows to recolor
        // them.
        this.errorPhones.addAll(errorPhones)
        notifyDataSetChanged()
    }

    private inner class PhoneItemTextWatcher(
        private val id: String,
        private val helper: BaseViewHolder
    ) : PhoneNumberFormatTextWatcher('-') {
        override fun doSomething(s: Editable?) {
            // Strips spaces and dashes so the highlight check and listener see bare digits, as the
            // phone fields store them.
            val number = s.toString().trim().replace("-", "")
            checkAndHighLightError(helper, number)
            phoneChangedListener?.invoke(id, number)
        }
    }

    private fun isEmptyData(list: List<PhoneItem>) =
        list.isEmpty() || (list.size == 1 && list[0].phone.isNullOrEmpty())

    override fun submitList(list: List<PhoneItem>, diff: Boolean) {
        if (isEmptyData(list)){
            this.errorPhones.clear()
        }
        // A changed repeat mapping can affect rows whose items are otherwise equal, so diffing is
        // turned off to rebind them all.
        if (calcRepeatIndex(list)) {
            super.submitList(list, false)
        } else {
            super.submitList(list, diff)
        }
    }
}
