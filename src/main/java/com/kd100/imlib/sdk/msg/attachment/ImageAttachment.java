/*
 * Adds the pixel width and height under the keys w and h, which read as 0 when absent. The fields
 * must stay without initializers, since the base constructor fills them before initializers would
 * run.
 */
package com.kd100.imlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An image file with its pixel size.
 */
public class ImageAttachment extends FileAttachment {
    private int width;
    private int height;

    public ImageAttachment(String json) {
        super(json);
    }

    @Override
    protected void parseExtension(JSONObject object) {
        width = object.optInt("w");
        height = object.optInt("h");
    }

    @Override
    protected void putExtension(JSONObject object) throws JSONException {
        object.put("w", width);
        object.put("h", height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
