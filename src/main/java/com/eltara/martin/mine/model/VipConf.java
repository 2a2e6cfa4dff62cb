/*
 * Gson-mapped VIP configuration holding a tier tag that matches one of the four constants, ad text
 * and tips, per-tier dates, a deadline and an expiry flag. VipTime maps each date to a JSON key
 * through @SerializedName, and two of those keys reuse the tier constants.
 */
package com.eltara.martin.mine.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class VipConf {
    public static final String SUPERVIP = "SUPERVIP";
    public static final String VIP = "VIP";
    public static final String NORMAL = "NORMAL";
    public static final String PAID = "PAID";

    public String adText;
    public String tips;

    //"SUPERVIP"
    //"VIP"
    //"NORMAL"
    //"PAID" 代表 普通用户付过费
    public String vipTag;

    //"SUPERVIP": "2017-12-13",
    //"VIP": "2018-07-02"
    @SuppressWarnings("unused")
    public static class VipTime {
        @SerializedName(SUPERVIP)
        public Date superVipTime;

        @SerializedName(VIP)
        public Date vipTime;

        // "PAID_WEB": "2018-03-02",
        @SerializedName("PAID_WEB")
        public Date paidWebTime;

        //"PAID_APP": "2018-03-02"
        @SerializedName("PAID_APP")
        public Date paidAppTime;
    }

    public VipTime vipTimeDetail;
    public Date vipDeadline;
    public int expired;

    /**
     * Only expired == 1 counts as expired; any other value means not expired.
     */
    public boolean isExpired() {
        return expired == 1;
    }
}
