package com.eltara.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * 生成自：
 * @see AccessTipDialog
 */
public class AccessTipDialog$1$Invoke7a72818bf9e0e023b9f7de60e88f03ea implements InvokeMethod {
  /**
   * Casts the target to the first click listener and args[0] to View. Returns null because the
   * handler is void.
   */
  @Override
  public Object invoke(Object targetObject, Object[] args) {
    ((AccessTipDialog$1) targetObject).onClick$$8aff5f7817fe915c1bce62419417f433$$AndroidAOP((View) args[0]);
    return null;
  }
}
