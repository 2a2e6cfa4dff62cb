/*
 * Unboxes the visibility flag at index 0 and calls the fragment's super-calling setUserVisibleHint
 * method, which throws if args is null.
 */
package com.eltara.courier.brand

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class BrandShareManageFragmentInvokeSetUserVisibleHint : InvokeMethod {
  override fun invoke(target: Any?, args: Array<Any?>?): Any? {
    val isVisibleToUser = Conversions.booleanValue(args!![0])
    (target as BrandShareManageFragment).`setUserVisibleHint$$3c55eb787a41ff8a21ce6ea54aca0c22$$AndroidAOP`(isVisibleToUser)
    return null
  }
}
