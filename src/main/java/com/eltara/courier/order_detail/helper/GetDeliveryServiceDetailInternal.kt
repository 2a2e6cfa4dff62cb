/*
 * Loads delivery service detail, optionally inside the helper's progress indicator, and hands the
 * result to the helper's mGetDeliveryServiceListener.
 */
package com.eltara.courier.order_detail.helper

suspend fun getDeliveryServiceDetailInternal(
    helper: NormalOrderHelper, isShowProgress: Boolean,
    kuaidicom: String?, serviceType: String?, wuliuCode: String?
) {
    if(isShowProgress) {
        helper.progressHelper.show("\u6b63\u5728\u83b7\u53d6\u7269\u6d41\u670d\u52a1...")
    }
    // Null arguments are sent as empty strings.
    val data = NormalOrderService.getDeliveryServiceDetail(kuaidicom ?: "", serviceType
        ?: "", wuliuCode.orEmpty())
    helper.mGetDeliveryServiceListener?.invoke(data)
    if(isShowProgress) {
        // This is skipped if the service call or the listener throws, so hiding the indicator then
        // falls to whoever handles the exception.
        helper.progressHelper.hide()
    }
}
