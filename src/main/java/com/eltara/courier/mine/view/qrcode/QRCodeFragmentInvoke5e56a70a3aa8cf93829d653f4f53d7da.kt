/*
 * Runs a static initMaterialsView click lambda of the fragment through the AOP InvokeMethod
 * interface.
 */
package com.eltara.courier.mine.view.qrcode

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `QRCodeFragment$Invoke5e56a70a3aa8cf93829d653f4f53d7da` : InvokeMethod {
    override
    operator fun invoke(`object`: Any?, args: Array<Any>): Any? {
        // args[0] must cast to QRCodeFragment and args[1] to View.
        QRCodeFragment.`initMaterialsView$lambda$4$$5641dfbf1bafad58ae73d5a50a45eb95$$AndroidAOP`(args[0] as QRCodeFragment,args[1] as android.view.View)
        return null
    }
}
