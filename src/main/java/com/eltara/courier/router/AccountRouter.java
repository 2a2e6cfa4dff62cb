/*
 * Static helpers that open the account register page and the wallet agreement page by ARouter
 * path, starting them from the given context.
 */
package com.eltara.courier.router;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class AccountRouter {

    public static void navToRegisterPage(Context context) {
        ARouter.getInstance().build("/account/register")
                .navigation(context);
    }

    public static void navToWalletAgreement(Context context) {
        ARouter.getInstance().build("/user/wallet/agreement")
                .navigation(context);
    }

}
