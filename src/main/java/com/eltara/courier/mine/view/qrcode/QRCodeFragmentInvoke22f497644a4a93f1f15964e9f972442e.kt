/*
 * Forwards an InvokeMethod call to a static initClickEvent lambda, passing the fragment and
 * clicked View.
 */
package com.eltara.courier.mine.view.qrcode

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `QRCodeFragment$Invoke22f497644a4a93f1f15964e9f972442e` : InvokeMethod {
    override
    operator fun invoke(`object`: Any?, args: Array<Any>): Any? {
        // The receiver object is unused; the lambda's result is dropped and null returned.
        QRCodeFragment.`initClickEvent$lambda$9$$5641dfbf1bafad58ae73d5a50a45eb95$$AndroidAOP`(args[0] as QRCodeFragment,args[1] as android.view.View)
        return null
    }
}
