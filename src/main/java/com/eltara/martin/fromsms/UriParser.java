/*
 * Turns a Uri query into a map with renamed keys and values, and converts such a map to and from a
 * key=value string joined by "&". The key "type" becomes "action", and in comma-separated values
 * each "openWeb" becomes "pushToWeb" and each "openPage" becomes "pushToPage"; for example
 * ?type=openWeb,foo gives {action: "pushToWeb,foo"} and the string "action=pushToWeb,foo".
 */
package com.eltara.martin.fromsms;

import android.net.Uri;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class UriParser {
    public static HashMap<String, String> getKeyValues(Uri action) {
        HashMap<String, String> pairs = new HashMap<>();
        if (action == null) {
            return pairs;
        }
        Set<String> keys = action.getQueryParameterNames();
        // Each name appears once and getQueryParameter returns only its first value; if both
        // "type" and "action" are present, whichever is visited later overwrites the other.
        for (String key : keys) {
            String value = action.getQueryParameter(key);
            switch (key) {
                case "type":
                    key = "action";
                    break;
            }
            String[] actionValues = value.split(",");
            StringBuilder newValue = new StringBuilder();
            for (int i = 0; i < actionValues.length; i++) {
                value = actionValues[i];
                switch (value) {
                    case "openWeb":
                        value = "pushToWeb";
                        break;
                    case "openPage":
                        value = "pushToPage";
                        break;
                }
                newValue.append(value);
                // Commas go only between parts, so "openPage,x" rebuilds to "pushToPage,x" with no
                // trailing comma.
                if (i != actionValues.length - 1) {
                    newValue.append(",");
                }
            }
            pairs.put(key, newValue.toString());
        }
        return pairs;
    }

    public static String getPassStr(Uri data) {
        if (data == null) {
            return "";
        }
        HashMap<String, String> kvMap = getKeyValues(data);
        StringBuilder passStrBuilder = new StringBuilder();
        String key, value;
        // HashMap order is unspecified, so the order of pairs in the string can vary.
        for (Iterator<String> iterator = kvMap.keySet().iterator(); iterator.hasNext(); ) {
            key = iterator.next();
            value = kvMap.get(key);
            passStrBuilder.append(key).append("=").append(value).append("&");
        }
        // 去掉末尾多余的"&"
        if (passStrBuilder.length() > 0) {
            passStrBuilder.replace(passStrBuilder.length() - 1, passStrBuilder.length(), "");
        }
        return passStrBuilder.toString();
    }

    public static HashMap<String, String> getMapFromPassStr(String passString) {
        HashMap<String, String> pairs = new HashMap<>();
        if (passString == null) {
            return pairs;
        }
        String[] kvPairs = passString.split("&");
        String[] kv;
        for (String kvPair : kvPairs) {
            // The limit of 2 keeps later "=" signs in the value, so "a=b=c" gives a → "b=c"; a
            // piece with no "=" has one element and is skipped through the caught exception.
            kv = kvPair.split("=", 2);
            try {
                pairs.put(kv[0], kv[1]);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        return pairs;
    }

}
