// Stand-in for Xiaomi MiPush (MiPushMessage): a received message; the stand-in never receives one (not the vendor's code).
package com.xiaomi.mipush.sdk;

import java.util.HashMap;
import java.util.Map;

public class MiPushMessage {

    private String messageId;
    private String title;
    private String content;
    private String description;
    private int notifyId;
    private final Map<String, String> extra = new HashMap<>();

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "MiPushMessage{messageId=" + messageId + ", title=" + title + ", description=" + description
                + ", notifyId=" + notifyId + ", content=" + content + ", extra=" + extra + "}";
    }
}
