/*
 * Holds a coupon's server fields and derives display text from them. It builds a two-part title
 * from the card type and amount, reuses that title on one line for sharing, writes five numbered
 * usage terms using the shop name from LoginData and dates converted through DataProvider, gives a
 * short amount label, and tests expiry against the clock. Amounts are read as hundredths of a yuan
 * and discounts as tenths, and the derived methods only read fields, so they reflect whatever the
 * setters or deserialization last stored.
 */
package com.eltara.courier.newcourier.data.remote.entity.resulte;

import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.base.ext.NumberExtKt;
import com.eltara.courier.newcourier.data.DataProvider;

import java.io.Serializable;
import java.math.BigDecimal;

public class Coupon implements Serializable {
    /**
     * Both card-type constants are matched against cardType. getImageTitle treats every value
     * other than CARD_TYPE_DIRECT, null included, as a discount, while getDiscountDesc returns an
     * empty label for anything except these two.
     */
    public static final String CARD_TYPE_DIRECT = "CARD_TYPE_DIRECT"; //直减券
    public static final String CARD_TYPE_COUPONS = "CARD_TYPE_COUPONS"; //折扣券
    /**
     * Fixed so serialized instances stay readable; changing it makes earlier serialized forms fail
     * to deserialize.
     */
    private static final long serialVersionUID = -2614163838832921824L;
    /**
     * Text id, unlike the long id in AddCouponResponse.
     */
    private String id;
    /** 发送数量 */
    private int sendcount;
    /** 领取数量*/
    private int getcount;
    /** 领取用户数*/
    private int getuserscount;
    /** 使用数量 */
    private int usecount;
    /** 日期类型 1-绝对时长，2-相对时长 */
    private int type;
    /** 卡券提示文字 */
    private String notice;
    /** 描述 */
    private String description;
    /** 库存 */
    private int quantity;
    /** dateType ABSOLUTE表示绝对时长-固定日期，RELATIVE表示相对时长-固定时长*/
    private String dateType;

    /** 绝对时长:开始时间*/
    private String begintime;
    /** 绝对时长:结束时间*/
    private String endtime;

    /** 固定时长N天 */
    private int fixed_term;
    /** 固定时长--生效开始时间 */
    private int fixed_begin_term;
    /** 固定时长--生效结束时间*/
    private String fixed_end_Time;
    /** 使用渠道 */
    private String use_channel;
    /** 使用人群*/
    private String user_type;
    /** 领取次数限制*/
    private int get_limit;
    /** 每人使用次数限制*/
    private int use_limit;
    /** 使用条件 */
    private int use_condition;
    /** 使用条件 N元 */
    private int least_cost;
    /** 使用条件 订单满N元 */
    private int least_Total;
    /** 折扣 */
    private int discount;
    /** 优惠券立减多少 */
    private int top_limit;
    /** 是否可以与其他优惠同享 */
    private boolean can_use_with_other_discount;
    /** 有效期是否可再领用 */
    private boolean valId;

    private String title;
    /** 优惠券详细 客户端聚合接口能用到*/
    private String cardId;
    /** 创建时间 */
    private long createTime;
    /** 摘要 */
    private String sub_title;
    /** 类型名称 */
    private String cardTypeName;

    /** 使用时间限制,格式hh:mi-hh:mi(开始时间-截至时间)或者hh:mi,hh:mi,hh:mi多个时间 */
    private String time_limit;
    /**
     * The start timestamp is an int while end_Timestamp is a long; only end_Timestamp is used in a
     * computation here.
     */
    private int begin_Timestamp;
    /** 结束时间戳(秒) */
    private long end_Timestamp;
    /**
     * Also an int, whereas AddCouponResponse stores fixed_end_Timestamp as a long.
     */
    private int fixed_end_Timestamp;
    private String card2comp;
    private String useabletime;
    /** 优惠券来源类型,管理后台为0，APP为1 */
    private int createby;

    /** 店铺使用范围 */
    private int unuse_coms;
    /** 优惠券类型：0,线下优惠，1-线上支付  */
    private int payway;
    /** 是否通用于所有商家 */
    private boolean use_all_mkt;
    /** 是否通用于所有商家 */
    private boolean use_all_com;
    /** 卡券类型：直减券或折扣券 */
    private String cardType;
    /**
     * Only the value NEW changes the output: getImageComment then words the audience line for
     * first-time senders.
     */
    private String use_User_Type;
    private boolean can_give_friend;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSendcount() {
        return sendcount;
    }

    public void setSendcount(int sendcount) {
        this.sendcount = sendcount;
    }

    public int getGetcount() {
        return getcount;
    }

    public void setGetcount(int getcount) {
        this.getcount = getcount;
    }

    public int getGetuserscount() {
        return getuserscount;
    }

    public void setGetuserscount(int getuserscount) {
        this.getuserscount = getuserscount;
    }

    public int getUsecount() {
        return usecount;
    }

    public void setUsecount(int usecount) {
        this.usecount = usecount;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    /**
     * Parsed by DataProvider.strToDateLong in getImageComment, together with begintime.
     */
    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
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

    public String getFixed_end_Time() {
        return fixed_end_Time;
    }

    public void setFixed_end_Time(String fixed_end_Time) {
        this.fixed_end_Time = fixed_end_Time;
    }

    public String getUse_channel() {
        return use_channel;
    }

    public void setUse_channel(String use_channel) {
        this.use_channel = use_channel;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    /**
     * getImageComment reads any value above 10 as unlimited.
     */
    public int getGet_limit() {
        return get_limit;
    }

    public void setGet_limit(int get_limit) {
        this.get_limit = get_limit;
    }

    public int getUse_limit() {
        return use_limit;
    }

    public void setUse_limit(int use_limit) {
        this.use_limit = use_limit;
    }

    /**
     * Tenths of a discount rate: 85 is displayed as 8.5.
     */
    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getLeast_Total() {
        return least_Total;
    }

    public void setLeast_Total(int least_Total) {
        this.least_Total = least_Total;
    }

    /**
     * Hundredths of a yuan, since getImageComment divides it by 100.
     */
    public int getLeast_cost() {
        return least_cost;
    }

    public void setLeast_cost(int least_cost) {
        this.least_cost = least_cost;
    }

    /**
     * Hundredths of a yuan for direct-reduction cards: getImageTitle and getDiscountDesc both
     * divide it by 100.
     */
    public int getTop_limit() {
        return top_limit;
    }

    public void setTop_limit(int top_limit) {
        this.top_limit = top_limit;
    }

    public int getPayway() {
        return payway;
    }

    public void setPayway(int payway) {
        this.payway = payway;
    }

    public int getUnuse_coms() {
        return unuse_coms;
    }

    public void setUnuse_coms(int unuse_coms) {
        this.unuse_coms = unuse_coms;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public boolean isUse_all_com() {
        return use_all_com;
    }

    public void setUse_all_com(boolean use_all_com) {
        this.use_all_com = use_all_com;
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

    public int getBegin_Timestamp() {
        return begin_Timestamp;
    }

    public void setBegin_Timestamp(int begin_Timestamp) {
        this.begin_Timestamp = begin_Timestamp;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public int getFixed_end_Timestamp() {
        return fixed_end_Timestamp;
    }

    public void setFixed_end_Timestamp(int fixed_end_Timestamp) {
        this.fixed_end_Timestamp = fixed_end_Timestamp;
    }

    public String getUseabletime() {
        return useabletime;
    }

    public void setUseabletime(String useabletime) {
        this.useabletime = useabletime;
    }

    public int getCreateby() {
        return createby;
    }

    public void setCreateby(int createby) {
        this.createby = createby;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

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

    public boolean isCan_give_friend() {
        return can_give_friend;
    }

    public void setCan_give_friend(boolean can_give_friend) {
        this.can_give_friend = can_give_friend;
    }

    /**
     * Seconds, which isExpired compares against the current time divided by 1000.
     */
    public long getEnd_Timestamp() {
        return end_Timestamp;
    }

    public void setEnd_Timestamp(long end_Timestamp) {
        this.end_Timestamp = end_Timestamp;
    }

    /**
     * Starts with the scan-to-send heading and the two characters backslash and n (the Java
     * literal is escaped, so no real line break is added), then appends the amount part chosen by
     * card type.
     */
    public String getImageTitle() {
        StringBuilder result = new StringBuilder();
        result.append("扫码寄件").append("\\n");
        // Direct cards show a whole amount when top_limit is a multiple of 100, so 500 gives 5
        // yuan.
        if (CARD_TYPE_DIRECT.equals(getCardType())) {
            if (getTop_limit() % 100 == 0) {
                result.append("立减").append(getTop_limit() / 100).append("元");
            } else {
                // Otherwise the value is rounded half-up to two places and printed as a double, so
                // trailing zeros drop out: 250 gives 2.5 and 1234 gives 12.34.
                double f1 = new BigDecimal((getTop_limit() / (double) 100)).
                        setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                result.append("立减").append(String.valueOf(f1)).append("元");
            }
        } else {
            int discount = getDiscount();
            // A multiple of 10 shows a whole figure, so 80 gives 8.
            if (discount % 10 == 0) {
                result.append("领").append(discount / 10).append("折券");
            } else {
                // The second term is the last digit, so 85 gives 8, a dot, then 5.
                result.append("领").append(discount / 10).append(".").append(discount - (discount / 10) * 10).append("折券");
            }
        }
        return result.toString();
    }

    public String getShareTitle() {
        // Swaps each backslash-n pair written by getImageTitle for a comma, giving a single line
        // of heading then amount.
        return getImageTitle().replace("\\n", ",");
    }

    public String getImageComment() {
        StringBuilder result = new StringBuilder();
        // The shop name comes from LoginData market info at call time, wrapped in curly quotes.
        result.append("1.适用店铺：").append("适用于").append("“").append(LoginData.getInstance().getMktInfo().getMktName()).append("”").append("店铺使用").append("\\n");

        if ("NEW".equals(getUse_User_Type())) {
            result.append("2.适应人群：首次在快递100平台寄件的用户").append("\\n");
        } else {
            result.append("2.适应人群：快递100平台寄件的用户").append("\\n");
        }

        // Zero means no minimum. Otherwise the minimum is divided by 100.0 and printed as a
        // double, so 1000 shows as 10.0.
        if (getLeast_cost() == 0) {
            result.append("3.使用条件：不限制").append("\\n");
        } else {
            result.append("3.使用条件：订单金额满").append(getLeast_cost() / (double) 100).append("元").append("\\n");
        }

        // Values above 10 are shown as unlimited: 11 reads as no limit, while 10 reads as 10 per
        // person.
        if (getGet_limit() > 10) {
            result.append("4.领取数量：不限制").append("\\n");
        } else {
            result.append("4.领取数量：每人限领").append(getGet_limit()).append("张").append("\\n");
        }
        // Both dates go through DataProvider, strToDateLong to parse and dateToPointStr to format;
        // every line, this one included, ends with the backslash-n pair.
        result.append("5.有效期限：").
                append(DataProvider.dateToPointStr(DataProvider.strToDateLong(getBegintime()))).
                append("-").
                append(DataProvider.dateToPointStr(DataProvider.strToDateLong(getEndtime()))).
                append("\\n");

        return result.toString();
    }

    /**
     * Unlike getImageTitle, an unrecognized card type yields an empty string instead of a discount
     * label.
     */
    public String getDiscountDesc() {
        if (CARD_TYPE_DIRECT.equals(cardType)) {
            // A top_limit of 250 becomes roundHalfUp(2.5, 2) followed by the yuan character.
            return NumberExtKt.roundHalfUp(top_limit / 100.0, 2) + "元";
        } else if (CARD_TYPE_COUPONS.equals(cardType)) {
            // A discount of 85 becomes roundHalfUp(8.5, 1) followed by the discount character.
            return NumberExtKt.roundHalfUp(discount / 10.0, 1) + "折";
        } else {
            return "";
        }
    }

    public boolean isExpired() {
        // Milliseconds are divided down to seconds to match end_Timestamp.
        long timeStampInSecond = System.currentTimeMillis() / 1000;
        // The test is strictly greater, so with an end of 1000 the coupon is still valid at second
        // 1000 and expired at 1001; an unset end of 0 counts as expired.
        return timeStampInSecond > end_Timestamp;
    }

}
