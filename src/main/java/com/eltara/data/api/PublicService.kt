/*
 * Declares the calls for feedback images, feedback text, worker info and system settings.
 * Companion helpers run them on Dispatchers.IO and unwrap each ApiDataResult with getDataOrThrow.
 * getCourierStatus reads the first worker record, and only for dispatch status 5 does it make a
 * second lookup through PDOService. uploadFeedbackPic sends one image and yields one string, while
 * commitFeedback sends a list of image strings as one field.
 */
package com.eltara.data.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.base.util.ImageUtil
import com.eltara.courier.pdo.model.PDOService
import com.eltara.data.entity.Worker
import com.eltara.data.live.CourierStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * 全网接口
 */
interface PublicService {

    /**
     * 上传反馈图片
     */
    @Multipart
    @POST("/open/test/mktcourier.do?method=sentpic&expid=0&opt=feedback&type=feedback")
    suspend fun uploadFeedbackPic(@Part file: MultipartBody.Part): ApiDataResult<List<String>?>

    /**
     * 商家人员信息
     */
    @GET("/open/test/mktcourier.do?method=getcourierinfo")
    suspend fun getWorkerInfo(): ApiDataResult<List<Worker>?>

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("/open/test/feedback.do?method=save")
    suspend fun commitFeedback(
        @Field("feedbackType")
        feedbackType: String,
        @Field("comment")
        comment: String,
        @Field("image")
        image: String,
        @Field("deviceType")
        deviceType: String
    ): ApiDataResult<Any>

    /**
     * No companion helper wraps this call, so callers receive the raw ApiDataResult and unwrap it
     * themselves.
     */
    @GET("/open/test/mktcourier/worker.do?method=getSysConf")
    suspend fun getSysConf():ApiDataResult<SysConf>

    companion object {
        // Built eagerly on first use of the companion and shared by every helper below.
        val API: PublicService = ApiService.create(ApiService.HTTP_BASE_URL_C, PublicService::class.java)

        /**
         * 获取网点工作状态
         */
        suspend fun getCourierStatus(): CourierStatus = withContext(Dispatchers.IO) {
            // Only the first worker is read. Null data or an empty list falls through to
            // EmptyDataError, because the let block itself never yields null.
            return@withContext API.getWorkerInfo().getDataOrThrow()?.getOrNull(0)?.let {
                CourierStatus(it.dispatchStatus, it.busDispatchStatus)
                    .apply {
                        // status 5: closed, fetch the close reason
                        if (it.dispatchStatus == 5) {
                            // The pair's first value is the close type and the second is the
                            // reason. An exception here escapes getCourierStatus.
                            val closeTypeAndBizCode = PDOService.getCloseReason()
                            badServiceCloseType = closeTypeAndBizCode.first
                            badServiceReason = closeTypeAndBizCode.second
                        }
                    }
            } ?: throw EmptyDataError("获取不到快递员信息")

        }

        /**
         * 上传意见反馈截图
         */
        suspend fun uploadFeedbackPic(fileName: String): String? = withContext(Dispatchers.IO) {
            // A null form part throws RuntimeException before any request is sent. Otherwise the
            // result is the first returned string, or null when the list is null or empty.
            return@withContext API
                .uploadFeedbackPic(ImageUtil.createFormData("file", fileName)
                    ?: throw RuntimeException("上传失败"))
                .getDataOrThrow()?.getOrNull(0)
        }

        /**
         * 提交意见反馈
         */
        suspend fun commitFeedback(feedbackType: String,
                                   comment: String,
                                   images: List<String>, deviceType: String): Unit =
            withContext(Dispatchers.IO) {
                // Images become one field, e.g. [a.jpg, b.jpg] becomes a.jpg,b.jpg. The unwrapped
                // data is discarded, so the helper returns Unit.
                API.commitFeedback(
                    feedbackType, comment, images.joinToString(separator = ","), deviceType).getDataOrThrow()
            }
    }
}
