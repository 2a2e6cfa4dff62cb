/*
 * Looks up a courier id by exact name in the shared courier list cache.
 */
package com.eltara.util;

import com.eltara.courier.pojo.courier.CourierInfo;
import com.eltara.courier.pojo.courier.CourierListCache;

public abstract class CourierInfoGetUtil {

    public static String getCourierIdByName(String bizName) {
        // An empty string means either that the cache is not loaded or that no name matched.
        // Callers cannot tell which.
        if (CourierListCache.courierList == null) {
            return "";
        } else {
            for (int i = 0; i < CourierListCache.courierList.size(); i++) {
                CourierInfo courierInfo = CourierListCache.courierList.get(i);
                // The match is exact and case-sensitive, and the first matching entry wins when
                // names repeat.
                if (courierInfo.name.equals(bizName)) {
                    return courierInfo.id;
                }
            }
        }
        return "";
    }

}
