/*
 * InvokeMethod adapter that forwards a click to the fragment's static initClickEvent lambda.
 */
package com.eltara.courier.mine.view.qrcode

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `QRCodeFragment$Invoke00633919b12edcbe0d5b5e11813059d6` : InvokeMethod {
    override
    operator fun invoke(`object`: Any?, args: Array<Any>): Any? {
        // Static call: object is ignored, and args must hold the fragment, then the View.
        QRCodeFragment.`initClickEvent$lambda$10$$5641dfbf1bafad58ae73d5a50a45eb95$$AndroidAOP`(args[0] as QRCodeFragment,args[1] as android.view.View)
        return null
    }
}
