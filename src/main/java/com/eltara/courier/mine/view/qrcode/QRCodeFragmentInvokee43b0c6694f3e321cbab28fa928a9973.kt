/*
 * InvokeMethod bridge that runs a static updateCardView click lambda with the fragment and clicked
 * View.
 */
package com.eltara.courier.mine.view.qrcode

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `QRCodeFragment$Invokee43b0c6694f3e321cbab28fa928a9973` : InvokeMethod {
    override
    operator fun invoke(`object`: Any?, args: Array<Any>): Any? {
        // Casts need fragment at args[0] and View at args[1]; otherwise they throw.
        QRCodeFragment.`updateCardView$lambda$28$$5641dfbf1bafad58ae73d5a50a45eb95$$AndroidAOP`(args[0] as QRCodeFragment,args[1] as android.view.View)
        return null
    }
}
