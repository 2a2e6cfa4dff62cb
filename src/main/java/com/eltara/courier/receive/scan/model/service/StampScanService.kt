/*
 * Wraps the stamp-scanning network calls and local Room storage in suspend functions that each run
 * on the IO dispatcher, so callers can invoke them from the main thread. Order lookup, fee
 * calculation, weight saving and the free-print check go through one shared ScanApi client. Stamp
 * records are read, updated, inserted and deleted through the stamp record DAO, keyed by the
 * logged-in courier's id. loadDBRecords, loadDBRecord and clearRecords require a logged-in
 * courier.
 */
package com.eltara.courier.receive.scan.model.service

import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.db.room.CourierDatabase
import com.eltara.courier.db.room.entity.StampRecord
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.data.CheckCNFreePrintData
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.courier.receive.scan.model.vo.OrderFee
import com.eltara.courier.receive.scan.model.vo.ScanOrderInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StampScanService {

    companion object {
        /**
         * Created when the companion is first used and then shared by every API call below.
         */
        private val API = ApiService.create(ApiService.HTTP_BASE_URL_C, ScanApi::class.java)

        suspend fun queryOrderInfo(stampId: String): ScanOrderInfo {
            return withContext(Dispatchers.IO) {
                // Only the first element of the returned list is used; a null or empty list
                // becomes a thrown Throwable saying no order was found.
                API.queryOrderInfo(stampId).dataOrThrow?.getOrNull(0)
                    ?: throw Throwable("没有查询到订单信息")
            }
        }

        suspend fun loadDBRecords(): List<StampRecord> {
            return withContext(Dispatchers.IO) {
                val courierId = LoginData.getInstance().loginData.courierId
                // The `!!` throws a NullPointerException when no courier id is available, instead
                // of querying with null.
                CourierDatabase.getInstance().stampRecordDao().selectAll(courierId!!)
            }
        }

        suspend fun updateDBRecords(records: List<StampRecord>) {
            withContext(Dispatchers.IO) {
                CourierDatabase.getInstance().stampRecordDao().update(records)
            }
        }

        suspend fun loadDBRecord(expId: String): StampRecord? {
            return withContext(Dispatchers.IO) {
                val courierId = LoginData.getInstance().loginData.courierId
                CourierDatabase.getInstance().stampRecordDao().selectByExpId(courierId!!, expId)
            }
        }

        suspend fun saveRecord(record: StampRecord) {
            withContext(Dispatchers.IO) {
                // The courier id is attached here so that the courier-scoped selects can return
                // this record later; unlike the reads, this line does not assert it is non-null.
                record.courierId = LoginData.getInstance().loginData.courierId
                // A createTime of 0 means unset and gets the current time, while a caller-set
                // timestamp is kept.
                if (record.createTime == 0L) {
                    record.createTime = System.currentTimeMillis()
                }
                CourierDatabase.getInstance().stampRecordDao().insert(record)
            }
        }

        suspend fun clearRecords() {
            return withContext(Dispatchers.IO) {
                val courierId = LoginData.getInstance().loginData.courierId
                CourierDatabase.getInstance().stampRecordDao().deleteAll(courierId!!)
            }
        }

        suspend fun calculateFee(
            expId: String,
            weight: String,
            visitFee: String,
            transFee: String,
            otherFee: String,
        ): OrderFee {
            return withContext(Dispatchers.IO) {
                // All fee inputs are passed through as strings and the server computes the totals.
                val result = API.getTotalPrice(
                    ids = expId,
                    weight = weight,
                    visitfee = visitFee,
                    transfee = transFee,
                    otherfee = otherFee
                ).let { JsonResult(it) }
                // The server's lowercase keys, such as valinspay, are copied into the matching
                // OrderFee fields.
                OrderFee().also {
                    it.freight = result.optStringOrThrow("freight")
                    it.valinsPay = result.optStringOrThrow("valinspay")
                    it.visitFee = result.optStringOrThrow("visitfee")
                    it.transFee = result.optStringOrThrow("transfee")
                    it.otherFee = result.optStringOrThrow("otherfee")
                    it.price = result.optStringOrThrow("price")
                }
            }
        }

        suspend fun saveWeight(expId: String, weight: String, freight: String) {
            withContext(Dispatchers.IO) {
                // If toJson returns null, an empty string is sent as the parameter.
                val jsonParam = mapOf(
                    "expid" to expId,
                    "weight" to weight,
                    "freight" to freight
                ).toJson() ?: ""
                API.saveWeight(jsonParam).checkOrThrow()
            }
        }

        /**
         * 是否有打印免费时长
         *
         */
        suspend fun checkFreePrintTime(
            printer: CloudPrinter,
            orderNum: Int = 1,
            expid: String = ""
        ): CheckCNFreePrintData {
            return withContext(Dispatchers.IO) {
                // Only the printer's siid is sent; a null data payload throws a
                // NullPointerException through `!!`.
                API.checkFreePrintTime(printer.siid, orderNum, expid).dataOrThrow!!
            }
        }
    }

}
