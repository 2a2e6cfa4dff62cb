/*
 * Keeps settings used while printing in two ways: the paper orientation and the freight-printing
 * flag go through SharedPrefsUtil, so they outlive the process, while one lazily created shared
 * instance holds arbitrary key-value data in memory until reset() drops it.
 */
package com.eltara.martin.print;

import com.eltara.courier.base.BaseApplication;
import com.eltara.util.SharedPrefsUtil;

import java.util.HashMap;

/**
 * 用来保存在打印工作过程中的一些参数
 */

public class PrintMenuInfoSaver {

    public static final String DATA_IF_PRINT_FREIGHT = "ifPrintFreight";
    private static String KEY_IF_PRINT_FREIGHT = "ifPrintFreight";
    private static PrintMenuInfoSaver instance;
    private HashMap<String, Object> datas;
    public static final int ORIENTATION_FRONT = 11;
    public static final int ORIENTATION_BACK = 12;

    /**
     * 纸张方向的数据
     */
    public static int getOrientation() {
        // With nothing stored yet, this returns ORIENTATION_BACK, which is 12.
        return SharedPrefsUtil.getValue(BaseApplication.get(), "orientation", ORIENTATION_BACK);
    }

    public static void setOrientation(int orientation) {
        SharedPrefsUtil.putValue(BaseApplication.get(), "orientation", orientation);
    }

    public static void setIsPrintFreight(boolean isFreight) {
        SharedPrefsUtil.putValue(KEY_IF_PRINT_FREIGHT, isFreight);
    }

    /**
     * 获取是否打印运费的信息
     */
    public static boolean getIsPrintFreight() {
        // Defaults to false, so freight is left off until setIsPrintFreight(true) has been called
        // once.
        return SharedPrefsUtil.getValue(KEY_IF_PRINT_FREIGHT, false);
    }

    private PrintMenuInfoSaver() {
        datas = new HashMap<>();
    }

    public static PrintMenuInfoSaver getInstance() {
        if (instance == null) {
            // The second null check inside the lock keeps two threads that both passed the outer
            // check from each building an instance.
            synchronized (PrintMenuInfoSaver.class) {
                if (instance == null) {
                    instance = new PrintMenuInfoSaver();
                }
            }
        }
        return instance;
    }

    public static void reset() {
        // Everything stored through saveData is dropped with the instance, and the next
        // getInstance() starts from an empty map.
        instance = null;
    }


    public void saveData(String key, Object value) {
        datas.put(key, value);
    }

    public Object getData(String key) {
        return datas.get(key);
    }
}
