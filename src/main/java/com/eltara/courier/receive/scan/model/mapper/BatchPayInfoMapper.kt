/*
 * Converts stored pickup data into ScanOrderInfo view objects for batch payment. Input is either a
 * list of ScanPickUpBillData rows or a single StampRecord, and the output is plain ScanOrderInfo.
 * The two paths differ in how price is obtained: the bill list copies its stored price, while the
 * StampRecord path recomputes it from the individual fees.
 */
package com.eltara.courier.receive.scan.model.mapper

import com.eltara.courier.base.ext.toDouble
import com.eltara.courier.db.room.entity.ScanPickUpBillData
import com.eltara.courier.db.room.entity.StampRecord
import com.eltara.courier.receive.scan.model.vo.ScanOrderInfo

class BatchPayInfoMapper {
    companion object {
        /**
         * Keeps the input order and returns an empty list for empty input; each record's fee
         * strings, price included, are copied unchanged.
         */
        fun mapToScanOrderInfo(records: List<ScanPickUpBillData>): ArrayList<ScanOrderInfo> {
            val list: ArrayList<ScanOrderInfo> = ArrayList()
            records.forEach {
                val item = ScanOrderInfo(
                    expid = it.expressId,
                    weight = it.weight,
                    visitfee = it.visitFee,
                    transfee = it.transFee,
                    otherfee = it.otherFee,
                    price = it.price,
                    kuaidinum = it.number,
                    valinspay = it.valinsPay,
                    freight = it.freight,
                    sign = it.sign,
                    sendname = it.userName,
                    sendmobile = it.userPhone,
                )

                list.add(item)
            }
            return list
        }

        fun mapToScanOrderInfo(record: StampRecord): ScanOrderInfo {
            return ScanOrderInfo(
                expid = record.expId,
                weight = record.weight,
                visitfee = record.visitFee,
                transfee = record.transFee,
                otherfee = record.otherFee,
                baggingfee = record.baggingFee,
                price =
                (toDouble(
                    record.baggingFee,
                    0.0
                ) + toDouble(
                    record.visitFee,
                    0.0
                ) + toDouble(
                    record.transFee,
                    0.0
                ) + toDouble(
                    record.otherFee,
                    0.0
                ) + toDouble(
                    record.valinsPay,
                    0.0
                ) +
                    toDouble(
                        record.freight,
                        0.0
                    )
                        ).toString(),
                sendname = record.senderName,
                sendmobile = record.senderPhone,
                kuaidinum = record.expressNum,
                valinspay = record.valinsPay,
                freight = record.freight,
            )
        }
    }
}
