/*
 * Lets the AOP library run startLoad lambda 12, casting param[0] to the fragment and param[1] to a
 * View; wrong types make the casts throw.
 */
package com.eltara.courier.mine.view.qrcode

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `QRCodeYXFragment$Invokea200a9095ada9b65133984fdd035292e` : InvokeMethod {
    override fun invoke(o: Any?, param: Array<Any?>): Any? {
        QRCodeYXFragment.`startLoad$lambda$12$$3a93df1818492af265c6e35f4919dbf3$$AndroidAOP`(
            param[0] as QRCodeYXFragment,
            param[1] as View
        )
        return null
    }
}
