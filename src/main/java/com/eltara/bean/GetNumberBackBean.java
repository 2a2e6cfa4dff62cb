/*
 * Holds the label data tied to one express number: company code, routing codes, counts and child
 * numbers. getDaTouBi chooses which routing field or fields to show based on comcode.
 * getDefaultBean fills the core fields with "" and 0 so callers can format them without null
 * checks, except childNums.
 */
package com.eltara.bean;

public class GetNumberBackBean {
    public int childOrderCount;
    public String[] childNums;
    public String orgCode;
    public String kuaidinum;
    public String payaccount;
    public String pkgCode;

    public String bulkpen;//大头笔,磅数,航班编号
    public String packageName;//包装,航线号
    public String destCode;//目的地,面单号,收件地
    public String comcode;//公司代码
    public String expressNumber;//面单编号
    public String destSortingCode;//大目的地代码
    public int leftCount;//剩余数量
    public String expId;
    public String shareId;//询价分享得到的id
    public String elecAccountId;//电子面单id
    public String tips;
    public String childNumString;

    public String getDaTouBi() {
        // comcode must not be null, since a switch on a null String throws NullPointerException;
        // getDefaultBean sets it to "".
        switch (comcode) {
            case "shunfeng":
                return destCode;
            case "huitongkuaidi":
                // Two fields are joined as strings, for example bulkpen "A1" and destSortingCode
                // "B2" give "A1B2"; a null part appears as "null".
                return bulkpen + destSortingCode;
            default:
                return bulkpen;
        }
    }

    /**
     * Leaves expId, shareId, elecAccountId, tips and childNumString null, and childNums is
     * explicitly null.
     */
    public static GetNumberBackBean getDefaultBean() {
        GetNumberBackBean getNumberBackBean = new GetNumberBackBean();
        getNumberBackBean.bulkpen = "";
        getNumberBackBean.packageName = "";
        getNumberBackBean.destCode = "";
        getNumberBackBean.comcode = "";
        getNumberBackBean.expressNumber = "";
        getNumberBackBean.destSortingCode = "";
        getNumberBackBean.leftCount = 0;
        getNumberBackBean.childOrderCount = 0;
        getNumberBackBean.childNums = null;
        getNumberBackBean.orgCode = "";
        getNumberBackBean.kuaidinum = "";
        getNumberBackBean.payaccount = "";
        getNumberBackBean.pkgCode = "";
        return getNumberBackBean;
    }

    public GetNumberBackBean() {
    }

    /**
     * Sets the same thirteen fields as getDefaultBean, in parameter order; the remaining fields
     * stay null.
     */
    public GetNumberBackBean(String bulkpen, String packageName, String destCode, String comcode, String expressNumber, String destSortingCode, int leftCount, int childOrderCount, String[] childNums, String orgCode, String kuaidinum, String payaccount, String pkgCode) {
        this.bulkpen = bulkpen;
        this.packageName = packageName;
        this.destCode = destCode;
        this.comcode = comcode;
        this.expressNumber = expressNumber;
        this.destSortingCode = destSortingCode;
        this.leftCount = leftCount;
        this.childOrderCount = childOrderCount;
        this.childNums = childNums;
        this.orgCode = orgCode;
        this.kuaidinum = kuaidinum;
        this.payaccount = payaccount;
        this.pkgCode = pkgCode;
    }
}
