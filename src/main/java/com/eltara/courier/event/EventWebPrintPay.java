/*
 * Empty event type with no fields; receivers can only react to its arrival.
 */
package com.eltara.courier.event;

public class EventWebPrintPay {
    public EventWebPrintPay() {
    }
}
