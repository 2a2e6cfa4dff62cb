package com.eltara.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * 生成自：
 * @see AddWeightDialog
 */
public class AddWeightDialog$2$Invoke011ead15e70b48b7adbdc795f954dcfd implements InvokeMethod {
  /**
   * Casts the target to the save button listener and args[0] to View. Returns null for the void
   * handler.
   */
  @Override
  public Object invoke(Object targetObject, Object[] args) {
    ((AddWeightDialog$2) targetObject).onClick$$1f34d12866b6958541fa758bc4947188$$AndroidAOP((View) args[0]);
    return null;
  }
}
