/*
 * Keeps one process-wide Context; getContext returns null until initContext has been called.
 */
package com.dornemex.mylibrary.util;

import android.content.Context;

/**
 * 提供上下文工具类
 * 
 */
public class ContextUtils {

	private static Context mContext;

	/**
	 * 初始化上下文
	 * @param context
	 */
	public static void initContext(Context context) {
		// Storing the application context means the static field holds the app-wide context rather
		// than the caller's Activity.
		mContext = context.getApplicationContext();
	}

	/**
	 * 获取上下文
	 * @return
	 */
	public static Context getContext() {
		return mContext;
	}
}
