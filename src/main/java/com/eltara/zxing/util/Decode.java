/*
 * Callback contract for decoding: a Handler that receives decode messages, handleDecode overloads
 * taking a result with optional points and bitmap, and a viewfinder redraw.
 */
package com.eltara.zxing.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Parcelable;

public interface Decode {

	public abstract Handler getHandler();

	public abstract void handleDecode(String result, Bitmap barcode);

	public abstract void handleDecode(String result);

	public abstract void handleDecode(String result, Parcelable[] points, Bitmap barcode);

	public abstract void handleDecode(String result, Parcelable[] points);

	public abstract void drawViewfinder();
	
}
