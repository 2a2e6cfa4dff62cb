/*
 * Splash ad settings whose type picks between a list of third-party ad configs and one self ad.
 * The two checks compare type with the companion constants, and totalTimeout defaults to 5000.
 */
package com.eltara.courier.advert

/**
 * Description: 启动页广告配置
 */
data class SplashADConfig(
        val type: Int,//第三方广告 or 快递100的广告
        val thirdAD: List<ThirdPartADs.ThirdPartAD>? = null,//第三方广告配置列表
        val selfAD: AD? = null,//本系统广告
        val totalTimeout: Int? = 5000
) {
    /**
     * A type value matching neither constant makes both isThirdPartAD and isSelfAD return false.
     */
    companion object{
        /**
         * 本平台
         */
        const val AD_TYPE_PLATFORM_SELF = 0

        /**
         * 第三方
         */
        const val AD_TYPE_PLATFORM_THIRD = 1
    }

    fun isThirdPartAD(): Boolean{
        return type == AD_TYPE_PLATFORM_THIRD
    }

    fun isSelfAD(): Boolean{
        return type == AD_TYPE_PLATFORM_SELF
    }
}
