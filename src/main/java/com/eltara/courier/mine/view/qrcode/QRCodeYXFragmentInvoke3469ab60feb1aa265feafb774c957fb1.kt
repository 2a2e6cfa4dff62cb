/*
 * Lets the AOP library run the fragment's setUserVisibleHint body on the instance passed as o. The
 * boxed flag in param[0] is converted to a primitive boolean before the call, and null is always
 * returned.
 */
package com.eltara.courier.mine.view.qrcode

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

/**
 * 目标类名：com.eltara.courier.mine.view.qrcode.QRCodeYXFragment
 * 目标方法：setUserVisibleHint(boolean)
 */
class `QRCodeYXFragment$Invoke3469ab60feb1aa265feafb774c957fb1` : InvokeMethod {
    /**
     * o must be a QRCodeYXFragment, or the cast throws.
     */
    override fun invoke(o: Any?, param: Array<Any?>): Any? {
        (o as QRCodeYXFragment).`setUserVisibleHint$$5f58f5a525b69fc372c1389d761a6009$$AndroidAOP`(
            Conversions.booleanValue(
                param[0]
            )
        )
        return null
    }
}
