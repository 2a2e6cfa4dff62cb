/*
 * Looks up a worker in the shared cached worker list and reads one of its public fields by name
 * through reflection. Both public lookups scan the list, stop at the first match and hand the
 * entry to field, which does the typed read. Nothing here loads or changes the cache.
 */
package com.eltara.util;

import com.eltara.application.CourierListCache;
import com.eltara.bean.CourierInfo;
import com.eltara.courier.pojo.login.LoginBean;
import com.eltara.courier.pojo.login.LoginData;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Reads one field (name, id, phone, cardnum, needmktelec, auth, ...: the public fields of
 * {@link CourierInfo}) of a worker in the loaded worker list ({@link CourierListCache}). Null
 * when the list is not loaded, the worker is not in it, or the field is unknown or of another type.
 */
public class CourierListUtil {

    /** The field of the logged-in courier's own entry (matched on courierId). */
    public static <T> T getMyInfo(String key, Class<T> type) {
        LoginBean login = LoginData.getInstance().getLoginData();
        if (login == null || login.getCourierId() == null) return null;
        String myCourierId = login.getCourierId();
        List<CourierInfo> list = CourierListCache.courierList;
        if (list == null) return null;
        for (CourierInfo info : list) {
            // The own entry is matched on courierId from the login data, not on id as in
            // getInfoById; with duplicates the first entry wins.
            if (info != null && myCourierId.equals(info.courierId)) return field(info, key, type);
        }
        return null;
    }

    /** The field of the worker whose id is workerId. */
    public static <T> T getInfoById(String workerId, String key, Class<T> type) {
        List<CourierInfo> list = CourierListCache.courierList;
        if (list == null || workerId == null) return null;
        for (CourierInfo info : list) {
            // Matches on the entry's id field; null entries are skipped.
            if (info != null && workerId.equals(info.id)) return field(info, key, type);
        }
        return null;
    }

    private static <T> T field(CourierInfo info, String key, Class<T> type) {
        try {
            // getField sees only public fields, inherited ones included; a private field is
            // treated as unknown and gives null.
            Field field = CourierInfo.class.getField(key);
            Object value = field.get(info);
            if (value == null) return null;
            // A public int field holding 3 gives 3 when read as Integer, "3" when read as String,
            // and null when read as Long.
            if (type.isInstance(value)) return type.cast(value);
            // Primitive fields come back boxed; a String asked of them gets their text.
            if (type == String.class) return type.cast(String.valueOf(value));
            return null;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }
}
