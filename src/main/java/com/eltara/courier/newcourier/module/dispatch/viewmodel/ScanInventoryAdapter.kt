/*
 * Binds each scanned inventory record to one row of item_scan_inventory, showing a circular
 * courier-company logo looked up by the record's company code, the phone, an SMS-sent badge, the
 * tracking number and the pickup code. Deleting is only reported through the callback set with
 * setOnScanRecordDeleteListener; the adapter never removes the row itself.
 */
package com.eltara.courier.newcourier.module.dispatch.viewmodel

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.util.glide.GlideCircleTransform
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.newcourier.module.dispatch.entity.InventoryCheckScanData

class ScanInventoryAdapter : BaseQuickAdapter<InventoryCheckScanData, BaseViewHolder>(R.layout.item_scan_inventory) {

    /**
     * Only one listener is held, so a later call replaces the earlier one, and while it is null a
     * tap on delete does nothing.
     */
    private var onScanRecordDeleteListener: ((InventoryCheckScanData, position: Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: InventoryCheckScanData) {
        // 取快递公司编码对应的图标
        val logoUrlByComcode = DBHelper.getLogoUrlByComcode(BaseApplication.get(), item.kuaidiCom)
        // The same unknown_company icon is used while loading and when the load fails.
        Glide.with(mContext)
            .load(logoUrlByComcode)
            .placeholder(R.drawable.unknown_company)
            .error(R.drawable.unknown_company)
            .transform(GlideCircleTransform()).into(holder.getView<ImageView>(R.id.item_inventory_iv_express))
        holder.setText(R.id.item_inventory_tv_phone, item.mobile)

        // 是否发送了短信
        val smsStatusTextView = holder.getView<TextView>(R.id.item_inventory_tv_smsStatus)
        // Only exactly 0 counts as not sent, so any other value, such as 1 or 2, shows the orange
        // badge; both branches set text, colour and background because rows are reused.
        if (item.smsSend == 0) {
            smsStatusTextView.text = "未发短信"
            smsStatusTextView.setTextColor(Color.WHITE)
            smsStatusTextView.setBackgroundResource(R.drawable.bg_corner_2dp_with_solid_c9c9c9)
        } else {
            smsStatusTextView.text = "已发短信"
            smsStatusTextView.setTextColor(ContextCompat.getColor(mContext, R.color.orange_ff7f02))
            smsStatusTextView.setBackgroundResource(R.drawable.bg_corner_2dp_with_border_orange)
        }

        holder.setText(R.id.item_inventory_tv_kuaidiNum, item.kuaidiNum)
        holder.setText(R.id.item_inventory_tv_code, "取件码：" + item.gotCode)
        // The position is read when the tap happens and has the header count removed, so it
        // indexes the data list: with one header, the row at adapter position 3 reports 2.
        holder.getView<ImageView>(R.id.item_inventory_iv_delete).setOnClickListener {
            onScanRecordDeleteListener?.invoke(item, holder.adapterPosition - headerLayoutCount)
        }
    }

    fun setOnScanRecordDeleteListener(listener: (InventoryCheckScanData, position: Int) -> Unit) {
        onScanRecordDeleteListener = listener
    }
}
