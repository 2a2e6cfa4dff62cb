/*
 * InvokeMethod bridge that calls a static initClickEvent click lambda of QRCodeFragment with args'
 * values.
 */
package com.eltara.courier.mine.view.qrcode

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `QRCodeFragment$Invoke2692a79dc9c3db377d59d89454a1bf67` : InvokeMethod {
    override
    operator fun invoke(`object`: Any?, args: Array<Any>): Any? {
        // args[0] must be the fragment and args[1] the View, or casting fails.
        QRCodeFragment.`initClickEvent$lambda$11$$5641dfbf1bafad58ae73d5a50a45eb95$$AndroidAOP`(args[0] as QRCodeFragment,args[1] as android.view.View)
        return null
    }
}
