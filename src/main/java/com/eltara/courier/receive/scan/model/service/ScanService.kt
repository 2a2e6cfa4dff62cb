/*
 * Wraps the courier pickup-scan work in suspend functions that each move to the IO dispatcher, so
 * callers may start them from the main thread. Network calls share one API client. Some unwrap the
 * payload and fall back to an empty collection, while the others return the raw response inside
 * JsonResult for the caller to inspect. Locally entered bills are kept through a lazily opened
 * Room DAO, and reads and deletes are limited to the courier id of the current login, so a login
 * must exist before those calls.
 */
package com.eltara.courier.receive.scan.model.service

import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.db.room.CourierDatabase
import com.eltara.courier.db.room.dao.ScanPickUpDao
import com.eltara.courier.db.room.entity.ScanPickUpBillData
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.receive.scan.model.vo.ScanOrderInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

interface ScanService {

    companion object {

        /**
         * Built when the companion is first used, unlike the DAO, which opens the database only on
         * its first access.
         */
        val API_C: ScanApi = ApiService.create(ApiService.HTTP_BASE_URL_C, ScanApi::class.java)

        /**
         * 更新数据库使用此对象
         */
        private val scanPickUpDao: ScanPickUpDao by lazy { CourierDatabase.getInstance().scanPickUpDao() }

        /**
         * 扫码后获取订单数据接口
         */
        suspend fun getScanOrderInfo(kuaidinum: String): List<ScanOrderInfo> = withContext(Dispatchers.IO) {
            // A null payload becomes an empty list, so callers can iterate the result without a
            // null check.
            API_C.getScanOrderInfo(kuaidinum = kuaidinum).dataOrThrow ?: emptyList()
        }

        /**
         * 获取订单数据接口
         */
        suspend fun getScanOrderInfo(expressId: String, weight: String) = withContext(Dispatchers.IO) {
            // The fee check is returned wrapped rather than unwrapped, so deciding success or
            // failure is left to the caller.
            JsonResult(API_C.checkScanOrderFee(ids = expressId, weight = weight))
        }

        /**
         * 校验揽收号
         */
        suspend fun requestPickUp(kuaidinum: String) = withContext(Dispatchers.IO) {
            JsonResult(API_C.requestPickUp(kuaidinum))
        }

        /**
         * 获取总价
         */
        suspend fun getTotalPrice(
                expressId: String,
                weight: String,
                visitfee: String,
                transfee: String,
                otherfee: String
        ) = withContext(Dispatchers.IO) {
            JsonResult(API_C.getTotalPrice(
                    ids = expressId,
                    weight = weight,
                    visitfee = visitfee,
                    transfee = transfee,
                    otherfee = otherfee
            ))
        }

        /**
         * 获取订单付款状态
         */
        suspend fun getOrderPayStatus(expIds: List<String>) = withContext(Dispatchers.IO) {
            // The ids are sent as one JSON object under the key expids, for example ["A1","B2"]
            // becomes {"expids":["A1","B2"]}.
            val json = mapOf("expids" to expIds).toJson() ?: ""
            API_C.getOrderPayStatus(json).dataOrThrow ?: emptyMap()
        }

        /**
         * 从数据库获取已录入订单信息
         */
        suspend fun getScanPickUpRecordFromDB() = withContext(Dispatchers.IO) {
            val loginData = LoginData.getInstance().loginData
            // Only rows saved under the logged-in courier's id are returned.
            scanPickUpDao.selectAll(loginData.courierId)
        }

        /**
         * 插入数据
         */
        suspend fun insertScanPickUpData(data: ScanPickUpBillData) = withContext(Dispatchers.IO) {
            scanPickUpDao.insert(data)
        }

        /**
         * 更新数据
         */
        suspend fun updateScanPickUpData(data: ScanPickUpBillData) = withContext(Dispatchers.IO) {
            scanPickUpDao.update(data)
        }

        /**
         * 删除数据
         */
        suspend fun deleteScanPickUpDataByExpId(expressId: String): Unit = withContext(Dispatchers.IO) {
            val loginData = LoginData.getInstance().loginData
            scanPickUpDao.deleteByExpressId(expressId, loginData.courierId)
        }

        /**
         * 删除数据
         */
        suspend fun deleteScanPickUpDataByExpIds(expressId: List<String>) = withContext(Dispatchers.IO) {
            // Each id is deleted by its own DAO call, and an empty list deletes nothing.
            expressId.forEach {
                val loginData = LoginData.getInstance().loginData
                scanPickUpDao.deleteByExpressId(it, loginData.courierId)
            }
        }

        /**
         * Clears every stored row for the current courier, and rows of other couriers stay
         * untouched.
         */
        suspend fun deleteAllScanPickUpData(): Unit = withContext(Dispatchers.IO) {
            val loginData = LoginData.getInstance().loginData
            scanPickUpDao.deleteAll(loginData.courierId)
        }

    }

}
