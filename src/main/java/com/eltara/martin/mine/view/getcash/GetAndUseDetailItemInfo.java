/*
 * Models one income or expense row parsed from the list response, plus the fee breakdown parsed
 * from the detail response. fromJson builds the row and derives its sign, display text and flags
 * from "dispatchFlag". getState and getStateTextColor map the raw status to a label and a color.
 * fromJsonForDetailItems turns the detail JSON into DetailItem entries that the list stores with
 * setDetail.
 */
package com.eltara.martin.mine.view.getcash;

import android.text.TextUtils;

import com.google.zxing.common.StringUtils;
import com.eltara.courier.R;
import com.eltara.util.DateFormatUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetAndUseDetailItemInfo {

    public static final String STATE_FAIL = "失败";
    public static final String STATE_COMPLETED = "已完成";
    public static final String STATE_HANDLING = "处理中";

    public float total;
    public String typeAndDesc;
    public String money;
    public String time;
    public String state;
    public String opttype;

    public boolean showPushOrderSign = false;//是否显示 推单 标志
    public boolean isPDOType;//是否 推单 类型
    public boolean isBetterSend;//是否 顺心寄

    public long expid;//点击某一项时，用于获取详情数据

    /**
     * Starts empty and is filled only when the row's detail is fetched.
     */
    private List<DetailItem> detailItems = new ArrayList<>();

    public List<DetailItem> getDetail() {
        return detailItems;
    }

    /**
     * Copies the entries into this object's own list, so later changes to the argument do not
     * reach the stored detail.
     */
    public void setDetail(List<DetailItem> detailItems) {
        this.detailItems.clear();
        this.detailItems.addAll(detailItems);
    }

    public String getState() {
        // The branches are checked in order: INHAND on a push-order or better-send row comes
        // first, then INHANDSHARING, then FAIL, SUCCESS and any other status, which shows as
        // handling.
        if ("INHAND".equals(state) && (isPDOType || isBetterSend)) {
            return "部分入帐中";
        } else if (TextUtils.equals("INHANDSHARING", state)) {
            return "待入账微信";
        } else {
            return state.equals("FAIL") ? STATE_FAIL : state.equals("SUCCESS") ? STATE_COMPLETED : STATE_HANDLING;
        }
    }

    public int getStateTextColor() {
        // Follows only the last branch of getState, so INHAND and INHANDSHARING rows take the
        // handling color.
        return state.equals("FAIL") ? R.color.red_ff0000 : state.equals("SUCCESS") ? R.color.grey_c3c3c3 : R.color.orange_FC8724 ;
    }

    public static GetAndUseDetailItemInfo fromJson(JSONObject object) {
        GetAndUseDetailItemInfo info = new GetAndUseDetailItemInfo();
        String desc = object.optString("desc");
        // A type "提现" with desc "微信" gives "提现（微信）"; an empty desc leaves only the type.
        info.typeAndDesc = object.optString("type") + (StringUtils.noValue(desc) ? "" : "（" + desc + "）");
        String opttype = info.opttype = object.optString("opttype");
        // The sign comes from opttype: "OUT" with money "5.00" gives "-5.00", and any other
        // opttype gives "+5.00".
        info.money = (opttype.equals("OUT") ? "-" : "+") + object.optString("money");
        info.time = DateFormatUtil.toStandard(object.optLong("created"));
        info.state = object.optString("status");

        String dispatchFlag = object.optString("dispatchFlag");
        // Flags "1" and "3" mark a push-order row and show the sign; "4" shows the sign only; "2"
        // marks better-send.
        info.isPDOType = "1".equals(dispatchFlag) || "3".equals(dispatchFlag);
        info.showPushOrderSign = "1".equals(dispatchFlag) || "3".equals(dispatchFlag) || "4".equals(dispatchFlag);
        info.isBetterSend = "2".equals(dispatchFlag);

        info.expid = object.optLong("expid");
        return info;
    }

    /**
     * Each fee is read with a default of 0 and left out when it is zero, so an empty or feeless
     * object gives an empty list; the entries keep the fixed order of the checks below.
     */
    public static List<DetailItem> fromJsonForDetailItems(JSONObject object) {
        List<DetailItem> items = new ArrayList<>();

        double freight = object.optDouble("freight", 0);
        if (freight != 0) {
            items.add(new DetailItem("运费", freight, false));
        }

        double wishesSentFee = object.optDouble("wishesSentFee", 0);
        if (wishesSentFee != 0) {
            // This is the only entry whose incoming flag comes from the response, and it is true
            // only for the status "INHAND".
            boolean isIncoming = "INHAND".equals(object.optString("wishesSentFeeStatus"));
            StringBuilder builder = new StringBuilder();
            final String mktWishesSentFeePCT = object.optString("mktWishesSentFeePCT");
            // The percentage string is inserted as received, so an absent key leaves a blank in
            // the tip.
            builder.append("顺心寄服务费的").append(mktWishesSentFeePCT).append("是您的个人收益。顺心寄服务费将在订单签收后才会入账您的钱包。");
            items.add(new DetailItem("顺心寄服务费", wishesSentFee, isIncoming, builder.toString()));
        }

        double nightFee = object.optDouble("nightFee", 0);
        if (nightFee != 0) {
            items.add(new DetailItem("夜间服务费", nightFee, false));
        }

        double insurance = object.optDouble("insuranceCharge", 0);
        if (insurance != 0) {
            final String mktInsuranceChargePCT = object.optString("mktInsuranceChargePCT");
            StringBuilder builder = new StringBuilder();
            builder.append("每笔保费的").append(mktInsuranceChargePCT).append("是您的个人收益。保费分成将在完成线上收款并产生物流信息后，才会入账您的钱包。");
            items.add(new DetailItem("保费分成", insurance, false, builder.toString()));
        }

        double kdrecServiceFee = object.optDouble("kdrecServiceFee", 0);
        if (kdrecServiceFee != 0) {
            items.add(new DetailItem("平台推广费", kdrecServiceFee, false));
        }

        double dispatchServiceFee = object.optDouble("dispatchServiceFee", 0);
        if (dispatchServiceFee != 0) {
            items.add(new DetailItem("平台推单服务费", dispatchServiceFee, false));
        }

        double dispatchServiceCashback = object.optDouble("dispatchServiceCashback", 0);
        if (dispatchServiceCashback != 0) {
            items.add(new DetailItem("平台补贴", dispatchServiceCashback, false));
        }

        return items;
    }

    public static class DetailItem {
        public String title;//收目明细名称，如运费
        public double money;
        public boolean isIncoming;//是否是收入
        public CharSequence tip;//提示

        public DetailItem(String title, double money, boolean isIncoming) {
            // Leaves the tip null, so the entry has no tip text.
            this(title, money, isIncoming, null);
        }

        public DetailItem(String title, double money, boolean isIncoming, CharSequence tip) {
            this.money = money;
            this.isIncoming = isIncoming;
            this.title = title;
            this.tip = tip;
        }
    }
}
