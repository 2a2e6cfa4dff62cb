/*
 * Adapts the share button's click for AndroidAOP: it casts the target to QRcodeActivity and the
 * first argument to View, runs the share body and returns null.
 */
package com.eltara.courier;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class QRcodeActivity$Invoke9c75a2a35b0f74eafcffbfbe3fd9ebe1 implements InvokeMethod {
		@Override
		public Object invoke(Object object, Object[] args) {
			QRcodeActivity target = (QRcodeActivity) object;
			target._lambda$onCreate$1$$f4abfcf06d68f48852c2e3133a621b1b$$AndroidAOP((View) args[0]);
			return null;
		}
	}
