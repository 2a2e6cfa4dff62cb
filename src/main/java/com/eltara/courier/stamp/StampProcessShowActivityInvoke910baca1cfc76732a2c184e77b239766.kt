/*
 * Bridges the onResume join point to the activity's resume body. It uses thisObject rather than
 * args, since that join point is bound to the instance, and returns null.
 */
package com.eltara.courier.stamp

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `StampProcessShowActivity$Invoke910baca1cfc76732a2c184e77b239766`: InvokeMethod {

    override fun invoke(thisObject: Any?, args: Array<out Any?>): Any? {
        thisObject as StampProcessShowActivity
        thisObject.`onResume$$00b1bbd97a6232d8b88a5dd47ed6baf8$$AndroidAOP`(

        )
        return null
    }
}
