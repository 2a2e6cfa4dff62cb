/*
 * Keeps the splash ad config cached as JSON in AppPref and decides whether a third-party or self
 * ad may show. loadConfig returns the cached copy and starts a background fetch through ADSystem
 * whose result overwrites the cache. A freshly fetched config therefore takes effect only on the
 * next load. Third-party ads are throttled by the time that saveLastShowTime records.
 */
package com.eltara.courier.advert

import androidx.annotation.WorkerThread
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.base.ext.fromJson
import com.eltara.courier.base.ext.toJson
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Description: 启动页广告配置
 */
object SplashADHelper {

    private const val SPLASH_AD_CONFIG = "splash_ad_config"
    private const val SPLASH_AD_LAST_SHOW_TIME = "splash_ad_last_show_time_kd100"
    private const val SPLASH_AD_LAST_SHOW_TIME_THIRD_PART = "splash_ad_last_show_time_third_part"

    fun loadConfig(): SplashADConfig? {
        // Read before the fetch starts, so on first launch this is whatever the cache holds,
        // possibly null.
        var config = fromJson(AppPref.getString(SPLASH_AD_CONFIG, null), SplashADConfig::class.java)
        fetchConfig()
        return config
    }

    /**
     * All conditions must hold: the config is third-party, index is inside thirdAD, and the
     * milliseconds since the last recorded show exceed that entry's interval. For example, last
     * shown 10000 ms ago with interval 30000 gives false.
     */
    fun canShowThirdAD(config: SplashADConfig?, index: Int):Boolean{
        return config != null && config.isThirdPartAD() && config.thirdAD != null
                && config.thirdAD.size > index
                && System.currentTimeMillis() - getLastShowTime() > config.thirdAD[index].config.interval
    }

    fun canShowKD100AD(config: SplashADConfig?):Boolean{
        return config != null && config.isSelfAD() && config.selfAD != null
    }

    fun saveLastShowTime(){
            AppPref.putLong(SPLASH_AD_LAST_SHOW_TIME_THIRD_PART, System.currentTimeMillis())
    }

    private fun getLastShowTime(): Long{
        // Defaults to 0 when nothing is saved, so the elapsed time is huge and the interval check
        // passes.
        return AppPref.getLong(SPLASH_AD_LAST_SHOW_TIME_THIRD_PART, 0)
    }

    @WorkerThread
    internal fun saveConfig(splashAD: SplashADConfig?) {
        AppPref.putString(SPLASH_AD_CONFIG, splashAD.toJson() ?: "")
    }

    private fun fetchConfig() {
        val handler = CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
        }
        // A failure is only printed, and the cached config stays as it was.
        GlobalScope.launch(handler + Dispatchers.IO) {
            val config = ADSystem.loadSplashADConfig()
            saveConfig(config)
        }
    }
}
