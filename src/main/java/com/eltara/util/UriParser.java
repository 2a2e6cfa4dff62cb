/*
 * Turns a Uri's query into a map and back. getKeyValues renames the key "type" to "action" and,
 * inside comma-separated values, openWeb to pushToWeb and openPage to pushToPage. getPassStr joins
 * that map as key=value pairs separated by "&", and getMapFromPassStr splits such a string back
 * into a map. A null Uri or string gives an empty result.
 */
package com.eltara.util;

import android.net.Uri;

import java.util.HashMap;
import java.util.Set;

public class UriParser {

    public static HashMap<String, String> getKeyValues(Uri uri) {
        HashMap<String, String> hashMap = new HashMap<>();
        if (uri == null) {
            return hashMap;
        }
        Set<String> keys = uri.getQueryParameterNames();
        for (String key : keys) {
            // getQueryParameter returns the decoded first value, so a repeated key keeps only its
            // first value.
            String value = uri.getQueryParameter(key);
            switch (key) {
                case "type":
                    // If the query has both "type" and "action", whichever the set yields last
                    // overwrites the other in the map.
                    key = "action";
                    break;
            }
            // split drops trailing empty strings, so "openWeb," comes out as "pushToWeb" and
            // "openPage,x" as "pushToPage,x".
            String[] values = value.split(",");
            StringBuilder newValue = new StringBuilder();
            for (int i = 0; i < values.length; i++) {
                String temp = values[i];
                switch (temp) {
                    case "openWeb":
                        temp = "pushToWeb";
                        break;
                    case "openPage":
                        temp = "pushToPage";
                        break;
                }
                newValue.append(temp);
                if (i != values.length - 1) {
                    newValue.append(",");
                }
            }
            hashMap.put(key, newValue.toString());
        }
        return hashMap;
    }

    public static String getPassStr(Uri uri){
        if(uri==null){
            return "";
        }
        HashMap<String, String> keyValues = getKeyValues(uri);
        StringBuilder sb = new StringBuilder();
        // HashMap iteration order is unspecified, so the pair order in the result can differ from
        // the query's.
        for (String key : keyValues.keySet()) {
            String value = keyValues.get(key);
            // Values are joined decoded, so one containing & will not split back the same way.
            sb.append(key).append("=").append(value).append("&");
        }
        // Removes the trailing "&" left after the last pair; an empty map gives "".
        if (sb.length() > 0) {
            sb.replace(sb.length()-1,sb.length(),"");
        }
        return sb.toString();
    }
    public static HashMap<String, String> getMapFromPassStr(String passStr){
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        if(passStr==null){
            return stringStringHashMap;
        }
        String[] pairs = passStr.split("&");
        for (String pair: pairs){
            // "a=b=c" keeps "b=c" and "a=" keeps "". "a" gives one element, and the catch skips it.
            String[] split = pair.split("=", 2);
            try {
                stringStringHashMap.put(split[0],split[1]);
            }catch (IndexOutOfBoundsException e){
                e.printStackTrace();
            }
        }
        return stringStringHashMap;
    }
}
