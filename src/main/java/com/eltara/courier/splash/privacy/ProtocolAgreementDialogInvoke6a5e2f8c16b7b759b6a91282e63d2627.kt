/*
 * Unboxes args[0] with Conversions and passes it to the dialog's onHiddenChanged $$AndroidAOP
 * method, which calls the superclass version. It returns null because that method is void.
 */
package com.eltara.courier.splash.privacy

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

public class `ProtocolAgreementDialog$Invoke6a5e2f8c16b7b759b6a91282e63d2627` : InvokeMethod {
  @Throws(Throwable::class)
  public override fun invoke(obj: Any?, args: Array<Any?>): Any? {
    (obj as ProtocolAgreementDialog).`onHiddenChanged$$df1c8c1e57f1cc8dccf0ea1acc71b851$$AndroidAOP`(Conversions.booleanValue(args[0]))
    return null
  }
}
