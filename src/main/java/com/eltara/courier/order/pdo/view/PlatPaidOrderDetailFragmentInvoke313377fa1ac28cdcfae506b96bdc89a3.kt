/*
 * Implements AndroidAOP's InvokeMethod by forwarding to a static PlatPaidOrderDetailFragment
 * listener method, then returning null.
 */
package com.eltara.courier.order.pdo.view

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `PlatPaidOrderDetailFragment$Invoke313377fa1ac28cdcfae506b96bdc89a3`:
  InvokeMethod {
  override fun invoke(joinPoint: Any?, objects: Array<Any?>): Any? {
    // Expects the fragment at objects[0] and a View at objects[1]; a wrong type throws
    // ClassCastException.
    PlatPaidOrderDetailFragment.`initListener$lambda$3$$5bd8eff87a3726a01a0ec37ee715b602$$AndroidAOP`(objects[0] as PlatPaidOrderDetailFragment, objects[1] as View)
    return null
  }
}
