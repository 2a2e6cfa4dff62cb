/*
 * Serializable ad config holding two URLs plus an enroll status that alone decides whether the ad
 * image shows.
 */
package com.eltara.courier.receive.order.model.vo

import java.io.Serializable

data class ActivityAdConfigData(var bannerUrl: String? = null, var picUrl: String? = null, var enrollStatus: Int? = null) : Serializable {
    companion object {
        const val ENROLL_STATUS_NOT_ENROLLED = 0

        const val WELFARE_ACTIVITY_URL = "http://m.courier.example/h5activities/welfare/index.html?IOSCustomWebViewFlag=newWebView#/"
    }

    /**
     * 是否显示活动广告图片
     * */
    fun shouldShowAd(): Boolean {
        // A null status is not equal to 0, so the ad stays hidden; only status 0 shows it.
        return this.enrollStatus == ENROLL_STATUS_NOT_ENROLLED
    }
}
