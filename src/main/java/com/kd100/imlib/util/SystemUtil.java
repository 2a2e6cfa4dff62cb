/*
 * Holds process helpers: one ends the current process, and one reads a system property by running
 * the getprop shell command.
 */
package com.kd100.imlib.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * SystemUtil
 */
public class SystemUtil {

	private static final String TAG = "SystemUtil";

	/**
	 * 关闭进程
	 */
	public static void killProcess(Context context) {
		android.os.Process.killProcess(android.os.Process.myPid());
		// Runs after killProcess in case the process is still alive.
		System.exit(0);
	}

	/**
	 * 获取属性
	 * @param propName 属性名称
	 * @param defVal 默认值
	 * @return 属性值
	 */
	public static String getSystemProperty(String propName, String defVal) {
		String result = defVal;
		try {
			Process process = Runtime.getRuntime().exec("getprop " + propName);
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			// Only the first line of the command's output is read, and a blank line falls back to
			// defVal.
			result = reader.readLine();
			if (result != null) {
				if (TextUtils.isEmpty(result.trim())) {
					return defVal;
				}
			}
		} catch (Throwable e) {
			// An error raised before readLine assigns a value leaves defVal as the result.
			e.printStackTrace();
		}
		return result;
	}
}
