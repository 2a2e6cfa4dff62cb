/*
 * Holds one money movement record as shown in a list, plus the fee breakdown for it. fromJson
 * builds a record from a JSON object, turning the type, description, sign of the amount, creation
 * time, status and dispatchFlag into display-ready fields. getState and getStateTextColor then map
 * the raw status code to a label and a color resource. fromJsonForDetailItems separately turns a
 * detail JSON object into DetailItem rows, which callers store through setDetail.
 */
package com.eltara.courier.mine.view.getcash;

import android.text.TextUtils;

import com.eltara.courier.R;
import com.eltara.util.DateFormatUtil;
import com.eltara.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetAndUseDetailItemInfo {

    /**
     * Labels returned by getState; the raw status codes behind them are FAIL, SUCCESS and anything
     * else.
     */
    public static final String STATE_COMPLETED = "已完成";
    public static final String STATE_HANDLING = "处理中";
    public static final String STATE_FAIL = "失败";

    public float total;
    public long expid;
    public boolean isPDOType;
    public boolean isBetterSend;
    public String typeAndDesc;
    public String opttype;
    public String money;
    public String time;
    public String state;
    public boolean showPushOrderSign = false;

    /**
     * Returns the internal list itself, so changes the caller makes to it show up here.
     */
    public List<DetailItem> getDetail() {
        return detailItems;
    }

    /**
     * Copies the given items into the object's own list, replacing its old contents.
     */
    public void setDetail(List<DetailItem> detail) {
        this.detailItems.clear();
        this.detailItems.addAll(detail);
    }

    private final List<DetailItem> detailItems = new ArrayList<>();

    /**
     * The two INHAND cases are checked first. After them FAIL gives STATE_FAIL and SUCCESS gives
     * STATE_COMPLETED. Every other code gives STATE_HANDLING, including INHAND when neither
     * dispatch flag is set and an empty status.
     */
    public String getState() {
        if ("INHAND".equals(state) && (isPDOType || isBetterSend)){
            return "部分入帐中";
        }else if (TextUtils.equals("INHANDSHARING", state)){
            return "入账中";
        }
        return state.equals("FAIL") ? STATE_FAIL : state.equals("SUCCESS") ? STATE_COMPLETED : STATE_HANDLING;
    }

    /**
     * Keys only on FAIL and SUCCESS, so INHAND and INHANDSHARING both get the orange resource even
     * though getState gives them their own labels.
     */
    public int getStateTextColor() {
        return state.equals("FAIL") ? R.color.red_ff0000 : state.equals("SUCCESS") ? R.color.grey_c3c3c3 : R.color.orange_FC8724;
    }

    public static GetAndUseDetailItemInfo fromJson(JSONObject json) {
        GetAndUseDetailItemInfo info = new GetAndUseDetailItemInfo();
        String desc = json.optString("desc");
        // For example, type "A" with desc "B" gives "A（B）"; with no desc the type stands alone.
        info.typeAndDesc = json.optString("type") + (StringUtils.noValue(desc) ? "" : "（" + desc + "）");
        String opttype = info.opttype = json.optString("opttype");
        // Only an opttype of exactly "OUT" gets a minus sign, so "OUT" with money "5" gives "-5".
        // Anything else, including a missing key, gets a plus.
        info.money = (opttype.equals("OUT") ? "-" : "+") + json.optString("money");
        // A missing created value reads as 0.
        info.time = DateFormatUtil.toStandard((json.optLong("created")));
        info.state = json.optString("status");
        // Flags 1 and 3 set isPDOType, 2 sets isBetterSend, and 1, 3 or 4 set showPushOrderSign,
        // so flag 4 shows the sign without either type flag.
        String dispatchFlag = json.optString("dispatchFlag");
        info.isPDOType = "1".equals(dispatchFlag) || "3".equals(dispatchFlag);
        info.showPushOrderSign = "1".equals(dispatchFlag) || "3".equals(dispatchFlag) || "4".equals(dispatchFlag);
        info.isBetterSend = "2".equals(dispatchFlag);
        info.expid = json.optLong("expid");
        return info;
    }

    /**
     * Checks each known fee in a fixed order and adds a row only when its value is non-zero. A
     * missing key defaults to 0 and adds nothing, so an all-zero object gives an empty list.
     * Negative amounts are kept.
     */
    public static List<DetailItem> fromJsonForDetailItems(JSONObject data) {
        List<DetailItem> items = new ArrayList<>();
        double freight = data.optDouble("freight", 0);
        if (freight != 0) {
            items.add(new DetailItem("运费",freight,false));
        }
        double WishesSentFee = data.optDouble("wishesSentFee", 0);
        if (WishesSentFee != 0) {
            // The only row whose isIncoming can be true, when its own status field is INHAND;
            // every other row passes false.
            boolean inHand = "INHAND".equals(data.optString("wishesSentFeeStatus"));
            // The percentage string goes into the tip as given, and a missing key leaves an empty
            // string in its place.
            String pct = data.optString("mktWishesSentFeePCT");
            String tip = "顺心寄服务费的" + pct + "是您的个人收益。顺心寄服务费将在订单签收后才会入账您的钱包。";
            items.add(new DetailItem("顺心寄服务费",WishesSentFee,inHand,tip));
        }
        double nightFee = data.optDouble("nightFee", 0);
        if (nightFee != 0) {
            items.add(new DetailItem("夜间服务费",nightFee,false));
        }
        double insuranceCharge = data.optDouble("insuranceCharge", 0);
        if (insuranceCharge != 0) {
            String pct = data.optString("mktInsuranceChargePCT");
            String tip = "每笔保费的" + pct + "是您的个人收益。保费分成将在完成线上收款并产生物流信息后，才会入账您的钱包。";
            items.add(new DetailItem("保费分成",insuranceCharge,false, tip));
        }
        double kdrecServiceFee = data.optDouble("kdrecServiceFee", 0);
        if (kdrecServiceFee != 0) {
            items.add(new DetailItem("平台推广费",kdrecServiceFee,false));
        }
        double dispatchServiceFee = data.optDouble("dispatchServiceFee", 0);
        if (dispatchServiceFee != 0) {
            items.add(new DetailItem("平台推单服务费",dispatchServiceFee,false));
        }
        double dispatchServiceCashback = data.optDouble("dispatchServiceCashback", 0);
        if (dispatchServiceCashback != 0) {
            items.add(new DetailItem("平台补贴",dispatchServiceCashback,false));
        }
        return items;
    }

    /**
     * One row of the fee breakdown; tip stays null when the three-argument constructor is used.
     */
    public static class DetailItem {

        public String title;
        public double money;
        public boolean isIncoming;
        public CharSequence tip;

        public DetailItem(String title, double money, boolean isIncoming) {
            this.money = money;
            this.isIncoming = isIncoming;
            this.title = title;
        }

        public DetailItem(String title,double money, boolean isIncoming, CharSequence tip) {
            this.money = money;
            this.isIncoming = isIncoming;
            this.title = title;
            this.tip = tip;
        }
    }

}
