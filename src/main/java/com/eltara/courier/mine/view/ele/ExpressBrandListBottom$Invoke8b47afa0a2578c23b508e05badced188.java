/*
 * Calls onResume$$d6d4ef761e5d3f8a89104eeb2125f689$$AndroidAOP on the ExpressBrandListBottom
 * target, ignoring args because the body takes none, and returns null.
 */
package com.eltara.courier.mine.view.ele;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/** @noinspection unused*/
public class ExpressBrandListBottom$Invoke8b47afa0a2578c23b508e05badced188 implements InvokeMethod {
  @Override
public Object invoke(Object joinPoint, Object[] args) {
    ((ExpressBrandListBottom)joinPoint).onResume$$d6d4ef761e5d3f8a89104eeb2125f689$$AndroidAOP(
        );

    return null;
  }
}
