/*
 * Forwards an InvokeMethod call to a static initClickEvent lambda defined on QRCodeFragment.
 */
package com.eltara.courier.mine.view.qrcode

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `QRCodeFragment$Invokefb65d6f67f0fb3ebc7b2bb4fae17d0dd` : InvokeMethod {
    override
    operator fun invoke(`object`: Any?, args: Array<Any>): Any? {
        // Static target: object is unused, and both parameters are cast from args.
        QRCodeFragment.`initClickEvent$lambda$13$$5641dfbf1bafad58ae73d5a50a45eb95$$AndroidAOP`(args[0] as QRCodeFragment,args[1] as android.view.View)
        return null
    }
}
