/*
 * Gives the join point a way to run the end card click body, casting the target and args[0] and
 * returning null.
 */
package com.belrenor.redpacket;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SecondEndCardActionListener$Invoke3f5fbed64a5236f67fd1ae007a4656d6 implements InvokeMethod {
   @Override
   public Object invoke(Object target, Object[] args) {
      ((SecondEndCardActionListener)target).onClick$$f8f923d4d4010f25674268f56f28ed31$$AndroidAOP((View)args[0]);
      return null;
   }
}
