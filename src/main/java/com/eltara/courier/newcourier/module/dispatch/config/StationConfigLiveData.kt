/*
 * Supplies the package input notification config as one shared LiveData, reading it from
 * DispatchConfig when it becomes active and again after each save, so observers get the restored
 * copy.
 */
package com.eltara.courier.newcourier.module.dispatch.config

import java.util.Date

/**
 * @Description 快递超市设置
 */
object StationConfigLiveData : NotificationConfigLiveData() {

    override fun onActive() {
        super.onActive()
        value = restoreNotificationConfig()
    }

    override fun restoreNotificationConfig(): PkgInputNotificationConfig {
        return DispatchConfig.getInputNotificationConfig().apply {
            // A send time already in the past switches timing off before the config is published;
            // the default -1 is below any current time, so it also closes timing.
            if (sendTimeStamp < Date().time) {
                closeTiming()
            }
        }
    }

    override fun save(notificationConfig: PkgInputNotificationConfig?) {
        DispatchConfig.saveInputNotificationConfig(notificationConfig)
        value = restoreNotificationConfig()
    }

}
