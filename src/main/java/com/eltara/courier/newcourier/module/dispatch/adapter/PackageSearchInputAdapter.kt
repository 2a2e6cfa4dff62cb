/*
 * Binds DeliveryOrder rows for a package search list, and the diff callbacks compare rows by id
 * and then by equals. Each bind sets a stay-duration tag, the input time, the pickup code, the
 * courier line, an SMS status badge, the check button state, and either the plain recipient number
 * or a virtual number with an extension. Each branch sets the visibility of the views it touches
 * both ways, since recycled holders keep the last row's state.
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
import com.eltara.courier.base.ext.hoursDistanceFromNow
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.newcourier.module.coupon.entity.DeliveryOrder

class PackageSearchInputAdapter : DiffAdapter<DeliveryOrder>(R.layout.dispatch_item_record_input_search) {
    override fun areItemsTheSame(oldItem: DeliveryOrder, newItem: DeliveryOrder): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: DeliveryOrder, newItem: DeliveryOrder): Boolean {
        return oldItem == newItem
    }

    override fun convert(helper: BaseViewHolder, order: DeliveryOrder) {
        val inputTime = order.inputTime
        // A null inputTime counts as zero hours, so no stay tag appears.
        val hour = if (inputTime != null) inputTime.hoursDistanceFromNow() else 0
        // The test is strictly over 24 hours: at 25 hours the tag text comes from
        // daysDistanceFromNow, while exactly 24 leaves the tag off.
        if (hour > 24) {
            val distance = inputTime?.daysDistanceFromNow()
            helper.setGone(R.id.tv_time_tip, true)
            helper.setText(R.id.tv_time_tip, "滞留%d天".format(distance))
        } else {
            helper.setGone(R.id.tv_time_tip, false)
        }

        val inputTimeMsg = inputTime?.format("MM-dd HH:mm")
        helper.setText(R.id.tv_time, inputTimeMsg ?: "")

        helper.setText(R.id.tv_parcel_coding, order.pickupCode)

        if (TextUtils.isEmpty(order.kuaidiComZH)) {
            helper.setText(R.id.tv_courier_name, "暂无快递公司 : ")
        } else {
            // Both branches end in " : " so the tracking number reads after the company name.
            helper.setText(R.id.tv_courier_name, order.kuaidiComZH + " : ")
        }

        helper.setText(R.id.tv_courier_number, order.kuaidiNum)

        // Checked in order: succ 0 with fail above 0 gives the failure badge, and both 0 gives not
        // sent. Any success wins over failures (succ 2, fail 1 shows sent), and only negative
        // counts reach the hidden branch.
        if (order.smsSucc == 0 && order.smsFail > 0) {
            helper.setGone(R.id.tv_sms_tip, true)
            helper.setBackgroundRes(R.id.tv_sms_tip, R.drawable.bg_solid_orange_corner_full)
            helper.setText(R.id.tv_sms_tip, "短信发送失败")
        } else if (order.smsSucc == 0 && order.smsFail == 0) {
            helper.setGone(R.id.tv_sms_tip, true)
            helper.setBackgroundRes(R.id.tv_sms_tip, R.drawable.bg_solid_orange_corner_full)
            helper.setText(R.id.tv_sms_tip, "未发送短信")
        } else if (order.smsSucc > 0) {
            helper.setGone(R.id.tv_sms_tip, true)
            helper.setBackgroundRes(R.id.tv_sms_tip, R.drawable.bg_solid_dark_gray_corner_full)
            helper.setText(R.id.tv_sms_tip, "已发短信")
        } else {
            helper.setGone(R.id.tv_sms_tip, false)
        }

        helper.getView<View>(R.id.tv_print_code)

        helper.getView<ImageButton>(R.id.btn_check).isSelected = order.isSelected

        // Nulls become empty strings so the emptiness checks and takeLast below need no null
        // handling.
        val virtualNumFront = order.virtualNumFront ?: ""
        val virtualNumBehind = order.virtualNumBehind ?: ""
        val phoneNumber = order.recMobile ?: ""

        // The virtual layout needs both parts; if either is empty the row falls back to recMobile.
        if (virtualNumFront.isNotEmpty() && virtualNumBehind.isNotEmpty()) {
            helper.setText(R.id.tv_phone_number, virtualNumFront)
            helper.setGone(R.id.dispatch_record_tv_change, true)
            helper.setGone(R.id.dispatch_record_bt_endNumber, true)
            helper.setText(R.id.dispatch_record_tv_change, "转${virtualNumBehind}")
            // takeLast(4) returns the whole string when it is shorter, so an empty recMobile
            // leaves just the label.
            helper.setText(R.id.dispatch_record_bt_endNumber, "手机尾号${phoneNumber.takeLast(4)}")

            helper.setGone(R.id.dispatch_record_iv_tip, true)
            helper.getView<ImageView>(R.id.dispatch_record_iv_tip).setOnClickListener {
                mContext?.showTip(
                    content = "为保证寄件人权益，部分面单需要在拨通电话号码后输入转接分号进行转接，请根据语音提示输入转接分号"
                )
            }
        } else {
            helper.setText(R.id.tv_phone_number, phoneNumber)
            helper.setGone(R.id.dispatch_record_tv_change, false)
            helper.setGone(R.id.dispatch_record_bt_endNumber, false)
            helper.setGone(R.id.dispatch_record_iv_tip, false)
        }
    }

}
