/*
 * Builds a StampRecord for local storage from a fetched ScanOrderInfo and the code that was
 * scanned. Core fields go into record columns and the courier id comes from the logged-in session.
 * The remaining order fields are packed into a JSON string in extra, so the record keeps them
 * without a column for each.
 */
package com.eltara.courier.receive.scan.model.mapper

import com.eltara.courier.base.ext.toJson
import com.eltara.courier.db.room.entity.StampRecord
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.receive.scan.model.vo.ScanOrderInfo

class StampRecordMapper {
    companion object {

        /**
         * Every nullable source field becomes an empty string, so the record holds no null text.
         */
        fun mapToStampRecord(orderInfo: ScanOrderInfo, scanCode: String): StampRecord {

            val stampRecord = StampRecord()
            stampRecord.expId = orderInfo.expid.orEmpty()
            stampRecord.senderName = orderInfo.sendname.orEmpty()
            // sendmobile wins whenever it is non-null, even if empty; only a null sendmobile falls
            // back to sendtel, then to an empty string.
            stampRecord.senderPhone = orderInfo.sendmobile ?: orderInfo.sendtel.orEmpty()
            stampRecord.weight = orderInfo.weight.orEmpty()
            stampRecord.freight = orderInfo.freight.orEmpty()
            stampRecord.courierId = LoginData.getInstance().loginData.courierId.orEmpty()
            stampRecord.stampId = orderInfo.stampid.orEmpty()
            stampRecord.expressNum = orderInfo.kuaidinum.orEmpty()
            stampRecord.payStatus = if (orderInfo.isPayed()) 1 else 0

            // Scanning "ab123" against expressNum "AB123" sets scanTarget to 1; any other code
            // gives 0.
            if (scanCode.equals(stampRecord.expressNum, ignoreCase = true)) {
                stampRecord.scanTarget =
                    1
            } else {
                stampRecord.scanTarget =
                    0
            }
            // All fourteen keys are always written, with an empty string for a missing value.
            val extraMap = HashMap<String, String>()
            extraMap["kuaidicom"] = orderInfo.kuaidicom.orEmpty()
            extraMap["comment"] = orderInfo.comment.orEmpty()
            extraMap["price"] = orderInfo.price.orEmpty()
            extraMap["valins"] = orderInfo.valins.orEmpty()
            extraMap["valinspay"] = orderInfo.valinspay.orEmpty()
            extraMap["payment"] = orderInfo.payment.orEmpty()
            extraMap["servicetype"] = orderInfo.servicetype.orEmpty()
            extraMap["cargo"] = orderInfo.cargo.orEmpty()
            extraMap["baggingfee"] = orderInfo.baggingfee.orEmpty()
            extraMap["visitfee"] = orderInfo.visitfee.orEmpty()
            extraMap["transfee"] = orderInfo.transfee.orEmpty()
            extraMap["otherfee"] = orderInfo.otherfee.orEmpty()
            extraMap["sendaddr"] = orderInfo.sendaddr.orEmpty()
            extraMap["payaccount"] = orderInfo.payaccount.orEmpty()
            stampRecord.extra = extraMap.toJson()
            return stampRecord
        }
    }
}
