/*
 * Declares the coroutine-based Retrofit calls that the SMS-sending screens use to read and save
 * bulk-customer SMS templates, send or resend SMS for an express order, and list sent records.
 * Every call targets the same smsTemplate.do path, and the server action is chosen by the fixed
 * method query parameter in each annotation. When a caller omits an argument on a form-encoded
 * call, the Kotlin default is still sent, so the server receives an empty string, zero or false.
 */
package com.eltara.courier.sms.sendSms.model.service

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.sms.sendSms.model.vo.SendOrderTemplateData
import com.eltara.courier.sms.sendSms.model.vo.SendSmsTemplateDetail
import com.eltara.courier.sms.sendSms.model.vo.SendSmsTemplateList

import java.util.ArrayList

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Most calls return an ApiDataResult wrapper, but the record list comes back as a raw String that
 * the caller must parse. The dbid default of the send call is read from the LoginData singleton on
 * each call, so login data with mktInfo must be present before calling it without dbid. With its
 * defaults, the record list asks for up to 2000 rows starting at offset 0.
 */
interface SendSmsApi {

    /**
     * 短信模板页-获取大客户短信模板
     */
    @POST("/open/test/smsTemplate.do?method=queryTemplate")
    suspend fun getSendSmsTemplate(): ApiDataResult<List<SendSmsTemplateList>>

    /**
     * 获取系统短信模板
     */
    @FormUrlEncoded
    @POST("/open/test/smsTemplate.do?method=queryInitTemplate")
    suspend fun getSystemTemplate(@Field("template") template: String = ""): ApiDataResult<ArrayList<String>>

    /**
     * 保存大客户短信模板
     * 添加或修改
     */
    @FormUrlEncoded
    @POST("/open/test/smsTemplate.do?method=saveTemplate")
    suspend fun saveSendSmsTemplate(
        @Field(value = "type") type: String = "",
        @Field(value = "content") content: String = "",
        @Field(value = "tag") tag: String = "",
        @Field(value = "template") template: String = "",
        @Field(value = "enable") enable: Int = 0,
    ): ApiDataResult<SendSmsTemplateDetail>

    /**
     * 查询大客户是否需要轰炸单
     */
    @GET("/open/test/smsTemplate.do?method=getSmsTemplate")
    suspend fun getSendOrderTemplate(): ApiDataResult<SendOrderTemplateData>

    /**
     * 给某个快递短信轰炸快递单
     */
    @FormUrlEncoded
    @POST("/open/test/smsTemplate.do?method=sendSms")
    suspend fun requestSendOrderSms(
        @Field(value = "expId") expId: String = "",
        @Field(value = "sender") sender: Boolean = false,
        @Field(value = "receiver") receiver: Boolean = false,
        @Field(value = "dbid") dbid: Long = LoginData.getInstance().mktInfo.id,
    ): ApiDataResult<Any>

    /**
     * 大客户模板--获取全量短信记录
     */
    @FormUrlEncoded
    @POST("/open/test/smsTemplate.do?method=queryList")
    suspend fun getSmsRecordList(
        @Field("status") status: Int = 0,
        @Field("offset") offset: Int = 0,
        @Field("limit") limit: Int = 2000,
        @Field("time") time: Int = 0,
        @Field("type") type: Int = 0,
    ): String

    /**
     * 大客户模板--手动重发
     */
    @GET("/open/test/smsTemplate.do?method=sendAgain")
    suspend fun requestResendSms(@Query("ids") ids: String, @Query("title") title: String = ""): ApiDataResult<Any>

    /**
     * 模板页-是否需要更新保存无示例状态的短信模板
     */
    @POST("/open/test/smsTemplate.do?method=validate")
    suspend fun checkIsNeedShowSmsTip(): ApiDataResult<Boolean>

}
