/*
 * Static string helpers; the one here builds random identifiers from version 4 UUIDs.
 */
package com.kd100.imlib.util;

import java.util.UUID;

public class StringUtil {
    /**
     * A random UUID without dashes (32 hex characters).
     */
    public static String get32UUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
