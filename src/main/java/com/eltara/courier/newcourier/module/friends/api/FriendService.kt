/*
 * Declares the Retrofit endpoints of the friend module: listing, searching, adding, remarking and
 * deleting friends, reading and accepting friend requests, and transferring orders to colleagues
 * or friends. Each add path (mobile search, phone book, scanned QR, register invite) has its own
 * method, and the action is picked by the fixed method query in each path. getYXTransferFriends is
 * the exception and takes the method value from the caller. Most calls return an RxJava 1
 * Observable of ApiDataResult. The three transfer-count and transfer calls are suspend functions
 * that return ApiDataResult directly, so they must be called from a coroutine. The companion
 * builds ready-made instances through ApiService.create.
 */
package com.eltara.courier.newcourier.module.friends.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.newcourier.module.friends.entity.Friend
import com.eltara.courier.newcourier.module.friends.entity.MobileBookStatus
import com.eltara.courier.newcourier.module.friends.entity.RequestMessage
import com.eltara.courier.newcourier.module.friends.response.QueryFriends

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import rx.Observable

/**
 * des: 好友模块接口
 */

interface FriendService {

  /**
   * 获取我的好友列表
   */
  @GET("/open/friend.do?method=listMy")
  fun getMyFriends(): Observable<ApiDataResult<QueryFriends>>

  /**
   * 按 expid 获取我的好友列表
   */
  @GET("/open/friend.do?method=listMy")
  fun getMyFriends(@Query("expid") expId: Long): Observable<ApiDataResult<QueryFriends>>

  /**
   * 调用加好友接口 好友申请请求
   */
  @POST("/open/friend.do?method=applyByMobileSearch")
  fun applyByMobileSearch(@Query("mobile") mobile: String): Observable<ApiDataResult<Any>>

  /**
   * 调用加好友接口:添加手机通讯录好友
   */
  @POST("/open/friend.do?method=applyByMobileBook")
  fun applyByMobileBook(@Query("mobile") mobile: String): Observable<ApiDataResult<Any>>

  /**
   * 调用加好友接口 扫码加好友
   */
  @POST("/open/friend.do?method=applyByScanSendQR")
  fun applyByScanSendQR(@Query("sid") sid: Long): Observable<ApiDataResult<Any>>

  /**
   * 扫码获取好友信息
   */
  @GET("/open/friend.do?method=getBySendQR")
  fun getBySendQR(@Query("sign") sign: String, @Query("optor") optor: String): Observable<ApiDataResult<Friend>>

  /**
   * 邀请注册
   */
  @POST("/open/friend.do?method=applyRegister")
  fun applyRegister(@Query("mobile") mobile: String): Observable<ApiDataResult<Any>>

  /**
   * 通过手机号搜索好友
   */
  @GET("/open/friend.do?method=searchByMobile")
  fun searchByMobile(@Query("mobile") mobile: String): Observable<ApiDataResult<List<Friend>>>

  /**
   * 备注好友
   */
  @POST("/open/friend.do?method=remark")
  fun remark(@Query("id") id: Long, @Query("remark") remark: String): Observable<ApiDataResult<Any>>

  /**
   * 删除好友
   */
  @POST("/open/friend.do?method=delete")
  fun deleteFriend(@Query("id") id: Long): Observable<ApiDataResult<Any>>


  /**
   * 好友申请列表
   */
  @GET("/open/imessage.do?method=listMy")
  fun getRequestMessages(@Query("offset") offset: Int, @Query("limit") limit: Int): Observable<ApiDataResult<List<RequestMessage>>>


  /**
   * 接受好友申请
   */
  @POST("/open/friend.do?method=acceptApply")
  fun acceptApply(@Query("msgId") msgId: Long): Observable<ApiDataResult<Any>>

  /**
   * 转单--获取转单好友列表
   */
  @GET("/open/test/mktorder/dispatch/change.do")
  fun getYXTransferFriends(@Query("method") method: String, @Query("expid") expId: Long): Observable<ApiDataResult<QueryFriends>>

  /**
   * 转单--获取转单未揽件数量
   */
  @GET("/open/test/mktorder/dispatch/change.do?method=countSame")
  suspend fun getTransferCount(@Query("expid") expId: Long): ApiDataResult<Int>

  /**
   * 转单-- 同站点转单
   */
  @GET("/open/test/mktorder/dispatch/change.do?method=changeSame")
  suspend fun transferToSameStore(@Query("expid") expId: Long, @Query("batch") batch: Int, @Query("cid") cId: Long, @Query("reason") reason: String): ApiDataResult<Any>

  /**
   * 转单--好友转单
   */
  @GET("/open/test/mktorder/dispatch/change.do?method=changeMkt")
  suspend fun transferToDiffStore(@Query("expid") expId: Long, @Query("batch") batch: Int, @Query("mktid") mktId: Long, @Query("reason") reason: String): ApiDataResult<Any>

  /**
   * Sends the numbers as one string in the mobiles query parameter and gets back a list of
   * MobileBookStatus, so any joining of several numbers into that string happens in the caller.
   */
  @GET("/open/friend.do?method=mobileBookStatus")
  fun getMobileBookStatus(@Query("mobiles") mobiles: String): Observable<ApiDataResult<List<MobileBookStatus>>>

  /**
   * Both instances are created when the companion is first touched. Each comes from its own
   * ApiService.create call with HTTP_BASE_URL_C and this interface, so API_C and API are separate
   * objects built the same way.
   */
  companion object {
    /**
     * 好友 friendServiceForC
     */
    val API_C: FriendService = ApiService.create<FriendService>(ApiService.HTTP_BASE_URL_C, FriendService::class.java)


    /**
     * 好友接口
     */
    val API: FriendService = ApiService.create<FriendService>(ApiService.HTTP_BASE_URL_C, FriendService::class.java)

  }


}
