/*
 * Keeps a process-wide map from company number to Company, filled on first request from DBHelper
 * and then served from memory. Three getters each return one field, or null when the number is
 * unknown.
 */
package com.eltara.courier.db.sqlite;

import com.eltara.courier.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

public class CompanyCache {

    private final static Map<String, Company> cacheCompanies = new HashMap<String, Company>();

    public static void clearCache() {
        cacheCompanies.clear();
    }

    /**
     * Lookup and fill happen under the map's lock, so concurrent callers don't load the same
     * number twice; a number with no database row is not cached and is queried again each time.
     */
    private static Company findCompany(String companyNum) {
        synchronized (cacheCompanies) {
            Company c = cacheCompanies.get(companyNum);
            if (c == null) {
                c = DBHelper.getCompanyByNumber(BaseApplication.get(), companyNum);
                if (null != c) {
                    cacheCompanies.put(companyNum, c);
                }
            }
            return c;
        }
    }

    public static String getShortName(String companyNum) {
        Company c = findCompany(companyNum);
        return null != c ? c.getShortName() : null;
    }

    public static String getName(String companyNum) {
        Company c = findCompany(companyNum);
        return null != c ? c.getName() : null;
    }

    public static String getLogoUrl(String companyNum) {
        Company c = findCompany(companyNum);
        return null != c ? c.getLogoUrl() : null;
    }
}
