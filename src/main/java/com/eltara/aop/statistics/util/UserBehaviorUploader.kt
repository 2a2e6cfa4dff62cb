/*
 * Sends analytics events to StatisticsService once the user has agreed to the privacy terms.
 * uploadStatistics checks that flag first. It then launches a GlobalScope coroutine on the main
 * dispatcher that wraps the event in a DataReportReq carrying the user id, a timestamp, device
 * info and fixed type labels. The payload is turned into a string by processJsonData. All callers
 * share one lazily created instance.
 */
package com.eltara.aop.statistics.util

import android.content.Context
import com.google.gson.Gson
import com.eltara.aop.statistics.api.StatisticsService
import com.eltara.aop.statistics.model.BaseStatisticsData
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.api.DataReport
import com.eltara.courier.base.api.old.MobileInfos
import com.eltara.courier.base.ext.format
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.base.cache.AppPref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

/**@Description  Aop Statistics
 */
class UserBehaviorUploader private constructor() {
    companion object {
        /**
         * Renames the Java getter of this property so it does not clash with the explicit
         * getInstance() function below.
         */
        @get:JvmName("instanceValue")
        val instance: UserBehaviorUploader by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            UserBehaviorUploader()
        }

        /** Call form of [instance]: getInstance(). */
        @JvmStatic
        fun getInstance(): UserBehaviorUploader = instance
    }


    fun uploadStatistics(data: BaseStatisticsData) {
        // Nothing is queued or sent before the privacy agreement is accepted; the event is simply
        // dropped.
        // Same flag as com.eltara.courier.user.privacy.ProtocolHelper.isAgreedPrivacy(): the
        // first-launch dialog's agree button writes KEY_EVER_AGREE_PROTOCOL into AppPref.
        if (!AppPref.getBoolean("ever_agree_protocol", false)) return
        // The handler only prints the stack trace, so a failure while building or sending the
        // request does not crash the app; the coroutine is not tied to any lifecycle.
        GlobalScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            val req = DataReport.DataReportReq<Any>()
            // When no user is logged in, the id falls back to 0 and is sent as "0".
            req.u = (LoginData.getInstance().loginData?.userId ?: 0L).toString()
            req.t = System.currentTimeMillis().format("yyyy-MM-dd HH:mm:ss")
            req.c = MobileInfos.getTra(BaseApplication.get() as Context)
            req.et = "AOPEventTrace"
            req.e = "收件端Android"
            req.data = processJsonData(data)
            StatisticsService.uploadStatistics(req)
        }
    }

    private fun processJsonData(baseData: BaseStatisticsData): String {
        return try {
            val jsonData = Gson().toJson(baseData)
            jsonData
                .replace("\\u003d", "=")
                .replace("\\u0026", "&")
                .replace("\\u003c", "<")
                .replace("\\u003e", ">")
                .replace("\\u0022", "\"")
                .replace("\\u0027", "'")
        } catch (e: Exception) {
            "Gson转换出错了：${e.message}"
        }
    }
}
