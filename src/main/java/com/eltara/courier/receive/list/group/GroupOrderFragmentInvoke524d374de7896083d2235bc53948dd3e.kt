/*
 * Lets the AOP runtime run GroupOrderFragment's onResume AndroidAOP body on a target, casting it
 * and always returning null.
 */
package com.eltara.courier.receive.list.group

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

public class `GroupOrderFragment$Invoke524d374de7896083d2235bc53948dd3e` : InvokeMethod {
  override fun invoke(target: Any?, params: Array<Any?>): Any? {
    (target as GroupOrderFragment).`onResume$$08b2582d83a4f0b12f1fe1982d68f178$$AndroidAOP`()
    return null
  }
}
