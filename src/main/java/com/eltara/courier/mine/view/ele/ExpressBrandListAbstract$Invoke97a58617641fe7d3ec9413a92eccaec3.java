/*
 * Passes the single View argument to
 * _lambda$initSucLayout$0$$ee561f8360f74e20cda5bcbc52dfdea3$$AndroidAOP on the
 * ExpressBrandListAbstract target, then returns null in place of a result.
 */
package com.eltara.courier.mine.view.ele;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/** @noinspection unused*/
public class ExpressBrandListAbstract$Invoke97a58617641fe7d3ec9413a92eccaec3 implements InvokeMethod {
  @Override
public Object invoke(Object joinPoint, Object[] args) {
    ((ExpressBrandListAbstract)joinPoint)._lambda$initSucLayout$0$$ee561f8360f74e20cda5bcbc52dfdea3$$AndroidAOP(
        
          
          
          
          
        (View) args[0]
      );

    return null;
  }
}
