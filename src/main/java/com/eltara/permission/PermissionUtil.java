/*
 * Checks which permissions are still missing and builds a readable prompt naming the permissions a
 * feature needs. PermissionRequestHelper uses the prompt text in its settings dialog.
 */
package com.eltara.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class PermissionUtil {

    /**
     * 获取某些没获取到的权限
     */
    public static String[] getNotGetPermission(Context context, String[] somePermissions) {
        // Returns null, not an empty array, both below API 23 and when every permission is already
        // held. Callers must test for null.
        String[] notGetPermission = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> list = new ArrayList<>();
            for (String somePermission : somePermissions) {
                if (context.checkSelfPermission(somePermission) == PackageManager.PERMISSION_DENIED) {
                    list.add(somePermission);
                }
            }
            int size = list.size();
            if (size > 0) {
                notGetPermission = list.toArray(new String[size]);
            }
        }
        return notGetPermission;
    }
    /**
     * 所需权限的文字解释
     */
    public static String getNeedPermissionText(String[] requestPermissions) {
        StringBuilder builder = new StringBuilder();
        builder.append("该功能需");
        // The TreeSet drops duplicates and sorts the labels. Fine and coarse location therefore
        // show up once.
        Set<String> permissionSet = new TreeSet<>();
        for (int i = 0; i < requestPermissions.length; i++) {
            switch (requestPermissions[i]) {
                case Manifest.permission.ACCESS_FINE_LOCATION:
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                    permissionSet.add("定位");
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    permissionSet.add("录音");
                    break;
                case Manifest.permission.CALL_PHONE:
                    permissionSet.add("打电话");
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                    permissionSet.add("读取手机信息");
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    permissionSet.add("读取SD卡");
                    break;
                case Manifest.permission.CAMERA:
                    permissionSet.add("相机");
                    break;
                case Manifest.permission.READ_CALL_LOG:
                    permissionSet.add("读取通话记录");
                    break;
                case Manifest.permission.READ_CONTACTS:
                    permissionSet.add("读取联系人");
                    break;
                case Manifest.permission.READ_SMS:
                    permissionSet.add("读取短信");
                    break;
                // All unrecognised permissions share one label, so several unknown ones add it
                // only once.
                default:
                    permissionSet.add("未知");
                    break;
            }
        }
        // The 、 separator goes only before the second and later labels. For CAMERA and CALL_PHONE
        // the text has two labels joined once, between the fixed prefix and suffix.
        int index = 0;
        for (String str : permissionSet) {
            if (index != 0) {
                builder.append("、");
            }
            builder.append(str);
            index++;
        }
        builder.append("权限，请在设置里开启");
        return builder.toString();
    }
}
