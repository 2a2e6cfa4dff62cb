/*
 * Works out where and at what module width a Code 128 barcode for text sits centred in a box,
 * returning null on bad input or encoding failure.
 */
package com.eltara.courier.print.parser;

import com.google.zxing.oned.Code128Writer;

public class BarcodeUtil {
	//x,y表示将bitmap画在画布上起始位置的坐标
	public static int[] fitCenter(int x, int y, int width, int height, String text) {
		if (x < 0 || y < 0 || width <= 0 || height <= 0 || text == null || text.isEmpty()) return null;
		try {
			Code128Writer writer = new Code128Writer();
			boolean[] encoded = writer.encode(text);
			int bw = encoded.length;
			//一位bit占用的像素数,>=1
			int m = Math.max(1, width / bw);
			int dx = (width - bw * m) / 2;
			return new int[]{Math.max(0, x + dx), y, m};
		} catch (Exception e) {
			return null;
		}
	}
}
