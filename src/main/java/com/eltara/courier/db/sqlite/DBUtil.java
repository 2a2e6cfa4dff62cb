/*
 * Static pass-throughs that forward company listing and lookup by number to DBHelper with the
 * caller's Context.
 */
package com.eltara.courier.db.sqlite;

import android.content.Context;

import java.util.List;

public class DBUtil {

    public static List<Company> getAllCompanies(Context context) {
        return DBHelper.getAllCompanys(context);
    }

    public static Company getCompanyByNumber(Context context, String number) {
        return DBHelper.getCompanyByNumber(context, number);
    }

}
