/*
 * Fetches ads for a screen position, picks one to show, caches its image on disk and reports show
 * and click events to analytics and to the server. The Retrofit interface declares the endpoints,
 * and the companion holds one lazily built client plus the suspend helpers that callers use. Ad
 * lists are filtered by AD.isVisible. The splash flow chooses between a third-party ad config and
 * the self-served list based on the user's VIP flags.
 */
package com.eltara.courier.advert

import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.base.arch.getApiResult
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.base.util.download.download
import com.eltara.courier.common.AppContext
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.pojo.login.LoginData
import com.eltara.util.AppInfo
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import timber.log.Timber

interface ADSystem {
    companion object {
        const val POS_RECEIVE_LIST_POPUP = "courier_receive_list_popup"
        const val POS_RECEIVE_LIST_SUSPENSION = "courier_receive_list_suspension"

        /**
         * Built on first access, so the Retrofit client is created only when an ad method is first
         * used; every helper shares this instance.
         */
        private val API by lazy {
            ApiService.create(
                ApiService.HTTP_BASE_URL_P,
                ADSystem::class.java
            )
        }

        /**
         * Analytics and the server report are independent: a missing id still counts the click
         * locally, while a missing pos or title skips only the analytics event.
         */
        fun reportClickEvent(id: String?, pos: String?, adUrl: String?, title: String?) {
            if (!pos.isNullOrEmpty() && !title.isNullOrEmpty()) JAnalyticsUtil.countEvent(
                "ad_click",
                pos,
                title
            )
            if (id.isNullOrEmpty()) return
            // Fire-and-forget in GlobalScope, so the caller never waits, and any exception from
            // the request or checkOrThrow is only logged through the handler.
            GlobalScope.launch(CoroutineExceptionHandler { _, e -> Timber.e(e) }) {
                withContext(Dispatchers.IO) {
                    API.reportAdEvent("courier_android", pos, adUrl, "click", id).checkOrThrow()
                }
            }
        }

        /**
         * Same flow as reportClickEvent, but it counts ad_exposure and sends "show" as the event
         * type.
         */
        fun reportShowEvent(id: String?, pos: String?, adUrl: String?, title: String?) {
            if (!pos.isNullOrEmpty() && !title.isNullOrEmpty()) JAnalyticsUtil.countEvent(
                "ad_exposure",
                pos,
                title
            )
            if (id.isNullOrEmpty()) return
            GlobalScope.launch(CoroutineExceptionHandler { _, e -> Timber.e(e) }) {
                withContext(Dispatchers.IO) {
                    API.reportAdEvent("courier_android", pos, adUrl, "show", id).checkOrThrow()
                }
            }
        }

        /**
         * A missing "list" key in the response data gives an empty list rather than null.
         */
        suspend fun getADList(pos: String): List<AD> = withContext(Dispatchers.IO) {
            (API.getADList(pos).getApiResult().data["list"] ?: emptyList()).filter(AD::isVisible)
        }

        fun mapToADList(jsonArray: JSONArray?): List<AD> =
            if (jsonArray == null || jsonArray.length() == 0) {
                emptyList<AD>()
            } else {
                (0 until jsonArray.length()).mapTo(ArrayList()) {
                    AD.initWith(jsonArray.optJSONObject(it))
                }
            }.filter(AD::isVisible)

        /**
         * 如果 获取到广告,就将广告的图片下载,然后将广告对象返回
         */
        suspend fun getImageAD(pos: String): AD? = withContext(Dispatchers.IO) {
            getADList(pos).run {
                if (isEmpty()) return@withContext null
                // The ad is picked at random on each call, so repeated calls for one position can
                // return different ads.
                val element: AD = this.random()
                // An ad without a background image is returned as is, with imageLocalPath left
                // untouched.
                if (TextUtils.isEmpty(element.bgimage)) {
                    return@withContext element
                }
                element.imageLocalPath = download(element.bgimage)
                return@withContext element
            }
        }

        private suspend fun loadThirdPartAD(
            page: String,
            sourceType: String
        ): List<ThirdPartADs.ThirdPartAD>? =
            withContext(Dispatchers.IO) {
                // A null data field or a missing page key yields null, which the splash flow
                // treats like an empty list.
                API.loadAdConfig().data?.get(page)
            }

        /**
         * Code 1 carries the third-party list; code 0 carries a self-served ad, or null for no
         * splash ad.
         */
        suspend fun loadSplashADConfig() =
            loadThirdPartAD("COOPEN", "BYTEDANCE").run {
                when {
                    // For example, a non-VIP user with a non-empty third-party list gets
                    // SplashADConfig(1, thirdAD). A VIP user gets SplashADConfig(0, null) even
                    // when third-party ads exist. Any other case falls through to the
                    // courier_splash list.
                    !LoginData.hasNewVipEnable() -> when {//vip1
                        this?.isNotEmpty() == true && !LoginData.isVip() -> {
                            return@run SplashADConfig(
                                1,
                                thirdAD = this
                            )
                        }

                        LoginData.isVip() -> return@run SplashADConfig(0, selfAD = null)
                        else -> getADList("courier_splash")
                    }

                    else -> {//vip2
                        // The NO_SPLASH_AD ability takes the place of the VIP check, with the same
                        // three outcomes.
                        val noSplashAd = LoginData.getTargetAbility("NO_SPLASH_AD") != null
                        when {
                            this?.isNotEmpty() == true && !noSplashAd -> {
                                return@run SplashADConfig(
                                    1,
                                    thirdAD = this
                                )
                            }

                            noSplashAd -> return@run SplashADConfig(0, selfAD = null)
                            else -> getADList("courier_splash")
                        }
                    }
                }.firstOrNull().let { ad ->
                    if (ad != null) {
                        val bgimage = ad.bgimage
                        // get() blocks until Glide has the original-size file; a null or missing
                        // file leaves imageLocalPath unset, but the ad is still returned.
                        Glide.with(AppContext.get()).load(bgimage)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get()?.takeIf(File::exists)
                            // 下载缓存文件不能直接用于广告，要拷贝到缓存目录
                            ?.let { file -> makeSplashFile(file.name).also { FileSystem.copy(file, it) } }
                            // 将广告中对应的图像路径设置过去
                            ?.let { file -> ad.imageLocalPath = file.absolutePath }
                    }

                    // When courier_splash is empty, ad is null here, giving the same no-ad result
                    // as the VIP branches.
                    return@run SplashADConfig(0, selfAD = ad)
                }
            }

        /**
         * The copy keeps Glide's cache file name inside the splash image subdirectory.
         */
        private fun makeSplashFile(name: String) =
            File(FileSystem.getImageSubDir("splash"), String.format("%s", name))
    }

    @FormUrlEncoded
    @POST("/mobile/mainapi.do?method=vieweventads")
    suspend fun reportAdEvent(
        @Field("source") source: String,
        @Field("adlocation") adlocation: String?,
        @Field("adurl") adurl: String?,
        @Field("showorlink") eventType: String,
        @Field("_id") _id: String
    ): ApiDataResult<*>

    /**
     * Returns a Call rather than suspending; the companion's getADList hands it to getApiResult on
     * the IO dispatcher.
     */
    @GET("/advertisement/ad/multi/terminal")
    fun getADList(
        @Query("pos") pos: String,
        @Query("platform") platform: String = "courier",
        @Query("os") deviceOS: String = "android"
    ): Call<ADListRes>

    /**
     * 获取开屏等第三方广告配置
     * @param pos android/ios
     */
    @GET("/advertisement/ad/config")
    suspend fun loadAdConfig(
        @Query("platform") pos: String = "android",
        @Query("versionCode") versionCode: String = AppInfo.getVersionName(),
        @Query("appType") deviceOS: String = "COURIER"
    ): ApiDataResult<ThirdPartADs>
}
