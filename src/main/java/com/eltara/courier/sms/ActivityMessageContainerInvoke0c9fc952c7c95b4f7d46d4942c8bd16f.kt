/*
 * Calls the ActivityMessageContainer method that performs super.onResume(). It ignores args and
 * returns null, matching onResume's void return.
 */
package com.eltara.courier.sms

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

/**
 * 执行被切的方法过程
 */
class `ActivityMessageContainer$Invoke0c9fc952c7c95b4f7d46d4942c8bd16f` : InvokeMethod {

    override fun invoke(thisObject: Any?, args: Array<Any?>?): Any? {
        (thisObject as ActivityMessageContainer).`onResume$$781dac5cea7d5eb5ca32340e035ab254$$AndroidAOP`()
        return null
    }

}
