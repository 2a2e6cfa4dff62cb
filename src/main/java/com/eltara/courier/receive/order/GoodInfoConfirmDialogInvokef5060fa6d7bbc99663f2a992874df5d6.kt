/*
 * Casts args to the dialog and a View, then calls a static onViewCreated lambda helper of
 * GoodInfoConfirmDialog.
 */
package com.eltara.courier.receive.order

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `GoodInfoConfirmDialog$Invokef5060fa6d7bbc99663f2a992874df5d6` : InvokeMethod {
  override fun invoke(theThisObject: Any?, args: Array<out Any>): Any? {
    // Only args[0] and args[1] are read, and any further entries are ignored.
    GoodInfoConfirmDialog.`onViewCreated$lambda$3$$763902ff9fa1cec402002e799ebc4cdd$$AndroidAOP`(args[0] as GoodInfoConfirmDialog, args[1] as View)
    return null
  }
}
