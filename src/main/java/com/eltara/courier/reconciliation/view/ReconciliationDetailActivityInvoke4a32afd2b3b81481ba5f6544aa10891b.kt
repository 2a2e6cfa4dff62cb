/*
 * InvokeMethod that casts target to ReconciliationDetailActivity and runs its matching onResume
 * method, ignoring params; a null or wrong-typed target throws.
 */
package com.eltara.courier.reconciliation.view

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

public class `ReconciliationDetailActivity$Invoke4a32afd2b3b81481ba5f6544aa10891b` : InvokeMethod {
  override fun invoke(target: Any?, params: Array<Any?>?): Any? {
    (target as ReconciliationDetailActivity).`onResume$$fcc900040a59797aa8e4cd27df30416e$$AndroidAOP`()
    return null
  }
}
