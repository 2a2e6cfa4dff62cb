/*
 * Fills ARouter's route map with the eight activity routes of the ele group when a path under /ele
 * is first resolved. The targets come from two different packages, but they all share one group
 * name, because the group follows the path prefix and not the Java package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eltara.courier.ele.EditBranchAccountActivity;
import com.eltara.courier.ele.EleAcctAuthActivity;
import com.eltara.courier.ele.EleAcctTypeActivityNew;
import com.eltara.courier.ele.EleBillManageActivity;
import com.eltara.courier.ele.TemplatePreviewActivity;
import com.eltara.courier.eleshare.EleSearchActivity;
import com.eltara.courier.eleshare.EleShareCodeActivity;
import com.eltara.courier.eleshare.EleShareManagerActivity;

import java.util.Map;

/**
 * Route group "ele": the ARouter paths of this group that the app's code navigates to, with their
 * target screens. It has the form of ARouter's generated group class (the tree keeps no @Route
 * annotations, so it is written by hand). ARouter$$Root$$ele names it; CourierApplication registers
 * the root.
 */
public class ARouter$$Group$$ele implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Each entry gives its path twice, as the map key and as the RouteMeta path. A typo in
        // only one of them makes lookup by that path fail.
        atlas.put("/ele/manager/list", RouteMeta.build(RouteType.ACTIVITY, EleBillManageActivity.class, "/ele/manager/list", "ele", null, -1, -2147483648));
        atlas.put("/ele/type/select", RouteMeta.build(RouteType.ACTIVITY, EleAcctTypeActivityNew.class, "/ele/type/select", "ele", null, -1, -2147483648));
        atlas.put("/ele/acct/auth", RouteMeta.build(RouteType.ACTIVITY, EleAcctAuthActivity.class, "/ele/acct/auth", "ele", null, -1, -2147483648));
        atlas.put("/ele/edit/netaccount", RouteMeta.build(RouteType.ACTIVITY, EditBranchAccountActivity.class, "/ele/edit/netaccount", "ele", null, -1, -2147483648));
        atlas.put("/ele/template/preview", RouteMeta.build(RouteType.ACTIVITY, TemplatePreviewActivity.class, "/ele/template/preview", "ele", null, -1, -2147483648));
        // The remaining targets are the share screens. They are still grouped under ele because
        // their paths begin with /ele.
        atlas.put("/ele/manager/share", RouteMeta.build(RouteType.ACTIVITY, EleShareManagerActivity.class, "/ele/manager/share", "ele", null, -1, -2147483648));
        atlas.put("/ele/share/code", RouteMeta.build(RouteType.ACTIVITY, EleShareCodeActivity.class, "/ele/share/code", "ele", null, -1, -2147483648));
        // Put order has no effect on lookup; each entry is found by its exact path string.
        atlas.put("/ele/share/search", RouteMeta.build(RouteType.ACTIVITY, EleSearchActivity.class, "/ele/share/search", "ele", null, -1, -2147483648));
    }
}
