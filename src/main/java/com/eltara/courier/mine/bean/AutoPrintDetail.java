/*
 * Serializable response describing auto-print settings: one switch for personal customers, one for
 * protocol customers, and a print flag on each customer. getPrintRangeStr combines the two
 * switches with the customer flags to pick a summary label. getProtocolAutoCount counts the
 * customers set to auto-print.
 */
package com.eltara.courier.mine.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *
 * 月结客户(协议客户)列表， 已经选择打印的月结客户信息
 */
public class AutoPrintDetail implements Serializable {

    public String status;

    public String message;

    /**
     * 个人客户是否开启自动打印。1 开启，其他值未开启
     */
    public int freeCustomer;

    /**
     * 协议客户是否开启自动打印。0 没有开启，1 开启
     */
    public int feeCustomer;

    /**
     * 协议客户列表
     */
    public ArrayList<Customer> customers = new ArrayList<>();

    public static class Customer implements Serializable{
        public String name;

        public String no;

        public String id;

        /**
         * 0 不打印，1 自动打印
         */
        public int printtype;

        /**
         * Only printtype 1 means auto print; any other value, such as 2, reads as off.
         */
        public boolean isAutoPrint(){
            return printtype == 1;
        }

        /**
         * Writes back only 1 or 0, the two values isAutoPrint tells apart.
         */
        public void setIsAutoPrint(boolean isAutoPrint){
            printtype = isAutoPrint ? 1 : 0;
        }
    }

    /**
     * 个人客户是否开启自动打印
     * @return
     */
    public boolean isPersonalCustomerActive() {
        return freeCustomer == 1;
    }

    /**
     * 协议客户是否开启自动打印
     * @return
     */
    public boolean isProtocolCustomerActive() {
        return feeCustomer == 1;
    }

    /**
     * Picks the label from both switches, then refines it using the customer flags. Personal on
     * plus protocol on gives "全部" when every customer auto-prints, else "个人客户+协议客户". Personal off
     * plus protocol on gives "无" when no customer auto-prints, else "协议客户".
     */
    public String getPrintRangeStr() {

        boolean personalCustomerStatus = isPersonalCustomerActive();
        if (personalCustomerStatus) {    // 个人客户已开启

            boolean protocolCustomerStatus = isProtocolCustomerActive();
            if (protocolCustomerStatus) {   // 协议客户已开启
                // An empty customer list passes this check, so both switches on with no customers
                // shows "全部".
                if (isAllAuto()) {
                    return "全部";
                }
                return "个人客户+协议客户";

            } else {    // 协议客户未开启

                return "个人客户";

            }

        } else { // 个人客户未开启

            boolean protocolCustomerStatus = isProtocolCustomerActive();
            if (protocolCustomerStatus) {   // 协议客户已开启
                if (isAllNotAuto()) {
                    return "无";
                }
                return "协议客户";

            } else {    // 协议客户未开启

                return "无";

            }

        }

    }

    /**
     * 协议客户是否全部自动打印
     * @return
     */
    private boolean isAllAuto() {
        for (int i = 0; i < customers.size(); i++) {
            Customer customer = customers.get(i);
            if (!customer.isAutoPrint()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 《协议客户》是否全部不打印
     * @return
     */
    private boolean isAllNotAuto() {
        // As in isAllAuto, an empty list returns true, so only the protocol switch on with no
        // customers gives "无".
        for (int i = 0; i < customers.size(); i++) {
            Customer customer = customers.get(i);
            if (customer.isAutoPrint()) {
                return false;
            }
        }
        return true;
    }

    public int getProtocolAutoCount() {
        int autoCount = 0;
        for (int i = 0; i < customers.size(); i++) {
            if (customers.get(i).isAutoPrint()) {
                autoCount++;
            }
        }
        return autoCount;
    }
}
