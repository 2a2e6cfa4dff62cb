/*
 * Plain holder for a company code, a company name and an array of service-type strings.
 */
package com.eltara.martin.order_detail.bean;

public class CompanyAndServiceTypeInfo {
    public String comcode;
    public String company;
    public String[] serviceTypes;
}
