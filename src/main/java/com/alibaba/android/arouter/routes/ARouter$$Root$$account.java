/*
 * When loaded, it adds one entry to ARouter's group index, naming the group class without creating
 * it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route root for group "account", in the form of ARouter's generated root class. There is one root per
 * group so that each group can join the build as soon as its target screens compile.
 */
public class ARouter$$Root$$account implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        // The key must equal the group argument used in every RouteMeta of
        // ARouter$$Group$$account.
        routes.put("account", ARouter$$Group$$account.class);
    }
}
