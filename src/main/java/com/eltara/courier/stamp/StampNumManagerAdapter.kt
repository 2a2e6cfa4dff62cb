/*
 * Renders stamp number rows and, when stampStatus is 0, lets the user toggle rows into a list of
 * selected stamp IDs. The selection lives only in this adapter: callers replace or clear it
 * through the two update methods, which redraw every row. A tap changes just that row's icon and
 * then reports the tapped item to the registered listener. Diff callbacks match rows by id and
 * refresh a row when its data objects differ.
 */
package com.eltara.courier.stamp

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.stamp.bean.StampNumData
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout

class StampNumManagerAdapter(val stampStatus: Int) : DiffAdapter<StampNumData>(R.layout.item_stamp_num) {

    /**
     * Stamp IDs currently chosen; each bound row's selection icon is derived from membership in
     * this list.
     */
    private val stampSelectedList by lazy {
        arrayListOf<String>()
    }

    /**
     * Returns the list object itself rather than a copy, so changes a caller makes show up in the
     * adapter.
     */
    val selectedList: ArrayList<String>
        get() = stampSelectedList

    fun clearSelectedList() {
        stampSelectedList.clear()
        notifyDataSetChanged()
    }

    fun updateSelectedList(select: ArrayList<String>) {
        stampSelectedList.clear()
        stampSelectedList.addAll(select)
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: StampNumData) {
        val stampChooseIv = holder.getView<ImageView>(R.id.iv_stamp_choose)
        stampChooseIv.setGone(stampStatus == 0)
        // Rebinding restores the selected state from the list, because recycled views keep
        // whatever state they last had.
        stampChooseIv.isSelected = stampSelectedList.contains(item.id)
        holder.setText(R.id.tv_stamp_id, item.id)
        holder.setText(R.id.tv_stamp_date, "打印时间：${item.created}")
        holder.getView<TextView>(R.id.tv_stamp_id).paint.isFakeBoldText = true
        // Rows get a click listener only in status 0; in any other status no listener is set here.
        if (stampStatus == 0) {
            holder.getView<QMUIRoundLinearLayout>(R.id.ll_stamp_content).setOnClickListener {
                if (stampSelectedList.contains(item.id)) {
                    stampSelectedList.remove(item.id)
                    // The icon is changed in place instead of calling notify, so only this row
                    // redraws; the listener fires after the list is already updated.
                    stampChooseIv.isSelected = false
                } else {
                    stampSelectedList.add(item.id.orEmpty())
                    stampChooseIv.isSelected = true
                }
                mOnStampClickedListener?.invoke(item)
            }
        }
    }

    /**
     * Matching on id lets DiffUtil treat a reloaded stamp as the same row and update it rather
     * than recreate it.
     */
    override fun areItemsTheSame(oldItem: StampNumData, newItem: StampNumData): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: StampNumData, newItem: StampNumData): Boolean {
        return oldItem == newItem
    }

    private var mOnStampClickedListener: ((StampNumData) -> Unit)? = null

    fun setOnStampClickedListener(listener: (StampNumData) -> Unit) {
        this.mOnStampClickedListener = listener
    }

}
