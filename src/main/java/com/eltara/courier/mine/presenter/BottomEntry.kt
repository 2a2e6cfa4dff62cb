/*
 * BottomEntry describes one item in a bottom list by its title and optional tips text, and picks
 * its drawable from the title alone. The companion holds the title constants the icon lookup
 * compares against, plus a cache key string. Any other title gets 0 as its icon, so the title text
 * must exactly match a constant to show an icon.
 */
package com.eltara.courier.mine.presenter

import androidx.annotation.DrawableRes
import com.eltara.courier.R

/**
 * Equality, hashCode and copy cover only title and tips; iconResId is recomputed on each read and
 * is not part of the data class state.
 */
data class BottomEntry(val title: String, val tips: String? = null) {
    val iconResId: Int
        /**
         * Matching uses exact string equality on title, so a title with extra spaces or different
         * text falls to the else branch and returns 0, which callers must treat as having no icon.
         */
        @DrawableRes get() = when (title) {
            TITLE_BOTTOM_SETTING -> R.drawable.mine_new_bottom_setting
            // Two pairs of titles share one drawable: stop query and warning both use the warning
            // icon, and shop and welfare both use the welfare icon.
            TITLE_BOTTOM_STOP_QUERY -> R.drawable.mine_new_bottom_warning
            TITLE_BOTTOM_SEND_SMS -> R.drawable.mine_new_bottom_send_sms
            TITLE_BOTTOM_ELE_ORDER -> R.drawable.mine_new_bottom_ele_order
            TITLE_BOTTOM_WARNING -> R.drawable.mine_new_bottom_warning
            TITLE_BOTTOM_WELFARE -> R.drawable.mine_new_bottom_welfare
            TITLE_BOTTOM_FRIENDS -> R.drawable.mine_new_bottom_friends
            TITLE_BOTTOM_AI -> R.drawable.mine_new_bottom_ai
            TITLE_BOTTOM_SHOP -> R.drawable.mine_new_bottom_welfare
            TITLE_BOTTOM_COUPON -> R.drawable.mine_new_bottom_coupon
            TITLE_BOTTOM_INVITE -> R.drawable.mine_new_bottom_invite
            TITLE_BOTTOM_INVOICING -> R.drawable.mine_new_bottom_invoicing
            TITLE_BOTTOM_COLLEGE -> R.drawable.mine_new_bottom_college
            TITLE_BOTTOM_PRINTER_CONNECT -> R.drawable.mine_new_bottom_printer
            TITLE_BOTTOM_ADVICE_FEEDBACK -> R.drawable.mine_new_bottom_feedback
            TITLE_BOTTOM_STEELYARD -> R.drawable.mine_new_bottom_steelyard
            TITLE_BOTTOM_ORDER_EXPORT -> R.drawable.mine_new_bottom_order_export
            TITLE_BOTTOM_CLOUD_SEND -> R.drawable.mine_new_bottom_cloud_send
            else -> 0
        }

    companion object {
        const val KEY_BOTTOM_ENTRY_CACHE = "KEY_BOTTOM_ENTRY_CACHE"
        /**
         * These strings act as both displayed titles and lookup keys, so changing a constant's
         * text also changes which incoming titles get an icon.
         */
        const val TITLE_BOTTOM_STOP_QUERY = "停发查询"
        const val TITLE_BOTTOM_WELFARE = "福利社"
        const val TITLE_BOTTOM_SHOP = "物料商城"
        const val TITLE_BOTTOM_WARNING = "异常单预警"
        const val TITLE_BOTTOM_INVOICING = "开发票"
        const val TITLE_BOTTOM_COUPON = "优惠券"
        const val TITLE_BOTTOM_ELE_ORDER = "电子面单"
        const val TITLE_BOTTOM_SETTING = "设置"
        const val TITLE_BOTTOM_AI = "AI助手"
        const val TITLE_BOTTOM_SEND_SMS = "寄件发短信"
        const val TITLE_BOTTOM_FRIENDS = "我的好友"
        const val TITLE_BOTTOM_INVITE = "邀请好友"
        const val TITLE_BOTTOM_COLLEGE = "快递学院"
        const val TITLE_BOTTOM_PRINTER_CONNECT = "打印机连接"
        const val TITLE_BOTTOM_ADVICE_FEEDBACK = "意见反馈"
        const val TITLE_BOTTOM_STEELYARD = "称重设置"
        const val TITLE_BOTTOM_ORDER_EXPORT = "导出订单"
        const val TITLE_BOTTOM_CLOUD_SEND = "专属云寄件"
    }
}
