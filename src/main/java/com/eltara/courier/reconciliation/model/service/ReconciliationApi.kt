/*
 * Declares, for Retrofit, the enterprise reconciliation calls: payment methods, sub-accounts,
 * unpaid and paid bill summaries with their paged details, pricing strategy create, edit and
 * delete, billing rule save and delete, rule parameters, a system setting, and the brand and
 * province lists. Every endpoint but getSysConf posts to one pay.do path and picks the operation
 * through its method query parameter, while getSysConf posts to worker.do. Methods that take
 * parameters are form-encoded and send each one as a form field, and the rest post an empty body.
 * Summary calls filter by a time range and a workers string, and their detail counterparts narrow
 * to one workerId and page with offset and limit, which default to 0 and 20. The time and id
 * strings pass through unchanged, so their format is whatever the caller builds. Because each path
 * begins with a slash, Retrofit resolves it against the host root of the base URL and drops any
 * path that the base URL carries.
 */
package com.eltara.courier.reconciliation.model.service

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.reconciliation.model.vo.CostSettlementPriceInfo
import com.eltara.courier.reconciliation.model.vo.DestinationListInfo
import com.eltara.courier.reconciliation.model.vo.ReconciliationDetailInfo
import com.eltara.courier.reconciliation.model.vo.ReconciliationEmployeeInfo
import com.eltara.courier.reconciliation.model.vo.ReconciliationListInfo
import com.eltara.courier.reconciliation.model.vo.ReconciliationParamsInfo
import com.eltara.courier.reconciliation.model.vo.ReconciliationPayWayInfo
import com.eltara.courier.reconciliation.model.vo.ReconciliationRulesInfo
import com.eltara.courier.reconciliation.model.vo.SettlementPriceDetailInfo

import java.util.ArrayList

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Every function is suspend, so Retrofit runs the request when the function is called. Each one
 * returns a body type rather than Response, so a non-2xx status surfaces as an HttpException and a
 * network error as an IOException instead of as a result. Retrofit leaves a field out of the form
 * when its value is null, so payWay, which defaults to null, and a null id in
 * saveReconciliationRules are not sent at all, whereas the empty-string defaults are still sent as
 * empty fields. Int, Long and Double fields go out in their toString form, so a commissionValue of
 * 30.0 is sent as 30.0.
 */
interface ReconciliationApi {

    /**
     * 企业对账-获取全部支付方式
     */
    @POST("/open/test/worker/pay.do?method=getALLPayWay")
    suspend fun getALLPayWayInfo(): ApiDataResult<ArrayList<ReconciliationPayWayInfo>>

    /**
     * 企业对账-获取企业下子账号
     *
     * type：0：全部可查询账号 HASRULE：当前账号已设置有规则的账号
     * id：默认 "0"
     */
    @FormUrlEncoded
    @POST("/open/test/worker/pay.do?method=getWorker")
    suspend fun queryEmployeeInfo(
        @Field("type") type: String = "HASRULE",
        @Field("id") id: String = "0"
    ): ApiDataResult<ArrayList<ReconciliationEmployeeInfo>>

    /**
     * 企业对账-未支付账单
     *
     * tradeTimeStart: 下单时间  用于查看未支付的订单
     * payTimeStart: 支付时间     用于已支付订单
     */
    @FormUrlEncoded
    @POST("/open/test/worker/pay.do?method=getUnPaidExpress")
    suspend fun getUnPaidExpress(
        @Field("tradeTimeStart") tradeTimeStart: String? = "",
        @Field("tradeTimeEnd") tradeTimeEnd: String? = "",
        @Field("workers") workers: String? = ""
    ): CheckBillPagingResult<ReconciliationListInfo>

    /**
     * 企业对账-未支付账单详情
     */
    @FormUrlEncoded
    @POST("/open/test/worker/pay.do?method=getUnPaidExpressDetail")
    suspend fun getUnPaidExpressDetail(
        @Field("tradeTimeStart") tradeTimeStart: String? = "",
        @Field("tradeTimeEnd") tradeTimeEnd: String? = "",
        @Field("workerId") workerId: String? = "",
        @Field("offset") offset: Int = 0,
        @Field("limit") limit: Int = 20
    ): CheckBillPagingResult<ReconciliationDetailInfo>

    /**
     * 企业对账-已支付账单
     */
    @FormUrlEncoded
    @POST("/open/test/worker/pay.do?method=getPaidExpress")
    suspend fun getPaidExpress(
        @Field("payTimeStart") payTimeStart: String? = "",
        @Field("payTimeEnd") payTimeEnd: String? = "",
        @Field("workers") workers: String? = ""
    ): CheckBillPagingResult<ReconciliationListInfo>

    /**
     * 企业对账-已支付账单详情
     */
    @FormUrlEncoded
    @POST("/open/test/worker/pay.do?method=getPaidExpressDetail")
    suspend fun getPaidExpressDetail(
        @Field("payTimeStart") payTimeStart: String? = "",
        @Field("payTimeEnd") payTimeEnd: String? = "",
        @Field("workerId") workerId: String? = "",
        @Field("payWay") payWay: String? = null,
        @Field("offset") offset: Int = 0,
        @Field("limit") limit: Int = 20
    ): CheckBillPagingResult<ReconciliationDetailInfo>

    /**
     * 企业对账-获取定价类型列表
     */
    @POST("/open/test/worker/pay.do?method=getPrice")
    suspend fun getCostSettlementPrice(
    ): ApiDataResult<ArrayList<CostSettlementPriceInfo>>

    /**
     * 企业对账-查看定价策略
     */
    @FormUrlEncoded
    @POST("/open/test/worker/pay.do?method=getPriceDetail")
    suspend fun getSettlementPriceDetail(
        @Field("id") id: Long,
    ): ApiDataResult<SettlementPriceDetailInfo>

    /**
     * 企业对账-获取计费模式
     */
    @POST("/open/test/worker/pay.do?method=getPayRule")
    suspend fun getReconciliationRules(
    ): ApiDataResult<ArrayList<ReconciliationRulesInfo>>

    /**
     * 企业对账-新增定价策略
     */
    @FormUrlEncoded
    @POST("/open/test/worker/pay.do?method=savePrice")
    suspend fun saveSettlementPrice(
        @Field("kuaidiCom") kuaidiCom: String,
        @Field("priceTag") priceTag: String,
        @Field("priceMode") priceMode: Int,
        @Field("priceComplete") priceComplete: String
    ): ApiDataResult<Any>

    /**
     * 企业对账-编辑定价策略
     */
    @FormUrlEncoded
    @POST("/open/test/worker/pay.do?method=updPrice")
    suspend fun updateSettlementPrice(
        @Field("id") id: Long,
        @Field("priceTag") priceTag: String,
        @Field("priceMode") priceMode: Int,
        @Field("priceComplete") priceComplete: String
    ): ApiDataResult<Any>

    /**
     * 企业对账-删除定价策略
     */
    @FormUrlEncoded
    @POST("/open/test/worker/pay.do?method=delPrice")
    suspend fun deleteSettlementPrice(
        @Field("id") id: Long,
    ): ApiDataResult<Any>

    /**
     * 企业对账-新增或者编辑计费模式
     *  id: 规则id
     *  ruleName: 规则名称
     *  workers: 子账号工号(格式：username1_usercode1,username2_usercode2)
     *  ruleModel：0:计佣 1：计费金额 3：计费金额+佣金 2：计账户
     *  commissionPlan：佣金模式 0：订单个数 1：快递件数
     *  commissionValue：佣金设置 – 例：commissionValue:30.00
     *  useCash：0:不使用电子面单账户（默认） 1：使用电子面单账户
     *  modifyFreight: 0：使用原计费公式 1: 当运费与输入的费用不符时，使用输入的费用来计费
     */
    @FormUrlEncoded
    @POST("/open/test/worker/pay.do?method=savePayRule")
    suspend fun saveReconciliationRules(
        @Field("id") id: Long? = null,
        @Field("ruleName") ruleName: String = "",
        @Field("workers") workers: String = "",
        @Field("ruleModel") ruleModel: Int = 0,
        @Field("commissionPlan") commissionPlan: Int = 0,
        @Field("commissionValue") commissionValue: Double = 0.0,
        @Field("useCash") useCash: Int = 0,
        @Field("modifyFreight") modifyFreight: Int = 0
    ): ApiDataResult<Any>

    /**
     * 企业对账-删除计费模式
     */
    @FormUrlEncoded
    @POST("/open/test/worker/pay.do?method=delPayRule")
    suspend fun deleteReconciliationRules(
        @Field("id") id: String = "0"
    ): ApiDataResult<Any>

    /**
     * 企业对账-计费引用规则
     */
    @POST("/open/test/worker/pay.do?method=enterCheckRule")
    suspend fun getReconciliationParams(
    ): ApiDataResult<ReconciliationParamsInfo>

    /**
     * 企业对账-获取系统配置
     * type：CheckModel 账户余额校验 staffBillFreeFlag 免审单
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier/worker.do?method=getSysConf")
    suspend fun checkReconciliationFee(
        @Field("type") reqParams: String = "staffBillFreeFlag"
    ): ApiDataResult<ReconciliationParamsInfo>

    /**
     * 企业对账-获取支持下单的快递品牌列表
     */
    @POST("/open/test/worker/pay.do?method=getBrandList")
    suspend fun getExpressChooseList(
    ): ApiDataResult<ArrayList<String>>

    /**
     * 企业对账-获取省份列表
     */
    @POST("/open/test/worker/pay.do?method=getChinaProvince")
    suspend fun getDestinationData(
    ): ApiDataResult<ArrayList<DestinationListInfo>>
}
