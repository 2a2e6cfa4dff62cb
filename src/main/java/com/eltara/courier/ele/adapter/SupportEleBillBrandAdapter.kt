/*
 * Shows each supported electronic waybill brand as a row, looking up its company code in the local
 * database for a display name and logo.
 */
package com.eltara.courier.ele.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.ele.model.SupportEleBillBrandData

class SupportEleBillBrandAdapter : BaseQuickAdapter<SupportEleBillBrandData, BaseViewHolder>(R.layout.item_support_ele_bill_brand) {

    override fun convert(holder: BaseViewHolder, item: SupportEleBillBrandData) {
        //根据后台返回的快递公司编码查询到快递公司信息
        val company = DBHelper.getCompanyByNumber(mContext, item.com)

        //优先取本地库中的公司名称
        val name = if (company?.name != null) {
            company.name
        } else {
            //本地库中没有的话就用后台返回的简称
            item.comName
        }

        holder.setText(R.id.item_support_tv_name, name)
        holder.getView<TextView>(R.id.item_support_tv_name).paint.isFakeBoldText = true

        //公司图标
        holder.getView<ImageView>(R.id.item_support_iv_logo).loadCircle(company?.logoUrl
                ?: "", R.drawable.ico_m, R.drawable.ico_m)

    }

}
