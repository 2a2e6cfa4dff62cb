/*
 * Puts the mkt group's two activity routes into ARouter's map on the first lookup of a /mkt path.
 * Both targets come from the same package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eltara.courier.card.SupplementMktInfoActivity;
import com.eltara.courier.card.SupplementMktInfoJustForSaveActivity;

import java.util.Map;

/**
 * Route group "mkt": the ARouter paths of this group that the app's code navigates to, with their
 * target screens. It has the form of ARouter's generated group class (the tree keeps no @Route
 * annotations, so it is written by hand). ARouter$$Root$$mkt names it; CourierApplication registers
 * the root.
 */
public class ARouter$$Group$$mkt implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/mkt/supplement_info", RouteMeta.build(RouteType.ACTIVITY, SupplementMktInfoActivity.class, "/mkt/supplement_info", "mkt", null, -1, -2147483648));
        // save_mkt_info opens a different class from supplement_info, so the two paths are not
        // interchangeable.
        atlas.put("/mkt/save_mkt_info", RouteMeta.build(RouteType.ACTIVITY, SupplementMktInfoJustForSaveActivity.class, "/mkt/save_mkt_info", "mkt", null, -1, -2147483648));
    }
}
