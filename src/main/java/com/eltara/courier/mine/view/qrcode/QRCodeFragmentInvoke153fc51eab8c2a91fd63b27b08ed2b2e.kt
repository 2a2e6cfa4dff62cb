/*
 * Adapter from the AOP library's InvokeMethod call to a static click lambda of QRCodeFragment.
 */
package com.eltara.courier.mine.view.qrcode

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `QRCodeFragment$Invoke153fc51eab8c2a91fd63b27b08ed2b2e` : InvokeMethod {
    override
    operator fun invoke(`object`: Any?, args: Array<Any>): Any? {
        // The fragment comes from args[0], not from object; the View comes from args[1].
        QRCodeFragment.`initClickEvent$lambda$20$$5641dfbf1bafad58ae73d5a50a45eb95$$AndroidAOP`(args[0] as QRCodeFragment,args[1] as android.view.View)
        return null
    }
}
