/*
 * Reports whether the app's own package holds a given permission. A null context, an empty name or
 * any error during the check all give false.
 */
package com.kd100.imlib.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * 权限工具类，检查权限是否存在
 * 
 */
public class PermissionUtil {

	/**
	 * 检查权限
	 * 
	 * @param context 上下文对象
	 * @param permission 权限
	 * @return 是否具备权限
	 */
	public static boolean checkPermission(Context context, String permission) {

		// 参数检查
		if (context == null || TextUtils.isEmpty(permission)) {
			return false;
		}

		// 权限检查
		try {
			// The check is made against the package name in the context's ApplicationInfo.
			if (context.getPackageManager().checkPermission(
			        permission,
			        context.getApplicationInfo().packageName) == PackageManager.PERMISSION_GRANTED) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		// 默认返回无权限
		return false;
	}

}
