/*
 * Bridges the right-hand title join point to the companion body that opens stamp number
 * management. It casts args[0] to the activity and args[1] to the View, and returns null.
 */
package com.eltara.courier.stamp

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `StampProcessShowActivity$Invokebdf3500b0960368eb35f30a1c4488667`: InvokeMethod {

    override fun invoke(thisObject: Any?, args: Array<out Any?>): Any? {
        StampProcessShowActivity.`initListener$lambda$1$$ee14a360f7f451d01d712e4c255227b4$$AndroidAOP`(
            args[0] as StampProcessShowActivity,
                args[1] as View,

        )
        return null
    }
}
