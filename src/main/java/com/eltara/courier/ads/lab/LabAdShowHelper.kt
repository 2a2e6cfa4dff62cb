package com.eltara.courier.ads.lab

import android.text.TextUtils
import com.eltara.courier.ads.lab.model.LabAdData
import com.eltara.courier.base.cache.UserPref

/**
 * 实验室广告展示辅助类：按广告维度统计“展示次数（本机）”并判断每个广告是否还可展示。
 *
 * 约定：
 * - `showCnt` 表示该广告允许展示的最大次数；
 * - 本地通过 SP 记录已展示次数，由 [increaseShowCount] 自增；
 * - [canShow] 返回 true 的前提：adId、picUrl 不空且 已展示次数 < showCnt。
 */
object LabAdShowHelper {
    /** SP 中存放“广告展示次数”的 key 前缀，完整 key 为 prefix + adId。 */
    private const val SP_KEY_PREFIX = "LAB_AD_SHOW_CNT_"

    /**
     * 组装某个广告的展示次数存储 key。
     * @param adId 广告 ID。
     */
    private fun keyOf(adId: Long): String = SP_KEY_PREFIX + adId

    /**
     * 读取某个广告在本机已累计展示的次数。
     * @param adId 广告 ID。
     */
    fun getShowCount(adId: Long): Int = UserPref.getInt(keyOf(adId), 0)

    /**
     * 将该广告的本机展示次数 +1。
     * @param adId 广告 ID。
     */
    fun increaseShowCount(adId: Long) {
        // A missing key reads as 0, so the first call stores 1.
        UserPref.putInt(keyOf(adId), getShowCount(adId) + 1)
    }

    /**
     * 判断该广告当前是否可展示。
     *
     * 同时满足时返回 true：
     * 1) `showCnt` > 0；2) `picUrl` 非空；3) 已展示次数 < showCnt。
     *
     * @param ad 广告数据。
     */
    fun canShow(ad: LabAdData): Boolean {
        val adId = ad.adId ?: return false
        val maxShow = ad.showCnt ?: return false
        // A zero or negative limit means the ad is never shown.
        if (maxShow <= 0) return false
        if (TextUtils.isEmpty(ad.picUrl)) return false
        // With showCnt 3, counts 0, 1 and 2 pass; after the third increase the count is 3 and the
        // ad is no longer shown.
        return getShowCount(adId) < maxShow
    }

    /**
     * 从列表中择取第一个可展示的广告。
     * @param list 广告列表。可为空或空列表。
     */
    fun selectFirstCanShow(list: List<LabAdData>?): LabAdData? {
        if (list.isNullOrEmpty()) return null
        for (item in list) {
            if (canShow(item)) return item
        }
        return null
    }
}
