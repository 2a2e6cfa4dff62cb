/*
 * Limits a popup ad to at most two showings a day and picks which ad to show. Two showings on the
 * same day must be more than two hours apart and fall in different parts of the day. All state
 * lives in UserPref under three keys: the last show time in milliseconds, a comma-joined list of
 * ad ids shown that day, and that day's show count. Callers check canShow, pick with
 * selectPreferredAD, and after showing must call saveCurrentShowAD, the only method that writes
 * the records. Each "today" test compares the stored last show time with the current date, so
 * records from an earlier day read as empty.
 */
package com.eltara.courier.ads

import android.text.TextUtils
import com.eltara.courier.advert.AD
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.isToday
import java.util.Calendar
import java.util.Date
import kotlin.random.Random

class ADPopupHelper {
    companion object {

        private const val AD_SHOW_MAX_PER_DAY = 2
        /**
         * Minimum gap in milliseconds: 2 * 60 * 60 * 1000 = 7,200,000, two hours, compared against
         * the difference of Date.time values in canShow.
         */
        private const val AD_SHOW_DISTANCE = 2 * 60 * 60 * 1000

        private const val KEY_AD_POPUP_LAST_SHOW_TIME = "AD_POPUP_LAST_SHOW_TIME"

        private const val KEY_AD_POPUP_TODAY_SHOW = "AD_POPUP_TODAY_SHOW"

        private const val KEY_AD_POPUP_TODAY_SHOW_COUNT = "AD_POPUP_TODAY_SHOW_COUNT"


        /** 按 1、14:00前 2、14:00 - 19:00 3、19:00 - 24:00，划分时间段 */
        private fun getTimeRange(h: Int, m: Int, s: Int): Int {
            // Bands are half-open ranges of seconds since midnight: [0, 50400), [50400, 68400),
            // [68400, 86400). For 15:30:00 the count is 55800, which lands in band 1; -1 is
            // returned only when the count falls outside all three.
            val list = arrayListOf(
                0 until 14 * 3600,
                14 * 3600 until 19 * 3600,
                19 * 3600 until 60 * 60 * 24,
            )

            val current = (h * 3600) + (m * 60) + s + 0

            list.forEachIndexed { index, range ->
                if (current in range) {
                    return index
                }
            }
            return -1
        }

        private fun getLastShowTime(): Long {
            return UserPref.getLong(KEY_AD_POPUP_LAST_SHOW_TIME, 0L)
        }

        private fun saveLastShowTime(showTime: Long) {
            UserPref.putLong(KEY_AD_POPUP_LAST_SHOW_TIME, showTime)
        }

        /** 获取当天显示广告记录 */
        private fun getTodayShowADs(): List<String> {
            val idStr = UserPref.getString(KEY_AD_POPUP_TODAY_SHOW, "")
            if (TextUtils.isEmpty(idStr)) {
                return emptyList()
            }

            return idStr.split(",")
        }

        /** 计算当前时间段下标 */
        private fun getCurrentTimeRange(): Int {
            val calendar = Calendar.getInstance()
            val currentH = calendar.get(Calendar.HOUR_OF_DAY)
            val currentM = calendar.get(Calendar.MINUTE)
            val currentS = calendar.get(Calendar.SECOND)
            return getTimeRange(currentH, currentM, currentS)
        }

        /** 计算上次显示广告时间段下标 */
        private fun getLastTimeRange(): Int {
            val lastShowTime = getLastShowTime()
            // 0 is the default when nothing was ever saved, so a missing record gets -1 instead of
            // the band of the epoch.
            if (lastShowTime == 0L) {
                return -1
            }

            val calendar = Calendar.getInstance()
            calendar.time = Date(lastShowTime)
            val h = calendar.get(Calendar.HOUR_OF_DAY)
            val m = calendar.get(Calendar.MINUTE)
            val s = calendar.get(Calendar.SECOND)
            return getTimeRange(h, m, s)
        }

        private fun getTodayShowCount(): Int {
            val lastShowDate = Date(getLastShowTime())
            return if (lastShowDate.isToday()) {
                UserPref.getInt(KEY_AD_POPUP_TODAY_SHOW_COUNT, 0)
            } else {
                0
            }
        }

        /**
         * 检测广告是否满足展示条件
         * - T 距离上次展示时间是否超过至少间隔
         * - T 当前时段是否与上次展示时段相同
         * - T 本天展示次数是否超过最多展示次数
         */
        fun canShow(): Boolean {
            val today = Date()
            val lastShowDate = Date(getLastShowTime())
            val isToday = lastShowDate.isToday()
            // Date(0) from a never-saved time is not today, so a first showing skips both checks
            // and returns true.
            if (isToday && getTodayShowCount() >= AD_SHOW_MAX_PER_DAY) {
                return false
            }

            // Example: last shown at 13:00 and now 15:30 gives 2.5 hours and bands 0 versus 1, so
            // true; last shown at 14:10 and now 16:30 passes the gap, but both times are in band
            // 1, so false.
            return if (isToday) {
                kotlin.math.abs(today.time - lastShowDate.time) > AD_SHOW_DISTANCE &&
                        getLastTimeRange() != getCurrentTimeRange()
            } else {
                true
            }

        }

        /**
         * 计算首选广告信息
         * 优先选择当天未展示过的广告
         * 如果都已展示过, 从全部广告中随机选择
         */
        fun selectPreferredAD(adList: List<AD>): AD? {
            if (adList.isEmpty()) {
                return null
            }

            val lastShowDate = Date(getLastShowTime())
            val isToday = lastShowDate.isToday()
            return if (isToday) {
                val showADs = getTodayShowADs()
                // T 取不在已展示广告列表内的随机广告
                val unShowAds = adList.filter { !showADs.contains(it._id) }
                // When every ad was already shown today, falls back to any ad, so a non-empty list
                // never yields null.
                if (unShowAds.isEmpty()) {
                    adList.random(Random)
                } else {
                    unShowAds.random(Random)
                }
            } else {
                // T 随机广告
                adList.random(Random)
            }
        }

        /** 记录已经展示的广告ID */
        fun saveCurrentShowAD(ad: AD) {
            val lastShowDate = Date(getLastShowTime())
            val isToday = lastShowDate.isToday()
            if (isToday) {
                // The set drops a repeated id, but the count below still rises by one on every
                // call.
                val todayShowAds = getTodayShowADs().toMutableSet()
                todayShowAds.add(ad._id)
                val adsIds = todayShowAds.joinToString(",")
                UserPref.putString(KEY_AD_POPUP_TODAY_SHOW, adsIds)
                UserPref.putInt(KEY_AD_POPUP_TODAY_SHOW_COUNT, getTodayShowCount() + 1)
            } else {
                UserPref.putString(KEY_AD_POPUP_TODAY_SHOW, ad._id)
                UserPref.putInt(KEY_AD_POPUP_TODAY_SHOW_COUNT, 1)
            }
            // The timestamp is written last because isToday and getTodayShowCount above must read
            // the previous show time; writing it first would make a new day look like today and
            // add to the earlier day's count.
            saveLastShowTime(Date().time)
        }
    }
}
