/*
 * Binds monthly customer items to rows of item_jd_customer and refreshes the list by diffing items
 * by id, then by equality. Each bind sets the name, contact and count texts, and the visibility of
 * the bill, stop and wait labels. It also styles the e-waybill sharing badge. Clicks open bill or
 * detail screens with request code 1, but only when the adapter's context is an Activity. Taps on
 * sleeping rows go to the callback registered through setOnActivateClicked.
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
import com.eltara.courier.mine.view.month.CustDetailActivity
import com.eltara.courier.mine.view.month.DidNotGenerateBillPage
import com.eltara.courier.mine.view.month.WaitToPayAndAlreadyPayBillPage
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable

class JDCustomerAdapter : DiffAdapter<MonthCustListItem>(R.layout.item_jd_customer) {
    /**
     * Stays null until setOnActivateClicked is called, so taps on sleeping rows do nothing before
     * then.
     */
    private var onActivateClicked: ((MonthCustListItem) -> Unit)? = null

    /**
     * Matching ids mark the same customer, so a changed item with the same id is rebound in place
     * rather than removed and inserted.
     */
    override fun areItemsTheSame(oldItem: MonthCustListItem, newItem: MonthCustListItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: MonthCustListItem, newItem: MonthCustListItem): Boolean {
        // Any inequality under MonthCustListItem's equals makes the diff call convert again for
        // that row.
        return oldItem == newItem
    }

    override fun convert(holder: BaseViewHolder, data: MonthCustListItem) {
        val waitAcceptTv = holder.getView<TextView>(R.id.item_month_customers_list_bottom_part_wait_accept)
        val tvStop = holder.getView<TextView>(R.id.item_month_customers_list_bottom_part_stop)
        val billLl = holder.getView<LinearLayout>(R.id.item_month_customers_list_bottom_part_has_bill)
        val elecShareSign = holder.getView<QMUIRoundButton>(R.id.item_month_elecShare_sign)

        holder.setText(R.id.item_month_customers_list_name, data.name.orEmpty())
        holder.setText(R.id.item_month_customers_list_phone, data.contact.orEmpty())
        holder.setGone(R.id.item_month_customers_list_phone, data.isShowContact)
        holder.setText(R.id.item_month_customers_right_and_order_count, data.rightAndOrderCountText.orEmpty())

        // The bill row shows only when the customer is both active and has displayBill set.
        // Otherwise the else branch hides it, because a recycled row may still be visible from an
        // earlier bind.
        if (data.isActive && data.displayBill) {
            billLl.visibility = View.VISIBLE
            val notGenerateTv = holder.getView<TextView>(R.id.item_month_customers_list_bottom_part_bill_not_generate)
            notGenerateTv.text = data.notGenerateBillText
            notGenerateTv.setOnClickListener {
                val mIntent = Intent(mContext, DidNotGenerateBillPage::class.java)
                mIntent.putExtra("customerId", "${data.id}")
                // With a non-Activity context the tap does nothing, since startActivityForResult
                // needs an Activity.
                if (mContext is Activity) {
                    (mContext as Activity).startActivityForResult(mIntent, 1)
                }
            }

            val alreadyGenerateTv = holder.getView<TextView>(R.id.item_month_customers_list_bottom_part_bill_already_generate)
            alreadyGenerateTv.text = data.alreadyGenerateBillText
            alreadyGenerateTv.setOnClickListener {
                val mIntent = Intent(mContext, WaitToPayAndAlreadyPayBillPage::class.java)
                mIntent.putExtra("customerId", "${data.id}")
                if (mContext is Activity) {
                    (mContext as Activity).startActivityForResult(mIntent, 1)
                }
            }
        } else {
            billLl.visibility = View.GONE
        }

        // Both labels are set in each branch so that recycled rows never keep a previous
        // customer's state.
        tvStop.visibility = if (data.isDelete) View.VISIBLE else View.GONE
        waitAcceptTv.visibility = if (data.isSleep) View.VISIBLE else View.GONE

        // The flag is compared as the string "1"; any other value, null included, takes the shared
        // style.
        if (data.needmktelec == "1") {
            elecShareSign.text = "未共享电子面单"
            elecShareSign.setTextColor(color(R.color.blue_317ee7))

            (elecShareSign.background as QMUIRoundButtonDrawable).setStroke(dip2px(0.5f), color(R.color.blue_317ee7))
        } else {
            elecShareSign.text = "已共享电子面单"
            elecShareSign.setTextColor(color(R.color.grey_878787))

            (elecShareSign.background as QMUIRoundButtonDrawable).setStroke(dip2px(0.5f), Color.parseColor("#CFCFCF"))
        }

        //企业客户 不展示交易流水和邮费账单
        if (data.checkIsEnterprise()) {
            // Runs after the bill block on purpose, overriding its VISIBLE setting for enterprise
            // customers.
            billLl.visibility = View.GONE
        }

        holder.itemView.setOnClickListener {
            // isSleep is checked first, so a row that is both sleeping and active goes to the
            // callback. A row with none of the three flags ignores taps.
            if (data.isSleep) {
                onActivateClicked?.invoke(data)
            } else if (data.isDelete || data.isActive) {
                // 进入详情页面
                if (mContext is Activity) {
                    val oldData = data.changeToOldData()
                    val mIntent = CustDetailActivity.newIntent(mContext, oldData)
                    (mContext as Activity).startActivityForResult(mIntent, 1)
                }
            }
        }
    }

    /**
     * Keeps a single listener; a later call replaces the earlier one.
     */
    fun setOnActivateClicked(listener: (MonthCustListItem) -> Unit) {
        onActivateClicked = listener
    }
}
