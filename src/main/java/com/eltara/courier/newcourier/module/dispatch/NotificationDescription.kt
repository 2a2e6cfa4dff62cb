/*
 * Builds the notification-mode text: a plain fixed prefix followed by a part colored with
 * font_color_blue whose wording comes from the PkgInputNotificationConfig.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.text.SpannableStringBuilder
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.newcourier.module.dispatch.config.PkgInputNotificationConfig
import com.eltara.util.SpannableUtil

object NotificationDescription : (PkgInputNotificationConfig) -> CharSequence {
    override fun invoke(config: PkgInputNotificationConfig): CharSequence {
        return SpannableStringBuilder(
            "通知方式: "
        ).apply {
            // When noNotification is set, the fixed no-notification text is used and
            // getCurrentTypeDesc is not called; both cases end with " >".
            append(
                SpannableUtil.color(
                    color(R.color.font_color_blue),
                    "${if (config.noNotification) "入库不发通知" else config.getCurrentTypeDesc()} >"
                )
            )
        }
    }
}
