/*
 * CenterEntry describes one item in a center list: a title, an optional description, a description
 * colour, tips and a tip icon. The title is the key for two lookups, one for the item's drawable
 * and one for a built-in description used when desc is absent. A title that matches no constant
 * gets 0 as its icon and an empty default description.
 */
package com.eltara.courier.mine.presenter

import androidx.annotation.DrawableRes
import com.eltara.courier.R
import com.eltara.courier.base.ext.orDef

/**
 * desc is private, so it is read only through getDesc, but it still counts in equals and copy.
 * tipIcon is nullable with a default of 0, so it is null only when passed as null.
 */
data class CenterEntry(
    val title: String,
    private val desc: String? = null,
    val descColor: String? = null,
    val tips: String? = null,
    @DrawableRes val tipIcon: Int? = 0
) {
    val iconResId: Int
        /**
         * Unknown titles return 0 here, just as in BottomEntry.
         */
        @DrawableRes get() = when (title) {
            TITLE_CENTER_SHOPPING -> R.drawable.mine_new_center_show_thing
            TITLE_CENTER_MARKET_SETTING -> R.drawable.mine_new_center_show_market_setting
            TITLE_CENTER_QR_CODE -> R.drawable.mine_new_center_show_qrcode
            TITLE_CENTER_STAMP -> R.drawable.mine_new_center_show_stamp
            TITLE_CENTER_PDO -> R.drawable.mine_new_center_show_pdo
            TITLE_CENTER_GIFT -> R.drawable.mine_new_center_show_gift
            TITLE_CENTER_MONTH_PEOPLE -> R.drawable.mine_new_center_show_customer
            else -> 0
        }

    // Falls back to the built-in description for the title when none was given
    fun getDesc(): String = desc.orDef(defaultDesc)

    /**
     * Recomputed on every access. For example, CenterEntry(TITLE_CENTER_QR_CODE) with no desc
     * makes getDesc return the QR code text below.
     */
    private val defaultDesc: String
        get() = when (title) {
            TITLE_CENTER_SHOPPING -> "0元购打印机"
            TITLE_CENTER_MARKET_SETTING -> "配置电子面单"
            TITLE_CENTER_QR_CODE -> "扫码寄快递"
            TITLE_CENTER_STAMP -> "无需当面打单"
            TITLE_CENTER_PDO -> "获得更多订单"
            TITLE_CENTER_GIFT -> "寄件赢奖励"
            TITLE_CENTER_MONTH_PEOPLE -> "批量下单及对账"
            else -> ""
        }

    companion object {
        const val KEY_CENTER_ENTRY_CACHE = "KEY_CENTER_ENTRY_CACHE"
        /**
         * This has the same text as BottomEntry.TITLE_BOTTOM_SHOP, but each class maps that title
         * to its own drawable.
         */
        const val TITLE_CENTER_SHOPPING = "物料商城"
        const val TITLE_CENTER_MARKET_SETTING = "店铺管理"
        const val TITLE_CENTER_QR_CODE = "寄件二维码"
        const val TITLE_CENTER_STAMP = "邮码管理"
        const val TITLE_CENTER_PDO = "营销获客"
        const val TITLE_CENTER_GIFT = "福利中心"
        const val TITLE_CENTER_MONTH_PEOPLE = "客户管理"
    }
}
