/*
 * The constructor picks the row kind: one takes a header flag and text, the other takes a record.
 */
package com.eltara.courier.newcourier.module.dispatch.entity

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * A row of the notification record list: a date header or one record.
 */
class SmsRecordSection : SectionEntity<SmsRecord> {

    constructor(isHeader: Boolean, header: String?) : super(isHeader, header)

    constructor(record: SmsRecord) : super(record)
}
