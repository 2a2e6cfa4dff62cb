package com.eltara.util;

/**
 * The app-wide preferences helper under the name the older screens import; every method and key
 * is the one of {@link com.eltara.courier.base.cache.SharedPrefsUtil}.
 */
public class SharedPrefsUtil extends com.eltara.courier.base.cache.SharedPrefsUtil {
}
