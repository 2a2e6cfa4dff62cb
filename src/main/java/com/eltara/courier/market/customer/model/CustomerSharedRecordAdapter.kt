/*
 * Binds shared-record items into list rows. Each row shows the customer name, record time, type,
 * partner account, an optional shipping outlet row and the shared count, plus a company name
 * looked up in a local database by its number. For diffing, item identity uses creation time plus
 * foreign id, and content changes use full equality.
 */
package com.eltara.courier.market.customer.model

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.market.customer.model.bean.CustomerSharedRecordData

class CustomerSharedRecordAdapter : DiffAdapter<CustomerSharedRecordData>(R.layout.customer_shared_record_item) {

    override fun areItemsTheSame(
        oldItem: CustomerSharedRecordData,
        newItem: CustomerSharedRecordData
    ): Boolean {
        // Two records that match on both creation time and foreign id count as the same row, even
        // if their other fields differ.
        return oldItem.createTime == newItem.createTime
                && oldItem.foreignId == newItem.foreignId
    }

    override fun areContentsTheSame(
        oldItem: CustomerSharedRecordData,
        newItem: CustomerSharedRecordData
    ): Boolean {
        return oldItem == newItem
    }

    override fun convert(helper: BaseViewHolder, item: CustomerSharedRecordData) {
        val tvShareNum = helper.getView<TextView>(R.id.tv_shared_record_time)
        val tvNum = helper.getView<TextView>(R.id.tv_shared_num)
        val elecShareType = helper.getView<TextView>(R.id.item_month_elecShare_type)
        val tvTbnet = helper.getView<TextView>(R.id.tv_shipping_outlets)
        val checkBox3 = helper.getView<LinearLayout>(R.id.ll3)
        val tvEleAccount = helper.getView<TextView>(R.id.tv_ele_account)
        val tvCom = helper.getView<TextView>(R.id.tv_com)

        val data = item.operateDescription
        helper.setText(R.id.tv_shared_record_name, data?.customerName ?: "")
        tvShareNum.text = item.createTime ?: ""
        elecShareType.text = data?.typeName
        // Looks up the company by its number in the local database and shows that company's name.
        tvCom.text = data?.com.let {
            DBHelper.getCompanyByNumber(BaseApplication.get(), it).name
        }
        if (data?.partnerName.isNullOrEmpty()) {
            //没有名称时显示账号
            tvEleAccount.text = data?.partnerId ?: ""
        } else {
            tvEleAccount.text = data?.partnerName
        }
        when {
            // Hides the whole outlet row when there is no outlet name, so no empty labelled row
            // appears.
            data?.tbNet.isNullOrEmpty() -> {
                checkBox3.visibility = View.GONE
            }
            else -> {
                checkBox3.visibility = View.VISIBLE
                tvTbnet.text = data?.tbNet
            }
        }
        // A limit type of "1" shows the unlimited label instead of a number. Otherwise a missing
        // count shows as 0.
        if (data?.limitType == "1") {
            tvNum.text = "不限量"
        } else {
            tvNum.text = (data?.count ?: 0).toString()
        }
    }
}
