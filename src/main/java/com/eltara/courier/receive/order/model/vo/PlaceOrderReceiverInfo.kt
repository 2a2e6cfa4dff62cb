/*
 * Holds one order receiver's address, goods and comment, with receiverSign telling how the
 * receiver was added; both checks match the sign exactly, so a null sign passes neither.
 */
package com.eltara.courier.receive.order.model.vo

import android.text.TextUtils
import com.eltara.courier.db.sqlite.AddressBook
import java.io.Serializable
import java.util.UUID

data class PlaceOrderReceiverInfo(
    var addressBook: AddressBook? = null,
    var goodInfo: GoodInfo? = null,
    var comment: String? = null,
    var uuId: String? = UUID.randomUUID().toString(),
    var unreachable: Int? = 0,
    var receiverSign: String? = null
) : Serializable {
    // 识别收件人
    fun checkHasRecognizeReceiver(): Boolean = TextUtils.equals(receiverSign, "BATCHADDNEW")

    // Excel 导入收件人
    fun checkHasExcelImportReceiver(): Boolean = TextUtils.equals(receiverSign, "APP_EXCEL_IMPORT")
}
