/*
 * Loads three native libraries on class initialization and exposes a native bitmap-to-bitmap-array
 * method.
 */
package com.eltara.zxing.util;

import android.graphics.Bitmap;

public class Load {

	static {
		System.loadLibrary("lb");
		System.loadLibrary("lept");
		System.loadLibrary("tess");
	}

	public native Bitmap[] returnBitmapArray(Bitmap bitmap);

}
