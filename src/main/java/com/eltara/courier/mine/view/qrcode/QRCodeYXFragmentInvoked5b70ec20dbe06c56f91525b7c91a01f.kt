/*
 * Lets the AOP library run the fragment's onResume body on the instance passed as o. It takes no
 * parameters and always returns null.
 */
package com.eltara.courier.mine.view.qrcode

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

/**
 * 目标类名：com.eltara.courier.mine.view.qrcode.QRCodeYXFragment
 * 目标方法：onResume()
 */
class `QRCodeYXFragment$Invoked5b70ec20dbe06c56f91525b7c91a01f` : InvokeMethod {
    override fun invoke(o: Any?, param: Array<Any?>): Any? {
        (o as QRCodeYXFragment).`onResume$$5ac4386029c6484de094579ba1a29cdc$$AndroidAOP`()
        return null
    }
}
