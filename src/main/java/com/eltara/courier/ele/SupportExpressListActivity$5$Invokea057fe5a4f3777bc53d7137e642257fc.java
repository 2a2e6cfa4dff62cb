/*
 * Implements InvokeMethod by casting __this to SupportExpressListActivity$5 and args[0] to View,
 * then calling onClick$$89862ff31c4359401bbade1211d97def$$AndroidAOP on it; it always returns
 * null.
 */
package com.eltara.courier.ele;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SupportExpressListActivity$5$Invokea057fe5a4f3777bc53d7137e642257fc implements InvokeMethod {
  @Override
  public Object invoke(Object __this, Object[] args) {
    ((SupportExpressListActivity$5)__this).onClick$$89862ff31c4359401bbade1211d97def$$AndroidAOP((View)args[0]);
    return null;
  }
}
