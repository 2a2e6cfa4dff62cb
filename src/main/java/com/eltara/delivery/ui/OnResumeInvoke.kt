/*
 * Forwards an AndroidAOP call to MapQueryFragment's onResume body.
 */
package com.eltara.delivery.ui

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `MapQueryFragment$Invoke1f14e5470e3758ee5f75bbfe78497b3a` : InvokeMethod {
    /**
     * aThis must be a MapQueryFragment, or the cast throws. args is not read.
     */
    override fun invoke(aThis: Any?, args: Array<Any?>): Any? {
        (aThis as MapQueryFragment).`onResume$$1450f5fd1d5114a1025ca9234bb02943$$AndroidAOP`()
        return null
    }
}
