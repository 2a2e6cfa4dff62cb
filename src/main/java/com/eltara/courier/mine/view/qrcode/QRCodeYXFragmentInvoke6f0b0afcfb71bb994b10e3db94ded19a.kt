/*
 * Lets the AOP library run showBenefit lambda 7 with the fragment in param[0] and a View in
 * param[1]; the o argument is ignored and null is returned.
 */
package com.eltara.courier.mine.view.qrcode

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `QRCodeYXFragment$Invoke6f0b0afcfb71bb994b10e3db94ded19a` : InvokeMethod {
    override fun invoke(o: Any?, param: Array<Any?>): Any? {
        QRCodeYXFragment.`showBenefit$lambda$7$$3a93df1818492af265c6e35f4919dbf3$$AndroidAOP`(
            param[0] as QRCodeYXFragment,
            param[1] as View
        )
        return null
    }
}
