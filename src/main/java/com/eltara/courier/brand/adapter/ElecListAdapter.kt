/*
 * Binds each account row by loading its icon as a circle and showing its count with a "个" suffix.
 * A null item falls back to an empty URL, so the ico_m drawable shows, and to a count of 0.
 */
package com.eltara.courier.brand.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.brand.bean.ElecAccountData
import java.text.MessageFormat

class ElecListAdapter : BaseQuickAdapter<ElecAccountData, BaseViewHolder>(R.layout.item_brand_more_elec_info) {
    override fun convert(helper: BaseViewHolder, item: ElecAccountData?) {
        helper.getView<ImageView>(R.id.civ_elc_logo).loadCircle(item?.iconUrl ?: "", R.drawable.ico_m, R.drawable.ico_m)
        // MessageFormat applies locale number grouping, so 1234 shows as "1,234个" in an English
        // locale.
        helper.setText(R.id.tv_elc_count, MessageFormat.format("{0}个", item?.count ?: 0))
    }
}
