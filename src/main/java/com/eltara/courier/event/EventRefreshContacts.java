/*
 * Empty event type with no fields; its class alone identifies the signal.
 */
package com.eltara.courier.event;

public class EventRefreshContacts {
    public EventRefreshContacts() {
    }
}
