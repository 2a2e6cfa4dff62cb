/*
 * Calls the fragment's super-calling onResume method and returns null, ignoring args.
 */
package com.eltara.courier.brand

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class BrandShareManageFragmentInvokeOnResume : InvokeMethod {
  override fun invoke(target: Any?, args: Array<Any?>?): Any? {
    (target as BrandShareManageFragment).`onResume$$c3db4fad5e7fcf505094b7906d40e6e3$$AndroidAOP`()
    return null
  }
}
