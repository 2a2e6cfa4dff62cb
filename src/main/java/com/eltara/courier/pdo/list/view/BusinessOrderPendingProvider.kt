/*
 * Binds order rows for a multi-type list, filling sender, address, tag, remark and status views
 * from a BusinessOrderInfo and wiring taps on the card and phone fields. A tap on the card either
 * toggles the item in currentSelected or, outside select mode, opens the order through
 * itemClickedListener. currentSelected is shared between convert, its click handlers and
 * dealSelectModel, so toggling select mode or replacing the selection only shows on screen once
 * rows are bound again.
 */
package com.eltara.courier.pdo.list.view

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.eltara.courier.R
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.SystemIntent
import com.eltara.courier.pdo.model.vo.BusinessOrderInfo
import java.util.TreeSet

/**
 * 待接单列表
 */
class BusinessOrderPendingProvider(var headerLayoutCount: Int) : BaseItemProvider<BusinessOrderInfo, BaseViewHolder>() {

    /**
     * TreeSet decides membership by the natural ordering of BusinessOrderInfo, so contains and
     * remove depend on its compareTo rather than on object identity.
     */
    val currentSelected by lazy { TreeSet<BusinessOrderInfo>() }

    /**
     * Receives the tapped order only outside select mode and only when its status is 6 or higher.
     */
    var itemClickedListener: ((BusinessOrderInfo) -> Unit)? = null

    // 选择状态变更监听  当前是不是选择了全部数据
    var selectedAllChangeListener: ((Boolean) -> Unit)? = null

    /**
     * Chooses both whether the check icon is shown and what a card tap does.
     */
    private var selectModel: Boolean = false

    /**
     * Every switch of mode, on or off, drops the previous selection.
     */
    fun setSelectModel(flag: Boolean) {
        selectModel = flag
        currentSelected.clear()
    }

    /**
     * Replaces rather than merges, so passing an empty list clears the selection.
     */
    fun setSelectData(selected: List<BusinessOrderInfo>) {
        currentSelected.clear()
        currentSelected.addAll(selected)
    }

    override fun layout(): Int {
        return R.layout.item_business_order
    }

    override fun viewType(): Int {
        return 1
    }

    /**
     * Runs for each bound row and sets new click listeners each time, so a recycled view always
     * acts on the order it currently shows.
     */
    override fun convert(holder: BaseViewHolder, data: BusinessOrderInfo, position: Int) {
        val tvSendName = holder.getView<TextView>(R.id.item_order_tv_send_name)
        val tvSendPhone = holder.getView<TextView>(R.id.item_order_tv_send_phone)
        val ivSendPhone = holder.getView<ImageView>(R.id.item_order_iv_send_phone)

        // The 26dp left padding is applied on every bind while the send and receive icons are
        // hidden.
        tvSendName.setPadding(dip2px(26f), 0, 0, 0)
        tvSendName.text = data.sendName
        tvSendPhone.text = data.sendMobile

        holder.setText(R.id.item_order_tv_send_time, data.createTime)

        holder.setGone(R.id.item_order_iv_send, true)
        holder.setGone(R.id.item_order_iv_receive, true)
        holder.setText(R.id.item_order_tv_send_address, data.gotaddr)
        // Strips every # from the receive area text, and a null recxzq gives null text.
        holder.setText(R.id.item_order_tv_receive_address, data.recxzq?.replace("#", ""))

        holder.setGone(R.id.item_order_fl_tags, true)
        // The type tag is gone when cargo is null or empty.
        holder.setGone(R.id.item_order_tv_type_tag, !TextUtils.isEmpty(data.cargo))
        holder.setText(R.id.item_order_tv_type_tag, data.cargo)
        holder.setText(R.id.item_order_tv_weight_tag, "约${data.weight}kg")
        holder.setGone(R.id.item_order_ll_remarks, !TextUtils.isEmpty(data.remark))
        holder.setText(R.id.item_order_tv_remarks, data.remark)

        val tvStatus = holder.getView<TextView>(R.id.item_order_tv_status)
        // Any status below 6 is shown as pending with the orange style, and the same test blocks
        // detail viewing in the click handler.
        if (data.status < 6) {  // 待接单
            tvStatus.text = "待接单"
            tvStatus.setTextColor(Color.parseColor("#FF7F02"))
            tvStatus.background = ContextCompat.getDrawable(tvStatus.context, R.drawable.bg_order_status_circle5)
        } else {
            tvStatus.text = "已接单"
            tvStatus.setTextColor(Color.parseColor("#BEBEBE"))
            tvStatus.background = ContextCompat.getDrawable(tvStatus.context, R.drawable.bg_order_status_circle4)
        }
        val ivSelect = holder.getView<ImageView>(R.id.item_order_iv_select)
        dealSelectModel(ivSelect, data)

        val cvContent = holder.getView<CardView>(R.id.item_order_cv_content)
        val layoutParams = cvContent.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // Subtracting the header count finds the first data row. With one header,
            // adapterPosition 1 gives 0, so only that row gets an extra 10dp top margin.
            if (holder.adapterPosition - headerLayoutCount == 0) {
                layoutParams.setMargins(0, dip2px(10f), 0, dip2px(10f))
            } else {
                layoutParams.setMargins(0, 0, 0, dip2px(10f))
            }
        }

        cvContent.setOnClickListener {
            // Toggling also swaps the icon directly, so the row updates without waiting for a
            // rebind.
            if (selectModel) {
                if (currentSelected.contains(data)) {
                    currentSelected.remove(data)
                    ivSelect.setImageResource(R.drawable.ic_check_white_circle)
                } else {
                    currentSelected.add(data)
                    ivSelect.setImageResource(R.drawable.ic_check_blue_circle)
                }
                // Reports all selected when the two sizes match. For example, 5 rows and 5
                // selected give true, and unselecting one gives false.
                selectedAllChangeListener?.invoke(mData.size == currentSelected.size)
            } else {
                if (data.status < 6) {
                    toast("接单后才可查看订单详情")
                } else {
                    itemClickedListener?.invoke(data)
                }
            }
        }
        tvSendPhone.setOnClickListener {
            // A null mobile number is passed on as an empty string.
            SystemIntent.startCall(tvSendPhone.context, data.sendMobile ?: "")
        }
        ivSendPhone.setOnClickListener {
            SystemIntent.startCall(tvSendPhone.context, data.sendMobile ?: "")
        }
    }


    /**
     * Hides the icon outside select mode; otherwise picks blue or white by membership in
     * currentSelected.
     */
    private fun dealSelectModel(ivSelected: ImageView, data: BusinessOrderInfo) {
        if (selectModel) {
            ivSelected.visibility = View.VISIBLE
            if (currentSelected.contains(data)) {
                ivSelected.setImageResource(R.drawable.ic_check_blue_circle)
            } else {
                ivSelected.setImageResource(R.drawable.ic_check_white_circle)
            }
        } else {
            ivSelected.visibility = View.GONE
        }
    }
}
