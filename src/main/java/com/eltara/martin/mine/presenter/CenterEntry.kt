/*
 * Describes one entry in the middle menu of the mine page: a title with optional description,
 * description colour and tips. The title selects both the icon and a built-in fallback
 * description, so the companion constants keep those two lookups in step.
 */
package com.eltara.martin.mine.presenter

import com.eltara.courier.R
import com.eltara.courier.base.ext.orDef

//我的页面中间菜单选择实体类
data class CenterEntry(
        private val title: String,
        private val desc: String? = null,
        private val descColor: String? = null,
        private val tips: String? = null) {

    companion object {
        const val TITLE_CENTER_QR_CODE = "寄件二维码"
        const val TITLE_CENTER_PDO = "平台推单"
        const val TITLE_CENTER_MARKET_SETTING = "店铺管理"
        const val TITLE_CENTER_SHOPPING = "物料商城"
        const val TITLE_CENTER_STAMP = "邮码管理"
        const val TITLE_CENTER_MONTH_PEOPLE = "客户管理"
    }

    fun getTitle(): String {
        return title
    }

     /**
      * Exact title match to a drawable; any title not listed gives 0, as in BottomEntry.
      */
     fun getIconResId(): Int {
        return when (title) {
            TITLE_CENTER_QR_CODE -> R.drawable.mine_new_center_show_qrcode
            TITLE_CENTER_PDO -> R.drawable.mine_new_center_show_pdo
            TITLE_CENTER_MARKET_SETTING -> R.drawable.mine_new_center_show_market_setting
            TITLE_CENTER_SHOPPING -> R.drawable.mine_new_center_show_thing
            TITLE_CENTER_STAMP -> R.drawable.mine_new_center_show_stamp
            TITLE_CENTER_MONTH_PEOPLE -> R.drawable.mine_new_center_show_customer
            else -> 0
        }
    }

    /**
     * Picks a built-in text for each known title, or an empty string for any other title. It then
     * passes that text to orDef together with desc.
     */
    fun getDesc(): String {
        val default = when (title) {
            TITLE_CENTER_QR_CODE -> "扫码寄快递"
            TITLE_CENTER_PDO -> "获得更多订单"
            TITLE_CENTER_MARKET_SETTING-> "配置电子面单"
            TITLE_CENTER_SHOPPING -> "0元购打印机"
            TITLE_CENTER_STAMP -> "无需当面打单"
            TITLE_CENTER_MONTH_PEOPLE -> "批量下单及对账"
            else -> ""
        }
        return desc.orDef(default)
    }

    fun getDescColor(): String? {
        return descColor
    }

    fun getTips(): String? {
        return tips
    }
}
