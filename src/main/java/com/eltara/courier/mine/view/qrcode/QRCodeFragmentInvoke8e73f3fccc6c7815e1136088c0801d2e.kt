/*
 * InvokeMethod bridge for a static initClickEvent click lambda taking the fragment and a View.
 */
package com.eltara.courier.mine.view.qrcode

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `QRCodeFragment$Invoke8e73f3fccc6c7815e1136088c0801d2e` : InvokeMethod {
    override
    operator fun invoke(`object`: Any?, args: Array<Any>): Any? {
        // object stays unused; the fragment instance is read from args[0] instead.
        QRCodeFragment.`initClickEvent$lambda$17$$5641dfbf1bafad58ae73d5a50a45eb95$$AndroidAOP`(args[0] as QRCodeFragment,args[1] as android.view.View)
        return null
    }
}
