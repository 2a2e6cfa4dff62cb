/*
 * Binds one row of a multi-type list that manages shared e-bill entries. The row shows the carrier
 * name and logo, both looked up in the local database by the item's carrier code, plus its 30-day
 * usage and remaining count. Taps on the delete, usage and remaining views go to optional
 * callbacks with the item and its index in the data list.
 */
package com.eltara.courier.brand.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.eltara.courier.R
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.util.glide.GlideCircleTransform
import com.eltara.courier.brand.bean.EleBillShareManageData
import com.eltara.courier.db.sqlite.DBHelper

/**
 * headerLayoutCount is subtracted from the adapter position so callbacks get a data-list index;
 * with 1 header, adapter position 3 becomes index 2. It is a var, so it must be kept in step with
 * the adapter's real header count.
 */
class EleBillToFriendProvider(var headerLayoutCount: Int): BaseItemProvider<EleBillShareManageData, BaseViewHolder>() {

    /** 删除点击 */
    var onDeleteClickedListener: ((EleBillShareManageData, Int) -> Unit)? = null

    /** 使用记录点击 */
    var onStatementClickedListener: ((EleBillShareManageData, Int) -> Unit)? = null

    /** 可用条数点击 */
    var onNumSettingClickedListener: ((EleBillShareManageData, Int) -> Unit)? = null

    override fun layout() = R.layout.item_ele_bill_share_manager

    /**
     * The owning multi-type adapter uses this provider only for items it maps to type 2.
     */
    override fun viewType() = 2

    override fun convert(
        holder: BaseViewHolder,
        data: EleBillShareManageData,
        position: Int
    ) {

        val shareBrandDelete = holder.getView<TextView>(R.id.share_express_brand_delete)
        val shareEleBillRlStatement = holder.getView<RelativeLayout>(R.id.share_ele_bill_rl_statement)
        val shareEleBillRlResidue = holder.getView<RelativeLayout>(R.id.share_ele_bill_rl_residue)
        /** 适配item展示内容 */
        adapterItemData(holder, data)

        /** 删除按钮显示设置 */
        helperSetDeleteVisible(holder)

        shareBrandDelete.setOnClickListener {
            // The position is read when the tap happens, not when the row is bound, so it reflects
            // rows moved or removed since binding.
            onDeleteClickedListener?.invoke(data, holder.adapterPosition - headerLayoutCount)
        }

        shareEleBillRlStatement.setOnClickListener {
            /** 使用记录点击 */
            onStatementClickedListener?.invoke(data, holder.adapterPosition - headerLayoutCount)
        }

        shareEleBillRlResidue.setOnClickListener {
            /** 剩余条数点击 */
            onNumSettingClickedListener?.invoke(data, holder.adapterPosition - headerLayoutCount)
        }

    }

    private fun helperSetDeleteVisible(holder: BaseViewHolder) {
        // The delete view is set GONE on every bind, whatever the item holds, even though its
        // click listener is still attached.
        holder.setGone(R.id.share_express_brand_delete,  true)
    }

    /** 适配item展示内容 */
    private fun adapterItemData(holder: BaseViewHolder, item: EleBillShareManageData) {
        // 根据快递公司code查询快递名称
        val company = DBHelper.getCompanyByNumber(BaseApplication.get(), item.kuaidiCom)
        // 显示快递公司名称
        holder.setText(R.id.share_express_brand_name, company?.name)

        /** 显示logo */
        val url = DBHelper.getLogoUrlByComcode(BaseApplication.get(), item.kuaidiCom)
        // The placeholder shows while loading and the same drawable shows on failure. The logo is
        // cropped to a circle.
        Glide.with(holder.itemView.context)
            .load(url).placeholder(R.drawable.unknown_company)
            .error(R.drawable.unknown_company)
            .transform(GlideCircleTransform())
            .into(holder.getView<ImageView>(R.id.share_express_brand_logo))

        holder.setText(R.id.share_ele_bill_tv_statement, "近30天使用" + item.used + "条 >")

        // A rest value of -1 means no limit; any other value is shown as a count, so rest 5 gives
        // "剩余5条 >".
        if (item.rest == -1L) {
            holder.setText(R.id.share_ele_bill_tv_residue, "无限制 >")
        } else {
            holder.setText(R.id.share_ele_bill_tv_residue, "剩余" + item.rest + "条 >")
        }
    }

}
