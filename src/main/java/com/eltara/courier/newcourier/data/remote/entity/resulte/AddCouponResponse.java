/*
 * Serializable data holder for a coupon returned after it is added, with each field exposed
 * through a plain getter and setter that does no checks or conversions. It mirrors many Coupon
 * fields under different types: id, createby and fixed_end_Timestamp are longs, while quantity,
 * get_limit, use_limit and the fixed-date start and end times are strings, so values must be
 * converted when moved between the two classes.
 */
package com.eltara.courier.newcourier.data.remote.entity.resulte;

import java.io.Serializable;

public class AddCouponResponse implements Serializable {
    /**
     * Numeric id; Coupon keeps its id as a String.
     */
    private long id;
    /** 库存数量 */
    private String quantity;
    /** 创建时间 */
    private long createTime;
    /** 公共标题 */
    private String title;
    /** 公共描述 */
    private String description;
    /**
     * Card kind; Coupon's display methods compare their own cardType against CARD_TYPE_DIRECT and
     * CARD_TYPE_COUPONS, so a value copied there should use those strings.
     */
    private String cardType;
    /** 卡券提示文字 */
    private String notice;

    /** 日期类型 */
    private String dateType;
    /** 固定日期--开始时间 */
    private String begin_Timestamp;
    /** 固定日期--结束时间 */
    private String end_Timestamp;

    /** 固定时长N天 */
    private int fixed_term;
    /** 固定时长--生效开始时间 */
    private int fixed_begin_term;
    /** 固定时长--生效结束时间,0表示不限制 */
    private long fixed_end_Timestamp;
    /** 使用渠道 */
    private String use_channel;
    /** 使用人群类型 NEW-新用户(平台第一次用),OLD-老用户(平台用过多次)*/
    private String use_User_Type;
    /** 领取次数限制*/
    private String get_limit;
    /** 每人使用次数限制*/
    private String use_limit;
    /** 可重复领取*/
    private boolean can_give_friend;
    /** 更新标志,true可以再领用，false不可以再领用*/
    private boolean valId;
    /** 使用条件 */
    private int use_condition;
    /** 使用条件 N元 */
    private int least_cost;
    /** 使用条件 订单满N元 */
    private int least_Total;
    /** 折扣 0-99 */
    private int discount;
    /** 优惠券立减多少元 */
    private int top_limit;
    /** 是否同其他折扣共存 */
    private boolean can_use_with_other_discount;
    /** 使用时间限制,格式hh:mi-hh:mi(开始时间-截至时间)或者hh:mi,hh:mi,hh:mi多个时间 */
    private String time_limit;
    /** 卡券来源类型,管理后台为0，APP为1 */
    private long createby;
    /** 优惠券类型：0,线下优惠，1-线上支付  */
    private int payway;

    /** 是否通用于所有子公司 */
    private boolean use_all_mkt;
    /** 是否通用于所有商家 */
    private boolean use_all_com;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Java gives a never-set boolean the value false, which by the field comment means the coupon
     * cannot be claimed again.
     */
    public boolean isValId() {
        return valId;
    }

    public void setValId(boolean valId) {
        this.valId = valId;
    }

    /**
     * Stock comes back as text and is null if never set; parse it before doing any arithmetic.
     */
    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    /**
     * Fixed-date start as a string, unlike the int begin_Timestamp in Coupon; no parsing happens
     * here.
     */
    public String getBegin_Timestamp() {
        return begin_Timestamp;
    }

    public void setBegin_Timestamp(String begin_Timestamp) {
        this.begin_Timestamp = begin_Timestamp;
    }

    /**
     * Fixed-date end, also a string; Coupon's end_Timestamp, which isExpired compares against
     * seconds, is a long.
     */
    public String getEnd_Timestamp() {
        return end_Timestamp;
    }

    public void setEnd_Timestamp(String end_Timestamp) {
        this.end_Timestamp = end_Timestamp;
    }

    public int getFixed_term() {
        return fixed_term;
    }

    public void setFixed_term(int fixed_term) {
        this.fixed_term = fixed_term;
    }

    public int getFixed_begin_term() {
        return fixed_begin_term;
    }

    public void setFixed_begin_term(int fixed_begin_term) {
        this.fixed_begin_term = fixed_begin_term;
    }

    /**
     * Zero means no end limit, so test for zero before comparing this with a clock value.
     */
    public long getFixed_end_Timestamp() {
        return fixed_end_Timestamp;
    }

    public void setFixed_end_Timestamp(long fixed_end_Timestamp) {
        this.fixed_end_Timestamp = fixed_end_Timestamp;
    }

    public String getUse_channel() {
        return use_channel;
    }

    public void setUse_channel(String use_channel) {
        this.use_channel = use_channel;
    }

    public String getUse_User_Type() {
        return use_User_Type;
    }

    public void setUse_User_Type(String use_User_Type) {
        this.use_User_Type = use_User_Type;
    }

    /**
     * Claim limit as text; Coupon.getImageComment, which works with an int limit, treats values
     * above 10 as unlimited.
     */
    public String getGet_limit() {
        return get_limit;
    }

    public void setGet_limit(String get_limit) {
        this.get_limit = get_limit;
    }

    /**
     * Per-person use limit as text rather than an int.
     */
    public String getUse_limit() {
        return use_limit;
    }

    public void setUse_limit(String use_limit) {
        this.use_limit = use_limit;
    }

    public boolean isCan_give_friend() {
        return can_give_friend;
    }

    public void setCan_give_friend(boolean can_give_friend) {
        this.can_give_friend = can_give_friend;
    }

    public int getUse_condition() {
        return use_condition;
    }

    public void setUse_condition(int use_condition) {
        this.use_condition = use_condition;
    }

    public int getLeast_cost() {
        return least_cost;
    }

    public void setLeast_cost(int least_cost) {
        this.least_cost = least_cost;
    }

    public int getLeast_Total() {
        return least_Total;
    }

    public void setLeast_Total(int least_Total) {
        this.least_Total = least_Total;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    /**
     * No unit conversion happens here; Coupon's display methods divide their own top_limit by 100.
     */
    public int getTop_limit() {
        return top_limit;
    }

    public void setTop_limit(int top_limit) {
        this.top_limit = top_limit;
    }

    public boolean isCan_use_with_other_discount() {
        return can_use_with_other_discount;
    }

    public void setCan_use_with_other_discount(boolean can_use_with_other_discount) {
        this.can_use_with_other_discount = can_use_with_other_discount;
    }

    /**
     * Returned unparsed, in whichever of the two formats the field comment allows.
     */
    public String getTime_limit() {
        return time_limit;
    }

    public void setTime_limit(String time_limit) {
        this.time_limit = time_limit;
    }

    /**
     * A long here, but an int in Coupon.
     */
    public long getCreateby() {
        return createby;
    }

    public void setCreateby(long createby) {
        this.createby = createby;
    }

    /**
     * Returned as stored; nothing checks that it is 0 or 1.
     */
    public int getPayway() {
        return payway;
    }

    public void setPayway(int payway) {
        this.payway = payway;
    }

    public boolean isUse_all_mkt() {
        return use_all_mkt;
    }

    public void setUse_all_mkt(boolean use_all_mkt) {
        this.use_all_mkt = use_all_mkt;
    }

    public boolean isUse_all_com() {
        return use_all_com;
    }

    public void setUse_all_com(boolean use_all_com) {
        this.use_all_com = use_all_com;
    }

    /**
     * Primitive getter, so a missing id reads as 0 rather than null.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
