/*
 * Wraps the reconciliation HTTP endpoints as suspend functions on the interface's companion
 * object. One API client, built with the C base URL, is shared by every function. Each function
 * moves onto Dispatchers.IO, makes a single API call and returns that response's dataOrThrow
 * value. The list queries turn a null value into an empty list. The freight save and update calls
 * first encode their collections as JSON strings.
 */
package com.eltara.courier.reconciliation.model.service

import com.google.gson.Gson
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.reconciliation.model.vo.CostSettlementPriceInfo
import com.eltara.courier.reconciliation.model.vo.DestinationListInfo
import com.eltara.courier.reconciliation.model.vo.ReconciliationEmployeeInfo
import com.eltara.courier.reconciliation.model.vo.ReconciliationParamsInfo
import com.eltara.courier.reconciliation.model.vo.ReconciliationPayWayInfo
import com.eltara.courier.reconciliation.model.vo.ReconciliationRulesInfo
import com.eltara.courier.reconciliation.model.vo.SettlementPriceDetailInfo
import com.eltara.courier.reconciliation.model.vo.SettlementRegionalPriceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *@Description 差额对账
 */
interface ReconciliationService {
    companion object{
        /**
         * Built once when the companion is first used, then reused by all the functions below.
         */
        private val API_C =
            ApiService.create(ApiService.HTTP_BASE_URL_C, ReconciliationApi::class.java)

        //员工列表
        suspend fun queryEmployeeInfo(type: String, id: String = "0") = withContext(Dispatchers.IO) {
            // A null list becomes an empty list, so callers get a non-null list to iterate; id
            // defaults to "0" when omitted.
            API_C.queryEmployeeInfo(type, id).dataOrThrow ?: emptyList()
        }

        //支付列表
        suspend fun getALLPayWayInfo() = withContext(Dispatchers.IO) {
            // Same null-to-empty fallback as the employee query, so an absent pay way list reads
            // as zero entries.
            API_C.getALLPayWayInfo().dataOrThrow ?: emptyList()
        }

        //获取对账规则
        suspend fun getReconciliationRules() = withContext(Dispatchers.IO) {
            API_C.getReconciliationRules().dataOrThrow ?: emptyList()
        }

        //保存新增规则
        suspend fun saveReconciliationRules(
            id: Long? = null,
            ruleName: String = "", //规则名称
            workers: String = "",//操作员
            ruleModel: Int = 0,  //规则模式
            commissionPlan: Int = 0,  //提成方案
            commissionValue: Double = 0.0,  //提成值
            useCash: Int = 0,  //使用零钱和现金账户
            modifyFreight: Int = 0  //是否允许修改运费
        ) = withContext(Dispatchers.IO) {
            // A null id is passed through as-is; with no arguments the call sends an empty name
            // and workers and zero for every numeric setting.
            API_C.saveReconciliationRules(id,ruleName,workers,ruleModel,commissionPlan,commissionValue,useCash,modifyFreight).dataOrThrow
        }

        //删除对账规则
        suspend fun deleteReconciliationRules(id:String?="0") = withContext(Dispatchers.IO) {
            // An omitted id takes the "0" default and an explicit null is turned into "0" by the
            // elvis, so the API never receives null.
            API_C.deleteReconciliationRules(id ?: "0").dataOrThrow
        }

        //检查对账费用
        suspend fun checkReconciliationFee() = withContext(Dispatchers.IO) {
            // Unlike the list queries, this returns dataOrThrow with no fallback, so a null value
            // reaches the caller.
            API_C.checkReconciliationFee().dataOrThrow
        }

        //获取对账参数
        suspend fun getReconciliationParams() = withContext(Dispatchers.IO) {
            API_C.getReconciliationParams().dataOrThrow
        }

        //获取目的地列表
        suspend fun getDestinationData() = withContext(Dispatchers.IO) {
            API_C.getDestinationData().dataOrThrow
        }

        //获取快递列表
        suspend fun getExpressChooseList() = withContext(Dispatchers.IO) {
            API_C.getExpressChooseList().dataOrThrow
        }

        //获取对账运费设置列表
        suspend fun getCostSettlementPrice() = withContext(Dispatchers.IO) {
            // The freight settings list gets the empty-list fallback, unlike the detail lookup
            // below.
            API_C.getCostSettlementPrice().dataOrThrow ?: emptyList()
        }

        // 获取运费设置详情
        suspend fun getSettlementPriceDetail(id: Long) = withContext(Dispatchers.IO) {
            API_C.getSettlementPriceDetail(id).dataOrThrow
        }

        // 保存运费设置
        suspend fun saveSettlementPrice(
            kuaidiCom: ArrayList<String>,
            priceTag: String,
            priceMode: Int,
            priceComplete: MutableList<SettlementRegionalPriceInfo>
        ) = withContext(Dispatchers.IO) {
            // kuaidiCom goes as a JSON array string such as ["a","b"]; priceComplete is wrapped so
            // the field reads {"areaIndexes":[...]} with each entry serialized by Gson.
            API_C.saveSettlementPrice(
                Gson().toJson(kuaidiCom),
                priceTag,
                priceMode,
                Gson().toJson(
                    mutableMapOf("areaIndexes" to priceComplete))
            ).dataOrThrow
        }

        /**
         * 修改运费设置
         */
        suspend fun updateSettlementPrice(
            id: Long,
            priceTag: String,
            priceMode: Int,
            priceComplete: MutableList<SettlementRegionalPriceInfo>
        ) = withContext(Dispatchers.IO) {
            // Update addresses the record by id and sends no company list; priceComplete gets the
            // same areaIndexes wrapping as save.
            API_C.updateSettlementPrice(id, priceTag, priceMode, Gson().toJson(
                mutableMapOf("areaIndexes" to priceComplete))).dataOrThrow
        }

        /**
         * 删除运费设置
         */
        suspend fun deleteSettlementPrice(id: Long) = withContext(Dispatchers.IO) {
            // Takes a non-null numeric id, so there is no "0" fallback here, unlike the rule
            // delete.
            API_C.deleteSettlementPrice(id).dataOrThrow
        }
    }
}
