/*
 * Implements InvokeMethod by casting thisObject to InputWeightEnteredFragment and calling its
 * onResume counterpart, which only calls super.onResume; it always returns null.
 */
package com.eltara.order.collection

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `InputWeightEnteredFragment$Invoke31155aa8a856da8a78d03179f08e57a3` :
    InvokeMethod {
  override operator fun invoke(thisObject: kotlin.Any?, args: Array<kotlin.Any?>): kotlin.Any? {
    val mThis = thisObject as InputWeightEnteredFragment
		mThis.`onResume$$516d140e17769cca2cd8329c31225598$$AndroidAOP`()
		return null
  }

}
