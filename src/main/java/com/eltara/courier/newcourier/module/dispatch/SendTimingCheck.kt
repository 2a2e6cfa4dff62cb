/*
 * True only when notifications are enabled and timingOpen is set; if noNotification is true, the
 * result is false whatever timingOpen holds.
 */
package com.eltara.courier.newcourier.module.dispatch

import com.eltara.courier.newcourier.module.dispatch.config.PkgInputNotificationConfig

object SendTimingCheck : (PkgInputNotificationConfig) -> Boolean {
    override fun invoke(config: PkgInputNotificationConfig): Boolean {
        return !config.noNotification && config.timingOpen
    }
}
