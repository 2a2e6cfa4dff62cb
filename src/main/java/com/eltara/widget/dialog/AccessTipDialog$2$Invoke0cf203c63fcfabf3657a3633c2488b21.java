package com.eltara.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * 生成自：
 * @see AccessTipDialog
 */
public class AccessTipDialog$2$Invoke0cf203c63fcfabf3657a3633c2488b21 implements InvokeMethod {
  /**
   * Casts the target to the open-settings listener and args[0] to View. Returns null because the
   * handler is void.
   */
  @Override
  public Object invoke(Object targetObject, Object[] args) {
    ((AccessTipDialog$2) targetObject).onClick$$9be97d0c9782e3ca1f9284ec793052c7$$AndroidAOP((View) args[0]);
    return null;
  }
}
