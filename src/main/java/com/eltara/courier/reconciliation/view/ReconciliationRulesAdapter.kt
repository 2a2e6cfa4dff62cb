/*
 * Renders each reconciliation rule as a list row with its name, a commission summary chosen by
 * commissionPlan, and a line naming the workers the rule applies to. convert first builds the
 * commission text, then either appends an orange warning when there are no workers or appends a
 * short worker summary. Tapping the row's content layout opens RulesEditActivity for that item.
 */
package com.eltara.courier.reconciliation.view

import android.text.Html
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.reconciliation.model.vo.ReconciliationRulesInfo
import java.text.DecimalFormat

class ReconciliationRulesAdapter : BaseQuickAdapter<ReconciliationRulesInfo, BaseViewHolder>(R.layout.item_reconciliation_rules) {

    override fun convert(holder: BaseViewHolder, item: ReconciliationRulesInfo) {
        holder.setText(R.id.item_rules_tv_title, item.ruleName)
        val commissionPlan = item.commissionPlan
        val workerList = item.workerList
        var title = ""
        // A commissionPlan outside 0 to 2 leaves title empty, so only the worker text is shown.
        when (commissionPlan) {
            // "0.0#" always keeps one decimal and allows a second, so 5 shows as "5.0" and 5.125
            // rounds to "5.12" under DecimalFormat's default half-even rounding.
            0 -> title = "每单提成" + DecimalFormat("0.0#").format(item.commissionValue) + "元；"
            // "0.##" drops trailing zeros, so 5.0 shows as "5" and 2.5 as "2.5".
            1 -> title = "每单提成" + DecimalFormat("0.##").format(item.commissionValue) + "%；"
            2 -> title = "成本价结算；"
        }
        if (workerList == null || workerList.size == 0) {
            // Html.fromHtml turns the font tag into a colored span, so only this branch gets
            // colored text.
            val appliedText = Html.fromHtml(title + "<font color='#FF7F02'>未添加员工</font>")
            holder.setText(R.id.item_rules_tv_content, appliedText)
        } else {
            var title_1 = ""
            title_1 += "适用于："
            // At most two names are listed; longer lists end with a total count
            for ((index, reconciliationEmployeeInfo) in workerList.withIndex()) {
                if (workerList.size == 1) {
                    title_1 += reconciliationEmployeeInfo.workerName
                    break
                }
                title_1 += reconciliationEmployeeInfo.workerName
                // Example with workers A, B and C: index 0 adds "A，", then index 1 adds "B" and
                // "等3人", giving "A，B等3人". With exactly two workers the loop stops after "A，B".
                if (workerList.size == 2 && index == 1) break
                if (workerList.size > 2 && index == 1) {
                    title_1 += "等" + workerList.size + "人"
                    break
                }
                title_1 += "，"
            }
            holder.setText(R.id.item_rules_tv_content, title + title_1)
        }

        // The listener is set again on every bind, so a recycled row opens the item it currently
        // shows.
        holder.getView<LinearLayout>(R.id.item_rules_ll_content).setOnClickListener {
            RulesEditActivity.showRulesEditAct(mContext, item)
        }
    }
}
