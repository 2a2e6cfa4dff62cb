/*
 * Holds one coupon record as a plain mutable bean: each private field below is read and written
 * only through its own getter and setter, which return or store the value directly with no check,
 * conversion or default beyond Java's own. No method reads one field to set another, so any
 * agreement between the counts, limits, flags and time values is up to the code that fills the
 * object.
 */
package com.eltara.courier.newcourier.data.remote.entity.resulte;

public class CouponListResponse {

    /**
     * Times appear in two shapes: begintime, endtime and useabletime are strings, while
     * createTime, begin_Timestamp and end_Timestamp are longs, so a caller needing both forms must
     * read each one separately; the class never derives one from the other.
     */
    private String endtime;
    /**
     * Primitive fields such as this long start at 0 and the booleans at false, so an unset value
     * cannot be told apart from a real zero or false; the String fields start as null instead.
     */
    private long createTime;
    /**
     * use_channel, card2comp and card2mkt are free-form Strings; nothing here splits or parses
     * them.
     */
    private String use_channel;
    private String begintime;
    private int fixed_term;
    private boolean use_all_com;
    /**
     * use_limit, usecount, get_limit, getcount, top_limit, quantity, sendcount and getuserscount
     * are independent ints; the class never compares them, so for example a usecount of 5 with a
     * use_limit of 3 is stored as given.
     */
    private int use_limit;
    private int usecount;
    private int type;
    private boolean use_all_mkt;
    private String sub_title;
    private boolean can_use_with_other_discount;
    /**
     * id is kept as a String while cardId below is an int, and the two are set and read
     * independently.
     */
    private String id;
    private String title;
    private String cardTypeName;
    private String time_limit;
    private String description;
    /**
     * Its boolean getter is isValId, spelled from the field name with the same mixed case.
     */
    private boolean valId;
    private String card2comp;
    private int quantity;
    private String notice;
    private long begin_Timestamp;
    private int getuserscount;
    private int cardId;
    private int getcount;
    /**
     * Unlike begin_Timestamp and end_Timestamp, this value is a String, so it carries no numeric
     * form here.
     */
    private String fixed_end_Timestamp;
    private int get_limit;
    private String useabletime;
    private long createby;
    private int payway;
    private int top_limit;
    /**
     * dateType and cardType are Strings, whereas type is an int, so they cannot be compared with
     * it without conversion by the caller.
     */
    private String dateType;
    private String cardType;
    private int fixed_begin_term;
    /**
     * discount, least_cost and least_Total are ints, so these amounts can hold only whole numbers.
     */
    private int discount;
    private int least_cost;
    private int least_Total;
    private int sendcount;
    private String use_User_Type;
    private int use_condition;
    private String card2mkt;
    private boolean can_give_friend;
    private long end_Timestamp;

    /**
     * String getters such as this one return null until the matching setter has stored a value.
     */
    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getUse_channel() {
        return use_channel;
    }

    public void setUse_channel(String use_channel) {
        this.use_channel = use_channel;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public int getFixed_term() {
        return fixed_term;
    }

    public void setFixed_term(int fixed_term) {
        this.fixed_term = fixed_term;
    }

    /**
     * Boolean fields use is-prefixed getters, while every other field uses a get-prefixed one.
     */
    public boolean isUse_all_com() {
        return use_all_com;
    }

    public void setUse_all_com(boolean use_all_com) {
        this.use_all_com = use_all_com;
    }

    public int getUse_limit() {
        return use_limit;
    }

    public void setUse_limit(int use_limit) {
        this.use_limit = use_limit;
    }

    public int getUsecount() {
        return usecount;
    }

    public void setUsecount(int usecount) {
        this.usecount = usecount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isUse_all_mkt() {
        return use_all_mkt;
    }

    public void setUse_all_mkt(boolean use_all_mkt) {
        this.use_all_mkt = use_all_mkt;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public boolean isCan_use_with_other_discount() {
        return can_use_with_other_discount;
    }

    public void setCan_use_with_other_discount(boolean can_use_with_other_discount) {
        this.can_use_with_other_discount = can_use_with_other_discount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public String getTime_limit() {
        return time_limit;
    }

    public void setTime_limit(String time_limit) {
        this.time_limit = time_limit;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isValId() {
        return valId;
    }

    public void setValId(boolean valId) {
        this.valId = valId;
    }

    public String getCard2comp() {
        return card2comp;
    }

    public void setCard2comp(String card2comp) {
        this.card2comp = card2comp;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public long getBegin_Timestamp() {
        return begin_Timestamp;
    }

    public void setBegin_Timestamp(long begin_Timestamp) {
        this.begin_Timestamp = begin_Timestamp;
    }

    /**
     * Accessor names copy the field name after the get or set prefix, underscores and case
     * included, which gives doubled forms like getGetuserscount, getGetcount and getGet_limit.
     */
    public int getGetuserscount() {
        return getuserscount;
    }

    public void setGetuserscount(int getuserscount) {
        this.getuserscount = getuserscount;
    }

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public int getGetcount() {
        return getcount;
    }

    public void setGetcount(int getcount) {
        this.getcount = getcount;
    }

    public String getFixed_end_Timestamp() {
        return fixed_end_Timestamp;
    }

    public void setFixed_end_Timestamp(String fixed_end_Timestamp) {
        this.fixed_end_Timestamp = fixed_end_Timestamp;
    }

    public int getGet_limit() {
        return get_limit;
    }

    public void setGet_limit(int get_limit) {
        this.get_limit = get_limit;
    }

    public String getUseabletime() {
        return useabletime;
    }

    public void setUseabletime(String useabletime) {
        this.useabletime = useabletime;
    }

    public long getCreateby() {
        return createby;
    }

    public void setCreateby(long createby) {
        this.createby = createby;
    }

    /**
     * Accepts and returns any int; there is no restriction to a set of codes.
     */
    public int getPayway() {
        return payway;
    }

    public void setPayway(int payway) {
        this.payway = payway;
    }

    public int getTop_limit() {
        return top_limit;
    }

    public void setTop_limit(int top_limit) {
        this.top_limit = top_limit;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public int getFixed_begin_term() {
        return fixed_begin_term;
    }

    public void setFixed_begin_term(int fixed_begin_term) {
        this.fixed_begin_term = fixed_begin_term;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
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

    public int getSendcount() {
        return sendcount;
    }

    public void setSendcount(int sendcount) {
        this.sendcount = sendcount;
    }

    /**
     * use_User_Type is a String, unlike the int type and use_condition fields.
     */
    public String getUse_User_Type() {
        return use_User_Type;
    }

    public void setUse_User_Type(String use_User_Type) {
        this.use_User_Type = use_User_Type;
    }

    public int getUse_condition() {
        return use_condition;
    }

    public void setUse_condition(int use_condition) {
        this.use_condition = use_condition;
    }

    public String getCard2mkt() {
        return card2mkt;
    }

    public void setCard2mkt(String card2mkt) {
        this.card2mkt = card2mkt;
    }

    public boolean isCan_give_friend() {
        return can_give_friend;
    }

    public void setCan_give_friend(boolean can_give_friend) {
        this.can_give_friend = can_give_friend;
    }

    /**
     * Returns 0 when setEnd_Timestamp was never called, the same as an explicit 0.
     */
    public long getEnd_Timestamp() {
        return end_Timestamp;
    }

    public void setEnd_Timestamp(long end_Timestamp) {
        this.end_Timestamp = end_Timestamp;
    }
}
