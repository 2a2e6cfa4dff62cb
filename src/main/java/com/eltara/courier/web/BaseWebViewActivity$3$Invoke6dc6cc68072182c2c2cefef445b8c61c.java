package com.eltara.courier.web;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BaseWebViewActivity$3$Invoke6dc6cc68072182c2c2cefef445b8c61c implements InvokeMethod{
 
  
	  public Object  invoke(Object obj,Object[] arg) {
        ((BaseWebViewActivity$3)obj).onClick$$ed2edbe458b72df536b244f5d0a5fa47$$AndroidAOP((View)arg[0]);return null;

	  }

}
