/*
 * Static helpers for message display text and for converting between maps and JSON strings; the
 * JSON conversions delegate to JSONHelper.
 */
package com.kd100.imlib.session;

import com.kd100.imlib.persist.IMMessageImpl;
import com.kd100.imlib.sdk.msg.attachment.FileAttachment;
import com.kd100.imlib.util.JSONHelper;

import java.util.Map;

public class MsgHelper {

    public static String getContent(IMMessageImpl msg) {

        // 有提示文本时用 [提示] 代替内容
        String push = msg.getMsgType().getSendMessageTip();
        // A non-empty tip such as Image becomes [Image]; an empty tip falls back to the raw
        // content.
        return !push.isEmpty() ? "[" + push + "]" : msg.getContent();
    }

    public static String getJsonStringFromMap(Map<String, Object> map) {
        return JSONHelper.getJsonStringFromMap(map);
    }

    public static Map<String, Object> getMapFromJsonString(String data) {
        return JSONHelper.getMapFromJsonString(data);
    }

    /**
     * Returns null for any input.
     */
    public static String getThumbUrl(FileAttachment attachment, String path) {
        return null;
    }

}
