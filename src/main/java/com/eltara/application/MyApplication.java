package com.eltara.application;

import com.eltara.bean.CourierInfo;

import java.util.List;
import java.util.Map;

/**
 * Oldest name of the app's Application: the same class as
 * com.eltara.courier.application.CourierApplication (getInstance(), alreadyToMain, ...), plus the
 * process-wide state the older screens keep here.
 */
public class MyApplication extends com.eltara.courier.application.CourierApplication {

    /** Couriers of the station, loaded by the older screens. */
    public static List<CourierInfo> courierList;

    /** The order list TasksActivity shows, searched by SearchActivity. */
    public static List<List<Map<String, String>>> item_list;

    /** True while the older home screen is printing. */
    public static boolean printing;

    /** PrintHelper loads the print plugin from external storage when set, else from app files. */
    public static boolean printTestMode;

    /** File name of the print plugin under courier100Print/. */
    public static String printPluginName;
}
