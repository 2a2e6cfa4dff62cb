package com.eltara.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class UpdateDialog$1$Invokecbd2ab8b2b2fce588f44accc6ebec19f implements InvokeMethod {



	@java.lang.Override
	public java.lang.Object invoke(java.lang.Object aopObject, java.lang.Object[] args) {
		((UpdateDialog$1) aopObject).onClick$$804fc831ab056559ef8d95c2de60e3d9$$AndroidAOP((View) args[0]);
		return null;
	}
}
