/*
 * Sends the logout broadcast to this app's own receivers; the action is a public constant so the
 * receivers can register for the same string.
 */
package com.eltara.util;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the open screens that the account was logged out: they listen for the action
 * "KUAIDI100_COURIER_LOGOUT_EVENT" and close or go to the login page.
 */
public class BroadcastUtil {

    public static final String ACTION_LOGOUT = "KUAIDI100_COURIER_LOGOUT_EVENT";

    public static void sendLogoutEvent() {
        Context context = ContextUtils.getContext();
        if (context == null) return;
        Intent intent = new Intent(ACTION_LOGOUT);
        // Restricting the intent to this package keeps other apps from receiving it; with no
        // context nothing is sent.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
