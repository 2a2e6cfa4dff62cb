/*
 * Shared static state: four scan-mode ids, the current mode in type, bundle keys for bitmaps, and
 * the mutable OUTPUT_PICTURE flag.
 */
package com.eltara.zxing.util;

public class Constant {

	public static final  int SCAN_MODE_DEFAULT = 0;
	public static final int SCAN_MODE_REDLINE = 1;
	public static final int SCAN_MODE_PARSEWAVE = 2;
	public static final int SCAN_MODE_PARSEWAVES = 3;
	public static int type = SCAN_MODE_DEFAULT;
	public static final String A_BITMAP = "a_bitmap";
	public static final String P_BITMAP = "p_bitmap";
	
	public static boolean OUTPUT_PICTURE = false;
	
}
