/*
 * Limits how often the update dialog appears for each versionCode by keeping a show count and a
 * last-show time in UserPref, under keys suffixed with that code. Callers check canShow first and
 * call recordShown after showing.
 */
package com.eltara.courier.home.dialog

import com.eltara.courier.base.cache.UserPref
import kotlin.jvm.JvmStatic

/**
 * 不让用户频繁提醒 (以同一版本号为单位):
 *  - 一个 VersionCode 版本, **最多提醒 2 次**;
 *  - 每次提醒间隔 **至少 24h**.
 */
object HomeDialogUpdateFrequency {

    private const val MAX_SHOW_COUNT = 2
    private const val INTERVAL_MS = 24 * 60 * 60 * 1000L // 24h

    private const val KEY_PREFIX_COUNT = "HOME_DIALOG_PRIORITY_APP_UPDATE_SHOW_COUNT_"
    private const val KEY_PREFIX_LAST_TIME = "HOME_DIALOG_PRIORITY_APP_UPDATE_LAST_SHOW_TIME_"

    /**
     * 判断该 versionCode 的升级弹窗本次是否还允许展示.
     *  - 已展示次数 >= 2, 拒绝;
     *  - 距上次展示不足 24h, 拒绝;
     *  - 否则允许.
     */
    @JvmStatic
    fun canShow(versionCode: Int): Boolean {
        if (versionCode <= 0) return false
        val count = UserPref.getInt(KEY_PREFIX_COUNT + versionCode, 0)
        if (count >= MAX_SHOW_COUNT) return false
        // A first showing needs no interval check, so the stored timestamp is never read here.
        if (count <= 0) return true
        val lastTime = UserPref.getLong(KEY_PREFIX_LAST_TIME + versionCode, 0L)
        // Example: if it was shown once at time T, a check at T+23h returns false and a check at
        // T+24h returns true.
        return System.currentTimeMillis() - lastTime >= INTERVAL_MS
    }

    /**
     * 该 versionCode 的升级弹窗刚完成一次展示, 记录次数 +1 并写入当前时间.
     */
    @JvmStatic
    fun recordShown(versionCode: Int) {
        if (versionCode <= 0) return
        val keyCount = KEY_PREFIX_COUNT + versionCode
        val keyTime = KEY_PREFIX_LAST_TIME + versionCode
        // After two recorded showings, canShow refuses this version for good.
        UserPref.putInt(keyCount, UserPref.getInt(keyCount, 0) + 1)
        UserPref.putLong(keyTime, System.currentTimeMillis())
    }
}
