/*
 * Casts obj to AddressDialog and runs its suffixed onResume method; args goes unused and null is
 * returned.
 */
package com.eltara.courier.market.address

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `AddressDialog$Invoke9dc49221c4287c9556f59dc905f70979` : InvokeMethod {
    override fun invoke(obj: Any?, args: Array<Any?>): Any? {
        (obj as AddressDialog).`onResume$$33ccd716d744f1174199895034f58108$$AndroidAOP`()
        return null
    }
}
