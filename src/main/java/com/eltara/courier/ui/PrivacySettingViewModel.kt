/*
 * Groups the permissions shown on a privacy settings screen and publishes whether each group is
 * granted through its own LiveData. Each check method asks PermissionTools about one group and
 * stores the Boolean result in the matching LiveData for the screen to observe. Nothing runs these
 * checks automatically, so the screen must call them again whenever the grant state may have
 * changed.
 */
package com.eltara.courier.ui

import android.Manifest
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.util.PermissionTools

class PrivacySettingViewModel : BaseViewModel() {

    val LOCATION_PERMISSION = arrayOf(  // 定位权限相关
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    val CAMERA_PERMISSION = arrayOf(  // 相机权限
        Manifest.permission.CAMERA
    )
    val CONTACTS_PERMISSION = arrayOf(  // 通讯录权限
        Manifest.permission.READ_CONTACTS
    )
    /**
     * The storage group comes from PermissionTools rather than a literal array, so its contents
     * depend on that helper.
     */
    val ALBUM_PERMISSION = PermissionTools.permissionStorage
    val BLUETOOTH_PERMISSION = arrayOf(
        Manifest.permission.BLUETOOTH
    )
    val MICROPHONE_PERMISSION = arrayOf(
        Manifest.permission.RECORD_AUDIO
    )

    /**
     * These have no value until the matching check runs, so observers receive nothing before the
     * first check.
     */
    val locationStatus = MutableLiveData<Boolean>()
    val cameraStatus = MutableLiveData<Boolean>()
    val contactsStatus = MutableLiveData<Boolean>()
    val albumStatus = MutableLiveData<Boolean>()
    val bluetoothStatus = MutableLiveData<Boolean>()
    val microphoneStatus = MutableLiveData<Boolean>()

    /**
     * Assigning LiveData.value must happen on the main thread, so every check method must be
     * called from it.
     */
    fun checkLocationPerm(context: Context) {
        locationStatus.value = PermissionTools.checkPermission(context, LOCATION_PERMISSION)
    }

    fun checkCameraPerm(context: Context) {
        cameraStatus.value = PermissionTools.checkPermission(context, CAMERA_PERMISSION)
    }

    fun checkContactsPerm(context: Context) {
        contactsStatus.value = PermissionTools.checkPermission(context, CONTACTS_PERMISSION)
    }

    fun checkAlbumPerm(context: Context) {
        albumStatus.value = PermissionTools.checkPermission(context, ALBUM_PERMISSION)
    }

    fun checkBluetoothPerm(context: Context) {
        bluetoothStatus.value = PermissionTools.checkPermission(context, BLUETOOTH_PERMISSION)
    }

    fun checkMicrophonePerm(context: Context) {
        microphoneStatus.value = PermissionTools.checkPermission(context, MICROPHONE_PERMISSION)
    }
}
