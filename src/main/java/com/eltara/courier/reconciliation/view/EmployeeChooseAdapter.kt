/*
 * Shows a tappable employee list whose selection is kept in the TreeSet of worker ids passed to
 * the constructor. The adapter keeps that same set and changes it directly. Each bind copies the
 * set membership into the item's status, then draws a blue or white check icon. A tap on the card
 * flips both status and set membership, then redraws every row. getCurrentSelectedEmployee reads
 * the set back against the loaded data.
 */
package com.eltara.courier.reconciliation.view

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.reconciliation.model.vo.ReconciliationEmployeeInfo
import java.util.ArrayList
import java.util.TreeSet

class EmployeeChooseAdapter(private val employeeIds: TreeSet<String>) :
    BaseQuickAdapter<ReconciliationEmployeeInfo, BaseViewHolder>(R.layout.item_rules_employee_choose) {

    override fun convert(holder: BaseViewHolder, item: ReconciliationEmployeeInfo) {
        holder.setText(R.id.item_employee_tv_name, item.workerName)
            .setText(R.id.item_employee_tv_mobile, item.mobile)
        val ivDelete = holder.getView<ImageView>(R.id.item_employee_iv_delete)
        // Padding and size are set again on every bind, so the icon wraps its drawable and has
        // extra space on its right side, whatever the layout declares.
        ivDelete.setPadding(0, 0, 16f.dip2px(), 0)
        ivDelete.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        ivDelete.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // The set is the source of truth, so status is rebuilt here on each bind and a recycled
        // holder never keeps a stale check state.
        if (employeeIds.contains(item.workerId)) {
            item.status = 1
            ivDelete.setImageResource(R.drawable.ic_check_blue_circle)
        } else {
            item.status = 0
            ivDelete.setImageResource(R.drawable.ic_check_white_circle)
        }

        val cvContent = holder.getView<CardView>(R.id.item_employee_cv_content)
        holder.getView<RelativeLayout>(R.id.item_employee_rl_content)
            .setBackgroundColor(Color.TRANSPARENT)

        // status was just aligned with the set above, so a tap always adds a missing id or removes
        // a present one; the TreeSet ignores a duplicate add.
        cvContent.setOnClickListener {
            if (item.status == 0) {
                item.status = 1
                employeeIds.add(item.workerId)
            } else {
                item.status = 0
                employeeIds.remove(item.workerId)
            }
            // Redraws the whole list rather than one position, so every row re-reads the set.
            notifyDataSetChanged()
        }
    }

    /**
     * Reads employeeIds rather than status, so it reflects every selected item, whether or not it
     * has been bound.
     */
    fun getCurrentSelectedEmployee(): ArrayList<ReconciliationEmployeeInfo> {
        // Results follow the order of data, not the set's sorted order. Ids in the set with no
        // loaded item are skipped, and empty data gives an empty list.
        val res = arrayListOf<ReconciliationEmployeeInfo>()
        with(data) {
            for (item in this) {
                if (employeeIds.contains(item.workerId)) {
                    res.add(item)
                }
            }
        }
        return res
    }

}
