package com.eltara.courier.reconciliation.model.service

import com.eltara.courier.base.api.IPagingResult
import com.google.gson.annotations.SerializedName

/**
 * 包括分页的对账单结果
 * @property data List<T> 单向生成 [rawData], 无副作用的List
 * @property serverCode String
 * @property status String
 * @property serverMessage String
 * @property count Int
 * @property total Int 数据总数
 * @property workerId Long
 * @property workerName String?
 * @property workerMobile String?
 * @property orderNum Int
 * @property priceTotal String? 对账价格
 * @property commissionTotal String? 佣金
 * @property extra Map<String, Any> 生成额外的对账集合
 * @property rawData List<T>?
 */
class CheckBillPagingResult<T>(
    override val total: Int = 0,
    private val count: Int = 0,
    private val status: String,
    private val message: String? = null,
    private val workerId: Long = 0,
    private val workerName: String? = "",
    private val workerMobile: String? = "",
    private val orderNum: Int = 0,
    private val priceTotal: String? = "0",
    private val commissionTotal: String? = "0",
    @field:SerializedName("data") private val rawData: List<T>? = null,
) : IPagingResult<T> {

    override val serverCode: String get() {
        return status
    }

    override val serverMessage: String? get() {
        return message
    }

    /**
     * A missing rawData is reported as an empty list, so callers never see null.
     */
    override val data: List<T> get() {
        return rawData ?: emptyList()
    }

    /**
     * Null strings are replaced before going into the map, because Map<String, Any> cannot hold
     * null: workerName and workerMobile become "", priceTotal and commissionTotal become "0".
     */
    override val extra: Map<String, Any> get() {
        return mapOf(
            "count" to count,
            "workerId" to workerId,
            "workerName" to (workerName ?: ""),
            "workerMobile" to (workerMobile ?: ""),
            "orderNum" to orderNum,
            "priceTotal" to (priceTotal ?: "0"),
            "commissionTotal" to (commissionTotal ?: "0")
        )
    }

}
