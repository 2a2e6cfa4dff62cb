package com.eltara.courier.ele.model

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.ele.bean.EleTemplateData
import com.eltara.courier.mine.bean.BindingInfo

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface EleBillApi {

    /**
     * 电子面单-获取所有网点电子面单账号信息【结算规则版本】
     * @param kuaidiCom  快递公司代码
     */
    @GET("/open/test/kuaidiCompany.do?method=queryElecV2")
    suspend fun getEleBillList(@Query("kuaidiCom") kuaidiCom : String? = null) : ApiDataResult<MutableList<EleBillSourceData>>

    /**
     * 绑定电子面单-获取所有【结算规则版本】支持的快递公司列表
     */
    @GET("/open/test/kuaidiCompany.do?method=supportElecList")
    suspend fun getEleBillSupportBrand(@Query("kuaidiCom") kuaidiCom : String? = null) : ApiDataResult<MutableList<SupportEleBillBrandData>>

    /**
     * 电子面单-获取运费
     */
    @GET("/open/test/kuaidiCompany.do?method=queryJJJ")
    suspend fun getShippingFee(@Query("id") id : String) : ApiDataResult<CarrierEleBillFee>

    /**
     * 电子面单-取消绑定品牌
     * @param elecAccountId  电子面单账户名称
     * @param shareId  共享ID
     */
    @FormUrlEncoded
    @POST("/open/test/kuaidiCompany.do?method=deleteElec")
    suspend fun deleteEleBill(@Field("elecAccountId") elecAccountId: String? = null, @Field("shareId") shareId: Long? = null) : ApiDataResult<Unit>

    /**
     * 电子面单-绑定品牌
     * @param params  绑定电子面单账号参数
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier/elec.do?method=savebrandV2")
    suspend fun saveBrandNew(@Field("platform") platform:String = "net",@Field("params") params: String? = null,@Field("elecId") elecId :String? = null) : ApiDataResult<Any>

    /**
     * 电子面单-绑定品牌
     * @param params  绑定电子面单账号参数
     */
    @GET("/open/test/mktcourier/elec.do?method=savebrand")
    suspend fun saveBrand(@Query("params") params: String) : String


    /**
     * 修改快递员自定义备注
     * @param elecAccountId
     * @param shareId
     * @param comment  自定义备注
     */
    @FormUrlEncoded
    @POST("/open/test/kuaidiCompany.do?method=setElecComment")
    suspend fun editEleBillRemark(@Field("elecAccountId") elecAccountId: String? = null, @Field("shareId") shareId: Long? = null,@Field("comment") comment: String? = null) : ApiDataResult<Unit>

    /**
     * 获取电子面单渠道
     * @param kuaidiCom  快递公司
     */
    @GET("/open/test/mktcourier/elec.do?method=elecSupport")
    suspend fun eleSupport(@Query("kuaidiCom") kuaidiCom : String) : ApiDataResult<MutableList<EleChannel>>

    /**
     * 获取蓝牙电子面单模板
     * @param kuaidiCom  快递公司
     * @param type 模板类型
     */
    @GET("/open/test/template.do?method=templst")
    suspend fun fetchBTTemplates(@Query("kuaidiCom") kuaidiCom : String, @Query("type")type: String = "MAIN" , @Query("platform")platform: String = "APP") : ApiDataResult<MutableList<EleTemplate>>

    /**
     * 获取新蓝牙电子面单模板
     * @param kuaidiCom  快递公司
     * @param type 模板类型
     * @param elecType 电子面单类型
     */
    @GET("/open/test/template.do?method=templstV2")
    suspend fun fetchBTTemplatesNew(@Query("kuaidiCom") kuaidiCom : String, @Query("type")type: String = "MAIN" ,
                                    @Query("elecType")elecType: String = "", @Query("platform")platform: String = "APP") : ApiDataResult<MutableList<EleTemplate>>

    /**
     * 获取云端电子面单模板
     * @param kuaidiCom  快递公司
     * @param type 模板类型
     */
    @GET("/open/test/template.do?method=templst")
    suspend fun fetchCloudTemplates(@Query("kuaidiCom") kuaidiCom : String,@Query("platform")platform: String = "WEB", @Query("type")type: String = "MAIN", @Query("keyword")keyword: String = "电子面单") : ApiDataResult<MutableList<EleTemplate>>

    /**
     * 获取新云端电子面单模板
     * @param kuaidiCom  快递公司
     * @param type 模板类型
     * @param elecType 电子面单类型
     */
    @GET("/open/test/template.do?method=templstV2")
    suspend fun fetchCloudTemplatesNew(@Query("kuaidiCom") kuaidiCom : String , @Query("platform")platform: String = "WEB", @Query("type")type: String = "MAIN",
                                       @Query("elecType")elecType: String = "",@Query("keyword")keyword: String = "电子面单") : ApiDataResult<MutableList<EleTemplate>>

    /**
     * 获取当前正在使用的模板
     * @param kuaidiCom   快递公司
     * @param type 模板类型   注意:这里获取的是当前正在使用的模板  传的是type =“MAIN”不是“APP”
     */
    @FormUrlEncoded
    @POST("/open/test/template.do?method=getMyTemp")
    suspend fun getMyTemplate(@Field("kuaidiCom") kuaidiCom : String , @Field("type")type: String = "MAIN" ): ApiDataResult<CurrentTemplateData>

    /**
     * 保存蓝牙电子面单小票模板
     * @param comCode  快递公司
     * @param id 模板id
     * @param logo 模板的logo，其中自定义模板的logo字段为0，其他情况为1
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier/elec.do?method=savetemp")
    suspend fun saveBTTemplate(@Field("kuaidicom") comCode : String,@Field("appTempId") id : String,@Field("logo") logo : Int): ApiDataResult<*>

    /**
     * 保存蓝牙电子面单模版（有第三方模板）
     * @param kuaidiCom  快递公司
     * @param id 电子面单主键
     * @param tempId 模板id
     * @param logo 模板的logo，其中自定义模板的logo字段为0，其他情况为1
     * @param customName 自定义名称
     * @param thirdType 第三方类型
     * @param thirdTempId 第三方模板ID
     * @param platform 平台
     * @param templateConf 标准模板的配置信息，自定义模板字段没有这个
     * @param type 模板类型
     */
    @FormUrlEncoded
    @POST("/open/test/template.do?method=saveTemplate")
    suspend fun saveTemplate(@Field("kuaidiCom") kuaidiCom : String,@Field("id") id : String,@Field("tempId") tempId : String,@Field("logo") logo : Int
                             ,@Field("customName") customName : String,@Field("thirdType") thirdType : String,@Field("thirdTempId") thirdTempId : String
                             ,@Field("platform") platform : String,@Field("templateConf") templateConf : String
                             ,@Field("type") type: String = "MAIN"): ApiDataResult<*>

    /**
     * 保存电子面单云端模版（有第三方模板）
     * @param comCode  快递公司
     * @param id 模板id
     * @param logo 模板的logo，其中自定义模板的logo字段为0，其他情况为1
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier/elec.do?method=savetemp")
    suspend fun saveCloudTemplate(@Field("kuaidicom") comCode : String,@Field("tempid") id : String,@Field("logo") logo : Int): ApiDataResult<*>

    /**
     * 修改面单印刷默认开关
     * @param id 电子面单id
     */
    @FormUrlEncoded
    @POST("/test/open/carrier/defPrint")
    suspend fun setEleDefaultPriority(@Field("id") id : String): ApiDataResult<Any>

    /**
     * 获取面单打印模板列表
     * @param kuaidiCom 快递公司编码
     */
    @GET("/open/test/kuaidiCompany.do?method=printTempList")
    suspend fun getPrintTempList(@Query("kuaidiCom") kuaidiCom : String): ApiDataResult<ArrayList<EleTemplateData>>

    /**
     * 获取拼多多绑定的面单
     */
    @GET("/open/test/mktcourier/elec.do?method=pddBangding")
    suspend fun pddBangding(): ApiDataResult<MutableList<BindingInfo>>

    /**
     * 获取快递100体系的绑定电子面单
     * @param platform 绑定的渠道
     */
    @GET("/open/test/mktcourier.do?method=taobaobanding")
    suspend fun taobaobanding(@Query("platform") platform: String): ApiDataResult<MutableList<BindingInfo>>

    /**
     * 获取电子面单使用说明
     * @param comcode 快递公司英文代号
     */
    @GET("/open/test/mktcourier.do?method=kuaidiExtList")
    suspend fun fetchAccountGuideUrl(@Query("comcode") comcode: String): String

    /**
     * 查询菜鸟订单
     * @param params 查询参数（JSON）
     */
    @GET("/open/test/mktcourier/elec.do?method=cainiaoordered")
    suspend fun queryCaiNiaoOrderedInfo(@Query("params") params: String): ApiDataResult<MutableList<CaiNiaoOrdered>?>

    /**
     * 更新验证信息
     * @param param 更新参数（json）
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier.do?method=param&act=updValidateInfo")
    suspend fun updValidateInfo(@Field("param") param: String) : ApiDataResult<*>

    /**
     * 删除验证信息
     * @param param 删除参数（json）
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier.do?method=param&act=delValidateInfo")
    suspend fun delValidateInfo(@Field("param") param: String) : ApiDataResult<*>

    /**
     * 电子面单-获取 JDEliteOauth 授权url
     * @param partnerId  叼码值
     */
    @GET("/app/elec/appJdOauthUrl")
    suspend fun getAuthUrl(@Query("partnerId") partnerId: String = "") : ApiDataResult<String?>

    /**
     * 电子面单-获取 JDEliteOauth 当前授权状态查询
     * @param partnerId  叼码值
     */
    @GET("/app/elec/appJdOauthState")
    suspend fun queryAuthStatus(@Query("partnerId") partnerId: String = "") : ApiDataResult<Int?>

    /**
     * 查询京东订单
     * @param params 查询参数（JSON）
     */
    @GET("/open/test/mktcourier/elec.do?method=jdordered")
    suspend fun queryJDOrderedInfo(@Query("params") params: String): ApiDataResult<MutableList<JDOrdered>?>

    /**
     * 查询拼多多订单
     * @param params 查询参数（JSON）
     */
    @GET("/open/test/mktcourier/elec.do?method=pinduoduoOrdered")
    suspend fun queryPDDOrderedInfo(@Query("params") params: String): ApiDataResult<MutableList<PDDOrdered>?>

    /**
     * 增加授权信息
     * @param partnerId 授权信息ID
     * @param partnerName 授权信息name
     * @param net 授权信息种类
     */
    @FormUrlEncoded
    @POST("/elec.do?method=authorizeV2")
    suspend fun saveAuthorizeInfo(@Field("partnerId") partnerId: String = "",@Field("partnerName") partnerName: String = "",@Field("net") net: String? = ""): ApiDataResult<Any>

    /**
     * 删除授权信息
     * @param authAccountId 授权信息ID
     */
    @FormUrlEncoded
    @POST("/open/test/kuaidiCompany.do?method=deleteAuthAccount")
    suspend fun deleteAuthAccount(@Field("authAccountId") authAccountId: Long? = null): ApiDataResult<Unit>

    /**
     * 查询共享员购买分享信息
     */
    @FormUrlEncoded
    @POST("/open/test/kuaidiComShare.do?method=getElecShareStatus")
    suspend fun queryEleShareStatus(@Field("kuaidiCom") kuaidiCom : String): ApiDataResult<EleBillShareStatus>

    /**
     * 设置默认电子面单
     * @param elecAccountId 电子面单账户名称
     * @param shareId 共享ID
     */
    @FormUrlEncoded
    @POST("/open/test/kuaidiCompany.do?method=defaultElec")
    suspend fun setDefaultEleBill(@Field("elecAccountId") elecAccountId: String? = null, @Field("shareId") shareId: Long? = null): ApiDataResult<Unit>

    /**
     * 查询电子面单详情
     * @param elecId  电子面单id
     */
    @GET("/app/queryElecDetail")
    suspend fun queryElecDetail(@Query("elecId") elecId: String): ApiDataResult<EleBillAccountData?>

}
