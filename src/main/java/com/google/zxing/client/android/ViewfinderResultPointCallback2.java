/*
 * Forwards each candidate point found during decoding to the viewfinder view, which collects it
 * for drawing.
 */
package com.google.zxing.client.android;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

final class ViewfinderResultPointCallback2 implements ResultPointCallback {

	private final ViewfinderView2 viewfinderView;

	ViewfinderResultPointCallback2(ViewfinderView2 viewfinderView) {
		this.viewfinderView = viewfinderView;
	}

	@Override
	public void foundPossibleResultPoint(ResultPoint point) {
		viewfinderView.addPossibleResultPoint(point);
	}

}
