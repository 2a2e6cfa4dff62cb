/*
 * Holds an order's card number, addresses and phones, and reports which of them count as usable
 * plaintext: non-empty and, for phones and the card number, free of '*' masking.
 */
package com.eltara.courier.base.cache

data class OrderPlaintextData(
    val cardno: String = "",
    val sendaddrdet: String = "",
    val recaddrdet: String = "",
    val recmobile: String = "",
    val sendmobile: String = "",
    val sendtel: String = "",
    val rectel: String = ""
) {
    private fun isMaskedValue(value: String): Boolean = value.contains('*')

    private fun hasPlaintextPhone(mobile: String, tel: String): Boolean {
        // Mobile wins whenever it is non-empty and tel is only a fallback, so mobile "138****"
        // with tel "555" yields false.
        val phone = mobile.ifEmpty { tel }
        return phone.isNotEmpty() && !isMaskedValue(phone)
    }

    fun hasPlaintextForSender(): Boolean =
        hasPlaintextPhone(sendmobile, sendtel) || sendaddrdet.isNotEmpty()

    fun hasPlaintextForReceiver(): Boolean =
        hasPlaintextPhone(recmobile, rectel) || recaddrdet.isNotEmpty()

    fun hasValidPlaintext(): Boolean =
        hasPlaintextForSender() ||
            hasPlaintextForReceiver() ||
            (cardno.isNotEmpty() && !isMaskedValue(cardno))

    fun senderPlaintextPhone(): String {
        val phone = sendmobile.ifEmpty { sendtel }
        return if (phone.isEmpty() || isMaskedValue(phone)) "" else phone
    }
}
