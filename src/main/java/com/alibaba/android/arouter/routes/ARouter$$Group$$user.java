/*
 * Registers the user group's one route, the collection protocol activity, into ARouter's map on
 * the first lookup of a /user path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eltara.courier.mine.view.getcash.CollectionProtocolActivity;

import java.util.Map;

/**
 * Route group "user": the ARouter paths of this group that the app's code navigates to, with their
 * target screens. It has the form of ARouter's generated group class (the tree keeps no @Route
 * annotations, so it is written by hand). ARouter$$Root$$user names it; CourierApplication registers
 * the root.
 */
public class ARouter$$Group$$user implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The wallet agreement path opens a class from the getcash package. The path and the class
        // name differ, so search by path when tracing callers.
        atlas.put("/user/wallet/agreement", RouteMeta.build(RouteType.ACTIVITY, CollectionProtocolActivity.class, "/user/wallet/agreement", "user", null, -1, -2147483648));
    }
}
