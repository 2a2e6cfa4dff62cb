/*
 * Adapter that lets PicShowPage's onResume join point call
 * onResume$$85322a76568d9308e9bb96f2509902ad$$AndroidAOP, returning null.
 */
package com.eltara.courier;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PicShowPage$Invoke29a3e291aaaffde497faa7d0e186164f implements InvokeMethod {
  @Override
  public Object invoke(Object $this, Object[] args) {
    ((PicShowPage)$this).onResume$$85322a76568d9308e9bb96f2509902ad$$AndroidAOP();
    return null;
  }
}
