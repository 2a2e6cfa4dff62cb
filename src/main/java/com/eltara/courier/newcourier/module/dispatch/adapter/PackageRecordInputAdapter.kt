/*
 * Binds each DeliveryOrder to one package-entry record row: retention tip, entry time, pickup
 * code, courier, recipient phone with virtual-number handling, SMS and push badges, action buttons
 * and selection state. The owner sets the call, SMS and print callbacks, and the row click
 * listeners invoke them. submitList rewrites disableSelect before the diff runs, so convert only
 * has to show or hide the shadow overlay from that flag. Rows count as the same item when their
 * ids match, and as unchanged when the orders are equal.
 */
package com.eltara.courier.newcourier.module.dispatch.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.daysDistanceFromNow
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.hoursDistanceFromNow
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.setOnDeBounceClickListener
import com.eltara.courier.base.ext.setVisible
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.newcourier.module.coupon.entity.DeliveryOrder

/**
 * 包裹录入记录列表适配器
 */
class PackageRecordInputAdapter(private val isChoose: Boolean = false) : DiffAdapter<DeliveryOrder>(R.layout.dispatch_item_record_input) {

    //添加回调方法

    var callClicked: ((String) -> Unit)? = null
    /**
     * Owner-supplied row action callbacks; while one is null, tapping its button does nothing.
     */
    var sendSmsClicked: ((DeliveryOrder) -> Unit)? = null
    var printPackageCodeClicked: ((DeliveryOrder) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, order: DeliveryOrder) {
        //超过24小时显示滞留天数
        val hoursDistanceFromNow = order.inputTime?.hoursDistanceFromNow() ?: 0
        // A null inputTime counts as 0 hours, so the retention tip stays hidden. For example, an
        // order entered 30 hours ago passes this check and shows its day count.
        if (hoursDistanceFromNow > 24) {
            val days = order.inputTime?.daysDistanceFromNow()
            // Every branch sets this view's visibility because rows are recycled and would
            // otherwise keep the previous order's tip.
            helper.setGone(R.id.tv_time_tip, true)
            helper.setText(R.id.tv_time_tip, "滞留%d天".format(days))
        } else {
            helper.setGone(R.id.tv_time_tip, false)
        }
        helper.setText(
            R.id.tv_time,
            order.inputTime?.format("MM-dd HH:mm") ?: ""
        )
        helper.setText(R.id.tv_parcel_coding, order.pickupCode ?: "")
        helper.setText(R.id.tv_phone_number, order.recMobile ?: "")
        // A null or empty company name both show the placeholder label.
        if (TextUtils.isEmpty(order.kuaidiComZH)) {
            helper.setText(R.id.tv_courier_name, "暂无快递公司 : ")
        } else {
            helper.setText(R.id.tv_courier_name, order.kuaidiComZH + " : ")
        }
        // The helper shows the virtual front number in place of recMobile when there is one,
        // otherwise recMobile, and sets the matching dial action.
        helper.setText(R.id.tv_courier_number, order.kuaidiNum)
        // 处理虚拟号转号逻辑
        val firstVirtualPhoneNum: String = order.virtualNumFront ?: ""
        val secondVirtualPhoneNum: String = order.virtualNumBehind ?: ""
        val tailNum: String = order.recMobile ?: ""

        //处理绑定手机号,转号逻辑，头尾号角标显示，转接号显示
        // 当转号不为空时 先处理列表的显示
        if (!TextUtils.isEmpty(firstVirtualPhoneNum)) {
            // When a virtual front number exists, it replaces recMobile in the phone field, and
            // tapping dials it.
            helper.setText(R.id.tv_phone_number, firstVirtualPhoneNum)
            helper.getView<View>(R.id.dispatch_record_tv_change).visible()
            if (!TextUtils.isEmpty(secondVirtualPhoneNum)) {
                // The transfer extension is shown prefixed with "转" only when the behind number
                // exists; otherwise the text is cleared so a recycled row keeps no old value.
                helper.setText(R.id.dispatch_record_tv_change, "转" + secondVirtualPhoneNum)
            } else {
                helper.setText(R.id.dispatch_record_tv_change, "")
            }
            // takeLast(4) returns the whole string when it is shorter than four characters. For
            // example, "138****5678" gives "5678".
            helper.setText(R.id.dispatch_record_bt_endNumber, "手机尾号" + tailNum.takeLast(4))
            // Visibility depends on whether the last four characters are exactly "****", meaning
            // the tail is masked.
            helper.getView<View>(R.id.dispatch_record_bt_endNumber).setGone(tailNum.takeLast(4) != "****")
            helper.getView<View>(R.id.tv_phone_number).setOnClickListener {
                if (!TextUtils.isEmpty(firstVirtualPhoneNum)) {
                    callClicked?.invoke(firstVirtualPhoneNum)
                }
            }
            // The explanation icon appears only when there is a transfer extension to dial.
            helper.getView<ImageView>(R.id.dispatch_record_iv_tip).setVisible(!TextUtils.isEmpty(secondVirtualPhoneNum))

            helper.getView<ImageView>(R.id.dispatch_record_iv_tip).setOnClickListener {
                mContext.showTip(
                    content = "为保证寄件人权益，部分面单需要在拨通电话号码后输入转接分号进行转接，请根据语音提示输入转接分号"
                )
            }
        } else {
            helper.setText(R.id.tv_phone_number, order.recMobile ?: "")
            helper.getView<View>(R.id.dispatch_record_tv_change).gone()
            helper.getView<View>(R.id.dispatch_record_iv_tip).gone()
            helper.getView<View>(R.id.dispatch_record_bt_endNumber).gone()
            helper.getView<View>(R.id.tv_phone_number).setOnClickListener {
                // A masked number containing "*" cannot be dialled, so the tap is ignored.
                if (!TextUtils.isEmpty(tailNum) && !tailNum.contains("*")) {
                    callClicked?.invoke(tailNum)
                }
            }
        }
        when {
            // Branch order matters. smsSucc=0, smsFail=2 gives the failure badge; 0 and 0 gives
            // "not sent"; any success gives the grey "sent" badge; only negative counts reach the
            // else branch and hide it.
            order.smsSucc == 0 && order.smsFail > 0 -> {
                helper.setGone(R.id.tv_sms_tip, true)
                helper.setBackgroundRes(R.id.tv_sms_tip, R.drawable.bg_solid_orange_corner_full)
                helper.setText(R.id.tv_sms_tip, "短信发送失败")
            }
            order.smsSucc == 0 && order.smsFail == 0 -> {
                helper.setGone(R.id.tv_sms_tip, true)
                helper.setBackgroundRes(R.id.tv_sms_tip, R.drawable.bg_solid_orange_corner_full)
                helper.setText(R.id.tv_sms_tip, "未发短信")
            }
            order.smsSucc > 0 -> {
                helper.setGone(R.id.tv_sms_tip, true)
                helper.setBackgroundRes(R.id.tv_sms_tip, R.drawable.bg_solid_dark_gray_corner_full)
                helper.setText(R.id.tv_sms_tip, "已发短信")
            }
            else -> {
                helper.setGone(R.id.tv_sms_tip, false)
            }
        }
        // 处理推送标记显示
        if (order.wxpushed == 1) {
            helper.setGone(R.id.tv_push_tip, true)
        } else {
            helper.setGone(R.id.tv_push_tip, false)
        }
        // The SMS button is disabled without a recipient mobile, and the print button without a
        // pickup code.
        helper.getView<View>(R.id.tv_send_sms).isEnabled = !TextUtils.isEmpty(order.recMobile)
        helper.getView<View>(R.id.tv_print_code).isEnabled = !TextUtils.isEmpty(order.pickupCode)
        helper.getView<View>(R.id.tv_send_sms).setOnClickListener {
            sendSmsClicked?.invoke(order)
        }
        // A debounced listener keeps rapid taps from triggering repeated prints.
        helper.getView<View>(R.id.tv_print_code).setOnDeBounceClickListener {
            printPackageCodeClicked?.invoke(order)
        }
        //处理选择

        helper.setGone(R.id.btn_check, isChoose)

        // The checked state comes from the item on every bind, so recycled rows never keep another
        // order's selection.
        helper.getView<ImageButton>(R.id.btn_check).isSelected = order.isSelected

        // 禁选时用遮罩拦截点击
        if (order.disableSelect) {
            // The visible shadow covers the row, so taps show the warning instead of reaching the
            // row beneath.
            helper.setGone(R.id.view_shadow, true)
            helper.getView<View>(R.id.view_shadow).setOnClickListener {
                toast("不可以同时选择/操作两种类型的订单")
            }
        } else {
            helper.setGone(R.id.view_shadow, false)
        }
    }

    /**
     * Identity is by id alone, so an edited order with the same id animates as a change rather
     * than a remove and insert.
     */
    override fun areItemsTheSame(oldItem: DeliveryOrder, newItem: DeliveryOrder): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: DeliveryOrder, newItem: DeliveryOrder): Boolean {
        return oldItem == newItem
    }

    //submitList 时要特殊处理禁选项
    override fun submitList(list: List<DeliveryOrder>, diff: Boolean) {
        // Only the first disabled item's smsType is used. For example, types A(disabled), A, B
        // become A and A disabled and B enabled.
        val item = list.find { it.disableSelect }
        // 如果有禁选项
        if (item != null) {
            //找到禁选项的类型
            val type = item.smsType
            //将list变为可变
            val listNew = list.toMutableList()
            // 遍历数据源 与禁选项类型一样的全禁止 不一样的取消禁止
            listNew.forEachIndexed { index, deliveryOrder ->
                if (type == deliveryOrder.smsType) {
                    // copy makes new instances, so the caller's list and its items are left
                    // unmodified.
                    listNew[index] = deliveryOrder.copy(disableSelect = true)
                } else {
                    listNew[index] = deliveryOrder.copy(disableSelect = false)
                }
            }
            super.submitList(listNew, diff)
        } else {
            super.submitList(list, diff)
        }
    }

}
