/*
 * Holds an auto-print setup with two activation flags, one for personal and one for protocol
 * customers, plus a list of protocol customers with per-customer print types. getPrintRangeStr
 * combines the two flags with scans of that list to pick a label for which customers get automatic
 * printing. getProtocolAutoCount counts the customers set to auto-print.
 */
package com.eltara.martin.mine.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AutoPrintDetail implements Serializable {
    public int freeCustomer; //是否为个人客户          0 未开通，1 已开通
    public int feeCustomer;  //是否为协议客户【协议客户里即便有已设定为无需面单快递，也是默认为打印】          0 未开通， 1 开通

    /**
     * One protocol customer; printtype is the only field here that drives auto-print decisions.
     */
    public static class Customer implements Serializable {
        public String id;
        public String no;//编码
        public String name;

        public int printtype;//1 自动打印，其他值视为不自动打印

        public boolean isAutoPrint() {
            return printtype == 1;
        }

        /**
         * Writing false stores 0, which isAutoPrint treats like any other value that is not 1.
         */
        public void setIsAutoPrint(boolean isAuto) {
            printtype = isAuto ? 1 : 0;
        }
    }

    public ArrayList<Customer> customers = new ArrayList<>();
    public String status;
    public String message;

    public boolean isPersonalCustomerActive() {
        return freeCustomer == 1;
    }

    public boolean isProtocolCustomerActive() {
        return feeCustomer == 1;
    }

    /**
     * Example: both flags at 1 with two customers of printtype 1 and 0 gives the combined label,
     * and with both at 1 gives the all label. With an empty customer list, isAllAuto and
     * isAllNotAuto are both true. So the both-active case gives the all label and the
     * protocol-only case gives the none label.
     */
    public String getPrintRangeStr() {
        if (isPersonalCustomerActive()) {
            if (isProtocolCustomerActive()) {
                //都有自动打印
                if (isAllAuto()) {
                    return "全部";
                } else {
                    return "个人客户+协议客户";
                }
            } else {
                return "个人客户";
            }
        } else {
            //没有开通个人客户，意味着没法打印个人的面单
            if (isProtocolCustomerActive()) {
                //没有开通个人客户，但开通了协议客户
                if (isAllNotAuto()){
                    return "无";
                }else{
                    return "协议客户";
                }
            } else {
                return "无";
            }
        }
    }

    private boolean isAllNotAuto(){
        for (int i = 0; i < customers.size(); i++) {
            if (customers.get(i).isAutoPrint()) {
                return false;
            }
        }
        return true;
    }

    private boolean isAllAuto() {
        for (int i = 0; i < customers.size(); i++) {
            if (!customers.get(i).isAutoPrint()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Counts only entries with printtype 1, whatever feeCustomer holds.
     */
    public int getProtocolAutoCount() {
        int result = 0;
        for (int i = 0; i < customers.size(); i++) {
            if (customers.get(i).isAutoPrint()) {
                result++;
            }
        }
        return result;
    }
}
