/*
 * Lists the employees in a rule's range, showing each one's name and mobile. The delete icon opens
 * a confirmation dialog. Only when the user confirms does it call the listener registered through
 * setOnDeleteClickListener, passing the data index and the item. The adapter never removes the row
 * itself. It also exposes the current data's worker IDs, either as a comma-joined string or as a
 * sorted set.
 */
package com.eltara.courier.reconciliation.view

import android.app.AlertDialog
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.reconciliation.model.vo.ReconciliationEmployeeInfo
import java.util.TreeSet

class RulesRangeEmployeeAdapter : BaseQuickAdapter<ReconciliationEmployeeInfo, BaseViewHolder>(R.layout.item_rules_range_employee) {

    override fun convert(holder: BaseViewHolder, item: ReconciliationEmployeeInfo) {
        holder.setText(R.id.item_employee_tv_name, item.workerName)
        holder.setText(R.id.item_employee_tv_mobile, item.mobile)
        holder.getView<ImageView>(R.id.item_employee_iv_delete).setOnClickListener {
            showDeleteEmployeeDialog(holder, item)
        }
    }

    /**
     * The position is read when the user confirms, and the header count is subtracted so the
     * listener gets an index into data rather than a view position.
     */
    private fun showDeleteEmployeeDialog(holder: BaseViewHolder, item: ReconciliationEmployeeInfo) {
        AlertDialog.Builder(mContext)
                .setMessage("删除后，员工将无法继续使用本规则进行对账，是否继续删除")
                .setPositiveButton("确定") { _,_ ->
                    mOnDeleteClickListener?.invoke(holder.adapterPosition - headerLayoutCount, item)
                }
                .setNegativeButton("取消") { _, _ ->

                }.show()
    }

    /**
     * Joins the IDs without a trailing comma, so IDs "7" and "9" give "7,9". Empty data gives "".
     */
    fun getEmployeeIdsString(): String {
        var ids = ""
        data.forEachIndexed { index, item ->
            ids += if (data.size - 1 == index) {
                item.workerId
            } else {
                item.workerId + ","
            }
        }
        return ids
    }

    /**
     * The TreeSet drops duplicate IDs and sorts them as strings, so "10" comes before "9".
     */
    fun getEmployeeIdsList(): TreeSet<String> {
        val ids = TreeSet<String>()
        data.forEach {
            ids.add(it.workerId)
        }
        return ids
    }

    /**
     * Stays null until it is set, and confirming a delete then does nothing.
     */
    private var mOnDeleteClickListener: ((position: Int, info: ReconciliationEmployeeInfo) -> Unit)? = null

    fun setOnDeleteClickListener(listener: (position: Int, info: ReconciliationEmployeeInfo) -> Unit) {
        mOnDeleteClickListener = listener
    }
}
