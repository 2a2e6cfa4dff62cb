/*
 * Lets the AOP library run the fragment's onHiddenChanged body on the instance passed as o. The
 * boxed hidden flag in param[0] is converted to a primitive boolean first, and null is always
 * returned.
 */
package com.eltara.courier.mine.view.qrcode

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

/**
 * 目标类名：com.eltara.courier.mine.view.qrcode.QRCodeYXFragment
 * 目标方法：onHiddenChanged(boolean)
 */
class `QRCodeYXFragment$Invokef30d3da0e839571323986fbbfbafef22` : InvokeMethod {
    /**
     * o must be a QRCodeYXFragment and param[0] must hold a boolean value.
     */
    override fun invoke(o: Any?, param: Array<Any?>): Any? {
        (o as QRCodeYXFragment).`onHiddenChanged$$5f58f5a525b69fc372c1389d761a6009$$AndroidAOP`(
            Conversions.booleanValue(
                param[0]
            )
        )
        return null
    }
}
