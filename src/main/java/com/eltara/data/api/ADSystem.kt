/*
 * Declares the Retrofit endpoints for fetching ads by position, reporting ad show and click
 * events, and requesting receive-guide parameters, with companion helpers that wrap them for
 * callers. The event reporters run in the background and only log failures. getADList and getAD
 * turn any failure into an empty list or null. getImageAD picks one random ad, downloads its
 * background image before handing it over, and reports through a listener on the main thread.
 * getReceiveGuideParams lets errors reach the caller.
 */
package com.eltara.data.api

import android.text.TextUtils
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.util.download.DownloadManager
import com.eltara.courier.base.util.download.SimpleDownloadListener
import com.eltara.courier.guide.bean.ReceiveGuideParamsData
import com.eltara.courier.newcourier.module.dispatch.api.ADListRes
import com.eltara.courier.advert.AD
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import timber.log.Timber

interface ADSystem {

    @POST("/open/test/mktcourier/worker.do?method=checkElecSetUp")
    suspend fun requestReceiveGuideParams(): ApiDataResult<ReceiveGuideParamsData>

    @GET("/mobile/mobileapi.do?method=mainprofile")
    suspend fun getADList(
        @Query("pos") pos: String?,
        @Query("platform") platform: String = "courier"
    ): ADListRes

    @FormUrlEncoded
    @POST("/mobile/mainapi.do?method=vieweventads")
    suspend fun reportAdEvent(
        @Field("source") source: String,
        @Field("adlocation") adlocation: String?,
        @Field("adurl") adurl: String?,
        @Field("showorlink") eventType: String, // show or click
        @Field("_id") _id: String
    ): ApiDataResult<*>

    companion object {

        const val POS_RECEIVE_LIST_SUSPENSION = "courier_receive_list_suspension"
        const val POS_RECEIVE_LIST_POPUP = "courier_receive_list_popup"

        // Built on first use, whereas API_C is built as soon as the companion object is
        // initialized.
        private val API: ADSystem by lazy { ApiService.create("https://p.eltara.com", ADSystem::class.java) }
        private val API_C: ADSystem = ApiService.create("https://c.eltara.com", ADSystem::class.java)

        // 上报广告点击事件
        fun reportClickEvent(id: String?, adLocation: String?, adUrl: String?) {
            // A null or empty id sends no request at all.
            if (id.isNullOrEmpty()) return
            // The job is not tied to any caller's lifecycle; a failed request reaches the handler
            // and is only logged, so callers never learn the outcome.
            GlobalScope.launch(CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }) {
                withContext(Dispatchers.IO) {
                    API.reportAdEvent("courier_android", adLocation, adUrl, "click", id).getDataOrThrow()
                }
            }
        }

        // 上报广告展示事件
        fun reportShowEvent(id: String?, adLocation: String?, adUrl: String?) {
            if (id.isNullOrEmpty()) return
            GlobalScope.launch(CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }) {
                withContext(Dispatchers.IO) {
                    API.reportAdEvent("courier_android", adLocation, adUrl, "show", id).getDataOrThrow()
                }
            }
        }

        suspend fun getADList(pos: String?): List<AD> = withContext(Dispatchers.IO) {
            try {
                // A missing adslist is treated the same as an empty one.
                val res = API.getADList(pos).adslist ?: emptyList()
                return@withContext res
            } catch (e: Throwable) {
                e.printStackTrace()
                return@withContext ArrayList<AD>()
            }
        }

        suspend fun getAD(pos: String?): AD? = withContext(Dispatchers.IO) {
            try {
                val res = API.getADList(pos).adslist ?: emptyList()
                // Only the first ad is returned; any others are dropped.
                return@withContext when {
                    res.isEmpty() -> null
                    else -> res[0]
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                return@withContext null
            }
        }

        fun getImageAD(pos: String, listener: OnADListener) {
            // Each call makes its own scope that nothing cancels; any failure, including a
            // download error, goes to onFail instead of onSuccess.
            CoroutineScope(Job() + Dispatchers.Main).launch(CoroutineExceptionHandler { _, throwable ->
                listener.onFail(throwable)
            }) {
                val adRes = withContext(Dispatchers.IO) {
                    val adList = API.getADList(pos).adslist ?: emptyList()
                    if (adList.isEmpty()) {
                        // With no ads, onSuccess receives null.
                        return@withContext null
                    }
                    // Each ad is equally likely, so with 3 ads each has a one-in-three chance.
                    val randomAd = adList.random()
                    // An ad without a background image is returned with imageLocalPath left unset.
                    if (TextUtils.isEmpty(randomAd.bgimage)) {
                        return@withContext randomAd
                    }
                    // 下载图片并保存至本地
                    randomAd.imageLocalPath = suspendCancellableCoroutine {
                        DownloadManager.getInstance().start(randomAd.bgimage, object : SimpleDownloadListener() {
                            override fun onComplete(url: String, file: File) {
                                it.resume(file.path)
                            }

                            override fun onError(url: String, e: Throwable) {
                                it.resumeWithException(e)
                            }
                        })
                    }
                    return@withContext randomAd
                }
                // Runs on the main thread because the scope was created with Dispatchers.Main.
                listener.onSuccess(adRes)
            }
        }

        // No try/catch here, unlike getAD, so request errors propagate to the caller.
        suspend fun getReceiveGuideParams() = withContext(Dispatchers.IO) {
            return@withContext API_C.requestReceiveGuideParams().getDataOrThrow()
        }
    }
}
