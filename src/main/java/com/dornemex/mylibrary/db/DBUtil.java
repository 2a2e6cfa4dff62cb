/*
 * Gives callers static access to the stored courier company list. Each method passes its context
 * straight on to the matching DBHelper method: read all, replace all, or fetch one by number.
 */
package com.dornemex.mylibrary.db;

import android.content.Context;

import java.util.List;

public class DBUtil {

    /**
     * 获取所有的快递公司
     *
     * @return 快递公司列表
     */
    public static List<Company> getAllCompanies(Context context) {
        return DBHelper.getAllCompanys(context);
    }

    /**
     * 全量更新数据库中的快递公司列表
     * @param values 快递公司列表
     */
    public static void initCompanies(Context context, List<Company> values) {
        DBHelper.initCompanys(context, values);
    }

    /**
     * 根据快递公司编号获取快递公司
     * @param number 快递公司号码
     * @return 快递公司对象
     */
    public static Company getCompanyByNumber(Context context, String number) {
        return DBHelper.getCompanyByNumber(context, number);
    }
}
