/*
 * Casts target to TestScaleCenterActivity and calls its companion onResume method, which runs
 * super.onResume; args is ignored and null is returned.
 */
package com.eltara.util.picker

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `TestScaleCenterActivity$Invoke27e5eda45b3cc630fef5644da7acc8c9` : InvokeMethod{
    override fun invoke(target: Any?, args: Array<out Any?>?): Any? {
        (target as TestScaleCenterActivity).`onResume$$a31d115ceb6f1cf5dfec5dc6f675523f$$AndroidAOP`()
        return null
    }

}
