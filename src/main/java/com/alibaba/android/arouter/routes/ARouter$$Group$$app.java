/*
 * Adds the three app-group activity routes to the map that ARouter passes to loadInto, keyed by
 * path. ARouter loads this group the first time it resolves a path starting with /app.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eltara.courier.home.HomeActivity;
import com.eltara.courier.web.BaseWebViewActivity;
import com.eltara.courier.web.TitleAndUrlWebView;

import java.util.Map;

/**
 * Route group "app": the ARouter paths of this group that the app's code navigates to, with their
 * target screens. It has the form of ARouter's generated group class (the tree keeps no @Route
 * annotations, so it is written by hand). ARouter$$Root$$app names it; CourierApplication registers
 * the root.
 */
public class ARouter$$Group$$app implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // A null parameter-type map, priority -1 and extras Integer.MIN_VALUE are the values that
        // ARouter's @Route defaults would give.
        atlas.put("/app/home", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/app/home", "app", null, -1, -2147483648));
        // The current and old web view paths open different activity classes, so callers choose
        // the screen by path alone.
        atlas.put("/app/webview", RouteMeta.build(RouteType.ACTIVITY, TitleAndUrlWebView.class, "/app/webview", "app", null, -1, -2147483648));
        atlas.put("/app/old/webview", RouteMeta.build(RouteType.ACTIVITY, BaseWebViewActivity.class, "/app/old/webview", "app", null, -1, -2147483648));
    }
}
