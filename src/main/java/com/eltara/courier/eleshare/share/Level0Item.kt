/*
 * Top-level expandable list row holding an id, kuaidiCom and a mutable status, with ElecData
 * children; it reports item type 0 at level 0.
 */
package com.eltara.courier.eleshare.share

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eltara.courier.eleshare.bean.ElecData

class Level0Item(val id: Long?, val kuaidiCom: String?, var status: Int?) : AbstractExpandableItem<ElecData>(),
    MultiItemEntity {

    override fun getItemType(): Int = AdapterMultiItemType.TYPE_LEVEL_0

    override fun getLevel(): Int = 0
}
