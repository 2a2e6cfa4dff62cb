/*
 * Binds each SMS send record to a list row, showing the recipient, date and content, plus a status
 * label whose text, color and resend-view visibility depend on whether the status equals
 * "SUCCESS". Taps on the content area and the resend view pass the row's record to lambdas that
 * callers register through the two setters. Until a setter is called, taps do nothing.
 */
package com.eltara.courier.sms.sendSms.view

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.sms.sendSms.model.vo.SendSmsRecordData
import java.text.SimpleDateFormat
import java.util.Date

class SendSmsRecordAdapter :
    BaseQuickAdapter<SendSmsRecordData, BaseViewHolder>(R.layout.item_send_sms_record) {

    override fun convert(holder: BaseViewHolder, item: SendSmsRecordData) {
        //接收人姓名或号码
        holder.setText(R.id.send_sms_tv_target, item.tel)
        // item.time is read as epoch milliseconds and formatted in the device's default time zone.
        holder.setText(R.id.send_sms_tv_date, SimpleDateFormat("yyyy/MM/dd").format(Date(item.time)))
        holder.setText(R.id.send_sms_tv_content, item.content)

        val statusTv = holder.getView<TextView>(R.id.send_sms_tv_status)
        val contentTv = holder.getView<TextView>(R.id.send_sms_tv_resend)
        // TextUtils.equals accepts null, so a null status, like any other status, takes the
        // failure branch and shows the resend view.
        if (TextUtils.equals(item.status, "SUCCESS")) {
            statusTv.text = "发送成功"
            statusTv.setTextColor(ContextCompat.getColor(mContext, R.color.grey_878787))
            contentTv.visibility = View.GONE
        } else {
            statusTv.text = "发送失败"
            statusTv.setTextColor(Color.parseColor("#FF6464"))
            contentTv.visibility = View.VISIBLE
        }

        // Rows are recycled, so the listeners are set again on every bind. Each lambda captures
        // the item bound this time.
        contentTv.setOnClickListener {
            onResendClickedListener?.invoke(item)
        }

        holder.getView<LinearLayout>(R.id.send_sms_ll_content).setOnClickListener {
            onItemClickedListener?.invoke(item)
        }
    }

    private var onItemClickedListener: ((data: SendSmsRecordData) -> Unit)? = null
    fun setOnItemClickedListener(listener: (data: SendSmsRecordData) -> Unit) {
        this.onItemClickedListener = listener
    }


    private var onResendClickedListener: ((data: SendSmsRecordData) -> Unit)? = null
    fun setOnResendClickedListener(listener: (data: SendSmsRecordData) -> Unit) {
        this.onResendClickedListener = listener
    }
}
