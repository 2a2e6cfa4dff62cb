/*
 * Adapts onResume for AndroidAOP: it casts the target to QRcodeActivity and calls the body that
 * runs super.onResume, ignoring args and returning null.
 */
package com.eltara.courier;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class QRcodeActivity$Invokef54d8e8deccc4bb1e8efadc6024ea517 implements InvokeMethod {
		@Override
		public Object invoke(Object object, Object[] args) {
			QRcodeActivity target = (QRcodeActivity) object;
			target.onResume$$d032c658734291bf0c2a6b4b33bde256$$AndroidAOP();
			return null;
		}
	}
