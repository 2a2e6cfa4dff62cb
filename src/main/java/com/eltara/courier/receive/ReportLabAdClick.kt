/*
 * Forwards a lab ad click for the given id to LabAdService.
 */
package com.eltara.courier.receive

import com.eltara.courier.ads.lab.api.LabAdService

/**
 * 上报实验室广告点击。
 */
internal suspend fun reportLabAdClick(adId: Long) {
    LabAdService.click(adId)
}
