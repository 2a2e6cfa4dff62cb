/*
 * Call record holding type, status and duration; the constructor is private, so fromJson is the
 * only way to create one.
 */
package com.kd100.imlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Record of an audio/video call: call type, final status and duration in seconds.
 */
public class NetCallAttachment implements MsgAttachment {
    private int type;
    private int status;
    private long duration;

    private NetCallAttachment() {
    }

    /**
     * Returns null when the JSON cannot be read.
     */
    public static NetCallAttachment fromJson(String json) {
        // Missing keys read as 0; only malformed JSON fails, and then the caller gets null instead
        // of an exception, so the result must be checked.
        try {
            JSONObject object = new JSONObject(json);
            NetCallAttachment attachment = new NetCallAttachment();
            attachment.type = object.optInt("type");
            attachment.status = object.optInt("status");
            attachment.duration = object.optLong("duration");
            return attachment;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toJson(boolean send) {
        // Always writes all three keys under the names fromJson reads, so toJson followed by
        // fromJson restores the values.
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
            object.put("status", status);
            object.put("duration", duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public long getDuration() {
        return duration;
    }
}
