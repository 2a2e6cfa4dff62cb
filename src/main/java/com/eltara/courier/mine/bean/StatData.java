package com.eltara.courier.mine.bean;

import java.io.Serializable;

/**
 * 记录 我的 界面 统计 数据
 * <p>
 * 关系到主界面左侧菜单栏的信息展示
 */
public class StatData implements Serializable {
    /**
     * Fixed so earlier serialized instances still deserialize. Note that overdueAmount is a String
     * while the other amounts are floats.
     */
    private static final long serialVersionUID = 1137961649982811949L;

    /**
     * 用户上月月流水
     */
    public float lmonthPay;
    /**
     * 用户今日流水
     */
    public float todayPay;

    /**
     * 用户今日下单量
     */
    public int todayCount;

    /**
     * 用户建立的协议客户数量
     */
    public int custCount;


    /**
     * 用户的粉丝数量
     */
    public int fansCount;

    /**
     * 用户的网点数量
     */
    public int shopCount;

    public String overdueAmount;
}
