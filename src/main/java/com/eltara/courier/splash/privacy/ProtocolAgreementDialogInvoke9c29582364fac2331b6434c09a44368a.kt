/*
 * Unboxes args[0] with Conversions and passes it to the dialog's setUserVisibleHint $$AndroidAOP
 * method, which calls the superclass version. It returns null because that method is void.
 */
package com.eltara.courier.splash.privacy

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

public class `ProtocolAgreementDialog$Invoke9c29582364fac2331b6434c09a44368a` : InvokeMethod {
  @Throws(Throwable::class)
  public override fun invoke(obj: Any?, args: Array<Any?>): Any? {
    (obj as ProtocolAgreementDialog).`setUserVisibleHint$$df1c8c1e57f1cc8dccf0ea1acc71b851$$AndroidAOP`(Conversions.booleanValue(args[0]))
    return null
  }
}
