/*
 * InvokeMethod that runs the receiver fragment's AndroidAOP setUserVisibleHint body with args[0]
 * converted by Conversions.booleanValue; returns null.
 */
package com.eltara.courier.mine.view.qrcode

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `QRCodeFragment$Invokee9e229c64775e649dc006d2a8c1b6a85` : InvokeMethod {
    override
    operator fun invoke(`object`: Any?, args: Array<Any>): Any? {
        (`object` as QRCodeFragment).`setUserVisibleHint$$71284ee023526be7ebd37a504ab125c5$$AndroidAOP`(Conversions.booleanValue(args[0]))
        return null
    }
}
