/*
 * InvokeMethod that runs the receiver fragment's AndroidAOP onHiddenChanged body, converting
 * args[0] with Conversions.booleanValue and returning null.
 */
package com.eltara.courier.mine.view.qrcode

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `QRCodeFragment$Invokecddd03efd01a14be6fc22c874e6cd077` : InvokeMethod {
    override
    operator fun invoke(`object`: Any?, args: Array<Any>): Any? {
        (`object` as QRCodeFragment).`onHiddenChanged$$71284ee023526be7ebd37a504ab125c5$$AndroidAOP`(Conversions.booleanValue(args[0]))
        return null
    }
}
