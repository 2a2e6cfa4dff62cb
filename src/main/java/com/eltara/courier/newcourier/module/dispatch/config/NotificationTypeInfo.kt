/*
 * Describes one notification type as an id, a description and an optional tip title and tip text,
 * and holds the five type ids with their matching description strings; getCurrentRequestType turns
 * a description back into its id.
 */
package com.eltara.courier.newcourier.module.dispatch.config

import java.io.Serializable

data class NotificationTypeInfo(
    var typeId: Int = 0,
    var typeDesc: String = "",
    var typeTipTitle: String? = null,
    var typeTip: String? = null
) : Serializable {
    companion object {
        const val DESC_TYPE_ONLY_YUNHU = "云呼"
        const val DESC_TYPE_ONLY_SMS = "短信"
        const val DESC_TYPE_SMS_YUNHU_TOGETHER = "短信+云呼"
        const val DESC_TYPE_PRE_SMS_LATER_YUNHU = "先发短信，失败后发云呼"
        const val DESC_TYPE_PRE_YUNHU_LATER_SMS = "先发云呼，失败后发短信"
        const val TYPE_ONLY_SMS = 1
        const val TYPE_ONLY_YUNHU = 2
        const val TYPE_SMS_YUNHU_TOGETHER = 3
        const val TYPE_PRE_SMS_LATER_YUNHU = 4
        const val TYPE_PRE_YUNHU_LATER_SMS = 5
        /**
         * The text must equal one of the five description constants exactly; any other text falls
         * back to TYPE_ONLY_SMS, so DESC_TYPE_ONLY_YUNHU yields 2 while unknown text yields 1.
         */
        fun getCurrentRequestType(notificationType: String) = when (notificationType) {
            DESC_TYPE_ONLY_SMS -> TYPE_ONLY_SMS
            DESC_TYPE_ONLY_YUNHU -> TYPE_ONLY_YUNHU
            DESC_TYPE_SMS_YUNHU_TOGETHER -> TYPE_SMS_YUNHU_TOGETHER
            DESC_TYPE_PRE_SMS_LATER_YUNHU -> TYPE_PRE_SMS_LATER_YUNHU
            DESC_TYPE_PRE_YUNHU_LATER_SMS -> TYPE_PRE_YUNHU_LATER_SMS
            else -> TYPE_ONLY_SMS
        }
    }
}
