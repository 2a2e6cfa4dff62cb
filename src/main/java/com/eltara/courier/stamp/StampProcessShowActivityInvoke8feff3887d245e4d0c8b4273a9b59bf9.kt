/*
 * Bridges the back-button join point to the companion's back-click body. It casts args[0] to the
 * activity and args[1] to the View, in the order set by setArgClasses, and returns null for the
 * void result.
 */
package com.eltara.courier.stamp

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `StampProcessShowActivity$Invoke8feff3887d245e4d0c8b4273a9b59bf9`: InvokeMethod {

    override fun invoke(thisObject: Any?, args: Array<out Any?>): Any? {
        StampProcessShowActivity.`initListener$lambda$0$$ee14a360f7f451d01d712e4c255227b4$$AndroidAOP`(
            args[0] as StampProcessShowActivity,
                args[1] as View,

        )
        return null
    }
}
