/*
 * Carries the parameters of an estimate request and builds them from an AiEstimateData by copying
 * its receiver-side fields, carrier, tracking number and last result.
 */
package com.eltara.delivery.model

import java.io.Serializable

data class AiEstimateRequestParams(
    var location: String? = "",
    var address: String? = "",
    var logistics: DeliveryQueryData? = null,
    var kuaidiNum: String? = "",
    var recxzq: String? = "",
    var kuaidiCom: String? = ""
) : Serializable {

    companion object {

        /**
         * A null input still yields an object, with every copied field null.
         */
        fun getRequestParamsFromDeliveryData(deliveryData: AiEstimateData?): AiEstimateRequestParams {
            val kuaidiNum = deliveryData?.kuaidiNum
            val lastResult = deliveryData?.lastResult
            // Joins recFlon, then recFlat, with a comma, so 116.4 and 39.9 give "116.4,39.9". A
            // null input becomes "null,null" through string interpolation.
            val location = "${deliveryData?.recFlon},${deliveryData?.recFlat}"
            val address = deliveryData?.recaddrdet
            val kuaidiCom = deliveryData?.kuaidiCom
            val recxzq = deliveryData?.recxzq
            return AiEstimateRequestParams(
                location = location,
                address = address,
                logistics = lastResult,
                kuaidiNum = kuaidiNum,
                recxzq = recxzq,
                kuaidiCom = kuaidiCom
            )
        }

    }

}
