/*
 * Checks for a newer app build within an activity's lifecycle scope and opens an update dialog
 * when the returned versionCode exceeds the installed one. The silent flag affects only the
 * toasts: the dialog appears either way, while "already latest" and failure messages show only
 * when silent is false.
 */
package com.eltara.courier.update

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.eltara.courier.update.repository.AppUpdateRepository
import com.eltara.courier.update.view.AppUpdateDialog
import com.eltara.util.MobileInfos
import kotlinx.coroutines.launch

/**
 * Description  APP 更新统一入口
 */
object AppUpdateManager {

    /**
     * JvmOverloads gives Java callers a one-argument form, with silent defaulting to true.
     */
    @JvmOverloads
    @JvmStatic
    fun checkAndShow(activity: FragmentActivity, silent: Boolean = true) {
        // Using lifecycleScope cancels the check if the activity is destroyed.
        activity.lifecycleScope.launch {
            val installedVersionCode = MobileInfos.getAppVersionCode(activity)
            runCatching {
                // installedVersionCode is the version code of the installed app
                AppUpdateRepository.checkUpdate(installedVersionCode)
            }.onSuccess { info ->
                if (info != null && info.versionCode > installedVersionCode) {
                    // With installed 42, a returned 43 opens the dialog, while 42 or null falls to
                    // the toast branch.
                    AppUpdateDialog.show(activity, info)
                } else if (!silent) {
                    Toast.makeText(activity, "当前已是最新版本", Toast.LENGTH_SHORT).show()
                }
            }.onFailure {
                if (!silent) {
                    Toast.makeText(activity, "检查更新失败，请稍后重试", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
