/*
 * Classifies how the app was opened from its launch Intent, stores the result as the source in
 * SourceParams, and uploads a LaunchEvent carrying the type, a text description and a timestamp.
 * recordLaunch is the entry point: it calls detectLaunchType, then getLaunchSourceDetails, which
 * runs detection again on the same Intent to pick its description. Detection is ordered: null
 * Intent, view action with the checked scheme, view action with host push or shortcut, main
 * action, then an android-app referrer, else unknown. One shared instance comes from getInstance.
 */
package com.eltara.aop

import android.content.Intent
import android.net.Uri
import com.eltara.aop.statistics.model.LaunchEvent
import com.eltara.aop.statistics.model.SourceParams
import com.eltara.aop.statistics.util.UserBehaviorUploader
import com.eltara.util.LogUtils

/**
 * APP启动来源检测器
 * 用于检测和记录APP的启动方式
 */
class LaunchTypeDetector {

    /**
     * 启动类型枚举
     */
    enum class LaunchType(
        val description: String,
        val value: String
    ) {
        /**
         * 桌面启动
         */
        LAUNCHER("桌面启动", "launcher"),

        /**
         * 深度链接启动
         */
        DEEPLINK("深度链接启动", "deep_link"),

        /**
         * 推送通知启动
         */
        PUSH_NOTIFICATION("推送通知启动", "push_notification"),

        /**
         * 快捷方式启动
         */
        SHORTCUT("快捷方式启动", "shortcut"),

        /**
         * 桌面小部件启动
         */
        WIDGET("桌面小部件启动", "widget"),

        /**
         * 浏览器启动
         */
        BROWSER("浏览器启动", "browser"),

        /**
         * 其他应用启动
         */
        OTHER_APP("其他应用启动", "other_app"),

        /**
         * 未知启动方式
         */
        UNKNOWN("未知启动方式", "unknown")
    }

    companion object {
        /**
         * Created on the first getInstance call; SYNCHRONIZED mode makes that creation happen once
         * even across threads.
         */
        private val sInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LaunchTypeDetector() }

        fun getInstance(): LaunchTypeDetector {
            return sInstance
        }
    }

    /**
     * 检测并记录APP启动来源
     * @param launchIntent 启动时的Intent
     */
    fun recordLaunch(launchIntent: Intent?) {
        val launchType = detectLaunchType(launchIntent)
        // 将启动类型存储到SourceParams中，以便上传时使用
        SourceParams.setSource(launchType.value)
        val launchSourceDetails = getLaunchSourceDetails(launchIntent)
        val launchEvent = LaunchEvent().apply {
            this.launch_type = launchType.value
            this.launch_details = launchSourceDetails
            // Epoch milliseconds, sent as a string.
            this.timestamp = System.currentTimeMillis().toString()
        }
        // 记录启动事件到统计服务
        UserBehaviorUploader.getInstance().uploadStatistics(launchEvent)
    }

    /**
     * 检测启动类型
     * @param intent 启动时的Intent
     * @return 启动类型
     */
    private fun detectLaunchType(intent: Intent?): LaunchType {
        if (intent == null) {
            // A missing Intent counts as a launcher launch here, while getLaunchSourceDetails
            // describes it as an unknown source.
            return LaunchType.LAUNCHER
        }

        val action = intent.action
        val uri = intent.data
        uri?.let {
            LogUtils.d("uri: $it")
        }
        // 检查深度链接
        if (action == Intent.ACTION_VIEW && uri != null && uri.scheme == "kuaidi100") {
            return LaunchType.DEEPLINK
        }

        // 检查推送通知
        if (action == Intent.ACTION_VIEW && uri != null && uri.host == "push") {
            return LaunchType.PUSH_NOTIFICATION
        }

        // 检查快捷方式
        if (action == Intent.ACTION_VIEW && uri != null && uri.host == "shortcut") {
            return LaunchType.SHORTCUT
        }

        // 检查启动器启动
        if (action == Intent.ACTION_MAIN) {
            return LaunchType.LAUNCHER
        }

        // 检查Referrer信息
        val referrer = intent.getParcelableExtra<Uri>(Intent.EXTRA_REFERRER)?.toString()
        when {
            // Referrer为android-app://形式时视为其他应用启动
            referrer != null && referrer.startsWith("android-app://") -> {
                return LaunchType.OTHER_APP
            }
        }

        // 默认返回未知
        return LaunchType.UNKNOWN
    }

    /**
     * 获取启动来源详细信息
     * @param intent 启动Intent
     * @return 详细的启动来源描述
     */
    private fun getLaunchSourceDetails(intent: Intent?): String {
        // Null gives a fixed unknown-source text rather than the launcher description.
        if (intent == null) {
            return "未知来源"
        }

        // Detection runs again on the same Intent, so the description always matches the type
        // recordLaunch stored.
        val launchType = detectLaunchType(intent)
        val details = StringBuilder()

        when (launchType) {
            LaunchType.DEEPLINK -> {
                val uri = intent.data
                if (uri != null) {
                    details.append("深度链接启动: ${uri.toString()}")
                }
            }

            LaunchType.PUSH_NOTIFICATION -> {
                details.append("推送通知启动")
                // 尝试获取详细信息
                intent.data?.let { uri ->
                    val pushData = uri.getQueryParameter("json")
                    if (pushData != null) {
                        details.append(" - 推送数据: $pushData")
                    }
                }
            }

            LaunchType.SHORTCUT -> {
                details.append("快捷方式启动")
            }

            LaunchType.LAUNCHER -> {
                details.append("桌面启动")
            }

            LaunchType.WIDGET -> {
                details.append("桌面小部件启动")
            }

            LaunchType.BROWSER -> {
                details.append("浏览器启动")
            }

            LaunchType.OTHER_APP -> {
                // Non-null here because OTHER_APP is only chosen when the referrer exists; the
                // full referrer string is appended.
                val referrer = intent.getParcelableExtra<Uri>(Intent.EXTRA_REFERRER)?.toString()
                details.append("其他应用启动: $referrer")
            }

            LaunchType.UNKNOWN -> {
                details.append("未知启动方式")
            }
        }

        return details.toString()
    }
}
