/*
 * Base for observable SMS-template holders whose subclasses load, store and reset the published
 * template.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import androidx.lifecycle.MutableLiveData

import com.eltara.courier.newcourier.module.dispatch.entity.SmsTemplate

abstract class UserTemplate : MutableLiveData<SmsTemplate>() {
    abstract fun restore()
    abstract fun save(template: SmsTemplate?)
    abstract fun clear()
}
