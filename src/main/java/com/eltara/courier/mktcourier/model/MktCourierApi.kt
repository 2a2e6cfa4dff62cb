/*
 * Declares Retrofit form-POST calls for a courier's shop settings; two calls hit the same
 * updatemktinfo endpoint and differ by modtype, while the send flag goes to setoptrss.
 */
package com.eltara.courier.mktcourier.model

import com.eltara.courier.base.api.ApiDataResult

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MktCourierApi {
    @FormUrlEncoded
    @POST("/open/test/mktcourier.do?method=updatemktinfo")
    suspend fun updateMktInfo(
        @Field("modtype") modType: String,// 修改类型 MODSTATUS--开启/停止接单
        @Field("status") status: String,// 接单状态 OPEN--开启,CLOSE--关闭  用于停接单
        @Field("phone") phone: String,// 联系电话
        @Field("address") address: String,// 取件地址
        @Field("notice") notice: String // 公告内容
    ): ApiDataResult<String>

    /**
     * Posts to the same path as updateMktInfo, so the request is told apart by modtype and the
     * fields it carries.
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier.do?method=updatemktinfo")
    suspend fun updateRoleType(
        @Field("modtype") modType: String,// 修改类型 ROLETYPE 修改快递员角色
        @Field("roleType") roleType: String,// 角色类型，取 RoleType 的名称
        @Field("kuaidicom") kuaidiCom: String
    ): ApiDataResult<String>

    /**
     * Posts one integer send field and expects an integer payload back.
     */
    @FormUrlEncoded
    @POST("/courier.do?method=setoptrss")
    suspend fun updateSendStauts(
        @Field("send") send: Int
    ): ApiDataResult<Int>
}
