/*
 * Lets the join point run the activity's back/close click body by casting the target and the first
 * argument directly, with no reflection; it always returns null.
 */
package com.eltara.courier.web;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BaseWebViewActivity$Invoke95941148b73c0c74997137d75bd7487c implements InvokeMethod{
 
  
	  public Object  invoke(Object obj,Object[] arg) {
        ((BaseWebViewActivity)obj).onClick$$804252a46304eee80ac0857ad649675a$$AndroidAOP((View)arg[0]);return null;

	  }

}
