/*
 * Annotation kept only in source, serving here as a holder for two String type constants.
 */
package com.eltara.courier.newcourier.module.dispatch;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SmsRecordType {
    String TYPE_COURIER = "COURIERSEND";
    String TYPE_EXPRESS_STATION = "GOTNOTIFY";
}
