package com.eltara.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class UpdateDialog$4$1$2$1$Invoke3da8efd98b807b20418349af1d5a712a implements InvokeMethod {



	@java.lang.Override
	public java.lang.Object invoke(java.lang.Object aopObject, java.lang.Object[] args) {
		((UpdateDialog$4$1$2$1) aopObject).onClick$$be9b900fc92f5f634d1c22e9436fdf2b$$AndroidAOP((View) args[0]);
		return null;
	}
}
