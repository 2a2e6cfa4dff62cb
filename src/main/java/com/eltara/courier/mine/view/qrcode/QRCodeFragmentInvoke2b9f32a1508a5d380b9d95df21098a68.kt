/*
 * InvokeMethod that hands a fragment and a clicked View to a static initClickEvent lambda.
 */
package com.eltara.courier.mine.view.qrcode

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `QRCodeFragment$Invoke2b9f32a1508a5d380b9d95df21098a68` : InvokeMethod {
    override
    operator fun invoke(`object`: Any?, args: Array<Any>): Any? {
        // The lambda returns nothing useful, so invoke always answers with null.
        QRCodeFragment.`initClickEvent$lambda$18$$5641dfbf1bafad58ae73d5a50a45eb95$$AndroidAOP`(args[0] as QRCodeFragment,args[1] as android.view.View)
        return null
    }
}
