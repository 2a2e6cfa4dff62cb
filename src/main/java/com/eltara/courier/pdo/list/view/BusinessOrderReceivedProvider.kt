/*
 * Renders one collected business-order card in a multi-type list and tracks which orders the user
 * has picked for batch work. convert fills the card's text, sets its spacing and status badge, and
 * asks dealSelectModel to show the selection icon. A tap on the card either toggles the order in
 * currentSelected or reports it through itemClickedListener, depending on the mode set by
 * setSelectModel. The selection set is shared by convert, the click handlers and setSelectData, so
 * the icon drawn on rebind always matches the set.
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
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.SystemIntent
import com.eltara.courier.pdo.model.vo.BusinessOrderInfo

import java.util.TreeSet

/**
 *  已揽收
 */
class BusinessOrderReceivedProvider(var headerLayoutCount: Int) :
    BaseItemProvider<BusinessOrderInfo, BaseViewHolder>() {
    private var selectModel = false
    private var batchType = BATCH_TYPE_PRINT
    var selectedAllChangeListener: ((Boolean) -> Unit)? = null
    var itemClickedListener: ((BusinessOrderInfo) -> Unit)? = null
    /**
     * No comparator is given, so membership, removal and duplicates follow BusinessOrderInfo's own
     * compareTo rather than equals.
     */
    val currentSelected: TreeSet<BusinessOrderInfo> by lazy { TreeSet() }//应对选择和全选的不同
    /**
     * Turning select mode off empties the selection, so the next time it is turned on it starts
     * with nothing picked.
     */
    fun setSelectModel(flag: Boolean, type: Int = BATCH_TYPE_PRINT) {
        selectModel = flag
        batchType = type
        if (!flag) {
            currentSelected.clear()
        }
    }

    /**
     * Replaces the whole selection in one step, for example when every loaded order is selected at
     * once.
     */
    fun setSelectData(selected: List<BusinessOrderInfo>) {
        currentSelected.clear()
        currentSelected.addAll(selected)
    }

    override fun convert(helper: BaseViewHolder, item: BusinessOrderInfo, position: Int) {
        helper.setText(R.id.item_order_tv_send_name, item.sendName)
        val tvSendPhone: TextView = helper.getView(R.id.item_order_tv_send_phone)
        val ivSendPhone: ImageView = helper.getView(R.id.item_order_iv_send_phone)
        tvSendPhone.text = item.sendMobile
        helper.setText(R.id.item_order_tv_send_time, item.createTime)
        helper.setText(R.id.item_order_tv_send_address, item.sendaddr)
        // The region text has every '#' removed before it is shown, so "A#B" appears as "AB".
        helper.setText(R.id.item_order_tv_receive_address, item.recxzq?.replace("#", ""))
        helper.setGone(R.id.item_order_iv_send, true)
        helper.setGone(R.id.item_order_iv_receive, true)
        helper.setGone(R.id.item_order_ll_info, true)
        helper.setText(R.id.item_order_tv_type, item.cargo)
        helper.setText(R.id.item_order_tv_price, "${item.price}元")
        if (item.isInitiatePayed()) {//已付款
            helper.setText(R.id.item_order_tv_progress, "系统入账中")
        } else {
            helper.setText(R.id.item_order_tv_progress, "待确定快递费")
        }
        val tvStatus = helper.getView<TextView>(R.id.item_order_tv_status)
        // Without a status pair, the badge falls back to the default text.
        val info = item.transStatus?.second ?: "待揽"
        tvStatus.text = info
        tvStatus.setTextColor(Color.WHITE)
        tvStatus.background = ContextCompat.getDrawable(
            tvStatus.context,
            R.drawable.bg_order_status_circle
        )

        val cvContent = helper.getView<CardView>(R.id.item_order_cv_content)
        val layoutParams = cvContent.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // Header rows are subtracted so only the first data row gets the extra top margin:
            // with 1 header, adapter position 1 gives 0 and gets 10dp above and below, while later
            // rows get 10dp below only.
            if (helper.adapterPosition - headerLayoutCount == 0) {
                layoutParams.setMargins(0, dip2px(10f), 0, dip2px(10f))
            } else {
                layoutParams.setMargins(0, 0, 0, dip2px(10f))
            }
        }

        val shadowView = helper.getView<View>(R.id.item_order_shadowView)

        val ivSelect = helper.getView<ImageView>(R.id.item_order_iv_select)
        dealSelectModel(ivSelect, shadowView, item)
        cvContent.setOnClickListener {
            if (selectModel) {
                // The set is checked at tap time rather than when the row was bound, so repeated
                // taps alternate between select and deselect.
                if (currentSelected.contains(item)) {
                    currentSelected.remove(item)
                    ivSelect.setImageResource(R.drawable.ic_check_white_circle)
                } else {
                    // The limit is 99: with 99 orders already picked, a further tap adds nothing
                    // and only shows the toast.
                    if (currentSelected.size < 99) {
                        currentSelected.add(item)
                        ivSelect.setImageResource(R.drawable.ic_check_blue_circle)
                    } else {
                        toast("一次最多可选99条订单")
                    }
                }
                // Reports "all selected" only when the counts match, for example 5 loaded orders
                // and 5 picked; this runs after every tap, including ones that were refused.
                selectedAllChangeListener?.invoke(mData.size == currentSelected.size)
            } else {
                //选择模式下禁止点击跳详情
                itemClickedListener?.invoke(item)
            }
        }

        // 电话点击
        tvSendPhone.setOnClickListener {
            // A missing phone number is passed on as an empty string.
            SystemIntent.startCall(tvSendPhone.context, item.sendMobile?:"")
        }
        ivSendPhone.setOnClickListener {
            SystemIntent.startCall(tvSendPhone.context, item.sendMobile?:"")
        }

    }

    //处理选择模式
    private fun dealSelectModel(
        ivSelected: ImageView,
        shadowView: View,
        item: BusinessOrderInfo
    ) {
        // Runs on every bind, so a reused view never keeps the icon state of the order it showed
        // before.
        if (selectModel) {
            ivSelected.visibility = View.VISIBLE
            shadowView.visibility = View.GONE
            if (currentSelected.contains(item)) {
                ivSelected.setImageResource(R.drawable.ic_check_blue_circle)
            } else {
                ivSelected.setImageResource(R.drawable.ic_check_white_circle)
            }
        } else {
            shadowView.visibility = View.GONE
            ivSelected.visibility = View.GONE
        }
    }


    /**
     * The adapter uses this value to send items of this type to this provider.
     */
    override fun viewType(): Int = 2

    override fun layout(): Int {
        return R.layout.item_business_order
    }

    companion object {
        private const val BATCH_TYPE_PRINT = 0//批量寄件
        private const val BATCH_TYPE_COLLECT_MONEY = 1//批量收款
    }
}
