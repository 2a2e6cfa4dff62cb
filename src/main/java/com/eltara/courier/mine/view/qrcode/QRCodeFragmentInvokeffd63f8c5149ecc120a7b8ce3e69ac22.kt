/*
 * Runs a static initClickEvent lambda of QRCodeFragment through the AOP InvokeMethod interface.
 */
package com.eltara.courier.mine.view.qrcode

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `QRCodeFragment$Invokeffd63f8c5149ecc120a7b8ce3e69ac22` : InvokeMethod {
    override
    operator fun invoke(`object`: Any?, args: Array<Any>): Any? {
        // args[0] supplies the fragment and args[1] the View; null is returned.
        QRCodeFragment.`initClickEvent$lambda$22$$5641dfbf1bafad58ae73d5a50a45eb95$$AndroidAOP`(args[0] as QRCodeFragment,args[1] as android.view.View)
        return null
    }
}
