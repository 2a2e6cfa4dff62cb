/*
 * InvokeMethod that runs the receiver fragment's AndroidAOP onResume body; object must be a
 * QRCodeFragment, args is unused, and null is returned.
 */
package com.eltara.courier.mine.view.qrcode

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `QRCodeFragment$Invokeb62d89f3eca017de31aa88e2598d7c66` : InvokeMethod {
    override
    operator fun invoke(`object`: Any?, args: Array<Any>): Any? {
        (`object` as QRCodeFragment).`onResume$$93f54b895cd0271a73174495dfa97bba$$AndroidAOP`()
        return null
    }
}
