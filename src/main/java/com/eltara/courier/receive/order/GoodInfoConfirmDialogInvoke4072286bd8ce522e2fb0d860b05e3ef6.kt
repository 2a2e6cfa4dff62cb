/*
 * Routes a generic invoke to one static onViewCreated lambda helper of GoodInfoConfirmDialog,
 * passing the dialog and a View.
 */
package com.eltara.courier.receive.order

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `GoodInfoConfirmDialog$Invoke4072286bd8ce522e2fb0d860b05e3ef6` : InvokeMethod {
  override fun invoke(theThisObject: Any?, args: Array<out Any>): Any? {
    // The receiver theThisObject is not used, because the dialog itself comes in as args[0].
    GoodInfoConfirmDialog.`onViewCreated$lambda$9$$763902ff9fa1cec402002e799ebc4cdd$$AndroidAOP`(args[0] as GoodInfoConfirmDialog, args[1] as View)
    return null
  }
}
