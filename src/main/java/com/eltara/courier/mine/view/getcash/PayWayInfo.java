/*
 * Plain holder of public fields, with an id, name, icon, two tip texts and three double amounts,
 * and no methods or checks.
 */
package com.eltara.courier.mine.view.getcash;

public class PayWayInfo {
        public String id;
        public String payWayName;
        public double rate;
        public double leastFee;
        public double leastAmount;
        public String icon;
        public String listTips;
        public String tips;
    }
