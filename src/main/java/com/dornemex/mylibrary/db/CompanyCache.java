/*
 * Caches Company lookups by number in a static map, so repeated requests for name, short name or
 * logo skip the database after the first hit.
 */
package com.dornemex.mylibrary.db;

import com.eltara.courier.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

public class CompanyCache {

    private static final Map<String, Company> cacheCompanies = new HashMap<>();

    public static void clearCache(){
        cacheCompanies.clear();
    }

    private static Company findCompany(String num){
        // Reads and fills both happen under the map's lock, so concurrent misses for the same
        // number query the database only once.
        synchronized (cacheCompanies) {
            Company company = cacheCompanies.get(num);
            if(company == null){
                company = DBHelper.getCompanyByNumber(BaseApplication.get(), num);
                // Unknown numbers are not cached, so every lookup for them queries DBHelper again
                // and the getters return null.
                if(company != null) {
                    cacheCompanies.put(num, company);
                }
            }
            return company;
        }
    }

    public static String getShortName(String num){
        Company company = findCompany(num);
        return company != null ? company.getShortName() : null;
    }

    public static String getName(String num){
        Company company = findCompany(num);
        return company != null ? company.getName() : null;
    }

    public static String getLogoUrl(String num){
        Company company = findCompany(num);
        return company != null ? company.getLogoUrl() : null;
    }



}
