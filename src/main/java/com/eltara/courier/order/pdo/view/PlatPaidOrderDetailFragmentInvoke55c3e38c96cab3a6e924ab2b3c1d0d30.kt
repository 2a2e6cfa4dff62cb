/*
 * Implements AndroidAOP's InvokeMethod by calling the fragment's AndroidAOP setUserVisibleHint
 * method on joinPoint, then returning null.
 */
package com.eltara.courier.order.pdo.view

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `PlatPaidOrderDetailFragment$Invoke55c3e38c96cab3a6e924ab2b3c1d0d30`:
  InvokeMethod {
  /**
   * joinPoint must be the PlatPaidOrderDetailFragment instance; objects[0] is converted to a
   * boolean with Conversions.booleanValue.
   */
  override fun invoke(joinPoint: Any?, objects: Array<Any?>): Any? {
    (joinPoint as PlatPaidOrderDetailFragment).`setUserVisibleHint$$a7a759f450822e584d1379d53dd763bb$$AndroidAOP`(Conversions.booleanValue(objects[0]))
    return null
  }
}
