/*
 * Turns one order record from a JSON object into fields for display and checks. init(JSONObject)
 * copies values out of the object and keeps the object. It maps the payway code to a personal or
 * company type, a payment category and a display label, and it maps the transStatus code to one of
 * the TRANS_STATUS_ ints. The getters and predicates only read what init stored, so init must run
 * first: before it, String fields are null and calls such as isPush, isGet or notPayNow throw.
 * addChild groups related items into childList, and sameOnePush matches push records by sender
 * name and date.
 */
package com.eltara.bean;

import android.text.TextUtils;

import com.eltara.courier.R;
import com.eltara.courier.base.ext.StringExtKt;
import com.eltara.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class ListItemInfo {
    /**
     * Payment categories that init stores in paywayType; notPayNow compares against
     * PAY_WAY_TYPE_NOW.
     */
    public static final String PAY_WAY_TYPE_NOW = "现付";
    public static final String PAY_WAY_TYPE_GET = "到付";
    public static final String PAY_WAY_TYPE_MONTH = "协议结算";
    /**
     * 已确认揽收tabid
     */
    private static final String TAB_ID_ALREADY_GET = "SENTFINISH";
    /**
     * 没确认揽收tabid
     */
    private static final String TAB_ID_NOT_GET = "GOTWAIT";
    /**
     * Values for type: init sets TYPE_COMPANY only for payway COMPANYMONTH and TYPE_PERSONAL for
     * every other code, including unknown ones.
     */
    public static final String TYPE_COMPANY = "公司件";
    private static final String TYPE_PERSONAL = "个人件";
    private String note;
    private boolean canRob;
    private String time;
    private String phone;
    private String senderName;
    private String recName;
    private String payway;
    private String fromUserName;
    private String type;
    private String source;
    private String cargo;
    private String weight;
    private String price;
    private String recordType;
    private String gotAddr;
    private String paywayShow;

    private String paywayType;
    private String payAccountName;
    /**
     * Set in init from the smsStatusMap entries KIDSNUM and BACKCHECK; each is true only when the
     * entry equals 1.
     */
    private boolean isKid, isBack;
    private String valins;
    /**
     * After init, true whenever gotcourier is anything other than "0", including an empty string
     * when the key is absent.
     */
    private boolean isRob; // 是否已被抢单
    private String robberId ;// 取件员id
    private String expid;
    private String comcode;
    private String serviceType;
    /**
     * Raw record kept by init for getJsonString; null until init runs.
     */
    private JSONObject jo;
    private String sentUnit;
    /**
     * Compared against the two TAB_ID constants by isGet, hasGot and isWaitGet.
     */
    private String tabId;
    private boolean hasChild = false;
    /**
     * Null until addChild first runs; after that it holds this item first, then each added child
     * in call order.
     */
    public java.util.List<ListItemInfo> childList;// 承载第二组数据
    /**
     * 是否打印过
     */
    private boolean everPrint;

    /**
     * 是否是个人件
     *
     * @return
     */
    public boolean isPersonalOrder() {
        // TextUtils.equals accepts null, so this is false before init or when sentUnit is anything
        // but "PERSONAL"; it is independent of the type field.
        return TextUtils.equals("PERSONAL", sentUnit);
    }


    /**
     * 订单支付状态
     */
    private String payStatus;

    /**
     * 取件时记录当前订单已催款的时间戳
     */
    private long lastPayPush;
    /**
     * 电子面单信息
     */
    private JSONObject elecInfo;
    /**
     * 电子面单类型
     *
     * @return
     */
    public String getElecType() {
        // Returns "" both when no elecInfo object was present and when that object has no type
        // key.
        if (elecInfo != null) {
            return elecInfo.optString("type","");
        }

        return "";
    }
    /**
     * 标识是否是调用开单接口生成的订单
     */
    private boolean isFromSendBox;
    //标识是否是预付件
    private boolean isPrepaid;

    private boolean showChat;
    /**
     * 0 means reachable; init stores 0 when the key is absent.
     */
    private int unreachable;
    /**
     * 隐私面单状态 1:已开通 0:不开通 -1:开通中 -2 隐私面单开通失败
     */
    private int privacyStatus;
    /**
     * 隐私面单省市展示
     */
    private String recxzq;
    /**
     * 寄件人地址
     */
    private String sendaddr;
    /**
     * 收件人地址
     */
    private String recaddr;

    /**
     * 寄件省市区
     */
    private String sendxzq;
    /**
     * 快递单号
     */
    private String kuaidinum;

    public String getKuaidiNum() {
        return kuaidinum;
    }

    public void setKuaidiNum(String kuaidiNum) {
        this.kuaidinum = kuaidiNum;
    }

    public String getSendxzq() {
        return sendxzq;
    }

    public void setSendxzq(String sendxzq) {
        this.sendxzq = sendxzq;
    }

    public String getRecaddr() {
        return recaddr;
    }

    public void setRecaddr(String recaddr) {
        this.recaddr = recaddr;
    }

    public String getSendaddr() {
        return sendaddr;
    }

    public void setSendaddr(String sendaddr) {
        this.sendaddr = sendaddr;
    }

    public String getRecxzq() {
        if (!TextUtils.isEmpty(recxzq)) {
            // Splits on '#' and joins at most the first two segments with no separator, e.g.
            // "A#B#C" gives "AB" and "A" gives "A"; a null or empty value is returned unchanged.
            java.util.List list = Arrays.asList(recxzq.split("#"));
            if (list.size() <= 2) {
                return StringExtKt.join(list,"");
            }
            return StringExtKt.join(list.subList(0, 2),"");
        }
        return recxzq;
    }

    public void setRecxzq(String recxzq) {
        this.recxzq = recxzq;
    }

    public boolean isShowPrivacyTip() {
        // Only privacyStatus 1 shows the tip; 0, -1 and -2 do not.
        return privacyStatus == 1;
    }

    private boolean is3MonthsAgoOrder = false;

    public void setIs3MonthsAgoOrder(boolean is3MonthsAgoOrder) {
        this.is3MonthsAgoOrder = is3MonthsAgoOrder;
    }

    public boolean is3MonthsAgoOrder() {
        return is3MonthsAgoOrder;
    }

    public JSONObject getElecInfo() {
        return elecInfo;
    }

    /**
     * 电子面单类型展示文案
     *
     * @return
     */
    public String getElecTypeTextShow(String type) {
        // Works on the argument rather than on elecInfo; taobao and cainiao share one label,
        // pinduoduo and pinduoduoWx share another, and any other non-empty code gets the generic
        // label.
        String text = "";
        if (TextUtils.isEmpty(type)) {
            return "未知电子面单";
        }
        switch (type) {
            case "taobao":
            case "cainiao":
                text = "菜鸟电子面单";
                break;
            case "pinduoduo":
            case "pinduoduoWx":
                text = "拼多多电子面单";
                break;
            case "kuaishou":
                text = "快手电子面单";
                break;
            case "douyin":
                text = "抖店电子面单";
                break;
            case "net":
                text = "网点电子面单";
                break;
            case "jdalpha":
                text = "京东无界电子面单";
                break;
            default:
                text = "其他电子面单";
                break;
        }
        return text;
    }

    /**
     * 电子面单类型Icon
     *
     * @param type
     * @return
     */
    public int getElecTypeIconShow(String type) {
        // An empty or null type gets the net icon, but a non-empty code outside the listed cases
        // falls through the switch and returns 0, so callers must handle a 0 resource id.
        int drawableID = 0;
        if (TextUtils.isEmpty(type)) {
            return R.drawable.icon_net_sign;
        }
        switch (type) {
            case "taobao":
            case "cainiao":
                drawableID = R.drawable.icon_cn_sign;
                break;
            case "pinduoduo":
            case "pinduoduoWx":
                drawableID = R.drawable.icon_pdd_sign;
                break;
            case "kuaishou":
                drawableID = R.drawable.icon_ks_sign;
                break;
            case "douyin":
                drawableID = R.drawable.icon_dy_sign;
                break;
            case "net":
                drawableID = R.drawable.icon_net_sign;
                break;
            case "jdalpha":
                drawableID = R.drawable.icon_jd_sign;
                break;
        }
        return drawableID;
    }

    public void setElecInfo(JSONObject elecInfo) {
        this.elecInfo = elecInfo;
    }


    public boolean isFromSendBox() {
        return isFromSendBox;
    }

    public boolean isPrepaid() {
        return isPrepaid;
    }

    public boolean getShowChatFlag() {
        return showChat;
    }

    public boolean isReachable() {
        return unreachable == 0;
    }

    /**
     * jo must be non-null and must contain an smsStatusMap object, because jo2 is dereferenced
     * without a check. Calling init again overwrites every field it sets.
     */
    public void init(JSONObject jo) {
        this.jo = jo;
        time = jo.optString("created");
        String senderPhone = StringUtils.replaceNull(jo
                .optString("sendmobile"));

        // Uses the StringUtils.replaceNull result for sendmobile unless that result equals "无", in
        // which case sendtel is used instead.
        phone = senderPhone.equals("无") ? StringUtils.replaceNull(jo
                .optString("sendtel")) : senderPhone;

        senderName = jo.optString("sendname");
        recName = jo.optString("recname");
        payway = jo.optString("payway");
        // Each branch sets type, paywayType and paywayShow together. A missing payway is read as
        // "" and lands in default. CONSIGNEE is the only code that yields PAY_WAY_TYPE_GET, and
        // COMPANYMONTH the only one that yields PAY_WAY_TYPE_MONTH.
        switch (payway) {
            case "SENTWEIXINAPP":
                type = TYPE_PERSONAL;
                paywayType = PAY_WAY_TYPE_NOW;
                paywayShow = "\u5bc4\u4ef6\u5c0f\u7a0b\u5e8f\u652f\u4ed8";
                break;
            case "ZHIFUBAO":
                type = TYPE_PERSONAL;
                paywayType = PAY_WAY_TYPE_NOW;
                paywayShow = "\u652f\u4ed8\u5b9d\u652f\u4ed8";
                break;
            case "QR_ZHIFUBAO":
                type = TYPE_PERSONAL;
                paywayType = PAY_WAY_TYPE_NOW;
                paywayShow = "\u652f\u4ed8\u5b9d\u626b\u7801\u652f\u4ed8";
                break;
            case "QR_WEIXIN":
                type = TYPE_PERSONAL;
                paywayType = PAY_WAY_TYPE_NOW;
                paywayShow = "\u5fae\u4fe1\u626b\u7801\u652f\u4ed8";
                break;
            case "CASH":
                type = TYPE_PERSONAL;
                paywayType = PAY_WAY_TYPE_NOW;
                paywayShow = "\u73b0\u91d1\u652f\u4ed8";
                break;
            case "BANK":
                type = TYPE_PERSONAL;
                paywayType = PAY_WAY_TYPE_NOW;
                paywayShow = "\u94f6\u884c\u8f6c\u8d26";
                break;
            case "WEIXIN":
                type = TYPE_PERSONAL;
                paywayType = PAY_WAY_TYPE_NOW;
                paywayShow = "\u5fae\u4fe1\u516c\u4f17\u53f7\u652f\u4ed8";
                break;
            case "WEIXINAPP":
                type = TYPE_PERSONAL;
                paywayType = PAY_WAY_TYPE_NOW;
                paywayShow = "\u5fae\u4fe1\u5c0f\u7a0b\u5e8f\u652f\u4ed8";
                break;
            case "KDWEIXINAPP":
                type = TYPE_PERSONAL;
                paywayType = PAY_WAY_TYPE_NOW;
                paywayShow = "\u5fae\u4fe1APP\u652f\u4ed8";
                break;
            case "KDYWEIXINAPP":
                type = TYPE_PERSONAL;
                paywayType = PAY_WAY_TYPE_NOW;
                paywayShow = "\u5feb\u9012\u5458APP\u5fae\u4fe1\u652f\u4ed8";
                break;
            case "QUICKAPPWEIXIN":
                type = TYPE_PERSONAL;
                paywayType = PAY_WAY_TYPE_NOW;
                paywayShow = "\u5feb\u5e94\u7528APP\u5fae\u4fe1\u652f\u4ed8";
                break;
            case "UNKNOWN":
                type = TYPE_PERSONAL;
                paywayType = PAY_WAY_TYPE_NOW;
                paywayShow = "\u672a\u8bbe\u7f6e";
                break;
            case "CONSIGNEE":
                type = TYPE_PERSONAL;
                paywayType = PAY_WAY_TYPE_GET;
                paywayShow = "\u5230\u4ed8";
                break;
            case "COMPANYMONTH":
                type = TYPE_COMPANY;
                paywayType = PAY_WAY_TYPE_MONTH;
                paywayShow = "\u516c\u53f8\u6708\u7ed3\u652f\u4ed8";
                break;
            default:
                type = TYPE_PERSONAL;
                paywayType = "未知";
                paywayShow = "未知";
                break;
        }

        source = jo.optString("source");
        cargo = jo.optString("cargo");
        weight = jo.optString("weight");
        price = jo.optString("price");
         recordType = jo.optString("recordtype");
        gotAddr = jo.optString("gotaddr");
        payAccountName = jo.optString("payaccountname");
        fromUserName = jo.optString("fromUserName");
        // Flags are read as ints and count as set only when they equal 1; an absent flag reads as
        // 0, which gives false.
        JSONObject jo2 = jo.optJSONObject("smsStatusMap");
        isKid = jo2.optInt("KIDSNUM") == 1;
        isBack = jo2.optInt("BACKCHECK") == 1;
        everPrint = jo2.optInt("PRINT") == 1;
        isSendTogetherOrder = jo2.optInt("PINEXP") == 1;
        valins = jo.optString("valins");
        String tmpNote = jo.optString("comment");
        // Any comment that StringUtils.noValue rejects is stored as "", so getNote does not return
        // that raw value.
        note = StringUtils.noValue(tmpNote) ? "" : tmpNote;
        // canRob is set to true on every init, whatever the record contains.
        canRob = true;
        robberId = jo.optString("gotcourier");
        isRob = !robberId.equals("0");
        expid = jo.optString("expid");
        comcode = jo.optString("comcode");
        serviceType = jo.optString("servicetype");
        sentUnit = jo.optString("sentunit");
        tabId = jo.optString("tabId");
        payStatus = jo.optString("paystatus");
        // Stored in epoch milliseconds as canPressMoney uses it; a missing key gives 0.
        lastPayPush = jo.optLong("lastpaypush");
        elecInfo = jo.optJSONObject("elecInfo");

        /**
         * 运输状态
         */
        String transStatus_temp = jo.optString("transStatus");
        // Codes not listed here leave transStatus unchanged: 0 (TRANS_STATUS_ALREADY_GET) on a new
        // object, or the previous value if init runs again.
        switch (transStatus_temp) {
            case "TRANS":
                this.transStatus = ListItemInfo.TRANS_STATUS_TRANSPORTING;
                break;
            case "SENDING":
                this.transStatus = ListItemInfo.TRANS_STATUS_SENDING;
                break;
            case "SIGNED":
                this.transStatus = ListItemInfo.TRANS_STATUS_SIGN_GET;
                break;
            case "EXCEPTION":
                this.transStatus = ListItemInfo.TRANS_STATUS_EXCEPTION;
                break;
            case "UNKNOWN":
                this.transStatus = ListItemInfo.TRANS_STATUS_ALREADY_GET;
                break;
        }

        // Both flags are true only for the value 1; showChat, unreachable and privacyStatus fall
        // back to false, 0 and 0 when absent.
        isFromSendBox = jo.optInt("sendBoxFlag") == 1;
        isPrepaid = jo.optInt("prepayFlag") == 1;
        showChat = jo.optBoolean("showChat", false);
        unreachable = jo.optInt("unreachable", 0);
        privacyStatus = jo.optInt("privacyStatus", 0);
        recxzq = jo.optString("recxzq");
        recaddr = jo.optString("recaddr");
        sendaddr = jo.optString("sendaddr");
        sendxzq = jo.optString("sendxzq");
        kuaidinum = jo.optString("kuaidinum");
    }

    public String getTime() {
        return time;
    }

    public String getPhone() {
        return phone;
    }

    public String getSender() {
        return senderName;
    }

    public String getReceiver() {
        return recName;
    }

    /***
     * 获取支付方式
     * @return
     */
    public String getPayWayShow() {
        return paywayShow;
    }

    public int getPayWayShowIcon() {
        // Chooses the icon by substring of the display label; labels with neither substring,
        // including the default "未知", get the cash icon.
        if (paywayShow.contains("支付宝")) {
            return R.drawable.icon_zfb_wallet;
        } else if (paywayShow.contains("微信")) {
            return R.drawable.icon_weixin_wallet;
        } else {
            return R.drawable.pay_cash;
        }
    }


    public String getType() {
        return type;
    }

    public String getSource() {
        return source;
    }

    /**
     * 是否是到站件
     *
     * @return
     */
    public boolean checkIsStationSend() {
        // Exact comparison of source with a fixed label; null or any other text gives false.
        return TextUtils.equals(source, "到站寄");
    }

    public String getCargo() {
        return cargo;
    }


    public String getWeight() {
        return weight;
    }

    public String getPrice() {
        return price;
    }

    public String getRecordType() {
        return recordType;
    }

    public String getAddr() {
        return gotAddr;
    }

    public String getPushCom() {
        return payAccountName;
    }

    public String getPusher() {
        return fromUserName;
    }

    public boolean isKid() {
        return isKid;
    }

    public boolean isBack() {
        return isBack;
    }

    public String getValins() {
        return valins;
    }

    public String getNote() {
        return note;
    }

    public boolean canRob() {
        return canRob;
    }

    public boolean isRob() {
        return isRob;
    }

    public String getRobberId() {
        return robberId;
    }

    public String getExpid() {
        return expid;
    }

    public String getComcode() {
        return comcode;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getJsonString() {
        // Throws NullPointerException if init has not run, since jo is still null.
        return jo.toString();
    }

    public String getSentUnit() {
        return sentUnit;
    }

    /**
     * Both items must have recordType SNTPUSH. Matching then uses senderName plus the part of time
     * before the first space. For example, times "D1 09:30" and "D1 17:05" with the same sender
     * match. A time value without a space makes substring throw.
     */
    public boolean sameOnePush(ListItemInfo itemInfo) {
        //传过来的这个itemInfo一直是订单列表和已揽件列表里的对象
        if (!"SNTPUSH".equals(recordType))
            return false;
        if (!("SNTPUSH".equals(itemInfo.recordType)))
            return false;
        String timeTem = time.substring(0, time.indexOf(" "));
        String sender = senderName + timeTem;
        String compareTimeTem = itemInfo.time.substring(0, itemInfo.time.indexOf(" "));
        String compareSender = itemInfo.senderName + compareTimeTem;
        return sender.equals(compareSender);
    }

    /**
     * The first call creates the list with this item as its first element, so after n calls the
     * list holds n+1 items.
     */
    public void addChild(ListItemInfo child) {
        hasChild = true;
        if (childList == null) {
            childList = new ArrayList<>();
            childList.add(this);
        }
        childList.add(child);
    }

    public boolean isPayed() {
        return "PAYED".equals(payStatus);
    }

    /**
     * 返回支付方式
     *
     * @return
     */
    public String getPayWayStr() {
        return paywayShow;
    }

    private Random random;

    private Random getRandom() {
        if (random == null) {
            random = new Random();
        }
        return random;
    }

    public boolean hasChild() {
        return hasChild;
    }

    public boolean isPush() {
        return recordType.equals("SNTPUSH");
    }

    public boolean noValins() {
        return StringUtils.noValue(getValins());
    }

    /**
     * 是否为已揽页面
     *
     * @return
     */
    public boolean isGet() {
        // True for every tabId except GOTWAIT, including an empty one, so hasGot implies isGet and
        // isWaitGet is always its negation.
        return !tabId.equals(TAB_ID_NOT_GET);
    }

    /**
     * 是否为已签收页面
     *
     * @return
     */
    public boolean hasGot() {
        return tabId.equals(TAB_ID_ALREADY_GET);
    }

    /**
     * 是否为待揽件页面
     *
     * @return
     */
    public boolean isWaitGet() {
        return tabId.equals(TAB_ID_NOT_GET);
    }

    public String getPaywayType() {
        return paywayType;
    }

    /**
     * 是否非现付件
     *
     * @return
     */
    public boolean notPayNow() {
        // True for PAY_WAY_TYPE_GET, PAY_WAY_TYPE_MONTH and the default "未知".
        return !paywayType.equals(PAY_WAY_TYPE_NOW);
    }

    /**
     * 获取承运状态
     */

    private int transStatus;

    public int getTransStatus() {
        return transStatus;
    }

    /**
     * 运输状态：运输中
     */
    public static final int TRANS_STATUS_TRANSPORTING = 1;
    /**
     * 运输状态：派送中
     */
    public static final int TRANS_STATUS_SENDING = 2;
    /**
     * 运输状态：已签收
     */
    public static final int TRANS_STATUS_SIGN_GET = 3;
    /**
     * 运输状态：无轨迹
     */
    public static final int TRANS_STATUS_ALREADY_GET = 0;
    /**
     * 运输订单状态：异常
     */
    public static final int TRANS_STATUS_EXCEPTION = 4;

    /**
     * 描述: 判断是否需要显示催款按钮
     **/
    public boolean canShowPressMoney() {
        // Only the WEIXIN and WEIXINAPP codes show the button; other WeChat-style codes such as
        // KDWEIXINAPP do not.
        if (payway.equals("WEIXIN")
                || payway.equals("WEIXINAPP")) {
            return true;
        } else {
            return false;
        }
    }

    public boolean canPressMoney() {
        // The limit is 3*60*60*1000 = 10,800,000 ms, and exactly three hours still returns false.
        // A lastPayPush of 0 (key absent) makes the difference larger than the limit, so the
        // result is true.
        long now = System.currentTimeMillis();
        long diff = now - lastPayPush;
        long limit = 3 * 60 * 60 * 1000;
        if (diff > limit) {
            return true;
        } else {
            return false;
        }
    }

    public String getPayWay() {
        return payway;
    }

    /**
     * 是否费用待确认订单
     *
     * @return
     */
    public boolean isUnsurePrice() {
        // WAITPAY and WAITUSERPAY are separate statuses checked by separate methods; both throw if
        // init has not run.
        return payStatus.equals("WAITPAY");
    }

    public boolean isWaitUserPay() {
        return payStatus.equals("WAITUSERPAY");
    }


    /**
     * Set in init from the smsStatusMap entry PINEXP equal to 1.
     */
    private boolean isSendTogetherOrder;

    public boolean isSendTogetherOrder() {
        return isSendTogetherOrder;
    }

    public boolean everPrint() {
        return everPrint;
    }

    public Object getSenderPhone() {
        return null;
    }

}
