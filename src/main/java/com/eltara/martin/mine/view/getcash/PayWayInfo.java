/*
 * Describes a withdrawal method: its id, name, icon, list and submit tips, fee rate, minimum
 * withdrawal amount and minimum fee.
 */
package com.eltara.martin.mine.view.getcash;

public class PayWayInfo {

    public String id;
    /**
     * 提现方式名称
     */
    public String payWayName;

    /**
     * 提现方式图标地址
     */
    public String icon;

    /**
     * 出现在提现方式列表中的提示
     */
    public String listTips;

    /**
     * 出现在提交申请提现列表中的提示
     */
    public String tips;

    /**
     * 该提现方式的费率
     */
    public double rate;

    /**
     * 最低提现金额
     */
    public double leastAmount;

    /**
     * 最低提现收费金额
     */
    public double leastFee;

}
