/*
 * Adapts the older name/value-pair calls to PrimaryHttpManager's map-based GET and POST. Each
 * public method flattens the pairs with toMap, hands the map and address on unchanged, and returns
 * whatever text the manager returns.
 */
package com.eltara.util;

import com.eltara.courier.base.api.manager.PrimaryHttpManager;

import org.apache.http.NameValuePair;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Blocking HTTP of the older screens, with the parameters as name/value pairs: the body text, or
 * null when the request fails. Run off the main thread. The address is moved onto the configured
 * server by {@link PrimaryHttpManager}.
 */
public class HttpUtil {

    /** GET with the pairs in the query. */
    public static String goGet(String url, List<NameValuePair> params) {
        return PrimaryHttpManager.doGet(url, toMap(params));
    }

    /** Same as {@link #goGet}. */
    public static String doGet(String url, List<NameValuePair> params) {
        return goGet(url, params);
    }

    /** Form POST of the pairs. */
    public static String doPost(String url, List<NameValuePair> params) {
        return PrimaryHttpManager.doPost(url, toMap(params));
    }

    /** Later pairs of the same name replace earlier ones; null names or values are left out. */
    private static Map<String, String> toMap(List<NameValuePair> params) {
        // Insertion order is kept, and a repeated name keeps its first position but takes the last
        // value: [(a,1),(b,2),(a,3)] becomes {a=3, b=2}.
        Map<String, String> map = new LinkedHashMap<>();
        // A null list sends no parameters rather than failing.
        if (params == null) return map;
        for (NameValuePair pair : params) {
            if (pair != null && pair.getName() != null && pair.getValue() != null) {
                map.put(pair.getName(), pair.getValue());
            }
        }
        return map;
    }
}
