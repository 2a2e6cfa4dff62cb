/*
 * Adds four activity routes for the print screens to ARouter's map when a /print path is first
 * resolved. Paths starting with /print_old belong to another group and are never found here, since
 * ARouter takes the whole first segment as the group name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eltara.courier.print.ui.PrintTaskListActivity;
import com.eltara.courier.print.ui.PrinterDetailSetting;
import com.eltara.courier.print.ui.bluetooth.ScanBTDeviceActivity;
import com.eltara.courier.print.ui.cloud.CloudPrinterSolutionActivity;

import java.util.Map;

/**
 * Route group "print": the ARouter paths of this group that the app's code navigates to, with their
 * target screens. It has the form of ARouter's generated group class (the tree keeps no @Route
 * annotations, so it is written by hand). ARouter$$Root$$print names it; CourierApplication registers
 * the root.
 */
public class ARouter$$Group$$print implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Compare /print_old/bluetooth/search, which opens a different class.
        atlas.put("/print/bluetooth/scan", RouteMeta.build(RouteType.ACTIVITY, ScanBTDeviceActivity.class, "/print/bluetooth/scan", "print", null, -1, -2147483648));
        atlas.put("/print/normal/setting", RouteMeta.build(RouteType.ACTIVITY, PrinterDetailSetting.class, "/print/normal/setting", "print", null, -1, -2147483648));
        // Every entry keeps the @Route default priority -1 and extras Integer.MIN_VALUE, so no
        // extra flags are set on any of these routes.
        atlas.put("/print/task_center/list", RouteMeta.build(RouteType.ACTIVITY, PrintTaskListActivity.class, "/print/task_center/list", "print", null, -1, -2147483648));
        atlas.put("/print/cloud/solution_tip", RouteMeta.build(RouteType.ACTIVITY, CloudPrinterSolutionActivity.class, "/print/cloud/solution_tip", "print", null, -1, -2147483648));
    }
}
