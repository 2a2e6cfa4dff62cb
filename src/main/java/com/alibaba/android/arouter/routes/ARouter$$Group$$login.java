/*
 * Adds the login group's two activity routes, the login screen and the password reset screen, to
 * ARouter's map when a /login path is first resolved.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eltara.courier.user.login.LoginActivity;
import com.eltara.courier.user.setting.reset.ResetPwdActivity;

import java.util.Map;

/**
 * Route group "login": the ARouter paths of this group that the app's code navigates to, with their
 * target screens. It has the form of ARouter's generated group class (the tree keeps no @Route
 * annotations, so it is written by hand). ARouter$$Root$$login names it; CourierApplication registers
 * the root.
 */
public class ARouter$$Group$$login implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/login/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/login", "login", null, -1, -2147483648));
        // The reset screen's class lives outside the login package. It is routed under /login only
        // because of its path prefix.
        atlas.put("/login/pwd_reset", RouteMeta.build(RouteType.ACTIVITY, ResetPwdActivity.class, "/login/pwd_reset", "login", null, -1, -2147483648));
    }
}
