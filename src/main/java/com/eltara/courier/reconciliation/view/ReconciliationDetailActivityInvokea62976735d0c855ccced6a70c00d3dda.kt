/*
 * Ignores target and forwards params[0] as ReconciliationDetailActivity and params[1] as View to
 * the static initListener lambda$0 method, always returning null.
 */
package com.eltara.courier.reconciliation.view

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

public class `ReconciliationDetailActivity$Invokea62976735d0c855ccced6a70c00d3dda` : InvokeMethod {
  override fun invoke(target: Any?, params: Array<Any?>?): Any? {
    // Null params, a missing entry or a wrong type throws here.
    ReconciliationDetailActivity.`initListener$lambda$0$$9469d099afceade2d7e3b0cfa5872bbd$$AndroidAOP`(params!![0] as ReconciliationDetailActivity,
        params[1] as View)
    return null
  }
}
