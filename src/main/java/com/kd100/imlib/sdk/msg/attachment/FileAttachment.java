/*
 * Holds file metadata and converts it to and from JSON. The JSON constructor fills the fields
 * through fromJson, and toJson writes them back; each calls a subclass hook (parseExtension or
 * putExtension) after the common keys. The path is local-only and is dropped from the sent form,
 * and forceUpload is never written to JSON, so it does not survive a round trip.
 */
package com.kd100.imlib.sdk.msg.attachment;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A file sent with a message: local path, size, md5, download url and display name.
 */
public class FileAttachment implements MsgAttachment {
    /**
     * Keys shared with subclasses; a subclass key reusing one of them would overwrite that value
     * in putExtension, which runs last.
     */
    protected static final String KEY_PATH = "path";
    protected static final String KEY_NAME = "name";
    protected static final String KEY_SIZE = "size";
    protected static final String KEY_MD5 = "md5";
    protected static final String KEY_URL = "url";
    protected static final String KEY_EXT = "ext";

    protected String path;
    protected long size;
    protected String md5;
    protected String url;
    protected String displayName;
    protected String extension;
    protected boolean forceUpload = false;

    public FileAttachment() {
    }

    public FileAttachment(String json) {
        fromJson(json);
    }

    private void fromJson(String json) {
        // Null or empty input leaves every field at its default: null strings and size 0.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            // Only this constructor can throw, since the opt calls never do, so malformed JSON
            // leaves every field at its default.
            JSONObject object = new JSONObject(json);
            // A missing key gives null rather than an empty string.
            path = object.optString(KEY_PATH, null);
            md5 = object.optString(KEY_MD5, null);
            url = object.optString(KEY_URL, null);
            displayName = object.optString(KEY_NAME, null);
            size = object.optLong(KEY_SIZE);
            extension = object.optString(KEY_EXT, null);
            parseExtension(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Subclasses read their own keys here. */
    protected void parseExtension(JSONObject object) {
    }

    /** Subclasses write their own keys here. */
    protected void putExtension(JSONObject object) throws JSONException {
    }

    @Override
    public String toJson(boolean send) {
        JSONObject object = new JSONObject();
        try {
            // path is written only for the stored form and only when non-empty; e.g. toJson(true)
            // never contains path.
            if (!send && !TextUtils.isEmpty(path)) {
                object.put(KEY_PATH, path);
            }
            // putOpt skips null values, so an unknown md5, name, url or extension produces no key.
            object.putOpt(KEY_MD5, md5);
            object.putOpt(KEY_NAME, displayName);
            object.putOpt(KEY_URL, url);
            // size is always written, as 0 when unknown.
            object.put(KEY_SIZE, size);
            object.putOpt(KEY_EXT, extension);
            putExtension(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public String getMd5() {
        return md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getExtension() {
        return extension;
    }

    /** Upload the file again even if a url is already known. */
    public void setForceUpload(boolean forceUpload) {
        this.forceUpload = forceUpload;
    }

    public boolean isForceUpload() {
        return forceUpload;
    }
}
