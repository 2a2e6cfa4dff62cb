/*
 * InvokeMethod adapter for a static initClickEvent click lambda taking the fragment and a View.
 */
package com.eltara.courier.mine.view.qrcode

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `QRCodeFragment$Invokefcfad85da2187f3132aaa0415c39a274` : InvokeMethod {
    override
    operator fun invoke(`object`: Any?, args: Array<Any>): Any? {
        // Wrong types or too few args entries make the call throw before the lambda runs.
        QRCodeFragment.`initClickEvent$lambda$14$$5641dfbf1bafad58ae73d5a50a45eb95$$AndroidAOP`(args[0] as QRCodeFragment,args[1] as android.view.View)
        return null
    }
}
