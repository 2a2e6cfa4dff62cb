/*
 * Sends an ID card image at a file path to the Baidu OCR RecognizeService and reports the outcome
 * through OcrCallBack on the activity's UI thread. The backward flag goes into recognition and is
 * passed back in both callbacks, so one callback can tell which request a result belongs to.
 */
package com.eltara.ocr;

import android.app.Activity;
import android.os.SystemClock;

import com.baidu.ocr.ui.util.RecognizeService;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public class OCRHelper {

	public static void ocrByBaiDu(final Activity activity, final String path, final boolean backward, final OcrCallBack ocrCallBack) {
		RecognizeService.recIdCard(new File(path), backward, new RecognizeService.IDCardOCRListener() {
			@Override
			public void onSuc(final RecognizeService.IDCardInfo cardInfo) {
				// Results are posted through runOnUiThread so callback implementations can update
				// views directly.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ocrCallBack.ocrSuc(cardInfo, backward);
					}
				});
			}

			@Override
			public void onFail(String errorMessage) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The error message is not forwarded; the callback receives only the flag.
						ocrCallBack.ocrFail(backward);
					}
				});
			}
		});
	}

	/**
	 * 获取输入流
	 */
	private static BufferedReader getInputStream(HttpURLConnection conn) {
		// On IOException the stack trace is printed, the thread sleeps 500 ms and null is
		// returned, so callers must check for null.
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
		} catch (IOException e) {
			e.printStackTrace();
			SystemClock.sleep(500);
		}
		return reader;
	}

	public interface OcrCallBack {

		void ocrFail(boolean backward);

		void ocrSuc(RecognizeService.IDCardInfo idCardInfo, boolean backward);

	}

}
