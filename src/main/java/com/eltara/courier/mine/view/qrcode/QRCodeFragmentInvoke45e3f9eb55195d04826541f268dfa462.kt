/*
 * Routes an InvokeMethod call to one static initClickEvent lambda defined on QRCodeFragment.
 */
package com.eltara.courier.mine.view.qrcode

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `QRCodeFragment$Invoke45e3f9eb55195d04826541f268dfa462` : InvokeMethod {
    override
    operator fun invoke(`object`: Any?, args: Array<Any>): Any? {
        // Argument order matters: fragment at args[0], View at args[1]; others throw.
        QRCodeFragment.`initClickEvent$lambda$8$$5641dfbf1bafad58ae73d5a50a45eb95$$AndroidAOP`(args[0] as QRCodeFragment,args[1] as android.view.View)
        return null
    }
}
