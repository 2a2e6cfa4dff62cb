/*
 * Finds the bounding box of dark pixels in a bitmap. A pixel counts as dark when its lowest 8
 * bits, the blue channel of an ARGB int, are below 100.
 */
package com.eltara.zxing.util;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class Utils {
	
	/**
	 * 获得有图像的位置
	 */
	public static Rect getImgBoundary(Bitmap bmSource){
		int imageWidth = bmSource.getWidth();
	    int imageHeight = bmSource.getHeight();
	    int size = imageWidth * imageHeight;
	    // Defaults kept when no dark pixel is found: left 0, right 1, top 0, bottom 1.
	    int widthLeft = 0, widthRight = 1, heightUp = 0, heightDown = 1, loopFlg = 0;
	    int[] pixels = new int[size];
	    bmSource.getPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
	    Rect rect = new Rect();
	    loopFlg = 0;
	    // Scans column by column from the left; loopFlg ends both loops at the first dark pixel.
	    for (int i = 0; i < imageWidth && loopFlg == 0; i++) {
	        for (int j = 0; j < imageHeight && loopFlg == 0; j++) {

	            if (100 > toRight24(pixels[imageWidth * j + i])) {
	                widthLeft = i;
	                loopFlg = 1;
	            }
	        }
	    }
	    loopFlg = 0;
	    // Scans columns from the right; the condition i > 0 leaves column 0 unscanned here.
	    for (int i = imageWidth - 1; i > 0 && loopFlg == 0; i--) {
	        for (int j = 0; j < imageHeight && loopFlg == 0; j++) {
	            if (100 > toRight24(pixels[imageWidth * j + i])) {
	                widthRight = i;
	                loopFlg = 1;
	            }
	        }
	    }
	    loopFlg = 0;
	    for (int i = imageHeight - 1; i > 0 && loopFlg == 0; i--) {
	        for (int j = 0; j < imageWidth && loopFlg == 0; j++) {
	            if (100 > toRight24(pixels[imageWidth * i + j])) {
	                heightDown = i;
	                loopFlg = 1;
	            }
	        }
	    }
	    loopFlg = 0;
	    for (int i = 0; i < imageHeight && loopFlg == 0; i++) {
	        for (int j = 0; j < imageWidth && loopFlg == 0; j++) {
	            if (100 > toRight24(pixels[imageWidth * i + j])) {
	                heightUp = i;
	                loopFlg = 1;
	            }
	        }
	    }
	    // right and bottom hold the index of the last dark column and row themselves.
	    rect.left = widthLeft;
	    rect.right = widthRight;
	    rect.top = heightUp;
	    rect.bottom = heightDown;
	    return rect;
	}
	
	static int toRight24(int pixel) {
	    int r;
	    // Keeps the low byte, e.g. 0xFF3366AA gives 0xAA = 170, which is not dark.
	    r = pixel & 0x000000ff;
	    return r;
	}

}
