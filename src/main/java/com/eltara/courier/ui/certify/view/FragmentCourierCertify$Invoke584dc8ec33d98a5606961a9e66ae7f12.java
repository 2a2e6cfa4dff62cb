/*
 * Invoker that lets the onResume join point reach the renamed onResume body: it casts the target
 * to FragmentCourierCertify, ignores args, and returns null because the body is void.
 */
package com.eltara.courier.ui.certify.view;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
* Erasure: void onResume$$24840c414ac9a45a43d1469e3bbc3033$$AndroidAOP()
* Method: onResume$$24840c414ac9a45a43d1469e3bbc3033$$AndroidAOP 
*/
public class FragmentCourierCertify$Invoke584dc8ec33d98a5606961a9e66ae7f12 implements InvokeMethod {

	@Override
	public Object invoke(Object invokeTarget,Object[] args) {
		((FragmentCourierCertify)invokeTarget).onResume$$24840c414ac9a45a43d1469e3bbc3033$$AndroidAOP();
		return null;
	}
}
