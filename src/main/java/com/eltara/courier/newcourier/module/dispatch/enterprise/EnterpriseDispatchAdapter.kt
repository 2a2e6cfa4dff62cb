/*
 * Binds each dispatch package to a row showing its number, phone, shelf code, company logo,
 * failure message and collection-on-delivery checkbox. Row clicks and checkbox changes are
 * reported to listeners that callers register through the setters. The diff callbacks treat rows
 * with equal tracking numbers as the same item.
 */
package com.eltara.courier.newcourier.module.dispatch.enterprise

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.newcourier.module.dispatch.enterprise.entity.DispatchPackageData

class EnterpriseDispatchAdapter : DiffAdapter<DispatchPackageData>(R
    .layout.item_enterprise_dispatch) {

    private var editListener : ((DispatchPackageData,Int)->Unit)? = null
    private var deleteListener : ((DispatchPackageData,Int)->Unit)? = null
    private var recPayCheckedListener : ((DispatchPackageData, Boolean)->Unit)? = null

    override fun convert(holder: BaseViewHolder, item: DispatchPackageData) {
        holder.setText(R.id.item_dispatch_tv_number,item.kuaidiNum)
        holder.setGone(R.id.item_dispatch_tv_enterprise,false)
        holder.setGone(R.id.item_dispatch_ll_pkgCode,true)
        // 手机号
        holder.setText(R.id.item_dispatch_tv_phone,item.mobile)
        val phoneTv = holder.getView<TextView>(R.id.item_dispatch_tv_phone)
        // The text size shrinks for long values. A 16-character mobile gets 12sp, and a
        // 15-character or null one gets 14sp.
        phoneTv.textSize = if((item.mobile?.length?:0)>=16) 12f else 14f
        // 货架码
        holder.setGone(R.id.item_dispatch_tv_pkgCode,item.shelfCode.isNullOrEmpty().not())
        holder.setText(R.id.item_dispatch_tv_pkgCode,item.shelfCode)
        // logo
        holder.getView<ImageView>(R.id.item_dispatch_iv_logo).loadCircle(DBHelper
            .getLogoUrlByComcode(BaseApplication.get(),item.kuaidiCom),R.drawable.unknown_company,
            R.drawable.unknown_company)
        // 内容
        holder.getView<LinearLayout>(R.id.item_dispatch_ll_pkgContent).setOnClickListener {
            // The position is read at click time, not bind time, and the header count is
            // subtracted to give a data-list index. With one header, adapter position 3 reports
            // index 2.
            editListener?.invoke(item,holder.adapterPosition - headerLayoutCount)
        }
        // 删除
        holder.getView<ImageView>(R.id.item_dispatch_iv_delete).setOnClickListener {
            deleteListener?.invoke(item,holder.adapterPosition - headerLayoutCount)
        }
        // 错误信息
        val errorTv = holder.getView<TextView>(R.id.item_dispatch_tv_error)
        // The error line appears only for a non-empty message, shown after a dispatch-failure
        // prefix.
        if(item.message.isNullOrEmpty()){
            errorTv.gone()
        }else{
            errorTv.text = "派件失败：${item.message}"
            errorTv.visible()
        }
        // 代收货款
        val recPayCb = holder.getView<CheckBox>(R.id.item_dispatch_cb_recPay)
        // This listener is attached before the checked state is restored below. If the restored
        // state differs from the recycled view's current one, the listener also runs, with the
        // item's own value.
        recPayCb.setOnCheckedChangeListener { _, isChecked ->
            item.recPay = isChecked
            recPayCheckedListener?.invoke(item,isChecked)
        }
        // A null recPay shows as unchecked.
        recPayCb.isChecked = item.recPay?:false
    }

    /**
     * Identity is the tracking number alone, so two packages with the same number are treated as
     * one row.
     */
    override fun areItemsTheSame(oldItem: DispatchPackageData, newItem: DispatchPackageData) =
        oldItem.kuaidiNum == newItem.kuaidiNum

    /**
     * Contents are compared with DispatchPackageData's equals. A row is rebound only when equals
     * reports a difference.
     */
    override fun areContentsTheSame(
        oldItem: DispatchPackageData,
        newItem: DispatchPackageData
    ) = oldItem == newItem

    /**
     * Only one listener is kept, so a later call replaces the earlier one. The setters below work
     * the same way.
     */
    fun setOnEditClickedListener(listener : (DispatchPackageData,Int)->Unit){
        editListener = listener
    }

    fun setOnDeleteClickedListener(listener : (DispatchPackageData,Int)->Unit){
        deleteListener = listener
    }

    fun setOnRecPayCheckedListener(listener : (DispatchPackageData,Boolean) -> Unit){
        recPayCheckedListener = listener
    }
}
