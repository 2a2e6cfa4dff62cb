/*
 * Saves two print menu choices in shared preferences through static getters and setters: the print
 * orientation and whether freight is printed.
 */
package com.eltara.courier.print;

import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.base.cache.SharedPrefsUtil;

public class PrintMenuInfoSaver {

    public static final int ORIENTATION_FRONT = 11;
    public static final int ORIENTATION_BACK = 12;

    private static final String KEY_PRINT_ORIENTATION = "orientation";
    private static final String KEY_IF_PRINT_FREIGHT = "ifPrintFreight";

    public static int getOrientation() {
        // Returns ORIENTATION_BACK (12) until an orientation has been saved.
        return SharedPrefsUtil.getValue(BaseApplication.get(), KEY_PRINT_ORIENTATION, ORIENTATION_BACK);
    }

    public static void setOrientation(int orientation) {
        SharedPrefsUtil.putValue(BaseApplication.get(), KEY_PRINT_ORIENTATION, orientation);
    }

    public static void setIsPrintFreight(boolean isPrint) {
        // Unlike the orientation pair, this calls the SharedPrefsUtil overload that takes no
        // context. getIsPrintFreight reads the same key and returns false when nothing was saved.
        SharedPrefsUtil.putValue(KEY_IF_PRINT_FREIGHT, isPrint);
    }

    public static boolean getIsPrintFreight() {
        return SharedPrefsUtil.getValue(KEY_IF_PRINT_FREIGHT, false);
    }

}
