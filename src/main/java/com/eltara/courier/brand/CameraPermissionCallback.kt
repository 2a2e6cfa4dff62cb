package com.eltara.courier.brand

import android.app.Activity
import com.eltara.courier.scan.ScanActivity
import com.eltara.courier.scan.ScanSceneFactory
import java.lang.ref.WeakReference

/**
 * Runs once the camera permission is granted for "通过好友共享添加品牌": opens the scanner in its
 * brand-share scene, which reads the friend's share code.
 */
class CameraPermissionCallback(activity: Activity) : () -> Unit {

    private val activityRef = WeakReference(activity)

    override fun invoke() {
        val activity = activityRef.get() ?: return
        if (activity.isFinishing) return
        activity.startActivity(ScanActivity.newIntent(activity, ScanSceneFactory.SCAN_SCENE_SHARE_BRAND))
    }
}
