/*
 * Static helpers that open printer screens by ARouter path. The Context and Activity variants call
 * navigation directly. The Fragment variants resolve the route themselves and start an explicit
 * Intent from the fragment, so the result reaches that fragment. Extras such as SELECT_TAB,
 * TAB_GONE, siid and extra_data carry options to the target screens.
 */
package com.eltara.courier.print;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class PrintRouter {

    /**
     * 从哪个tab进入的
     */
    public static final String SELECT_TAB = "SELECT_TAB";

    /**
     * tab是否不可见
     */
    public static final String TAB_GONE = "TAB_GONE";

    /**
     * 搜索虚拟打印机
     */
    public static final String PATH_PRINT_SEARCH_CLOUD = "/print_old/cloud/search";

    /**
     * 选择打印机界面路由
     */
    public static final String PATH_PRINT_CHOOSE_PRINTER = "/print_old/printer/choose";

    /**
     * 是否有，之前获得过打印机的标志，初始true
     */

    public static boolean everGetPrinter = true;


    public static void navToSearchBlueTooth(Context context) {
        ARouter.getInstance()
                .build("/print_old/bluetooth/search")
                .navigation(context);
    }

    /**
     * Passing requestCode to navigation starts the screen for a result delivered to this activity.
     */
    public static void navToSearchCloud(Activity context, int requestCode) {
        ARouter.getInstance()
                .build(PATH_PRINT_SEARCH_CLOUD)
                .navigation(context, requestCode);
    }

    public static void navToSearchCloud(Fragment fragment, int requestCode) {
        Postcard postcard = ARouter.getInstance().build(PATH_PRINT_SEARCH_CLOUD);
        // completion fills in the postcard's destination class, which the explicit Intent below
        // needs.
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(fragment.getContext(), postcard.getDestination());
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void navToChoosePrinter(Context context) {
        ARouter.getInstance().build(PATH_PRINT_CHOOSE_PRINTER).navigation(context);
    }

    public static void navToChooseCloudPrinter(Fragment fragment, int requestCode) {
        Postcard postcard = ARouter.getInstance().build(PATH_PRINT_CHOOSE_PRINTER);
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(fragment.getContext(), postcard.getDestination());
        // The value 1 picks the cloud printer tab.
        intent.putExtra(SELECT_TAB, 1);    //云打印机标识
        // The literal key equals the TAB_GONE constant, and false keeps the tabs visible.
        intent.putExtra("TAB_GONE", false);    //tab是否不可见
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void navToPrintBoxDetail(Context context, String siid,String dev_type) {
        // dev_type is compared as a string. Only "6" opens the esp32 page; any other value,
        // including null, opens the box page, and both pass siid.
        if("6".equals(dev_type)){// dev_type = 6, esp32
            ARouter.getInstance().build("/print_old/cloud/esp32")
                    .withString("siid",siid)
                    .navigation(context);
        }else{
            ARouter.getInstance().build("/print_old/cloud/box")
                    .withString("siid", siid)
                    .navigation(context);
        }
    }

    public static void navToInputPrinterBrand(Context context) {
        ARouter.getInstance().build("/print_old/normal/inputBrand").navigation(context);
    }

    public static void navToScanPrinterDevice(Context context, String usedPrinterJson) {
        // This route is under /print rather than /print_old, and the JSON string is forwarded
        // unparsed as extra_data.
        ARouter.getInstance().build("/print/bluetooth/scan").withString("extra_data", usedPrinterJson).navigation(context);
    }

}
