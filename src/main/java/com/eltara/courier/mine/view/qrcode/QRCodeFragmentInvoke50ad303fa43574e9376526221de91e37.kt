/*
 * InvokeMethod wrapper around a static initClickEvent click lambda of QRCodeFragment.
 */
package com.eltara.courier.mine.view.qrcode

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `QRCodeFragment$Invoke50ad303fa43574e9376526221de91e37` : InvokeMethod {
    override
    operator fun invoke(`object`: Any?, args: Array<Any>): Any? {
        // Fragment and View both come from args; object is never read; returns null.
        QRCodeFragment.`initClickEvent$lambda$16$$5641dfbf1bafad58ae73d5a50a45eb95$$AndroidAOP`(args[0] as QRCodeFragment,args[1] as android.view.View)
        return null
    }
}
