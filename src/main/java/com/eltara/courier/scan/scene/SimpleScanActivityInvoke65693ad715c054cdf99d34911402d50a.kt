/*
 * Runs the SimpleScanActivity method that calls super.onResume(). It ignores args and returns null
 * because onResume returns nothing.
 */
package com.eltara.courier.scan.scene

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

/**
 * 执行被切的方法过程
 */
class `SimpleScanActivity$Invoke65693ad715c054cdf99d34911402d50a` : InvokeMethod {

    override fun invoke(thisObject: Any?, args: Array<Any?>?): Any? {
        (thisObject as SimpleScanActivity).`onResume$$1d14a1a92c42d4a72c8e39bf560f9bb9$$AndroidAOP`()
        return null
    }

}
