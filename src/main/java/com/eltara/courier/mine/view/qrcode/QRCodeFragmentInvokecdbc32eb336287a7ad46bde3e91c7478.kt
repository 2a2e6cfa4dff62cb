/*
 * InvokeMethod bridge to a static setQRCode click lambda that takes the fragment, a shared holder,
 * and the clicked View.
 */
package com.eltara.courier.mine.view.qrcode

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod
import kotlin.jvm.internal.Ref

class `QRCodeFragment$Invokecdbc32eb336287a7ad46bde3e91c7478` : InvokeMethod {
    override
    operator fun invoke(`object`: Any?, args: Array<Any>): Any? {
        // Ref.ObjectRef is Kotlin's holder for a captured mutable local, so the lambda sees the
        // variable itself.
        QRCodeFragment.`setQRCode$lambda$6$$7a7a41c57ba89db280edabb2f6d56a8c$$AndroidAOP`(args[0] as QRCodeFragment,args[1] as Ref.ObjectRef<*>,args[2] as android.view.View)
        return null
    }
}
