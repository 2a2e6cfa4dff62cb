/*
 * InvokeMethod adapter that invokes a static initClickEvent lambda with the fragment and clicked
 * View.
 */
package com.eltara.courier.mine.view.qrcode

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `QRCodeFragment$Invoke633a0527b4ee417eac379c4e2cf6dc1b` : InvokeMethod {
    override
    operator fun invoke(`object`: Any?, args: Array<Any>): Any? {
        // Because the target is static, the fragment travels in args[0], not object.
        QRCodeFragment.`initClickEvent$lambda$7$$5641dfbf1bafad58ae73d5a50a45eb95$$AndroidAOP`(args[0] as QRCodeFragment,args[1] as android.view.View)
        return null
    }
}
