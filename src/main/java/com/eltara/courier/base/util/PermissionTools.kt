package com.eltara.courier.base.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Runtime permissions: [request] runs hasPermission at once when every permission is already
 * granted, otherwise asks the user (through a headless fragment of the host activity) and runs
 * hasPermission when all were granted, noPermission when any was refused.
 */
class PermissionTools {

    companion object {

        private const val TAG = "com.eltara.courier.base.util.PermissionTools"

        /** Read/write of shared storage (media images on Android 13+). */
        @JvmStatic
        @get:JvmName("permissionStorageArray")
        val permissionStorage: Array<String>
            get() = storage()

        @JvmStatic
        fun getPermissionStorage(): Array<String> = storage()

        @JvmStatic
        @get:JvmName("permissionCameraAndStorageArray")
        val permissionCameraAndStorage: Array<String>
            get() = arrayOf(Manifest.permission.CAMERA, *storage())

        @JvmStatic
        fun getPermissionCameraAndStorage(): Array<String> = arrayOf(Manifest.permission.CAMERA, *storage())

        /** Phone number / phone state of this device. */
        @JvmStatic
        val permissionLocalPhone: Array<String>
            get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS)
            } else {
                arrayOf(Manifest.permission.READ_PHONE_STATE)
            }

        /** What a Bluetooth device scan needs on this Android version. */
        @JvmStatic
        @get:JvmName("bTScanPermissionArray")
        val bTScanPermission: Array<String>
            get() = btScan()

        @JvmStatic
        fun getBTScanPermission(): Array<String> = btScan()

        private fun storage(): Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        private fun btScan(): Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }

        /** True when every permission of [permissions] is granted. */
        @JvmStatic
        fun checkPermission(context: Context?, permissions: Array<out String>?): Boolean {
            if (context == null) return false
            if (permissions.isNullOrEmpty()) return true
            return permissions.all {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }
        }

        @JvmStatic
        fun checkPermission(context: Context?, permission: String): Boolean =
            checkPermission(context, arrayOf(permission))

        /*
         * request(host, permissions) { granted } / request(host, permissions, { granted }, { refused })
         * for an activity (or any context) and for a fragment; the permissions as an array or listed.
         */

        @JvmStatic
        fun request(context: Context?, permissions: Array<out String>?, hasPermission: () -> Unit) =
            request(context, permissions, hasPermission, null)

        @JvmStatic
        fun request(
            context: Context?,
            permissions: Array<out String>?,
            hasPermission: () -> Unit,
            noPermission: (() -> Unit)?
        ) {
            if (context == null) return
            if (checkPermission(context, permissions)) {
                hasPermission()
                return
            }
            val activity = context as? FragmentActivity
            if (activity == null || activity.isFinishing) {
                noPermission?.invoke()
                return
            }
            launch(activity.supportFragmentManager, permissions!!, hasPermission, noPermission)
        }

        @JvmStatic
        @JvmName("requestEach")
        fun request(context: Context?, vararg permissions: String, hasPermission: () -> Unit) =
            request(context, arrayOf(*permissions), hasPermission, null)

        @JvmStatic
        @JvmName("requestEach")
        fun request(context: Context?, vararg permissions: String, hasPermission: () -> Unit, noPermission: (() -> Unit)?) =
            request(context, arrayOf(*permissions), hasPermission, noPermission)

        @JvmStatic
        fun request(fragment: Fragment, permissions: Array<out String>?, hasPermission: () -> Unit) =
            request(fragment, permissions, hasPermission, null)

        @JvmStatic
        fun request(
            fragment: Fragment,
            permissions: Array<out String>?,
            hasPermission: () -> Unit,
            noPermission: (() -> Unit)?
        ) {
            val context = fragment.context ?: return
            if (checkPermission(context, permissions)) {
                hasPermission()
                return
            }
            if (!fragment.isAdded) {
                noPermission?.invoke()
                return
            }
            launch(fragment.childFragmentManager, permissions!!, hasPermission, noPermission)
        }

        @JvmStatic
        @JvmName("requestEach")
        fun request(fragment: Fragment, vararg permissions: String, hasPermission: () -> Unit) =
            request(fragment, arrayOf(*permissions), hasPermission, null)

        @JvmStatic
        @JvmName("requestEach")
        fun request(fragment: Fragment, vararg permissions: String, hasPermission: () -> Unit, noPermission: (() -> Unit)?) =
            request(fragment, arrayOf(*permissions), hasPermission, noPermission)

        private fun launch(
            fm: FragmentManager,
            permissions: Array<out String>,
            hasPermission: () -> Unit,
            noPermission: (() -> Unit)?
        ) {
            val fragment = PermissionRequestFragment()
            fragment.permissions = arrayOf(*permissions)
            fragment.onGranted = hasPermission
            fragment.onDenied = noPermission
            fm.beginTransaction().add(fragment, TAG + System.nanoTime()).commitAllowingStateLoss()
        }
    }

    /** Headless fragment that asks for the permissions once it is attached and removes itself. */
    class PermissionRequestFragment : Fragment() {
        internal var permissions: Array<String> = emptyArray()
        internal var onGranted: (() -> Unit)? = null
        internal var onDenied: (() -> Unit)? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (permissions.isEmpty() || onGranted == null) {
                // Re-created by the system without its callbacks: nothing to answer.
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                return
            }
            @Suppress("DEPRECATION")
            requestPermissions(permissions, REQUEST_CODE)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            @Suppress("DEPRECATION")
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            if (requestCode != REQUEST_CODE) return
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            val grantedCb = onGranted
            val deniedCb = onDenied
            onGranted = null
            onDenied = null
            if (isAdded) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            }
            if (granted) grantedCb?.invoke() else deniedCb?.invoke()
        }

        companion object {
            private const val REQUEST_CODE = 0x5e1
        }
    }
}
