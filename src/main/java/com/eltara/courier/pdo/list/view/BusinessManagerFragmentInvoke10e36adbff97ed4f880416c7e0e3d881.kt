/*
 * InvokeMethod that casts the receiver o to BusinessManagerFragment and calls its
 * AndroidAOP-suffixed onResume method, ignoring args.
 */
package com.eltara.courier.pdo.list.view

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `BusinessManagerFragment$Invoke10e36adbff97ed4f880416c7e0e3d881` : InvokeMethod {
    override fun invoke(o: Any?, args: Array<Any>): Any? {
        (o as BusinessManagerFragment).`onResume$$aae0a01757446e770095ee853e8b7b26$$AndroidAOP`()
        // Always null, since onResume returns nothing.
        return null
    }
}
