/*
 * Passes the join point's only argument, cast to View, to
 * _lambda$shareDo$0$$ac58875b3c64bca61cbb6ad866015e6f$$AndroidAOP on the ExpressBrandAdapter
 * target. It always returns null in place of a result.
 */
package com.eltara.courier.mine.view.ele;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/** @noinspection unused*/
public class ExpressBrandListAbstract$ExpressBrandAdapter$Invoke85706fb66db5a5cf3baff31a9d303781 implements InvokeMethod {
  @Override
public Object invoke(Object joinPoint, Object[] args) {
    ((ExpressBrandListAbstract.ExpressBrandAdapter)joinPoint)._lambda$shareDo$0$$ac58875b3c64bca61cbb6ad866015e6f$$AndroidAOP(
        
          
          
          
          
        (View) args[0]
      );

    return null;
  }
}
