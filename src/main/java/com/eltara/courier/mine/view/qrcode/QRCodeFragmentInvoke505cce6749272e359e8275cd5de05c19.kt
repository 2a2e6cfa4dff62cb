/*
 * Bridge from InvokeMethod to a static initClickEvent lambda that takes the fragment and a View.
 */
package com.eltara.courier.mine.view.qrcode

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `QRCodeFragment$Invoke505cce6749272e359e8275cd5de05c19` : InvokeMethod {
    override
    operator fun invoke(`object`: Any?, args: Array<Any>): Any? {
        // A missing args entry throws ArrayIndexOutOfBoundsException before the lambda runs.
        QRCodeFragment.`initClickEvent$lambda$23$$5641dfbf1bafad58ae73d5a50a45eb95$$AndroidAOP`(args[0] as QRCodeFragment,args[1] as android.view.View)
        return null
    }
}
