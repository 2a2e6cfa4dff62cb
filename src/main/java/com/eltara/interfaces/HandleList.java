/*
 * Callback that receives keys, grouped string-map rows, a company key and a header map.
 */
package com.eltara.interfaces;

import java.util.List;
import java.util.Map;

public interface HandleList {

    void handleList(List<String> keys, List<List<Map<String, String>>> dataBeans, String companyKey, Map<String, String> header);

}
