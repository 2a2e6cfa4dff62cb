package com.eltara.courier.splash

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.eltara.courier.R

/**
 * 空白启动页面，用于处理 scheme 唤醒逻辑
 */
class LauncherActivity : Activity() {

    companion object {
        private const val TAG = "LauncherActivity"
    }

    /**
     * The activity always finishes in onCreate right after handling the intent, so it never stays
     * on screen or in the back stack.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launcher)

        // 处理可能的唤醒Intent
        handleWakeupIntent(intent)

        // 无论如何都要结束自己
        finish()
    }

    private fun handleWakeupIntent(intent: Intent?) {
        if (intent != null && Intent.ACTION_VIEW == intent.action) {
            val data = intent.data
            // Only ACTION_VIEW intents whose data URI uses the "kd100sjdschemes" scheme wake the
            // app; any other intent, or one without data, just finishes.
            if (data != null && "kd100sjdschemes" == data.scheme) {
                wakeUpApp()
            }
        }
    }

    private fun wakeUpApp() {
        if (!bringAppToForeground()) {
            // 无法将应用带到前台时，按需启动SplashActivity
            startMainActivityIfNeeded()
        }
    }

    /**
     * 尝试将应用带到前台
     * @return true如果成功，false如果未找到可带到前台的任务
     */
    private fun bringAppToForeground(): Boolean {
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager

        try {
            // 检查应用是否有任何任务
            val appTasks = activityManager.appTasks
            // The first task of this package not rooted at this launcher is moved to front. Any
            // exception returns false, which falls through to the launch check.
            for (task in appTasks) {
                val componentName = task.taskInfo.baseIntent.component
                if (componentName != null && packageName == componentName.packageName &&
                    componentName.className != LauncherActivity::class.java.name
                ) {
                    task.moveToFront()
                    return true
                }
            }
        } catch (e: SecurityException) {
            Log.e(TAG, "Security exception when accessing app tasks", e)
        } catch (e: Exception) {
            Log.e(TAG, "Error bringing app to foreground", e)
        }

        return false
    }

    /**
     * 检查应用是否在运行，决定是否需要启动SplashActivity
     */
    private fun startMainActivityIfNeeded() {
        if (isAppRunning()) {
            // 应用已在运行，仅记录日志
            Log.d(TAG, "Using bringTaskToFront() to resume app")
        } else {
            // 只有当应用不在运行时才启动SplashActivity
            startMainActivity()
        }
    }

    /**
     * 检查应用是否正在运行
     */
    private fun isAppRunning(): Boolean {
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager

        try {
            // 检查运行中的任务
            val runningTasks = activityManager.getRunningTasks(10)
            for (taskInfo in runningTasks) {
                if (taskInfo.baseActivity != null &&
                    packageName == taskInfo.baseActivity!!.packageName &&
                    taskInfo.baseActivity!!.className != LauncherActivity::class.java.name
                ) {
                    return true
                }
            }
        } catch (e: SecurityException) {
            Log.e(TAG, "Security exception when getting running tasks", e)
        }

        // 最后检查是否有应用任务存在
        val appTasks = activityManager.appTasks
        // Any app task not rooted at this activity counts as running, so SplashActivity is
        // started only when this package has no tasks other than one rooted at this activity.
        return appTasks.any {
            it.taskInfo.baseIntent.component?.className != LauncherActivity::class.java.name
        }
    }

    /**
     * 在新任务中启动SplashActivity
     */
    private fun startMainActivity() {
        val mainIntent = Intent(this, SplashActivity::class.java)
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(mainIntent)
        Log.d(TAG, "Started MainActivity as new task")
    }
}
