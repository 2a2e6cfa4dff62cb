package com.eltara.courier.event;

/**
 * 寄件界面:物品信息填写页面信息:改变支付方式时
 */
public class EventPayMode {
    /**
     * Plain public fields; any left unset reach the receiver as null.
     */
    public String payment;//支付方式:寄方付 ,月结账号等
    public String payaccount;//结算账号
    public String company;//结算账号所属公司
    public String department;//结算的部门
    public String sentunit; //寄件单位

}
