/*
 * Lets the AOP library run displayClosed lambda 9 with the fragment in param[0] and a View in
 * param[1]; the o argument is unused and null is returned.
 */
package com.eltara.courier.mine.view.qrcode

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `QRCodeYXFragment$Invokec363e7ec9066f576fbf5b47379a6a929` : InvokeMethod {
    override fun invoke(o: Any?, param: Array<Any?>): Any? {
        QRCodeYXFragment.`displayClosed$lambda$9$$3a93df1818492af265c6e35f4919dbf3$$AndroidAOP`(
            param[0] as QRCodeYXFragment,
            param[1] as View
        )
        return null
    }
}
