/*
 * InvokeMethod adapter that runs a static initMaterialsView click lambda with the fragment and
 * View.
 */
package com.eltara.courier.mine.view.qrcode

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `QRCodeFragment$Invoke9297dfced6154d6ac72866c0d32e790e` : InvokeMethod {
    override
    operator fun invoke(`object`: Any?, args: Array<Any>): Any? {
        // Requires args sized at least two, ordered fragment then View; returns null.
        QRCodeFragment.`initMaterialsView$lambda$3$$5641dfbf1bafad58ae73d5a50a45eb95$$AndroidAOP`(args[0] as QRCodeFragment,args[1] as android.view.View)
        return null
    }
}
