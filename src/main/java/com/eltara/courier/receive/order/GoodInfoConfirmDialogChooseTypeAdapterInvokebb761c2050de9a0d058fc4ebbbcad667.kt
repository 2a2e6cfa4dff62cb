/*
 * Turns a generic call into a direct one: invoke unpacks the argument array and forwards it to a
 * static helper on GoodInfoConfirmDialog.ChooseTypeAdapter.
 */
package com.eltara.courier.receive.order

import android.view.View

import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `GoodInfoConfirmDialog$ChooseTypeAdapter$Invokebb761c2050de9a0d058fc4ebbbcad667` : InvokeMethod {
  override fun invoke(theThisObject: Any?, args: Array<out Any>): Any? {
    // The arguments must arrive in this order: the adapter, a position converted to Int, then the
    // View.
    GoodInfoConfirmDialog.ChooseTypeAdapter.`onBindViewHolder$lambda$0$$c407ecdb2f834f4a4d9057fbf0ac9074$$AndroidAOP`(args[0] as GoodInfoConfirmDialog.ChooseTypeAdapter, Conversions.intValue(args[1]), args[2] as View)
    return null
  }
}
