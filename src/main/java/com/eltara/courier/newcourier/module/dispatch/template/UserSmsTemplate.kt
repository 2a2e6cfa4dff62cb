/*
 * Singleton holder that publishes the courier send SMS template. It reloads the template from
 * DispatchConfig each time it gains an active observer, and save and clear write to DispatchConfig
 * before publishing the same value.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import com.eltara.courier.newcourier.module.dispatch.config.DispatchConfig
import com.eltara.courier.newcourier.module.dispatch.entity.SmsTemplate

/**
 *   短信模板：快递员快递员模板
 */
object UserSmsTemplate : UserTemplate() {

    override fun onActive() {
        super.onActive()
        restore()
    }

    override fun restore() {
        value = DispatchConfig.getCourierSendTemplate()
    }

    override fun save(template: SmsTemplate?) {
        DispatchConfig.saveCourierSendTemplate(template)
        value = template
    }

    override fun clear() {
        DispatchConfig.saveCourierSendTemplate(null)
        value = null
    }
}
