/*
 * Carries the notification settings for package input: whether to notify, the chosen type id, the
 * template and timing switches, and the send time. Its helpers map the type id to a request id or
 * to a description.
 */
package com.eltara.courier.newcourier.module.dispatch.config

data class PkgInputNotificationConfig(
     var noNotification: Boolean = false,
     var notificationType: Int = NotificationTypeInfo.TYPE_ONLY_SMS,
     var sameTemplateOpen: Boolean = false,
     var timingOpen: Boolean = false,
     var sendTimeStamp: Long = -1L
) {
    fun checkCurrentTypeChosen(typeId: Int) = typeId == notificationType

    /**
     * Known ids map to themselves and any other id falls back to TYPE_ONLY_SMS, so 7 yields 1
     * while 3 stays 3.
     */
    fun getCurrentRequestType() = when (notificationType) {
        NotificationTypeInfo.TYPE_ONLY_SMS -> NotificationTypeInfo.TYPE_ONLY_SMS
        NotificationTypeInfo.TYPE_ONLY_YUNHU -> NotificationTypeInfo.TYPE_ONLY_YUNHU
        NotificationTypeInfo.TYPE_SMS_YUNHU_TOGETHER -> NotificationTypeInfo.TYPE_SMS_YUNHU_TOGETHER
        NotificationTypeInfo.TYPE_PRE_SMS_LATER_YUNHU -> NotificationTypeInfo.TYPE_PRE_SMS_LATER_YUNHU
        NotificationTypeInfo.TYPE_PRE_YUNHU_LATER_SMS -> NotificationTypeInfo.TYPE_PRE_YUNHU_LATER_SMS
        else -> NotificationTypeInfo.TYPE_ONLY_SMS
    }

    /**
     * Unknown ids get the TYPE_ONLY_SMS description, matching the fallback of
     * getCurrentRequestType.
     */
    fun getCurrentTypeDesc() = when (notificationType) {
        NotificationTypeInfo.TYPE_ONLY_SMS -> NotificationTypeInfo.DESC_TYPE_ONLY_SMS
        NotificationTypeInfo.TYPE_ONLY_YUNHU -> NotificationTypeInfo.DESC_TYPE_ONLY_YUNHU
        NotificationTypeInfo.TYPE_SMS_YUNHU_TOGETHER -> NotificationTypeInfo.DESC_TYPE_SMS_YUNHU_TOGETHER
        NotificationTypeInfo.TYPE_PRE_SMS_LATER_YUNHU -> NotificationTypeInfo.DESC_TYPE_PRE_SMS_LATER_YUNHU
        NotificationTypeInfo.TYPE_PRE_YUNHU_LATER_SMS -> NotificationTypeInfo.DESC_TYPE_PRE_YUNHU_LATER_SMS
        else -> NotificationTypeInfo.DESC_TYPE_ONLY_SMS
    }

    /**
     * True only for TYPE_SMS_YUNHU_TOGETHER (3); the two ordered types 4 and 5 give false.
     */
    fun isDoubleSpend() = notificationType == NotificationTypeInfo.TYPE_SMS_YUNHU_TOGETHER

    fun closeTiming() {
        timingOpen = false
        // -1 is the same value the constructor uses when no send time is set.
        sendTimeStamp = -1L
    }
}
