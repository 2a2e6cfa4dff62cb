/*
 * Defines string constants, each equal to its own property name, inside a companion object so they
 * can be read as SheetContentLazyColumnKey.Name without an instance.
 */
package com.eltara.delivery.utils

/**
 * The values are plain val rather than const val, so each read goes through the companion's getter
 * instead of being inlined at the call site.
 */
class SheetContentLazyColumnKey {
    companion object {
        val QueryGuid: String = "QueryGuid"
        val Banner: String = "Banner"
        val FeedbackView: String = "FeedbackView"
        val TopSpacer: String = "TopSpacer"
        val OnlyHasSendCity_AiForecastView: String = "OnlyHasSendCity_AiForecastView"
        val NoRecAddressView: String = "NoRecAddressView"
        val ErrorAddressView: String = "ErrorAddressView"
        val AiForecastView: String = "AiForecastView"
        val FirstExpressView: String = "FirstExpressView"
        val NormalExpressView: String = "NormalExpressView"
        val NoData: String = "NoData"
        val More: String = "More"
        val RoundedCornerShape: String = "RoundedCornerShape"
        val RoundedCornerShapeBottom: String = "RoundedCornerShapeBottom"
        val AdViewTop: String = "AdViewTop"
        val AdView: String = "AdView"
        val SendReturnTop: String = "SendReturnTop"
        val SendReturn: String = "SendReturn"
        val SendReturnBottom: String = "SendReturnBottom"
        val Contact: String = "Contact"
    }
}
