/*
 * Sends a broadcast that configures a built-in barcode scanner, but only on four listed device
 * models, and then tells the calling screen to show its scan switch as open. The static flag
 * isCheckingData is cleared by iWantNextPic.
 */
package com.eltara.martin.scan.other_scan;

import android.content.Intent;
import android.os.Build;

public abstract class OtherScanController {
	public final static int TYPE_PIC = 0;
	private static int type;///按规则扫码，按规则拍照
	private static boolean isCheckingData;///检查数据的时候，不再渲染ui

	//trigMode：0长按，1短按
	public static boolean control(Object mContext){
		// Defaults to trigMode 0, the long-press mode named in the comment above.
		return control(mContext, 0);
	}


	public static boolean control(Object mContext, int trigMode) {
		// Returns false without broadcasting when the caller does not implement OtherScanSupport
		// or the device model is not listed.
		if (!(mContext instanceof OtherScanSupport)|| !hasOtherScanTool())
			return false;

		Intent scanConfigIntent = new Intent();
		scanConfigIntent.setAction("ACTION_BAR_SCANCFG");
		// Inverts the value: trigMode 0 sends 1, and any other trigMode sends 0.
		scanConfigIntent.putExtra("EXTRA_TRIG_MODE", trigMode == 0 ? 1 : 0);
		scanConfigIntent.putExtra("EXTRA_SCAN_MODE", 3);
		((OtherScanSupport) mContext).getContext().sendBroadcast(scanConfigIntent);
		((OtherScanSupport) mContext).changeOtherScanSwitchShowStatus(true);
		return true;
	}

	public static void iWantNextPic(){
		isCheckingData = false;
	}

	public static boolean hasOtherScanTool(){
		// The model is upper-cased first, so "mt66" still matches.
		String model = android.os.Build.MODEL.toUpperCase();
		return model.equals("NFT10") || model.equals("MT66")
				|| model.equals("MT90") || model.equals("MT60");
	}

}
