/*
 * Fills ARouter's map with six activity routes for the print_old group, which ARouter loads when a
 * path starting with /print_old is first resolved. The group name contains an underscore. The root
 * class, this class name and every RouteMeta group argument must spell it exactly the same way.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eltara.courier.mine.view.printer.CloudBoxDetailActivity;
import com.eltara.courier.mine.view.printer.ESPDetailActivity;
import com.eltara.courier.mine.view.printer.PrinterChooseNewPage;
import com.eltara.courier.mine.view.printer.SearchCloudPrinterActivity;
import com.eltara.courier.print.InputBrandAndTypePage;
import com.eltara.courier.print.SearchBTActivityNew;

import java.util.Map;

/**
 * Route group "print_old": the ARouter paths of this group that the app's code navigates to, with their
 * target screens. It has the form of ARouter's generated group class (the tree keeps no @Route
 * annotations, so it is written by hand). ARouter$$Root$$print_old names it; CourierApplication registers
 * the root.
 */
public class ARouter$$Group$$print_old implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Bluetooth search here opens a different class from /print/bluetooth/scan, so moving a
        // caller between the two groups changes which screen appears.
        atlas.put("/print_old/bluetooth/search", RouteMeta.build(RouteType.ACTIVITY, SearchBTActivityNew.class, "/print_old/bluetooth/search", "print_old", null, -1, -2147483648));
        atlas.put("/print_old/printer/choose", RouteMeta.build(RouteType.ACTIVITY, PrinterChooseNewPage.class, "/print_old/printer/choose", "print_old", null, -1, -2147483648));
        // inputBrand keeps its mixed case. Lookup is by exact string key, so callers must match
        // the case.
        atlas.put("/print_old/normal/inputBrand", RouteMeta.build(RouteType.ACTIVITY, InputBrandAndTypePage.class, "/print_old/normal/inputBrand", "print_old", null, -1, -2147483648));
        // The three cloud paths each open their own screen class.
        atlas.put("/print_old/cloud/box", RouteMeta.build(RouteType.ACTIVITY, CloudBoxDetailActivity.class, "/print_old/cloud/box", "print_old", null, -1, -2147483648));
        atlas.put("/print_old/cloud/esp32", RouteMeta.build(RouteType.ACTIVITY, ESPDetailActivity.class, "/print_old/cloud/esp32", "print_old", null, -1, -2147483648));
        atlas.put("/print_old/cloud/search", RouteMeta.build(RouteType.ACTIVITY, SearchCloudPrinterActivity.class, "/print_old/cloud/search", "print_old", null, -1, -2147483648));
    }
}
