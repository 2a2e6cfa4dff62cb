/*
 * Lets the AOP library run the fragment's initView lambda 1. param[0] must be the fragment and
 * param[1] a View, or the casts throw; the result is always null.
 */
package com.eltara.courier.mine.view.qrcode

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `QRCodeYXFragment$Invoke1a525e9c3d50f516bfb3bab12a2d3fe3` : InvokeMethod {
    override fun invoke(o: Any?, param: Array<Any?>): Any? {
        QRCodeYXFragment.`initView$lambda$1$$3a93df1818492af265c6e35f4919dbf3$$AndroidAOP`(
            param[0] as QRCodeYXFragment,
            param[1] as View
        )
        return null
    }
}
