package com.eltara.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class UpdateDialog$4$1$3$1$Invokebdf4b7988dd31802780396ab0b3558d2 implements InvokeMethod {



	@java.lang.Override
	public java.lang.Object invoke(java.lang.Object aopObject, java.lang.Object[] args) {
		((UpdateDialog$4$1$3$1) aopObject).onClick$$45557287689f2b32db9fba43b2b92ae6$$AndroidAOP((View) args[0]);
		return null;
	}
}
