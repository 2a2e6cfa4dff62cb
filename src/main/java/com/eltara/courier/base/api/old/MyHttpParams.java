/*
 * Deprecated parameter holder that converts every value to its string form before storing, so a
 * null value is stored as the text null.
 */
package com.eltara.courier.base.api.old;

import com.kymjs.rxvolley.client.HttpParams;

@Deprecated
public class MyHttpParams extends HttpParams {
    public void put(String key, Object value) {
        super.put(key, String.valueOf(value));
    }

    @Override
    public void put(String key, String value) {
        super.put(key, String.valueOf(value));
    }
}
