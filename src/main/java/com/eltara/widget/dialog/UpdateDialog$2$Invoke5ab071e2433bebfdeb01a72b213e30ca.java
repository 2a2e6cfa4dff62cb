package com.eltara.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class UpdateDialog$2$Invoke5ab071e2433bebfdeb01a72b213e30ca implements InvokeMethod {



	@java.lang.Override
	public java.lang.Object invoke(java.lang.Object aopObject, java.lang.Object[] args) {
		((UpdateDialog$2) aopObject).onClick$$a1f016845902ec48feb79f80f7a3aa1a$$AndroidAOP((View) args[0]);
		return null;
	}
}
