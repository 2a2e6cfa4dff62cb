/*
 * Ignores target and forwards params[0] as ReconciliationDetailActivity and params[1] as View to
 * the static initListener lambda$1 method, always returning null.
 */
package com.eltara.courier.reconciliation.view

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

public class `ReconciliationDetailActivity$Invoke745e957ea3432433b42efe2eb1643d4b` : InvokeMethod {
  override fun invoke(target: Any?, params: Array<Any?>?): Any? {
    // Null params, a missing entry or a wrong type throws here.
    ReconciliationDetailActivity.`initListener$lambda$1$$9469d099afceade2d7e3b0cfa5872bbd$$AndroidAOP`(params!![0] as ReconciliationDetailActivity,
        params[1] as View)
    return null
  }
}
