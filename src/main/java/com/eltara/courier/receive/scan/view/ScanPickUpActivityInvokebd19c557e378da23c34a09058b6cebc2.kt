/*
 * Ignores target and forwards the first two params to the static initListener lambda$8 method,
 * returning null.
 */
package com.eltara.courier.receive.scan.view

import android.view.View

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

public class `ScanPickUpActivity$Invokebd19c557e378da23c34a09058b6cebc2` : InvokeMethod {
  override fun invoke(target: Any?, params: Array<Any?>?): Any? {
    // Null params, a missing entry or a wrong type throws here.
    ScanPickUpActivity.`initListener$lambda$8$$091fc0ee54ec819520cf43842eec2157$$AndroidAOP`(params!![0] as ScanPickUpActivity, params[1] as View)
    return null
  }
}
