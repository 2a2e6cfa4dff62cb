/*
 * Pairs an identity-document type code with a display label, and maps each of the five known codes
 * to its Chinese display name.
 */
package com.eltara.courier.user.bean

import java.io.Serializable

data class AuthCardTypeData(
    var cardType: String = "",
    var cardName: String = "",
) : Serializable {

    companion object {
        const val TYPE_IDCARD = "IDCARD"
        const val TYPE_HKPASSPORT = "HKPASSPORT"
        const val TYPE_FPASSPORT = "FPASSPORT"
        const val TYPE_TWPASSPORT = "TWPASSPORT"
        const val TYPE_CHPASSPORT = "CHPASSPORT"

        const val NAME_IDCARD = "居民身份证"
        const val NAME_HKPASSPORT = "港澳居民来往内地通行证"
        const val NAME_FPASSPORT = "外国公民护照"
        const val NAME_TWPASSPORT = "台湾居民来往大陆通行证"
        const val NAME_CHPASSPORT = "中国公民护照"

        /**
         * Matching is exact and case-sensitive, so for example "idcard" or any unlisted code
         * returns the literal "UNKNOWN" instead of a name.
         */
        fun getCardTypeShowText(cardType: String) : String {
            return when(cardType) {
                TYPE_IDCARD -> NAME_IDCARD
                TYPE_HKPASSPORT -> NAME_HKPASSPORT
                TYPE_FPASSPORT -> NAME_FPASSPORT
                TYPE_TWPASSPORT -> NAME_TWPASSPORT
                TYPE_CHPASSPORT -> NAME_CHPASSPORT
                else -> {
                    "UNKNOWN"
                }
            }
        }
    }

}
