/*
 * A mutable holder for one batch-print request, filled field by field. Every value, the count
 * included, is a nullable string, and a field that is never set stays null.
 */
package com.eltara.courier.newcourier.module.dispatch.api

/**
 * The batch print of parcel codes on a cloud printer: the shelf (frame, area) or the code range
 * (start, middle), how many labels, the QR-code address printed on them and the printer
 * (machineid, type, siid, upsign).
 */
class SendOrderBPRequest {
    var frame: String? = null
    var area: String? = null
    var start: String? = null
    var middle: String? = null
    var printCount: String? = null
    var addUrl: String? = null
    var type: String? = null
    var machineid: String? = null
    var siid: String? = null
    var upsign: String? = null
}
