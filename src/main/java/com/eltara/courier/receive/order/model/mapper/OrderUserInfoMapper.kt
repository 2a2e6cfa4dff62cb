/*
 * Converts recognised addresses, from RecognizeResultInfo or OCR AddressRecInfo, into AddressBook
 * entries, usually wrapped in PlaceOrderReceiverInfo, and writes an edited AddressBook back into a
 * recognition result. All functions are stateless companion members. List variants map each item
 * in input order through a single-item mapper, and the field rules (guid, first mobile,
 * empty-string region fallbacks) repeat across the single-item functions, so a change to one
 * should be mirrored in the others.
 */
package com.eltara.courier.receive.order.model.mapper

import android.text.TextUtils
import com.eltara.courier.db.sqlite.AddressBook
import com.eltara.courier.receive.order.model.vo.AddressXzqInfo
import com.eltara.courier.receive.order.model.vo.GoodInfo
import com.eltara.courier.receive.order.model.vo.PlaceOrderReceiverInfo
import com.eltara.courier.receive.order.model.vo.RecognizeResultInfo
import com.eltara.courier.tools.ocr.AddressRecInfo
import java.util.UUID

/**
 *    desc   : 用户信息地址转换类
 */

class OrderUserInfoMapper {


    companion object {
        /**
         * 将识别的地址转换为用户编辑地址簿，新增
         */
        fun mapToAddressBookInfo(target: List<RecognizeResultInfo>): MutableList<PlaceOrderReceiverInfo> {
            val list = mutableListOf<PlaceOrderReceiverInfo>()

            target.forEach {
                // The single-item mapper keeps a non-empty id as guid, but this list version
                // always replaces it with a fresh UUID, so each entry gets a new guid.
                val book = mapToAddressBookInfo(it).apply { guid = UUID.randomUUID().toString() }
                //以下为非地址簿需要字段，赋予默认值！
                list.add(PlaceOrderReceiverInfo(book, null))
            }

            return list
        }

        /**
         * 将识别的地址转换为用户编辑地址簿，新增
         */
        fun mapToAddressBookInfo(target: RecognizeResultInfo): AddressBook {
            val book = AddressBook()
            // A null or empty id gets a random UUID; otherwise the id is kept, so mapping the same
            // result twice yields the same guid.
            book.guid = if (TextUtils.isEmpty(target.id)) UUID.randomUUID().toString() else target.id
            book.address = target.address
            book.fixedPhone = target.fixedPhone
            book.name = (target.name)
            // fixedPhone comes from the recognised fixedPhone, and only the first mobile becomes
            // phone. An empty mobile list gives "", but a null list gives null, because null == 0
            // is false.
            book.phone = if (target.mobile?.size == 0) "" else target.mobile?.get(0)
            // A missing region gives empty strings rather than null for both name and code.
            book.xzqName = target.xzq?.fullName ?: ""
            book.xzqNumber = target.xzq?.code ?: ""
            return book
        }

        /**
         * 将地址簿信息写回识别结果
         */
        fun mapToRecognizeResultInfo(oldData: RecognizeResultInfo, target: AddressBook): RecognizeResultInfo {

            // Only the code and full name are passed, so any province, city or district held
            // earlier in oldData.xzq is replaced.
            val xzq = AddressXzqInfo(target.xzqNumber, target.xzqName)
            // Mutates oldData in place and returns that same instance, so callers holding it see
            // the new values.
            oldData.let {
                it.xzq = xzq
                it.address = target.address
                it.id = target.guid
                it.fixedPhone = target.fixedPhone
                it.name = target.name
                // Replaces the mobile list with one element, the address book phone, so any
                // further recognised numbers are dropped.
                val mub = arrayListOf<String>(target.phone)
                it.mobile = mub

            }
            return oldData
        }
        /**
         * 将识别的地址转换为用户编辑地址簿，新增
         */
        fun mapToPlaceOrderReceiverInfo(target: RecognizeResultInfo): PlaceOrderReceiverInfo {
            // Same field rules as mapToAddressBookInfo, plus receiverSign carried over and no
            // goods info.
            val book = AddressBook()

            book.guid =
                    if (TextUtils.isEmpty(target.id)) UUID.randomUUID().toString() else target.id
            book.address = target.address
            book.fixedPhone = target.fixedPhone
            book.name = (target.name)
            book.phone = if (target.mobile?.size == 0) "" else target.mobile?.get(0)
            book.xzqName = target.xzq?.fullName ?: ""
            book.xzqNumber = target.xzq?.code ?: ""

            return PlaceOrderReceiverInfo(book, null, receiverSign = target.receiverSign)
        }
        /**
         * 将识别的地址转换为用户编辑地址簿，新增
         */
        fun mapToPlaceOrderReceiverInfoForExcel(target: RecognizeResultInfo): PlaceOrderReceiverInfo {
            val book = AddressBook()

            book.guid =
                if (TextUtils.isEmpty(target.id)) UUID.randomUUID().toString() else target.id
            book.address = target.address
            book.fixedPhone = target.fixedPhone
            book.name = (target.name)
            book.phone = if (target.mobile?.size == 0) "" else target.mobile?.get(0)
            book.xzqName = target.xzq?.fullName ?: ""
            book.xzqNumber = target.xzq?.code ?: ""
            // Excel rows get default goods: empty cargo becomes "生活用品", payment "寄付", no insured
            // fee, weight 0.5, and every batch flag false.
            val goodinfo = GoodInfo(
                cargo = if (TextUtils.isEmpty(target.cargo)) "生活用品" else target.cargo, cargoBatch = false,
                payWay = "寄付",
                payWayBatch = false,
                insureFee = null,
                insureBatch = false,
                weight = 0.5)
            return PlaceOrderReceiverInfo(book, goodinfo, receiverSign = target.receiverSign)
        }

        /**
         * Each OCR entry becomes a receiver with no goods, in input order, with the book built by
         * AddressBookMapper.
         */
        fun mapToPlaceOrderReceiverInfo(target: List<AddressRecInfo>): ArrayList<PlaceOrderReceiverInfo> {
            val list = arrayListOf<PlaceOrderReceiverInfo>()
            target.forEach {
                val book = AddressBookMapper.mapToAddressBook(it)
                list.add(PlaceOrderReceiverInfo(book, null))
            }

            return list
        }


        /**
         * 将OCR识别的地址转换为识别结果
         */
        fun mapToRecognizeResultInfo(info: AddressRecInfo): RecognizeResultInfo {
            // The contact is added only when non-empty, so an empty contact gives an empty list,
            // which mapToAddressBookInfo then turns into phone "".
            val moblies = arrayListOf<String>()
            val phone = info.contact
            if (!TextUtils.isEmpty(phone)) {
                moblies.add(phone ?: "")
            }
            val cityCode = info.areaInfo?.code
            // Plain let, not ?.let, so it also runs when areaInfo is null: a null or empty
            // fullName falls back to info.xzqName.
            val fullname = info.areaInfo?.fullName.let { if (TextUtils.isEmpty(it)) info.xzqName else it }
            val areaInfo = info.areaInfo
            val name = info.name
            val fixpHone = info.fixPhone
            // The code still comes only from areaInfo, so a fallback name from xzqName can pair
            // with a null code.
            val xzq = AddressXzqInfo(cityCode,
                fullname,
                areaInfo?.province,
                areaInfo?.city,
                areaInfo?.district,
                subarea = areaInfo?.subarea)
            val address = info.subAddress
            return RecognizeResultInfo(
                mobile = moblies,
                fixedPhone = fixpHone,
                name = name,
                xzq = xzq,
                address = address)

        }

    }


}
