/*
 * Shows worker-name tags as a multi-select filter where the id "-1" is an exclusive choice that
 * holds whenever nothing else is picked. currentSelectedId is seeded by updateCurrentSelectedId,
 * changed by tag taps and read out by getCurrentSelectedString as comma-separated ids.
 */
package com.eltara.courier.reconciliation.view

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.reconciliation.model.vo.ReconciliationEmployeeInfo

class EmployeeFilterTagAdapter :
    BaseQuickAdapter<ReconciliationEmployeeInfo, BaseViewHolder>(R.layout.item_textview_option) {

    /**
     * Holds selected worker ids in tap order, and a tag's selected state is drawn from membership
     * here.
     */
    private var currentSelectedId = arrayListOf<String>()

    override fun convert(holder: BaseViewHolder, item: ReconciliationEmployeeInfo) {
        val textView = holder.itemView as TextView

        textView.text = item.workerName
        textView.isSelected = currentSelectedId.contains(item.workerId)
        textView.setOnClickListener {
            // With ["-1"], tapping worker "7" drops "-1" and gives ["7"]. Tapping "7" again
            // empties the list, so "-1" comes back. Tapping the "-1" tag or the tag with this
            // label while ["7","9"] clears both and leaves ["-1"]. The "-1" tag therefore cannot
            // be deselected.
            if (TextUtils.equals(textView.text, "全部") || TextUtils.equals(item.workerId, "-1")) {
                currentSelectedId.clear()
            } else if (currentSelectedId.contains("-1")) {
                currentSelectedId.remove("-1")
            }
            if (currentSelectedId.contains(item.workerId)) {
                currentSelectedId.remove(item.workerId)
            } else {
                currentSelectedId.add(item.workerId)
            }
            if (currentSelectedId.isEmpty()) {
                currentSelectedId.add("-1")
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Does not redraw and does not add "-1", so a null or empty list leaves no tag selected until
     * a tap or a later notify.
     */
    fun updateCurrentSelectedId(selectedList: ArrayList<String>?) {
        currentSelectedId.clear()
        currentSelectedId.addAll(selectedList ?: emptyList())
    }

    fun getCurrentSelectedString(): String {
        // ["3","5"] gives "3,5", one id gives just that id, and an empty list gives "", the same
        // as joinToString(",").
        return currentSelectedId.mapIndexed { i, s ->
            s.plus(if (i != currentSelectedId.size - 1) "," else "")
        }.joinToString("")
    }

}
