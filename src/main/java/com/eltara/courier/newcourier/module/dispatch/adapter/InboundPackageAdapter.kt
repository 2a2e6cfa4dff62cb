/*
 * Lists inbound packages with number, code, phone and a round company logo looked up by comCode.
 * Each row's edit and delete taps go to callbacks set by the caller, and delete asks for
 * confirmation in an alert first. As a DiffAdapter it matches rows by expressNumber and redraws a
 * matched row only when its package differs by equals.
 */
package com.eltara.courier.newcourier.module.dispatch.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.newcourier.module.dispatch.entity.InboundPackage

class InboundPackageAdapter(var editable: Boolean = true) :
    DiffAdapter<InboundPackage>(R.layout.item_inbound_package) {
    private var editListener: ((InboundPackage, Int) -> Unit)? = null
    internal var deleteListener: ((InboundPackage, Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: InboundPackage) {
        holder.apply {
            setText(R.id.item_package_tv_orderNum, item.expressNumber)
            setText(R.id.item_package_tv_code, item.packageCode)
            setText(R.id.item_package_tv_phone, item.mobile)

            setGone(R.id.item_package_iv_edit, editable)

            // Queried through DBHelper again on every bind of a row.
            val logoUrlByComcode = DBHelper.getLogoUrlByComcode(BaseApplication.get(), item.comCode)
            getView<ImageView>(R.id.item_package_iv_logo).loadCircle(logoUrlByComcode!!, R.drawable.unknown_company)

            // Editing is started by tapping the edit icon.
            getView<ImageView>(R.id.item_package_iv_edit).setOnClickListener {
                // Subtracting headerLayoutCount turns the holder position into the item's index in
                // the data list. For example, position 3 with one header gives 2.
                editListener?.invoke(item, adapterPosition - headerLayoutCount)
            }

            getView<ImageView>(R.id.item_package_iv_delete).setOnClickListener {
                // The position passed to deleteListener is read when the user confirms, not when
                // delete was tapped, so it reflects the row's place at that moment.
                mContext.showAlert(
                    "温馨提示", "删除后无法对其发送短信，\n确认删除当前包裹？",
                    positiveText = "确认删除",
                    onPositive = {
                        deleteListener?.invoke(item, adapterPosition - headerLayoutCount)
                    }
                )
            }
        }
    }

    fun setOnEditClickedListener(listener: ((InboundPackage, Int) -> Unit)?) {
        this.editListener = listener
    }

    fun setOnDeleteClickedListener(listener: ((InboundPackage, Int) -> Unit)?) {
        this.deleteListener = listener
    }


    /**
     * Identity is the express number alone, so two entries sharing a number count as the same row.
     */
    override fun areItemsTheSame(oldItem: InboundPackage, newItem: InboundPackage): Boolean {
        return oldItem.expressNumber == newItem.expressNumber
    }

    override fun areContentsTheSame(oldItem: InboundPackage, newItem: InboundPackage): Boolean {
        return oldItem == newItem
    }
}
