/*
 * Registers the printer group's one route, the recharge activity, into ARouter's map on the first
 * lookup of a /printer path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eltara.courier.print.RechargeActivity;

import java.util.Map;

/**
 * Route group "printer": the ARouter paths of this group that the app's code navigates to, with their
 * target screens. It has the form of ARouter's generated group class (the tree keeps no @Route
 * annotations, so it is written by hand). ARouter$$Root$$printer names it; CourierApplication registers
 * the root.
 */
public class ARouter$$Group$$printer implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // printer is a group of its own, separate from print and print_old, because ARouter
        // matches the full first segment.
        atlas.put("/printer/recharge", RouteMeta.build(RouteType.ACTIVITY, RechargeActivity.class, "/printer/recharge", "printer", null, -1, -2147483648));
    }
}
