/*
 * Puts one activity route into the route map that ARouter hands to loadInto, so that navigating to
 * the account registration path opens the registration screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eltara.courier.user.register.RegisterActivity;

import java.util.Map;

/**
 * Route group "account": the ARouter paths of this group that the app's code navigates to, with their
 * target screens. It has the form of ARouter's generated group class (the tree keeps no @Route
 * annotations, so it is written by hand). ARouter$$Root$$account names it; CourierApplication registers
 * the root.
 */
public class ARouter$$Group$$account implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The map key, the path argument and the group name must agree. The path's first segment
        // must also be account, because ARouter finds this group by that segment.
        atlas.put("/account/register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/account/register", "account", null, -1, -2147483648));
    }
}
