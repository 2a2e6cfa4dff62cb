package com.eltara.delivery.ui

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

// Called by AndroidAOP to run the original onResume body
class `MapQueryFragmentTemp$Invokedec2da95bab89f0d46e22ebc8ceac4ca` : InvokeMethod {
    /**
     * No arguments are read, so args may be empty; instance must be a MapQueryFragmentTemp.
     */
    override fun invoke(instance: Any?, args: Array<Any?>): Any? {
        (instance as MapQueryFragmentTemp).`onResume$$4ff4f44262f57fe3682c8f4efe834004$$AndroidAOP`()
        return null
    }
}
