package com.eltara.courier.web;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BaseWebViewActivity$4$Invoke486b619e272d388f53c323d64d923e75 implements InvokeMethod{
 
  
	  public Object  invoke(Object obj,Object[] arg) {
        ((BaseWebViewActivity$4)obj).onClick$$14e68d2d00876e7b31e23971cda52baa$$AndroidAOP((View)arg[0]);return null;

	  }

}
