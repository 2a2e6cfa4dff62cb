/*
 * Lets the onHiddenChanged join point reach the fragment's AndroidAOP method, casting the target
 * and unboxing objects[0] with Conversions.booleanValue; returns null.
 */
package com.eltara.courier.mine.view.printer

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class ESPDetailFragmentInvoke9369a668a90f759fb58f59986c440551: InvokeMethod {
 override fun invoke(anyClass: Any?, objects: Array<Any?>): Any? {
   (anyClass as ESPDetailFragment).`onHiddenChanged$$a5fed33256824d9a15ee0586cb747455$$AndroidAOP`(Conversions.booleanValue(objects[0]))
   return null
 }
}
