/*
 * Implements InvokeMethod by casting thisObject to the fragment, converting args[0] with
 * Conversions.booleanValue and passing it to the onHiddenChanged counterpart; it returns null.
 */
package com.eltara.order.collection

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `InputWeightEnteredFragment$Invokee325664fbac05f91cfa90db683644e36` :
    InvokeMethod {
  override operator fun invoke(thisObject: kotlin.Any?, args: Array<kotlin.Any?>): kotlin.Any? {
    val mThis = thisObject as InputWeightEnteredFragment
		mThis.`onHiddenChanged$$dec6b7e15ad1e1755338bc870341fee5$$AndroidAOP`(Conversions.booleanValue(args[0]))
		return null
  }

}
