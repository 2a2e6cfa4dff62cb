package com.eltara.courier.mine.view.platformorders;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RulesItem$1$Invokedb0accea7ddc5e73e217ac97e08d0a84 implements InvokeMethod {
  public RulesItem$1$Invokedb0accea7ddc5e73e217ac97e08d0a84() {
  }

  /**
   * The object is the click listener and args[0] the clicked View. The result is always null.
   */
  @Override
  public Object invoke(Object object, Object[] args) {
    ((RulesItem$1) object).onClick$$28ee4e124d3c4a607afd6c43eccd0939$$AndroidAOP((View) args[0]);
    return null;
  }
}
