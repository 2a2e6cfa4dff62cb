/*
 * InvokeMethod bridge that runs one of the fragment's static initClickEvent lambdas for a clicked
 * View.
 */
package com.eltara.courier.mine.view.qrcode

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `QRCodeFragment$Invoke04ea9d03dc06dbeec3edc3463729fada` : InvokeMethod {
    override
    operator fun invoke(`object`: Any?, args: Array<Any>): Any? {
        // A wrong type at args[0] or args[1] throws ClassCastException; null is returned.
        QRCodeFragment.`initClickEvent$lambda$12$$5641dfbf1bafad58ae73d5a50a45eb95$$AndroidAOP`(args[0] as QRCodeFragment,args[1] as android.view.View)
        return null
    }
}
