package com.eltara.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * 生成自：
 * @see AddWeightDialog
 */
public class AddWeightDialog$1$Invoke6c736f77fc87dd2c34b03e2d31016111 implements InvokeMethod {
  /**
   * Casts the target to the last-weight row listener and args[0] to View. Returns null for the
   * void handler.
   */
  @Override
  public Object invoke(Object targetObject, Object[] args) {
    ((AddWeightDialog$1) targetObject).onClick$$166c62d0e24647f6cbc36a44e571b4ab$$AndroidAOP((View) args[0]);
    return null;
  }
}
