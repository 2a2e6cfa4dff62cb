/*
 * Adapts the timeout overlay's click for AndroidAOP: it casts the target to QRcodeActivity and the
 * first argument to View, runs the pay-code refresh body and returns null.
 */
package com.eltara.courier;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class QRcodeActivity$Invoke69f1e68b7aca5cc489b24570ea3a4cdc implements InvokeMethod {
		@Override
		public Object invoke(Object object, Object[] args) {
			QRcodeActivity target = (QRcodeActivity) object;
			target._lambda$onCreate$3$$f4abfcf06d68f48852c2e3133a621b1b$$AndroidAOP((View) args[0]);
			return null;
		}
	}
