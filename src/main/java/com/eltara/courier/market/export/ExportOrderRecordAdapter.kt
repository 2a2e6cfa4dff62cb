/*
 * Shows export records in a list, with each card's margin set by its place among the data rows and
 * its status control set by the record's status string. For a ready record, the code checks
 * whether the file is already in the download directory. That check picks the label and the File
 * passed to the click listener, which gets the record, its data index and that file or null. When
 * a caller sets the record being downloaded, a matching ready row is not rebound, so its views
 * stay as last bound.
 */
package com.eltara.courier.market.export

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.eltara.courier.R
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.toast
import com.eltara.courier.market.export.model.vo.ExportOrderRecordData
import com.qmuiteam.qmui.widget.QMUILoadingView
import java.io.File
import timber.log.Timber

class ExportOrderRecordAdapter(val context: Context) :
    BaseQuickAdapter<ExportOrderRecordData, BaseViewHolder>(R.layout.item_export_order_record) {

    private var currentDownloadExport: ExportOrderRecordData? = null   //当前正在下载的文件

    /**
     * Pass null to end the skip, so the matching ready row is bound as normal again.
     */
    fun setCurrentDownloadExport(export: ExportOrderRecordData?) {
        currentDownloadExport = export
    }

    override fun convert(holder: BaseViewHolder, item: ExportOrderRecordData) {
        val cvContent = holder.getView<CardView>(R.id.export_order_cv_content)
        val layoutParams = cvContent.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // Subtracting headerLayoutCount turns the holder position into a data index. With one
            // header and three records, positions 1, 2 and 3 become 0, 1 and 2. Index 0 gets a
            // 10dp top margin, index 2 gets a 1dp bottom margin and the middle one gets none. A
            // single record only takes the top margin. The zero branch resets recycled cards.
            if (holder.adapterPosition - headerLayoutCount == 0) {
                layoutParams.setMargins(0, dip2px(10f), 0, 0)
            } else if (mData.size - 1 == holder.adapterPosition - headerLayoutCount) {
                layoutParams.setMargins(0, 0, 0, dip2px(1f))
            } else {
                layoutParams.setMargins(0, 0, 0, 0)
            }

        }
        holder.setText(R.id.export_order_tv_detail, item.filename)
            .setText(R.id.export_order_tv_date, "导出时间： ${item.created}")
        val tvStatus = holder.getView<TextView>(R.id.export_order_tv_status)
        val loading = holder.getView<QMUILoadingView>(R.id.export_order_loading)

        when (item.status) {
            "生成中" -> {
                // The row stays enabled so a tap shows the wait toast.
                holder.getView<LinearLayout>(R.id.export_order_ll_status).isEnabled = true
                holder.getView<LinearLayout>(R.id.export_order_ll_status)
                    .setOnClickListener { toast("订单导出中，请稍后再操作") }
                tvStatus.text = "导出中"
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.grey_888888))
                loading.visibility = View.VISIBLE
            }
            "已生成" -> {
                // Matching uses sameExportRecordData. A matching row is left alone so binding
                // cannot replace the download progress shown on it.
                if (currentDownloadExport != null && item.sameExportRecordData(
                        currentDownloadExport ?: return
                    )
                ) {
                    Timber.i("当前要处理显示的条目正在被操作，不进行任何处理\n当前对象JSON：${Gson().toJson(item)}")
                } else {
                    holder.getView<LinearLayout>(R.id.export_order_ll_status).isEnabled = true
                    dealExportSuccess(tvStatus, holder, item)
                    loading.visibility = View.GONE
                }
            }
            "下载中" -> {
                // Disabled so taps do not reach a click listener left by an earlier binding.
                holder.getView<LinearLayout>(R.id.export_order_ll_status).isEnabled = false
                tvStatus.text = "下载中"
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.grey_888888))
                loading.visibility = View.VISIBLE
            }
            else -> {
                // Any other status, null included, is shown as expired.
                holder.getView<LinearLayout>(R.id.export_order_ll_status).isEnabled = false
                tvStatus.text = "已失效"
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.grey_888888))
                loading.visibility = View.GONE
            }
        }
    }

    // 状态为已生成时的处理
    private fun dealExportSuccess(
        tvStatus: TextView,
        holder: BaseViewHolder,
        item: ExportOrderRecordData
    ) {
        // A non-null result means the file is already downloaded, so the label offers sharing.
        val file = checkFileExists(item)
        if (file != null) {
            tvStatus.text = "分享"
        } else {
            tvStatus.text = "下载"
        }
        tvStatus.setTextColor(ContextCompat.getColor(context, R.color.blue_317ee7))
        // The position is read when the tap happens, not at bind time, so it stays correct if rows
        // move. The file is the one found at bind time. With no listener set, taps do nothing.
        holder.getView<LinearLayout>(R.id.export_order_ll_status)
            .setOnClickListener { onDownloadClickedListener?.invoke(item, holder.adapterPosition - headerLayoutCount, file) }
    }

    // 下载目录中已存在对应文件时返回该文件，否则返回 null
    private fun checkFileExists(item: ExportOrderRecordData): File? {
        // The local name comes from the record's URL, so an existing file with that name counts as
        // downloaded.
        val pathStr = "${FileSystem.getDownloadDir().absolutePath}/${item.getFileNameFromUrl()}"
        val file = File(pathStr)
        val exists = file.exists()
        return if (exists) file else null
    }

    private var onDownloadClickedListener: ((item: ExportOrderRecordData, position: Int, file: File?) -> Unit)? = null

    fun setOnDownloadClickedListener(listener: (item: ExportOrderRecordData, position: Int, file: File?) -> Unit) {
        onDownloadClickedListener = listener
    }
}
