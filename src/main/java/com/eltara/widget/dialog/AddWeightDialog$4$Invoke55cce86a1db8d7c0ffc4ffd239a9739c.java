package com.eltara.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * 生成自：
 * @see AddWeightDialog
 */
public class AddWeightDialog$4$Invoke55cce86a1db8d7c0ffc4ffd239a9739c implements InvokeMethod {
  /**
   * Casts the target to the 0.5 quick-pick listener and args[0] to View. Returns null for the void
   * handler.
   */
  @Override
  public Object invoke(Object targetObject, Object[] args) {
    ((AddWeightDialog$4) targetObject).onClick$$082fb8e55ea6883bef0d2a9da8d0fb87$$AndroidAOP((View) args[0]);
    return null;
  }
}
