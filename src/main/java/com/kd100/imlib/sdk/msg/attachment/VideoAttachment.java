/*
 * Adds duration (dur), width (w) and height (h) through the base hooks. The fields must stay
 * without initializers, since the base constructor sets them before initializers would run.
 */
package com.kd100.imlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A video file with its pixel size and duration in milliseconds.
 */
public class VideoAttachment extends FileAttachment {
    private long duration;
    private int width;
    private int height;

    public VideoAttachment(String json) {
        super(json);
    }

    @Override
    protected void parseExtension(JSONObject object) {
        // Absent keys read as 0.
        duration = object.optLong("dur");
        width = object.optInt("w");
        height = object.optInt("h");
    }

    @Override
    protected void putExtension(JSONObject object) throws JSONException {
        object.put("dur", duration);
        object.put("w", width);
        object.put("h", height);
    }

    public long getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
