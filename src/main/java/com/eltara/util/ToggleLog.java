/*
 * Sends debug messages to Timber only while the public static toggle is true. It starts false, so
 * every method does nothing until a caller sets it.
 */
package com.eltara.util;

import timber.log.Timber;

//默认关闭
@Deprecated
public class ToggleLog {
    public static boolean toggle = false;

    public static void d(String msg) {
        if (toggle) {
            // Without a tag argument, messages go under the fixed tag "ooo".
            Timber.tag("ooo").d(msg);
        }
    }

    public static void d(String tag,String msg) {
        if (toggle) {
            Timber.tag(tag).d(msg);
        }
    }

    public static void e(String tag, String msg) {
        if (toggle) {
            Timber.tag(tag).d(msg);
        }
    }
}
