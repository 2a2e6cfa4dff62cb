/*
 * Keeps a process-wide courier list in a static field that loadCourierList fills on a new
 * background thread. Until the request returns, the field stays null or keeps its previous value,
 * and errors are only printed.
 */
package com.eltara.application;

import com.eltara.bean.CourierInfo;
import com.eltara.util.HttpFunction;

import java.util.List;

/**
 * 快递员列表
 */
public class CourierListCache {

    public static List<CourierInfo> courierList;

    public static void loadCourierList() {
        new Thread(() -> {
            try {
                courierList = HttpFunction.getCourierList();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }).start();
    }

}
