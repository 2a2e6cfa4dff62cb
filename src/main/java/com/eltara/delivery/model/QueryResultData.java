/*
 * Holds one row of a tracking timeline: time, detail text, area, status text and push markers. It
 * also carries an itemPos tag that tells a list renderer where the row sits. itemPos starts as
 * CENTER_ITEM and changes only through setItemPos. Each is* predicate compares it with one of the
 * constants.
 */
package com.eltara.delivery.model;

public class QueryResultData implements Cloneable
{
    public static final String FIRST_ITEM="FIRST_ITEM";
    public static final String LAST_ITEM="LAST_ITEM";
    public static final String CENTER_ITEM="CENTER_ITEM";
    public static final String ONLY_ONE_ITEM="ONLY_ONE_ITEM";
    /**
     * isExpandItem compares against the value "EXPAND_LAST_ITEM", not the constant's name, so
     * callers should pass this constant to setItemPos rather than spelling the text themselves.
     */
    public static final String EXPAND_ITEM ="EXPAND_LAST_ITEM";
    public static final String EXPAND_MASK_ITEM ="EXPAND_MASK_ITEM";

    /**
     * 时间
     */
    private String ftime;

    /**
     * 内容
     */
    private String logisticsDetail;

    /**
     * 快件位置所在城市地区代码
     */
    private String areaCode;

    /**
     * 快递位置所在哪个城市的
     */
    private String areaName;

    /**
     * 快递位置状态
     * [在途, 揽收, 疑难, 签收, 退签, 派件, 退回件, 转投]
     * 见枚举类 Transtatus
     */
    private String logisticStatus;

    /**
     * item所在的位置
     * value见 定义的常量值
     */
    private String itemPos = CENTER_ITEM;

    /**
     * 新增时间推送状态
     */
    private int pushState;

    /**
     * 新增时间推送图标
     */
    private int pushDrawableId;

    public int getPushState() {
        return pushState;
    }

    public void setPushState(int pushState) {
        this.pushState = pushState;
    }

    public int getPushDrawableId() {
        return pushDrawableId;
    }

    public void setPushDrawableId(int pushDrawableId) {
        this.pushDrawableId = pushDrawableId;
    }

    /**
     * This short form fills area and status with empty strings, so their getters return "" rather
     * than null. The push fields are set to 0, which equals their default.
     */
    public QueryResultData(String ftime, String logisticsDetail)
    {
        this.ftime = ftime;
        this.logisticsDetail = logisticsDetail;
        this.areaCode = "";
        this.areaName = "";
        this.logisticStatus = "";
        this.pushState = 0;
        this.pushDrawableId = 0;
    }

    /**
     * Arguments are stored as given, so a null passed here stays null. The push fields keep their
     * default 0 and itemPos keeps CENTER_ITEM.
     */
    public QueryResultData(String ftime, String logisticsDetail, String areaCode, String areaName, String logisticStatus)
    {
        this.ftime = ftime;
        this.logisticsDetail = logisticsDetail;
        this.areaCode = areaCode;
        this.areaName = areaName;
        this.logisticStatus = logisticStatus;
    }

    public String getFtime() {
        return ftime;
    }

    public String getLogisticsDetail() {
        return logisticsDetail;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getLogisticStatus() {
        return logisticStatus;
    }

    public void setItemPos(String itemPos)
    {
        this.itemPos = itemPos;
    }

    public boolean isFisrtItem()
    {
        return FIRST_ITEM.equals(itemPos);
    }

    public boolean isLastItem()
    {
        return LAST_ITEM.equals(itemPos);
    }

    public boolean isCenterItem()
    {
        return CENTER_ITEM.equals(itemPos);
    }

    public boolean isOnlyOneItem()
    {
        // Unlike the other predicates this one ignores case, so "only_one_item" also matches.
        return ONLY_ONE_ITEM.equalsIgnoreCase(itemPos);
    }

    public String getItemPos()
    {
        return itemPos;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException
    {
        // Because the class implements Cloneable, super.clone returns a shallow copy in which the
        // string fields are shared with the original.
        Object clone = null;
        try
        {
            clone = super.clone();
        } catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
        }
        return clone;
    }

    public boolean isExpandItem() {
        return EXPAND_ITEM.equals(itemPos);
    }

    public boolean isMaskItem() {
        return EXPAND_MASK_ITEM.equals(itemPos);
    }

}
