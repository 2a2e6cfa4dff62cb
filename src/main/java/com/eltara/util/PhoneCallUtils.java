/*
 * Builds an ACTION_DIAL intent for "tel:" plus the trimmed number and starts it, showing a toast
 * instead when the number is empty or no app handles dialing.
 */
package com.eltara.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.eltara.courier.base.ext.ToastExtKt;

/** Opens the phone's dialer with a number filled in; the user places the call. */
public class PhoneCallUtils {

    public static void call(Context context, String phone) {
        if (context == null) return;
        if (TextUtils.isEmpty(phone)) {
            ToastExtKt.toast("电话号码为空");
            return;
        }
        // ACTION_DIAL only fills in the dialer, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastExtKt.toast("无法打开拨号");
        }
    }
}
