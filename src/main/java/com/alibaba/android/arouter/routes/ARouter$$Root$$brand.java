/*
 * When loaded, it adds one entry to ARouter's group index; the group class is only named, not
 * created.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route root for group "brand", in the form of ARouter's generated root class. There is one root per
 * group so that each group can join the build as soon as its target screens compile.
 */
public class ARouter$$Root$$brand implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        // The key must equal the group argument in ARouter$$Group$$brand and the /brand path
        // prefix.
        routes.put("brand", ARouter$$Group$$brand.class);
    }
}
