/*
 * Lets the AOP library run initView lambda 6, casting param[0] to the fragment and param[1] to a
 * View; the o argument is not used and null is returned.
 */
package com.eltara.courier.mine.view.qrcode

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `QRCodeYXFragment$Invoke34101d8207663d4aa5c1e9b1b4731a1c` : InvokeMethod {
    override fun invoke(o: Any?, param: Array<Any?>): Any? {
        QRCodeYXFragment.`initView$lambda$6$$3a93df1818492af265c6e35f4919dbf3$$AndroidAOP`(
            param[0] as QRCodeYXFragment,
            param[1] as View
        )
        return null
    }
}
