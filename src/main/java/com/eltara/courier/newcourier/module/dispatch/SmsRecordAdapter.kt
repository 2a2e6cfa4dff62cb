/*
 * Binds a sectioned list of notification records, with date header rows separating record rows,
 * and lets the user pick records in a selection mode. Header rows show a relative or raw date, and
 * record rows show phone, status text and colour, time, content and per-channel icons. Selection
 * is held in a set of record ids plus two maps with each selected record's SMS segment count and
 * notice type, which selectAll, unSelectAll and toggleSelect keep in step. After each change the
 * adapter redraws and reports the record total and the selection size to the number-change
 * listener.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.isToday
import com.eltara.courier.base.ext.isYesToday
import com.eltara.courier.base.ext.parse
import com.eltara.courier.newcourier.module.dispatch.entity.SmsRecordSection

class SmsRecordAdapter(data: List<SmsRecordSection> = ArrayList()) : BaseSectionQuickAdapter<SmsRecordSection, BaseViewHolder>(
    R.layout.dispatch_sms_record_item,
    R.layout.dispatch_sms_record_header,
    data
) {

    /**
     * Selected record ids. Selection is keyed by id rather than by position, so it survives
     * rebinding and the header rows in between.
     */
    private val selectedIds = HashSet<Long>()

    //选中记录的内容所占短信条数
    val selectedItemLength = HashMap<Long, Int>()

    //选中电话的通知形式
    val selectedItemNotify = HashMap<Long, Int>()

    /**
     * When true, rows show the check button in place of the arrow. Only enableSelect changes it.
     */
    private var isEnableSelect: Boolean = false

    override fun convertHead(helper: BaseViewHolder?, item: SmsRecordSection?) {
        // A null header, or one that fails to parse with this pattern, falls through to showing
        // the header text as it is.
        val date = item?.header?.parse("yyyy-MM-dd")
        when {
            date != null && date.isToday() -> {
                helper?.setText(R.id.tv_date, "今天")
            }
            date != null && date.isYesToday() -> {
                helper?.setText(R.id.tv_date, "昨天")
            }
            else -> helper?.setText(R.id.tv_date, item?.header ?: "")
        }
    }

    override fun convert(helper: BaseViewHolder, item: SmsRecordSection?) {
        // Rows without a record, such as headers, bind nothing here.
        val t = item?.t ?: return
        helper.setText(R.id.tv_phone, t.mobile ?: "")
        helper.setText(R.id.tv_status, getStatusDesc(t.status ?: ""))
        helper.setTextColor(R.id.tv_status, getStatusColor(t.status ?: ""))
        helper.setText(R.id.tv_time, t.time)
        helper.setText(R.id.tv_sms_content, if (t.content != null)(t.content) else "")
        helper.setGone(R.id.tv_flag_post, isPostSms(t.title))
        val ivCheck = helper.getView<View>(R.id.btn_check)
        val ivArrow = helper.getView<View>(R.id.iv_arrow)

        ivCheck.visibility = if (isEnableSelect) View.VISIBLE else View.GONE
        ivArrow.visibility = if (isEnableSelect) View.GONE else View.VISIBLE

        // Check state is recomputed from the id set on every bind, because row views are recycled.
        ivCheck.isSelected = selectedIds.contains(t.id)
        ivCheck.setOnClickListener {
            if (isEnableSelect) {
                // The position is read at click time, not at bind time, so earlier inserts or
                // removals don't toggle the wrong row.
                toggleSelect(helper.adapterPosition)
            }
        }
        // Tapping the row opens the detail screen in both modes. Only the check button toggles
        // selection.
        helper.itemView.setOnClickListener {
            mContext.startActivity(SmsRecordDetailActivity.newIntent(mContext, t))
        }
        // Third-party rows always hide the pickup flag, while other rows repeat the flag rule used
        // above. Both branches hide the change and tail-number views.
        if (isOtherSms(t.title)) {
            helper.setText(R.id.tv_phone, t.mobile?:"")
            helper.setGone(R.id.sms_record_tv_change, false)
            helper.setGone(R.id.sms_record_bt_endNumber, false)
            helper.setGone(R.id.tv_flag_post, false)
        } else {
            helper.setText(R.id.tv_phone, t.mobile?:"")
            helper.setGone(R.id.sms_record_tv_change, false)
            helper.setGone(R.id.sms_record_bt_endNumber, false)
            helper.setGone(R.id.tv_flag_post, isPostSms(t.title))
        }

        //短信
        val iv = helper.getView<ImageView>(R.id.iv_type_sms)
        // The icon shows only when the channel has a status. A non-empty status other than the two
        // known values gets the failure icon.
        helper.setGone(R.id.iv_type_sms, TextUtils.isEmpty(t.smsStatus).not())
        when (t.smsStatus) {
            "SUCCESS" -> iv.setImageResource(R.drawable.notification_type_sms_dark)
            "POSTED" -> iv.setImageResource(R.drawable.notification_type_sms_light)
            else -> iv.setImageResource(R.drawable.notification_type_sms_fail)
        }
        //云呼
        val iv2 = helper.getView<ImageView>(R.id.iv_type_yunhu)
        helper.setGone(R.id.iv_type_yunhu, TextUtils.isEmpty(t.voiceStatus).not())
        when (t.voiceStatus) {
            "SUCCESS" -> iv2.setImageResource(R.drawable.notification_type_yunhu_dark)
            "POSTED" -> iv2.setImageResource(R.drawable.notification_type_yunhu_light)
            else -> iv2.setImageResource(R.drawable.notification_type_yunhu_fail)
        }
    }

    /**
     * Any status other than the two known values, including a missing one, counts as failed.
     */
    private fun getStatusDesc(status: String): String {
        return when (status) {
            "SUCCESS" -> "通知成功"
            "POSTED" -> "通知中"
            else -> "通知失败"
        }
    }

    private fun getStatusColor(status: String): Int {
        return when (status) {
            "SUCCESS" -> Color.parseColor("#09BB07")
            "POSTED" -> color(R.color.font_color_orange)
            else -> color(R.color.font_color_red)
        }
    }

    /**
     * Matches exact title text only, so a null title never matches.
     */
    private fun isPostSms(title: String?): Boolean {
        return "取件通知" == title
    }

    private fun isOtherSms(title: String?): Boolean {
        return TextUtils.equals(title,"第三方派件短信")
    }

    fun selectAll() {
        // Only record rows are added, since headers carry no record. Records that are already
        // selected just overwrite their map entries.
        data.forEach {
            if (!it.isHeader) {
                selectedIds.add(it.t.id)
                selectedItemLength[it.t.id] = getContentSpendSmsCount(it.t.content.orEmpty())
                selectedItemNotify[it.t.id] = it.t.noticeType
            }
        }
        notifyDataSetChanged()
        notifyNumberChanged()
    }

    /**
     * Up to 70 characters is one message, after which each message holds 67, capped at 4. Example:
     * 100 characters exceeds 70 but not 134, so it returns 2, and 250 characters returns 4.
     */
    fun getContentSpendSmsCount(content: String): Int {
        return when {
            content.length <= 70 -> 1
            content.length <= 67 * 2 -> 2
            content.length <= 67 * 3 -> 3
            else -> 4
        }
    }

    fun unSelectAll() {
        selectedIds.clear()
        selectedItemLength.clear()
        selectedItemNotify.clear()
        notifyDataSetChanged()
        notifyNumberChanged()
    }

    private var numberChangeListener: ((sum: Int, selected: Int) -> Unit)? = null
    fun setOnNumberChangeListener(listener: ((sum: Int, selected: Int) -> Unit)?) {
        this.numberChangeListener = listener
    }

    /**
     * The listener fires whenever the RecyclerView asks for the item count. The host therefore
     * also gets counts after the data is replaced, not only after selection changes.
     */
    override fun getItemCount(): Int {
        numberChangeListener?.invoke(getRecordsCount(), selectedIds.size)
        return super.getItemCount()
    }

    private fun notifyNumberChanged() {
        numberChangeListener?.invoke(getRecordsCount(), selectedIds.size)
    }

    private fun getRecordsCount(): Int {
        // Counts records only, so headers never inflate the total.
        return data.count { !it.isHeader }
    }

    fun enableSelect(enable: Boolean) {
        // Redraws only when the mode actually changes.
        if (isEnableSelect != enable) {
            isEnableSelect = enable
            notifyDataSetChanged()
        }
    }

    private fun toggleSelect(pos: Int) {
        val item = getItem(pos) ?: return
        // Headers cannot be selected.
        if (item.isHeader) return
        if (selectedIds.contains(item.t.id).not()) {
            selectedIds.add(item.t.id)
            selectedItemLength[item.t.id] = getContentSpendSmsCount(item.t.content.orEmpty())
            selectedItemNotify[item.t.id] = item.t.noticeType
        } else {
            selectedIds.remove(item.t.id)
            selectedItemLength.remove(item.t.id)
            selectedItemNotify.remove(item.t.id)
        }
        // A full redraw refreshes every row's check state, and then the counts are pushed to the
        // listener.
        notifyDataSetChanged()
        notifyNumberChanged()
    }

    /**
     * Built from the current data in list order, so ids that were selected earlier but are no
     * longer in the list are left out.
     */
    fun getSelectedIds(): List<Long> {
        return data.asSequence()
            .filter { it.isHeader.not() && selectedIds.contains(it.t.id) }
            .map { it.t.id }
            .toList()
    }
}
