/*
 * Registers the mine group's one route, the settings activity, into the map ARouter supplies on
 * the first lookup of a /mine path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eltara.courier.ui.SettingActivity;

import java.util.Map;

/**
 * Route group "mine": the ARouter paths of this group that the app's code navigates to, with their
 * target screens. It has the form of ARouter's generated group class (the tree keeps no @Route
 * annotations, so it is written by hand). ARouter$$Root$$mine names it; CourierApplication registers
 * the root.
 */
public class ARouter$$Group$$mine implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The settings class sits in a general ui package; only the path prefix ties it to this
        // group.
        atlas.put("/mine/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/mine/setting", "mine", null, -1, -2147483648));
    }
}
