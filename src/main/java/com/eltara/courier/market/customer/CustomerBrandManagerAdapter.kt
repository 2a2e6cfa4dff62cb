/*
 * Binds per-brand records into list rows with a logo, a shared/unshared switch, a usage line and a
 * remaining-quantity line. The company name and logo URL are looked up in the local database by
 * the record's company code, and Glide loads the logo as a circle. Two flags, set by the caller
 * before binding, decide which rows appear. Switch and quantity clicks go to caller-registered
 * listeners, while the usage row opens a web page. Diff callbacks match rows by id and compare
 * them by equals.
 */
package com.eltara.courier.market.customer

import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.ext.sp2px
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.base.util.glide.GlideCircleTransform
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.market.customer.model.CustomerBrandData
import com.eltara.courier.mine.view.ele.ExpressBrandListSwitch
import com.eltara.courier.web.TitleAndUrlWebView

class CustomerBrandManagerAdapter : DiffAdapter<CustomerBrandData>(R.layout.item_ele_bill_share_manager) {

    private var isShareEle: Boolean = true      //是否电子面单管理界面
    private var isCreateCustomer: Boolean = false      //是否创建客户界面

    //监听 switch 开关
    private var onSwitchChangedListener: ((CustomerBrandData, Boolean, Int) -> Unit)? = null

    //监听 数量设置点击
    private var onNumSettingClickedListener: ((CustomerBrandData, Int) -> Unit)? = null

    /**
     * The flag is read only in convert, so it must be set before rows bind or the list refreshed
     * afterwards.
     */
    fun setIsShareEle(isShare: Boolean){
        this.isShareEle = isShare
    }

    fun setIsCreateCustomer(isCreate: Boolean){
        this.isCreateCustomer = isCreate
    }

    override fun convert(holder: BaseViewHolder, item: CustomerBrandData) {
        val switch = holder.getView<ExpressBrandListSwitch>(R.id.share_express_brand_switch)
        switch.visible()
        switch.setStatusShowText("  已共享-未共享  ")
        switch.setTextSize(sp2px(11F).toFloat())
        // 状态 0 表示已共享
        switch.status = item.status == 0
        val comInfo = DBHelper.getCompanyByNumber(BaseApplication.get(), item.kuaidiCom)
        holder.setText(R.id.share_express_brand_name, comInfo?.name)
        val logoUrl = DBHelper.getLogoUrlByComcode(BaseApplication.get(), item.kuaidiCom)
        Glide.with(holder.itemView.context)
            .load(logoUrl)
            .placeholder(R.drawable.unknown_company)
            .error(R.drawable.unknown_company)
            .transform(GlideCircleTransform())
            .into(holder.getView<ImageView>(R.id.share_express_brand_logo))
        holder.setText(R.id.share_ele_bill_tv_statement, "近30天使用${item.used}条 >")
        // A limit of -1 shows the no-limit text; any other value is printed as the remaining
        // count.
        if (item.limit != null && item.limit == -1L) {
            holder.setText(R.id.share_ele_bill_tv_residue, "无限制 >")
        } else {
            holder.setText(R.id.share_ele_bill_tv_residue, "剩余${item.limit}条 >")
        }
        if (item.status == 0) {
            // The boolean goes to setGone as is. With status 0, isShareEle true, isCreateCustomer
            // false and isSharePaperEle false, the argument is !(false||false||false) = true, and
            // any one of those conditions turns it false.
            holder.setGone(R.id.share_ele_bill_rl_statement, !(!isShareEle|| isCreateCustomer || item.isSharePaperEle()))
            holder.setGone(R.id.share_ele_bill_rl_residue, !(!isShareEle|| item.isSharePaperEle()))
        } else {
            // Records with a status other than 0 always pass false for both rows.
            holder.setGone(R.id.share_ele_bill_rl_statement, false)
            holder.setGone(R.id.share_ele_bill_rl_residue, false)
        }

        if(isShareEle){
            holder.setText(R.id.share_express_brand_tip, "未设置电子面单")
            // On the share screen the tip's flag follows isSharePaperEle; elsewhere it is always
            // false.
            holder.setGone(R.id.share_express_brand_tip, item.isSharePaperEle())
        } else {
            holder.setGone(R.id.share_express_brand_tip, false)
        }

        // The listener receives the opposite of the current status as the requested state. The
        // index subtracts headers: adapter position 3 with one header gives 2.
        switch.setOnClickListener {
            onSwitchChangedListener?.invoke(
                item,
                !switch.status,
                holder.adapterPosition - headerLayoutCount
            )
        }
        holder.getView<RelativeLayout>(R.id.share_ele_bill_rl_residue).setOnClickListener {
            onNumSettingClickedListener?.invoke(item, holder.adapterPosition - headerLayoutCount)
        }
        holder.getView<RelativeLayout>(R.id.share_ele_bill_rl_statement).setOnClickListener {
            // The string resource is formatted with the record id to build the page address.
            TitleAndUrlWebView.open(
                holder.itemView.context,
                holder.itemView.context.getString(
                    R.string.cust_electric_sheet
                ).format(item.id)
            )
        }
    }

    override fun areItemsTheSame(oldItem: CustomerBrandData, newItem: CustomerBrandData): Boolean {
        // TextUtils.equals treats two null ids as the same item.
        return TextUtils.equals(oldItem.id, newItem.id)
    }

    override fun areContentsTheSame(
        oldItem: CustomerBrandData,
        newItem: CustomerBrandData
    ): Boolean {
        // Relies on CustomerBrandData.equals, so a row is rebound only when equals reports a
        // change.
        return oldItem == newItem
    }

    /**
     * Replaces any earlier listener, so only one is kept.
     */
    fun setOnSwitchChangedListener(listener: (CustomerBrandData, Boolean, Int) -> Unit) {
        this.onSwitchChangedListener = listener
    }

    fun setOnNumSettingClickedListener(listener: (CustomerBrandData, Int) -> Unit) {
        this.onNumSettingClickedListener = listener
    }
}
