/*
 * Base for observable notification configs: each update edits the current value in place, then
 * passes it to the subclass's save.
 */
package com.eltara.courier.newcourier.module.dispatch.config

import androidx.lifecycle.MutableLiveData
import java.util.Date

/**
 * 通知配置的观察者
 */
abstract class NotificationConfigLiveData: MutableLiveData<PkgInputNotificationConfig>() {
    abstract fun restoreNotificationConfig(): PkgInputNotificationConfig?

    abstract fun save(notificationConfig: PkgInputNotificationConfig?)

    fun updateTiming(timingOpen: Boolean, time: Long) {
        value?.timingOpen = timingOpen
        // Only a positive future time is kept; 0 or a past time calls closeTiming, after
        // timingOpen was already set.
        if (time > 0 && time > Date().time) {
            value?.sendTimeStamp = time
        } else {
            value?.closeTiming()
        }
        // Runs even when value is null, passing null to save.
        save(value)
    }



    fun updateNoSend(noSend: Boolean) {
        value?.noNotification = noSend
        save(value)
    }

    fun updateNotificationType(type: Int) {
        value?.notificationType = type
        save(value)
    }

    fun updateSameTemplate(sameOpen: Boolean) {
        value?.sameTemplateOpen = sameOpen
        save(value)
    }
}
