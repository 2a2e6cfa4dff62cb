/*
 * Forwards InvokeMethod calls to a static initClickEvent lambda on QRCodeFragment.
 */
package com.eltara.courier.mine.view.qrcode

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `QRCodeFragment$Invoke7be39dbe9850da09443e82928602c315` : InvokeMethod {
    override
    operator fun invoke(`object`: Any?, args: Array<Any>): Any? {
        // Casting args[0] and args[1] fails fast on wrong types; null is returned afterwards.
        QRCodeFragment.`initClickEvent$lambda$19$$5641dfbf1bafad58ae73d5a50a45eb95$$AndroidAOP`(args[0] as QRCodeFragment,args[1] as android.view.View)
        return null
    }
}
