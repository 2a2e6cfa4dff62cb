/*
 * Keeps the post-inner SMS template in step with DispatchConfig. save and clear write the stored
 * copy before updating value, restore reads it back, and onActive calls restore so value matches
 * storage on activation.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import com.eltara.courier.newcourier.module.dispatch.config.DispatchConfig
import com.eltara.courier.newcourier.module.dispatch.entity.SmsTemplate

object UserPostInnerTemplate : UserTemplate() {

    override fun save(template: SmsTemplate?) {
        DispatchConfig.savePostInnerTemplate(template)
        value = template
    }

    override fun restore() {
        value = DispatchConfig.getPostInnerTemplate()
    }

    override fun clear() {
        DispatchConfig.savePostInnerTemplate(null)
        value = null
    }


    override fun onActive() {
        super.onActive()
        // 激活时重新读取已保存的模板
        restore()
    }

}
