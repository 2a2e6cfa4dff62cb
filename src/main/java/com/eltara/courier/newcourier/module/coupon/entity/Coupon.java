/*
 * Carries one coupon's settings as a serializable bean, holding money in fen and discounts in
 * tenths, and turns them into display text. getTitle, getImageTitle and getDiscountDesc each
 * branch on cardType to build a label, and getShareTitle reuses getImageTitle with its separators
 * swapped for commas. getImageComment builds a numbered rule list from the store name held by the
 * LoginData singleton and from begintime and endtime. The two private date helpers parse and
 * reformat those times, so both must follow the yyyy.MM.dd HH:mm:ss pattern. isExpired compares
 * the clock in seconds with end_Timestamp, which is how ChannelCoupons flags expired channel
 * coupons.
 */
package com.eltara.courier.newcourier.module.coupon.entity;

import android.text.TextUtils;

import com.eltara.courier.base.ext.NumberExtKt;
import com.eltara.courier.pojo.login.LoginData;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implementing Serializable with a fixed serialVersionUID keeps serialized forms compatible only
 * while that constant is unchanged. Every field is a primitive or a String, so the whole object
 * serializes without extra handling.
 */
public class Coupon implements Serializable {

    /**
     * 直减
     */
    public static final String CARD_TYPE_DIRECT = "CARD_TYPE_DIRECT";
    /**
     * 满折
     */
    public static final String CARD_TYPE_COUPONS = "CARD_TYPE_COUPONS";

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -2614163838832921824L;

    /**
     * 优惠券ID
     */
    private String id;

    /**
     * 发券总数量
     */
    private int sendcount;

    /**
     * 已领取总数量
     */
    private int getcount;

    /**
     * 使用用户数   冗余数据
     */
    private int getuserscount;

    /**
     * 已使用数量
     */
    private int usecount;

    /**
     * 默认背景图片
     */
    private String notice;
    /**
     * 使用说明
     */
    private String description;

    /**
     * 领取数量
     */
    private int quantity;

    /**
     * 日期类型
     * 1：绝对日期 2：相对日期
     */
    private String dateType;

    /**
     * 有效期限(天), 优惠券开始计时时间往后固定天内
     */
    private int fixed_term;

    /**
     * 相对时间(领取之后的多少天),用于领取日期另一种算法
     */
    private int fixed_begin_term;

    /**
     * 领取之后的固定截止时间
     */
    private String fixed_end_Time;

    /**
     * 使用渠道
     * 0：为全部  如果是多种组合 逗号间隔 示例：1,3
     * 1：寄件扫码   2：全国连锁   3：实时查件   4：企业寄件   5：小邮筒
     */
    private String use_channel;

    /**
     * 使用人群
     * 全部、新用户 、签约商家、会员商家(名字可能要改)
     */
    private String user_type;

    /**
     * 领取数限制
     * 0：不限制  大于0：限制数量
     */
    private int get_limit;

    /**
     * 使用数限制
     * 0：不限制  大于0：限制数量
     */
    private int use_limit;

    /**
     * 优惠折扣类型为满减时，填写直减的金额；优惠券类型为打折时，此处填写 折扣率。
     * 1:不打折。
     * 2:打9折
     * 如：10折：100≤折扣≤109
     */
    private int discount;

    /**
     * 单笔最低消费
     * 此处只能填写金额(门槛),以分为单位，限制用户满多少元后才能使用。 可以填写一个≥0 的+数字 使用示例：1000，表示消费金额为10元及以上可用， 填写0则表示无消费限制。
     */
    private int least_Total;

    /**
     * 另一个限制(没合过来) 首单立减 新用户立减
     */
    private int least_cost;

    /**
     * 可抵扣费用上限(如:最高优惠28元,上限制为:2800) 可以填写一个≥0 的+数字 使用示例：1000，表示可抵扣费用上限为10元及以上可 用，  填写0则表示无抵扣费用上限。
     */
    private int top_limit;

    /**
     * 购买方式
     * 0：不限制  1：微信   2：支付宝
     */
    private int payway;

    /**
     * 不可使用快递公司
     */
    private int unuse_coms;

    /**
     * 创建时间
     */
    private long createTime;

    /**
     * yyyy.MM.dd HH:mm:ss
     * 使用起始日期
     */
    private String begintime;

    /**
     * yyyy.MM.dd HH:mm:ss
     * 使用结束日期
     */
    private String endtime;

    /**
     * 是否能使用全部快递公司, 如果为false, 则需要对比unuse_coms
     */
    private boolean use_all_com;
    /**
     * 优惠券来类型
     * 1:普通优惠券
     * 2:全场通用券
     */
    private int type;
    /**
     * 是否使用全部商家使用
     */
    private boolean use_all_mkt;

    /**
     * 副标题
     */
    private String sub_title;

    /**
     * 是否能与其它优惠同享
     */
    private boolean can_use_with_other_discount;

    /**
     * 卡券名字
     */
    private String title;

    private String cardTypeName;

    /**
     * 使用时段
     */
    private String time_limit;

    private boolean valId;


    private String card2comp;

    /**
     * 领取之后生效的时间戳(精确到秒)
     */
    private int begin_Timestamp;

    private String cardId;

    /**
     * 领取之后的固定截止时间戳
     */
    private int fixed_end_Timestamp;

    /**
     * 	使用细则
     */
    private String useabletime;

    /**
     * 	1 官方
     */
    private int createby;

    /**
     * 优惠券类型
     * 	CARD_TYPE_COUPONS : 直折优惠券
     * 	CARD_TYPE_DIRECT : 直减券
     */
    private String cardType;

    /**
     * 优惠券使用用户类型
     *   NEW新用户、USED之前用过库有记录、ALL全部
     */
    private String use_User_Type;


    private int use_condition;

    /**
     * 是否可以转赠
     */
    private boolean can_give_friend;

    /**
     * 优惠券有效期截止时间(秒为单位)
     */
    private long end_Timestamp;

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

    public int getLeast_cost() {
        return least_cost;
    }

    public void setLeast_cost(int least_cost) {
        this.least_cost = least_cost;
    }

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

    /**
     * When title is empty, a label is built from amounts held in fen. For example, DIRECT with
     * least_cost 1000 and top_limit 250 gives 满10元减2.5元. The discount branch divides by 10, so
     * discount 85 shows as 8.5. A non-empty title, or any other card type, returns title as
     * stored, which may be null.
     */
    public String getTitle() {
        // The amounts are cast to float before dividing so that fractional yuan survive. With
        // integer division 250 fen would show as 2 instead of 2.5, while here 1999 fen formats as
        // 19.99.
        DecimalFormat decimalFormat2 =new DecimalFormat("0.##");//最多保留两位小数,末尾的0不显示
        // TextUtils.isEmpty treats null and the empty string alike, so a blank title is replaced
        // by a generated label only when cardType is one of the two constants. For COUPONS the
        // threshold is still least_cost, not least_Total.
        if(TextUtils.isEmpty(title) && CARD_TYPE_DIRECT.equals(cardType)){
            return  "满"+ decimalFormat2.format(((float)least_cost)/100) +"元减"+decimalFormat2.format(((float)top_limit)/100)+"元";
        }else if(TextUtils.isEmpty(title) && CARD_TYPE_COUPONS.equals(cardType)){
            return  "满"+ decimalFormat2.format(((float)least_cost)/100) +"元打"+decimalFormat2.format(((float)discount)/10)+ "折";
        }else {
            return  title;
        }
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

    public long getEnd_Timestamp() {
        return end_Timestamp;
    }

    public void setEnd_Timestamp(long end_Timestamp) {
        this.end_Timestamp = end_Timestamp;
    }

    /**
     * 获取优惠券分享时要显示的image背景图的标题
     */
    public String getImageTitle() {
        // The escaped backslash makes the separator the two characters backslash and n rather than
        // a line break. getShareTitle searches for exactly that pair, so the two must change
        // together.
        StringBuilder mTitle = new StringBuilder("扫码寄件\\n");
        if (Coupon.CARD_TYPE_DIRECT.equals(getCardType())) {
            // Whole-yuan limits take the integer path, so 500 fen gives 立减5元. Anything else, such
            // as 250, goes through BigDecimal and prints as 立减2.5元.
            if (getTop_limit() % 100 == 0) {
                mTitle.append("立减");
                mTitle.append(getTop_limit() / 100);
                mTitle.append("元");
            } else {
                //采用四舍五入
                double index = new BigDecimal(getTop_limit() / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                mTitle.append("立减");
                mTitle.append(index);
                mTitle.append("元");
            }
        } else {//满折
            int dissount = getDiscount();
            // Integer arithmetic keeps the tenths digit exact. For example 80 yields 领8折券, while
            // 85 yields 8, a dot and 5, giving 领8.5折券.
            if (dissount % 10 == 0) {//双精度会有取舍
                mTitle.append("领");
                mTitle.append(dissount / 10);
                mTitle.append("折券");
            } else {
                mTitle.append("领");
                mTitle.append(dissount / 10);
                mTitle.append(".");
                // Subtracting the truncated tens leaves the last digit, which equals discount % 10
                // for non-negative values: 85 - 80 = 5.
                mTitle.append(dissount - (dissount / 10) * 10);
                mTitle.append("折券");
            }
        }
        return mTitle.toString();
    }

    public String getShareTitle() {
        // For example, 扫码寄件 followed by the separator and 立减5元 becomes 扫码寄件,立减5元.
        return getImageTitle().replace("\\n", ",");
    }


    /**
     * 获取优惠券分享时要显示的image背景图的说明
     */
    public String getImageComment() {
        // Each rule ends with the same two-character backslash-n separator that getImageTitle
        // uses. The store name is read through LoginData.getInstance().getMktInfo(), so that chain
        // must return a value when this runs.
        StringBuilder mComment = new StringBuilder("1.适用店铺：适用于“");
        mComment.append(LoginData.getInstance().getMktInfo().getMktName());
        mComment.append("”店铺使用\\n");
        // Only the exact value NEW selects the first-time-user wording. ALL, USED, null or any
        // other value gets the general wording.
        if ("NEW".equals(getUse_User_Type())) {
            mComment.append("2.适应人群：首次在速运通平台寄件的用户\\n");
        } else {
            mComment.append("2.适应人群：速运通平台寄件的用户\\n");
        }
        // The threshold here is least_cost, not least_Total, and 0 means no condition. Non-zero
        // values are appended as a double, so 1000 fen appends 10.0 and 1550 appends 15.5.
        if (getLeast_cost() == 0) {
            mComment.append("3.使用条件：不限制\\n");
        } else {
            mComment.append("3.使用条件：订单金额满");
            mComment.append(getLeast_cost() / 100.0);
            mComment.append("元\\n");
        }

        // Limits of 0 or above 10 print as unlimited. Values 1 through 10 print as the number itself.
        if (getGet_limit() > 10 || getGet_limit() == 0) {
            mComment.append("4.领取数量：不限制\\n");
        } else {
            mComment.append("4.领取数量：每人限领");
            mComment.append(getGet_limit());
            mComment.append("张\\n");
        }
        // Both ends are reparsed from the stored strings and reduced to year.month.day, dropping
        // the time of day.
        mComment.append("5.有效期限：");
        mComment.append(dateToPointStr(strToDateLong(getBegintime())));
        mComment.append("-");
        mComment.append(dateToPointStr(strToDateLong(getEndtime())));
        mComment.append("\\n");
        return mComment.toString();
    }

    /**
     * 将字符串日期转换为date
     */
    private Date strToDateLong(String strDate) {
        // A new formatter is built on each call, so no SimpleDateFormat instance, which holds
        // mutable parsing state, is shared between calls or threads.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        // With a ParsePosition this overload returns null instead of throwing when the text does
        // not match from index 0, and it ignores any text after a successful match. dateToPointStr
        // receives that result directly.
        return formatter.parse(strDate, pos);
    }

    private String dateToPointStr(Date dateDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
        return formatter.format(dateDate);
    }

    /**
     * DIRECT converts top_limit to yuan, for example 250 fen to 2.5, passes it to
     * NumberExtKt.roundHalfUp with two places and adds 元. COUPONS divides discount by 10, for
     * example 85 to 8.5, rounds to one place and adds 折. Any other type, null included, yields an
     * empty string rather than null.
     */
    public String getDiscountDesc(){
        if(Coupon.CARD_TYPE_DIRECT.equals(cardType)){
            return NumberExtKt.roundHalfUp(((double)top_limit/100),2) +"元";
        }else if(Coupon.CARD_TYPE_COUPONS.equals(cardType)){
            return NumberExtKt.roundHalfUp(((double)discount)/10,1) +"折";
        }else return "";
    }

    /**
     * Dividing milliseconds by 1000 puts the clock in seconds to match end_Timestamp. The test is
     * strictly greater, so the coupon still counts as valid during its final second. An unset
     * end_Timestamp of 0 makes it expired at any current time.
     */
    public boolean isExpired(){
        return System.currentTimeMillis()/1000 > end_Timestamp;
    }

}
