/*
 * Shows dispatch records where each DispatchPackageData is either a date header, with isHeader
 * true and the tip layout, or a package row in item_enterprise_dispatch. getDefItemViewType picks
 * the view type per position and convert binds the matching layout. The diff callbacks compare
 * headers by createTime and rows by id. Row taps are forwarded to the listener set through
 * setOnRecordClicked.
 */
package com.eltara.courier.newcourier.module.dispatch.enterprise

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.inVisible
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.newcourier.module.dispatch.enterprise.entity.DispatchPackageData

class EnterpriseRecordAdapter :
    DiffAdapter<DispatchPackageData>(R.layout.item_enterprise_dispatch) {
    companion object {
        /**
         * A separate view type, so header holders are created from their own layout.
         */
        private const val ITEM_TYPE_HEADER = 10001
    }

    private var onRecordClicked: ((DispatchPackageData) -> Unit)? = null

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == ITEM_TYPE_HEADER) {
            BaseViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_rv_tip_content, parent, false)
            )
        } else {
            super.onCreateDefViewHolder(parent, viewType)
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        // Reads the same isHeader flag that convert checks, so view type and binding always agree.
        return if (data[position].isHeader == true) ITEM_TYPE_HEADER else super.getDefItemViewType(position)
    }

    override fun convert(holder: BaseViewHolder, item: DispatchPackageData) {
        if (item.isHeader == true) {
            convertHead(holder, item)
        } else {
            convertNormal(holder, item)
        }
    }

    private fun convertHead(holder: BaseViewHolder, item: DispatchPackageData) {
        val view = holder.getView<TextView>(R.id.item_tip_tv_text)
        // Height and bottom margin are set on every bind, giving 31dp headers with a 1dp gap
        // below.
        view.layoutParams.height = dip2px(31f)
        // Dashes in createTime become dots; a null time shows as empty.
        view.text = (item.createTime ?: "").replace("-", ".")
        view.textSize = 14f
        view.setTextColor(color(R.color.grey_888888))
        val marginLayoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams)
        marginLayoutParams.setMargins(0, 0, 0, dip2px(1f))
    }

    private fun convertNormal(holder: BaseViewHolder, item: DispatchPackageData) {
        holder.getView<LinearLayout>(R.id.item_dispatch_ll_content)
            .layoutParams.height = dip2px(66f)
        holder.setText(R.id.item_dispatch_tv_number, item.kuaidiNum)
        holder.getView<TextView>(R.id.item_dispatch_tv_enterprise).text = item.companyName
        holder.getView<ImageView>(R.id.item_dispatch_iv_logo).loadCircle(
            DBHelper.getLogoUrlByComcode(BaseApplication.get(), item.kuaidiCom),
            R.drawable.unknown_company,
            R.drawable.unknown_company
        )

        holder.getView<TextView>(R.id.item_dispatch_tv_phone).run {
            text = item.mobile
            // Compound drawables are cleared on every bind, so a reused holder never keeps old
            // icons.
            setCompoundDrawables(null, null, null, null)
        }
        holder.getView<ImageView>(R.id.item_dispatch_iv_delete).run {
            // The delete icon is cleared and hidden, but it keeps a 15dp width in the row.
            setImageResource(0)
            layoutParams.width = dip2px(15f)
            inVisible()
        }
        holder.getView<LinearLayout>(R.id.item_dispatch_ll_content).setOnClickListener {
            onRecordClicked?.invoke(item)
        }

        holder.getView<TextView>(R.id.item_dispatch_tv_error).apply {
            gravity = Gravity.TOP
            // A left padding of 58dp lines the error text up under the row content.
            setPadding(dip2px(58f), dip2px(1f), 0, 0)

            // Rows without a message hide the error line; others show it with a fixed prefix.
            if (TextUtils.isEmpty(item.message)) {
                gone()
            } else {
                text = "错误信息： ${item.message}"
                visible()
            }
        }
    }

    override fun areItemsTheSame(
        oldItem: DispatchPackageData, newItem: DispatchPackageData
    ): Boolean =
        if (oldItem.isHeader == true && newItem.isHeader == true) oldItem.createTime == newItem.createTime
        else oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: DispatchPackageData, newItem: DispatchPackageData
    ): Boolean = oldItem == newItem

    fun setOnRecordClicked(listener: (DispatchPackageData) -> Unit) {
        onRecordClicked = listener
    }
}
