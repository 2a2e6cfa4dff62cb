/*
 * Adds five activity routes for the brand group to the map ARouter passes in, keyed by path. Each
 * key is distinct, so the order of the puts does not matter. Adding a path that is already present
 * would replace the earlier entry without any error.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eltara.courier.brand.ExpressBrandManageActivityNew;
import com.eltara.courier.brand.MoreExpressBrandManagerActivity;
import com.eltara.courier.eleshare.share.ProtocolAcctModifyShareManagerActivity;
import com.eltara.courier.eleshare.share.StaffShareManagerActivity;

import java.util.Map;

/**
 * Route group "brand": the ARouter paths of this group that the app's code navigates to, with their
 * target screens. It has the form of ARouter's generated group class (the tree keeps no @Route
 * annotations, so it is written by hand). ARouter$$Root$$brand names it; CourierApplication registers
 * the root.
 */
public class ARouter$$Group$$brand implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The manager list and the more-brands screen are separate classes under sibling
        // /brand/manager paths.
        atlas.put("/brand/manager/list", RouteMeta.build(RouteType.ACTIVITY, ExpressBrandManageActivityNew.class, "/brand/manager/list", "brand", null, -1, -2147483648));
        atlas.put("/brand/manager/more", RouteMeta.build(RouteType.ACTIVITY, MoreExpressBrandManagerActivity.class, "/brand/manager/more", "brand", null, -1, -2147483648));
        // The share control paths sit one level deeper but still start with /brand, which is what
        // sends their lookup to this group.
        atlas.put("/brand/share/control/staff", RouteMeta.build(RouteType.ACTIVITY, StaffShareManagerActivity.class, "/brand/share/control/staff", "brand", null, -1, -2147483648));
        // protocol_add and protocol_modify both map to the same activity class, so replacing that
        // class changes both routes at once.
        atlas.put("/brand/share/control/protocol_add", RouteMeta.build(RouteType.ACTIVITY, ProtocolAcctModifyShareManagerActivity.class, "/brand/share/control/protocol_add", "brand", null, -1, -2147483648));
        atlas.put("/brand/share/control/protocol_modify", RouteMeta.build(RouteType.ACTIVITY, ProtocolAcctModifyShareManagerActivity.class, "/brand/share/control/protocol_modify", "brand", null, -1, -2147483648));
    }
}
