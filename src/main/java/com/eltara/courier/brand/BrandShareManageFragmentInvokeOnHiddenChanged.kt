/*
 * Unboxes the hidden flag and calls the fragment's super-calling onHiddenChanged method, returning
 * null for the void result.
 */
package com.eltara.courier.brand

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class BrandShareManageFragmentInvokeOnHiddenChanged : InvokeMethod {
  override fun invoke(target: Any?, args: Array<Any?>?): Any? {
    // Throws if args is null or index 0 is missing.
    val hidden = Conversions.booleanValue(args!![0])
    (target as BrandShareManageFragment).`onHiddenChanged$$3c55eb787a41ff8a21ce6ea54aca0c22$$AndroidAOP`(hidden)
    return null
  }
}
