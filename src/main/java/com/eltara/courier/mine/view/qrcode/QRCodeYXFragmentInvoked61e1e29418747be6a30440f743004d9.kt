/*
 * Lets the AOP library run initView lambda 0, casting param[0] to the fragment and param[1] to a
 * View; the o argument is unused and null is returned.
 */
package com.eltara.courier.mine.view.qrcode

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `QRCodeYXFragment$Invoked61e1e29418747be6a30440f743004d9` : InvokeMethod {
    override fun invoke(o: Any?, param: Array<Any?>): Any? {
        QRCodeYXFragment.`initView$lambda$0$$3a93df1818492af265c6e35f4919dbf3$$AndroidAOP`(
            param[0] as QRCodeYXFragment,
            param[1] as View
        )
        return null
    }
}
