/*
 * Registers the employee group's single route, the add-or-modify staff page, into the map ARouter
 * supplies when a /employee path is first resolved.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eltara.courier.mine.view.employee.AddOrModifyEmployeePage;

import java.util.Map;

/**
 * Route group "employee": the ARouter paths of this group that the app's code navigates to, with their
 * target screens. It has the form of ARouter's generated group class (the tree keeps no @Route
 * annotations, so it is written by hand). ARouter$$Root$$employee names it; CourierApplication registers
 * the root.
 */
public class ARouter$$Group$$employee implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The target is registered with RouteType.ACTIVITY, so ARouter starts it as an activity
        // even though its class name ends in Page. One path covers both add and modify.
        atlas.put("/employee/staff/addormodify", RouteMeta.build(RouteType.ACTIVITY, AddOrModifyEmployeePage.class, "/employee/staff/addormodify", "employee", null, -1, -2147483648));
    }
}
