/*
 * Lists statistic groups as a name and a count, and reports taps through the listener set in
 * setOnItemClickedListener. When built with isExpressBrand, the group code is a carrier code and
 * is shown as the carrier's short name, read from the local database and cached in shortNameMap.
 * Otherwise the code itself is shown. Diffing treats the code as the identity and the code plus
 * count as the content.
 */
package com.eltara.courier.newcourier.module.dispatch.adapter

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.newcourier.module.dispatch.entity.DispatchStatisticsUniversal

class StatisticsUniversalAdapter(private val isExpressBrand: Boolean = false) :
    DiffAdapter<DispatchStatisticsUniversal>(R.layout.item_statistics_universal) {
    /**
     * Maps carrier code to short name. It is filled on first use and kept for the adapter's
     * lifetime.
     */
    private val shortNameMap = mutableMapOf<String, String>()
    private var itemClickedListener: ((DispatchStatisticsUniversal, Int) -> Unit)? = null
    private fun getCompanyName(comCode: String): String? {
        // An empty code returns null without a query, so a branded row with no code gets no name
        // text.
        if (comCode.isEmpty()) {
            return null
        }
        //查找简称
        if (!shortNameMap.containsKey(comCode)) {
            shortNameMap[comCode] = DBHelper.getShortNameByComcode(mContext, comCode)
        }
        return shortNameMap[comCode]
    }

    override fun convert(holder: BaseViewHolder, item: DispatchStatisticsUniversal) {
        val origin = item.code ?: ""
        val display = if (isExpressBrand) getCompanyName(origin) else origin
        //名称
        holder.setText(R.id.item_statistics_tv_content, display)
        //数量
        holder.setText(R.id.item_statistics_tv_num, item.count.toString())
        holder.getView<LinearLayout>(R.id.item_statistics_ll_content).setOnClickListener {
            // The header count is subtracted so the listener gets the item's index within data.
            itemClickedListener?.invoke(item, holder.adapterPosition - headerLayoutCount)
        }
    }

    fun setOnItemClickedListener(listener: ((DispatchStatisticsUniversal, Int) -> Unit)? = null) {
        itemClickedListener = listener
    }

    override fun areItemsTheSame(
        oldItem: DispatchStatisticsUniversal,
        newItem: DispatchStatisticsUniversal
    ): Boolean {
        return oldItem.code == newItem.code
    }

    override fun areContentsTheSame(
        oldItem: DispatchStatisticsUniversal,
        newItem: DispatchStatisticsUniversal
    ): Boolean {
        // Only code and count are compared, so changes to any other field of an item are not seen
        // as content changes.
        return oldItem.code == newItem.code && oldItem.count == newItem.count
    }
}
