/*
 * Binds each InputOrder to a package row showing its express number, display code, mobile and a
 * company logo looked up by comCode. The edit and delete icons pass the row's item and its
 * data-list position to whichever listeners callers have set. Diffing treats rows with the same
 * express number as the same item and compares their contents with InputOrder's equals.
 */
package com.eltara.courier.newcourier.module.dispatch.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.newcourier.module.dispatch.api.InputOrder

class InputOrderAdapter :
    DiffAdapter<InputOrder>(R.layout.item_inbound_package){

    /**
     * 编辑
     */
    private var editListener: ((InputOrder, position: Int) -> Unit)? = null

    /**
     * 删除
     */
    private var deleteListener: ((InputOrder, position: Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: InputOrder) {

        // ====== 快递单号
        holder.setText(
            R.id.item_package_tv_orderNum, item.expressNumber ?: ""
        )
        // ===== 取件码
        holder.setText(R.id.item_package_tv_code, item.displayCode ?: "")

        // ==== 号码
        holder.setText(R.id.item_package_tv_phone, item.mobile ?: "")
        // ==== 显示编辑框
        holder.setGone(
            R.id.item_package_iv_edit,
            true
        )
        // Logo
        val logoUrl =
            DBHelper.getLogoUrlByComcode(BaseApplication.get(), item.comCode)

        holder.getView<ImageView>(R.id.item_package_iv_logo)
            .loadCircle(logoUrl!!, R.drawable.unknown_company)

        // The position is read when the click happens, not when the row is bound, so it follows
        // later moves; subtracting the header count turns an adapter position of 3 with one header
        // into data index 2.
        holder.getView<ImageView>(R.id.item_package_iv_edit).setOnClickListener {
            editListener?.invoke(
                item,
                holder.adapterPosition - headerLayoutCount
            )
        }

        holder.getView<ImageView>(R.id.item_package_iv_delete).setOnClickListener {
            deleteListener?.invoke(
                item,
                holder.adapterPosition - headerLayoutCount
            )
        }
    }

    /**
     * 编辑监听
     * @param listener 监听
     */
    fun setOnEditClickedListener(listener: ((InputOrder, position: Int) -> Unit)?) {
        editListener = listener
    }

    /**
     * 删除监听
     * @param listener 监听
     */
    fun setOnDeleteClickedListener(listener: ((InputOrder, position: Int) -> Unit)?) {
        deleteListener = listener
    }

    /**
     * Two orders with equal express numbers count as one row, so the diff animates a change
     * instead of a remove and insert.
     */
    override fun areItemsTheSame(oldItem: InputOrder, newItem: InputOrder) =
        oldItem.expressNumber == newItem.expressNumber

    override fun areContentsTheSame(oldItem: InputOrder, newItem: InputOrder): Boolean =
        oldItem == newItem
}
