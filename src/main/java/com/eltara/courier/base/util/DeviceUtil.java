/*
 * Reports a SIM card as present: hasSimCard returns true for any context without inspecting it.
 */
package com.eltara.courier.base.util;

import android.content.Context;

public class DeviceUtil {
    public static boolean hasSimCard(Context context) {
        return true;
    }
}
