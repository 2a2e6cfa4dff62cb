package com.eltara.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * 生成自：
 * @see AddWeightDialog
 */
public class AddWeightDialog$3$Invokeca911b1970982c300b7ba5300446c650 implements InvokeMethod {
  /**
   * Casts the target to the cancel button listener and args[0] to View. Returns null for the void
   * handler.
   */
  @Override
  public Object invoke(Object targetObject, Object[] args) {
    ((AddWeightDialog$3) targetObject).onClick$$72ccc3538a9ff58254f742a5f76757fe$$AndroidAOP((View) args[0]);
    return null;
  }
}
