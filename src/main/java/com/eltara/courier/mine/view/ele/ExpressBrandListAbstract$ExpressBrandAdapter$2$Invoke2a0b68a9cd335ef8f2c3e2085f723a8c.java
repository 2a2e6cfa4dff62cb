package com.eltara.courier.mine.view.ele;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/** @noinspection unused*/
public class ExpressBrandListAbstract$ExpressBrandAdapter$2$Invoke2a0b68a9cd335ef8f2c3e2085f723a8c implements InvokeMethod {
  /**
   * The receiver must be an ExpressBrandListAbstract$ExpressBrandAdapter$2, and args[0] a View. A
   * wrong type throws ClassCastException.
   */
  @Override
public Object invoke(Object joinPoint, Object[] args) {
    ((ExpressBrandListAbstract$ExpressBrandAdapter$2)joinPoint).onClick$$f2cf2800f9d462b7618b5baedf29d651$$AndroidAOP(
        
        (View) args[0]
      );

    return null;
  }
}
