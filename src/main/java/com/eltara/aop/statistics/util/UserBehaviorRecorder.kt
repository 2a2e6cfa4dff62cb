/*
 * Tracks the page the user is on and the app's background and foreground changes, building a
 * PageNode for each change and handing it to UserBehaviorUploader. One lazily created instance
 * holds the current page and the time the app entered background. backToBackground has to run
 * before backToForeground, because the foreground duration is measured from the time it stores.
 * pushPage replaces the current page and uploads it, so the last pushed node supplies the
 * from-page name and enter time for later events.
 */
package com.eltara.aop.statistics.util

import android.text.TextUtils
import com.eltara.aop.statistics.model.PageNode
import com.eltara.aop.statistics.model.StateEventType
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.parseToTime
import com.eltara.util.LogUtils

class UserBehaviorRecorder private constructor() {

    companion object {
        @get:JvmName("instanceValue")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UserBehaviorRecorder() }

        /** Call form of [instance]: getInstance(). */
        @JvmStatic
        fun getInstance(): UserBehaviorRecorder = instance
    }

    /**
     * 当前所在的页面
     */
    val currentPage: PageNode
        get() = _currentPage ?: PageNode()

    /**
     * Null until the first pushPage; before then currentPage hands out a fresh PageNode instead of
     * null.
     */
    private var _currentPage: PageNode? = null

    /**
     * 记录进入后台的时间戳
     */

    var enterBackgroundTime = 0L

    /**
     * ⚠️
     *
     * 跳转状态有几种情况，1：原本在应用内部跳转，然后进入后台，(此时toPageName应跳转到后台，fromPageName从?到应用内部)
     * 2:原本在后台，然后进入应用内部，（此时fromPageName跳转到backgroud,toPageName从应用内部第一个页面开始）
     *
     */
    /**
     * 进入后台统计第一步，记录进入后台时间，拿到上一次停留页面的停留时间和退出后可以进入的页面
     */
    fun backToBackground() {
        val currentTime = System.currentTimeMillis()
        // Measures the stay on the current page from its enter_time, parsed with the same pattern
        // pushPage used to format it.
        val durationTime = currentTime - parseToTime(_currentPage?.enter_time, "yyyy-MM-dd HH:mm:ss.SSS")
        val node = PageNode(
            StateEventType.APPLICATION_DID_ENTER_BACKGROUND.value,
            format(currentTime, "yyyy-MM-dd HH:mm:ss.SSS"),
            _currentPage?.to_page ?: "",
            null,
            format(currentTime, "yyyy-MM-dd HH:mm:ss.SSS"),
            durationTime.toString(),
            "app_background",
            null,
            null
        )
        // Stored for backToForeground, which subtracts it to get the time spent in background.
        enterBackgroundTime = currentTime
        UserBehaviorUploader.instance.uploadStatistics(node)
    }

    /**
     * 回到前台统计，计算在后台停留的时长
     */
    fun backToForeground() {
        val currentTime = System.currentTimeMillis()
        // If backToBackground never ran, enterBackgroundTime is still 0 and this duration equals
        // the whole epoch time in milliseconds.
        val durationTime = currentTime - enterBackgroundTime
        val node = PageNode(
            StateEventType.APPLICATION_DID_BECOME_ACTIVE.value,
            format(currentTime, "yyyy-MM-dd HH:mm:ss.SSS"),
            "app_background",
            null,
            format(currentTime, "yyyy-MM-dd HH:mm:ss.SSS"),
            durationTime.toString(),
            "app_foreground",
            null,
            null
        )

        UserBehaviorUploader.instance.uploadStatistics(node)
    }

    /**
     * 页面跳转
     */
    fun pushPage(pageName: String, isAct: Boolean, params: String? = null) {

        // Captured before _currentPage is replaced so the log lines below still name the previous
        // page.
        val fromPage = _currentPage?.to_page?:""
        _currentPage?.run {
            LogUtils.e(
                "UserBehaviorRecorder",
                "lastPage:${to_page};toPageName:$pageName;params:${params ?: ""}"
            )
        }

        // Pushing the page already current does nothing: no upload and no reset of its enter time.
        if (TextUtils.equals(pageName,_currentPage?.to_page)) return

        val currentTime = System.currentTimeMillis()
        _currentPage?.run {
            val durationTime = currentTime - parseToTime(enter_time, "yyyy-MM-dd HH:mm:ss.SSS")
            val toPageName = pageName
            // Also treats a name contained in the current page name as the same page, e.g. pushing
            // "Main" while on "MainActivity", and returns without uploading.
            if (_currentPage?.to_page?.indexOf(toPageName) == -1) {

                // The new node takes the old to_page as its from page and the time spent there as
                // its duration, and becomes current before the upload.
                _currentPage = PageNode(
                    StateEventType.PAGE_ENTER.value,
                    format(currentTime, "yyyy-MM-dd HH:mm:ss.SSS"),
                    _currentPage?.to_page ?: "",
                    null,
                    format(currentTime, "yyyy-MM-dd HH:mm:ss.SSS"),
                    durationTime.toString(),
                    pageName,
                    null,
                    params
                )
                UserBehaviorUploader.instance.uploadStatistics(_currentPage!!)
                LogUtils.e("UserBehaviorRecorder", "uploadStatistics成功,从:${fromPage}跳转到:${pageName}")
            } else {
                LogUtils.e("UserBehaviorRecorder", "属于同一个页面，uploadStatistics未执行")
                return
            }
        } ?: run {
            // First push since creation: there is no previous page, so the from page and duration
            // fields stay null.
            _currentPage = PageNode(
                StateEventType.PAGE_ENTER.value,
                format(currentTime, "yyyy-MM-dd HH:mm:ss.SSS"),
                null,
                null,
                null,
                null,
                pageName,
                null,
                params
            )
            UserBehaviorUploader.instance.uploadStatistics(_currentPage!!)
            LogUtils.e("UserBehaviorRecorder", "uploadStatistics成功,从:${fromPage}跳转到:${pageName}")
        }
    }
}
