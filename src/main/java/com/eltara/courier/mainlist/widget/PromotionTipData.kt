/*
 * Holds which kind of promotion tip to show; the adapter maps that kind to a layout.
 */
package com.eltara.courier.mainlist.widget

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * type defaults to the privilege tip and is returned unchanged as the item type, so it must equal
 * one of the two constants below.
 */
data class PromotionTipData(var type: Int = ITEM_PRIVILEGE_TIP) : MultiItemEntity, Serializable {
    override fun getItemType() = type

    companion object {
        const val ITEM_NOTIFY_TIP = 1
        const val ITEM_PRIVILEGE_TIP = 2
    }
}
