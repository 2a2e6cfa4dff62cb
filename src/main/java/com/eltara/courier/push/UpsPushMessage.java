/*
 * Describes one pass-through message or notification event. The Builder writes the private fields
 * directly, and getExtraMap flattens whatever raw SDK object sits in extra into string pairs. Map,
 * Bundle and MiPushMessage extras are copied first. putJson then adds the top-level keys of a JSON
 * object found in selfDefineString or content, so a JSON key replaces an SDK extra of the same
 * name.
 */
package com.eltara.courier.push;

import android.os.Bundle;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushMessage;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A pass-through message or a notification event from a channel SDK.
 */
public class UpsPushMessage extends UpsMessage {

    private String msgId;
    private String title;
    private String content;
    /**
     * Stays 0 when the Builder never sets notifyId.
     */
    private int notifyId;
    private String selfDefineString;
    private PushType pushType;

    public String getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public String getSelfDefineString() {
        return selfDefineString;
    }

    public PushType getPushType() {
        return pushType;
    }

    /**
     * The message's custom key/value pairs: the extras of the SDK object (a Map, a Bundle, the Mi
     * message's extra map) plus the keys of a JSON object in selfDefineString (or in content when
     * selfDefineString is empty). Null when there are none.
     */
    public Map<String, String> getExtraMap() {
        // A fresh map is built on every call, so a caller can change it without touching the
        // message.
        Map<String, String> map = new HashMap<>();
        Object extra = getExtra();
        if (extra instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) extra).entrySet()) {
                if (e.getKey() != null) {
                    // Entries with a null key are skipped. Keys and non-null values become strings
                    // through String.valueOf, so an Integer 3 becomes "3"; null values stay null.
                    map.put(String.valueOf(e.getKey()), e.getValue() == null ? null : String.valueOf(e.getValue()));
                }
            }
        } else if (extra instanceof Bundle) {
            Bundle bundle = (Bundle) extra;
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                map.put(key, value == null ? null : String.valueOf(value));
            }
        } else if (extra instanceof MiPushMessage) {
            Map<String, String> miExtra = ((MiPushMessage) extra).getExtra();
            if (miExtra != null) {
                map.putAll(miExtra);
            }
        }
        // content is read only when selfDefineString is null or empty; the two are never combined.
        putJson(map, !TextUtils.isEmpty(selfDefineString) ? selfDefineString : content);
        // An empty result becomes null, so callers must check for null rather than rely on
        // isEmpty.
        return map.isEmpty() ? null : map;
    }

    private static void putJson(Map<String, String> map, String json) {
        // Only text that starts with "{" after trimming is parsed; a JSON array or plain text adds
        // nothing to the map.
        if (TextUtils.isEmpty(json) || !json.trim().startsWith("{")) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString gives nested objects, arrays and numbers in their string form, so a
                // JSON value of 12 is stored as "12".
                map.put(key, object.optString(key));
            }
        } catch (Exception ignore) {
            // not a JSON object: no extras in it
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "UpsPushMessage{channel=" + getChannel() + ", msgId=" + msgId + ", title=" + title + ", content=" + content
                + ", notifyId=" + notifyId + ", selfDefineString=" + selfDefineString + ", pushType=" + pushType + "}";
    }

    public static class Builder {
        /**
         * Same pattern as UpsCommandMessage.Builder: build() hands back the one instance every
         * time, so later setter calls still change it.
         */
        private final UpsPushMessage msg = new UpsPushMessage();

        public Builder msgId(String msgId) {
            msg.msgId = msgId;
            return this;
        }

        public Builder title(String title) {
            msg.title = title;
            return this;
        }

        public Builder content(String content) {
            msg.content = content;
            return this;
        }

        public Builder notifyId(int notifyId) {
            msg.notifyId = notifyId;
            return this;
        }

        public Builder selfDefineString(String selfDefineString) {
            msg.selfDefineString = selfDefineString;
            return this;
        }

        public Builder pushType(PushType pushType) {
            msg.pushType = pushType;
            return this;
        }

        public Builder channel(Channel channel) {
            msg.setChannel(channel);
            return this;
        }

        public Builder extra(Object extra) {
            msg.setExtra(extra);
            return this;
        }

        public UpsPushMessage build() {
            return msg;
        }
    }
}
