/*
 * Binds brand rows (name, circular logo) in a list and marks the row whose comCode equals the
 * selected code; calling setSelectedComCode changes which row carries the marker.
 */
package com.eltara.courier.mine.stopquery.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.mine.stopquery.model.StopQueryBrandData

class StopQueryBrandAdapter : BaseQuickAdapter<StopQueryBrandData, BaseViewHolder>(
    R.layout.item_stop_query_brand
) {

    /**
     * Item comCodes are non-null, so null matches no row.
     */
    private var selectedComCode: String? = null

    fun setSelectedComCode(comCode: String?) {
        selectedComCode = comCode
        // Any row's marker may change, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: StopQueryBrandData) {
        holder.setText(R.id.tv_name, item.name)
        holder.getView<ImageView>(R.id.iv_logo).loadCircle(item.logoUrl.orEmpty())
        holder.getView<View>(R.id.iv_selected).setGone(item.comCode == selectedComCode)
    }

}
