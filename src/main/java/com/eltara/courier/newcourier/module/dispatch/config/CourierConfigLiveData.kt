/*
 * Shared observable for the courier notification config, reloaded from DispatchConfig when
 * observed; a scheduled send time already in the past is cleared with closeTiming on every load.
 */
package com.eltara.courier.newcourier.module.dispatch.config

import java.util.Date

object CourierConfigLiveData: NotificationConfigLiveData() {
    override fun onActive() {
        super.onActive()
        val config = restoreNotificationConfig()
        value = config
    }

    override fun restoreNotificationConfig(): PkgInputNotificationConfig {
        val courierNotificationConfig = DispatchConfig.getCourierNotificationConfig()
        if (courierNotificationConfig.sendTimeStamp < Date().time) {
            courierNotificationConfig.closeTiming()
        }
        return courierNotificationConfig
    }

    override fun save(notificationConfig: PkgInputNotificationConfig?) {
        DispatchConfig.saveCourierNotificationConfig(notificationConfig)
        // Re-reads after storing, so the value observers receive has passed the expired-time check
        // again.
        value = restoreNotificationConfig()
    }

}
