/*
 * Data holder for one price entry of a company, with share details and a flag for better-send
 * availability.
 */
package com.eltara.courier.mine.bean;

/**
 * 价格条目信息
 */
public class PriceItemInfo {

    public String id;
    public String name;
    public String logoUrl;
    public String comcode;
    public String showFlag;
    public String status;
    public String priceInfo;

    /**
     * 是否为好易寄可用的 价格，外面会根据这个字段判断是可选的还是灰色不可选的
     */
    public boolean canBeUseByBetterSend;

    /**
     * Both start at -1, so a value that is never set reads as -1 rather than 0.
     */
    public double lowestFirst = -1;
    public double lowestOver = -1;

    /**
     * 是否为共享价格
     */
    public boolean isSharePrice;

    /**
     * 是共享价格的话，就是用哪个用户名下面单发起的共享
     */
    public String shareFromUser = "xxx";

    /**
     * Defaults to the string "0" so a missing count still has text to show.
     */
    public String shareCount = "0";

    /**
     * 首件重量单位
     */
    public String firstWeightUnit;

    /**
     * 续件的重量单位
     */
    public String overWeightUnit;

    /**
     * 该协议下面的价格计划编号
     */
    public String schemeId;

    public String serviceType;
}
