/*
 * Called by the onResume join point: casts obj to AgreementIntroduceActivity and runs its suffixed
 * onResume, which calls super.onResume.
 */
package com.eltara.courier.market.customer

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `AgreementIntroduceActivity$Invoke65d581411e795420e9e9cbc52017b96c` : InvokeMethod {
    override fun invoke(obj: Any?, args: Array<Any?>): Any? {
        (obj as AgreementIntroduceActivity).`onResume$$f6ef6027e8c7d0fe5b28b38e15d21894$$AndroidAOP`()
        return null
    }
}
