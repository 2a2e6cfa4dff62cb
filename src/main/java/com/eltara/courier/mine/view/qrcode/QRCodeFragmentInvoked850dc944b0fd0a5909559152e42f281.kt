/*
 * Adapter from InvokeMethod to a static initClickEvent lambda of the fragment for a View.
 */
package com.eltara.courier.mine.view.qrcode

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `QRCodeFragment$Invoked850dc944b0fd0a5909559152e42f281` : InvokeMethod {
    override
    operator fun invoke(`object`: Any?, args: Array<Any>): Any? {
        // The fragment is read from args[0]; object is ignored; the result is null.
        QRCodeFragment.`initClickEvent$lambda$15$$5641dfbf1bafad58ae73d5a50a45eb95$$AndroidAOP`(args[0] as QRCodeFragment,args[1] as android.view.View)
        return null
    }
}
