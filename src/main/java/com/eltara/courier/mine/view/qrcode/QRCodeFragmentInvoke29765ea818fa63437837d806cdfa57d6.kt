/*
 * Adapter that lets the AOP library run a static initClickEvent lambda through InvokeMethod.
 */
package com.eltara.courier.mine.view.qrcode

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `QRCodeFragment$Invoke29765ea818fa63437837d806cdfa57d6` : InvokeMethod {
    override
    operator fun invoke(`object`: Any?, args: Array<Any>): Any? {
        // Only args is read here; object is ignored because the target is static.
        QRCodeFragment.`initClickEvent$lambda$21$$5641dfbf1bafad58ae73d5a50a45eb95$$AndroidAOP`(args[0] as QRCodeFragment,args[1] as android.view.View)
        return null
    }
}
