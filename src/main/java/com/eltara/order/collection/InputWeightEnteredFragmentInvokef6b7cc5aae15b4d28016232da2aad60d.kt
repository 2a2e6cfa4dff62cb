/*
 * Implements InvokeMethod for the merge-push click: it ignores thisObject, casts args[0] to the
 * fragment and args[1] to a nullable View, calls the static merge-push target and returns null.
 */
package com.eltara.order.collection

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `InputWeightEnteredFragment$Invokef6b7cc5aae15b4d28016232da2aad60d` :
    InvokeMethod {
  override operator fun invoke(thisObject: kotlin.Any?, args: Array<kotlin.Any?>): kotlin.Any? {
    InputWeightEnteredFragment.`initRecycler$lambda$0$$fb7117d279102f8e663387e601616e25$$AndroidAOP`(
			args[0] as InputWeightEnteredFragment, args[1] as View?)
		return null
  }

}
