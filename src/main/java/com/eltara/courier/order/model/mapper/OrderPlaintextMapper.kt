/*
 * Builds and updates a per-order plaintext cache, kept in PlaintextDataCacheManager under expId,
 * of sender and receiver mobile, telephone and detailed address. fromDetail and normalize turn
 * phone values that are null, empty or the literal 无 into empty strings. The update functions read
 * the current entry, overwrite one side's three fields and write the entry back, and the exchange
 * function swaps the two sides. Every cache-writing function ignores a blank expId.
 */
package com.eltara.courier.order.model.mapper

import com.eltara.courier.base.cache.OrderPlaintextData
import com.eltara.courier.base.cache.PlaintextDataCacheManager
import com.eltara.courier.db.sqlite.AddressBook
import kotlin.jvm.JvmStatic
import com.eltara.courier.order.model.vo.OrderDetailData

/**
 * 订单明文缓存映射工具。
 */
object OrderPlaintextMapper {

    /**
     * 将订单详情数据转换为明文输入缓存模型。
     */
    fun fromDetail(data: OrderDetailData): OrderPlaintextData {
        // Unlike normalize, this also turns a null card number or address into an empty string.
        val sendMobile = normalizePhone(data.sendmobile)
        val sendTel = normalizePhone(data.sendtel)

        return OrderPlaintextData(
            cardno = data.cardno.orEmpty(),
            sendaddrdet = data.sendaddrdet.orEmpty(),
            recaddrdet = data.recaddrdet.orEmpty(),
            sendmobile = sendMobile,
            recmobile = normalizePhone(data.recmobile),
            sendtel = sendTel,
            rectel = normalizePhone(data.rectel)
        )
    }

    /**
     * 对缓存中的可空语义进行规范化。
     */
    fun normalize(data: OrderPlaintextData): OrderPlaintextData {
        val sendMobile = normalizePhone(data.sendmobile)
        val sendTel = normalizePhone(data.sendtel)

        return data.copy(
            sendmobile = sendMobile,
            recmobile = normalizePhone(data.recmobile),
            sendtel = sendTel,
            rectel = normalizePhone(data.rectel)
        )
    }

    /**
     * 处理号码展示语义：出现“无”时按空值处理。
     */
    private fun normalizePhone(phone: String?): String {
        // Any other value, including whitespace, is returned unchanged.
        return if (phone.isNullOrEmpty() || phone == "无") "" else phone
    }

    /**
     * 更新寄件人明文缓存。
     * - 仅覆盖本次明确传入的字段，未传字段保持缓存中的现有值。
     */
    @JvmStatic
    fun updateSenderCache(expId: String, mobile: String?, tel: String?, addrDet: String?) {
        // All three sender fields are overwritten, and a null argument is stored as an empty
        // string. The card number and the receiver fields come from the current entry.
        if (expId.isBlank()) return
        val cache = PlaintextDataCacheManager.INSTANCE
        // A missing entry starts from a default OrderPlaintextData, so the first update creates
        // the entry.
        val current = cache.getOrderPlaintext(expId) ?: OrderPlaintextData()
        val updated = current.copy(
            sendmobile = mobile.orEmpty(),
            sendtel = tel.orEmpty(),
            sendaddrdet = addrDet.orEmpty()
        )
        cache.putOrderPlaintext(expId, updated)
    }

    /**
     * 更新收件人明文缓存。
     * - 按字段覆盖。
     */
    @JvmStatic
    fun updateReceiverCache(expId: String, mobile: String?, tel: String?, addrDet: String?) {
        // As with the sender: the three receiver fields are overwritten, nulls become empty
        // strings, and the rest of the entry is kept.
        if (expId.isBlank()) return
        val cache = PlaintextDataCacheManager.INSTANCE
        val current = cache.getOrderPlaintext(expId) ?: OrderPlaintextData()
        val updated = current.copy(
            recmobile = mobile.orEmpty(),
            rectel = tel.orEmpty(),
            recaddrdet = addrDet.orEmpty()
        )
        cache.putOrderPlaintext(expId, updated)
    }

    /**
     * 用地址本条目更新寄件人明文缓存。
     */
    @JvmStatic
    fun updateSenderCache(expId: String, addressBook: AddressBook) {
        // The address book's phone, fixed phone and address fill mobile, tel and addrDet, then the
        // explicit overload does the write.
        updateSenderCache(
            expId = expId,
            mobile = addressBook.getPhone(),
            tel = addressBook.getFixedPhone(),
            addrDet = addressBook.getAddress()
        )
    }

    /**
     * 用地址本条目更新收件人明文缓存。
     */
    @JvmStatic
    fun updateReceiverCache(expId: String, addressBook: AddressBook) {
        updateReceiverCache(
            expId = expId,
            mobile = addressBook.getPhone(),
            tel = addressBook.getFixedPhone(),
            addrDet = addressBook.getAddress()
        )
    }

    /**
     * 寄收互换时同步交换缓存中的手机号、电话和详细地址。
     */
    @JvmStatic
    fun exchangeSenderAndReceiverCache(expId: String) {
        if (expId.isBlank()) return
        val cache = PlaintextDataCacheManager.INSTANCE
        // Unlike the update functions, a missing entry is not created, and the call does nothing.
        val current = cache.getOrderPlaintext(expId) ?: return
        // All six fields are read from one snapshot before the single put, so no side is
        // overwritten before it has been copied; the card number is untouched.
        cache.putOrderPlaintext(
            expId,
            current.copy(
                sendmobile = current.recmobile,
                sendtel = current.rectel,
                sendaddrdet = current.recaddrdet,
                recmobile = current.sendmobile,
                rectel = current.sendtel,
                recaddrdet = current.sendaddrdet
            )
        )
    }
}
