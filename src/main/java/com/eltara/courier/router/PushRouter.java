/*
 * Opens the "/app/home" route from the given context, passing the caller's pushFromXM string as an
 * extra.
 */
package com.eltara.courier.router;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class PushRouter {

    public static void navToHomeActivity(Context context, String pushFromXM) {
        ARouter.getInstance()
                .build("/app/home")
                .withString("pushFromXM", pushFromXM)
                .navigation(context);
    }
}
