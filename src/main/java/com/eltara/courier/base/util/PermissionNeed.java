/*
 * Groups of Android permission names, each an array ready to pass to a runtime permission request,
 * for camera, audio recording, call log, phone binding and phone state.
 */
package com.eltara.courier.base.util;

import android.Manifest;

public interface PermissionNeed {
    /**
     * 拍照权限
     */
    String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA};
    /**
     * 录音权限
     */
    String[] PERMISSIONS_VOICE = {Manifest.permission.RECORD_AUDIO};
    /**
     * 访问通话记录
     */
    String[] PERMISSIONS_READ_CALL_LOG = {Manifest.permission.READ_CALL_LOG};
    /**
     * 绑定电话
     */
    String[] PERMISSIONS_BIND_PHONE = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE};
    /**
     * 电话状态
     */
    String[] PERMISSIONS_READ_PHONE_STATE = {Manifest.permission.READ_PHONE_STATE};
}
