/*
 * Binds each monthly-settlement customer item to one list row and decides where taps on that row
 * lead. `convert` fills the text fields and shows or hides the status labels from the item's
 * flags. It also styles the e-waybill sharing tag and wires the bill links and the row click. Each
 * of these starts a page for result from the host Activity, passing the customer id. The two diff
 * callbacks tell the base adapter which rows are the same customer and when a row must be rebound.
 */
package com.eltara.courier.market.customer

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.market.customer.model.MonthCustListItem
import com.eltara.courier.market.customer.view.MonthPeopleCreateSuccessPageV2
import com.eltara.courier.mine.view.month.CustDetailActivity
import com.eltara.courier.mine.view.month.DidNotGenerateBillPage
import com.eltara.courier.mine.view.month.WaitToPayAndAlreadyPayBillPage
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable

/**
 * description：月结客户列表adapter
 */

class MonthCustListAdapter : DiffAdapter<MonthCustListItem>(R.layout.cust_month_list_item) {
    override fun convert(holder: BaseViewHolder, data: MonthCustListItem) {
        val wait_accept = holder.getView<TextView>(R.id.item_month_customers_list_bottom_part_wait_accept) //等待对方确认
        val stop_use = holder.getView<TextView>(R.id.item_month_customers_list_bottom_part_stop) //已取消月结（已删除）
        val has_bill = holder.getView<LinearLayout>(R.id.item_month_customers_list_bottom_part_has_bill) // 账单月结
        val cust_share = holder.getView<QMUIRoundButton>(R.id.item_month_elecShare_sign) // 电子面单共享签子
        holder.setText(R.id.item_month_customers_list_name, data.name?: "")
        holder.setText(R.id.item_month_customers_list_phone, data.contact?: "")
        holder.setGone(R.id.item_month_customers_list_phone, data.isShowContact)
        holder.setText(R.id.item_month_customers_right_and_order_count, data.rightAndOrderCountText?: "")
        // The bill area and its two link listeners are set up only for an active item with
        // displayBill set. Every other item gets the area hidden.
        if (data.isActive && data.displayBill) {
            has_bill.visibility = View.VISIBLE
            val bill_not_generate = holder.getView<TextView>(R.id.item_month_customers_list_bottom_part_bill_not_generate)
            bill_not_generate.text = data.notGenerateBillText
            bill_not_generate.setOnClickListener {
                val intent = Intent(mContext, DidNotGenerateBillPage::class.java)
                intent.putExtra("customerId", "${data.id}")
                // An Activity is needed for startActivityForResult. With any other context the tap
                // does nothing.
                if (mContext is Activity)
                    (mContext as Activity).startActivityForResult(
                        intent,
                        Activity.RESULT_FIRST_USER
                    )
            }
            val bill_already_generate = holder.getView<TextView>(R.id.item_month_customers_list_bottom_part_bill_already_generate)
            bill_already_generate.text = data.alreadyGenerateBillText
            bill_already_generate.setOnClickListener {
                val intent = Intent(mContext, WaitToPayAndAlreadyPayBillPage::class.java)
                intent.putExtra("customerId", "${data.id}")
                if (mContext is Activity)
                    (mContext as Activity).startActivityForResult(intent, Activity.RESULT_FIRST_USER)
            }
        } else {
            has_bill.visibility = View.GONE
        }
        // These two labels are driven independently, so an item with both isDelete and isSleep set
        // shows both labels.
        stop_use.visibility = if (data.isDelete) View.VISIBLE else View.GONE
        wait_accept.visibility = if (data.isSleep) View.VISIBLE else View.GONE
        // needmktelec is compared as the string "1". A null value or any other value falls into
        // the "shared" styling.
        if (data.needmktelec == "1") {
            cust_share.text ="未共享电子面单"
            cust_share.setTextColor(color(R.color.blue_317ee7))
            (cust_share.background as QMUIRoundButtonDrawable).setStroke(dip2px(0.5f),color(R.color.blue_317ee7))
        } else {
            cust_share.text = "已共享电子面单"
            cust_share.setTextColor(color(R.color.grey_878787))
            (cust_share.background as QMUIRoundButtonDrawable).setStroke(dip2px(0.5f),Color.parseColor("#CFCFCF"))
        }
        // This runs after the billing branch, so an enterprise item never shows the bill area,
        // even when it is active with displayBill set.
        if (data.checkIsEnterprise()) {
            has_bill.visibility = View.GONE
        }
        holder.itemView.setOnClickListener {
            // isSleep is checked first, so a sleeping item opens the success page even if it is
            // also active or deleted. An item with none of the three flags ignores the tap.
            if (data.isSleep) {
                val intent = MonthPeopleCreateSuccessPageV2.newInstance(mContext, data.name.orEmpty())
                intent.putExtra("url", data.url)
                intent.putExtra("params", data.params)
                intent.putExtra("id", "${data.id}")
                if (mContext is Activity)
                    (mContext as Activity).startActivityForResult(intent, Activity.RESULT_FIRST_USER)
            }else if (data.isDelete || data.isActive) {
                if (mContext is Activity) {
                    // The detail page takes the item converted by changeToOldData, not the list
                    // item itself.
                    val intent = CustDetailActivity.newIntent(mContext, data.changeToOldData())
                    (mContext as Activity).startActivityForResult(intent, Activity.RESULT_FIRST_USER)
                }
            }
        }
    }

    /**
     * Rows are matched by id alone, so an item whose fields change but whose id stays the same is
     * updated in place rather than removed and reinserted.
     */
    override fun areItemsTheSame(oldItem: MonthCustListItem, newItem: MonthCustListItem): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Contents are compared with the item's equals. Whatever that equals treats as different
     * causes the row to be rebound.
     */
    override fun areContentsTheSame(oldItem: MonthCustListItem, newItem: MonthCustListItem): Boolean {
        return oldItem == newItem
    }

}
