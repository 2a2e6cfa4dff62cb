/*
 * Called by the click join point: runs AgreementIntroduceActivity's static click body with args[0]
 * as the activity and args[1] as the View; obj is ignored.
 */
package com.eltara.courier.market.customer

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `AgreementIntroduceActivity$Invokec7dad4ad6185b86c42134331f9536d8f` : InvokeMethod {
    override fun invoke(obj: Any?, args: Array<Any?>): Any? {
        AgreementIntroduceActivity.`onCreate$lambda$0$$615ea363c8d5e0a35501a196341a6853$$AndroidAOP`(
            (args[0] as AgreementIntroduceActivity), (args[1] as View)
        )
        return null
    }
}
