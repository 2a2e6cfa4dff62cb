/*
 * Each overload fetches the context from ContextUtils.getContext() and drops the event when there
 * is none. Otherwise it passes the event to MobclickAgent.onEvent with no attribute, a one-entry
 * attribute map, or a label.
 */
package com.eltara.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts a user action as a Umeng analytics event, optionally with one key/value attribute.
 */
public class UmengEventCountHelper {

    public static void countEvent(String eventId) {
        Context context = ContextUtils.getContext();
        // Events counted before a context is available are lost, not queued.
        if (context == null) return;
        try {
            MobclickAgent.onEvent(context, eventId);
        } catch (Throwable ignored) {
            // analytics never breaks the screen that reports to it
        }
    }

    public static void countEvent(String eventId, String key, String value) {
        Context context = ContextUtils.getContext();
        if (context == null) return;
        // A fresh one-entry map is built per call, e.g. key "type" and value "scan" send
        // {type=scan}.
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        try {
            MobclickAgent.onEvent(context, eventId, map);
        } catch (Throwable ignored) {
            // analytics never breaks the screen that reports to it
        }
    }

    /** Event with a label (e.g. the user's phone) as its value. */
    public static void countEvent(String eventId, String label) {
        Context context = ContextUtils.getContext();
        if (context == null) return;
        try {
            MobclickAgent.onEvent(context, eventId, label);
        } catch (Throwable ignored) {
            // analytics never breaks the screen that reports to it
        }
    }
}
