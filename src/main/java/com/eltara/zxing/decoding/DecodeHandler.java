/*
 * Runs on a decoding thread's looper. A decode message carries camera frame bytes in obj, the
 * width in arg1 and the height in arg2. decodeTess2 turns them into a Bitmap through CameraManager
 * and passes it to the native NativeClass.parse. Before parsing it sets the shared Constant.type
 * and stores the Decode callback's handler in NativeClass.handler. Afterwards it posts
 * decode_failed to that same handler. The native library is loaded and initialized once, with
 * classifier paths under external storage, when the class is first initialized.
 */
package com.eltara.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.baidu.ocr.ui.R;
import com.dornemex.mylibrary.util.ToggleLog;
import com.eltara.scan.NativeClass;
import com.eltara.zxing.camera.CameraManager;
import com.eltara.zxing.util.Constant;
import com.eltara.zxing.util.Decode;

/**
 * Handles the decode and quit messages on the decoding thread.
 */
final class DecodeHandler extends Handler {

	private static final String TAG = DecodeHandler.class.getSimpleName();
	private static final String DEFAULT_LANGUAGE = "eng";
	/**
	 * Root of external storage; the Tesseract directory and both classifier paths are built from
	 * it, e.g. NM1 becomes <root>/tesseract/data/trained_classifierNM1.xml.
	 */
	private static final String PATH = Environment.getExternalStorageDirectory().getPath();
	private static final String TESSBASE_PATH = PATH + "/tesseract/";
	private static final String NM1 = TESSBASE_PATH + "data/trained_classifierNM1.xml";
	private static final String NM2 = TESSBASE_PATH + "data/trained_classifierNM2.xml";
	static {
		// Runs once when the class is initialized: the library is loaded first, then
		// NativeClass.init receives the data directory and both classifier paths.
		System.loadLibrary("main");
		NativeClass.init(TESSBASE_PATH, NM1, NM2);
	}

	private final Decode decoder;

	DecodeHandler(Decode decoder) {
		this.decoder = decoder;
	}

	@Override
	public void handleMessage(Message message) {

		switch (message.what) {
		case R.id.decode:
			decodeTess2((byte[]) message.obj, message.arg1, message.arg2);
			break;
		case R.id.quit:
			// Stops the looper of the thread handling this message, so messages still queued
			// behind it are not processed.
			Looper.myLooper().quit();
			break;
		default:
			break;
		}
	}

	protected void decodeTess(byte[] data, int width, int height) {
		
		long startDecode = System.currentTimeMillis();
		Bitmap[] arr = null;
		
		long startGetBitMap = System.currentTimeMillis();
		Bitmap bmSource = CameraManager.get().getBitmap(data, width, height);
		long endGetBitMap = System.currentTimeMillis();
		ToggleLog.d("parseTime", "getBitmapTime="+(endGetBitMap-startGetBitMap));
		
		Bitmap bitmap = null;
		long startAlpha = System.currentTimeMillis();
		bitmap = bmSource;
		long endAlpha = System.currentTimeMillis();
		ToggleLog.d("parseTime", "ScaleTime="+(endAlpha-startAlpha));
		
		int bitmapWidth, bitmapheight;
		bitmapWidth = bmSource.getWidth();
		bitmapheight = bmSource.getHeight();
		ToggleLog.d("parseTime", "BitmapWidth="+bitmapWidth);
		ToggleLog.d("parseTime", "Bitmapheight="+bitmapheight);
		
		String result = "";
		Constant.type = Constant.SCAN_MODE_PARSEWAVES;
		long start = System.currentTimeMillis();
		result = NativeClass.parse(bmSource);
		long end = System.currentTimeMillis();
		long parseTime = end - start;
		ToggleLog.d("parseTime", "parseTime="+parseTime);
		Log.v(TAG, "OCR Result: " + result);

		if (DEFAULT_LANGUAGE.equalsIgnoreCase("eng") && result != null) {
			// Each run of non-digit characters becomes one space, e.g. "A12-b34" gives " 12 34".
			result = result.replaceAll("[^0-9]+", " ");
		}

		Message message = Message.obtain(decoder.getHandler(), R.id.decode_failed);

		message.obj = result;
		
		Bundle bundle = new Bundle();
		// Bitmaps are attached only when the shared OUTPUT_PICTURE flag is set; otherwise the
		// bundle is sent empty.
		if (Constant.OUTPUT_PICTURE) {
			bundle.putParcelableArray(Constant.A_BITMAP, arr);
			bundle.putParcelable(Constant.P_BITMAP, bitmap);
		}
		message.setData(bundle);
		message.sendToTarget();
		long endDecode = System.currentTimeMillis();
		long totalDecodeTime = endDecode - startDecode;
		ToggleLog.d("parseTime", "totalDecodeTime="+totalDecodeTime);
		ToggleLog.d("parseTime", "----------------------------------");
	}
	
	protected void decodeTess2(byte[] data, int width, int height) {
		long t0 = System.currentTimeMillis();
		Bitmap bmSource = CameraManager.get().getBitmap(data, width, height);
		long t1 = System.currentTimeMillis();
		ToggleLog.d("parseTime", "获取图片时间:" + (t1 - t0));
		String result;
		Constant.type = Constant.SCAN_MODE_PARSEWAVES;
		// Published to the shared static field before parse is called.
		NativeClass.handler = decoder.getHandler();
		result = NativeClass.parse(bmSource);
		long t2 = System.currentTimeMillis();
		ToggleLog.d("parseTime", "解码时间2:" + (t2 - t1) + "|识别结果:" + result);
		// This message carries no result; the parse result is only logged above.
		Message message = Message.obtain(decoder.getHandler(), R.id.decode_failed);
		message.sendToTarget();
	}
}
