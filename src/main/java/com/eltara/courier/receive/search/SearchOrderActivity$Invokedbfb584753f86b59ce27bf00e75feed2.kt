/*
 * Implements InvokeMethod so the AOP library can run SearchOrderActivity's initView lambda 0 with
 * the activity and View it is given.
 */
package com.eltara.courier.receive.search

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

public open class `SearchOrderActivity$Invokedbfb584753f86b59ce27bf00e75feed2` : InvokeMethod {
    public override fun invoke(host: Any?, args: Array<Any?>): Any? {
        // host is ignored; args[0] must be the activity and args[1] the View, or a cast throws.
        SearchOrderActivity.`initView$lambda$0$$d514f718e1e3577c9b41a7b0fc2ff431$$AndroidAOP`(args.get(0) as SearchOrderActivity, args.get(1) as View)
        return null
    }
}
