/*
 * Lets the onResume join point run the page's original resume body through invoke; args are unused
 * and null stands for the void result.
 */
package com.eltara.courier.order_detail.view;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PrintRecordPage$Invokef6167db52a6247d5297f7f871b635bbe implements InvokeMethod {
	@Override
	public Object invoke(Object target, Object[] args) {
		((PrintRecordPage) target).onResume$$338b0f4dc4fc1db32d7b1904ccbae73c$$AndroidAOP();
		return null;
	}
}
