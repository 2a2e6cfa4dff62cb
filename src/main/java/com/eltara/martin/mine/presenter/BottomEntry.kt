/*
 * Describes one entry in the bottom section of the mine page: a title plus optional tips text. The
 * title is also the key that selects the icon, so entries should be built from the companion
 * constants. Both properties are private, so the getters are the only read access, while the data
 * class's equals, hashCode and copy still cover them.
 */
package com.eltara.martin.mine.presenter

import com.eltara.courier.R

//我的页面底部信息实体类
data class BottomEntry(private val title: String, private val tips: String? = null) {

    /**
     * Titles are shown text and are also matched exactly by getIconResId, so renaming one changes
     * which icon it resolves to.
     */
    companion object {
        const val TITLE_BOTTOM_INVITE = "邀请好友"
        const val TITLE_BOTTOM_FRIENDS = "我的好友"
        const val TITLE_BOTTOM_WARNING= "异常单预警"
        const val TITLE_BOTTOM_ELE_ORDER = "电子面单"
        const val TITLE_BOTTOM_COUPON= "优惠券"
        const val TITLE_BOTTOM_PRINTER_CONNECT = "打印机连接"
        const val TITLE_BOTTOM_WELFARE = "福利社"
        const val TITLE_BOTTOM_SEND_SMS = "寄件发短信"
        const val TITLE_BOTTOM_STEELYARD = "称重设置"
        const val TITLE_BOTTOM_SETTING = "设置"
        const val TITLE_BOTTOM_ADVICE_FEEDBACK = "意见反馈"
        const val TITLE_BOTTOM_COLLEGE= "快递学院"

        const val KEY_BOTTOM_ENTRY_CACHE = "KEY_BOTTOM_ENTRY_CACHE"

        const val TITLE_BOTTOM_ORDER_EXPORT= "导出订单"
    }


    /**
     * Maps the title to a drawable by exact string match. A title outside these thirteen cases,
     * even one with an extra space, yields 0, which Android never assigns as a resource id.
     */
    fun getIconResId(): Int {
        return when (title) {
            TITLE_BOTTOM_INVITE -> R.drawable.mine_new_bottom_invite
            TITLE_BOTTOM_FRIENDS -> R.drawable.mine_new_bottom_friends
            TITLE_BOTTOM_WARNING-> R.drawable.mine_new_bottom_warning
            TITLE_BOTTOM_COUPON-> R.drawable.mine_new_bottom_coupon
            TITLE_BOTTOM_PRINTER_CONNECT -> R.drawable.mine_new_bottom_printer
            TITLE_BOTTOM_WELFARE -> R.drawable.mine_new_bottom_welfare
            TITLE_BOTTOM_SEND_SMS -> R.drawable.mine_new_bottom_send_sms
            TITLE_BOTTOM_STEELYARD -> R.drawable.mine_new_bottom_steelyard
            TITLE_BOTTOM_SETTING -> R.drawable.mine_new_bottom_setting
            TITLE_BOTTOM_ADVICE_FEEDBACK -> R.drawable.mine_new_bottom_feedback
            TITLE_BOTTOM_COLLEGE -> R.drawable.mine_new_bottom_college
            TITLE_BOTTOM_ELE_ORDER -> R.drawable.mine_new_bottom_ele_order
            TITLE_BOTTOM_ORDER_EXPORT-> R.drawable.mine_new_bottom_order_export
            else -> 0
        }
    }

    /**
     * Explicit getters exist because the constructor properties are private.
     */
    fun getTitle(): String {
        return title
    }

    fun getTips(): String? {
        return tips
    }
}
