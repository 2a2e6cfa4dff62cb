/*
 * Holds a user's membership state and turns it into display text. getVipDisplayContent and
 * getVipOpenBtText read vipType, vipDeadline, expired and tipPrice. getVipListDisplayContent walks
 * vipList, passing each entry's string type and end time through parseVipType, getVipTypeName and
 * normalizeVipDate. Expired-day counts come from getExpiredDays, which compares calendar days in
 * the device's default time zone.
 */
package com.eltara.courier.mine.bean;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.eltara.courier.base.ext.DateExtKt;
import com.eltara.util.SpannableUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VipConf {

    public static final String NORMAL = "NORMAL";
    public static final String VIP = "VIP";
    public static final String SUPERVIP = "SUPERVIP";
    public static final String PAID = "PAID";

    /**
     * Numeric vipType codes run from 0 to 4; parseVipType treats anything outside this range as
     * normal.
     */
    public static final int VIP_TYPE_NORMAL = 0;
    public static final int VIP_TYPE_PLATINUM = 1;
    public static final int VIP_TYPE_DIAMOND = 2;
    public static final int VIP_TYPE_OLD_DIAMOND = 3;
    public static final int VIP_TYPE_BLACK = 4;

    public int vipType;
    public String vipTag;
    public Date vipDeadline;

    public String tips;
    public String tipPrice;
    public String adText;
    public int expired;
    public VipTime vipTimeDetail;

    public List<VipInfo> vipList;


    /**
     * Gson maps the JSON keys VIP, SUPERVIP, PAID_APP and PAID_WEB onto these Date fields.
     */
    public static class VipTime {
        @SerializedName("VIP")
        public Date vipTime;
        @SerializedName("SUPERVIP")
        public Date superVipTime;
        @SerializedName("PAID_APP")
        public Date paidAppTime;
        @SerializedName("PAID_WEB")
        public Date paidWebTime;
    }

    /**
     * Only 1 counts here, but getVipDisplayContent also treats a past deadline as expired when
     * this is 0.
     */
    public boolean isExpired() {
        return expired == 1;
    }

    public boolean isVip() {
        return TextUtils.equals(VIP, vipTag)
                || TextUtils.equals(SUPERVIP, vipTag);
    }

    public CharSequence getVipDisplayContent() {
        // 如果是普通用户
        if (vipType == VIP_TYPE_NORMAL) {
            // 显示有 25 项权益那个
            return new SpannableStringBuilder()
                    .append(SpannableUtil.relativeSize(.9f, "您还不是会员，开通可享至高25项权益"));

            // 否则显示：会员类型（加粗） + 到期日期或已过期天数（缩小）
        } else {
            String vipName = getVipTypeName(vipType);
            Date vipDeadline = this.vipDeadline;
            // A member with no deadline sees just the type name, without styling.
            if (vipDeadline == null) {
                return vipName;
            }
            // 过期了
            if (isExpired() || (vipDeadline.getTime() < System.currentTimeMillis())) {
                long expiredDays = getExpiredDays(vipDeadline);
                return new SpannableStringBuilder()
                        .append(SpannableUtil.bold(vipName))
                        .append(SpannableUtil.relativeSize(.7f, "　已过期" + expiredDays + "天"));
            } else {
                return new SpannableStringBuilder()
                        .append(SpannableUtil.bold(vipName))
                        .append(SpannableUtil.relativeSize(.7f, "　" + DateExtKt.format(vipDeadline, "yyyy-MM-dd") + "到期"));
            }
        }
    }

    /**
     * Normal users get an open label, prefixed with the price when tipPrice is set, e.g. tipPrice
     * "30" gives "¥30 开通"; every other type gets "续费".
     */
    public String getVipOpenBtText() {
        if (vipType == VIP_TYPE_NORMAL) {
            if (TextUtils.isEmpty(tipPrice)) {
                return "开通";
            }
            return "¥" + tipPrice + " 开通";
        }
        return "续费";
    }

    /**
     * One line per non-null entry, separated by a blank line; a null or empty list yields "", and
     * null entries add no separator.
     */
    public String getVipListDisplayContent() {
        if (vipList == null || vipList.isEmpty()) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < vipList.size(); i++) {
            VipInfo info = vipList.get(i);
            if (info == null) {
                continue;
            }

            if (sb.length() > 0) {
                sb.append("\n\n");
            }

            int itemVipType = parseVipType(info.vipType);
            String vipName = getVipTypeName(itemVipType);
            String vipEndTime = normalizeVipDate(info.vipEndTime);
            sb.append("　　　").append(vipName).append("：").append(vipEndTime).append(" 到期");
        }

        return sb.toString();
    }

    /**
     * Counts whole days between the deadline's day and today, both cut back to midnight, so the
     * time of day does not matter; e.g. a deadline at 23:00 two days ago, checked at 08:00 today,
     * gives 2.
     */
    private long getExpiredDays(Date vipDeadline) {
        long now = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now);
        resetToDayStart(cal);

        Calendar vipDayCal = Calendar.getInstance();
        vipDayCal.setTime(vipDeadline);
        resetToDayStart(vipDayCal);

        long days = (cal.getTimeInMillis() - vipDayCal.getTimeInMillis()) / (1000 * 3600 * 24);
        // Reports at least 1, so a deadline earlier today still shows as 1 day expired.
        return Math.max(1, days);
    }

    private void resetToDayStart(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Empty, non-numeric or out-of-range strings all fall back to VIP_TYPE_NORMAL, e.g. "7" or
     * "abc" gives 0.
     */
    private int parseVipType(String rawVipType) {
        if (TextUtils.isEmpty(rawVipType)) {
            return VIP_TYPE_NORMAL;
        }
        try {
            int type = Integer.parseInt(rawVipType);
            if (type < VIP_TYPE_NORMAL || type > VIP_TYPE_BLACK) {
                return VIP_TYPE_NORMAL;
            }
            return type;
        } catch (NumberFormatException e) {
            return VIP_TYPE_NORMAL;
        }
    }

    /**
     * Trims, then keeps only the text before the first space; blank input becomes "--", and a
     * value without a space is returned trimmed.
     */
    private String normalizeVipDate(String rawDate) {
        if (TextUtils.isEmpty(rawDate)) {
            return "--";
        }
        String trimmed = rawDate.trim();
        if (TextUtils.isEmpty(trimmed)) {
            return "--";
        }

        int splitIndex = trimmed.indexOf(" ");
        if (splitIndex <= 0) {
            return trimmed;
        }
        return trimmed.substring(0, splitIndex);
    }

    /**
     * Normal and unknown codes fall through to the generic name; the old diamond code shares the
     * diamond name.
     */
    private String getVipTypeName(int vipType) {
        switch (vipType) {
            case VIP_TYPE_NORMAL:
                break;
            case VIP_TYPE_PLATINUM:
                return "铂金会员";
            case VIP_TYPE_DIAMOND:
            case VIP_TYPE_OLD_DIAMOND:
                return "钻石会员";
            case VIP_TYPE_BLACK:
                return "黑钻会员";
        }
        return "会员";
    }
}
