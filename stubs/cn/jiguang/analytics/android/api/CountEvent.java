// Stand-in for Jiguang JAnalytics (CountEvent): a counting event with its key/value extras (not the vendor's code).
package cn.jiguang.analytics.android.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class CountEvent {

    private final String eventId;
    private final Map<String, String> extMap = new LinkedHashMap<>();

    public CountEvent(String eventId) {
        this.eventId = eventId;
    }

    public CountEvent addKeyValue(String key, String value) {
        extMap.put(key, value);
        return this;
    }

    public CountEvent addExtMap(Map<String, String> map) {
        if (map != null) {
            extMap.putAll(map);
        }
        return this;
    }

    @Override
    public String toString() {
        return "CountEvent{eventId=" + eventId + ", extMap=" + extMap + "}";
    }
}
