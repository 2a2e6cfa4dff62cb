/*
 * Implements AndroidAOP's InvokeMethod by calling the fragment's AndroidAOP onResume method on
 * joinPoint.
 */
package com.eltara.courier.order.pdo.view

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `PlatPaidOrderDetailFragment$Invokecf36abe037d3aa4d6bc6a0a5decb4705`:
  InvokeMethod {
  /**
   * objects is not read; joinPoint must be the fragment.
   */
  override fun invoke(joinPoint: Any?, objects: Array<Any?>): Any? {
    (joinPoint as PlatPaidOrderDetailFragment).`onResume$$6fc3c2d2e0ce225eb389e505ff8c1e77$$AndroidAOP`()
    return null
  }
}
