/*
 * Logs the courier out in a fixed order: it unsets the push alias for the stored phone,
 * invalidates the push token on the server, and clears the login data. It then resets DBHelper and
 * flags both order-detail company-support caches.
 */
package com.eltara.util;

import com.eltara.courier.PayedOrderDetailFragmentNew;
import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.order_detail.presenter.UnPayOrderDetailPresenter;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.push.UpsPushManager;
import com.eltara.courier.push.api.PushApi;

public class LogOutUtil {
    public static void logOut() {
        // The phone number for the alias is read from LoginData before logout() is called.
        UpsPushManager.unSetAlias(BaseApplication.get().getApplicationContext(), LoginData.getInstance().getLoginData().getPhone());
        PushApi.invalidateTokenToServer();
        LoginData.getInstance().logout();
        DBHelper.reset();
        refreshCache();
    }

    private static void refreshCache() {
        // Raises the refresh flag on both order-detail classes so that each one reloads its
        // company-support cache.
        UnPayOrderDetailPresenter.signNeedRefreshCompanySupportCache();
        PayedOrderDetailFragmentNew.signNeedRefreshCompanySupportCache();
    }
}
