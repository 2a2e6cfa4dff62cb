/*
 * Binds paid business orders into a card row of a multi-type list, filling in the sender,
 * addresses, cargo, price and a status badge. In selection mode each row shows a check icon.
 * Tapping a row toggles its order in the shared currentSelected set and reports whether every
 * entry of mData is now selected. Outside selection mode a tap goes to itemClickedListener, and
 * the phone text or icon starts a call. setSelectModel clears the set, so data passed to
 * setSelectData before it is lost.
 */
package com.eltara.courier.pdo.list.view

import android.graphics.Color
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
import com.eltara.courier.base.util.SystemIntent
import com.eltara.courier.pdo.list.model.TransStatus
import com.eltara.courier.pdo.model.vo.BusinessOrderInfo
import java.util.TreeSet

/**
 * 已支付
 */
class BusinessOrderPaidProvider( var headerLayoutCount: Int) : BaseItemProvider<BusinessOrderInfo, BaseViewHolder>() {

    /**
     * Receives true only when the selected count equals mData.size.
     */
    var selectedAllChangeListener: ((selectedAll: Boolean) -> Unit)? = null

    /**
     * 非选择模式，点击item
     */
    var itemClickedListener: ((BusinessOrderInfo) -> Unit)? = null

    /**
     * 是否是选择模式
     */
    private var selectModel = false

    fun setSelectModel(flag: Boolean) {
        selectModel = flag

        // Both entering and leaving selection mode start from an empty set; rows already bound
        // keep their icons until they are rebound.
        currentSelected.clear()
    }

    /**
     * 当前选中的
     */
    val currentSelected: TreeSet<BusinessOrderInfo> by lazy {
        // TreeSet with no comparator orders, dedupes and looks up orders through compareTo, so
        // BusinessOrderInfo must be Comparable or add throws ClassCastException.
        TreeSet<BusinessOrderInfo>()
    }

    override fun viewType(): Int {
        // The adapter routes rows of view type 3 to this provider.
        return 3
    }

    override fun layout() = R.layout.item_business_order

    /**
     * 外部传入选中数据
     */
    fun setSelectData(selected: MutableList<BusinessOrderInfo>) {
        currentSelected.clear()

        // Replaces rather than merges; entries that compare equal collapse into one.
        currentSelected.addAll(selected)
    }

    override fun convert(holder: BaseViewHolder, data: BusinessOrderInfo, position: Int) {
        holder.setText(R.id.item_order_tv_send_name, data.sendName)

        val tvSendPhone = holder.getView<TextView>(R.id.item_order_tv_send_phone)
        val ivSendPoneCall = holder.getView<ImageView>(R.id.item_order_iv_send_phone)

        tvSendPhone.text = data.sendMobile

        holder.setText(R.id.item_order_tv_send_time, data.createTime)
        holder.setText(R.id.item_order_tv_send_address, data.sendaddr)
        // Removes every '#', e.g. "A#B#C" becomes "ABC".
        holder.setText(R.id.item_order_tv_receive_address, data.recxzq?.replace("#", ""))
        // Paid rows hide the send/receive icons and the info block of the shared layout.
        holder.setGone(R.id.item_order_iv_send, true)
        holder.setGone(R.id.item_order_iv_receive, true)
        holder.setGone(R.id.item_order_ll_info, true)
        holder.setText(R.id.item_order_tv_type, data.cargo)
        holder.setText(R.id.item_order_tv_price, "${data.price}元")

        val tvProgress = holder.getView<TextView>(R.id.item_order_tv_progress)
        tvProgress.text = "已支付"
        tvProgress.setTextColor(Color.parseColor("#888888"))

        val tvStatus = holder.getView<TextView>(R.id.item_order_tv_status)

        if (data.transStatus == TransStatus.EXCEPTION) {
            tvStatus.text = "异常"
            tvStatus.setTextColor(Color.WHITE)
            tvStatus.background = ContextCompat.getDrawable(tvStatus.context, R.drawable.ico_list_right_red)
        } else {
            // transStatus's second value is the label; a null transStatus shows "在途".
            val content = data.transStatus?.second ?: "在途"
            tvStatus.text = content
            tvStatus.setTextColor(Color.WHITE)
            tvStatus.background = ContextCompat.getDrawable(tvStatus.context, R.drawable.bg_order_status_circle2)
        }

        val ivSelect = holder.getView<ImageView>(R.id.item_order_iv_select)

        // The icon is reset on every bind so a recycled view doesn't show another order's check
        // state.
        dealSelectModel(ivSelect, data)

        val item = holder.getView<CardView>(R.id.item_order_cv_content)

        (item.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // Only the first data row gets an extra 10dp top margin; e.g. with one header,
            // adapterPosition 1 gives 0. Both branches set all margins because views are recycled.
            if (holder.adapterPosition - headerLayoutCount == 0) {
                setMargins(
                    0,
                    dip2px(10f),
                    0,
                    dip2px(10f)
                )
            } else {
                setMargins(
                    0,
                    0,
                    0,
                    dip2px(10f)
                )
            }
        }

        // The listener captures this bind's data and ivSelect; the next bind of the view replaces
        // it.
        item.setOnClickListener {
            if (selectModel) {// 选中模式需要做选中处理

                if (currentSelected.contains(data)) {
                    currentSelected.remove(data)

                    ivSelect.setImageResource(R.drawable.ic_check_white_circle)
                } else {
                    currentSelected.add(data)

                    ivSelect.setImageResource(R.drawable.ic_check_blue_circle)
                }

                // E.g. with 5 items and the fifth just selected, 5 == 5 reports true; deselecting
                // one reports false.
                selectedAllChangeListener?.invoke(mData.size == currentSelected.size)
            } else {
                itemClickedListener?.invoke(data)
            }
        }

        // 打电话
        tvSendPhone.setOnClickListener {
            // A null sendMobile is passed as an empty string.
            SystemIntent.startCall(tvSendPhone.context, data.sendMobile ?: "")
        }

        ivSendPoneCall.setOnClickListener {
            SystemIntent.startCall(tvSendPhone.context, data.sendMobile ?: "")
        }
    }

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
