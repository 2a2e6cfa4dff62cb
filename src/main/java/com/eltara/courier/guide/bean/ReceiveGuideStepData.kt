/*
 * Describes one step of a guide list (its id, texts, icon, colours and title size) as a
 * serializable data object, with the known step ids kept as constants.
 */
package com.eltara.courier.guide.bean

import android.graphics.Color
import java.io.Serializable

data class ReceiveGuideStepData(
    var stepId: Int,
    var stepTitle: String? = "",
    var stepTitleTextColor: Int = Color.parseColor("#333333"),
    var stepContentFirst: String? = "",
    var stepContentFirstColor: Int = Color.parseColor("#BEBEBE"),
    var stepContentSecond: String? = "",
    var stepContentSecondColor: String? = "#317ee7",
    var stepButtonText: String? = "",
    var stepIcon: Int = 0,
    var stepButtonBgColor: String? = "",
    var stepButtonTextColor: String? = "",
    var stepTitleSize: Float = 16f
) : Serializable {

    /**
     * Step ids are not contiguous, since there is no 1 or 3.
     */
    companion object {
        // 绑定电子面单
        const val STEP_CONFIG_ELC = 2

        // 体验接单
        const val STEP_EXPERIENCE_RECEIVE_ORDER = 4

        // 体验打单
        const val STEP_EXPERIENCE_PRINT_ORDER = 5

        // 补充市场信息
        const val STEP_FILL_MKT_INFO = 6

        // 登录领取vip
        const val STEP_LOGIN_GET_VIP = 7

        // 完成首个件订单
        const val STEP_FIRST_ORDER = 8

        // 加专属顾问微信
        const val STEP_ADD_ADVISER = 9

        // 领取菜鸟打印机
        const val STEP_CN_GIFT = 10
    }
}
