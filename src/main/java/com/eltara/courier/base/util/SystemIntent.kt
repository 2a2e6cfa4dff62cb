/*
 * Builds and starts system Intents for installing an APK, placing a phone call, capturing a photo
 * and picking images. APK install and calls start activities themselves and only print exceptions;
 * the photo and album helpers return Intents for the caller to launch. Each startCall overload
 * first asks PermissionTools for permissions, and its callback reaches the fragment or activity
 * only through a weak reference, so nothing starts if it has been collected by then.
 */
package com.eltara.courier.base.util

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.eltara.courier.base.cache.FileSystem
import java.io.File
import java.lang.ref.WeakReference

class SystemIntent {

    companion object {

        fun installApk(context: Context, apkFile: File) {
            try {
                val mimeType = "application/vnd.android.package-archive"
                val intent = Intent("android.intent.action.VIEW").apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // From API 24 a content URI from FileProvider is needed, and the receiving
                // installer gets read access through the flag; the authority must match a provider
                // declared for the app. Older versions pass a plain file URI.
                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(
                        context,
                        "com.eltara.courier.fileprovider",
                        apkFile
                    ).also {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                } else {
                    Uri.fromFile(apkFile)
                }
                intent.setDataAndType(uri, mimeType)
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * ACTION_CALL dials at once rather than opening the dialer, which is why callers request
         * CALL_PHONE first; mobile is appended to "tel:" as given.
         */
        internal fun callIntent(mobile: String): Intent {
            return Intent().apply {
                action = Intent.ACTION_CALL
                data = Uri.parse("tel:$mobile")
            }
        }

        fun startCall(fragment: Fragment, mobile: String, requestCode: Int = -1) {
            val fragRef = WeakReference(fragment)
            PermissionTools.request(fragment, Manifest.permission.CALL_PHONE) {
                try {
                    val intent = callIntent(mobile)
                    // The default requestCode of -1 means no result is wanted; any other value is
                    // passed to startActivityForResult.
                    if (requestCode == -1) {
                        fragRef.get()?.startActivity(intent)
                    } else {
                        fragRef.get()?.startActivityForResult(intent, requestCode)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        fun startCall(activity: FragmentActivity, mobile: String, requestCode: Int = -1) {
            val activityRef = WeakReference(activity)
            // The activity overload also asks for READ_CALL_LOG, unlike the fragment overload.
            PermissionTools.request(activity, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG) {
                try {
                    val intent = callIntent(mobile)
                    if (requestCode == -1) {
                        activityRef.get()?.startActivity(intent)
                    } else {
                        activityRef.get()?.startActivityForResult(intent, requestCode)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        fun startCall(context: Context, mobile: String, requestCode: Int = -1) {
            (context as? FragmentActivity)?.run {
                startCall(this, mobile, requestCode)
            }
        }

        fun takePhotoIntent(file: File): Intent {
            return Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                // 视频质量 1（高质量）
                putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
                val uri = FileSystem.getUriForFile(file)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Read and write grants let the camera app store the photo at the output URI.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                }
                putExtra(MediaStore.EXTRA_OUTPUT, uri)
            }
        }

        fun openAlbumIntent(): Intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
        }.let {
            // A null title leaves the chooser heading to the system.
            Intent.createChooser(it, null);
        }

        /**
         * ACTION_PICK_IMAGES exists only from API 33, so callers must check the version; max sets
         * how many images may be selected.
         */
        @RequiresApi(Build.VERSION_CODES.TIRAMISU)
        fun openAlbumIntentTIRAMISU(max: Int = 1) = Intent(MediaStore.ACTION_PICK_IMAGES).apply {
            putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, max)
            type = "image/*"
        }
    }
}
