/*
 * Reads and writes plain text on the system clipboard. Both methods branch on APIUtil.isSupport
 * with the Honeycomb level: the first branch uses the android.content ClipboardManager with
 * ClipData, and the other uses the older android.text ClipboardManager. Neither method keeps state
 * between calls.
 */
package com.dornemex.mylibrary.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.dornemex.mylibrary.customwidget.zrclistview.APIUtil;

/**
 * 剪切板工具类
 */
public class ClipBoardManagerUtil {

	/**
	 * 获取剪切板中的文本
	 * @param context
	 * @return
	 */
	public static String getClipboard(Context context) {
		if (APIUtil.isSupport(Build.VERSION_CODES.HONEYCOMB)) {
			ClipboardManager clipboard = (ClipboardManager) context
					.getSystemService(context.CLIPBOARD_SERVICE);

			if (clipboard.hasPrimaryClip()) {
				// Only the first item of the primary clip is read; an item with no text, such as
				// one holding just a URI, gives null here and so "" below.
				CharSequence text = clipboard.getPrimaryClip().getItemAt(0).getText();
				return text != null ? text.toString() : "";
			} else {
				return "";
			}
		} else {
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
					.getSystemService(context.CLIPBOARD_SERVICE);
			return clipboard.getText().toString();
		}
	}

	/**
	 * 将文本写入剪切板
	 * @param context
	 * @param text
	 */
	public static void setClipboard(Context context, String text) {

		if (APIUtil.isSupport(Build.VERSION_CODES.HONEYCOMB)) {
			ClipboardManager clipboard = (ClipboardManager) context
					.getSystemService(context.CLIPBOARD_SERVICE);
			// Replaces the whole primary clip with one plain-text item; "data" is only the clip's
			// label.
			ClipData clip = ClipData.newPlainText("data", text);
			clipboard.setPrimaryClip(clip);

		} else {
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
					.getSystemService(context.CLIPBOARD_SERVICE);
			clipboard.setText(text);
		}

	}

}
