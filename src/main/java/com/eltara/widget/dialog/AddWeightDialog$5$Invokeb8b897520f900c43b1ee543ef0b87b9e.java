package com.eltara.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * 生成自：
 * @see AddWeightDialog
 */
public class AddWeightDialog$5$Invokeb8b897520f900c43b1ee543ef0b87b9e implements InvokeMethod {
  /**
   * Casts the target to the 1.0 quick-pick listener and args[0] to View. Returns null for the void
   * handler.
   */
  @Override
  public Object invoke(Object targetObject, Object[] args) {
    ((AddWeightDialog$5) targetObject).onClick$$f59ef8e8a331ada94bdd46d1e30f0dec$$AndroidAOP((View) args[0]);
    return null;
  }
}
