/*
 * Holds one company's comcode, display name and service type names.
 */
package com.eltara.courier.order_detail.bean;

public class CompanyAndServiceTypeInfo {
    public String company;
    public String comcode;
    public String[] serviceTypes;
}
