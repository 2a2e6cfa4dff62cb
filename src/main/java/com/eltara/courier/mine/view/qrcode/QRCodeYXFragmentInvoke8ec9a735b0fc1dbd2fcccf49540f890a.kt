/*
 * Lets the AOP library run displayOpened lambda 8. Unlike the other adapters, it takes a boxed
 * boolean in param[0], converted to a primitive, then the fragment in param[1] and a View in
 * param[2].
 */
package com.eltara.courier.mine.view.qrcode

import android.view.View
import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `QRCodeYXFragment$Invoke8ec9a735b0fc1dbd2fcccf49540f890a` : InvokeMethod {
    override fun invoke(o: Any?, param: Array<Any?>): Any? {
        QRCodeYXFragment.`displayOpened$lambda$8$$e78c6634c6196aa08debb9b9d9de32af$$AndroidAOP`(
            Conversions.booleanValue(
                param[0]
            ), param[1] as QRCodeYXFragment, param[2] as View
        )
        return null
    }
}
