/*
 * Registers the company list activity as the only route of the company group. ARouter fills it
 * into its map on the first navigation to a /company path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eltara.courier.newcourier.module.dispatch.CompanyListActivity;

import java.util.Map;

/**
 * Route group "company": the ARouter paths of this group that the app's code navigates to, with their
 * target screens. It has the form of ARouter's generated group class (the tree keeps no @Route
 * annotations, so it is written by hand). ARouter$$Root$$company names it; CourierApplication registers
 * the root.
 */
public class ARouter$$Group$$company implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // If this entry were removed while the root stayed, /company/list would fail at navigation
        // time, not at build time.
        atlas.put("/company/list", RouteMeta.build(RouteType.ACTIVITY, CompanyListActivity.class, "/company/list", "company", null, -1, -2147483648));
    }
}
