/*
 * Executes the onResume join point target: it casts obj to ProtocolAgreementDialog, calls its
 * $$AndroidAOP method, ignores args and returns null.
 */
package com.eltara.courier.splash.privacy

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

public class `ProtocolAgreementDialog$Invoke20383edf66cfafccc6b37727f55ab5e1` : InvokeMethod {
  @Throws(Throwable::class)
  public override fun invoke(obj: Any?, args: Array<Any?>): Any? {
    (obj as ProtocolAgreementDialog).`onResume$$c61869867ee597722f707c174193037c$$AndroidAOP`()
    return null
  }
}
