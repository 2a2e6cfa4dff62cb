/*
 * Keeps the notification type and the raw data object as a string: parse stores the data and then
 * calls the parseData hook, and toJson rebuilds an object with the keys id and data.
 */
package com.kd100.imlib.sdk.msg.attachment;

import com.kd100.imlib.sdk.msg.constant.NotificationType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A team notification: its type ("id") and its "data" object.
 */
public abstract class NotificationAttachment implements MsgAttachment {
    private NotificationType type;
    private String data;

    public NotificationType getType() {
        return type;
    }

    public void setType(NotificationType type) {
        this.type = type;
    }

    /**
     * Reads the "data" object; subclasses read their own keys in parseData.
     */
    public void parse(JSONObject data) {
        // Kept as text; null data clears the stored copy and skips parseData.
        this.data = data == null ? null : data.toString();
        if (data != null) {
            parseData(data);
        }
    }

    protected void parseData(JSONObject data) {
    }

    @Override
    public String toJson(boolean send) {
        JSONObject object = new JSONObject();
        try {
            // A missing type is written as the undefined value -1; data is parsed again into an
            // object so that it nests as JSON rather than as a quoted string.
            object.put("id", type == null ? NotificationType.undefined.getValue() : type.getValue());
            if (data != null) {
                object.put("data", new JSONObject(data));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
