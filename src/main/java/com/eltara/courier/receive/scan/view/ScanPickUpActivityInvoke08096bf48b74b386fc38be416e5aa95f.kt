/*
 * InvokeMethod that casts target to ScanPickUpActivity and runs its matching onResume method,
 * ignoring params; a null or wrong-typed target throws.
 */
package com.eltara.courier.receive.scan.view

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

public class `ScanPickUpActivity$Invoke08096bf48b74b386fc38be416e5aa95f` : InvokeMethod {
  override fun invoke(target: Any?, params: Array<Any?>?): Any? {
    (target as ScanPickUpActivity).`onResume$$409a433b9a26ca10acefc160a601b69d$$AndroidAOP`()
    return null
  }
}
