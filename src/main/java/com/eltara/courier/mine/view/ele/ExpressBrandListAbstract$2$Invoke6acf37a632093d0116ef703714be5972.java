package com.eltara.courier.mine.view.ele;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/** @noinspection unused*/
public class ExpressBrandListAbstract$2$Invoke6acf37a632093d0116ef703714be5972 implements InvokeMethod {
  /**
   * Casts the receiver to ExpressBrandListAbstract$2, and args[0] to View, so exactly one View
   * argument is expected.
   */
  @Override
public Object invoke(Object joinPoint, Object[] args) {
    ((ExpressBrandListAbstract$2)joinPoint).onClick$$6ccad1c9309baeb4e34797246a41ec86$$AndroidAOP(
        
        (View) args[0]
      );

    return null;
  }
}
