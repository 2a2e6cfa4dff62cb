/*
 * InvokeMethod adapter running a static initClickEvent click lambda of the fragment for a View.
 */
package com.eltara.courier.mine.view.qrcode

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `QRCodeFragment$Invoke4a556159a7352fa292441ba4987c3d3f` : InvokeMethod {
    override
    operator fun invoke(`object`: Any?, args: Array<Any>): Any? {
        // Static target, so object goes unused; both inputs are cast from args.
        QRCodeFragment.`initClickEvent$lambda$24$$5641dfbf1bafad58ae73d5a50a45eb95$$AndroidAOP`(args[0] as QRCodeFragment,args[1] as android.view.View)
        return null
    }
}
