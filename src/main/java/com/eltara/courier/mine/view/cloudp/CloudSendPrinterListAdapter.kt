/*
 * Binds each cloud printer row in a diffing list. Rows keep their identity by siid and rebind when
 * their content differs. Each bind shows the name and siid and loads the picture, with a default
 * image if loading fails. It maps the status code to a label and badge colour. Tapping a row opens
 * the config screen for that printer.
 */
package com.eltara.courier.mine.view.cloudp

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.mine.view.cloudp.model.CloudPrinterBean
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable

class CloudSendPrinterListAdapter : DiffAdapter<CloudPrinterBean>(R.layout.cloud_send_printer_list_item) {
    override fun areItemsTheSame(
        oldItem: CloudPrinterBean,
        newItem: CloudPrinterBean
    ): Boolean {
        // Matching on siid lets a printer whose name or status changed update in place instead of
        // being removed and re-inserted.
        return oldItem.siid == newItem.siid
    }

    override fun areContentsTheSame(
        oldItem: CloudPrinterBean,
        newItem: CloudPrinterBean
    ): Boolean {
        // Goes through the bean's equals; when this returns false, the row is rebound through
        // convert.
        return oldItem == newItem
    }

    override fun convert(helper: BaseViewHolder, item: CloudPrinterBean?) {
        if (item == null) return
        // The listener is set again on every bind, so a recycled holder always opens the item it
        // currently shows.
        helper.itemView.setOnClickListener {
            // The local copy of the mutable property lets the Activity smart cast below compile;
            // any other context makes the tap do nothing.
            val mContext = mContext
            if (mContext is Activity) {
                mContext.startActivity(
                    Intent(
                        CloudPrinterConfigActivity.newIntent(
                            mContext,
                            item
                        )
                    )
                )
            }
        }
        helper.setText(R.id.tv_cloud_printer_name, item.printerName)
        helper.setText(R.id.tv_cloud_printer_siid, item.siid)
        val tv_status = helper.getView<QMUIRoundButton>(R.id.tv_cloud_printer_status)
        // The cast requires the layout's status view to have a QMUIRoundButtonDrawable background,
        // or binding throws ClassCastException.
        val mQMUIRoundButtonDrawable = tv_status.background as QMUIRoundButtonDrawable
        val iv = helper.getView<ImageView>(R.id.iv_printer_pic)
        Glide.with(mContext).load(item.picUrl).error(R.drawable.ic_default_image).into(iv)
        // A null status, or a code not listed here, leaves the text and colour from the holder's
        // previous bind.
        item.status?.let {
            when (it) {
                "0" -> {
                    //离线
                    tv_status.text = "离线"
                    mQMUIRoundButtonDrawable.setBgData(ColorStateList.valueOf(Color.parseColor("#BEBEBE")))
                }
                "1" -> {
                    //在线
                    tv_status.text = "在线"
                    mQMUIRoundButtonDrawable.setBgData(ColorStateList.valueOf(Color.parseColor("#09BB07")))
                }
                "2" -> {
                    tv_status.text = "开盖"
                    mQMUIRoundButtonDrawable.setBgData(ColorStateList.valueOf(Color.parseColor("#FF0000")))
                }
                "5" -> {
                    tv_status.text = "缺纸"
                    mQMUIRoundButtonDrawable.setBgData(ColorStateList.valueOf(Color.parseColor("#FF0000")))
                }
                "65" -> {
                    tv_status.text = "异常"
                    mQMUIRoundButtonDrawable.setBgData(ColorStateList.valueOf(Color.parseColor("#FF0000")))
                }
            }
        }
        tv_status.background = mQMUIRoundButtonDrawable
    }
}
