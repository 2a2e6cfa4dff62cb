/*
 * Groups Android manifest permission names into constant arrays, one per feature, ready to pass to
 * a runtime permission request. The phone-binding set asks for two permissions together.
 */
package com.eltara.permission;

import android.Manifest;

public interface PermissionNeed {
    String[] PERMISSIONS_CAMERA = {
            Manifest.permission.CAMERA
    };
    String[] PERMISSIONS_VOICE = {
            Manifest.permission.RECORD_AUDIO
    };
    String[] PERMISSIONS_READ_CALL_LOG = {
            Manifest.permission.READ_CALL_LOG,
    };
    String[] PERMISSIONS_BIND_PHONE = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE
    };
    String[] PERMISSIONS_READ_PHONE_STATE = {
            Manifest.permission.READ_PHONE_STATE
    };

}
