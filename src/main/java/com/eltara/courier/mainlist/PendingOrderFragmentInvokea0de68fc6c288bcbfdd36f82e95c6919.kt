/*
 * Connects the onResume join point by casting obj to the fragment and calling its $$AndroidAOP
 * method with no arguments.
 */
package com.eltara.courier.mainlist

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `PendingOrderFragment$Invokea0de68fc6c288bcbfdd36f82e95c6919` : InvokeMethod {
  override fun invoke(obj: Any?, pars: Array<Any?>): Any? {
    (obj as PendingOrderFragment).`onResume$$15c5078531b77beaaa27827a717fc7ff$$AndroidAOP`()
    return null
  }
}
