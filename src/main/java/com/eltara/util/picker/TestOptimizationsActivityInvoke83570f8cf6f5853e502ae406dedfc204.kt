/*
 * Casts target to TestOptimizationsActivity and calls its companion onResume method, which runs
 * super.onResume; args is ignored and null is returned for the void result.
 */
package com.eltara.util.picker

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `TestOptimizationsActivity$Invoke83570f8cf6f5853e502ae406dedfc204` : InvokeMethod{
    override fun invoke(target: Any?, args: Array<out Any?>?): Any? {
        (target as TestOptimizationsActivity).`onResume$$5ebf9e3eaf31fc4f23740ea977b92263$$AndroidAOP`()
        return null
    }

}
