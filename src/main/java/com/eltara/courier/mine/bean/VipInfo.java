package com.eltara.courier.mine.bean;

/**
 * VIP 会员信息
 */
public class VipInfo {
    /**
     * vip类型
     */
    public String vipType;
    /**
     * vip开始产生时间
     */
    public String vipStartTime;
     /**
     * vip结束时间
     */
    public String vipEndTime;
}
