package com.eltara.courier.base.widget;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MediaController$1$Invoke3d0414be22fa5495b377a82aa5b1fdd2 implements InvokeMethod {
  @Override
  public Object invoke(Object aopObject, Object[] allArgs) {
     ((MediaController$1)aopObject).onClick$$4223fa51c74b1caec203fe4c85be006f$$AndroidAOP((android.view.View)allArgs[0]);
    return null;
  }
}
