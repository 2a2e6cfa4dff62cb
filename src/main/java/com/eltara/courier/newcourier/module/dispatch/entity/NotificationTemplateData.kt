/*
 * Holds one template segment of the SMS input screen: a title, an SmsTemplate, and an optional
 * click handler that receives the tapped View.
 */
package com.eltara.courier.newcourier.module.dispatch.entity

import android.view.View
import java.io.Serializable

/**
 * 发送短信输入界面中模板segment的实体类
 */
data class NotificationTemplateData(var templateTitle: String? = null,
                                    var templateData: SmsTemplate? = null,
                                    var templateClicked: ((View) -> Unit)? = null) : Serializable {
    /**
     * Type codes 0 and 1 mark normal versus official templates; the class itself stores no type
     * field.
     */
    companion object {
        const val TEMPLATE_TYPE_NORMAL = 0

        const val TEMPLATE_TYPE_OFFICIAL = 1
    }
}
