/*
 * Lets the onResume join point reach the fragment's AndroidAOP onResume by casting its target,
 * anyClass, to ESPDetailFragment; returns null.
 */
package com.eltara.courier.mine.view.printer

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class ESPDetailFragmentInvoke45893a93eb9872b3c9681689515dd4b5: InvokeMethod {
 override fun invoke(anyClass: Any?, objects: Array<Any?>): Any? {
   (anyClass as ESPDetailFragment).`onResume$$098b3da78a3cc21294e0dc3fd79b4d5d$$AndroidAOP`()
   return null
 }
}
