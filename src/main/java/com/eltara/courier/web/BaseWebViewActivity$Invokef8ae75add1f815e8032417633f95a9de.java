/*
 * Lets the join point run the top-right text's click body on the activity by direct cast, which
 * calls onRightButtonClick in the page; it always returns null.
 */
package com.eltara.courier.web;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BaseWebViewActivity$Invokef8ae75add1f815e8032417633f95a9de implements InvokeMethod{
 
  
	  public Object  invoke(Object obj,Object[] arg) {
        ((BaseWebViewActivity)obj)._lambda$onCreate$0$$804252a46304eee80ac0857ad649675a$$AndroidAOP((View)arg[0]);return null;

	  }

}
