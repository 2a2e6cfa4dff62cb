/*
 * Implements AndroidAOP's InvokeMethod by forwarding to a static PlatPaidOrderDetailFragment
 * listener method, then returning null.
 */
package com.eltara.courier.order.pdo.view

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `PlatPaidOrderDetailFragment$Invoke4796e782fcf3df58cb9cba22e5bda2ad`:
  InvokeMethod {
  override fun invoke(joinPoint: Any?, objects: Array<Any?>): Any? {
    // Expects the fragment at objects[0] and a View at objects[1]; a wrong type throws
    // ClassCastException.
    PlatPaidOrderDetailFragment.`initListener$lambda$6$$5bd8eff87a3726a01a0ec37ee715b602$$AndroidAOP`(objects[0] as PlatPaidOrderDetailFragment, objects[1] as View)
    return null
  }
}
