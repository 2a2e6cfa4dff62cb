/*
 * InvokeMethod adapter that runs a static initMaterialsView click lambda of the fragment for a
 * View.
 */
package com.eltara.courier.mine.view.qrcode

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `QRCodeFragment$Invoke15d338b93045a7cc0730388b4c7f4435` : InvokeMethod {
    override
    operator fun invoke(`object`: Any?, args: Array<Any>): Any? {
        // The casts require exactly this order: fragment at index 0, View at 1.
        QRCodeFragment.`initMaterialsView$lambda$2$$5641dfbf1bafad58ae73d5a50a45eb95$$AndroidAOP`(args[0] as QRCodeFragment,args[1] as android.view.View)
        return null
    }
}
