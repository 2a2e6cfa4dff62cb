/*
 * Lets the AOP join point run PrinterStatusShowPage's
 * onResume$$d7861385f65a4415d2ac1a94f5d25a59$$AndroidAOP method on the instance it is given; that
 * method returns nothing, so invoke returns null.
 */
package com.eltara.courier.mine.view.printer;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PrinterStatusShowPage$Invoke3dc12f5a27b1a3ee40ae3b729988a480 implements InvokeMethod {

	@Override
	public Object invoke(Object anThis, Object[] args) {
		((PrinterStatusShowPage)anThis).onResume$$d7861385f65a4415d2ac1a94f5d25a59$$AndroidAOP();
		return null;
	}

}
