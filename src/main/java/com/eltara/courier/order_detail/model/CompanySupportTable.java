/*
 * Reports package-count support only for the two listed company values, compared case-sensitively.
 */
package com.eltara.courier.order_detail.model;

public class CompanySupportTable {
    public boolean ifSupportPackageCount(String company) {
        return "suer".equals(company) || "lbex".equals(company);
    }
}
