/*
 * Event carrying one JSONObject in a public mutable field, stored as given.
 */
package com.eltara.courier.event;

import org.json.JSONObject;

public class EventTemplateChoose {
    public JSONObject model;

    public EventTemplateChoose(JSONObject model) {
        this.model = model;
    }
}
