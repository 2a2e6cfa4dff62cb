/*
 * Each row is built in code, and its three TextViews get ids generated once per process, so
 * convert finds them through BaseViewHolder with no layout file. Diffing treats phone plus name as
 * the identity of a customer and uses the bean's equals to decide whether a row must be redrawn.
 */
package com.eltara.courier.mine.view.cloudp

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.mine.view.cloudp.model.CloudPrinterCustomerBean

/**
 * Customers whose orders the cloud printer prints (CloudPrinterConfigFragment's list): name and
 * phone on the left, the count of their orders on the right. The row is built in code.
 */
class CloudPrinterConfigCustListAdapter : DiffAdapter<CloudPrinterCustomerBean>(0) {

    override fun areItemsTheSame(oldItem: CloudPrinterCustomerBean, newItem: CloudPrinterCustomerBean): Boolean {
        // Identity needs both fields: the same phone under a new name counts as a different
        // customer, so its row is replaced rather than updated in place.
        return oldItem.custPhone == newItem.custPhone && oldItem.custName == newItem.custName
    }

    override fun areContentsTheSame(oldItem: CloudPrinterCustomerBean, newItem: CloudPrinterCustomerBean): Boolean {
        // Content changes, such as a new count, are detected only through the bean's equals.
        return oldItem == newItem
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val context = parent.context
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(dip2px(16f), dip2px(12f), dip2px(16f), dip2px(12f))
            setBackgroundColor(Color.WHITE)
        }
        val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        texts.addView(TextView(context).apply {
            id = ID_NAME
            setTextColor(Color.parseColor("#333333"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        })
        texts.addView(TextView(context).apply {
            id = ID_PHONE
            setTextColor(Color.parseColor("#888888"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        })
        // Width 0 with weight 1 lets the name and phone column take all the space the count does
        // not, which pushes the count to the right edge.
        row.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(TextView(context).apply {
            id = ID_COUNT
            setTextColor(Color.parseColor("#333333"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        })
        return createBaseViewHolder(row)
    }

    override fun convert(helper: BaseViewHolder, item: CloudPrinterCustomerBean?) {
        // A null item leaves the recycled row's previous texts in place.
        item ?: return
        helper.setText(ID_NAME, item.custName.orEmpty())
        helper.setText(ID_PHONE, item.custPhone.orEmpty())
        // A null count shows as "0单".
        helper.setText(ID_COUNT, "${item.count ?: 0}单")
    }

    private companion object {
        /**
         * These ids are created once with the companion, so every row uses the same three ids and
         * convert can rely on them.
         */
        val ID_NAME = View.generateViewId()
        val ID_PHONE = View.generateViewId()
        val ID_COUNT = View.generateViewId()
    }
}
