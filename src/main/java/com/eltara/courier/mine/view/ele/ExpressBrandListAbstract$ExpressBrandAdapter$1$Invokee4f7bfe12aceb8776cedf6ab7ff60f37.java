package com.eltara.courier.mine.view.ele;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/** @noinspection unused*/
public class ExpressBrandListAbstract$ExpressBrandAdapter$1$Invokee4f7bfe12aceb8776cedf6ab7ff60f37 implements InvokeMethod {
  /**
   * The receiver must be an ExpressBrandListAbstract$ExpressBrandAdapter$1, and args[0] a View. A
   * wrong type throws ClassCastException.
   */
  @Override
public Object invoke(Object joinPoint, Object[] args) {
    ((ExpressBrandListAbstract$ExpressBrandAdapter$1)joinPoint).onClick$$ea438432524b683e46beb17aace2c3d6$$AndroidAOP(
        
        (View) args[0]
      );

    return null;
  }
}
