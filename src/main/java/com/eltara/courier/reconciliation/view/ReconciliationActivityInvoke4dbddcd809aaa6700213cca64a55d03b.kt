/*
 * InvokeMethod that casts target to ReconciliationActivity and runs its matching onResume method,
 * ignoring params; a null or wrong-typed target throws.
 */
package com.eltara.courier.reconciliation.view

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

public class `ReconciliationActivity$Invoke4dbddcd809aaa6700213cca64a55d03b` : InvokeMethod {
  override fun invoke(target: Any?, params: Array<Any?>?): Any? {
    (target as ReconciliationActivity).`onResume$$2f5b185450c256a2396c5063cfe58bc9$$AndroidAOP`()
    return null
  }
}
