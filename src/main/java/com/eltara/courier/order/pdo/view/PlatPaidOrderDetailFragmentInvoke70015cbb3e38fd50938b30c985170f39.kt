/*
 * Implements AndroidAOP's InvokeMethod by calling the fragment's AndroidAOP onHiddenChanged method
 * on joinPoint, then returning null.
 */
package com.eltara.courier.order.pdo.view

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `PlatPaidOrderDetailFragment$Invoke70015cbb3e38fd50938b30c985170f39`: InvokeMethod {
  /**
   * joinPoint must be the PlatPaidOrderDetailFragment instance; objects[0] becomes the boolean
   * argument.
   */
  override fun invoke(joinPoint: Any?, objects: Array<Any?>): Any? {
    (joinPoint as PlatPaidOrderDetailFragment).`onHiddenChanged$$a7a759f450822e584d1379d53dd763bb$$AndroidAOP`(Conversions.booleanValue(objects[0]))
    return null
  }
}
