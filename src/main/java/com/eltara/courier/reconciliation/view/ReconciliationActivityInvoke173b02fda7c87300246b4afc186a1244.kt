/*
 * Ignores target and forwards params[0] as ReconciliationActivity and params[1] as View to the
 * static initListener lambda$4 method, returning null.
 */
package com.eltara.courier.reconciliation.view

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

public class `ReconciliationActivity$Invoke173b02fda7c87300246b4afc186a1244` : InvokeMethod {
  override fun invoke(target: Any?, params: Array<Any?>?): Any? {
    // Null params, a missing entry or a wrong type throws here.
    ReconciliationActivity.`initListener$lambda$4$$f9c21cf194b6b522e6002e3c840f9019$$AndroidAOP`(params!![0] as ReconciliationActivity,
        params[1] as View)
    return null
  }
}
