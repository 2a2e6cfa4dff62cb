/*
 * File attachment that adds a duration, read and written under the key dur through the base class
 * hooks.
 */
package com.kd100.imlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A voice recording with its duration in milliseconds.
 */
public class AudioAttachment extends FileAttachment {
    /**
     * Has no field initializer: the base constructor calls parseExtension before this class's
     * initializers run, so an initializer would overwrite the parsed value.
     */
    private long duration;

    public AudioAttachment(String json) {
        super(json);
    }

    @Override
    protected void parseExtension(JSONObject object) {
        duration = object.optLong("dur");
    }

    @Override
    protected void putExtension(JSONObject object) throws JSONException {
        object.put("dur", duration);
    }

    public long getDuration() {
        return duration;
    }
}
